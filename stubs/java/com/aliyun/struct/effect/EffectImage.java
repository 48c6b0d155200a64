// Stand-in for the Aliyun/Qupai short-video SDK, written for this app. A still image laid over the
// preview; position and size are fractions of the frame. The stand-in recorder only keeps it.
package com.aliyun.struct.effect;

import android.graphics.Bitmap;

/**
 * Still overlay image.
 */
public class EffectImage extends EffectBase {

    public float x;
    public float y;
    public float width;
    public float height;

    private Bitmap mBitmap;

    public EffectImage(Bitmap bitmap) {
        super(null);
        mBitmap = bitmap;
    }
}
