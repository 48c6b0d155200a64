// Stand-in for the Aliyun/Qupai short-video SDK, written for this app. There is no camera, GL
// renderer or encoder here: the recorder keeps every setting it is given, times each clip with
// the system clock and reports through the app's callbacks as the SDK would (progress while a
// clip runs, onMaxDuration and onComplete with the clip's real elapsed time, onFinish once
// finishRecording has written the output file). Nothing was filmed, so the output file is a small
// playable placeholder video (PlaceholderVideo) as long as the kept parts together. The preview
// reports openFailed, because no camera is opened.
package com.aliyun.recorder;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceView;

import com.aliyun.common.utils.PlaceholderVideo;
import com.aliyun.recorder.supply.AliyunIClipManager;
import com.aliyun.recorder.supply.AliyunIRecorder;
import com.aliyun.recorder.supply.RecordCallback;
import com.aliyun.struct.common.VideoQuality;
import com.aliyun.struct.effect.EffectBase;
import com.aliyun.struct.effect.EffectFilter;
import com.aliyun.struct.effect.EffectImage;
import com.aliyun.struct.effect.EffectPaster;
import com.aliyun.struct.recorder.CameraType;
import com.aliyun.struct.recorder.FlashType;
import com.aliyun.struct.recorder.MediaInfo;
import com.qu.preview.callback.OnFrameCallBack;
import com.qu.preview.callback.OnTextureIdCallBack;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The recorder handed out by AliyunRecorderCreator. Call it from the main thread, except
 * finishRecording, which may run on any thread. Callbacks that the recorder raises by itself
 * (progress, finish, errors of finishRecording) arrive on the main thread; onComplete arrives on
 * the thread that stopped the clip.
 */
class Recorder implements AliyunIRecorder {

    /** startRecording without an output path. */
    static final int ERROR_NO_OUTPUT_PATH = -1;
    /** finishRecording with no recorded part. */
    static final int ERROR_NO_CLIP = -2;
    /** The output file could not be written. */
    static final int ERROR_WRITE_OUTPUT = -3;

    private static final long PROGRESS_INTERVAL_MS = 100;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final ClipManager mClipManager = new ClipManager();

    private SurfaceView mDisplayView;
    private OnFrameCallBack mFrameCallBack;
    private OnTextureIdCallBack mTextureIdCallBack;
    private volatile RecordCallback mRecordCallback;

    // Settings, kept as given.
    private MediaInfo mMediaInfo;
    private volatile String mOutputPath;
    private CameraType mCameraType = CameraType.BACK;
    private FlashType mFlashType = FlashType.OFF;
    private int mGop;
    private int mRecordRotation;
    private int mRotation;
    private int mBitrate;
    private VideoQuality mVideoQuality;
    private String mMusicPath;
    private long mMusicStart;
    private long mMusicDuration;
    private EffectFilter mFilter;
    private final List<EffectBase> mEffects = new ArrayList<>();
    private int mBeautyLevel;
    private boolean mBeautyOn;
    private float mZoom;
    private float mFocusX;
    private float mFocusY;
    private int mFocusMode;
    private float mExposureRatio;

    private boolean mPreviewing;
    private boolean mRecording;
    private long mClipStart;

    private final Runnable mProgressTick = new Runnable() {
        @Override
        public void run() {
            if (!mRecording) {
                return;
            }
            long elapsed = SystemClock.elapsedRealtime() - mClipStart;
            int max = mClipManager.getMaxDuration();
            RecordCallback callback = mRecordCallback;
            if (max > 0 && mClipManager.getDuration() + elapsed >= max) {
                if (callback != null) {
                    callback.onMaxDuration();
                }
                stopRecording();
                return;
            }
            if (callback != null) {
                callback.onProgress(elapsed);
            }
            mMainHandler.postDelayed(this, PROGRESS_INTERVAL_MS);
        }
    };

    @Override
    public void setDisplayView(SurfaceView view) {
        mDisplayView = view;
    }

    @Override
    public void setOnFrameCallback(OnFrameCallBack callBack) {
        mFrameCallBack = callBack;
    }

    @Override
    public void setOnTextureIdCallback(OnTextureIdCallBack callBack) {
        mTextureIdCallBack = callBack;
    }

    @Override
    public void setRecordCallback(RecordCallback callback) {
        mRecordCallback = callback;
    }

    @Override
    public AliyunIClipManager getClipManager() {
        return mClipManager;
    }

    @Override
    public void setMediaInfo(MediaInfo mediaInfo) {
        mMediaInfo = mediaInfo;
    }

    /**
     * No camera is opened: the frame callback hears openFailed, then the recorder reports that it
     * is ready (it can still time and finish clips).
     */
    @Override
    public void startPreview() {
        if (mPreviewing) {
            return;
        }
        mPreviewing = true;
        if (mFrameCallBack != null) {
            mFrameCallBack.openFailed();
        }
        RecordCallback callback = mRecordCallback;
        if (callback != null) {
            callback.onInitReady();
        }
    }

    @Override
    public void stopPreview() {
        mPreviewing = false;
    }

    @Override
    public void setOutputPath(String path) {
        mOutputPath = path;
    }

