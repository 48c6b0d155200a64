/*
 * Binds the activity's view fields to views looked up by resource id, and clears them again.
 * inject asks the ButterKnife finder for each required view in source, casts it to the field's
 * declared type and stores it on target. For the four clickable views it also attaches a listener
 * that forwards every click to target.onClick, which then tells them apart by view id. reset nulls
 * the same nine fields so the activity no longer holds the views, but it leaves the listeners
 * attached.
 */
package com.ralleno.squaredance.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.ralleno.squaredance.ui.custom.CircleImageView;
import com.ralleno.squaredance.ui.custom.item.SettingItemEditTextView;

public class WeChatLoginUserInfoActivity$$ViewInjector
{
    /**
     * The description string passed with each lookup names the field, and the method where there
     * is one, that needs the view. findRequiredView reports it when the id is absent from source.
     */
    public static void inject(ButterKnife.Finder finder, final WeChatLoginUserInfoActivity target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.rl_my_headimg, "field 'mHeadIcon'");
        target.mHeadIcon =
                (CircleImageView) view;
        // dance_head, rl_userSex, rl_userAge and mBtnCompelete all get the same forwarding
        // listener, so the activity's single onClick must switch on view id. An id wired here but
        // missing from that switch gets no action.
        view = finder.findRequiredView(source, R.id.dance_head, "field 'danceHead' and method 'onClick'");
        target.danceHead =
                (RelativeLayout) view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.userNickName, "field 'userNickName'");
        target.userNickName =
                (SettingItemEditTextView) view;
        view = finder.findRequiredView(source, R.id.userSex, "field 'userSex'");
        target.userSex =
                (TextView) view;
        view = finder.findRequiredView(source, R.id.rl_userSex, "field 'rlUserSex' and method 'onClick'");
        target.rlUserSex =
                (RelativeLayout) view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.userAge, "field 'userAge'");
        target.userAge =
                (TextView) view;
        view = finder.findRequiredView(source, R.id.rl_userAge, "field 'rlUserAge' and method 'onClick'");
        target.rlUserAge =
                (RelativeLayout) view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.mActionBar, "field 'mActionBar'");
        target.mActionBar =
                (ActionBarLayout) view;
        view = finder.findRequiredView(source, R.id.mBtnCompelete, "field 'mBtnCompelete' and method 'onClick'");
        target.mBtnCompelete =
                (Button) view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.onClick(v);
            }
        });
    }

    /**
     * Clears exactly the fields that inject sets, so any field added to inject must also be nulled
     * here.
     */
    public static void reset(WeChatLoginUserInfoActivity target)
    {
        target.mHeadIcon = null;
        target.danceHead = null;
        target.userNickName = null;
        target.userSex = null;
        target.rlUserSex = null;
        target.userAge = null;
        target.rlUserAge = null;
        target.mActionBar = null;
        target.mBtnCompelete = null;
    }
}
