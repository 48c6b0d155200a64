/*
 * Stand-in for BaseRecyclerViewAdapterHelper (BRVAH) 2.9.x, written for this app.
 * An item touch listener for a RecyclerView whose adapter is a BaseQuickAdapter: a single tap
 * on a data row calls onSimpleItemClick with the row's position in the data list.
 */
package com.chad.library.adapter.base.listener;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnItemClickListener implements RecyclerView.OnItemTouchListener {

    private GestureDetector mGestureDetector;
    private RecyclerView mRecyclerView;

    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (mGestureDetector == null || mRecyclerView != rv) {
            mRecyclerView = rv;
            mGestureDetector = new GestureDetector(rv.getContext(),
                    new GestureDetector.SimpleOnGestureListener() {
                        @Override
                        public boolean onSingleTapUp(MotionEvent event) {
                            performClick(event);
                            return false;
                        }
                    });
        }
        mGestureDetector.onTouchEvent(e);
        // Never intercept: the rows and their children still get the touch.
        return false;
    }

    private void performClick(MotionEvent event) {
        RecyclerView rv = mRecyclerView;
        if (!(rv.getAdapter() instanceof BaseQuickAdapter)) {
            return;
        }
        View child = rv.findChildViewUnder(event.getX(), event.getY());
        if (child == null) {
            return;
        }
        RecyclerView.ViewHolder holder = rv.getChildViewHolder(child);
        int position = holder.getLayoutPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
        int index = position - adapter.getHeaderLayoutCount();
        // Only data rows count, not the header, empty view or load-more footer.
        if (holder.getItemViewType() != 0 || index < 0) {
            return;
        }
        onSimpleItemClick(adapter, child, index);
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
