package com.ralleno.squaredance.ui.home_fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;

public class MyHomeFragment$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final MyHomeFragment target, Object source)
    {
        target.flTabContainer = (FrameLayout) finder.findRequiredView(source, R.id.fl_tab_container, "field 'flTabContainer'");
        target.tabMenu = (RadioGroup) finder.findRequiredView(source, R.id.tab_menu, "field 'tabMenu'");
        target.mIvCammer = (ImageView) finder.findRequiredView(source, R.id.mIvCammer, "field 'mIvCammer'");
        target.mMessagePromit = (TextView) finder.findRequiredView(source, R.id.mMessagePromit, "field 'mMessagePromit'");
        View view;
        view = finder.findRequiredView(source, R.id.rb_me, "field 'rbMe' and method 'onViewClicked'");
        target.rbMe = (RadioButton) view;
        view.setOnClickListener(
            new View.OnClickListener()
            {
                @Override
                public void onClick(View p0)
                {
                    target.onViewClicked(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.rb_home_pager, "field 'mRbHome' and method 'onViewClicked'");
        target.mRbHome = (RadioButton) view;
        view.setOnClickListener(
            new View.OnClickListener()
            {
                @Override
                public void onClick(View p0)
                {
                    target.onViewClicked(p0);
                }
            });
        target.mRbSquare = (RadioButton) finder.findRequiredView(source, R.id.rb_home_square, "field 'mRbSquare'");
        target.mTeamMessage = (TextView) finder.findRequiredView(source, R.id.mTeamMessage, "field 'mTeamMessage'");
        target.rbDance = (RadioButton) finder.findRequiredView(source, R.id.rb_dance, "field 'rbDance'");
    }

    public static void reset(MyHomeFragment target)
    {
        target.flTabContainer = null;
        target.tabMenu = null;
        target.mIvCammer = null;
        target.mMessagePromit = null;
        target.rbMe = null;
        target.mRbHome = null;
        target.mRbSquare = null;
        target.mTeamMessage = null;
        target.rbDance = null;
    }
}
