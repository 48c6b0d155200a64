/*
 * Builds a guide overlay view in code: a vertical stack with the white save caption above an arrow
 * image. It hands the view to the guide library with anchor code 4, fit code 32 and zero offsets,
 * and tapping the stack shows a short toast.
 */
package com.ralleno.squaredance.ui.custom.component;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blog.www.guideview.Component;
import com.ralleno.squaredance.R;

public class MutiComponent implements Component{
    public MutiComponent() {
    }

    @Override
    public View getView(LayoutInflater inflater) {
        LinearLayout Linear = new LinearLayout(inflater.getContext());
        // Full parent width, with height wrapping the caption and the arrow.
        LinearLayout.LayoutParams linearParams  = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        Linear.setOrientation(LinearLayout.VERTICAL);
        Linear.setLayoutParams(linearParams);

        TextView tvTitle = new TextView(inflater.getContext());
        tvTitle.setText(R.string.save);
        tvTitle.setTextColor(inflater.getContext().getResources().getColor(R.color.white));
        // The float overload of setTextSize takes scaled pixels, so this is 20sp.
        tvTitle.setTextSize(20);
        ImageView iv = new ImageView(inflater.getContext());
        iv.setImageResource(R.drawable.guide_arrow);
        Linear.removeAllViews();
        // The order of addView sets the vertical order: caption first, arrow below it.
        Linear.addView(tvTitle);
        Linear.addView(iv);
        Linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toast uses the clicked view's context, so no reference to the inflater's
                // context has to be kept.
                Toast.makeText(v.getContext(),"引导层被点击了",Toast.LENGTH_SHORT).show();
            }
        });
        return Linear;
    }

    @Override
    public int getAnchor() {
        return 4;
    }

    @Override
    public int getFitPosition() {
        return 32;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 0;
    }
}
