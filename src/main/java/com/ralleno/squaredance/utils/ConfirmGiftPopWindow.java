/*
 * Shows a bottom popup confirming a gift and sends the gift when confirmed. ConfirmGiftList stores
 * the recipient, quantity and action in fields, builds the popup once, dims the activity and shows
 * it; the confirm button calls sendGift, which reads those fields. On success the popup closes, a
 * gift popup plays and a refresh event is posted; on failure a dialog shows the server's message
 * and offers the recharge screen. The dim is undone by the dismiss listener.
 */
package com.ralleno.squaredance.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.GiftListBean;
import com.ralleno.squaredance.model.eventbus.GiftReshEvent;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.DanceServer;
import com.ralleno.squaredance.ui.activity.home.RechargeActivity;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class ConfirmGiftPopWindow {
    private PopupWindow popupWindow;
    private View parentV;
    private Activity mActivity;
    private int adultnum;
    private String sid, senduid;
    private Context mContext;
    private String mAction;
    private String giftsid;
    private String giftimg, giftnames;
    /**
     * Kept across calls like the popup itself, since this object may be reused for several gifts.
     */
    private List<GiftListBean.DataBean.GiftinfoBean> list = new ArrayList<>();

    public void ConfirmGiftList(final Activity mActivity, Context mContext, View parentV, GiftListBean.DataBean.GiftinfoBean bean,
                                String giftsid, int adultNum, String sid, String senduid, String acion) {
        // These fields are read later by sendGift, so they are set on every call, before the popup
        // is shown.
        this.parentV = parentV;
        this.mActivity = mActivity;
        this.adultnum = adultNum;
        this.sid = sid;
        this.senduid = senduid;
        this.mContext = mContext;
        this.mAction = acion;
        this.giftsid = giftsid;
        // The view and its texts are built only on the first call; later calls reuse them and
        // change only the fields that sendGift reads.
        if (popupWindow == null) {
            LayoutInflater inflater = (LayoutInflater) Utils.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = inflater.inflate(R.layout.view_comfirm_gift, null);

            TextView tv_all_coins = ((TextView) v.findViewById(R.id.tv_all_coins));
            TextView tv_gift_name = ((TextView) v.findViewById(R.id.tv_gift_name));
            TextView tv_gift_num = ((TextView) v.findViewById(R.id.tv_gift_num));
            // coins_number must be an integer string or parseInt throws.
            int amount = Integer.parseInt(bean.getCoins_number());
            giftimg = bean.getImgurl();
            giftnames = bean.getName();
            tv_gift_name.setText(giftnames);
            // Flowers are shown as a count; other gifts show price times quantity with a gold
            // icon, e.g. 10 coins × 3 gives "合计：30".
            if (bean.getName().equals("鲜花")) {
                tv_all_coins.setText("合计：鲜花" + adultNum + "朵");
            } else {
                tv_all_coins.setText("合计：" + amount * adultNum);
                Drawable drawableleft = mContext.getResources().getDrawable(R.drawable.gift_icon_gold);
                tv_all_coins.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableleft, null);
            }
            tv_gift_num.setText("X" + adultNum);
            ImageView iv_close = (ImageView) v.findViewById(R.id.iv_close);
            TextView mTvConfirm = (TextView) v.findViewById(R.id.mTvConfirm);
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                }
            });
            mTvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sendGift();
                }
            });

            popupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // Dims the activity window to half opacity while the popup is open.
        backgroundAlpha(mActivity, 0.5f);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.anim.pop_exp_show_anim);
        popupWindow.setOutsideTouchable(true);
        // Outside-touchable plus a background drawable lets a tap outside the popup close it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(parentV, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(mActivity, 1f);
            }
        });
    }

    private void sendGift() {
        // Reuid is the receiver, amount is the quantity as a string and action is passed through
        // unchanged from the caller.
        final MyBaseRequst request = new MyBaseRequst();
        String uid = MyApplication.getInstance().getUid();
        request.setReuid(senduid);
        request.setUid(uid);
        request.setSid(sid);
        request.setGiftid(giftsid);
        request.setAmount(String.valueOf(adultnum));
        request.setAction(mAction);
        DanceServer.getInstance().sendGifts(request, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Logger.v(s);
                int code = MyBaseRequst.getReturnCode(s);
                String msg = MyBaseRequst.getReturnMessage(s);
                // Code 0 closes this popup before the gift popup opens on the same parent view.
                if (code == 0) {
                    popupWindow.dismiss();
                    new GiftShowPopWindow().showGift(mActivity, parentV, adultnum, giftnames, giftimg);
                    // The pages that show gift totals reload them.
                    EventBus.getDefault().post(new GiftReshEvent());

                } else {
                    popupWindow.dismiss();
                    // Any nonzero code shows the server's message, and confirming that dialog
                    // always opens the recharge screen whatever the reason.
                    showDialog(mContext, msg);
                }
            }
        });
    }

    /**
     * The dialog cannot be dismissed by back or outside taps; only its two buttons close it, and
     * cancel does nothing else.
     */
    private void showDialog(Context mContext, String msg) {
        new android.app.AlertDialog.Builder(mContext)
                .setTitle("提示").setMessage(msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        mContext.startActivity(new Intent(mContext , RechargeActivity.class));
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setCancelable(false)
                .create()
                .show();

    }

    /**
     * Alpha of the whole activity window, from 0 (transparent) to 1 (opaque).
     */
    public void backgroundAlpha(Activity mActivity, float bgAlpha) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        mActivity.getWindow().setAttributes(lp);
    }

    private void getCoinsData(String gifid, int ammout) {
    }

}
