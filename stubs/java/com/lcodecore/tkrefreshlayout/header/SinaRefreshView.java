/*
 * Stand-in for TwinklingRefreshLayout 1.0.7 (com.lcodecore.tkrefreshlayout), written for this
 * app: the pull-down header. It is a centred text line; the layout sets its text as the pull
 * goes on ("下拉刷新", "释放刷新", "正在刷新...").
 */
package com.lcodecore.tkrefreshlayout.header;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class SinaRefreshView extends TextView {

    public SinaRefreshView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.GRAY);
        setTextSize(14);
    }
}
