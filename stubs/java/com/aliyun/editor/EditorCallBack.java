// Stand-in for the Aliyun/Qupai short-video SDK, written for this app: the editor's playback
// callback. The stand-in editor plays nothing, so it never calls it.
package com.aliyun.editor;

/**
 * Editor playback events.
 */
public interface EditorCallBack {

    /** Lets the app draw on a frame; returns the texture to show. */
    int onCustomRender(int textureId, int width, int height);

    void onPlayProgress(long currentPlayTime, long currentStreamPlayTime);

    void onError(int errorCode);

    void onEnd(int state);
}
