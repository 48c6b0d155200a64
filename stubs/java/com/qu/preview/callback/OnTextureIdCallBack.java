// Stand-in for the Aliyun/Qupai short-video SDK, written for this app. Texture hook of the
// preview renderer; the stand-in recorder renders nothing, so it is kept but never called.
package com.qu.preview.callback;

/**
 * Lets the app process each preview texture; each method returns the texture to draw.
 */
public interface OnTextureIdCallBack {

    int onTextureIdBack(int textureId, int width, int height, float[] matrix);

    int onScaledIdBack(int textureId, int width, int height, float[] matrix);
}
