/*
 * Binds the sign-in screen's views to the fields of a SignActivity and wires its two clickable
 * views, and it can clear those fields again. inject looks up every view through the finder in
 * source, casts it to the field's type and stores it on target. reset sets the same nine fields
 * back to null, so it has to cover every field that inject fills.
 */
package com.ralleno.squaredance.ui.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;

public class SignActivity$$ViewInjector
{
  /**
   * target is final because both anonymous click listeners capture it. The string passed to each
   * lookup names the field and method the view serves, and it describes the binding in the failure
   * the finder raises when a required view is absent.
   */
  public static void inject(final ButterKnife.Finder finder, final SignActivity target, Object source)
  {
    target.mRecyclerViewGift = ((RecyclerView)finder.findRequiredView(source, R.id.mRecyclerViewGift, "field 'mRecyclerViewGift'"));
    View localView1 = (View)finder.findRequiredView(source, R.id.mTvConfirm, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = ((TextView)localView1);
    // Both clickable views forward to the same onViewClicked, which tells them apart by view id.
    localView1.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View paramAnonymousView)
      {
        target.onViewClicked(paramAnonymousView);
      }
    });
    target.llContent = ((LinearLayout)finder.findRequiredView(source, R.id.ll_content, "field 'llContent'"));
    View localView2 = (View)finder.findRequiredView(source, R.id.rl_recharge_delete, "field 'rlRechargeDelete' and method 'onViewClicked'");
    target.rlRechargeDelete = ((RelativeLayout)localView2);
    localView2.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View paramAnonymousView)
      {
        target.onViewClicked(paramAnonymousView);
      }
    });
    target.tvFlower = ((TextView)finder.findRequiredView(source, R.id.tv_flower, "field 'tvFlower'"));
    target.tvExp = ((TextView)finder.findRequiredView(source, R.id.tv_exp, "field 'tvExp'"));
    target.tvSignNum = ((TextView)finder.findRequiredView(source, R.id.tv_sign_num, "field 'tvSignNum'"));
    target.ivSuccess = ((ImageView)finder.findRequiredView(source, R.id.iv_success, "field 'ivSuccess'"));
    target.llSign = ((LinearLayout)finder.findRequiredView(source, R.id.ll_sign, "field 'llSign'"));
  }
  
  public static void reset(SignActivity target)
  {
    target.mRecyclerViewGift = null;
    target.mTvConfirm = null;
    target.llContent = null;
    target.rlRechargeDelete = null;
    target.tvFlower = null;
    target.tvExp = null;
    target.tvSignNum = null;
    target.ivSuccess = null;
    target.llSign = null;
  }
}
