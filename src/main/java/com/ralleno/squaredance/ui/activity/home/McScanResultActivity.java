/*
 * Confirms binding a scanned device code to the current user. initData fills the screen from the
 * launching intent's extras and from saved preferences, and it may disable the confirm button.
 * Pressing confirm sends a bindCode request through DanceServer with the code, the user's uid, the
 * bind_device_id and a step chosen from that id. A success reply opens a dialog whose button leads
 * to McBindActivity and closes this screen; any other reply is shown as a toast.
 */
package com.ralleno.squaredance.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.DanceServer;
import com.ralleno.squaredance.ui.activity.McBindActivity;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.ralleno.squaredance.utils.LogUtil;
import com.ralleno.squaredance.utils.PreferencesUtils;
import com.ralleno.squaredance.utils.StringUtils;
import com.ralleno.squaredance.utils.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class McScanResultActivity extends BaseActivity{

    private Context context = this;
    @InjectView(R.id.mActionBar)
    ActionBarLayout mActionBar;
    @InjectView(R.id.tv_com_num)
    TextView tvComNum;
    @InjectView(R.id.rl_com_num)
    RelativeLayout rlComNum;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_phone)
    TextView tvPhone;
    @InjectView(R.id.tv_team_name)
    TextView tvTeamName;
    @InjectView(R.id.tv_dsc)
    TextView tvDsc;
    @InjectView(R.id.mTvConfirm)
    TextView mTvConfirm;
    @InjectView(R.id.tv_com_name)
    TextView tvComName;
    /**
     * code, returnCode and bind_device_id are read from the launching intent in initData, and the
     * confirm handler uses code and bind_device_id again when it sends the bind request.
     */
    private String code = "";
    private int returnCode;
    private String bind_device_id;
    private Gson mGson;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mc_scan_result);
        ButterKnife.inject(this);

        // initData runs after injection. Its setClickable(false) has to come after ButterKnife
        // attaches the confirm listener, because View.setOnClickListener makes a view clickable
        // again.
        initData();
    }


    private void initData() {
        Intent intent = getIntent();
        // The "data" extra selects the label shown for the code: 1 picks one label, and any other
        // value, including the default 0 when the extra is absent, picks the other. The code
        // itself is displayed either way.
        int mType = intent.getIntExtra("data",0);
        returnCode = intent.getIntExtra("returnCode",0);
        // returnCode 2 shows the red warning that the number is already bound, and it makes the
        // confirm button unclickable with the inactive background.
        if (returnCode == 2){
                tvDsc.setText("提示：该编号已绑定其他舞队");
                tvDsc.setTextColor(Color.RED);
            mTvConfirm.setClickable(false);
            mTvConfirm.setBackground(context.getResources().getDrawable(R.drawable.b_shape_login_complete_normal));
        }
        bind_device_id = intent.getStringExtra("bind_device_id");
        code = intent.getStringExtra("code");
        if (mType == 1){
            tvComName.setText("主机码");
            tvComNum.setText(code);
        }else {
            tvComName.setText("平板码");
            tvComNum.setText(code);
        }

        // Name, phone and team name come from saved preferences, and each empty value is shown as
        // a placeholder instead.
        String name = PreferencesUtils.getString(context,"NICKNAME");
        String phone = PreferencesUtils.getString(context, MyConstants.USER_PHONE_NUM);
        String team_name = PreferencesUtils.getString(context,"TEAM_NAME");
        if (StringUtils.isEmpty(name)){
            tvName.setText("无");
        }else {
            tvName.setText(name);
        }
        if (StringUtils.isEmpty(phone)){
            tvPhone.setText("无");
        }else {
            tvPhone.setText(phone);
        }
        if (StringUtils.isEmpty(team_name)){
            tvTeamName.setText("无");
        }else {
            tvTeamName.setText(team_name);
        }
        mActionBar.setOnlyLeftActionBarLayout(this,"魔方设备绑定",getString(R.string.dance_des));
    }


    public void showUploadPromit() {
        final AlertDialog mDialog  = new AlertDialog.Builder(context).create();
        mDialog.setCanceledOnTouchOutside(false);// 设置点击屏幕Dialog不消失
        // show() comes before setContentView because an AlertDialog installs its own layout when
        // it is first shown; setting the window content afterwards keeps the custom dialog layout.
        mDialog.show();
        Window window = mDialog.getWindow();
        window.setContentView(R.layout.dialog_bind_device);
        window.setGravity(Gravity.CENTER);

        // This local button belongs to the dialog's layout and hides the activity field of the
        // same name.
        final TextView mTvConfirm = (TextView) window.findViewById(R.id.mTvConfirm);
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //  跳转到设备的 Activity
                mDialog.dismiss();
                Intent intent = new Intent(context,McBindActivity.class);
                startActivity(intent);
                // Finishing here removes this screen, so going back from McBindActivity skips the
                // scan result.
                finish();

            }
        });
    }



    @OnClick(R.id.mTvConfirm)
    public void onViewClicked() {
        final MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(MyApplication.getInstance().getUid());
        requst.setCodenum(code);
        // Step "1" is sent when bind_device_id is "0", and step "2" for any other id; the id
        // itself is sent as well.
        if (bind_device_id.equals("0")){
            requst.setStep("1");
        }else {
            requst.setStep("2");
        }
        requst.setBind_device_id(bind_device_id);
        mGson = new Gson();
        DanceServer.getInstance().bindCode(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LogUtil.v(s);
                int mReturnCode = requst.getReturnCode(s);
                String mReturnMessage = requst.getReturnMessage(s);
                // Return code 0 opens the confirmation dialog. Any other code shows the server's
                // message as a toast and leaves the screen as it is.
                if (mReturnCode == 0){
                    showUploadPromit();

                }else {
                    ToastUtils.showShort(mReturnMessage);
                }
            }

        });
    }
}
