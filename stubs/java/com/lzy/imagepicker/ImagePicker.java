// Stand-in for ImagePicker (customised 0.6.x), written for this app: the picker's settings
// (image loader, camera tile, selection limit, crop settings) and the extras and result codes of
// its screens, ImageGridActivity and ImagePreviewDelActivity. This stand-in does not crop: the
// crop settings are kept but not applied.
package com.lzy.imagepicker;

import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.imagepicker.view.CropImageView;

public class ImagePicker {
    /** Picked images, an ArrayList of ImageItem, returned by ImageGridActivity. */
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    /** Position of the image the preview opens at. */
    public static final String EXTRA_SELECTED_IMAGE_POSITION = "selected_image_position";
    /** Images of the preview, an ArrayList of ImageItem; also the preview's result. */
    public static final String EXTRA_IMAGE_ITEMS = "extra_image_items";
    /** The preview's images come from EXTRA_IMAGE_ITEMS. */
    public static final String EXTRA_FROM_ITEMS = "extra_from_items";

    /** Result code of ImageGridActivity when images were picked. */
    public static final int RESULT_CODE_ITEMS = 1004;
    /** Result code of ImagePreviewDelActivity when it closes. */
    public static final int RESULT_CODE_BACK = 1005;

    private static ImagePicker sInstance;

    private ImageLoader mImageLoader;
    private boolean mShowCamera = true;
    private int mSelectLimit = 9;
    private boolean mCrop;
    private boolean mSaveRectangle;
    private CropImageView.Style mStyle = CropImageView.Style.RECTANGLE;
    private int mFocusWidth;
    private int mFocusHeight;
    private int mOutPutX;
    private int mOutPutY;

    private ImagePicker() {
    }

    public static synchronized ImagePicker getInstance() {
        if (sInstance == null) {
            sInstance = new ImagePicker();
        }
        return sInstance;
    }

    public ImageLoader getImageLoader() {
        return mImageLoader;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
    }

    public boolean isShowCamera() {
        return mShowCamera;
    }

    /**
     * Whether the image grid starts with a tile that takes a photo.
     */
    public void setShowCamera(boolean showCamera) {
        mShowCamera = showCamera;
    }

    public int getSelectLimit() {
        return mSelectLimit;
    }

    /**
     * How many images the grid lets the user pick.
     */
    public void setSelectLimit(int selectLimit) {
        mSelectLimit = selectLimit;
    }

    public void setCrop(boolean crop) {
        mCrop = crop;
    }

    public void setSaveRectangle(boolean saveRectangle) {
        mSaveRectangle = saveRectangle;
    }

    public void setStyle(CropImageView.Style style) {
        mStyle = style;
    }

    public void setFocusWidth(int focusWidth) {
        mFocusWidth = focusWidth;
    }

    public void setFocusHeight(int focusHeight) {
        mFocusHeight = focusHeight;
    }

    public void setOutPutX(int outPutX) {
        mOutPutX = outPutX;
    }

    public void setOutPutY(int outPutY) {
        mOutPutY = outPutY;
    }
}
