// Stand-in for MagicIndicator 1.6.0, written for this app: the dp to pixel helper.
package net.lucode.hackware.magicindicator.buildins;

import android.content.Context;

public final class UIUtil {

    private UIUtil() {
    }

    /**
     * Converts dp to whole pixels for the screen density, rounded to nearest.
     */
    public static int dip2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5);
    }
}
