// Stand-in for ImagePicker (customised 0.6.x), written for this app. In the library this is the
// cropping view; the app only uses its crop frame shape, Style.
package com.lzy.imagepicker.view;

public class CropImageView {

    /**
     * Shape of the crop frame.
     */
    public enum Style {
        RECTANGLE, CIRCLE
    }

    private CropImageView() {
    }
}
