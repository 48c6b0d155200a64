/*
 * Shows a bottom popup where the user picks a gift and a count, then sends the choice either
 * straight to the server or on to a confirm popup. showGiftList stores the activity, anchor view,
 * sid and receiving uid in fields that later callbacks read, and builds the popup view only on its
 * first call. A flower entry with id "0" is put first in the grid's list; the send button hands
 * each selected entry to getCoinsData, which sends flowers through sendGift and passes other gifts
 * to ConfirmGiftPopWindow. The recharge link calls isFirstInout, whose server answer chooses
 * between a first-recharge popup and RechargeActivity. The screen is dimmed while the popup shows.
 */
package com.ralleno.squaredance.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.GiftListBean;
import com.ralleno.squaredance.model.eventbus.GiftReshEvent;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.DanceServer;
import com.ralleno.squaredance.model.server.UserServer;
import com.ralleno.squaredance.ui.activity.home.RechargeActivity;
import com.ralleno.squaredance.ui.adapter.GiftViewAdapter;
import com.ralleno.squaredance.ui.custom.AmountView;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class GiftPopWindow {

    private PopupWindow popupWindow;
    private Context mContext;
    private View parentV;
    /**
     * Count picked in the AmountView; stays 1 if the user never touches the counter, so a send
     * with no change sends one item.
     */
    private int adultnum = 1;
    private String sid;
    private String senduid;
    private Activity mactivity;
    /**
     * Grid data; replaced in showGiftList by the bean's own gift list, which then gets the flower
     * entry inserted at index 0.
     */
    private List<GiftListBean.DataBean.GiftinfoBean> list = new ArrayList<>();
    private List<GiftListBean.DataBean.GiftinfoBean> list1 = new ArrayList<>();

    public GiftPopWindow() {
    }


    /**
     * The fields are overwritten on every call, but the view, list and listeners are built only
     * while popupWindow is null, so later calls reuse them.
     */
    public void showGiftList(final Activity activity, final Context context, View v, GiftListBean bean, final String sid, final String uid, final String action) {
        this.sid = sid;
        this.senduid = uid;
        this.mContext = context;
        this.parentV = v;
        this.mactivity = activity;
        if (popupWindow == null) {
            //加载弹出框的布局
            LayoutInflater inflater = (LayoutInflater) Utils.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.view_send_gift, null);
            //绑定布局中的控件
            AmountView amountView = (AmountView) view.findViewById(R.id.amount_view);
            TextView tvTiaobiNum = (TextView) view.findViewById(R.id.tv_tiaobi_num);
            TextView mTvSend = (TextView) view.findViewById(R.id.mTvSend);
            TextView tvRecharge = (TextView) view.findViewById(R.id.tv_to_recharge);
            // Dismisses first, then asks the server whether this user is on a first recharge; the
            // dismiss listener restores the screen alpha.
            tvRecharge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                    isFirstInout();
                }
            });
            amountView.setGoods_storage(999);
            amountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
                @Override
                public void onAmountChange(View view, int amount) {
                    adultnum = amount;
                }
            });

            // The balance text is set only when the view is built, so later calls keep the first
            // bean's balance.
            tvTiaobiNum.setText("跳币余额:" + bean.getData().getUsersinfo().getCoin_amount());

            mTvSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection is kept exclusive by the grid click handler, so normally exactly
                    // one entry, the flower by default, reaches getCoinsData.
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).isSelected()) {
                            GiftListBean.DataBean.GiftinfoBean giftinfoBean = list.get(i);
                            String coins_number = giftinfoBean.getId();
                            getCoinsData(coins_number, adultnum, giftinfoBean, action);

                        }
                    }


                }

            });


            GridView gridView = (GridView) view.findViewById(R.id.mGridView);
            //鲜花作为第一项，默认选中
            GiftListBean.DataBean.GiftinfoBean giftinfoBean = new GiftListBean.DataBean.GiftinfoBean();
            giftinfoBean.setId("0");
            giftinfoBean.setName("鲜花");
            giftinfoBean.setImgurl("0");
            giftinfoBean.setSelected(true);
            // The flower entry's coin field carries the user's flower count, not a price.
            giftinfoBean.setCoins_number(bean.getData().getUsersinfo().getFlower_amount());
            list = bean.getData().getGiftinfo();
            // Inserting at index 0 changes the bean's own list, so position 0 in the grid is
            // always the flower.
            list.add(0, giftinfoBean);
            final GiftViewAdapter gridAdapter = new GiftViewAdapter(mactivity, list);
            gridView.setAdapter(gridAdapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @TargetApi(16)
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Marks only the entry whose index equals the id the adapter reports for the
                    // tapped row; with id equal to position, tapping row 2 selects list item 2 and
                    // clears the rest.
                    for (int i = 0; i < list.size(); i++) {
                        GiftListBean.DataBean.GiftinfoBean info = list.get(i);
                        if (i == id) {
                            info.setSelected(true);
                        } else {
                            info.setSelected(false);
                        }
                    }
                    gridAdapter.notifyDataSetChanged();

                }
            });


            //设置PopupWindow
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // 0.5 dims the activity window behind the popup; onDismiss sets it back to 1.
        backgroundAlpha(mactivity, 0.5f);
        // Focus lets the popup take touches and the back key, which, together with the
        // outside-touch setting, lets it be closed.
        popupWindow.setFocusable(true);
        //设置PopupWindow的动画
        popupWindow.setAnimationStyle(R.anim.pop_exp_show_anim);
        //必须设置背景才能点击PopupWindow之外的地方让PopupWindow消失
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置PopupWindow的显示和隐藏
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        //当PopupWindow消失时，让手机背景透明度恢复
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(mactivity, 1f);
            }
        });

    }

    /**
     * Dismisses the picker before either branch. Id "0" is the flower entry built in showGiftList,
     * which is sent at once; any other id goes to the confirm popup with the adultnum field as the
     * count.
     */
    private void getCoinsData(String gifid, int amount, GiftListBean.DataBean.GiftinfoBean giftinfoBean, String action) {
        popupWindow.dismiss();
        if (gifid.equals("0")) {
            sendGift(giftinfoBean, action);
        } else {
            ConfirmGiftPopWindow confirmGiftPopWindow = new ConfirmGiftPopWindow();
            confirmGiftPopWindow.ConfirmGiftList(mactivity, mContext, parentV, giftinfoBean, gifid, adultnum, sid, senduid, action);
        }


    }

    /**
     * Builds the request from the stored sid and receiver uid, the signed-in uid from
     * MyApplication, and the chosen count as a string, e.g. a count of 3 becomes "3".
     */
    private void sendGift(final GiftListBean.DataBean.GiftinfoBean giftban, String action) {
        final MyBaseRequst request = new MyBaseRequst();
        String uids = MyApplication.getInstance().getUid();
        request.setReuid(senduid);
        request.setAction(action);
        request.setUid(uids);
        request.setSid(sid);
        request.setGiftid(giftban.getId());
        request.setAmount(String.valueOf(adultnum));
        DanceServer.getInstance().sendGifts(request, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Logger.v(s);
                // Return code and message are read from the raw response by the request object; 0
                // is treated as success.
                int code = request.getReturnCode(s);
                String msg = request.getReturnMessage(s);
                if (code == 0) {
                    popupWindow.dismiss();
                    // Shows the sent count, name and image of the gift in a separate popup
                    // anchored to the stored parent view.
                    new GiftShowPopWindow().showGift(mactivity, parentV, adultnum, giftban.getName(), giftban.getImgurl());
                    // The pages that show gift totals reload them.
                    EventBus.getDefault().post(new GiftReshEvent());
                } else {
                    popupWindow.dismiss();
                    // On any non-zero code the server's message is shown as a toast.
                    ToastUtils.showShort(msg);
                }
            }
        });

    }


    /**
     * Only the signed-in uid is sent; the reply decides which recharge screen opens.
     */
    private void isFirstInout() {
        final MyBaseRequst request = new MyBaseRequst();
        request.setUid(MyApplication.getInstance().getUid());
        UserServer.getInstance().isFirstInout(request, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                int code = request.getReturnCode(s);
                String msg = request.getReturnMessage(s);
                if (code == 0) {
                    // Code 0 opens the first-recharge popup over the stored parent view; any other
                    // code starts RechargeActivity from the stored context.
                    popupWindow.dismiss();
                    ReChargePopWindow reChargePopWindow = new ReChargePopWindow();
                    reChargePopWindow.showRechargeFirst(mactivity, parentV);
                } else {
                    mContext.startActivity(new Intent(mContext, RechargeActivity.class));
                }
            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(Activity context, float bgAlpha) {
        // Changes the alpha of the whole activity window, so it must be reset to 1 or the screen
        // stays dimmed.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        context.getWindow().setAttributes(lp);
    }


    /**
     * The positive button branches on the exact message text, so a change to that text changes
     * which action runs.
     */
    private void showDialog(final Context context, final String message, final GiftListBean.DataBean.GiftinfoBean giftban) {
        new AlertDialog
                .Builder(context).setTitle("提示")
                .setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // For the flower-shortage message the popup is just closed; any other
                        // message leads to the recharge check.
                        if (message.equals("你的鲜花不足，是否用跳币购买！")) {
                            popupWindow.dismiss();
                        } else {
                            isFirstInout();
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    // Cancel does nothing, and with setCancelable(false) the dialog can only be
                    // closed through one of its two buttons.
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                })
                .setCancelable(false)
                .create().show();
    }
}
