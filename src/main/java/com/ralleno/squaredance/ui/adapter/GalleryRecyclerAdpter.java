/*
 * A horizontal list of categories, each shown with an image and a title, where the item tapped
 * last is marked by larger title text. The constructor builds a list of selection flags parallel
 * to the data, and onBindViewHolder reads the flag for each position to choose the text size. A
 * click clears every flag, sets the tapped one and redraws all rows before the registered listener
 * is told. Click handlers are only attached when a listener is already set at bind time.
 */
package com.ralleno.squaredance.ui.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.SquareSortBean;

import java.util.ArrayList;
import java.util.List;

public class GalleryRecyclerAdpter extends RecyclerView.Adapter<GalleryRecyclerAdpter.LineViewHolder> {

    private List<SquareSortBean.DataBean> mPracTiceList;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * isClicks gets one false flag per item in the list as given here, so its indices line up with
     * mPracTiceList; the list must be non-null.
     */
    public GalleryRecyclerAdpter(List<SquareSortBean.DataBean> mPracTiceList, Context mContext) {
        this.mInflater = LayoutInflater.from(mContext);
        this.mPracTiceList = mPracTiceList;
        this.mContext = mContext;
        isClicks = new ArrayList<>();
        for (int i=0;i<mPracTiceList.size();i++){
            isClicks.add(false);
        }
    }

    /**
     * After any click, exactly one entry is true, because the click handler clears them all first.
     */
    private List<Boolean> isClicks;

    private OnItemClickListener mOnItemClickListener = null;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Set this before rows are bound: onBindViewHolder attaches click handlers only when a
     * listener exists, so rows bound earlier stay unclickable until rebound.
     */
    public void setOnItemClickLitener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public GalleryRecyclerAdpter.LineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_grallery_layout,
                parent, false);
        LineViewHolder holder = new LineViewHolder(view);
        return holder;
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(final LineViewHolder holder, final int position) {

        final SquareSortBean.DataBean result = mPracTiceList.get(position);
        // The full image address is MyConstants.IMGHOST followed by the item's icon path; position
        // 0 never uses it.
        String picUrl = MyConstants.IMGHOST+result.getIconUrl();
        String title = result.getTitle();
        holder.mTvDanceType.setText(title);
        // The first item always shows a bundled image instead of loading from the network.
        if (position==0){
            holder.mImag.setImageResource(R.mipmap.all);
        }else{
            Glide.with(mContext).load(picUrl).into(holder.mImag);
        }

        // Both branches set a size, because a recycled holder would otherwise keep 22sp from the
        // row it showed before.
        if(isClicks.get(position)){
            holder.mTvDanceType.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
        }else{
            holder.mTvDanceType.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        }

        // 如果设置了回调，则设置点击事件
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing then setting gives single selection; notifyDataSetChanged rebinds
                    // every visible row, so the previously selected title drops back to 16sp
                    // before the listener runs.
                    for (int i=0;i<isClicks.size();i++){
                        isClicks.set(i,false);
                    }
                    isClicks.set(position,true);
                    notifyDataSetChanged();
                    mOnItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mPracTiceList.size();
    }

    public class LineViewHolder extends RecyclerView.ViewHolder {
        ImageView mImag;
        TextView mTvDanceType;

        public LineViewHolder(View view) {
            super(view);
            mImag= (ImageView) view.findViewById(R.id.mIvAvtor);
            mTvDanceType= (TextView) view.findViewById(R.id.mTvDanceType);
        }

    }


}
