/*
 * Shows dance categories as a single-choice list. Each row is styled as selected or unselected
 * according to a parallel list of flags, isClicks. The flags are built once in a constructor, the
 * same size as the category list, either all false or with one preset position true. Tapping a row
 * clears every flag, sets its own, redraws all rows and then reports the tap. moveToPosition
 * scrolls a grid so that an item already on screen ends at the top.
 */
package com.ralleno.squaredance.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.DanceSortBean;

import java.util.ArrayList;
import java.util.List;

public class DancingSortRecyclerAdapter extends RecyclerView.Adapter<DancingSortRecyclerAdapter.LineViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<DanceSortBean> mDanceSortList;
    /**
     * One flag per category, in the same order; it is sized only in the constructors, so the
     * category list must not change size afterwards.
     */
    private List<Boolean> isClicks ;
    private OnItemClickListener mOnItemClickListener = null;
    public DancingSortRecyclerAdapter(List<DanceSortBean> danceSortList, Context context) {
        mInflater = LayoutInflater.from(context) ;
        mDanceSortList = danceSortList;
        mContext = context;
        isClicks = new ArrayList<>();
        // 初始状态下都不选中
        for (int i = 0; i < danceSortList.size(); i++) {
            isClicks.add(false);
        }

    }

    /**
     * @param danceSortList
     * @param context
     * @param wantChooeDancePosition 初始状态下默认选中的position位置
     */
    public DancingSortRecyclerAdapter(List<DanceSortBean> danceSortList, Context context,int wantChooeDancePosition) {
        mInflater = LayoutInflater.from(context) ;
        mDanceSortList = danceSortList;
        mContext = context;
        isClicks = new ArrayList<>();

        // A wantChooeDancePosition outside 0 to size-1 matches no index, so then nothing starts
        // selected.
        for (int i = 0; i <danceSortList.size() ; i++) {
            if (i == wantChooeDancePosition){
                isClicks.add(true);
            } else {
                isClicks.add(false);
            }
        }

    }




    public void setOnItemClickLitener(OnItemClickListener onItemClickLitener) {
        this.mOnItemClickListener = onItemClickLitener;
    }

    @Override
    public LineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_seletiongoods_des, parent, false);
        LineViewHolder lineViewHolder = new LineViewHolder(view);
        return lineViewHolder;
    }



    @Override
    public void onBindViewHolder(final LineViewHolder holder, final int position) {

        DanceSortBean danceSortBean = mDanceSortList.get(position);
        Log.v("---->",danceSortBean.getDance());
        holder.mTvdestitle.setText(danceSortBean.getDance());

        // The row view carries its title view as a tag.
        holder.itemView.setTag(holder.mTvdestitle);
        // Selected rows get the chosen background and light yellow 16sp text; unselected rows get
        // the other background and grey 14sp text. Both branches set all three properties because
        // holders are reused.
        if (isClicks.get(position)) {
            holder.mTvdestitle.setBackground(mContext.getResources().getDrawable(R.drawable.shape_dance_sort_choesd));
            holder.mTvdestitle.setTextColor(mContext.getResources().getColor(R.color.light_yellow));
            holder.mTvdestitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        } else {
            holder.mTvdestitle.setBackground(mContext.getResources().getDrawable(R.drawable.shape_dance_sort_unchoesd));
            holder.mTvdestitle.setTextColor(Color.GRAY);
            holder.mTvdestitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }
      // The click handler is attached only if a listener was set before this row was bound.
      if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing every flag first keeps at most one item selected.
                    for (int i = 0; i < isClicks.size(); i++) {//给每个元素都设为false，只允许选择一个选项
                        isClicks.set(i, false);
                    }


                    isClicks.set(position, true);
                    // A full refresh is needed because the row that lost its selection must be
                    // redrawn as well.
                    notifyDataSetChanged();
                    // position is the value captured when this row was bound.
                    mOnItemClickListener.onItemClick(holder.itemView, holder.mTvdestitle, position);
                }

            });
        }
    }


    @Override
    public int getItemCount() {
        return mDanceSortList.size();
    }

    /**
     * Receives the row view, its title view and the tapped position, after the selection flags
     * have been updated.
     */
    public interface OnItemClickListener {
        void onItemClick(View itemView, TextView textView, int position);
    }

    /**
     * 继承了RecyclerView.ViewHolder
     * 类似 ListView 中 findViewById() 的操作
     * ListView 中 getView(int position, View convertView, ViewGroup parent) 中的 ViewHolder
     */


    public class LineViewHolder extends RecyclerView.ViewHolder {

        CheckedTextView mTvdestitle;

        public LineViewHolder(View view) {
            super(view);
            mTvdestitle = (CheckedTextView)view.findViewById(R.id.tv_item_dance_sort_des);

        }
    }
    /**
     * 移动到第position项
     * @param manager
     * @param mRecyclerView
     * @param n
     */
    public  void moveToPosition(GridLayoutManager manager, RecyclerView mRecyclerView, int n) {
        //获取第一个可见view的位置
        int firstItem = manager.findFirstVisibleItemPosition();
        //获取最后一个可见view的位置
        int lastItem = manager.findLastVisibleItemPosition();
        //然后区分情况
        if (n<= firstItem) {
            //当要置顶的项在当前显示的第一个项的前面时
            mRecyclerView.scrollToPosition(n);
        } else if (n<= lastItem) {

            //当要置顶的项已经在屏幕上显示时
            int top = mRecyclerView.getChildAt(n- firstItem).getTop();

            // On-screen case: getChildAt counts from the first visible child, so item n is child n
            // - firstItem, and scrolling by its top moves it to the top of the list. For example,
            // with firstItem 4 and n 7 the code uses child 3, and a top of 300 scrolls the list
            // 300 pixels.
            mRecyclerView.scrollBy(0, top);
        }else {
            //要置顶的项在最后一个可见项的后面时
            mRecyclerView.scrollToPosition(n);
        }
    }
}
