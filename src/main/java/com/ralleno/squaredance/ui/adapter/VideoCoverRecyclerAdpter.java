/*
 * Shows a row of bitmaps as frames to pick from, with at most one chosen at a time. A Boolean list
 * sized to the bitmaps in the constructor holds the choice. An unchosen frame shows its mask and
 * the chosen one hides it. A click clears every flag, sets the tapped one, redraws all items and
 * then passes the item view and position to the listener.
 */
package com.ralleno.squaredance.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralleno.squaredance.R;

import java.util.ArrayList;
import java.util.List;

public class VideoCoverRecyclerAdpter extends RecyclerView.Adapter<VideoCoverRecyclerAdpter.LineViewHolder> {
    private List<Bitmap> mPracTiceList;

    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * One flag per bitmap at the same index, all false at first, so every frame starts masked.
     */
    private List<Boolean> isClicks;
    private OnItemClickListener mOnItemClickListener = null;//声明接口监听

    public VideoCoverRecyclerAdpter(List<Bitmap> mPracTiceList, Context context){
        mInflater = LayoutInflater.from(context);
        this.mPracTiceList= mPracTiceList;
        this.mContext = context;
        //初始化list选择事件
        isClicks = new ArrayList<Boolean>();
        for (int i = 0; i < mPracTiceList.size(); i++) {
            isClicks.add(false);
        }
    }
    /***
     * 接口监听
     */
    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickListener mOnItemClickListener)
    {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public LineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.item_video_grallery_layout, parent, false);
        LineViewHolder holder = new LineViewHolder(view);
        return holder;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(final LineViewHolder holder, final int position) {
        Bitmap practiceBean = mPracTiceList.get(position);
        // Both branches set visibility because a recycled holder keeps the mask state of its
        // previous item.
        if (isClicks.get(position)) {
            holder.mIvMask.setVisibility(View.GONE);
        } else {
            holder.mIvMask.setVisibility(View.VISIBLE);
        }
        holder.mImag.setImageBitmap(practiceBean);
        // 如果设置了回调，则设置点击事件
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing all flags first keeps one frame chosen: tapping 2 after 0 leaves
                    // only index 2 true, and the full refresh unmasks it and masks the old one.
                    for (int i = 0; i < isClicks.size(); i++) {
                        isClicks.set(i, false);
                    }
                    isClicks.set(position, true);
                    // 通知notifyDataSetChanged，会重新调用onBindViewHolder方法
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
        ImageView mIvMask;

        public LineViewHolder(View view){
            super(view);
            mImag = (ImageView) view.findViewById(R.id.mIvAvtor);
            mIvMask = (ImageView) view.findViewById(R.id.mIvMask);
        }
    }
}
