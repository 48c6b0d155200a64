// Stand-in for the Aliyun/Qupai short-video SDK, written for this app. Common type of the effects the
// recorder can place over its preview (EffectImage, EffectPaster), so that setEffectView takes
// either.
package com.aliyun.struct.effect;

/**
 * An effect, optionally backed by a file or folder.
 */
public class EffectBase {

    private String mPath;

    public EffectBase(String path) {
        mPath = path;
    }

    public String getPath() {
        return mPath;
    }
}
