/*
 * Feedback screen whose action-bar send action posts the text field's content, with the stored
 * uid, as an addFeedback request. A progress dialog stays up until either callback runs. On return
 * code 0 the server message is shown and the screen closes. Any other code shows the message and
 * keeps the text for editing, and a network error shows a retry hint.
 */
package com.ralleno.squaredance.ui.activity.mine.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.UserServer;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.ralleno.squaredance.utils.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;

import okhttp3.Call;
import okhttp3.Response;

public class SuggestActivity extends BaseActivity {

    @InjectView(R.id.mActionBar)
    ActionBarLayout mActionBar;
    @InjectView(R.id.edit_announce)
    EditText editAnnounce;
    private Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest);
        ButterKnife.inject(this);
        initEvent();
    }

    private void initEvent() {
        // Sets a back caption, a title and a send label, and binds addFeedback to the send action.
        mActionBar.setBothActionBarLayout(this, getString(R.string.suggest_back), getString(R.string.my), getString(R.string.send), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addFeedback();
            }
        });
    }


    /**
     * 用户意见反馈
     */

    private void addFeedback() {
        showProgressDialog();
        final MyBaseRequst requst = new MyBaseRequst();
        requst.setAction("addFeedback");
        // The text is sent as entered with no empty check, so a blank submission still reaches the
        // server.
        requst.setContent(editAnnounce.getText().toString());
        requst.setUid(MyApplication.getInstance().getProperty("UID"));
        UserServer.getInstance().addFeedback(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Logger.v(s);
                // The dialog is hidden before the result is inspected, so it closes for both
                // success and failure codes.
                hideProgressDialog();
                int return_code = requst.getReturnCode(s);
                String return_message = requst.getReturnMessage(s);
                if (return_code == 0) {
                    ToastUtils.showShort(return_message);
                    finish();
                } else {
                    ToastUtils.showShort(return_message);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Hiding the dialog here too keeps it from staying up when the request fails.
                hideProgressDialog();
                ToastUtils.showShort("网络错误，请稍后重试");
            }
        });
    }

}
