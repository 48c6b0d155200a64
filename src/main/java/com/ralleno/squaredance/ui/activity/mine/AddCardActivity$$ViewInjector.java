/*
 * Binds each view field of an AddCardActivity to the view found under its layout id in the given
 * source. It also sends clicks on the choose-bank row and the confirm button to the activity's
 * onViewClicked(View). inject needs the layout to be in place already, because findRequiredView
 * looks each view up in it and fails with the quoted field description if the id is absent. reset
 * sets the same ten fields back to null.
 */
package com.ralleno.squaredance.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.ralleno.squaredance.ui.custom.item.SettingItemEditTextView;

public class AddCardActivity$$ViewInjector {
    /**
     * Each lookup is cast to the field's declared type, so a layout view of another class under
     * that id makes the cast fail.
     */
    public static void inject(ButterKnife.Finder finder, final AddCardActivity target, Object source) {
        target.mActionBar = (ActionBarLayout) finder.findRequiredView(source, R.id.mActionBar, "field 'mActionBar'");
        target.mIuputUserName = (SettingItemEditTextView) finder.findRequiredView(source, R.id.mIuputUserName, "field 'mIuputUserName'");
        target.mIuputIdCard = (SettingItemEditTextView) finder.findRequiredView(source, R.id.mIuputIdCard, "field 'mIuputIdCard'");
        target.tvBankHint = (TextView) finder.findRequiredView(source, R.id.tv_bank_hint, "field 'tvBankHint'");
        target.ivBank = (ImageView) finder.findRequiredView(source, R.id.iv_bank, "field 'ivBank'");
        target.tvBank = (TextView) finder.findRequiredView(source, R.id.tv_bank, "field 'tvBank'");
        target.llBank = (LinearLayout) finder.findRequiredView(source, R.id.ll_bank, "field 'llBank'");
        View view;
        // The one view variable is reused so that the same looked-up instance is both stored in
        // the field and given a click listener.
        view = finder.findRequiredView(source, R.id.btn_choose_bank, "field 'btnChooseBank' and method 'onViewClicked'");
        target.btnChooseBank = (RelativeLayout) view;
        ((View) view).setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                    ) {
                        // Passes the clicked view itself, so onViewClicked can tell the two
                        // buttons apart by id.
                        target.onViewClicked(p0);
                    }
                });
        target.mIuputCardNum = (SettingItemEditTextView) finder.findRequiredView(source, R.id.mIuputCardNum, "field 'mIuputCardNum'");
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
    }

    /**
     * Only drops the references set by inject; the click listeners attached to the views are left
     * in place.
     */
    public static void reset(AddCardActivity target) {
        target.mActionBar = null;
        target.mIuputUserName = null;
        target.mIuputIdCard = null;
        target.tvBankHint = null;
        target.ivBank = null;
        target.tvBank = null;
        target.llBank = null;
        target.btnChooseBank = null;
        target.mIuputCardNum = null;
        target.mTvConfirm = null;
    }
}
