// Stand-in for GSYVideoPlayer 4.1.3, written for this app: keeps the player that plays now (only
// one plays at a time), pauses or releases it, and leaves window full screen. There is no decoder,
// so no video size is known, and no cache is written.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

public class GSYVideoManager {
    private static GSYVideoManager sInstance;

    private GSYVideoView mCurrentPlayer;

    private GSYVideoManager() {
    }

    public static synchronized GSYVideoManager instance() {
        if (sInstance == null) {
            sInstance = new GSYVideoManager();
        }
        return sInstance;
    }

    /**
     * The player that plays now, or null.
     */
    public GSYVideoView getCurrentPlayer() {
        return mCurrentPlayer;
    }

    public void setCurrentPlayer(GSYVideoView player) {
        mCurrentPlayer = player;
    }

    /**
     * Width of the current video; 0, as no video is decoded.
     */
    public int getCurrentVideoWidth() {
        return 0;
    }

    /**
     * Height of the current video; 0, as no video is decoded.
     */
    public int getCurrentVideoHeight() {
        return 0;
    }

    /**
     * Leaves window full screen if a full-screen player lies over the activity's content view.
     * Returns whether it did.
     */
    public static boolean backFromWindowFull(Context context) {
        Activity activity = CommonUtil.scanForActivity(context);
        if (activity == null) {
            return false;
        }
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        if (content == null) {
            return false;
        }
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            View child = content.getChildAt(i);
            if (child instanceof GSYBaseVideoPlayer
                    && ((GSYBaseVideoPlayer) child).isIfCurrentIsFullscreen()) {
                ((GSYBaseVideoPlayer) child).clearFullscreenLayout();
                return true;
            }
        }
        return false;
    }

    /**
     * Clears the video cache. This stand-in caches nothing, so there is nothing to delete.
     */
    public static void clearAllDefaultCache(Context context) {
    }

    /**
     * Pauses the current player.
     */
    public static void onPause() {
        GSYVideoView player = instance().mCurrentPlayer;
        if (player != null) {
            player.onVideoPause();
        }
    }

    /**
     * Stops the current player, which goes back to its normal state, and forgets it.
     */
    public static void releaseAllVideos() {
        GSYVideoManager manager = instance();
        GSYVideoView player = manager.mCurrentPlayer;
        manager.mCurrentPlayer = null;
        if (player != null) {
            player.releaseVideo();
        }
    }
}
