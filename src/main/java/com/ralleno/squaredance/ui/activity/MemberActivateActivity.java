/*
 * Shows one membership card's details and lets the user activate it. The card number comes from
 * the "TEAM_ID" intent extra. If it is present, userCardInfo fetches the binding time; on success
 * it calls card_order, which fetches the order number, purchase time and price. Clicking the
 * activate label sends uid, card number and order number. Success shows a dialog whose confirm
 * button closes the screen; errors show the server message and close it. The three requests share
 * cardId, ordersn and mGson, and they only work in that order.
 */
package com.ralleno.squaredance.ui.activity;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.CardOrderBean;
import com.ralleno.squaredance.model.bean.ErrorBean;
import com.ralleno.squaredance.model.bean.UserCardInfo;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.UserServer;
import com.ralleno.squaredance.service.callback.MyCallback;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.ralleno.squaredance.utils.LogUtil;
import com.ralleno.squaredance.utils.PreferencesUtils;
import com.ralleno.squaredance.utils.StringUtils;
import com.ralleno.squaredance.utils.TimeUtils;
import com.ralleno.squaredance.utils.ToastUtils;
import com.google.gson.Gson;

import okhttp3.Call;
import okhttp3.Response;

public class MemberActivateActivity extends BaseActivity {


    /**
     * The activity itself. It is used for preference reads and for building the dialog.
     */
    private Context context = this;
    @InjectView(R.id.mActionBar)
    ActionBarLayout mActionBar;
    @InjectView(R.id.iv_card_bg)
    ImageView ivCardBg;
    @InjectView(R.id.tv_price)
    TextView tvPrice;
    @InjectView(R.id.tv_buy_time)
    TextView tvBuyTime;
    @InjectView(R.id.tv_bind_time)
    TextView tvBindTime;
    @InjectView(R.id.rl_card_info)
    RelativeLayout rlCardInfo;
    @InjectView(R.id.tv_card_num)
    TextView tvCardNum;
    @InjectView(R.id.rl_card_num)
    RelativeLayout rlCardNum;
    /**
     * Created in getIntentData before any request starts, so every callback below can use it.
     */
    private Gson mGson;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_phone)
    TextView tvPhone;
    @InjectView(R.id.tv_team_name)
    TextView tvTeamName;
    @InjectView(R.id.rl_card)
    RelativeLayout rlCard;
    @InjectView(R.id.tv_active)
    TextView tvActive;
    @InjectView(R.id.tv_dsc)
    TextView tvDsc;
    /**
     * Copied from the card-info reply. Zero means the card is not activated yet.
     */
    private int bindTime;
    /**
     * Holds the intent extra at first. It is replaced by the card number in the card-info reply
     * before card_order runs.
     */
    String cardId;
    private String buyTime;
    private String price;
    /**
     * The order number from card_order. cardActivation needs it.
     */
    private String ordersn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_activate);
        ButterKnife.inject(this);
        // Must come after inject, because it writes tvCardNum and may start the request chain
        // right away.
        getIntentData();
        mActionBar.setOnlyLeftActionBarLayout(this, "会员卡激活", "");
        String nickname = PreferencesUtils.getString(context, "NICKNAME");
        String phone = PreferencesUtils.getString(context, MyConstants.USER_PHONE_NUM);
        String teamName = PreferencesUtils.getString(context, "TEAM_NAME");
        if (StringUtils.isEmpty(nickname)) {
            tvName.setText("无");
        } else {
            tvName.setText(nickname);
        }
        if (StringUtils.isEmpty(phone)) {
            tvPhone.setText("无");
        } else {
            tvPhone.setText(phone);
        }
        if (StringUtils.isEmpty(teamName)) {
            tvTeamName.setText("无");
        } else {
            tvTeamName.setText(teamName);
        }
    }


    /**
     * Shows a centred dialog that a touch outside cannot dismiss. Its content is set on the window
     * after show(), since the dialog puts its own layout in place when it is first shown.
     * Confirming dismisses the dialog and finishes the activity.
     */
    public void showUploadPromit() {
        final android.support.v7.app.AlertDialog mAlertDialog;
        final Window dlgwin;
        mAlertDialog = new android.support.v7.app.AlertDialog.Builder(context).create();
        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.show();
        dlgwin = mAlertDialog.getWindow();
        dlgwin.setContentView(R.layout.dialog_bind_success);
        dlgwin.setGravity(Gravity.CENTER);
        TextView tvConfirm = (TextView) dlgwin.findViewById(R.id.mTvConfirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               mAlertDialog.dismiss();
               finish();
            }
        });
    }

    /**
     * When the extra is missing or empty, no request runs, the views keep their layout defaults,
     * and ordersn stays null, so the activate click does nothing.
     */
    private void getIntentData() {
        mGson = new Gson();
        cardId = getIntent().getStringExtra("TEAM_ID");
        if (!StringUtils.isEmpty(cardId)) {
            tvCardNum.setText(cardId);
            userCardInfo();
        }
    }

    /**
     * ordersn is set only by a successful card_order reply. Until then it is null and no request
     * is built.
     */
    private void cardActivation() {
        if (ordersn == null) {
            return;
        }
        MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(MyApplication.getInstance().getUid());
        requst.setCard_number(cardId);
        requst.setOrder_sn(ordersn);
        // A failed activation parses the error body for its message, shows it as a toast, and
        // closes the screen without showing the dialog.
        UserServer.getInstance().cardActivation(requst, new MyCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LogUtil.v(s);
                showUploadPromit();
            }

            @Override
            public void MyOnError(Call call, Response response, Exception e, String s) {
                LogUtil.v(s);
                ErrorBean bean = mGson.fromJson(s, ErrorBean.class);
                ToastUtils.showShort(bean.getMsg());
                finish();
            }
        });
    }

    private void userCardInfo() {
        MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(MyApplication.getInstance().getUid());
        requst.setCard_number(cardId);
        // The card lookup sends the same uid and card number that activation later reuses.
        UserServer.getInstance().userCardInfo(requst, new MyCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LogUtil.v(s);
                UserCardInfo bean = mGson.fromJson(s, UserCardInfo.class);
                bindTime = bean.getData().getBinding_time();
                // A binding time of 0 means the card has not been activated yet
                if (bindTime == 0) {
                    tvBindTime.setVisibility(View.GONE);
                    tvDsc.setText("*请仔细核实以上信息");
                    // Only the strike-through flag is cleared; the other paint flags are kept.
                    tvActive.getPaint().setFlags(tvActive.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    tvActive.setTextColor(getResources().getColor(R.color.orange));
                    tvActive.setEnabled(true);
                } else {
                    tvBindTime.setVisibility(View.VISIBLE);
                    tvBindTime.setText("绑定日期：" + TimeUtils.timeStampToStr(bindTime));
                    tvDsc.setText("*您已激活该会员卡，无需再次激活");
                    tvActive.getPaint().setFlags(tvActive.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    tvActive.setEnabled(false);
                }
                // The card number from the server replaces the intent value before the order
                // lookup and any later activation use it.
                cardId = bean.getData().getCard_number();
                card_order(cardId);
            }

            @Override
            public void MyOnError(Call call, Response response, Exception e, String s) {
                LogUtil.v(s);
                // A failed lookup disables activation, shows the server message and closes the
                // screen, so card_order is never reached.
                tvActive.getPaint().setFlags(tvActive.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                tvActive.setEnabled(false);
                ErrorBean bean = mGson.fromJson(s, ErrorBean.class);
                ToastUtils.showShort(bean.getMsg());
                finish();
            }
        });
    }

    /**
     * The order lookup names its fields memberId and cardId, unlike the uid and card_number used
     * by the other two requests.
     */
    private void card_order(String cardId) {
        MyBaseRequst requst = new MyBaseRequst();
        requst.setMemberId(MyApplication.getInstance().getUid());
        requst.setCardId(cardId);
        UserServer.getInstance().card_order(requst, new MyCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LogUtil.v(s);
                CardOrderBean bean = mGson.fromJson(s, CardOrderBean.class);
                // Storing this order number is what lets a later activate click build its request.
                ordersn = bean.getData().getOrder_sn();
                buyTime = bean.getData().getOrder_final_time();
                tvBuyTime.setText("购买日期：" + buyTime);
                price = bean.getData().getOrder_total();
                tvPrice.setText("￥" + price);
            }

            @Override
            public void MyOnError(Call call, Response response, Exception e, String s) {
                // With no order found, every card field shows the no-purchase state and activation
                // is disabled. ordersn is not assigned here.
                LogUtil.v(s);
                tvBindTime.setVisibility(View.GONE);
                tvPrice.setText("无购卡信息");
                tvBuyTime.setText("请在跳吧小拼购买会员卡后进行激活");
                tvCardNum.setText("无");
                tvActive.getPaint().setFlags(tvActive.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                tvActive.setEnabled(false);
                tvActive.setTextColor(getResources().getColor(R.color.text_hei_3a));
                ivCardBg.setBackground(getResources().getDrawable(R.mipmap.card_empty));
                tvDsc.setText("*暂无购卡信息");
            }
        });

    }


    /**
     * Reaches cardActivation only while tvActive is enabled. Even then, nothing is sent until
     * card_order has stored an order number.
     */
    @OnClick(R.id.tv_active)
    public void onViewClicked() {
        cardActivation();
    }
}