    @Override
    public void startRecording() {
        if (mRecording) {
            return;
        }
        if (mOutputPath == null) {
            RecordCallback callback = mRecordCallback;
            if (callback != null) {
                callback.onError(ERROR_NO_OUTPUT_PATH);
            }
            return;
        }
        mRecording = true;
        mClipStart = SystemClock.elapsedRealtime();
        mMainHandler.postDelayed(mProgressTick, PROGRESS_INTERVAL_MS);
    }

    /**
     * Ends the clip: its elapsed time (cut at the maximum duration) is kept as a part and
     * reported through onComplete. A clip of no length is reported as not valid and not kept.
     */
    @Override
    public void stopRecording() {
        if (!mRecording) {
            return;
        }
        mRecording = false;
        mMainHandler.removeCallbacks(mProgressTick);
        long elapsed = SystemClock.elapsedRealtime() - mClipStart;
        int max = mClipManager.getMaxDuration();
        if (max > 0) {
            elapsed = Math.min(elapsed, Math.max(0, max - mClipManager.getDuration()));
        }
        boolean valid = elapsed > 0;
        if (valid) {
            mClipManager.addPart((int) elapsed);
        }
        RecordCallback callback = mRecordCallback;
        if (callback != null) {
            callback.onComplete(valid, elapsed);
        }
    }

    /**
     * Drops the running clip without reporting it.
     */
    @Override
    public void cancelRecording() {
        mRecording = false;
        mMainHandler.removeCallbacks(mProgressTick);
    }

    /**
     * Joins the kept parts into the output file. Nothing was filmed, so the file is the
     * placeholder video, as long as the parts together.
     */
    @Override
    public void finishRecording() {
        final String path = mOutputPath;
        if (mClipManager.getPartCount() == 0 || path == null) {
            postError(ERROR_NO_CLIP);
            return;
        }
        try {
            PlaceholderVideo.write(new File(path), mClipManager.getDuration());
        } catch (IOException e) {
            postError(ERROR_WRITE_OUTPUT);
            return;
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                RecordCallback callback = mRecordCallback;
                if (callback != null) {
                    callback.onFinish(path);
                }
            }
        });
    }

    private void postError(final int errorCode) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                RecordCallback callback = mRecordCallback;
                if (callback != null) {
                    callback.onError(errorCode);
                }
            }
        });
    }

    /**
     * Stops everything; callbacks still pending are dropped.
     */
    @Override
    public void destroy() {
        cancelRecording();
        mPreviewing = false;
        mRecordCallback = null;
        mFrameCallBack = null;
        mTextureIdCallBack = null;
        mDisplayView = null;
    }

    @Override
    public int getCameraCount() {
        return Camera.getNumberOfCameras();
    }

    @Override
    public void setCamera(CameraType cameraType) {
        mCameraType = cameraType;
    }

    /**
     * Switches only when the device has two cameras; returns the type now in use.
     */
    @Override
    public int switchCamera() {
        if (getCameraCount() >= 2) {
            mCameraType = mCameraType == CameraType.BACK ? CameraType.FRONT : CameraType.BACK;
        }
        return mCameraType.getType();
    }

    @Override
    public void setGop(int gop) {
        mGop = gop;
    }

    @Override
    public void setRecordRotation(int rotation) {
        mRecordRotation = rotation;
    }

    @Override
    public void setRotation(int rotation) {
        mRotation = rotation;
    }

    @Override
    public void setVideoBitrate(int bitrate) {
        mBitrate = bitrate;
    }

    @Override
    public void setVideoQuality(VideoQuality quality) {
        mVideoQuality = quality;
    }

    @Override
    public void setMusic(String path, long startTime, long duration) {
        mMusicPath = path;
        mMusicStart = path == null ? 0 : startTime;
        mMusicDuration = path == null ? 0 : duration;
    }

    @Override
    public void applyFilter(EffectFilter filter) {
        mFilter = filter;
    }

    @Override
    public void addImage(EffectImage image) {
        if (image != null && !mEffects.contains(image)) {
            mEffects.add(image);
        }
    }

    @Override
    public void removeImage(EffectImage image) {
        mEffects.remove(image);
    }

    @Override
    public void addPaster(EffectPaster paster, float x, float y, float width, float height, float rotation,
            boolean mirror) {
        if (paster != null && !mEffects.contains(paster)) {
            mEffects.add(paster);
        }
    }

    @Override
    public void removePaster(EffectPaster paster) {
        mEffects.remove(paster);
    }

    /**
     * Would place an added effect in the preview; there is no preview to draw on.
     */
    @Override
    public void setEffectView(float x, float y, float width, float height, EffectBase effect) {
    }

    @Override
    public void setBeautyLevel(int level) {
        mBeautyLevel = level;
    }

    @Override
    public void setBeautyStatus(boolean on) {
        mBeautyOn = on;
    }

    @Override
    public void setLight(FlashType flashType) {
        mFlashType = flashType;
    }

    @Override
    public void setZoom(float zoom) {
        mZoom = zoom;
    }

    @Override
    public void setFocus(float x, float y) {
        mFocusX = x;
        mFocusY = y;
    }

    @Override
    public void setFocusMode(int mode) {
        mFocusMode = mode;
    }

    @Override
    public void setExposureCompensationRatio(float ratio) {
        mExposureRatio = ratio;
    }
}
