/*
 * Binds the splash screen's layout views to Splash136Activity fields and routes their clicks back
 * to the activity. inject looks up each view by resource id, casts it to the field's type and, for
 * the four clickable views, installs a listener that forwards to onViewClicked. reset nulls the
 * same nine fields so the activity stops holding view references.
 */
package com.ralleno.squaredance.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.CustomVideoView;

public class Splash136Activity$$ViewInjector {
    public Splash136Activity$$ViewInjector() {
    }

    /**
     * Each findRequiredView call gets a description naming the field (and method), which
     * ButterKnife uses in its failure message when the id is not found in source; a view of the
     * wrong type fails at the cast instead.
     */
    public static void inject(ButterKnife.Finder finder, final Splash136Activity target, Object source) {
        target.videoview = (CustomVideoView) finder.findRequiredView(source, R.id.videoview, "field \'videoview\'");
        // The one local view is reused: it is cast for the field and also given the listener, so a
        // single lookup serves both the field binding and the click binding.
        View view = finder.findRequiredView(source, R.id.mBtnLogin, "field \'mBtnLogin\' and method \'onViewClicked\'");
        target.mBtnLogin = (Button) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.mBtnRegister, "field \'mBtnRegister\' and method \'onViewClicked\'");
        target.mBtnRegister = (Button) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.mBtnClickIn, "field \'mBtnClickIn\' and method \'onViewClicked\'");
        target.mBtnClickIn = (Button) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.mLLNotRegister = (LinearLayout) finder.findRequiredView(source, R.id.mLLNotRegister, "field \'mLLNotRegister\'");
        target.mVideoSHow = (RelativeLayout) finder.findRequiredView(source, R.id.mVideoSHow, "field \'mVideoSHow\'");
        target.mIVBanner = (ImageView) finder.findRequiredView(source, R.id.mIVBanner, "field \'mIVBanner\'");
        view = finder.findRequiredView(source, R.id.mTvJump, "field \'mTvJump\' and method \'onViewClicked\'");
        target.mTvJump = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.mLLrootBanner = (LinearLayout) finder.findRequiredView(source, R.id.mLLrootBanner, "field \'mLLrootBanner\'");
    }

    public static void reset(Splash136Activity target) {
        // Clears exactly the fields that inject sets, without removing the click listeners from
        // the views themselves.
        target.videoview = null;
        target.mBtnLogin = null;
        target.mBtnRegister = null;
        target.mBtnClickIn = null;
        target.mLLNotRegister = null;
        target.mVideoSHow = null;
        target.mIVBanner = null;
        target.mTvJump = null;
        target.mLLrootBanner = null;
    }
}
