package com.ralleno.squaredance.ui.custom.component;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.blog.www.guideview.Component;

/**
 * Guide tip built in code: a white line of text above the highlighted dance tab, telling the user
 * to tap it to start dancing.
 */
public class SimpleComponent implements Component {

    @Override
    public View getView(LayoutInflater inflater) {
        TextView tip = new TextView(inflater.getContext());
        tip.setText("点击这里，开始秀舞吧");
        tip.setTextColor(Color.WHITE);
        // The plain float overload takes sp.
        tip.setTextSize(18);
        tip.setGravity(Gravity.CENTER);
        return tip;
    }

    @Override
    public int getAnchor() {
        return Component.ANCHOR_TOP;
    }

    @Override
    public int getFitPosition() {
        return Component.FIT_CENTER;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return -10;
    }
}
