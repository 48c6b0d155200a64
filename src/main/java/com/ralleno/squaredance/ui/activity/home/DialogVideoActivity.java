/*
 * Plays a gift video and shows a congratulation naming the gift. onCreate reads the video path and
 * gift name from the launching intent, joins the path to MyConstants.VieDioHOST and starts
 * playback at once. The close area finishes the activity. The player follows the activity's
 * lifecycle: it is paused in onPause, resumed in onResume, and all players are released in
 * onDestroy.
 */
package com.ralleno.squaredance.ui.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.R;
import com.shuyu.gsyvideoplayer.GSYPreViewManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/*
* 展示活动赠送礼品的视频
* */
public class DialogVideoActivity extends Activity {

    @InjectView(R.id.rl_recharge_delete)
    RelativeLayout rlRechargeDelete;
    @InjectView(R.id.mStandardVideo)
    StandardGSYVideoPlayer mStandardVideo;
    @InjectView(R.id.tv_gift)
    TextView tvGift;
    private String videoUrl;
    private String giftname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_video);
        ButterKnife.inject(this);
        Intent intent = getIntent();
        // Both extras may be absent. String concatenation then writes the text "null" into the URL
        // or the message.
        videoUrl = intent.getStringExtra("videoUrl");
        giftname = intent.getStringExtra("giftname");
        tvGift.setText("恭喜您获得了" + giftname + "!");
        // videoUrl is taken as a path relative to MyConstants.VieDioHOST, since the two are simply
        // concatenated.
        mStandardVideo.setUp(MyConstants.VieDioHOST + videoUrl, true, null, "");
        // Playback starts without waiting for a tap on the player.
        mStandardVideo.startPlayLogic();
        rlRechargeDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing here keeps the video from playing on while the screen is hidden, and onResume
        // continues it.
        mStandardVideo.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mStandardVideo.onVideoResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player manager is shared, so releasing all videos and the preview player frees them
        // for the next screen that plays one.
        GSYVideoManager.releaseAllVideos();
        GSYPreViewManager.instance().releaseMediaPlayer();
    }
}
