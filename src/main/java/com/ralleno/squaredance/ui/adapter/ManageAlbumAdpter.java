package com.ralleno.squaredance.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.TeamAlbum;
import com.ralleno.squaredance.utils.GlideUtils;

import java.util.List;

/**
 * Grid of a team album being managed: each picture with a check box. Ticking a box marks the
 * picture checked in the data, which the screen reads when deleting.
 */
public class ManageAlbumAdpter extends BaseAdapter {
    private Context mContext;
    private List<TeamAlbum.DataBean> mData;
    private LayoutInflater mInflater;

    /**
     * The list is kept by reference; the screen reorders it and then notifies this adapter.
     */
    public ManageAlbumAdpter(Context context, List<TeamAlbum.DataBean> data) {
        this.mContext = context;
        this.mData = data;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public TeamAlbum.DataBean getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AlbumViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_manage_album, parent, false);
            holder = new AlbumViewHolder();
            holder.iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
            holder.cb_checkbox = (CheckBox) convertView.findViewById(R.id.cb_checkbox);
            convertView.setTag(holder);
        } else {
            holder = (AlbumViewHolder) convertView.getTag();
        }
        final TeamAlbum.DataBean bean = mData.get(position);
        GlideUtils.getUrlintoConnerImagView(mContext, bean.getSrc(), holder.iv_img);
        // A click listener, not a change listener: setChecked on a recycled row changes no bean.
        holder.cb_checkbox.setChecked(bean.isChecked());
        holder.cb_checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bean.setChecked(((CheckBox) v).isChecked());
            }
        });
        return convertView;
    }

    private static class AlbumViewHolder {
        ImageView iv_img;
        CheckBox cb_checkbox;
    }
}
