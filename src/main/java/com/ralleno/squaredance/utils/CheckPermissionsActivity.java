package com.ralleno.squaredance.utils;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import com.ralleno.squaredance.ui.activity.base.BaseActivity;

import java.util.List;

/**
 * Base of the screens that need location, storage, phone state and camera (the splash, team
 * creation). Each time the screen comes to the front the missing permissions are asked for, once
 * per visit. When the user refuses, a dialog offers the app's settings page.
 */
public class CheckPermissionsActivity extends BaseActivity {

    private static final int PERMISSION_REQUEST_CODE = 0x2301;

    /** What these screens use: location for teams nearby, storage for videos and pictures, the
     * phone state for the device id, and the camera for avatars. */
    private static final String[] NEEDED_PERMISSIONS = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA
    };

    /**
     * Cleared once the user has answered, so that a refusal is not asked again on every resume.
     */
    private boolean mNeedCheck = true;

    @Override
    protected void onResume() {
        super.onResume();
        if (mNeedCheck) {
            List<String> denied = new PermissionsChecker(this).findDeniedPermissions(NEEDED_PERMISSIONS);
            if (!denied.isEmpty()) {
                ActivityCompat.requestPermissions(this, denied.toArray(new String[denied.size()]),
                        PERMISSION_REQUEST_CODE);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST_CODE) {
            return;
        }
        mNeedCheck = false;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                showMissingPermissionDialog();
                return;
            }
        }
    }

    private void showMissingPermissionDialog() {
        if (isFinishing()) {
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("当前应用缺少必要权限，部分功能无法使用。请点击\"设置\"-\"权限\"打开所需权限。")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        APPCommonUtils.getAppDetailSettingIntent(CheckPermissionsActivity.this);
                    }
                })
                .setCancelable(false)
                .show();
    }
}
