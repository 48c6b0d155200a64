// Stand-in for ImagePicker (customised 0.6.x), written for this app: how the picker's screens
// load images into ImageViews. The app gives its own implementation to ImagePicker.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {

    /**
     * Loads a grid thumbnail of about width by height pixels.
     */
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    /**
     * Loads an image for the full-screen preview, at most width by height pixels.
     */
    void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
