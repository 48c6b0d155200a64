/*
 * Stand-in for BaseRecyclerViewAdapterHelper (BRVAH) 2.9.x, written for this app.
 * BaseQuickAdapter inflates one item layout per data item and hands it to convert(). It adds
 * an optional header view, an empty view shown while the data list is empty, a load-more footer
 * that asks RequestLoadMoreListener for the next page when it is bound, item/child/long click
 * listeners and a simple item load animation.
 */
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public static final int ALPHAIN = 0x00000001;
    public static final int SCALEIN = 0x00000002;
    public static final int SLIDEIN_BOTTOM = 0x00000003;
    public static final int SLIDEIN_LEFT = 0x00000004;
    public static final int SLIDEIN_RIGHT = 0x00000005;

    // View types of the extra rows; data rows use 0.
    private static final int TYPE_DATA = 0;
    private static final int TYPE_HEADER = 0x00000111;
    private static final int TYPE_LOADING = 0x00000222;
    private static final int TYPE_EMPTY = 0x00000555;

    // Load-more footer states.
    private static final int LOAD_DEFAULT = 0;
    private static final int LOAD_LOADING = 1;
    private static final int LOAD_FAIL = 2;
    private static final int LOAD_END = 3;

    protected Context mContext;
    protected List<T> mData;
    private int mLayoutResId;

    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    private RequestLoadMoreListener mRequestLoadMoreListener;

    private LinearLayout mHeaderLayout;
    private FrameLayout mEmptyLayout;

    private int mLoadState = LOAD_DEFAULT;
    /** With loadMoreEnd(true) the footer is removed instead of showing "no more". */
    private boolean mLoadEndGone;

    private int mAnimationType;
    private boolean mFirstOnly = true;
    private int mLastAnimatedPosition = -1;

    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLayoutResId = layoutResId;
    }

    protected abstract void convert(K helper, T item);

    // ---------------------------------------------------------------- listeners

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        mRequestLoadMoreListener = listener;
        mLoadState = LOAD_DEFAULT;
        notifyDataSetChanged();
    }

    /**
     * Same as the one-argument form; the RecyclerView that shows this adapter is not needed here.
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        // The RecyclerView argument is ignored here. BRVAH keeps it and posts the load-more
        // request through it, while this stub posts through the footer view in bindLoadMore.
        setOnLoadMoreListener(listener);
    }

    // ---------------------------------------------------------------- load more

    /** No more pages; the footer shows "no more". */
    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    /**
     * No more pages. gone = true removes the footer, false shows a "no more" footer.
     */
    public void loadMoreEnd(boolean gone) {
        mLoadState = LOAD_END;
        mLoadEndGone = gone;
        notifyDataSetChanged();
    }

    /** The page failed; the footer offers a retry by tap. */
    public void loadMoreFail() {
        mLoadState = LOAD_FAIL;
        notifyDataSetChanged();
    }

    /** The page arrived; the next time the footer is bound the next page is requested. */
    public void loadMoreComplete() {
        mLoadState = LOAD_DEFAULT;
        notifyDataSetChanged();
    }

    private int getLoadMoreViewCount() {
        if (mRequestLoadMoreListener == null || mData.isEmpty()) {
            return 0;
        }
        if (mLoadState == LOAD_END && mLoadEndGone) {
            return 0;
        }
        return 1;
    }

    // ---------------------------------------------------------------- header and empty view

    public int addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = new LinearLayout(header.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        detach(header);
        mHeaderLayout.addView(header);
        notifyDataSetChanged();
        return mHeaderLayout.getChildCount() - 1;
    }

    public void setEmptyView(View emptyView) {
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mEmptyLayout.removeAllViews();
        detach(emptyView);
        mEmptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    private static void detach(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    /** 1 when a header view was added, else 0. Data positions are adapter positions minus this. */
    public int getHeaderLayoutCount() {
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    private boolean isShowingEmpty() {
        return mEmptyLayout != null && mData.isEmpty();
    }

    // ---------------------------------------------------------------- animation

    public void openLoadAnimation(int animationType) {
        mAnimationType = animationType;
    }

    /** true: each item animates only the first time it appears. */
    public void isFirstOnly(boolean firstOnly) {
        mFirstOnly = firstOnly;
    }

    private void runAnimation(View view, int position) {
        if (mAnimationType == 0) {
            return;
        }
        if (mFirstOnly && position <= mLastAnimatedPosition) {
            return;
        }
        mLastAnimatedPosition = position;
        view.animate().cancel();
        view.setAlpha(1f);
        view.setScaleX(1f);
        view.setScaleY(1f);
        view.setTranslationX(0f);
        view.setTranslationY(0f);
        switch (mAnimationType) {
            case ALPHAIN:
                view.setAlpha(0f);
                break;
            case SCALEIN:
                view.setScaleX(0.5f);
                view.setScaleY(0.5f);
                break;
            case SLIDEIN_BOTTOM:
                // The slide starts a quarter of the screen height down. BRVAH's
                // SlideInBottomAnimation starts from the view's own measured height instead.
                view.setTranslationY(view.getResources().getDisplayMetrics().heightPixels / 4f);
                break;
            case SLIDEIN_LEFT:
                view.setTranslationX(-view.getResources().getDisplayMetrics().widthPixels);
                break;
            case SLIDEIN_RIGHT:
                view.setTranslationX(view.getResources().getDisplayMetrics().widthPixels);
                break;
            default:
                return;
        }
        // Every type runs as one 300 ms ViewPropertyAnimator with its default
        // accelerate-decelerate interpolator. BRVAH runs its ObjectAnimators with a
        // LinearInterpolator.
        view.animate().alpha(1f).scaleX(1f).scaleY(1f).translationX(0f).translationY(0f)
                .setDuration(300).start();
    }

    // ---------------------------------------------------------------- RecyclerView.Adapter

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mContext = recyclerView.getContext();
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            // Header, empty view and footer take a whole row of a grid.
            final GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == TYPE_DATA ? 1 : grid.getSpanCount();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (isShowingEmpty()) {
            return getHeaderLayoutCount() + 1;
        }
        return getHeaderLayoutCount() + mData.size() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headers = getHeaderLayoutCount();
        if (position < headers) {
            return TYPE_HEADER;
        }
        if (isShowingEmpty()) {
            return TYPE_EMPTY;
        }
        int index = position - headers;
        if (index < mData.size()) {
            return TYPE_DATA;
        }
        return TYPE_LOADING;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view;
        switch (viewType) {
            case TYPE_HEADER:
                detach(mHeaderLayout);
                view = mHeaderLayout;
                break;
            case TYPE_EMPTY:
                detach(mEmptyLayout);
                view = mEmptyLayout;
                break;
            case TYPE_LOADING:
                view = createLoadMoreView(parent);
                break;
            default:
                view = LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false);
                break;
        }
        K holder = createBaseViewHolder(view);
        holder.setAdapter(this);
        return holder;
    }

    /**
     * BRVAH creates the holder class given as K by reflection, so its subclasses of BaseViewHolder
     * are built as such. This stub always makes a plain BaseViewHolder, whatever K is.
     */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        // The app only uses BaseViewHolder itself as K.
        return (K) new BaseViewHolder(view);
    }

    /**
     * BRVAH inflates the footer from its LoadMoreView layout, SimpleLoadMoreView by default. This
     * stub builds a bare TextView, whose text bindLoadMore sets for each state.
     */
    private View createLoadMoreView(ViewGroup parent) {
        TextView footer = new TextView(parent.getContext());
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                parent.getResources().getDisplayMetrics());
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        footer.setGravity(Gravity.CENTER);
        footer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        footer.setTextColor(0xff999999);
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the failed footer retries the page.
                if (mLoadState == LOAD_FAIL) {
                    mLoadState = LOAD_DEFAULT;
                    notifyDataSetChanged();
                }
            }
        });
        return footer;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case TYPE_HEADER:
            case TYPE_EMPTY:
                break;
            case TYPE_LOADING:
                bindLoadMore((TextView) holder.itemView);
                break;
            default:
                bindClicks(holder);
                convert(holder, mData.get(position - getHeaderLayoutCount()));
                break;
        }
    }

    private void bindLoadMore(TextView footer) {
        switch (mLoadState) {
            case LOAD_FAIL:
                footer.setText("加载失败，请点我重试");
                break;
            case LOAD_END:
                footer.setText("没有更多数据");
                break;
            case LOAD_LOADING:
                footer.setText("正在加载中...");
                break;
            default:
                footer.setText("正在加载中...");
                if (mRequestLoadMoreListener != null) {
                    mLoadState = LOAD_LOADING;
                    // Posted: the listener usually changes the data, which must not happen
                    // while the RecyclerView is laying out.
                    final RequestLoadMoreListener listener = mRequestLoadMoreListener;
                    footer.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onLoadMoreRequested();
                        }
                    });
                }
                break;
        }
    }

    private void bindClicks(final K holder) {
        View itemView = holder.itemView;
        if (mOnItemClickListener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getLayoutPosition();
                    if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                        mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v,
                                position - getHeaderLayoutCount());
                    }
                }
            });
        }
        if (mOnItemLongClickListener != null) {
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = holder.getLayoutPosition();
                    if (mOnItemLongClickListener == null || position == RecyclerView.NO_POSITION) {
                        return false;
                    }
                    return mOnItemLongClickListener.onItemLongClick(BaseQuickAdapter.this, v,
                            position - getHeaderLayoutCount());
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        int type = holder.getItemViewType();
        if (type == TYPE_HEADER || type == TYPE_EMPTY || type == TYPE_LOADING) {
            // Full-span rows in a staggered grid.
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        } else {
            runAnimation(holder.itemView, holder.getLayoutPosition());
        }
    }
}
