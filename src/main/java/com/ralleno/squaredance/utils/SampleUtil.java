package com.ralleno.squaredance.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Pictures of views (title overlays, share cards) and saving them to external storage.
 */
public class SampleUtil {

    /** Folder on external storage that saved pictures go to. */
    private static final String FOLDER = "dance";

    private SampleUtil() {
    }

    /**
     * Draws the view as it is laid out now into a new bitmap of its size.
     */
    public static Bitmap createViewBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * A picture of what the view shows now, e.g. the share card with its QR code. A view that has
     * not been laid out yet is measured and laid out at its wrap-content size first.
     */
    public static Bitmap getCacheBitmapFromView(View view) {
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(spec, spec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        return createViewBitmap(view);
    }

    /**
     * Saves the bitmap as PNG to "&lt;external storage&gt;/dance/&lt;name&gt;.png" (the video title
     * step rebuilds that same path) and tells the media scanner, so it shows in the gallery. A
     * failure is only logged and toasted.
     */
    public static void saveBitmapToSdCard(Context context, Bitmap bitmap, String name) {
        File dir = new File(Environment.getExternalStorageDirectory(), FOLDER);
        if (!dir.exists() && !dir.mkdirs()) {
            ToastUtils.showShort("保存失败");
            return;
        }
        File file = new File(dir, name + ".png");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.showShort("保存失败");
            return;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }
}
