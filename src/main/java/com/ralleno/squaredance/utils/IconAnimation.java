/*
 * tada builds one ObjectAnimator from three keyframed property holders on the same view: scale X
 * and Y follow identical keyframes, and rotation swings between opposite angles. Keyframe
 * fractions are of the one-second duration, so 0.1 means 100 ms.
 */
package com.ralleno.squaredance.utils;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

/**
 * Attention animations for icons.
 */
public class IconAnimation {

    private static final long TADA_DURATION_MS = 1000;

    private IconAnimation() {
    }

    /**
     * "Tada": the view shrinks a little, grows to 110% while rocking left and right by 3 degrees,
     * and settles back, in one second. The animator is returned unstarted.
     */
    public static ObjectAnimator tada(View view) {
        // Shrinks to 90% by 100 ms and holds to 200 ms, reaches 110% at 300 ms and holds until 900
        // ms, and is back to 100% at 1000 ms.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(0.1f, 0.9f),
                Keyframe.ofFloat(0.2f, 0.9f),
                Keyframe.ofFloat(0.3f, 1.1f),
                Keyframe.ofFloat(0.9f, 1.1f),
                Keyframe.ofFloat(1f, 1f));
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(0.1f, 0.9f),
                Keyframe.ofFloat(0.2f, 0.9f),
                Keyframe.ofFloat(0.3f, 1.1f),
                Keyframe.ofFloat(0.9f, 1.1f),
                Keyframe.ofFloat(1f, 1f));
        // Goes to -3° at 100 ms, holds to 200 ms, then alternates +3° and -3° every 100 ms from
        // 300 to 900 ms, and returns to 0° at the end.
        PropertyValuesHolder rotate = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(0.1f, -3f),
                Keyframe.ofFloat(0.2f, -3f),
                Keyframe.ofFloat(0.3f, 3f),
                Keyframe.ofFloat(0.4f, -3f),
                Keyframe.ofFloat(0.5f, 3f),
                Keyframe.ofFloat(0.6f, -3f),
                Keyframe.ofFloat(0.7f, 3f),
                Keyframe.ofFloat(0.8f, -3f),
                Keyframe.ofFloat(0.9f, 3f),
                Keyframe.ofFloat(1f, 0f));
        // setDuration returns the same animator; the caller must call start().
        return ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY, rotate).setDuration(TADA_DURATION_MS);
    }
}
