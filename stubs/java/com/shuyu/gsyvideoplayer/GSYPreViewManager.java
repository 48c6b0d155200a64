// Stand-in for GSYVideoPlayer 4.1.3, written for this app: the manager of the seek-preview
// player. This stand-in opens no preview player, so releasing has nothing to free.
package com.shuyu.gsyvideoplayer;

public class GSYPreViewManager {
    private static GSYPreViewManager sInstance;

    private GSYPreViewManager() {
    }

    public static synchronized GSYPreViewManager instance() {
        if (sInstance == null) {
            sInstance = new GSYPreViewManager();
        }
        return sInstance;
    }

    /**
     * Releases the preview player; there is none in this stand-in.
     */
    public void releaseMediaPlayer() {
    }
}
