// Stand-in for the Aliyun/Qupai short-video SDK's toast helper, written for this app: shows a
// short Toast.
package com.aliyun.common.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts from a string resource or a text.
 */
public class ToastUtil {

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
