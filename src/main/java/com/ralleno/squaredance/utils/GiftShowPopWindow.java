/*
 * showGift builds a vertical layout of an optional gift picture above a "name xcount" label, shows
 * it in a non-touchable popup centred over parent, then runs a scale-up followed by a delayed fade
 * on that same layout. When the whole animation ends, the popup is dismissed. mPopupWindow holds
 * the popup from the latest call, and the end listener reads that field rather than a local copy,
 * so it dismisses whichever popup was shown last.
 */
package com.ralleno.squaredance.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The animation after a gift was sent: the gift's picture grows in the middle of the screen with
 * "name x count" below it, then fades away.
 */
public class GiftShowPopWindow {

    /**
     * Timeline: grow from 0 to 600 ms, hold at full size until 1800 ms (STAY_MS is the fade's
     * start delay), faded out by 2300 ms.
     */
    private static final long GROW_MS = 600;
    private static final long STAY_MS = 1200;
    private static final long FADE_MS = 500;

    private PopupWindow mPopupWindow;

    /**
     * imgUrl is the gift's full picture address; the flower entry has "0" there and is shown with
     * its name only.
     */
    public void showGift(final Activity activity, View parent, int count, String name, String imgUrl) {
        // A popup needs a live activity and a parent attached to a window, so without them nothing
        // is shown.
        if (activity == null || activity.isFinishing() || parent == null || parent.getWindowToken() == null) {
            return;
        }
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        // A null or empty address also skips the picture, leaving only the label.
        if (!StringUtils.isEmpty(imgUrl) && !"0".equals(imgUrl)) {
            int size = DensityUtil.dip2px(activity, 120);
            ImageView image = new ImageView(activity);
            content.addView(image, new LinearLayout.LayoutParams(size, size));
            GlideUtils.getUrlintoImagView(activity, imgUrl, image);
        }
        TextView text = new TextView(activity);
        // A null name gives a label such as " x3".
        text.setText((name == null ? "" : name) + " x" + count);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        text.setTextColor(Color.parseColor("#efa016"));
        content.addView(text);

        mPopupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Touches pass through to the screen underneath while the gift plays.
        mPopupWindow.setTouchable(false);
        mPopupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);

        AnimatorSet grow = new AnimatorSet();
        // Scales from 20% to full size about the view's centre, the default pivot.
        grow.playTogether(ObjectAnimator.ofFloat(content, "scaleX", 0.2f, 1f),
                ObjectAnimator.ofFloat(content, "scaleY", 0.2f, 1f));
        grow.setDuration(GROW_MS);
        ObjectAnimator fade = ObjectAnimator.ofFloat(content, "alpha", 1f, 0f);
        fade.setStartDelay(STAY_MS);
        fade.setDuration(FADE_MS);
        AnimatorSet all = new AnimatorSet();
        // The fade starts only after grow ends, and its own start delay then adds the hold.
        all.playSequentially(grow, fade);
        all.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Skips the dismiss when the popup is already gone or the activity is finishing.
                if (mPopupWindow.isShowing() && !activity.isFinishing()) {
                    mPopupWindow.dismiss();
                }
            }
        });
        all.start();
    }
}
