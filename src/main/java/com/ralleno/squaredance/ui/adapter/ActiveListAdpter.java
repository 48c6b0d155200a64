/*
 * Backs a ListView of match entries in which at most one row is checked at a time. The constructor
 * builds a list of Boolean flags, one per entry, and can preselect one index. getView reads the
 * flag for its row to set the checkbox. onItemClickAID rewrites the flags and redraws the list.
 * The flags are sized once, at construction, so they line up with the entries only while the entry
 * list keeps that length.
 */
package com.ralleno.squaredance.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.MatchListBean;
import com.ralleno.squaredance.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class ActiveListAdpter extends android.widget.BaseAdapter {
    private List<MatchListBean.DataBean> list = null;
    private Context mContext;
    private LayoutInflater inflater = null;
    /**
     * item is the index to preselect, or -1 for none; e.g. item 2 with five entries gives
     * false,false,true,false,false, and an index outside the list leaves every row unchecked.
     */
    public ActiveListAdpter(Context mContext, List<MatchListBean.DataBean> list, int item) {
        this.list = list;
        this.mContext = mContext;
        inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        isClicks = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            isClicks.add(false);
        }
        if (item != -1) {
            for (int i = 0; i < isClicks.size(); i++) {
                if (i == item) {
                    isClicks.set(i, true);
                } else {
                    isClicks.set(i, false);
                }
            }
        }
    }
    /**
     * Parallel to list, in the same order; true marks the checked row.
     */
    private List<Boolean> isClicks;
    /**
     * Caches a row's four child views so recycled rows skip the findViewById lookups.
     */
    class ViewHolder {
        CheckBox checkBox;
        TextView mTVTitle;
        TextView mTvSubTitle;
        ImageView mHeadIcon;
        public ViewHolder(View view) {
            checkBox = (CheckBox) view.findViewById(R.id.check_box);
            mTVTitle = (TextView) view.findViewById(R.id.mTVTitle);
            mTvSubTitle = (TextView) view.findViewById(R.id.mTvSubTitle);
            mHeadIcon = (ImageView) view.findViewById(R.id.mHeadIcon);
        }
    }

    public int getCount() {
        return list.size();
    }

    public MatchListBean.DataBean getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuses convertView when one is passed in, reading back the holder that was stored in its tag
     * on first inflation.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        MatchListBean.DataBean bean = list.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_activishow_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mTVTitle.setText(bean.getName());
        holder.mTvSubTitle.setText(bean.getDescribe());

        GlideUtils.getUrlintoImagView(mContext, bean.getLogoUrl(), holder.mHeadIcon);
        // The checkbox is set both ways on every bind because a recycled row may still show
        // another row's state.
        if (isClicks.get(position)) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        return convertView;
    }

    /**
     * Returns the clicked row's new state. Clicking the checked row clears it, leaves no row
     * checked and returns false. Clicking any other row checks it, clears every other row and
     * returns true; e.g. flags false,true,false with a click on 0 become true,false,false.
     */
    public boolean onItemClickAID(int position) {
        if (isClicks.get(position)) {
            isClicks.set(position, false);
            notifyDataSetChanged();
            return false;
        } else {
            for (int i = 0; i < isClicks.size(); i++) {
                if (i == position) {
                    isClicks.set(i, true);
                } else {
                    isClicks.set(i, false);
                }
            }
            notifyDataSetChanged();
            return true;
        }
    }

}
