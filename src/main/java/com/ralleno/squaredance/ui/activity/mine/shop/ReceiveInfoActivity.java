/*
 * Collects a recipient's name, phone, area and detailed address for an item and submits them as an
 * order. onCreate binds the views, then reads the item id and price from the launch Intent and
 * shows the price. A button click runs checkStateInfo, which validates the four fields, builds a
 * MyBaseRequst from the stored id and the user's UID, and sends it through DanceServer.addOrder. A
 * return code of 0 closes the screen.
 */
package com.ralleno.squaredance.ui.activity.mine.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.DanceServer;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.ralleno.squaredance.utils.StringUtils;
import com.ralleno.squaredance.utils.ToastUtils;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 收货信息
 */
public class ReceiveInfoActivity extends BaseActivity {
    @InjectView(R.id.receiveName)
    EditText receiveName;
    @InjectView(R.id.receivePhone)
    EditText receivePhone;
    @InjectView(R.id.receiveAddress)
    EditText receiveAddress;
    @InjectView(R.id.addressInfo)
    EditText addressInfo;

    @InjectView(R.id.item_base_money)
    TextView itemBaseMoney;
    @InjectView(R.id.btnregist)
    Button btnregist;
    @InjectView(R.id.mActionBar)
    ActionBarLayout mActionBar;
    private Context mContext;
    /**
     * Item id taken from the "SHANGP_ID" extra and sent with the order; it stays null if the extra
     * is absent.
     */
    private String id;
    /**
     * Price text taken from the "money" extra; it is used only for display.
     */
    private String money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receiveinfo);
        // Must come after setContentView, because binding looks the views up in the inflated
        // layout and mActionBar is used on the next line.
        ButterKnife.inject(this);
        mContext = this;
        mActionBar.setOnlyLeftActionBarLayout(this, getString(R.string.add_shou_huo_address), getString(R.string.back));
        Intent intent = getIntent();
        if (intent != null) {
            id = intent.getStringExtra("SHANGP_ID");
            money = intent.getStringExtra("money");
            itemBaseMoney.setText(money);
        }
        initLocation();
    }

    @OnClick({R.id.btnregist})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnregist:

                checkStateInfo();
                break;

        }
    }

    private void initLocation() {
    }

    /**
     * 提交订单
     */
    private void checkStateInfo() {
        // receiveAddress is sent as the area and addressInfo as the detailed address. The fields
        // are checked in the order name, area, phone, detail, and the first empty one shows its
        // toast and stops. For example, with a name but no area, only the area toast appears, even
        // if the phone is also empty.
        String name = receiveName.getText().toString();
        String street = receiveAddress.getText().toString();
        String phone = receivePhone.getText().toString();
        String address = addressInfo.getText().toString();
        if (StringUtils.isEmpty(name)) {
            ToastUtils.showShort("请填写收货人");
            return;
        }
        if (StringUtils.isEmpty(street)) {
            ToastUtils.showShort("请填写收货人地址");
            return;
        }
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.showShort("请填写收货人电话");
            return;
        }
        if (StringUtils.isEmpty(address)) {
            ToastUtils.showShort("请填写收货人详细地址");
            return;
        }
        final MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(MyApplication.getInstance().getProperty("UID"));
        requst.setId(id);
        requst.setConsignee(name);
        requst.setMobile(phone);
        requst.setArea(street);
        requst.setAddress(address);
        // Only onSuccess is overridden, so this class does nothing of its own when the request
        // fails.
        DanceServer.getInstance().addOrder(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The same requst object parses the reply. Code 0 shows the message and finishes;
                // any other code shows the message and keeps the form open for correction.
                int returnCode = requst.getReturnCode(s);
                String returnMessage = requst.getReturnMessage(s);
                if (returnCode == 0) {
                    ToastUtils.showShort(returnMessage);
                    finish();
                } else {
                    ToastUtils.showShort(returnMessage);
                }
            }
        });
    }

}
