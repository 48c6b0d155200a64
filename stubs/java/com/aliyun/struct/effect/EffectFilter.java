// Stand-in for the Aliyun/Qupai short-video SDK, written for this app. A colour filter, given as its
// resource folder (the app's filters live in cache/AliyunDemo/filter/<name>, with an icon.png);
// a null path means no filter. The stand-in recorder keeps the filter but draws nothing.
package com.aliyun.struct.effect;

import java.io.File;

/**
 * A filter folder and its display name (the folder's name).
 */
public class EffectFilter extends EffectBase {

    public EffectFilter(String path) {
        super(path);
    }

    /**
     * The folder's name, or null for the "no filter" entry.
     */
    public String getName() {
        if (getPath() == null) {
            return null;
        }
        return new File(getPath()).getName();
    }
}
