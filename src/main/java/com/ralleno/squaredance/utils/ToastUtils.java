package com.ralleno.squaredance.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toasts on the application context. Only one toast is on screen at a time: a new one cancels the
 * previous one. Calls from any thread are posted to the main thread.
 */
public class ToastUtils {

    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    private static Toast sToast;
    private static int sGravity = -1;
    private static int sXOffset;
    private static int sYOffset;

    private ToastUtils() {
    }

    /**
     * Position used by every later toast, e.g. Gravity.CENTER, 0, 0.
     */
    public static void setGravity(int gravity, int xOffset, int yOffset) {
        sGravity = gravity;
        sXOffset = xOffset;
        sYOffset = yOffset;
    }

    public static void showShort(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showShort(int resId) {
        show(Utils.getContext().getResources().getText(resId), Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    private static void show(final CharSequence text, final int duration) {
        // A null text (a missing server message) shows nothing rather than "null".
        if (text == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(text, duration);
        } else {
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    showNow(text, duration);
                }
            });
        }
    }

    private static void showNow(CharSequence text, int duration) {
        if (sToast != null) {
            sToast.cancel();
        }
        Context context = Utils.getContext();
        sToast = Toast.makeText(context, text, duration);
        if (sGravity != -1) {
            sToast.setGravity(sGravity, sXOffset, sYOffset);
        }
        sToast.show();
    }
}
