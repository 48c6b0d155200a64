// Stand-in for GSYVideoPlayer 4.1.3, written for this app: the player's views, built in code (a
// thumb layout, a title, a back button, a start button that toggles play and pause, a full-screen
// button and, in full screen, a lock button), its display options, and the window full screen:
// a copy of the player laid over the activity's content view.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import java.io.File;

public abstract class GSYBaseVideoPlayer extends GSYVideoView {
    // Set in init(), which runs before field initialisers: these fields have none.
    protected RelativeLayout mThumbImageViewLayout;
    protected TextView mTitleTextView;
    protected ImageView mBackButton;
    protected ImageView mStartButton;
    protected ImageView mFullscreenButton;
    protected ImageView mLockScreen;
    protected boolean mLockCurScreen;

    // Display options. This stand-in has no gestures, rotation, animation or network check, so
    // only mNeedLockFull changes what is shown; the others are kept and copied to full screen.
    protected boolean mRotateViewAuto;
    protected boolean mLockLand;
    protected boolean mNeedShowWifiTip;
    protected boolean mShowFullAnimation;
    protected boolean mNeedLockFull;
    protected boolean mAutoFullWithSize;
    protected boolean mIsTouchWiget;
    protected LockClickListener mLockClickListener;

    // In a full-screen copy: the player it was opened from and the bars it hid.
    private GSYBaseVideoPlayer mOriginPlayer;
    private boolean mHidActionBar;
    private boolean mHidStatusBar;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        setBackgroundColor(Color.BLACK);
        int buttonSize = CommonUtil.dip2px(context, 40);

