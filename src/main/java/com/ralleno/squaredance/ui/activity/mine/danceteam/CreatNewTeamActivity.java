/*
 * Creates a dance team from a typed name, a typed activity place, and the device location.
 * onCreate asks GDLocationUtil for a location once, and its callback fills province, city and
 * district. The create button runs commit2Service, which checks the inputs and the location and
 * then sends them through DanceServer.creatDanceTeam. isCommitting blocks a second submit while
 * one is pending, and the activity closes when the reply's return code is 0.
 */
package com.ralleno.squaredance.ui.activity.mine.danceteam;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.DanceServer;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.custom.item.SettingItemEditTextView;
import com.ralleno.squaredance.utils.GDLocationUtil;
import com.ralleno.squaredance.utils.StringUtils;
import com.ralleno.squaredance.utils.ToastUtils;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class CreatNewTeamActivity extends BaseActivity {

    @InjectView(R.id.mIuputTeamName)
    SettingItemEditTextView mIuputTeamName;
    @InjectView(R.id.mIuputTeamPlace)
    SettingItemEditTextView mIuputTeamPlace;
    @InjectView(R.id.mTvCreatTeam)
    TextView mTvCreatTeam;

    private Context mContext = this;
    /**
     * These are written only by the location callback and stay null until it runs.
     */
    private String mProvince;
    private String mCity;
    private String mDistrict;
    /**
     * True means a submit may start; cleared while a request is pending and set back when the
     * request fails or the server replies with an error.
     */
    private boolean isCommitting = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creat_new_team);
        ButterKnife.inject(this);
        initLocation();
    }

    private void initLocation() {
        GDLocationUtil.getLocation(new GDLocationUtil.MyLocationListener() {
            @Override
            public void result(AMapLocation location) {
                // The three location fields are overwritten each time this callback fires.
                mProvince = location.getProvince();
                mCity = location.getCity();
                mDistrict = location.getDistrict();
            }
        });
    }

    @OnClick({R.id.top_btn_left, R.id.mTvCreatTeam})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_btn_left:
                finish();
                break;
            case R.id.mTvCreatTeam:
                commit2Service();
                break;
            default:
                break;
        }
    }

    private void commit2Service() {

        final String address = mIuputTeamPlace.getText().toString();
        final String teamName = mIuputTeamName.getText().toString();
        if (StringUtils.isEmpty(teamName)) {
            ToastUtils.showShort("请输入舞队名称");
            return;
        }
        if (StringUtils.isEmpty(address)) {
            ToastUtils.showShort("请输入舞队活动地点");
            return;
        }
        // Province stands for "location arrived". Tapping before the callback has run shows this
        // toast and sends nothing.
        if (StringUtils.isEmpty(mProvince)) {
            ToastUtils.showShort("未获取到当前定位信息,请重试");
            return;
        }

        // A missing city is sent as an empty string. District gets no such handling and may be
        // sent as null.
        if (StringUtils.isEmpty(mCity)) {
            mCity = "";
        }

        // The gate is checked after validation, so a failed check never locks the button. If the
        // user taps twice quickly, the first tap clears the flag and sends, and the second returns
        // here until a callback sets the flag again.
        if (isCommitting) {
            isCommitting = false;
        } else {
            return;
        }
        final MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(MyApplication.getInstance().getProperty("UID"));
        requst.setTeamName(teamName);
        requst.setArea(address);
        requst.setCity(mCity);
        requst.setRegion(mDistrict);
        requst.setProvince(mProvince);

        DanceServer.getInstance().creatDanceTeam(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                int returnCode = MyBaseRequst.getReturnCode(s);
                String returnMessage = MyBaseRequst.getReturnMessage(s);
                // On success the flag stays false, because the activity is closing anyway.
                if (returnCode == 0) {
                    ToastUtils.showShort(returnMessage);
                    finish();
                } else {
                    ToastUtils.showShort(returnMessage);
                    isCommitting = true;
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A network error only reopens the gate, and no message is shown, so the user can
                // tap again.
                isCommitting = true;
            }
        });

    }
}
