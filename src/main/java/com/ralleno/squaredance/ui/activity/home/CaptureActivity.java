package com.ralleno.squaredance.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.activity.MemberActivateActivity;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.activity.login.LoginConfirmActivity;
import com.ralleno.squaredance.ui.activity.mine.danceteam.TeamHomeActivity;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.ralleno.squaredance.utils.StringUtils;
import com.ralleno.squaredance.utils.ToastUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.EnumMap;
import java.util.Map;

import cameraframes.CameraFrameSource;

/**
 * 扫一扫: reads camera preview frames, decodes a QR code from them off the main thread, and opens
 * the screen the code belongs to. The "REQURST_FOR_CODE" extra tells what the caller scans for:
 * "2" (home) takes a login code (text holding "/x/", to LoginConfirmActivity), a team code or
 * else a member-card number (to MemberActivateActivity); "3" (team search) takes only a team code
 * (team id + "-TBteamID", to TeamHomeActivity, which has the join button). Subclasses change only
 * what a decoded text leads to (handleDecode).
 */
public class CaptureActivity extends BaseActivity {

    public static final String REQURST_FOR_CODE = "REQURST_FOR_CODE";
    /** REQURST_FOR_CODE of the team search: only team codes are taken. */
    public static final String FOR_TEAM = "3";
    /** Suffix of the team codes that the team pages draw (TeamHomeActivity, DanceActivity ...). */
    private static final String TEAM_QR_CONTENT = "-TBteamID";
    /** Marks a scan-to-login code; LoginConfirmActivity takes the part after it as the token. */
    private static final String LOGIN_QR_MARK = "/x/";
    /** Pause before scanning again after a code that led nowhere, so it is not read at once again. */
    protected static final long RESCAN_DELAY = 1500;

    protected Context mContext = this;
    ActionBarLayout mActionBar;
    FrameLayout mFlPreview;
    TextView mTvHint;
    protected String mRequestForCode;

    private CameraFrameSource mCamera;
    private HandlerThread mDecodeThread;
    /** Runs decodes on mDecodeThread; null while not scanning. */
    private volatile Handler mDecodeHandler;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /** True from onResume to onPause; decode results arriving after that are dropped. */
    private boolean mScanning;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        mActionBar = (ActionBarLayout) findViewById(R.id.mActionBar);
        mFlPreview = (FrameLayout) findViewById(R.id.fl_capture_preview);
        mTvHint = (TextView) findViewById(R.id.tv_capture_hint);
        mRequestForCode = getIntent().getStringExtra(REQURST_FOR_CODE);
        mActionBar.setOnlyLeftActionBarLayout(this, getString(R.string.home_scan), "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        startScan();
    }

    @Override
    protected void onPause() {
        stopScan();
        super.onPause();
    }

    private void startScan() {
        mCamera = CameraFrameSource.open();
        mCamera.startPreview();
        mDecodeThread = new HandlerThread("capture-decode");
        mDecodeThread.start();
        mDecodeHandler = new Handler(mDecodeThread.getLooper());
        mScanning = true;
        mFlPreview.setKeepScreenOn(true);
        mTvHint.setText(R.string.scan_hint);
        requestFrame();
    }

    private void stopScan() {
        mScanning = false;
        mDecodeHandler = null;
        mMainHandler.removeCallbacksAndMessages(null);
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        if (mDecodeThread != null) {
            mDecodeThread.quit();
            mDecodeThread = null;
        }
        mFlPreview.setKeepScreenOn(false);
    }

    /** Asks the camera for the next frame; each frame is decoded before the next one is asked for. */
    private void requestFrame() {
        if (mScanning && mCamera != null) {
            mCamera.requestPreviewFrame(mPreviewCallback);
        }
    }

    /**
     * Called on whatever thread the camera delivers on: hands the frame to the decode thread, whose
     * answer comes back to the main thread.
     */
    private final CameraFrameSource.PreviewCallback mPreviewCallback = new CameraFrameSource.PreviewCallback() {
        @Override
        public void onPreviewFrame(final byte[] data, final int width, final int height) {
            Handler decodeHandler = mDecodeHandler;
            if (decodeHandler == null) {
                return;
            }
            decodeHandler.post(new Runnable() {
                @Override
                public void run() {
                    final String text = decodeFrame(data, width, height);
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!mScanning) {
                                return;
                            }
                            if (text == null) {
                                requestFrame();
                            } else {
                                vibrate();
                                handleDecode(text);
                            }
                        }
                    });
                }
            });
        }
    };

    /**
     * Finds a QR code in a preview frame (NV21, or luminance bytes only) and returns its text, or
     * null when the frame holds none that can be read.
     */
    public static String decodeFrame(byte[] data, int width, int height) {
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0,
                width, height, false);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            Result result = new QRCodeReader().decode(bitmap, hints);
            return result.getText();
        } catch (ReaderException e) {
            return null;
        }
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(200);
        }
    }

    /**
     * Opens the screen a decoded text belongs to and closes the scanner. From team search, a text
     * that is no team code is shown as a toast and scanning goes on.
     */
    protected void handleDecode(String text) {
        String teamId = null;
        if (text.endsWith(TEAM_QR_CONTENT)) {
            teamId = text.substring(0, text.length() - TEAM_QR_CONTENT.length());
        }
        if (!StringUtils.isEmpty(teamId)) {
            Intent intent = new Intent(mContext, TeamHomeActivity.class);
            intent.putExtra("TEAM_ID", teamId);
            startActivity(intent);
            finish();
        } else if (FOR_TEAM.equals(mRequestForCode)) {
            ToastUtils.showShort(getString(R.string.scan_not_team_code));
            rescanLater();
        } else if (text.contains(LOGIN_QR_MARK)) {
            Intent intent = new Intent(mContext, LoginConfirmActivity.class);
            intent.putExtra("tokenid", text);
            startActivity(intent);
            finish();
        } else {
            // Any other code is a member-card number; the activation screen looks it up.
            Intent intent = new Intent(mContext, MemberActivateActivity.class);
            intent.putExtra("TEAM_ID", text);
            startActivity(intent);
            finish();
        }
    }

    /** Goes on scanning after RESCAN_DELAY, for a subclass whose code led nowhere. */
    protected void rescanLater() {
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestFrame();
            }
        }, RESCAN_DELAY);
    }
}
