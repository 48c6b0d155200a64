package com.ralleno.squaredance.utils;

import android.content.Context;

/**
 * dp to pixel conversion for the current screen.
 */
public class DensityUtil {

    private DensityUtil() {
    }

    /**
     * Rounded to the nearest pixel: 120dp at density 2.0 gives 240.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
