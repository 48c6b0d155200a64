// Stand-in for the Aliyun/Qupai short-video SDK, written for this app. An animated paster (a GIF file)
// laid over the preview. The stand-in recorder only keeps it.
package com.aliyun.struct.effect;

/**
 * Animated overlay, from a file path. isTrack makes it follow the timeline.
 */
public class EffectPaster extends EffectBase {

    public boolean isTrack;

    public EffectPaster(String path) {
        super(path);
    }
}
