/*
 * Shows the signed-in user's saved nickname, phone and team name, then asks the server for the
 * current device binding. With the reply it either enables the scan button and marks the device
 * unbound, or shows the bound host code and keeps scanning disabled. The reply's bind_device_id is
 * kept in a field. Clicking scan hands that id to McScanActivity and closes this screen. initData
 * starts the request and fills the field; onViewClicked only reads it.
 */
package com.ralleno.squaredance.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.BindDevice;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.DanceServer;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.activity.home.McScanActivity;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.ralleno.squaredance.utils.LogUtil;
import com.ralleno.squaredance.utils.PreferencesUtils;
import com.ralleno.squaredance.utils.StringUtils;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class McBindActivity extends BaseActivity {


    /**
     * The activity itself. It is used as the Context for preference reads and for the scan Intent.
     */
    private Context context = this;
    @InjectView(R.id.mActionBar)
    ActionBarLayout mActionBar;
    @InjectView(R.id.tv_com_num)
    TextView tvComNum;
    @InjectView(R.id.rl_com_num)
    RelativeLayout rlComNum;
    @InjectView(R.id.tv_pad_num)
    TextView tvPadNum;
    @InjectView(R.id.rl_pad_num)
    RelativeLayout rlPadNum;
    @InjectView(R.id.tv_scan)
    TextView tvScan;
    @InjectView(R.id.btn_scan)
    RelativeLayout btnScan;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_phone)
    TextView tvPhone;
    @InjectView(R.id.tv_team_name)
    TextView tvTeamName;
    private Gson mGson;
    /**
     * Set only inside the bind reply callback and read only by onViewClicked.
     */
    private String bind_device_id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mc_bind);
        // Must run after setContentView and before initData, because initData writes to the
        // injected views, which are null until injected.
        ButterKnife.inject(this);
        initData();
    }

    private void initData() {
        // Each of the three stored values falls back to the same placeholder text when StringUtils
        // reports it empty.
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
        mActionBar.setOnlyLeftActionBarLayout(this, "魔方设备绑定", getString(R.string.dance_des));
        MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(MyApplication.getInstance().getUid());
        // Created before the request is sent so the callback can parse the reply with it.
        mGson = new Gson();
        // The scan button's background is set only in this reply. Until the reply arrives, the
        // button is not clickable and bind_device_id stays null.
        btnScan.setClickable(false);
        // Only onSuccess is overridden here. When the request fails, nothing in this class changes
        // the button, so it stays non-clickable.
        DanceServer.getInstance().bindDevice(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LogUtil.v(s);
                BindDevice bindDevice = mGson.fromJson(s, BindDevice.class);
                bind_device_id = bindDevice.getData().getBind_device_id();
                // A host code of "0" means no device is bound yet, so scanning is allowed
                if (bindDevice.getData().getHostCode().equals("0")) {
                    tvComNum.setText("未绑定");
                    btnScan.setBackground(getResources().getDrawable(R.drawable.shape_dance_sort_choesd_yellow));
                    btnScan.setClickable(true);
                } else {
                    btnScan.setBackground(getResources().getDrawable(R.drawable.shape_deep_select));
                    btnScan.setClickable(false);
                    tvComNum.setText(bindDevice.getData().getHostCode());
                }
            }
        });
    }


    @OnClick(R.id.btn_scan)
    public void onViewClicked() {
        Intent intent = new Intent(context, McScanActivity.class);
        // This carries the id from the last bind reply; the button is only clickable once that
        // reply has arrived.
        intent.putExtra("bind_device_id",bind_device_id);
        startActivity(intent);
        // The bind screen is closed after launching the scan screen, so it is not left underneath
        // it.
        finish();
    }
}
