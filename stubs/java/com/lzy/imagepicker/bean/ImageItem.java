// Stand-in for ImagePicker (customised 0.6.x), written for this app: one picked or previewed
// image. Two items are equal when their paths are.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    private static final long serialVersionUID = 1L;

    /** File path of a device image, or the address the app's ImageLoader loads. */
    public String path;

    public ImageItem() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ImageItem)) {
            return false;
        }
        String otherPath = ((ImageItem) o).path;
        return path == null ? otherPath == null : path.equals(otherPath);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
