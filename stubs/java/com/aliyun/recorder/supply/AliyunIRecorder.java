// Stand-in for the Aliyun/Qupai short-video SDK, written for this app: the recorder interface,
// implemented by the stand-in in com.aliyun.recorder (see AliyunRecorderCreator).
package com.aliyun.recorder.supply;

import android.view.SurfaceView;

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

/**
 * Camera recorder with preview, effects and clip recording.
 */
public interface AliyunIRecorder {

    void setDisplayView(SurfaceView view);

    void setOnFrameCallback(OnFrameCallBack callBack);

    void setOnTextureIdCallback(OnTextureIdCallBack callBack);

    void setRecordCallback(RecordCallback callback);

    AliyunIClipManager getClipManager();

    void setMediaInfo(MediaInfo mediaInfo);

    void startPreview();

    void stopPreview();

    void setOutputPath(String path);

    void startRecording();

    void stopRecording();

    void cancelRecording();

    void finishRecording();

    void destroy();

    /** Number of cameras on the device. */
    int getCameraCount();

    void setCamera(CameraType cameraType);

    /** Switches between back and front camera and returns the CameraType.getType() now in use. */
    int switchCamera();

    void setGop(int gop);

    void setRecordRotation(int rotation);

    void setRotation(int rotation);

    void setVideoBitrate(int bitrate);

    void setVideoQuality(VideoQuality quality);

    /** Background music: file, start and duration in milliseconds; a null path removes it. */
    void setMusic(String path, long startTime, long duration);

    void applyFilter(EffectFilter filter);

    void addImage(EffectImage image);

    void removeImage(EffectImage image);

    void addPaster(EffectPaster paster, float x, float y, float width, float height, float rotation, boolean mirror);

    void removePaster(EffectPaster paster);

    void setEffectView(float x, float y, float width, float height, EffectBase effect);

    void setBeautyLevel(int level);

    void setBeautyStatus(boolean on);

    void setLight(FlashType flashType);

    void setZoom(float zoom);

    void setFocus(float x, float y);

    void setFocusMode(int mode);

    void setExposureCompensationRatio(float ratio);
}
