/*
 * A FrameLayout cell that inflates view_panel_item into itself and uses that layout's overlay
 * image to show focus, through the ItemView contract.
 */
package com.ralleno.squaredance.ui.custom;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ralleno.squaredance.R;

public class PanelItemView extends FrameLayout implements ItemView {

    private ImageView overlay;

    public PanelItemView(Context context) {
        this(context, null);
    }

    public PanelItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PanelItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The layout is attached to this view, so the overlay lookup must follow it.
        inflate(context, R.layout.view_panel_item, this);
        overlay = (ImageView) findViewById(R.id.overlay);
    }


    @Override
    public void setFocus(boolean shouldFocus) {
        // Without an overlay view in the layout, setFocus does nothing.
        if (overlay != null) {
            // INVISIBLE keeps the overlay's layout space, so toggling focus never resizes or
            // shifts the item.
            overlay.setVisibility(shouldFocus ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
