/*
 * Builds and shows, centred over parent, a white rounded card with a title, a message, a recharge
 * button and a close label. The recharge button closes the card and opens RechargeActivity, and
 * the close label only closes it. Because the popup is focusable and outside-touchable, a tap
 * outside also closes it. Each showRechargeFirst call builds a new card and stores it in
 * mPopupWindow, which both click handlers read.
 */
package com.ralleno.squaredance.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralleno.squaredance.ui.activity.home.RechargeActivity;

/**
 * The offer shown to a user who has never recharged and has too few coins for a gift: recharge
 * now, or close.
 */
public class ReChargePopWindow {

    /**
     * The card built last. The click handlers read this field at the moment of the tap; they do
     * not keep their own copy.
     */
    private PopupWindow mPopupWindow;

    public void showRechargeFirst(final Activity activity, View parent) {
        // Returns without showing anything when there is no live activity, or when parent is not
        // attached to a window. The popup is placed using parent's window token, so it cannot be
        // shown without one.
        if (activity == null || activity.isFinishing() || parent == null || parent.getWindowToken() == null) {
            return;
        }
        int padding = DensityUtil.dip2px(activity, 16);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(DensityUtil.dip2px(activity, 8));
        content.setBackground(background);

        TextView title = text(activity, "首次充值", 18, Color.parseColor("#333333"));
        TextView message = text(activity, "跳币不足，充值后即可赠送礼物", 14, Color.parseColor("#666666"));
        message.setPadding(0, padding / 2, 0, padding);
        TextView recharge = text(activity, "去充值", 16, Color.WHITE);
        GradientDrawable button = new GradientDrawable();
        button.setColor(Color.parseColor("#efa016"));
        button.setCornerRadius(DensityUtil.dip2px(activity, 20));
        recharge.setBackground(button);
        recharge.setPadding(padding * 3, padding / 2, padding * 3, padding / 2);
        TextView close = text(activity, "关闭", 14, Color.parseColor("#999999"));
        close.setPadding(padding, padding, padding, 0);
        content.addView(title);
        content.addView(message);
        content.addView(recharge);
        content.addView(close);

        // The final true makes the popup focusable, so it takes touches and key input while it is
        // shown.
        mPopupWindow = new PopupWindow(content, DensityUtil.dip2px(activity, 280),
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A transparent background keeps the corners of the rounded white card visible.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
        recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before starting RechargeActivity keeps the card from still covering
                // the screen when the user comes back.
                mPopupWindow.dismiss();
                activity.startActivity(new Intent(activity, RechargeActivity.class));
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        mPopupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    private static TextView text(Activity activity, String text, int sp, int color) {
        TextView tv = new TextView(activity);
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }
}
