/*
 * Binds ShowIconActivity's four views by their ids, failing if any is missing, and wires tv_yes's
 * click to onViewClicked; reset nulls the four fields but leaves the click listener on the view.
 */
package com.ralleno.squaredance.ui.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;

public class ShowIconActivity$$ViewInjector
{

    public static void inject(ButterKnife.Finder finder, final ShowIconActivity target, Object source)
    {
        target.ivIcon = ((ImageView)finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'"));
        target.tvTitle = ((TextView)finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"));
        target.tvDec = ((TextView)finder.findRequiredView(source, R.id.tv_dec, "field 'tvDec'"));
        // One lookup serves both the tvYes field and the click handler.
        View view = finder.findRequiredView(source, R.id.tv_yes, "field 'tvYes' and method 'onViewClicked'");
        target.tvYes = (TextView) view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View clickedView)
            {
                target.onViewClicked();
            }
        });
    }

    public static void reset(ShowIconActivity target)
    {
        target.ivIcon = null;
        target.tvTitle = null;
        target.tvDec = null;
        target.tvYes = null;
    }
}
