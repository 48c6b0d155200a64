/*
 * Plays one video in a GSY-based player view, using a fixed host prefix joined with the VID extra
 * from the starting intent. onCreate binds the view, configures it in setPlay, then sets the URL
 * and starts playback. Rotation help from OrientationUtils stays off until the player reports it
 * is prepared, and is switched off again while the screen lock is on. Lifecycle callbacks pause
 * and resume the player, and on destroy they release all players and the orientation listener.
 */
package com.ralleno.squaredance.ui.activity.mine.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.UploadVidio;
import com.ralleno.squaredance.utils.StringUtils;
import com.shuyu.gsyvideoplayer.GSYPreViewManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

public class ClassPlayActivity extends AppCompatActivity {

    private Context mContext = this;

    @InjectView(R.id.mIjkPlayer)
    UploadVidio mIjkPlayer;

    private OrientationUtils mOrientationUtils;
    private boolean isPlay;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_play);
        ButterKnife.inject(this);

        // setPlay must run before setUp so the listeners and fullscreen options are already in
        // place when playback starts.
        setPlay();
        Intent intent = getIntent();
        String vid = intent.getStringExtra("VID");
        String httpStr= MyConstants.VieDioHOST+vid;

        if (!StringUtils.isEmpty(httpStr)){
            mIjkPlayer.setUp(httpStr, false, null, "");
            mIjkPlayer.startPlayLogic();
        }

    }

    /**
     * Builds OrientationUtils around the player with rotation disabled, sets the touch, rotation
     * and fullscreen options, and registers the fullscreen click, playback and lock listeners.
     */
    private void setPlay() {
        //外部辅助的旋转，帮助全屏
        mOrientationUtils = new OrientationUtils(ClassPlayActivity.this, mIjkPlayer);
        //初始化不打开外部的旋转
        mOrientationUtils.setEnable(false);

        mIjkPlayer.setIsTouchWiget(true);
        //关闭自动旋转
        mIjkPlayer.setRotateViewAuto(false);
        mIjkPlayer.setLockLand(false);
        mIjkPlayer.setAutoFullWithSize(true);
        mIjkPlayer.setShowFullAnimation(false);
        mIjkPlayer.setNeedLockFull(true);
        mIjkPlayer.setAutoFullWithSize(true);
        // getFullscreenButton may return null, and in that case no fullscreen click handler is
        // attached.
        if (mIjkPlayer.getFullscreenButton() != null) {
            mIjkPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mIjkPlayer.startWindowFullscreen(mContext, true, true);
                }
            });
        }

        mIjkPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                //开始播放了才能旋转和全屏
                mOrientationUtils.setEnable(true);
                isPlay = true;
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);


            }

            @Override
            public void onClickStartError(String url, Object... objects) {
                super.onClickStartError(url, objects);

            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                // Leaving fullscreen sends the screen back to portrait through OrientationUtils.
                if (mOrientationUtils != null) {
                    mOrientationUtils.backToProtVideo();
                }
            }
        });

        mIjkPlayer.setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                // While the player is locked, automatic rotation is disabled, and unlocking turns
                // it back on.
                if (mOrientationUtils != null) {
                    mOrientationUtils.setEnable(!lock);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases every player held by the video and preview managers before the activity is torn
        // down, then detaches the orientation listener.
        GSYVideoManager.releaseAllVideos();
        GSYPreViewManager.instance().releaseMediaPlayer();

        if (mOrientationUtils != null) {
            mOrientationUtils.releaseListener();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Pausing and resuming the player follow the activity, so playback stops while the
        // activity is in the background.
        mIjkPlayer.onVideoPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mIjkPlayer.onVideoResume();

        super.onResume();
    }
}
