/*
 * Shows either the privacy policy or the user agreement, chosen by the integer extra "type".
 * onCreate sets the matching title with a back button. It then fetches app info from the server
 * and, on success, fills the description with the agreement text for that type.
 */
package com.ralleno.squaredance.ui.activity.login;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.AboutUs;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.UserServer;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;

import okhttp3.Call;
import okhttp3.Response;

public class ServerInfoActivity extends BaseActivity {
    @InjectView(R.id.mActionBar)
    ActionBarLayout mActionBar;
    @InjectView(R.id.mTvdes)
    TextView mTvdes;

    private int type;
    private Gson mGson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_info);
        ButterKnife.inject(this);
        // A missing extra defaults to 0, which selects the privacy policy title.
        type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            mActionBar.setOnlyLeftActionBarLayout(ServerInfoActivity.this, "跳吧隐私政策", getString(R.string.back));
        } else {
            mActionBar.setOnlyLeftActionBarLayout(ServerInfoActivity.this, "跳吧用户协议", getString(R.string.back));
        }
        MyBaseRequst request = new MyBaseRequst();
        request.setAction("getAppInfo");
        // Only success is handled. On failure the text view keeps whatever the layout shows.
        UserServer.getInstance().getAppInfo(request, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Logger.v(s);
                mGson = new Gson();
                // Both agreement texts arrive in one AboutUs payload, and type picks which one is
                // shown: type 0 shows regAgreement, any other value shows useAgreement.
                com.ralleno.squaredance.model.bean.AboutUs aboutUs = mGson.fromJson(s, AboutUs.class);
                String useAgreement = aboutUs.getData().getUseAgreement();
                String regAgreement = aboutUs.getData().getRegAgreement();
                if (type == 0) {
                    mTvdes.setText(regAgreement);
                } else {
                    mTvdes.setText(useAgreement);
                }


            }
        });
    }
}
