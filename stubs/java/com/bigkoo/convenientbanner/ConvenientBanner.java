/*
 * Stand-in for ConvenientBanner 2.0.5 (com.bigkoo.convenientbanner), written for this app.
 * A vertical LinearLayout holding a support ViewPager of pages made by the Holders of a
 * CBViewHolderCreator, and below it a row of indicator dots. startTurning advances the pages
 * on a timer (wrapping from the last page to the first) until stopTurning.
 */
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Turning is driven by mTurning and mTurningTime: detaching the banner removes the pending turn,
 * attaching it posts a new one if mTurning is still set, and stopTurning clears both the flag and
 * the post.
 */
public class ConvenientBanner<T> extends LinearLayout {

    private final ViewPager mViewPager;
    private final LinearLayout mIndicatorLayout;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private CBViewHolderCreator mHolderCreator;
    private List<T> mDatas = new ArrayList<T>();
    private int[] mIndicatorIds;
    private final List<ImageView> mDots = new ArrayList<ImageView>();
    private OnItemClickListener mOnItemClickListener;

    private boolean mTurning;
    private long mTurningTime;

    /**
     * This banner keeps turning while a finger is on it, unlike the library, which stops turning
     * on touch down and starts it again on release.
     */
    private final Runnable mTurnTask = new Runnable() {
        @Override
        public void run() {
            if (!mTurning) {
                return;
            }
            int count = mDatas.size();
            if (count > 1) {
                int next = (mViewPager.getCurrentItem() + 1) % count;
                // Going from the last page back to page 0 is a jump with no animation here, unlike
                // the library, whose looping pager keeps scrolling forward to the first item.
                mViewPager.setCurrentItem(next, next != 0);
            }
            mHandler.postDelayed(this, mTurningTime);
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        mIndicatorLayout = new LinearLayout(context);
        mIndicatorLayout.setOrientation(HORIZONTAL);
        mIndicatorLayout.setGravity(Gravity.CENTER);
        int padding = dp(4);
        mIndicatorLayout.setPadding(0, padding, 0, padding);
        addView(mIndicatorLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
    }

    /**
     * Shows one page per item; each page's view comes from a new Holder of the creator.
     */
    public ConvenientBanner setPages(CBViewHolderCreator holderCreator, List<T> datas) {
        mHolderCreator = holderCreator;
        mDatas = datas == null ? new ArrayList<T>() : datas;
        mViewPager.setAdapter(new BannerPagerAdapter());
        if (mIndicatorIds != null) {
            buildIndicator();
        }
        return this;
    }

    /**
     * ids[0] is the dot drawable of the other pages, ids[1] the dot of the current page.
     */
    public ConvenientBanner setPageIndicator(int[] ids) {
        mIndicatorIds = ids;
        buildIndicator();
        return this;
    }

    public ConvenientBanner setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        return this;
    }

    /** Advances to the next page every autoTurningTime milliseconds. */
    public void startTurning(long autoTurningTime) {
        mHandler.removeCallbacks(mTurnTask);
        mTurning = true;
        mTurningTime = autoTurningTime;
        mHandler.postDelayed(mTurnTask, autoTurningTime);
    }

    public void stopTurning() {
        mTurning = false;
        mHandler.removeCallbacks(mTurnTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The pending turn would keep this view alive after its screen is gone.
        mHandler.removeCallbacks(mTurnTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mTurning) {
            mHandler.removeCallbacks(mTurnTask);
            mHandler.postDelayed(mTurnTask, mTurningTime);
        }
    }

    private void buildIndicator() {
        mIndicatorLayout.removeAllViews();
        mDots.clear();
        if (mIndicatorIds == null || mIndicatorIds.length < 2) {
            return;
        }
        int margin = dp(3);
        for (int i = 0; i < mDatas.size(); i++) {
            ImageView dot = new ImageView(getContext());
            LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = margin;
            lp.rightMargin = margin;
            mIndicatorLayout.addView(dot, lp);
            mDots.add(dot);
        }
        updateIndicator(mViewPager.getCurrentItem());
    }

    private void updateIndicator(int current) {
        if (mIndicatorIds == null || mIndicatorIds.length < 2) {
            return;
        }
        for (int i = 0; i < mDots.size(); i++) {
            mDots.get(i).setImageResource(i == current ? mIndicatorIds[1] : mIndicatorIds[0]);
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mDatas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, final int position) {
            Holder<T> holder = (Holder<T>) mHolderCreator.createHolder();
            View view = holder.createView(getContext());
            holder.UpdateUI(getContext(), position, mDatas.get(position));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(position);
                    }
                }
            });
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
