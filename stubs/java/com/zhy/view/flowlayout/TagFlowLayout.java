/*
 * Stand-in for FlowLayout (hongyang, com.zhy.view.flowlayout), written for this app: a
 * FlowLayout filled from a TagAdapter, one child per item, which reports taps on a tag through
 * OnTagClickListener.
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter mAdapter;
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdapter(TagAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.attach(null);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.attach(this);
        }
        bindViews();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    /**
     * Removes all tags and adds one view per adapter item again.
     */
    @SuppressWarnings("unchecked")
    void bindViews() {
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            final int position = i;
            final View tag = mAdapter.getView(this, i, mAdapter.getItem(i));
            tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(tag, position, TagFlowLayout.this);
                    }
                }
            });
            MarginLayoutParams params = tag.getLayoutParams() instanceof MarginLayoutParams
                    ? (MarginLayoutParams) tag.getLayoutParams()
                    : new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (!(tag.getLayoutParams() instanceof MarginLayoutParams)) {
                // A little room between tags, as the tags come without margins.
                int gap = (int) (5 * getResources().getDisplayMetrics().density);
                params.setMargins(gap, gap, gap, gap);
            }
            addView(tag, params);
        }
    }
}
