/*
 * Placeholder layout that inflates item_empty_img into itself; both constructors funnel into init,
 * so it works whether it is created in code or from XML.
 */
package com.ralleno.squaredance.ui.custom;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.ralleno.squaredance.R;

public class EmptyIMGView extends RelativeLayout {
    public EmptyIMGView(Context context) {
        super(context);
        init(context);
    }

    public EmptyIMGView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Passing this as the root attaches the inflated children directly to this RelativeLayout.
        LayoutInflater.from(context).inflate(R.layout.item_empty_img,this);
    }
}
