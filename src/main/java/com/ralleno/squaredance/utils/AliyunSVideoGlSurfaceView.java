package com.ralleno.squaredance.utils;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

/**
 * The recorder's camera preview surface. The recorder is given this view (setDisplayView) and
 * draws into it with OpenGL; the screen reads its size to turn touches into focus points.
 */
public class AliyunSVideoGlSurfaceView extends GLSurfaceView {

    public AliyunSVideoGlSurfaceView(Context context) {
        super(context);
    }

    public AliyunSVideoGlSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
