package com.ralleno.squaredance.ui.activity.home;

import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;

/**
 * Binds ivShake from R.id.iv_shake. findRequiredView fails when the layout lacks that id.
 */
public class ShakeRebBagActivity$$ViewInjector implements ButterKnife.Injector<ShakeRebBagActivity>
{

    public void inject(ButterKnife.Finder finder, final ShakeRebBagActivity activity, Object source)
    {
        activity.ivShake = ((ImageView)finder.findRequiredView(source, R.id.iv_shake, "field 'ivShake'"));
    }

    public void reset(ShakeRebBagActivity activity)
    {
        activity.ivShake = null;
    }
}
