/*
 * Wires the views of CreateTeamActivity's layout to its fields and to its click handling. inject
 * looks up each view by resource id in source through ButterKnife's finder, casts it to the
 * field's declared type and stores it on target. For the eight views that take clicks, it also
 * attaches a listener that forwards the clicked view to target.onClick, which branches on the view
 * id. reset clears all fifteen fields again. inject must run after the layout is in place, because
 * every lookup is required.
 */
package com.ralleno.squaredance.ui.activity.mine.danceteam;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.library.CommonTextView;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.CircleImageView;
import com.ralleno.squaredance.ui.custom.item.SettingItemEditTextView;

public class CreateTeamActivity$$ViewInjector {
    @SuppressWarnings("unchecked")
    public static void inject(final ButterKnife.Finder finder, final CreateTeamActivity target, Object source) {
        // One local is reused for every view that needs both a field and a listener, so each
        // listener is attached to the view that was just looked up.
        View view;
        view = finder.findRequiredView(source, R.id.top_btn_left, "field 'topBtnLeft' and method 'onClick'");
        target.topBtnLeft = (TextView) view;
        // Each listener captures the final target and passes the clicked view itself, so one
        // onClick method serves all eight views by reading getId().
        view.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.top_btn_right, "field 'topBtnRight' and method 'onClick'");
        target.topBtnRight = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
        // Views without a click binding are looked up and cast in a single statement, and no
        // listener is attached.
        target.mIuputTeamName = (SettingItemEditTextView) finder.findRequiredView(source, R.id.mIuputTeamName, "field 'mIuputTeamName'");
        target.mHeadIcon = (CircleImageView) finder.findRequiredView(source, R.id.mHeadIcon, "field 'mHeadIcon'");
        view = finder.findRequiredView(source, R.id.mRlHeanIcon, "field 'mRlHeanIcon' and method 'onClick'");
        target.mRlHeanIcon = (RelativeLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
        target.mItemKH = (SettingItemEditTextView) finder.findRequiredView(source, R.id.mItemKH, "field 'mItemKH'");
        view = finder.findRequiredView(source, R.id.mItemDanceGood, "field 'mItemDanceGood' and method 'onClick'");
        target.mItemDanceGood = (CommonTextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.mItemDanceAge, "field 'mItemDanceAge' and method 'onClick'");
        target.mItemDanceAge = (CommonTextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.mItemAge, "field 'mItemAge' and method 'onClick'");
        target.mItemAge = (CommonTextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
        // tv1 and tv2 are bound as fields only and take no clicks here.
        target.tv1 = (TextView) finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
        target.mUserCardA = (ImageView) finder.findRequiredView(source, R.id.mUserCardA, "field 'mUserCardA'");
        view = finder.findRequiredView(source, R.id.mRlUserCardA, "field 'mRlUserCardA' and method 'onClick'");
        target.mRlUserCardA = (RelativeLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
        target.tv2 = (TextView) finder.findRequiredView(source, R.id.tv2, "field 'tv2'");
        target.mUserCardB = (ImageView) finder.findRequiredView(source, R.id.mUserCardB, "field 'mUserCardB'");
        view = finder.findRequiredView(source, R.id.mRlUserCardB, "field 'mRlUserCardB' and method 'onClick'");
        target.mRlUserCardB = (RelativeLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
    }

    /**
     * Only the fields are set to null; listeners attached in inject stay on the views and keep
     * their reference to target.
     */
    public static void reset(CreateTeamActivity target) {
        target.topBtnLeft = null;
        target.topBtnRight = null;
        target.mIuputTeamName = null;
        target.mHeadIcon = null;
        target.mRlHeanIcon = null;
        target.mItemKH = null;
        target.mItemDanceGood = null;
        target.mItemDanceAge = null;
        target.mItemAge = null;
        target.tv1 = null;
        target.mUserCardA = null;
        target.mRlUserCardA = null;
        target.tv2 = null;
        target.mUserCardB = null;
        target.mRlUserCardB = null;
    }
}
