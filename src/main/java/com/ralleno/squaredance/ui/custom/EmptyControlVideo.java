package com.ralleno.squaredance.ui.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Player without controls: no back button, title, start or full-screen button, only the thumb
 * and the video. Used for muted previews that the list starts by itself.
 */
public class EmptyControlVideo extends StandardGSYVideoPlayer {

    public EmptyControlVideo(Context context) {
        super(context);
    }

    public EmptyControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyControlVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mBackButton.setVisibility(GONE);
        mTitleTextView.setVisibility(GONE);
        mStartButton.setVisibility(GONE);
        mFullscreenButton.setVisibility(GONE);
        mLockScreen.setVisibility(GONE);
    }
}