        mThumbImageViewLayout = new RelativeLayout(context);
        addView(mThumbImageViewLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mBackButton = new ImageView(context);
        mBackButton.setScaleType(ImageView.ScaleType.CENTER);
        mBackButton.setImageResource(android.R.drawable.ic_menu_revert);
        addView(mBackButton, new LayoutParams(buttonSize, buttonSize, Gravity.TOP | Gravity.START));

        mTitleTextView = new TextView(context);
        mTitleTextView.setTextColor(Color.WHITE);
        mTitleTextView.setSingleLine();
        mTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
        mTitleTextView.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams titleParams = new LayoutParams(LayoutParams.MATCH_PARENT, buttonSize, Gravity.TOP);
        titleParams.leftMargin = buttonSize;
        titleParams.rightMargin = buttonSize;
        addView(mTitleTextView, titleParams);

        mStartButton = new ImageView(context);
        mStartButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int startSize = CommonUtil.dip2px(context, 56);
        addView(mStartButton, new LayoutParams(startSize, startSize, Gravity.CENTER));
        mStartButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrentState == CURRENT_STATE_PLAYING) {
                    onVideoPause();
                } else if (mCurrentState == CURRENT_STATE_PAUSE) {
                    onVideoResume();
                } else {
                    startPlayLogic();
                }
            }
        });

        mFullscreenButton = new ImageView(context);
        mFullscreenButton.setScaleType(ImageView.ScaleType.CENTER);
        mFullscreenButton.setImageResource(android.R.drawable.ic_menu_zoom);
        addView(mFullscreenButton, new LayoutParams(buttonSize, buttonSize, Gravity.BOTTOM | Gravity.END));

        mLockScreen = new ImageView(context);
        mLockScreen.setScaleType(ImageView.ScaleType.CENTER);
        mLockScreen.setImageResource(android.R.drawable.ic_lock_idle_lock);
        mLockScreen.setVisibility(GONE);
        addView(mLockScreen, new LayoutParams(buttonSize, buttonSize, Gravity.CENTER_VERTICAL | Gravity.START));
        mLockScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                lockTouchLogic();
            }
        });

        if (mIfCurrentIsFullscreen) {
            // In full screen, back and the full-screen button both leave it.
            OnClickListener quit = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    clearFullscreenLayout();
                }
            };
            mBackButton.setOnClickListener(quit);
            mFullscreenButton.setOnClickListener(quit);
        }
        updateStartImage();
    }

    /**
     * Locks or unlocks the controls of the full-screen player and tells the LockClickListener.
     */
    private void lockTouchLogic() {
        mLockCurScreen = !mLockCurScreen;
        int visibility = mLockCurScreen ? INVISIBLE : VISIBLE;
        mBackButton.setVisibility(visibility);
        mTitleTextView.setVisibility(visibility);
        mStartButton.setVisibility(visibility);
        mFullscreenButton.setVisibility(visibility);
        mLockScreen.setImageResource(mLockCurScreen
                ? android.R.drawable.ic_lock_lock : android.R.drawable.ic_lock_idle_lock);
        if (mLockClickListener != null) {
            mLockClickListener.onClick(mLockScreen, mLockCurScreen);
        }
    }

    @Override
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title) {
        boolean result = super.setUp(url, cacheWithPlay, cachePath, title);
        mTitleTextView.setText(title);
        return result;
    }

    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
        updateStartImage();
    }

    /**
     * Shows play or pause on the start button, and the thumb while nothing is shown yet.
     */
    protected void updateStartImage() {
        mStartButton.setImageResource(mCurrentState == CURRENT_STATE_PLAYING
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        boolean started = mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE;
        mThumbImageViewLayout.setVisibility(started ? INVISIBLE : VISIBLE);
    }

    /**
     * Opens this player in window full screen: a new player of the same class, made with the
     * (Context, Boolean) constructor, takes over url, title, state and options and is laid over
     * the activity's content view. Returns it, or null when there is no activity to show it in.
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = CommonUtil.scanForActivity(context);
        if (activity == null) {
            return null;
        }
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        if (content == null) {
            return null;
        }
        GSYBaseVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class, Boolean.class).newInstance(activity, Boolean.TRUE);
        } catch (Exception e) {
            return null;
        }
        full.mOriginPlayer = this;
        full.setUp(mUrl, mCache, mCachePath, mTitle);
        full.mRotateViewAuto = mRotateViewAuto;
        full.mLockLand = mLockLand;
        full.mNeedShowWifiTip = mNeedShowWifiTip;
        full.mShowFullAnimation = mShowFullAnimation;
        full.mNeedLockFull = mNeedLockFull;
        full.mAutoFullWithSize = mAutoFullWithSize;
        full.mIsTouchWiget = mIsTouchWiget;
        full.mLockClickListener = mLockClickListener;
        full.mVideoAllCallBack = mVideoAllCallBack;
        full.mPlayTag = mPlayTag;
        full.mPlayPosition = mPlayPosition;
        full.mLockScreen.setVisibility(mNeedLockFull ? VISIBLE : GONE);
        full.setStateAndUi(mCurrentState);

        if (actionBar) {
            full.mHidActionBar = showActionBar(activity, false);
        }
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            full.mHidStatusBar = true;
        }
        content.addView(full, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        GSYVideoManager manager = GSYVideoManager.instance();
        if (manager.getCurrentPlayer() == this) {
            manager.setCurrentPlayer(full);
        }
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onEnterFullscreen(mUrl, mTitle, full);
        }
        return full;
    }

    /**
     * Leaves window full screen, when this is a full-screen player: removes it from the content
     * view, shows the bars it hid and hands the play state back to the player it was opened from.
     * Used by GSYVideoManager.backFromWindowFull.
     */
    public void clearFullscreenLayout() {
        if (!mIfCurrentIsFullscreen) {
            return;
        }
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
        Activity activity = CommonUtil.scanForActivity(getContext());
        if (activity != null) {
            if (mHidStatusBar) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            if (mHidActionBar) {
                showActionBar(activity, true);
            }
        }
        GSYBaseVideoPlayer origin = mOriginPlayer;
        if (origin != null) {
            origin.setStateAndUi(mCurrentState);
            GSYVideoManager manager = GSYVideoManager.instance();
            if (manager.getCurrentPlayer() == this) {
                manager.setCurrentPlayer(origin);
            }
        }
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onQuitFullscreen(mUrl, mTitle, origin);
        }
    }

    /**
     * Shows or hides the activity's action bar, support or framework. Returns whether it changed.
     */
    private static boolean showActionBar(Activity activity, boolean show) {
        if (activity instanceof AppCompatActivity) {
            android.support.v7.app.ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
            if (bar != null && bar.isShowing() != show) {
                if (show) {
                    bar.show();
                } else {
                    bar.hide();
                }
                return true;
            }
            return false;
        }
        android.app.ActionBar bar = activity.getActionBar();
        if (bar != null && bar.isShowing() != show) {
            if (show) {
                bar.show();
            } else {
                bar.hide();
            }
            return true;
        }
        return false;
    }

    public RelativeLayout getThumbImageViewLayout() {
        return mThumbImageViewLayout;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public View getStartButton() {
        return mStartButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
        mRotateViewAuto = rotateViewAuto;
    }

    public void setLockLand(boolean lockLand) {
        mLockLand = lockLand;
    }

    public void setNeedShowWifiTip(boolean needShowWifiTip) {
        mNeedShowWifiTip = needShowWifiTip;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
    }

    /**
     * Whether the full-screen player shows the lock button.
     */
    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
    }

    public void setAutoFullWithSize(boolean autoFullWithSize) {
        mAutoFullWithSize = autoFullWithSize;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void setLockClickListener(LockClickListener lockClickListener) {
        mLockClickListener = lockClickListener;
    }
}
