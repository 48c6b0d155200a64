package com.ralleno.squaredance.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The reward notice after a like, share or upload: the server's message and the points and
 * flowers earned, in the middle of the screen for a moment.
 */
public class PupwindowUtil {

    /** How long the notice stays. */
    private static final long SHOW_MS = 1500;

    private PopupWindow mPopupWindow;

    /**
     * Shows msg with "+N 积分" and "+M 鲜花" (each only when above 0) centred over parent, then
     * closes it after 1.5 s. Nothing is shown when the activity is finishing or parent is not on
     * screen.
     */
    public void showExpAnim(final Activity activity, View parent, int integral, int flower, String msg) {
        if (activity == null || activity.isFinishing() || parent == null || parent.getWindowToken() == null) {
            return;
        }
        int padding = DensityUtil.dip2px(activity, 16);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(padding * 2, padding, padding * 2, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(DensityUtil.dip2px(activity, 8));
        content.setBackground(background);
        if (!StringUtils.isEmpty(msg)) {
            content.addView(line(activity, msg, 15, Color.WHITE));
        }
        if (integral > 0) {
            content.addView(line(activity, "+" + integral + " 积分", 18, Color.parseColor("#efa016")));
        }
        if (flower > 0) {
            content.addView(line(activity, "+" + flower + " 鲜花", 18, Color.parseColor("#ff6b8b")));
        }

        mPopupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setTouchable(false);
        mPopupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(300);
        content.startAnimation(fadeIn);
        parent.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mPopupWindow != null && mPopupWindow.isShowing() && !activity.isFinishing()) {
                    mPopupWindow.dismiss();
                }
            }
        }, SHOW_MS);
    }

    private static TextView line(Activity activity, String text, int sp, int color) {
        TextView tv = new TextView(activity);
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }
}
