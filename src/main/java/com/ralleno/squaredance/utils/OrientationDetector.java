package com.ralleno.squaredance.utils;

import android.content.Context;
import android.view.OrientationEventListener;

/**
 * Follows how the phone is held while recording, from the orientation sensor. getOrientation is
 * the last angle in degrees (0 upright, 90 turned right, 180 upside down, 270 turned left), or 0
 * before the sensor has reported.
 */
public class OrientationDetector extends OrientationEventListener {

    /**
     * Told when the held orientation has changed by a quarter turn.
     */
    public interface OrientationChangedListener {
        void onOrientationChanged(int orientation);
    }

    private int mOrientation;
    private int mQuarter = -1;
    private OrientationChangedListener mListener;

    public OrientationDetector(Context context) {
        super(context);
    }

    public void setOrientationChangedListener(OrientationChangedListener listener) {
        mListener = listener;
    }

    public int getOrientation() {
        return mOrientation;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // The phone lies flat: the angle is unknown, keep the last one.
        if (orientation == ORIENTATION_UNKNOWN) {
            return;
        }
        mOrientation = orientation;
        int quarter = ((orientation + 45) / 90) % 4;
        if (quarter != mQuarter) {
            mQuarter = quarter;
            if (mListener != null) {
                mListener.onOrientationChanged(quarter * 90);
            }
        }
    }
}
