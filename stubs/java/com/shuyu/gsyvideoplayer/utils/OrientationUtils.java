// Stand-in for GSYVideoPlayer 4.1.3, written for this app: the helper that turns the screen for
// a player. It keeps the activity and the player and brings the activity back to portrait. It does
// not follow the device sensor; setEnable only records whether turning is allowed.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class OrientationUtils {
    private Activity mActivity;
    private GSYBaseVideoPlayer mVideoPlayer;
    private boolean mEnable = true;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer videoPlayer) {
        mActivity = activity;
        mVideoPlayer = videoPlayer;
    }

    /**
     * Puts the activity back to portrait if it was turned to landscape. Returns the delay before
     * the turn is done, 0 here.
     */
    public int backToProtVideo() {
        if (mActivity == null) {
            return 0;
        }
        int requested = mActivity.getRequestedOrientation();
        if (requested == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || requested == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                || requested == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        return 0;
    }

    public void setEnable(boolean enable) {
        mEnable = enable;
    }

    /**
     * Lets go of the activity and the player.
     */
    public void releaseListener() {
        mEnable = false;
        mActivity = null;
        mVideoPlayer = null;
    }
}
