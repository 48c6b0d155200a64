/*
 * Binds ShakeRebBagActivity's ivShake: inject looks up R.id.iv_shake in source and fails if it is
 * missing, and reset sets the field back to null.
 */
package com.ralleno.squaredance.ui.activity.home;

import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;

public class ShakeRebBagActivity$$ViewInjector
{

    public static void inject(ButterKnife.Finder finder, final ShakeRebBagActivity activity, Object source)
    {
        activity.ivShake = ((ImageView)finder.findRequiredView(source, R.id.iv_shake, "field 'ivShake'"));
    }

    public static void reset(ShakeRebBagActivity activity)
    {
        activity.ivShake = null;
    }
}
