package com.ralleno.squaredance.utils;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;

/**
 * Screen adaptation: the layouts are designed for a screen 360dp wide (640dp high). The density
 * of the app and of each activity is set so that the screen is exactly that many dp wide, so a
 * layout looks the same on every phone. A screen that passes "height" to setOrientation is fitted
 * to the design height instead.
 */
public class Density {

    private static final float DESIGN_WIDTH_DP = 360f;
    private static final float DESIGN_HEIGHT_DP = 640f;

    private static float sAppDensity;
    private static float sAppScaledDensity;
    private static DisplayMetrics sAppDisplayMetrics;

    private Density() {
    }

    /**
     * Called once from Application.onCreate: remembers the system density, follows font-size
     * changes, and fits every activity to the design width when it is created.
     */
    public static void setDensity(final Application application) {
        sAppDisplayMetrics = application.getResources().getDisplayMetrics();
        if (sAppDensity == 0) {
            sAppDensity = sAppDisplayMetrics.density;
            sAppScaledDensity = sAppDisplayMetrics.scaledDensity;
            application.registerComponentCallbacks(new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    // The user changed the font size: keep the new font scale.
                    if (newConfig != null && newConfig.fontScale > 0) {
                        sAppScaledDensity = application.getResources().getDisplayMetrics().scaledDensity;
                    }
                }

                @Override
                public void onLowMemory() {
                }
            });
        }
        apply(sAppDisplayMetrics, false);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                setOrientation(activity, "width");
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * Fits the activity to the design height for "height", to the design width otherwise. Does
     * nothing before setDensity has run.
     */
    public static void setOrientation(Activity activity, String orientation) {
        if (sAppDisplayMetrics == null) {
            return;
        }
        apply(activity.getResources().getDisplayMetrics(), "height".equals(orientation));
    }

    private static void apply(DisplayMetrics target, boolean byHeight) {
        float targetDensity = byHeight
                ? sAppDisplayMetrics.heightPixels / DESIGN_HEIGHT_DP
                : sAppDisplayMetrics.widthPixels / DESIGN_WIDTH_DP;
        if (targetDensity <= 0) {
            return;
        }
        float targetScaledDensity = targetDensity * (sAppScaledDensity / sAppDensity);
        target.density = targetDensity;
        target.scaledDensity = targetScaledDensity;
        target.densityDpi = (int) (160 * targetDensity);
    }
}
