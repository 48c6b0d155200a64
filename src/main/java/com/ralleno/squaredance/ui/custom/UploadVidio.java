package com.ralleno.squaredance.ui.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The app's standard video player: the player screens and the video posts of the lists use it
 * with its title, start, full-screen and lock controls. The (Context, Boolean) constructor makes
 * its full-screen copy.
 */
public class UploadVidio extends StandardGSYVideoPlayer {

    public UploadVidio(Context context) {
        super(context);
    }

    public UploadVidio(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UploadVidio(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }
}
