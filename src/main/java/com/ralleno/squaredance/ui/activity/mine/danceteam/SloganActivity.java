/*
 * Shows a dance team's slogan in an edit box and sends edits to the server. onCreate binds the
 * views, then reads the team id from the launching intent. When that id is non-empty, it fetches
 * the current slogan with getTeamNoticeInfo and fills the box. Tapping the right-hand button posts
 * the box text through updateTeamNotice for the same team id, and the back button just finishes.
 */
package com.ralleno.squaredance.ui.activity.mine.danceteam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.SloganBean;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.DanceServer;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.utils.StringUtils;
import com.ralleno.squaredance.utils.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 口号，置换数据提交服务器
 */
public class SloganActivity extends BaseActivity {
    @InjectView(R.id.top_btn_left)
    TextView topBtnLeft;
    @InjectView(R.id.mEdSlogan)
    EditText mEdSlogan;
    @InjectView(R.id.mRightText)
    TextView mRightText;
    private Context mContext;
    /**
     * Team whose slogan is loaded and updated. It stays null when the intent lacks "TEAM_ID", and
     * then updates are blocked.
     */
    private String mTeamId;
    private Gson mGson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slogan);
        ButterKnife.inject(this);
        mContext = this;
        getIntent2Load();
    }

    //获取TEAM-ID
    private void getIntent2Load() {
        mGson = new Gson();
        Intent intent = getIntent();
        if (intent != null) {
            mTeamId = intent.getStringExtra("TEAM_ID");
            if (!StringUtils.isEmpty(mTeamId)) {
                // Skipped for an empty id, which leaves the edit box unfilled.
                getSlogan(mTeamId);
            }
        }
    }

    //获取团的口号
    private void getSlogan(String teamId) {
        showProgressDialog();
        MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(MyApplication.getInstance().getProperty("UID"));
        requst.setId(teamId);
        DanceServer.getInstance().getTeamNoticeInfo(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                hideProgressDialog();
                int code = MyBaseRequst.getReturnCode(s);
                String returnMessage = MyBaseRequst.getReturnMessage(s);
                if (code == 0) {
                    // Only return code 0 is parsed into SloganBean. Otherwise the server message
                    // is shown and the box is left as it was.
                    SloganBean sloganBean = mGson.fromJson(s, SloganBean.class);
                    setPager(sloganBean);
                } else {
                    ToastUtils.showShort(returnMessage);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                hideProgressDialog();
                ToastUtils.showShort("网络错误，请稍后重试");
            }
        });
    }

    /**
     * 设置团的口号
     *
     * @param sloganBean
     */
    private void setPager(SloganBean sloganBean) {
        String sloganContent = sloganBean.getData().getTeamNotice();
        // An empty slogan leaves the existing box text in place instead of clearing it.
        if (!StringUtils.isEmpty(sloganContent)) {
            mEdSlogan.setText(sloganContent);
        }
    }

    //修改
    @OnClick({R.id.top_btn_left, R.id.mRightText})
    public void onClick(View view) {
        // Both bound buttons arrive here, and any other id is ignored.
        switch (view.getId()) {
            case R.id.top_btn_left:
                finish();
                break;
            case R.id.mRightText:
                upDateTeamNotice();
                break;
        }
    }

    //更新舞队口号
    private void upDateTeamNotice() {
        // The dialog is shown before the checks, so each early return below has to hide it again.
        showProgressDialog();
        if (mTeamId == null) {
            hideProgressDialog();
            return;
        }
        MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(MyApplication.getInstance().getProperty("UID"));
        requst.setId(mTeamId);
        String str = mEdSlogan.getText().toString();
        // An empty edit box is rejected locally with the prompt "说点什么吧~" (say something), and no
        // request is sent.
        if (StringUtils.isEmpty(str)) {
            hideProgressDialog();
            ToastUtils.showShort("说点什么吧~");
            return;
        }
        requst.setContent(str);
        DanceServer.getInstance().updateTeamNotice(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                hideProgressDialog();
                int code = MyBaseRequst.getReturnCode(s);
                String returnMessage = MyBaseRequst.getReturnMessage(s);
                if (code == 0) {
                    // On code 0 the screen closes and then shows the success toast. Other codes
                    // show the server message and keep the screen open for another try.
                    finish();
                    ToastUtils.showShort("更新成功!");
                } else {
                    ToastUtils.showShort(returnMessage);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                hideProgressDialog();
                ToastUtils.showShort("网络错误，请稍后重试");
            }
        });
    }
}
