/*
 * Lets the user withdraw coins to a bound bank card. On creation it loads the coin balance and the
 * user's cards, showing the card marked as default, or an add-card entry when there are no cards.
 * Confirm checks the amount, then asks the server whether a deal password exists. If one exists, a
 * six-digit keypad collects it and withdraw sends the request; otherwise a dialog offers to go and
 * set one. bankid, bindid and bankcard are filled by the card load and read by the confirm checks
 * and the withdraw request.
 */
package com.ralleno.squaredance.ui.activity.mine;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.allen.library.CommonTextView;
import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.BankCardListBean;
import com.ralleno.squaredance.model.bean.UserInfoDesBean;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.UserServer;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.activity.mine.setting.ChangePwActivity;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.ralleno.squaredance.ui.custom.item.SettingItemEditTextView;
import com.ralleno.squaredance.utils.GlideUtils;
import com.ralleno.squaredance.utils.Md5Util;
import com.ralleno.squaredance.utils.RegexUtils;
import com.ralleno.squaredance.utils.StringUtils;
import com.ralleno.squaredance.utils.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.mock.alipay.Callback;
import com.mock.alipay.PasswordKeypad;
import com.orhanobut.logger.Logger;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class CashActivity extends BaseActivity {
    /**
     * Shared by the add-card and choose-card launches, so onActivityResult cannot tell them apart
     * and reloads the card list after either one.
     */
    private static final int REQUESTCODE = 1;
    @InjectView(R.id.mActionBar)
    ActionBarLayout mActionBar;
    @InjectView(R.id.mItemAddCard)
    CommonTextView mItemAddCard;
    @InjectView(R.id.mCoinsNum)
    CommonTextView mCoinsNum;
    @InjectView(R.id.mIuputCashNum)
    SettingItemEditTextView mIuputCashNum;
    @InjectView(R.id.mTvConfirm)
    TextView mTvConfirm;
    @InjectView(R.id.iv_bank)
    ImageView ivBank;
    @InjectView(R.id.tv_bank)
    TextView tvBank;
    @InjectView(R.id.rl_my_bank)
    RelativeLayout rlMyBank;
    private PasswordKeypad mKeypad;
    private Context mContext = this;
    /**
     * Set from each withdraw reply and read straight after, within the same callback.
     */
    private boolean state;
    /**
     * Stays empty until a default card is loaded; confirm refuses to go on while it is empty.
     */
    private String bankid = "";
    private String bankcard;
    /**
     * Id of the user's binding to the default card, sent as bindingid when withdrawing.
     */
    private String bindid;
    private Gson mGson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash);
        ButterKnife.inject(this);
        // iniEvent must run first, because it creates mGson, which both loading callbacks use to
        // parse their replies.
        iniEvent();
        getUsercf();
        getUsersBank();
    }

    private void getUsersBank() {
        final MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(MyApplication.getInstance().getUid());
        UserServer.getInstance().getUsersBank(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Logger.v(s);
                hideProgressDialog();
                int returnCode = MyBaseRequst.getReturnCode(s);
                String returnMessage = MyBaseRequst.getReturnMessage(s);
                if (returnCode == 0) {
                    BankCardListBean cardListBean = mGson.fromJson(s, BankCardListBean.class);
                    List<BankCardListBean.DataBean> data = cardListBean.getData();
                    // When cards exist, the add-card item is hidden and the bank row is shown; an
                    // empty list does the reverse.
                    if (data.size() > 0) {
                        mItemAddCard.setVisibility(View.GONE);
                        rlMyBank.setVisibility(View.VISIBLE);
                        // Stops at the first card whose defult flag is "1".
                        for (int i = 0; i < data.size(); i++) {
                            String defult = data.get(i).getDefult();
                            if (defult.equals("1")) {
                                BankCardListBean.DataBean dataBean = data.get(i);
                                String bankNum = dataBean.getBank_number();
                                // These values are the ones the confirm checks and the withdraw
                                // request use later.
                                bankid = dataBean.getBank_id();
                                bindid = dataBean.getId();
                                GlideUtils.getUrlintoImagView(dataBean.getImgurl(), ivBank);
                                // Label is the bank name plus the card number's last four
                                // characters; for example, a bank_number ending in 6789 gives
                                // Name(6789).
                                bankcard = dataBean.getBank_name() + "(" + bankNum.substring(bankNum.length() - 4) + ")";
                                tvBank.setText(bankcard);
                                break;
                            }
                        }
                    } else {
                        mItemAddCard.setVisibility(View.VISIBLE);
                        rlMyBank.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtils.showShort(returnMessage);
                }
            }
        });

    }

    private void getUsercf() {
        final MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(MyApplication.getInstance().getUid());
        // The token comes from Md5Util.apiToken, built from the uid and the endpoint path.
        requst.setToken(Md5Util.apiToken(MyApplication.getInstance().getUid(), "User/getUserInfo"));
        UserServer.getInstance().GetUserInfo(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Logger.v(s);
                UserInfoDesBean userInfoDesBean = mGson.fromJson(s, UserInfoDesBean.class);
                UserInfoDesBean.DataBean data = userInfoDesBean.getData();
                String conis = data.getGet_coin_amount();
                // Leaves the balance row unchanged when the reply has no amount.
                if (conis != null) {
                    mCoinsNum.setRightTextString(conis);
                }
            }
        });
    }

    /**
     * The dialog cannot be cancelled, so the user must press a button: confirm opens
     * ChangePwActivity, and cancel only closes the dialog.
     */
    private void showDialog(Context context) {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("您还没有设置交易密码，是否前往设置")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(mContext, ChangePwActivity.class);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setCancelable(false)
                .create()
                .show();
    }

    private void isDealPassword() {
        final MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(MyApplication.getInstance().getUid());
        showProgressDialog();
        UserServer.getInstance().isDealPassword(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                hideProgressDialog();
                int returnCode = MyBaseRequst.getReturnCode(s);
                // Return code 0 means a deal password is set, so the keypad opens; any other code
                // is taken as no password and the set-password dialog is offered.
                if (returnCode == 0) {
                    mKeypad.show(getSupportFragmentManager(), "PasswordKeypad");
                } else {
                    showDialog(mContext);
                }
            }
        });
    }

    /**
     * Reads the amount field again at send time and sends it with the default card's binding id
     * and the entered password.
     */
    private void withdraw(String pw) {
        final MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(MyApplication.getInstance().getUid());
        requst.setBindingid(bindid);
        requst.setCoinsamount(mIuputCashNum.getText());
        requst.setDealpassword(pw);
        UserServer.getInstance().withdraw(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Logger.v(s);
                hideProgressDialog();
                int returnCode = MyBaseRequst.getReturnCode(s);
                String returnMessage = MyBaseRequst.getReturnMessage(s);
                if (returnCode == 0) {
                    state = true;
                } else {
                    state = false;
                }
                // On success the keypad is marked correct and closed, then CashStateActivity shows
                // the card label and the amount. On failure the keypad stays open and shows the
                // server's message.
                if (state) {
                    mKeypad.setPasswordState(true);
                    mKeypad.dismiss();
                    Intent intent = new Intent(mContext, CashStateActivity.class);
                    intent.putExtra("bankcard", bankcard);
                    intent.putExtra("conis", mIuputCashNum.getText());
                    startActivity(intent);
                } else {
                    mKeypad.setPasswordState(false, returnMessage);
                }
            }
        });
    }

    private void iniEvent() {
        mGson = new Gson();
        mActionBar.setBothActionBarLayout(this, "提现", "", "提现记录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, CashInfoActivity.class));
            }
        });
        mKeypad = new PasswordKeypad();
        // Entry completes after six digits, which triggers onInputCompleted.
        mKeypad.setPasswordCount(6);
        mKeypad.setCallback(new Callback() {
            @Override
            public void onInputCompleted(final CharSequence password) {
                // The withdraw request is posted to run 1000 ms after the last digit is entered.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        withdraw(String.valueOf(password));
                    }
                }, 1000);
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onForgetPassword() {
                Toast.makeText(getApplicationContext(), "忘记密码", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onPasswordCorrectly() {
                mKeypad.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either launched screen signals a change with result code 2, and the card list is then
        // fetched again so a new or newly chosen default card is shown.
        if (resultCode == 2 && requestCode == REQUESTCODE) {
            getUsersBank();
        }
    }

    @OnClick(R.id.rl_my_bank)
    public void onViewClicked() {
        Intent intent = new Intent(mContext, ChooseCardActivity.class);
        startActivityForResult(intent, REQUESTCODE);
    }

    @OnClick({R.id.mItemAddCard, R.id.mTvConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mItemAddCard:
                Intent intent = new Intent(mContext, AddCardActivity.class);
                startActivityForResult(intent, REQUESTCODE);
                break;
            case R.id.mTvConfirm:
                // Checks run in order: empty, not a positive integer, below 500 or not a multiple
                // of 100, then no card. Example: 650 passes the regex, but 650 % 100 = 50, so it
                // is rejected; 700 goes on to the card check.
                if (StringUtils.isEmpty(mIuputCashNum.getText())) {
                    ToastUtils.showShort("请输入提现跳币数量");
                } else if (!RegexUtils.isPositiveInteger(mIuputCashNum.getText())) {
                    ToastUtils.showShort("请输入一个大于500的百位数字，如：500,600,700...");
                } else {
                    int money;
                    try {
                        // Parsing can still fail for digit strings beyond int range; money is then
                        // 0 and falls into the below-500 rejection.
                        money = Integer.parseInt(mIuputCashNum.getText());
                    } catch (NumberFormatException e) {
                        money = 0;
                    }
                    // amount must be at least 500 and a multiple of 100
                    if (money < 500 || money % 100 != 0) {
                        ToastUtils.showShort("请输入一个大于500的百位数字，如：500,600,700...");
                    } else if (StringUtils.isEmpty(bankid)) {
                        ToastUtils.showShort("请先添加银行卡");
                    } else {
                        // The password check comes before the keypad opens; withdraw is reached
                        // only from the keypad's completion callback.
                        isDealPassword();
                    }
                }
                break;
        }
    }

}
