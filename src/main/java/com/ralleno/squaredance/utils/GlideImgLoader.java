package com.ralleno.squaredance.utils;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

/**
 * The image picker's loader, on Glide 3. Paths are local files, or web addresses for pictures the
 * picker previews from the server.
 */
public class GlideImgLoader implements ImageLoader {

    /**
     * Grid thumbnail: the middle of the picture, decoded at about width by height.
     */
    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        request(activity, path, width, height).centerCrop().into(imageView);
    }

    /**
     * Preview: the whole picture, at most width by height.
     */
    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        request(activity, path, width, height).fitCenter().into(imageView);
    }

    @Override
    public void clearMemoryCache() {
        Glide.get(Utils.getContext()).clearMemory();
    }

    private static DrawableRequestBuilder<Uri> request(Activity activity, String path, int width, int height) {
        DrawableRequestBuilder<Uri> builder = Glide.with(activity).load(toUri(path))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // A size of 0 (not measured yet) lets Glide use the view's own size.
        if (width > 0 && height > 0) {
            builder = builder.override(width, height);
        }
        return builder;
    }

    private static Uri toUri(String path) {
        if (path != null && (path.startsWith("http://") || path.startsWith("https://"))) {
            return Uri.parse(path);
        }
        return Uri.fromFile(new File(path == null ? "" : path));
    }
}
