package com.ralleno.squaredance.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;

/**
 * Helpers shared by many screens: the like/follow feedback that floats up from a button, text
 * drawables, status bar height and icon colour, counts in 万, the app's settings page.
 */
public class APPCommonUtils {

    private static final String TAG = "APPCommonUtils";
    /** How long the floating feedback rises and fades. */
    private static final long FLOAT_DURATION_MS = 800;
    /** How far it rises, in dp. */
    private static final int FLOAT_RISE_DP = 40;

    private APPCommonUtils() {
    }

    /**
     * Floats the text (e.g. "关注成功!") up from just above the view and fades it out.
     */
    public static void showGoodsText(String text, View anchor) {
        TextView tv = new TextView(anchor.getContext());
        tv.setText(text);
        tv.setTextColor(Color.parseColor("#efa016"));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        floatUp(tv, anchor);
    }

    /**
     * Floats the picture (e.g. the full or empty like heart) up from just above the view and fades
     * it out.
     */
    public static void showGoodsImge(int drawableRes, View anchor) {
        ImageView iv = new ImageView(anchor.getContext());
        iv.setImageResource(drawableRes);
        floatUp(iv, anchor);
    }

    private static void floatUp(final View content, View anchor) {
        // A popup needs the anchor's window; a view that is not on screen gets no feedback.
        if (anchor.getWindowToken() == null) {
            return;
        }
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        content.measure(unspecified, unspecified);
        int width = content.getMeasuredWidth();
        int height = content.getMeasuredHeight();
        int rise = DensityUtil.dip2px(anchor.getContext(), FLOAT_RISE_DP);
        // The popup spans the whole path; the content starts at its bottom and rises to its top.
        FrameLayout root = new FrameLayout(anchor.getContext());
        root.addView(content, new FrameLayout.LayoutParams(width, height, Gravity.TOP));
        final PopupWindow popup = new PopupWindow(root, width, height + rise);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setTouchable(false);
        popup.setClippingEnabled(false);
        content.setTranslationY(rise);
        int[] loc = new int[2];
        anchor.getLocationInWindow(loc);
        int x = loc[0] + (anchor.getWidth() - width) / 2;
        int y = loc[1] - height - rise;
        popup.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(content, "translationY", rise, 0f),
                ObjectAnimator.ofFloat(content, "alpha", 1f, 0f));
        set.setDuration(FLOAT_DURATION_MS);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (popup.isShowing()) {
                    try {
                        popup.dismiss();
                    } catch (IllegalArgumentException ignored) {
                        // The window closed meanwhile.
                    }
                }
            }
        });
        set.start();
    }

    /**
     * Height of the system status bar in pixels (25dp when the system does not say).
     */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            return context.getResources().getDimensionPixelSize(id);
        }
        return DensityUtil.dip2px(context, 25);
    }

    public static void setDrableLeft(TextView textView, int drawableRes, String text) {
        setDrableLeft(textView.getContext(), textView, drawableRes, text);
    }

    /**
     * Puts the drawable left of the text and sets the text; a null text keeps the current one.
     */
    public static void setDrableLeft(Context context, TextView textView, int drawableRes, String text) {
        textView.setCompoundDrawables(bounded(context, drawableRes), null, null, null);
        if (text != null) {
            textView.setText(text);
        }
    }

    /**
     * Puts the drawable right of the text and sets the text; a null text keeps the current one.
     */
    public static void setDrableRight(Context context, TextView textView, int drawableRes, String text) {
        textView.setCompoundDrawables(null, null, bounded(context, drawableRes), null);
        if (text != null) {
            textView.setText(text);
        }
    }

    private static Drawable bounded(Context context, int drawableRes) {
        Drawable d = ContextCompat.getDrawable(context, drawableRes);
        if (d != null) {
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        }
        return d;
    }

    /**
     * Dark (or light) status bar icons on MIUI, through its window extra flag; from Android 6.0
     * also through the standard light-status-bar flag. Elsewhere the MIUI part does nothing.
     */
    public static void setXiaoMiStatusBarDarkMode(boolean darkmode, Activity activity) {
        Window window = activity.getWindow();
        try {
            Class<?> params = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = params.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkFlag = field.getInt(params);
            Method setExtraFlags = window.getClass().getMethod("setExtraFlags", int.class, int.class);
            setExtraFlags.invoke(window, darkmode ? darkFlag : 0, darkFlag);
        } catch (Exception e) {
            // Not MIUI.
        }
        setLightStatusBar(window, darkmode);
    }

    /**
     * Dark (or light) status bar icons on Flyme, through its meizuFlags; from Android 6.0 also
     * through the standard light-status-bar flag.
     */
    public static void setMezuStatusBarDarkIcon(Window window, boolean dark) {
        try {
            WindowManager.LayoutParams lp = window.getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            meizuFlags.setInt(lp, dark ? (value | bit) : (value & ~bit));
            window.setAttributes(lp);
        } catch (Exception e) {
            // Not Flyme.
        }
        setLightStatusBar(window, dark);
    }

    private static void setLightStatusBar(Window window, boolean darkIcons) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            flags = darkIcons ? (flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
                    : (flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            decor.setSystemUiVisibility(flags);
        }
    }

    /**
     * Opens this app's page in the system settings, where the user can grant permissions.
     */
    public static void getAppDetailSettingIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Play and click counts: below 10000 as they are, then in 万 and 亿 with one decimal, cut not
     * rounded ("12345" gives "1.2万", "10000" gives "1万", "250000000" gives "2.5亿"). Null gives
     * "0"; a text that is not a whole number is returned unchanged.
     */
    public static String formatNumber(String number) {
        if (number == null) {
            return "0";
        }
        long n;
        try {
            n = Long.parseLong(number.trim());
        } catch (NumberFormatException e) {
            return number;
        }
        if (n < 10000) {
            return String.valueOf(n);
        }
        if (n < 100000000L) {
            return oneDecimal(n, 10000) + "万";
        }
        return oneDecimal(n, 100000000L) + "亿";
    }

    private static String oneDecimal(long n, long unit) {
        long tenths = n * 10 / unit;
        if (tenths % 10 == 0) {
            return String.valueOf(tenths / 10);
        }
        return String.format(Locale.US, "%d.%d", tenths / 10, tenths % 10);
    }

    /**
     * Meant to sign the user in to RongCloud IM. The IM stand-in has no connect call and the token
     * request of the server is not known, so this only records the attempt in the log.
     */
    public static void Login2RongCLient(String uid) {
        Log.i(TAG, "RongCloud login requested for uid " + uid + " (no IM connection in this build)");
    }

    /**
     * Whether an activity of the class is at the bottom or on top of one of this app's tasks, e.g.
     * whether HomeActivity is still under a screen opened from a notification.
     */
    @SuppressWarnings("deprecation")
    public static boolean isExistMainActivity(Context context, Class<?> activityClass) {
        ComponentName target = new ComponentName(context, activityClass);
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(10);
        if (tasks == null) {
            return false;
        }
        for (ActivityManager.RunningTaskInfo task : tasks) {
            if (target.equals(task.baseActivity) || target.equals(task.topActivity)) {
                return true;
            }
        }
        return false;
    }
}
