/*
 * Binds each view field of a CashActivity to the view under its layout id and wires three click
 * listeners. Clicks on the add-card item and the confirm button go to onViewClicked(View), which
 * switches on the view id. Clicks on the bank row go to the no-argument onViewClicked(), so that
 * row needs no id check. reset sets the eight fields back to null.
 */
package com.ralleno.squaredance.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.library.CommonTextView;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.ralleno.squaredance.ui.custom.item.SettingItemEditTextView;

public class CashActivity$$ViewInjector {
    /**
     * Every view is required: a missing id fails the lookup with the quoted description, and a
     * view of another class fails the cast.
     */
    public static void inject(ButterKnife.Finder finder, final CashActivity target, Object source) {
        target.mActionBar = (ActionBarLayout) finder.findRequiredView(source, R.id.mActionBar, "field 'mActionBar'");
        View view;
        // view is reused for each clickable lookup so the same instance gets both the field and
        // the listener.
        view = finder.findRequiredView(source, R.id.mItemAddCard, "field 'mItemAddCard' and method 'onViewClicked'");
        target.mItemAddCard = (CommonTextView) view;
        ((View) view).setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        target.mCoinsNum = (CommonTextView) finder.findRequiredView(source, R.id.mCoinsNum, "field 'mCoinsNum'");
        target.mIuputCashNum = (SettingItemEditTextView) finder.findRequiredView(source, R.id.mIuputCashNum, "field 'mIuputCashNum'");
        view = finder.findRequiredView(source, R.id.mTvConfirm, "field 'mTvConfirm' and method 'onViewClicked'");
        target.mTvConfirm = (TextView) view;
        ((View) view).setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        target.ivBank = (ImageView) finder.findRequiredView(source, R.id.iv_bank, "field 'ivBank'");
        target.tvBank = (TextView) finder.findRequiredView(source, R.id.tv_bank, "field 'tvBank'");
        view = finder.findRequiredView(source, R.id.rl_my_bank, "field 'rlMyBank' and method 'onViewClicked'");
        target.rlMyBank = (RelativeLayout) view;
        ((View) view).setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                    ) {
                        // Calls the overload with no view argument, because the bank row has its
                        // own handler in CashActivity.
                        target.onViewClicked();
                    }
                });
    }

    /**
     * Clears references only; the listeners set in inject stay on the views.
     */
    public static void reset(CashActivity target) {
        target.mActionBar = null;
        target.mItemAddCard = null;
        target.mCoinsNum = null;
        target.mIuputCashNum = null;
        target.mTvConfirm = null;
        target.ivBank = null;
        target.tvBank = null;
        target.rlMyBank = null;
    }
}
