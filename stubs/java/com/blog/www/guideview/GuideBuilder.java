/*
 * Stand-in for GuideView (com.blog.www.guideview), written for this app.
 * GuideBuilder collects the settings of a guide overlay (the highlighted target view, the area
 * the mask covers, its alpha, the highlight shape, touch handling, the components and a
 * visibility listener) and creates the Guide that shows it.
 */
package com.blog.www.guideview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GuideBuilder {

    /** Highlight shapes for setHighTargetGraphStyle. */
    static final int SHAPE_RECTANGLE = 0;
    static final int SHAPE_CIRCLE = 1;

    public interface OnVisibilityChangedListener {
        void onShown();

        void onDismiss();
    }

    View mTargetView;
    int mFullingViewId;
    int mAlpha = 255;
    int mGraphStyle = SHAPE_RECTANGLE;
    boolean mOverlayTarget;
    boolean mOutsideTouchable;
    OnVisibilityChangedListener mListener;
    final List<Component> mComponents = new ArrayList<Component>();

    public GuideBuilder() {
    }

    /** The view that the guide highlights and places its components next to. */
    public GuideBuilder setTargetView(View targetView) {
        mTargetView = targetView;
        return this;
    }

    /** Id of the view whose area the mask covers; without it the mask covers the whole window. */
    public GuideBuilder setFullingViewId(int id) {
        mFullingViewId = id;
        return this;
    }

    /** Alpha (0-255) of the dark mask. */
    public GuideBuilder setAlpha(int alpha) {
        mAlpha = Math.max(0, Math.min(255, alpha));
        return this;
    }

    /** 0: the target is cut out as a rectangle, 1: as a circle. */
    public GuideBuilder setHighTargetGraphStyle(int style) {
        mGraphStyle = style;
        return this;
    }

    /** true: the mask covers the target too, so it is not highlighted. */
    public GuideBuilder setOverlayTarget(boolean overlayTarget) {
        mOverlayTarget = overlayTarget;
        return this;
    }

    /**
     * true: a touch on the mask dismisses it and goes on to the views below; false: the mask
     * takes the touch and dismisses itself when it ends.
     */
    public GuideBuilder setOutsideTouchable(boolean touchable) {
        mOutsideTouchable = touchable;
        return this;
    }

    public GuideBuilder setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        mListener = listener;
        return this;
    }

    public GuideBuilder addComponent(Component component) {
        mComponents.add(component);
        return this;
    }

    public Guide createGuide() {
        return new Guide(this);
    }
}
