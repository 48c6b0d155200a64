/*
 * Shows a full-screen popup over a dimmed activity window to announce a number of coins, and
 * restores the window when the popup goes away. showRedBag builds the popup content on its first
 * call and reuses it on later calls. It then halves the window alpha through backgroundAlpha and
 * shows the popup centred on the given root view. The close button dismisses the popup and
 * finishes the activity, and the dismiss listener sets the alpha back to 1.0.
 */
package com.ralleno.squaredance.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralleno.squaredance.R;

public class ShakePopWindow
{
    /**
     * Stays null until the first showRedBag call, which creates it and keeps it for every later
     * call.
     */
    private PopupWindow popupWindow;

    public void showRedBag(final Activity activity, View viewRoot, int coins)
    {
        if (popupWindow == null)
        {
            //弹窗只创建一次，点击关闭按钮时关闭弹窗并结束页面
            LayoutInflater inflater = (LayoutInflater) Utils.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.dialog_show_shake, null);
            TextView tvCoins = (TextView) view.findViewById(R.id.tv_coins);
            TextView tvCoins1 = (TextView) view.findViewById(R.id.tv_coins1);
            ImageView imgClose = (ImageView) view.findViewById(R.id.iv_close);
            // Both labels get the same text, so 20 coins shows "20跳币" in each.
            tvCoins.setText(coins+"跳币");
            tvCoins1.setText(coins+"跳币");
            imgClose.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // This dismissal fires the dismiss listener set below, which restores the
                    // window alpha before the activity finishes.
                    popupWindow.dismiss();
                    activity.finish();
                }
            });
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        //设置背景透明度
        backgroundAlpha(activity,0.5f);
        //设置焦点
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.anim.pop_exp_show_anim);
        //设置点击外部是否不销毁弹窗
        popupWindow.setOutsideTouchable(false);
        //设置一个空的背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(viewRoot, Gravity.CENTER, 0, 0);
        //添加销毁监听
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                backgroundAlpha(activity, 1.0f);
            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(final Activity activity, float alpha)
    {
        // The alpha applies to the whole activity window, so 0.5 dims everything behind the popup
        // until 1.0 is passed again.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        // 0.0-1.0
        activity.getWindow().setAttributes(lp);
    }
}
