package com.ralleno.squaredance.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * Image loading with Glide 3. The URL is loaded as given: callers that hold a bare path join it to
 * MyConstants.IMGHOST themselves. Loads are not cross-faded, so round avatar views
 * (CircleImageView) show the picture too.
 */
public class GlideUtils {

    /** Corner radius of the rounded pictures, in dp. */
    private static final int CORNER_RADIUS_DP = 5;

    private GlideUtils() {
    }

    public static void getUrlintoImagView(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).dontAnimate().into(imageView);
    }

    /**
     * Same, on the application context.
     */
    public static void getUrlintoImagView(String url, ImageView imageView) {
        getUrlintoImagView(Utils.getContext(), url, imageView);
    }

    /**
     * Fills the view, cropping the middle of the picture (covers and grid pictures).
     */
    public static void getUrlSquareintoImagView(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).centerCrop().dontAnimate().into(imageView);
    }

    /**
     * Centre-cropped with rounded corners (goods and gift pictures).
     */
    public static void getUrlintoConnerImagView(Context context, String url, ImageView imageView) {
        int radius = DensityUtil.dip2px(context, CORNER_RADIUS_DP);
        Glide.with(context).load(url)
                .transform(new CenterCrop(context), new RoundCornerTransformation(context, radius))
                .dontAnimate().into(imageView);
    }

    /**
     * Decodes the picture as a plain bitmap before it is set, as custom avatar views need.
     */
    public static void getUrlImg2Bitmap(String url, ImageView imageView) {
        Glide.with(Utils.getContext()).load(url).asBitmap().dontAnimate().into(imageView);
    }

    /**
     * Clips a bitmap to a rounded rectangle.
     */
    private static class RoundCornerTransformation extends BitmapTransformation {

        private final int mRadius;

        RoundCornerTransformation(Context context, int radius) {
            super(context);
            mRadius = radius;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            int width = toTransform.getWidth();
            int height = toTransform.getHeight();
            Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            canvas.drawRoundRect(new RectF(0, 0, width, height), mRadius, mRadius, paint);
            return result;
        }

        @Override
        public String getId() {
            return "GlideUtils.RoundCorner(" + mRadius + ")";
        }
    }
}
