package com.ralleno.squaredance.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralleno.squaredance.model.server.OnBimapDataCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Picture taking for avatars and ID cards. The request codes match the screens' onActivityResult:
 * 0 a gallery pick, 1 a camera shot written to face.jpg at the root of external storage, 2 the crop.
 */
public class GetPictureUtil {

    private static final int CHOOSE_PICTURE = 0;
    private static final int TAKE_PICTURE = 1;
    private static final int CROP_SMALL_PICTURE = 2;

    /** Size of the cropped picture, in pixels. */
    private static final int CROP_SIZE = 300;
    /** Name of the camera's output file at the root of external storage. */
    private static final String CAMERA_FILE = "face.jpg";

    private GetPictureUtil() {
    }

    /**
     * Bottom popup over parentView: "拍照" (camera), "从相册选择" (gallery), "取消". The result
     * comes back to the activity's onActivityResult.
     */
    public static void showPopWindows(final Activity activity, View parentView) {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        final PopupWindow popup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        content.addView(item(activity, "拍照", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                takePhoto(activity);
            }
        }));
        content.addView(item(activity, "从相册选择", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                pick.setType("image/*");
                activity.startActivityForResult(pick, CHOOSE_PICTURE);
            }
        }));
        content.addView(item(activity, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        }));
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(true);
        popup.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
    }

    private static TextView item(Activity activity, String text, View.OnClickListener listener) {
        int padding = DensityUtil.dip2px(activity, 14);
        TextView tv = new TextView(activity);
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(padding, padding, padding, padding);
        tv.setOnClickListener(listener);
        return tv;
    }

    private static void takePhoto(Activity activity) {
        if (!SDUtil.hasSDCard()) {
            ToastUtils.showShort("未找到存储卡");
            return;
        }
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = new File(Environment.getExternalStorageDirectory(), CAMERA_FILE);
        camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        activity.startActivityForResult(camera, TAKE_PICTURE);
    }

    /**
     * Starts the system crop of the picture, square, 300 by 300, with the result returned in the
     * intent's "data" extra (read by setImageToView). context must be the activity.
     */
    public static void startPhotoZoom(Context context, Uri uri) {
        if (uri == null) {
            return;
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", CROP_SIZE);
        intent.putExtra("outputY", CROP_SIZE);
        intent.putExtra("return-data", true);
        ((Activity) context).startActivityForResult(intent, CROP_SMALL_PICTURE);
    }

    /**
     * Takes the cropped bitmap from the crop result, hands it to the callback and saves it as a
     * JPEG in the app's cache folder. Returns the file's path, or null when the result holds no
     * picture or it could not be saved.
     */
    public static String setImageToView(Intent data, OnBimapDataCallback callback) {
        Bundle extras = data == null ? null : data.getExtras();
        Bitmap bitmap = extras == null ? null : (Bitmap) extras.getParcelable("data");
        if (bitmap == null) {
            return null;
        }
        if (callback != null) {
            callback.onFetchDoneData(bitmap);
        }
        File file = new File(Utils.getContext().getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
