/*
 * Plays a local video file whose path arrives in the "VID" intent extra, using the UploadVidio
 * player bound by ButterKnife. onCreate inflates the layout and injects the views before calling
 * setPlay, because setPlay configures mIjkPlayer and attaches its callbacks. Only after that is
 * the file URL handed to the player and playback started. Rotation through mOrientationUtils stays
 * off until the player reports onPrepared, and both the lock button and leaving fullscreen feed
 * back into it. Pause, resume and destroy are forwarded to the player and to the shared GSY
 * managers.
 */
package com.ralleno.squaredance.ui.activity.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.custom.UploadVidio;
import com.ralleno.squaredance.utils.StringUtils;
import com.shuyu.gsyvideoplayer.GSYPreViewManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

/**
 *
 * @TODO 本地视频播放页面
 */
public class DownloadPlayActivity extends BaseActivity {

    /**
     * Created in setPlay. Its enabled flag controls whether rotation may follow the device, and
     * onPrepared and the lock button switch it.
     */
    private OrientationUtils mOrientationUtils;
    @InjectView(R.id.mIjkPlayer)
    UploadVidio mIjkPlayer;
    private Context mContext = this;
    /**
     * Set to true once the player reports onPrepared.
     */
    private boolean isPlay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_play);
        // Must run before setPlay, which dereferences mIjkPlayer.
        ButterKnife.inject(this);
        setPlay();
        //设置播放链接
        String arg = "file://" + getIntent().getStringExtra("VID");
        if (!StringUtils.isEmpty(arg)) {
            // The source must be set before startPlayLogic starts playback.
            mIjkPlayer.setUp(arg, false, null, "");
            mIjkPlayer.startPlayLogic();
        }

    }

    /**
     * 设置播放器
     */
    private void setPlay() {
        mOrientationUtils = new OrientationUtils(this, mIjkPlayer);
        // Starts disabled; the prepared callback switches it on.
        mOrientationUtils.setEnable(false);
        mIjkPlayer.setIsTouchWiget(true);
        mIjkPlayer.setRotateViewAuto(false);
        mIjkPlayer.setLockLand(false);
        mIjkPlayer.setAutoFullWithSize(true);
        mIjkPlayer.setShowFullAnimation(false);
        mIjkPlayer.setNeedLockFull(true);
        mIjkPlayer.setAutoFullWithSize(true);
        // The fullscreen button may be null, so the click handler is attached only when one
        // exists.
        if (mIjkPlayer.getFullscreenButton() != null) {
            mIjkPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //直接横屏
                    mIjkPlayer.startWindowFullscreen(mContext, true, true);
                }
            });
        }

        //使用播放回调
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
                // Leaving fullscreen asks the orientation helper to go back to the portrait
                // layout.
                super.onQuitFullscreen(url, objects);
                if (mOrientationUtils != null) {
                    mOrientationUtils.backToProtVideo();
                }
            }
        });
        // Locking the player disables rotation and unlocking enables it again, so lock = true maps
        // to setEnable(false).
        mIjkPlayer.setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                if (mOrientationUtils != null) {
                    mOrientationUtils.setEnable(!lock);
                }
            }

        });
    }

    @Override
    protected void onDestroy() {
        // Releases the players held by the shared GSY managers and the orientation listener, then
        // lets the base class finish destruction.
        GSYVideoManager.releaseAllVideos();
        GSYPreViewManager.instance().releaseMediaPlayer();
        if (mOrientationUtils != null) {
            mOrientationUtils.releaseListener();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Playback is paused before the base class pauses the activity.
        mIjkPlayer.onVideoPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Playback resumes before the base class resumes, so the video follows the visible
        // lifecycle.
        mIjkPlayer.onVideoResume();
        super.onResume();
    }

}
