/*
 * Plays one remote video on its own screen. onCreate inflates the layout, binds the player, sets
 * it up with the fixed address and a title, and starts playback at once. The pause, resume and
 * destroy callbacks keep the player in step with the activity lifecycle.
 */
package com.ralleno.squaredance.ui.activity.home;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.NormalGSYVideoPlayer;

public class TestActivity extends BaseActivity {


    /**
     * Null until ButterKnife.inject runs in onCreate.
     */
    @InjectView(R.id.mPlayer)
    NormalGSYVideoPlayer mPlayer;
    String path="http://cdn.videohost.example/Upload/square/2017-11-15/1510729184_8581.mp4";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        // Binding has to come before setUp below, since mPlayer is only assigned by this
        // injection.
        ButterKnife.inject(this);
        mPlayer.setUp(path, true, "水兵舞蹈");

        mPlayer.startPlayLogic();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPlayer.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPlayer.onVideoResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player resources through the library's static manager once the activity is
        // finished.
        GSYVideoManager.releaseAllVideos();
    }
}
