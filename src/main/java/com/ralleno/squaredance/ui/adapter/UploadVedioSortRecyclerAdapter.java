/*
 * Shows dance categories as "#title#" tags and keeps at most one of them selected. A Boolean list,
 * built once in the constructor with one flag per entry at the same index, records the selection.
 * A click clears every flag, sets the tapped one, redraws all items and then passes that entry's
 * id to the listener. The three-argument constructor preselects one index, and moveToPosition
 * scrolls a GridLayoutManager-backed list so a given item comes into view.
 */
package com.ralleno.squaredance.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.SquareSortBean;

import java.util.ArrayList;
import java.util.List;

public class UploadVedioSortRecyclerAdapter extends RecyclerView.Adapter<UploadVedioSortRecyclerAdapter.LineViewHolder> {
    private List<SquareSortBean.DataBean> mDanceSortList;

    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Selection flags, parallel to mDanceSortList and sized to it at construction; true marks the
     * chosen entry.
     */
    private List<Boolean> isClicks;
    private OnItemClickListener mOnItemClickListener = null;//声明接口监听

    public UploadVedioSortRecyclerAdapter(List<SquareSortBean.DataBean> mDanceSortList, Context context){
        mInflater = LayoutInflater.from(context);
        this.mDanceSortList= mDanceSortList;
        this.mContext = context;
        //初始化list选择事件
        isClicks = new ArrayList<Boolean>();
        for (int i = 0; i < mDanceSortList.size(); i++) {
            isClicks.add(false);
        }
    }
    /***
     * @param mDanceSortList
     * @param context
     * @param position  默认选中
     */
    public UploadVedioSortRecyclerAdapter(List<SquareSortBean.DataBean> mDanceSortList, Context context,int position){
        mInflater = LayoutInflater.from(context);
        this.mDanceSortList= mDanceSortList;
        this.mContext = context;
        //初始化list选择事件
        isClicks = new ArrayList<Boolean>();
        // Only the flag at position starts true; a position below 0 or at or past the list size
        // leaves every flag false, so nothing starts selected.
        for (int i = 0; i < mDanceSortList.size(); i++) {
            if (i==position){
                isClicks.add(true);
            } else {
                isClicks.add(false);
            }
        }
    }


    /***
     * 接口监听
     */
    public interface OnItemClickListener{
        void onItemClick(String id);
    }

    /**
     * The click handler is only attached when a listener is already set at bind time, so items
     * bound before this call stay unclickable until they are bound again.
     */
    public void setOnItemClickLitener(OnItemClickListener mOnItemClickListener)
    {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public LineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.item_sort_upload_vedio_des, parent, false);
        LineViewHolder holder = new LineViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final LineViewHolder holder, final int position) {
        SquareSortBean.DataBean danceSortBean = mDanceSortList.get(position);
        holder.mTvdestitle.setText("#" + danceSortBean.getTitle() + "#");
        holder.itemView.setTag(holder.mTvdestitle);
        // Selected entries get the chosen background with white text and the rest get the unchosen
        // background with gray text; both branches set both values because a recycled holder keeps
        // what its previous item set.
        if (isClicks.get(position)) {
            holder.mTvdestitle.setBackground(mContext.getResources().getDrawable(R.drawable.shape_upload_sort_choesd));
            holder.mTvdestitle.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            holder.mTvdestitle.setBackground(mContext.getResources().getDrawable(R.drawable.shape_upload_sort_unchoesd));
            holder.mTvdestitle.setTextColor(Color.GRAY);
        }
        // Captured here so the click handler reports the id of the entry bound at this moment.
        final String id = danceSortBean.getId();
        // 如果设置了回调，则设置点击事件
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing every flag before setting the tapped one keeps the selection
                    // single: tapping index 3 while index 1 is selected leaves only index 3 true.
                    for (int i = 0; i < isClicks.size(); i++) {
                        isClicks.set(i, false);
                    }
                    isClicks.set(position, true);
                    // 通知notifyDataSetChanged，会重新调用onBindViewHolder方法
                    notifyDataSetChanged();
                    mOnItemClickListener.onItemClick(id);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return mDanceSortList.size();
    }

    public class LineViewHolder extends RecyclerView.ViewHolder {
        CheckedTextView mTvdestitle;

        public LineViewHolder(View view){
            super(view);
            mTvdestitle = (CheckedTextView) view.findViewById(R.id.tv_item_dance_sort_des);
        }
    }
    /**
     * 把RecyclerView定位到指定位置
     * @param manager
     * @param mRecyclerView
     * @param n
     */
    public void moveToPosition(GridLayoutManager manager, RecyclerView mRecyclerView, int n) {
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        // Target at or above the first visible item: scrollToPosition brings it into view.
        if (n <= firstItem) {
            mRecyclerView.scrollToPosition(n);
        } else if (n <= lastItem) {
            // Target inside the visible range: its child index is n minus firstItem, so first 4
            // and n 6 gives child 2, and scrolling by that child's top offset moves it to the top
            // edge.
            int top = mRecyclerView.getChildAt(n - firstItem).getTop();
            mRecyclerView.scrollBy(0, top);
        } else {
            // Target past the last visible item: scrollToPosition brings it into view.
            mRecyclerView.scrollToPosition(n);
        }
    }
}
