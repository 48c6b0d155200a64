/*
 * A BaseAdapter for a grid of gifts that reuses cell views by keeping a ViewHolder in each view's
 * tag. Position 0 is drawn apart from the rest: its count is wrapped in fixed text, a bundled rose
 * image is shown and the text's drawables are cleared. Every other position shows the raw count
 * and loads its image address. Highlighting comes from each bean's isSelected flag, so callers
 * change the beans and then notify the adapter.
 */
package com.ralleno.squaredance.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.GiftListBean;
import com.ralleno.squaredance.utils.GlideUtils;

import java.util.List;

public class GiftViewAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<GiftListBean.DataBean.GiftinfoBean> mDatas;
    private Context mContext;
    /**
     * The list reference is kept as given, so getCount and getItem read the caller's current
     * contents.
     */
    public GiftViewAdapter(Context context, List<GiftListBean.DataBean.GiftinfoBean> datas) {
        this.inflater = LayoutInflater.from(context);
        this.mDatas = datas;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public GiftListBean.DataBean.GiftinfoBean getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they don't stay with a gift if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final GiftListBean.DataBean.GiftinfoBean bean = getItem(position);
        ViewHolder holder;
        // A cell is inflated and its views looked up only when no view is being recycled; a
        // recycled view gets its holder back from the tag.
        if (convertView == null){
            convertView = inflater.inflate(R.layout.item_gridview, parent, false);
            holder = new ViewHolder();
            holder.tv = (TextView) convertView.findViewById(R.id.textView);
            holder.iv = (ImageView) convertView.findViewById(R.id.imageView);
            holder.item_layout = (RelativeLayout) convertView.findViewById(R.id.item_layout);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }


        // Only the first position gets the fixed text around its count and the bundled image,
        // loaded through Glide.
        if (position==0){
            holder.tv.setText("拥有"+bean.getCoins_number()+"朵");
            Glide.with(mContext).load(R.drawable.gift_rose).into(holder.iv);
            // Removes any compound drawables from the count text for this cell.
            holder.tv.setCompoundDrawables(null,null,null,null);
        }else{
            holder.tv.setText(bean.getCoins_number());
            GlideUtils.getUrlintoImagView(bean.getImgurl(),holder.iv);
        }
        // The name tells the gifts apart; position 0 is the flower entry, named "鲜花".
        ((TextView) convertView.findViewById(R.id.tv_gift_name)).setText(bean.getName());

        // The background is set in both branches, so a recycled cell loses the highlight when its
        // new bean is not selected.
        if (bean.isSelected()){
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.item_selector);
            holder.item_layout.setBackgroundDrawable(drawable);
        }else{
            holder.item_layout.setBackgroundDrawable(null);
        }

        return convertView;
    }

    class ViewHolder{
        public TextView tv;
        public ImageView iv;
        public RelativeLayout item_layout;
    }

}
