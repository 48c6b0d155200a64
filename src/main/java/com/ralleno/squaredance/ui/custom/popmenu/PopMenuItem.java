package com.ralleno.squaredance.ui.custom.popmenu;

import android.graphics.drawable.Drawable;

/**
 * One entry of a PopMenu: an icon with a title under it.
 */
public class PopMenuItem {
    private String title;
    private Drawable drawable;

    public PopMenuItem(String title, Drawable drawable) {
        this.title = title;
        this.drawable = drawable;
    }

    public String getTitle() {
        return title;
    }

    public Drawable getDrawable() {
        return drawable;
    }
}
