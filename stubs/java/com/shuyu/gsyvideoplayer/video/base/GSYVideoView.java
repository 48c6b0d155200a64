// Stand-in for GSYVideoPlayer 4.1.3, written for this app. The real player decodes and renders
// video through a native player on the device; this stand-in renders nothing and only keeps the
// player's state: url and title from setUp, and the play state moved by startPlayLogic, pause,
// resume and release, with the VideoAllCallBack told when playback is prepared.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import java.io.File;

public abstract class GSYVideoView extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected boolean mIfCurrentIsFullscreen;
    protected String mUrl;
    protected String mTitle;
    protected boolean mCache;
    protected File mCachePath;
    protected String mPlayTag = "";
    protected int mPlayPosition = -22;
    protected VideoAllCallBack mVideoAllCallBack;

    public GSYVideoView(Context context) {
        super(context);
        init(context);
    }

    public GSYVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GSYVideoView(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag != null && fullFlag;
        init(context);
    }

    /**
     * Builds the player's views. Called from the constructors, before subclass fields are
     * initialised.
     */
    protected void init(Context context) {
    }

    /**
     * Sets the video to play. A player that was playing another url goes back to normal.
     */
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title) {
        if (mCurrentState != CURRENT_STATE_NORMAL && !TextUtils.equals(url, mUrl)) {
            releaseVideo();
        }
        mUrl = url;
        mCache = cacheWithPlay;
        mCachePath = cachePath;
        mTitle = title;
        return true;
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        return setUp(url, cacheWithPlay, null, title);
    }

    /**
     * Starts playback: the player that played before goes back to normal, this one is preparing
     * and becomes playing on the main thread, where onPrepared is sent.
     */
    public void startPlayLogic() {
        if (TextUtils.isEmpty(mUrl)) {
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onClickStartError(mUrl, mTitle, this);
            }
            return;
        }
        GSYVideoManager manager = GSYVideoManager.instance();
        GSYVideoView previous = manager.getCurrentPlayer();
        if (previous != null && previous != this) {
            previous.releaseVideo();
        }
        manager.setCurrentPlayer(this);
        setStateAndUi(CURRENT_STATE_PREPAREING);
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Paused or released in the meantime: nothing to prepare any more.
                if (mCurrentState != CURRENT_STATE_PREPAREING) {
                    return;
                }
                setStateAndUi(CURRENT_STATE_PLAYING);
                if (mVideoAllCallBack != null) {
                    mVideoAllCallBack.onPrepared(mUrl, mTitle, GSYVideoView.this);
                }
            }
        });
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PREPAREING) {
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    /**
     * Stops playback and puts the player back to its normal state. Used by GSYVideoManager.
     */
    public void releaseVideo() {
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    /**
     * Moves to a new state; subclasses update their views here.
     */
    protected void setStateAndUi(int state) {
        mCurrentState = state;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        mVideoAllCallBack = videoAllCallBack;
    }

    /**
     * Tag of the list this player sits in, kept with the play position.
     */
    public void setPlayTag(String playTag) {
        mPlayTag = playTag;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }
}
