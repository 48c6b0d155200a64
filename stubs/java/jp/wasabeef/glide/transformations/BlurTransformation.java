// Stand-in for glide-transformations' BlurTransformation (the Glide 3 line), written for this
// app: a Glide 3.7 transformation that shrinks the bitmap by the sampling factor and blurs it
// with a box blur of the given radius, written by hand on the pixel array.
package jp.wasabeef.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class BlurTransformation extends BitmapTransformation {
    private final int mRadius;
    private final int mSampling;

    public BlurTransformation(Context context, int radius, int sampling) {
        super(context);
        mRadius = radius;
        mSampling = Math.max(sampling, 1);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = Math.max(toTransform.getWidth() / mSampling, 1);
        int height = Math.max(toTransform.getHeight() / mSampling, 1);
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        bitmap.eraseColor(Color.TRANSPARENT);

        Canvas canvas = new Canvas(bitmap);
        canvas.scale((float) width / toTransform.getWidth(), (float) height / toTransform.getHeight());
        canvas.drawBitmap(toTransform, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));

        // This stub blurs with a two-pass box blur, so each pixel becomes the plain mean of
        // radius*2+1 neighbours per pass; the library blurs with RenderScript and falls back to
        // its own stack blur, so results look different.
        if (mRadius > 0) {
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            int[] temp = new int[pixels.length];
            for (int y = 0; y < height; y++) {
                blurLine(pixels, temp, y * width, 1, width, mRadius);
            }
            for (int x = 0; x < width; x++) {
                blurLine(temp, pixels, x, width, height, mRadius);
            }
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        }
        return bitmap;
    }

    /**
     * Averages each pixel of one row or column with the radius pixels on either side, edges
     * repeated. The line is length pixels from start, step apart.
     */
    private static void blurLine(int[] src, int[] dst, int start, int step, int length, int radius) {
        int window = radius * 2 + 1;
        int sumA = 0;
        int sumR = 0;
        int sumG = 0;
        int sumB = 0;
        for (int i = -radius; i <= radius; i++) {
            int pixel = src[start + clamp(i, length) * step];
            sumA += pixel >>> 24;
            sumR += (pixel >> 16) & 0xff;
            sumG += (pixel >> 8) & 0xff;
            sumB += pixel & 0xff;
        }
        for (int i = 0; i < length; i++) {
            dst[start + i * step] = ((sumA / window) << 24) | ((sumR / window) << 16)
                    | ((sumG / window) << 8) | (sumB / window);
            int out = src[start + clamp(i - radius, length) * step];
            int in = src[start + clamp(i + radius + 1, length) * step];
            sumA += (in >>> 24) - (out >>> 24);
            sumR += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
            sumG += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
            sumB += (in & 0xff) - (out & 0xff);
        }
    }

    private static int clamp(int index, int length) {
        return index < 0 ? 0 : (index >= length ? length - 1 : index);
    }

    @Override
    public String getId() {
        return "BlurTransformation(radius=" + mRadius + ", sampling=" + mSampling + ")";
    }
}
