/*
 * Collects a cardholder name, an ID card number and a bank card number, lets the user pick a bank
 * in ChooseBankActivity, and submits them to the server as a new bound card. The bank choice comes
 * back through onActivityResult and is kept in bankid, bankname and bankimg. The confirm button
 * runs checkData before addUsersBank sends the request. On a zero return code the activity
 * finishes with result code 2, which is the same code it expects back from the bank picker.
 */
package com.ralleno.squaredance.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.UserServer;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.ralleno.squaredance.ui.custom.item.SettingItemEditTextView;
import com.ralleno.squaredance.utils.CheckBankCard;
import com.ralleno.squaredance.utils.GlideUtils;
import com.ralleno.squaredance.utils.RegexUtils;
import com.ralleno.squaredance.utils.StringUtils;
import com.ralleno.squaredance.utils.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;

import okhttp3.Call;
import okhttp3.Response;

public class AddCardActivity extends BaseActivity {
    /**
     * Request code for the bank picker; onActivityResult acts on it only when it is paired with
     * result code 2.
     */
    private static final int REQUESTCODE = 1;
    @InjectView(R.id.mActionBar)
    ActionBarLayout mActionBar;
    @InjectView(R.id.mIuputUserName)
    SettingItemEditTextView mIuputUserName;
    @InjectView(R.id.mIuputIdCard)
    SettingItemEditTextView mIuputIdCard;
    @InjectView(R.id.tv_bank_hint)
    TextView tvBankHint;
    @InjectView(R.id.iv_bank)
    ImageView ivBank;
    @InjectView(R.id.tv_bank)
    TextView tvBank;
    @InjectView(R.id.ll_bank)
    LinearLayout llBank;
    @InjectView(R.id.btn_choose_bank)
    RelativeLayout btnChooseBank;
    @InjectView(R.id.mIuputCardNum)
    SettingItemEditTextView mIuputCardNum;
    @InjectView(R.id.mTvConfirm)
    TextView mTvConfirm;
    private Context mContext = this;
    /**
     * Starts empty rather than null, so checkData rejects confirm until a bank is picked; it is
     * also passed to the picker as the "bankid" extra.
     */
    private String bankid = "";
    private String bankimg;
    private String bankname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_card);
        // Must follow setContentView so the lookups find this layout's views; every injected field
        // is null before this call.
        ButterKnife.inject(this);
        mActionBar.setOnlyLeftActionBarLayout(this, "添加银行卡", "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 carries the bank extras; a cancel (code 0) leaves the earlier choice
        // and the hint as they were.
        if (resultCode == 2 && requestCode == REQUESTCODE) {
            bankname = data.getStringExtra("bankname");
            bankid = data.getStringExtra("bankid");
            bankimg = data.getStringExtra("bankimg");
            // Replaces the choose-a-bank hint with the row that shows the chosen bank's name and
            // logo.
            tvBankHint.setVisibility(View.GONE);
            llBank.setVisibility(View.VISIBLE);
            tvBank.setText(bankname);
            GlideUtils.getUrlintoImagView(bankimg, ivBank);
        }
    }

    @OnClick({R.id.btn_choose_bank, R.id.mTvConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_choose_bank:
                Intent intent = new Intent(mContext, ChooseBankActivity.class);
                // Sends the current choice to the picker; it is empty on the first visit.
                intent.putExtra("bankid", bankid);
                startActivityForResult(intent, REQUESTCODE);
                break;
            case R.id.mTvConfirm:
                addUsersBank();
                break;
        }
    }

    private void addUsersBank() {
        // When validation fails nothing is sent and no dialog appears, since checkData has already
        // shown the reason.
        if (checkData()) {
            final MyBaseRequst requst = new MyBaseRequst();
            requst.setUid(MyApplication.getInstance().getUid());
            requst.setBankid(bankid);
            requst.setCardholder(mIuputUserName.getText());
            requst.setIdcard(mIuputIdCard.getText());
            requst.setBank_number(mIuputCardNum.getText());
            // Both callback paths hide this dialog, so it does not stay up after a reply or an
            // error.
            showProgressDialog();
            UserServer.getInstance().addUsersBank(requst, new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    Logger.v(s);
                    hideProgressDialog();
                    // A return code of 0 means the card was added; any other code shows the
                    // server's message and keeps the form open.
                    int returnCode = MyBaseRequst.getReturnCode(s);
                    String returnMessage = MyBaseRequst.getReturnMessage(s);
                    if (returnCode == 0) {
                        Intent intent = new Intent();
                        // Result code 2 tells a caller such as CashActivity to reload its card
                        // list; the intent carries no extras.
                        setResult(2, intent);
                        finish();
                    } else {
                        ToastUtils.showShort(returnMessage);
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    hideProgressDialog();
                    ToastUtils.showShort("网络异常，请稍后重试");
                }
            });
        }
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure, so only one toast appears:
     * ID card, then card number, then a Chinese name, then bank choice. Example: a valid ID, card
     * and name with no bank picked passes three checks and fails on the empty bankid.
     */
    private Boolean checkData() {
        if (!RegexUtils.isIdCard(mIuputIdCard.getText())) {
            ToastUtils.showShort("请输入正确的身份证号");
            return false;
        } else if (!CheckBankCard.checkBankCard(mIuputCardNum.getText())) {
            ToastUtils.showShort("请输入正确的银行卡号");
            return false;
        } else if (!RegexUtils.isChinese(mIuputUserName.getText())) {
            ToastUtils.showShort("请输入正确的姓名");
            return false;
        } else if (StringUtils.isEmpty(bankid)) {
            ToastUtils.showShort("请选择开户银行");
            return false;
        }
        return true;
    }

}
