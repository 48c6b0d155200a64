/*
 * Builds a home-page section header from item_home_view_mark: a title TextView between two line
 * views, all styled from XML attributes. Both shorter constructors delegate to the three-argument
 * one, so all styling happens in one place.
 */
package com.ralleno.squaredance.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.utils.APPCommonUtils;

/**
 * 自定义首页的头部View
 */

public class HomeCustomGroupView extends RelativeLayout {
    public HomeCustomGroupView(Context context) {
        this(context, null);
    }

    public HomeCustomGroupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeCustomGroupView(Context context, AttributeSet attrs,
                               int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The attributes resolve through the theme with defStyleAttr. Defaults: red lines, #666666
        // text, the re_men drawable, and zero drawable padding.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.HomeCustomGroupViewStyle,
                defStyleAttr, 0);
        int lineColor=typedArray.getColor(R.styleable.HomeCustomGroupViewStyle_hcg_line_color,0xFFFF0000);
        int textColor=typedArray.getColor(R.styleable.HomeCustomGroupViewStyle_hcg_text_color,Color.parseColor("#666666"));
        String textValue=typedArray.getString(R.styleable.HomeCustomGroupViewStyle_hcg_text);
        int drawableId = typedArray.getResourceId(R.styleable.HomeCustomGroupViewStyle_hcg_drawable, R.drawable.re_men);
        int drawablePadding=(int)typedArray.getDimension(R.styleable.HomeCustomGroupViewStyle_hcg_drawable_padding,0);

        // The view inflates into this, and the child views are looked up from the result so their
        // colours can be set.
        View contentView = inflate(context, R.layout.item_home_view_mark, this);
        TextView tvText = (TextView) contentView.findViewById(R.id.tv_text_title);
        View leftView = contentView.findViewById(R.id.view1);
        View rightView = contentView.findViewById(R.id.view2);
        leftView.setBackgroundColor(lineColor);
        rightView.setBackgroundColor(lineColor);
        tvText.setTextColor(textColor);
        tvText.setCompoundDrawablePadding(drawablePadding);
        // The title text reaches the TextView only through this helper together with the left
        // drawable. The default drawable is nonzero, so it runs unless the attribute resolves to
        // 0.
        if (drawableId != 0) {
            APPCommonUtils.setDrableLeft(context, tvText, drawableId, textValue);
        }
        // Recycling comes after every read, because a recycled TypedArray must not be read again.
        typedArray.recycle();

    }
}
