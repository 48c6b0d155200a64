/*
 * Shows category titles in a RecyclerView as chips where only one can be selected. A Boolean flag
 * per position marks the selected chip, and onBindViewHolder styles each chip from its flag. A
 * click clears every flag, sets the clicked one, redraws the list and reports the category id to
 * the listener. moveToPosition scrolls a grid so that a given position comes into view.
 */
package com.ralleno.squaredance.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.GetCategoryListBean;

import java.util.ArrayList;
import java.util.List;

public class CateGorySortRecyclerAdapter extends RecyclerView.Adapter<CateGorySortRecyclerAdapter.LineViewHolder> {

    private LayoutInflater mInflater;
    private List<GetCategoryListBean.DataBean> mDanceSortList;
    private Context mContext;
    private List<Boolean> isClicks;

    /**
     * item is the position marked as selected at first; a value that matches no position leaves
     * nothing selected.
     */
    public CateGorySortRecyclerAdapter(List<GetCategoryListBean.DataBean> mDanceSortList, Context mContext, int item) {
        super();
        mInflater = LayoutInflater.from(mContext);
        this.mDanceSortList = mDanceSortList;
        this.mContext = mContext;
        isClicks = new ArrayList<>();
        for (int i = 0; i < mDanceSortList.size(); i++) {
            if (i == item) {
                isClicks.add(true);
            }
            isClicks.add(false);
        }
    }

    public void setOnItemClickLitener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public class LineViewHolder extends RecyclerView.ViewHolder {
        CheckedTextView mTvdestitle;
        /**
         * The layout's text size in pixels, kept so an unselected chip can be restored after the
         * selected style changed its size.
         */
        float mDefaultTextSize;
        public LineViewHolder(View itemView) {
            super(itemView);
            mTvdestitle = (CheckedTextView) itemView
                    .findViewById(R.id.tv_item_dance_sort_des);
            mDefaultTextSize = mTvdestitle.getTextSize();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, String id, int position);
    }

    /**
     * This must be set through setOnItemClickLitener before rows bind, because rows bound while it
     * is null get no click handler.
     */
    private OnItemClickListener mOnItemClickListener = null;

    @Override
    public LineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_seletiongoods_des, parent, false);
        LineViewHolder lineViewHolder = new LineViewHolder(view);

        return lineViewHolder;
    }

    @Override
    public void onBindViewHolder(final LineViewHolder holder, final int position) {

        final GetCategoryListBean.DataBean mDataBean = mDanceSortList.get(position);
        holder.mTvdestitle.setText(mDataBean.getTitle());
        holder.itemView.setTag(holder.mTvdestitle);

        // Both branches set background, colour and size because recycled holders still carry the
        // previous position's style. The selected size 13 uses setTextSize's default sp unit,
        // while the restore passes raw pixels to match getTextSize.
        if (isClicks.get(position)) {
            holder.mTvdestitle.setBackground(mContext.getResources().getDrawable(R.drawable.shape_dance_sort_choesd));
            holder.mTvdestitle.setTextColor(mContext.getResources().getColor(R.color.light_yellow));
            holder.mTvdestitle.setTextSize(13);

        } else {
            holder.mTvdestitle.setBackground(mContext.getResources().getDrawable(R.drawable.shape_dance_sort_unchoesd));
            holder.mTvdestitle.setTextColor(Color.GRAY);
            holder.mTvdestitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.mDefaultTextSize);
        }

        final String id =mDataBean.getId();
        if (mOnItemClickListener != null) {
            // The handler captures position at bind time; every click calls notifyDataSetChanged,
            // so all rows rebind and capture fresh values.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Clearing every flag before setting the clicked one leaves only that position
                    // selected.
                    for (int i = 0; i < isClicks.size(); i++) {
                        isClicks.set(i, false);
                    }
                    isClicks.set(position, true);
                    notifyDataSetChanged();
                    mOnItemClickListener.onItemClick(holder.itemView, id,position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return mDanceSortList.size();
    }

    /**
     * Scrolls position n into view. If n is at or above the first visible item, or past the last,
     * scrollToPosition brings it on screen. If it is already visible, scrolling by its view's top
     * offset lifts it to the top edge; e.g. with first 4, last 11 and n 7, the view at child index
     * 3 has top 300 px, so the list scrolls by 300.
     */
    public void moveToPosition(GridLayoutManager manager, RecyclerView mRecyclerView, int n) {
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            mRecyclerView.scrollToPosition(n);
        } else if (n <= lastItem) {
            // Child views are indexed from the first visible item, so n - firstItem picks the view
            // for n.
            int top = mRecyclerView.getChildAt(n - firstItem).getTop();
            mRecyclerView.scrollBy(0, top);
        } else {
            mRecyclerView.scrollToPosition(n);
        }
    }
}
