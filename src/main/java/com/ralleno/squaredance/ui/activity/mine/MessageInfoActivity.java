/*
 * Shows one message's details by reading a message id from the launching intent and, when a user
 * id is stored, asking the user server for that message with action getMessageInfo. A progress
 * dialog covers the request and is hidden in both the success and error callbacks. On a zero
 * return code the JSON reply is parsed into MessageInfo and its title and content fill the two
 * text views, while the back button closes the screen.
 */
package com.ralleno.squaredance.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.MessageInfo;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.UserServer;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.utils.StringUtils;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;

import okhttp3.Call;
import okhttp3.Response;

public class MessageInfoActivity extends BaseActivity {

    @InjectView(R.id.top_btn_left)
    TextView topBtnLeft;
    @InjectView(R.id.message_sendContent)
    TextView messageSendContent;
    @InjectView(R.id.content)
    TextView content;
    private Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messageinfo);
        // Must follow setContentView so the views exist before the request callback in initdata
        // writes to them.
        ButterKnife.inject(this);
        context=this;
        initdata();
    }

    private void initdata() {
        Intent intent=getIntent();
        if (intent!=null){
            String id=intent.getStringExtra("id");
            // Without an id, or below without a stored UID, no request is sent and the text views
            // stay as laid out.
            if (id!=null){
                String uid=MyApplication.getInstance().getProperty("UID");
                if (!StringUtils.isEmpty(uid)) {
                    showProgressDialog();
                    MyBaseRequst myBaseRequst = new MyBaseRequst();
                    myBaseRequst.setAction("getMessageInfo");
                    myBaseRequst.setId(id);
                    myBaseRequst.setUid(uid);
                    UserServer.getInstance().getMessageInfo(myBaseRequst, new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            Logger.json(s);
                            hideProgressDialog();
                            // A nonzero return code leaves both views untouched; the dialog was
                            // already hidden above.
                            if (MyBaseRequst.getReturnCode(s)==0){
                                MessageInfo info=new Gson().fromJson(s,MessageInfo.class);
                                // addtime holds the data's content and content holds its title, so
                                // the title goes to messageSendContent and the content text to the
                                // content view.
                                String addtime=info.getData().getContent();
                                String content=info.getData().getTitle();
                                messageSendContent.setText(content);
                                // Qualified with MessageInfoActivity.this because the local String
                                // named content hides the content field here.
                                MessageInfoActivity.this.content.setText(addtime);
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            hideProgressDialog();
                        }
                    });
                }
            }
        }
    }
    @OnClick(R.id.top_btn_left)
    public void onClick() {
        finish();
    }
}
