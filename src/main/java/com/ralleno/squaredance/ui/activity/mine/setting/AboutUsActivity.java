/*
 * Shows the About screen: contact details loaded from the server and two links that open
 * ServerInfoActivity. onCreate sets the layout, binds the views, underlines the links and sets up
 * the action bar, then sends a getAppInfo request. On success, the callback parses the JSON with
 * Gson and fills the three rows with the weixin, weibo and tel fields.
 */
package com.ralleno.squaredance.ui.activity.mine.setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.AboutUs;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.UserServer;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.activity.login.ServerInfoActivity;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity {

    @InjectView(R.id.item_weixin)
    SuperTextView itemWeixin;
    @InjectView(R.id.item_weibo)
    SuperTextView itemWeibo;
    @InjectView(R.id.item_email)
    SuperTextView itemEmail;
    @InjectView(R.id.tv_version)
    TextView tvVersion;
    @InjectView(R.id.mActionBar)
    ActionBarLayout mActionBar;
    @InjectView(R.id.tv_xieyi1)
    TextView tvXieyi1;
    @InjectView(R.id.tv_xieyi2)
    TextView tvXieyi2;
    /**
     * Created anew on each successful response.
     */
    private Gson mGson;

    private Context context = AboutUsActivity.this;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);
        ButterKnife.inject(this);
        initEvent();
        getAppInfo();
    }

    private void initEvent() {
        // setFlags replaces every paint flag with underline alone, so setAntiAlias runs afterward
        // to turn antialiasing back on.
        tvXieyi1.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvXieyi1.getPaint().setAntiAlias(true);
        tvXieyi2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvXieyi2.getPaint().setAntiAlias(true);
        mActionBar.setOnlyLeftActionBarLayout(this, getString(R.string.about_us), getString(R.string.setting));
    }

    private void getAppInfo() {
        MyBaseRequst myBaseRequst = new MyBaseRequst();
        // The action name identifies which request UserServer sends.
        myBaseRequst.setAction("getAppInfo");
        UserServer.getInstance().getAppInfo(myBaseRequst, new StringCallback() {
            @Override
            public void onSuccess(final String s, final Call call, final Response response) {
                Logger.v(s);
                mGson = new Gson();
                final AboutUs aboutUs = mGson.fromJson(s, AboutUs.class);
                itemWeixin.setCenterString(aboutUs.getData().getWeixin());
                itemWeibo.setCenterString(aboutUs.getData().getWeibo());
                itemEmail.setCenterString(aboutUs.getData().getTel());
                // The label is built from fixed parts and always reads "V3.0.2".
                tvVersion.setText("V" + "3.0" + "." + "2");
            }
        });
    }

    @OnClick({R.id.tv_xieyi1, R.id.tv_xieyi2})
    public void onViewClicked(View view) {
        // Both links open ServerInfoActivity with an int "type" extra: 0 for the first link and 1
        // for the second.
        switch (view.getId()) {
            case R.id.tv_xieyi1:
                Intent intent = new Intent(context, ServerInfoActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
            case R.id.tv_xieyi2:
                Intent intent1 = new Intent(context, ServerInfoActivity.class);
                intent1.putExtra("type", 1);
                startActivity(intent1);
				break;
            default:
                break;
        }
    }
}
