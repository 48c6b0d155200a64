package com.ralleno.squaredance.ui.test;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Lets a screen draw under the status bar. The screens then put a spacer of
 * APPCommonUtils.getStatusBarHeight at their top.
 */
public class StatusBarUtil {

    /** Colour of the bar when its background is kept: black at 20% opacity. */
    private static final int TRANSLUCENT_COLOR = 0x33000000;

    private StatusBarUtil() {
    }

    /**
     * Lays the content out behind the status bar. With hideStatusBarBackground the bar is fully
     * transparent; without it the bar keeps a light dark tint so white icons stay readable. Before
     * Android 5.0 the system's translucent status flag is used.
     */
    public static void translucentStatusBar(Activity activity, boolean hideStatusBarBackground) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(hideStatusBarBackground ? Color.TRANSPARENT : TRANSLUCENT_COLOR);
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
