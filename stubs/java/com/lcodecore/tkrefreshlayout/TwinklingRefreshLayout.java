/*
 * Stand-in for TwinklingRefreshLayout 1.0.7 (com.lcodecore.tkrefreshlayout), written for this
 * app. A RelativeLayout around one content view (a list or scroll view). Pulling down while the
 * content is at its top shows a header and, past the header's height, starts a refresh
 * (onRefresh); pulling up at its bottom does the same for load-more (onLoadMore), if load-more
 * is enabled. With auto load-more on, reaching the end of the content starts load-more at once.
 * finishRefreshing and finishLoadmore end the state and slide the content back.
 */
package com.lcodecore.tkrefreshlayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

public class TwinklingRefreshLayout extends RelativeLayout {

    private static final String TAG = "TwinklingRefreshLayout";
    /** Header and footer height in dp; pulling this far starts the refresh or load-more. */
    private static final int HEAD_HEIGHT_DP = 60;
    /** Furthest the content can be pulled, in dp. */
    private static final int MAX_PULL_DP = 150;
    /** Pulled distance is the finger's distance times this. */
    private static final float DRAG_RATE = 0.5f;

    private static String sDefaultHeader;

    private View mHeader;
    private TextView mFooter;
    private int mHeadHeight;
    private int mMaxPull;
    private int mTouchSlop;

    private float mDownY;
    private float mStartY;
    private boolean mPulling;
    /** 1 while pulling down (refresh), -1 while pulling up (load-more). */
    private int mDirection;
    private float mOffset;

    private boolean mRefreshing;
    private boolean mLoadingMore;
    private boolean mEnableLoadmore = true;
    private boolean mAutoLoadMore;

    private RefreshListenerAdapter mListener;
    private ValueAnimator mAnimator;
    private ViewTreeObserver.OnScrollChangedListener mScrollListener;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mHeadHeight = (int) (HEAD_HEIGHT_DP * density);
        mMaxPull = (int) (MAX_PULL_DP * density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        // Header and footer are added first, so the content from the layout file comes after
        // them and is drawn over them; they sit outside the bounds until the content moves.
        mHeader = createHeader(context);
        LayoutParams headParams = new LayoutParams(LayoutParams.MATCH_PARENT, mHeadHeight);
        headParams.addRule(ALIGN_PARENT_TOP);
        addView(mHeader, headParams);

        mFooter = new TextView(context);
        mFooter.setGravity(Gravity.CENTER);
        mFooter.setTextColor(Color.GRAY);
        mFooter.setTextSize(14);
        mFooter.setText("上拉加载更多");
        LayoutParams footParams = new LayoutParams(LayoutParams.MATCH_PARENT, mHeadHeight);
        footParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(mFooter, footParams);

        applyOffset(0);
        setHeaderText("下拉刷新");
    }

    /**
     * Sets the header class (a View with a (Context) constructor) used by layouts made later.
     */
    public static void setDefaultHeader(String className) {
        sDefaultHeader = className;
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        mListener = listener;
    }

    /**
     * With true, load-more starts as soon as the content is scrolled to its end.
     */
    public void setAutoLoadMore(boolean autoLoadMore) {
        mAutoLoadMore = autoLoadMore;
    }

    public void setEnableLoadmore(boolean enableLoadmore) {
        mEnableLoadmore = enableLoadmore;
        mFooter.setVisibility(enableLoadmore ? VISIBLE : INVISIBLE);
    }

    public void finishRefreshing() {
        if (mRefreshing) {
            mRefreshing = false;
            animateTo(0);
        }
        setHeaderText("下拉刷新");
    }

    public void finishLoadmore() {
        if (mLoadingMore) {
            mLoadingMore = false;
            animateTo(0);
        }
        mFooter.setText("上拉加载更多");
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mScrollListener == null) {
            mScrollListener = new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    checkAutoLoadMore();
                }
            };
        }
        getViewTreeObserver().addOnScrollChangedListener(mScrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mScrollListener != null) {
            getViewTreeObserver().removeOnScrollChangedListener(mScrollListener);
        }
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mPulling) {
                    startPullIfNeeded(ev.getY());
                }
                return mPulling;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child took the touch: keep the gesture so a pull still works.
                mDownY = ev.getY();
                mPulling = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mPulling) {
                    startPullIfNeeded(ev.getY());
                }
                if (mPulling) {
                    float offset = (ev.getY() - mStartY) * DRAG_RATE;
                    if (mDirection > 0) {
                        offset = Math.max(0, Math.min(mMaxPull, offset));
                        setHeaderText(offset >= mHeadHeight ? "释放刷新" : "下拉刷新");
                    } else {
                        offset = Math.min(0, Math.max(-mMaxPull, offset));
                        mFooter.setText(-offset >= mHeadHeight ? "释放加载更多" : "上拉加载更多");
                    }
                    applyOffset(offset);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPulling) {
                    mPulling = false;
                    if (mDirection > 0 && mOffset >= mHeadHeight) {
                        startRefresh();
                    } else if (mDirection < 0 && -mOffset >= mHeadHeight) {
                        startLoadMore();
                    } else {
                        animateTo(0);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /**
     * Starts a pull once the finger has moved past the touch slop towards an edge the content
     * has reached.
     */
    private void startPullIfNeeded(float y) {
        View content = getContent();
        if (mRefreshing || mLoadingMore || content == null) {
            return;
        }
        float dy = y - mDownY;
        if (dy > mTouchSlop && !content.canScrollVertically(-1)) {
            mDirection = 1;
            mStartY = y;
            mPulling = true;
        } else if (dy < -mTouchSlop && mEnableLoadmore && !content.canScrollVertically(1)) {
            if (mAutoLoadMore) {
                startLoadMore();
            } else {
                mDirection = -1;
                mStartY = y;
                mPulling = true;
            }
        }
    }

    private void checkAutoLoadMore() {
        View content = getContent();
        if (!mAutoLoadMore || !mEnableLoadmore || mRefreshing || mLoadingMore || mPulling
                || content == null) {
            return;
        }
        // Only content that was scrolled down to its end: a short list that fits is left alone.
        if (!content.canScrollVertically(1) && content.canScrollVertically(-1)) {
            startLoadMore();
        }
    }

    private void startRefresh() {
        mRefreshing = true;
        setHeaderText("正在刷新...");
        animateTo(mHeadHeight);
        if (mListener != null) {
            mListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        mLoadingMore = true;
        mFooter.setText("正在加载...");
        animateTo(-mHeadHeight);
        if (mListener != null) {
            mListener.onLoadMore(this);
        }
    }

    private void animateTo(float target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mOffset, target);
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyOffset((Float) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    /**
     * Moves the content by offset, the header along above it and the footer below it.
     */
    private void applyOffset(float offset) {
        mOffset = offset;
        View content = getContent();
        if (content != null) {
            content.setTranslationY(offset);
        }
        mHeader.setTranslationY(offset - mHeadHeight);
        mFooter.setTranslationY(offset + mHeadHeight);
    }

    private void setHeaderText(String text) {
        if (mHeader instanceof TextView) {
            ((TextView) mHeader).setText(text);
        }
    }

    /**
     * The wrapped view: the first child that is not the header or the footer.
     */
    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter) {
                return child;
            }
        }
        return null;
    }

    private static View createHeader(Context context) {
        if (sDefaultHeader != null) {
            try {
                return (View) Class.forName(sDefaultHeader).getConstructor(Context.class).newInstance(context);
            } catch (Exception e) {
                Log.w(TAG, "cannot create header " + sDefaultHeader, e);
            }
        }
        return new SinaRefreshView(context);
    }
}
