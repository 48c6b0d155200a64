/*
 * Lets the user give points to the team member chosen in ChooseTeamFriendActivity. onCreate reads
 * that member's uid from the FRIEND_ID extra, limits the input row to numbers and wires the action
 * bar's right button to checkState. checkState validates the uid and amount, then sends a
 * giveIntegral request with the user's UID, the member's uid and the typed amount.
 */
package com.ralleno.squaredance.ui.activity.mine.jifen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.DanceServer;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.ralleno.squaredance.ui.custom.item.SettingItemEditTextView;
import com.ralleno.squaredance.utils.StringUtils;
import com.ralleno.squaredance.utils.ToastUtils;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Description 赠送积分界面
 */
public class PreIntegralActivity extends BaseActivity {
    @InjectView(R.id.mInputNum)
    SettingItemEditTextView mInputNum;
    @InjectView(R.id.mActionBar)
    ActionBarLayout mActionBar;

    private Context mContext = this;//上下文
    private String fid;//朋友id


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_integral);
        ButterKnife.inject(this);
        //获取id
        Intent intent = getIntent();
        if (intent != null) {
            // fid stays null when the extra is absent, which checkState treats as nothing to send.
            fid = intent.getStringExtra(ChooseTeamFriendActivity.FRIEND_ID);
        }
        // Numeric keyboard so the amount is typed as digits.
        mInputNum.setInputType(InputType.TYPE_CLASS_NUMBER);
        initActionBar();
    }

    //初始化actionbar，并注册事件
    private void initActionBar() {
        mActionBar.setBothActionBarLayout(PreIntegralActivity.this, getString(R.string.gave_jifen), getString(R.string.chose_team_friends)
                , getString(R.string.gave), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkState();
                    }
                });
    }

    //验证成功，可以送积分
    private void checkState() {
        // Without a member id the tap is ignored silently, with no toast.
        if (fid == null) {
            return;
        }
        final String text = mInputNum.getText();
        // An empty amount shows a prompt toast and sends nothing.
        if (StringUtils.isEmpty(text)) {
            ToastUtils.showShort(getString(R.string.gave_protie));
            return;
        }

        final MyBaseRequst request = new MyBaseRequst();
        request.setUid(MyApplication.getInstance().getProperty("UID"));
        request.setGuid(fid);
        // The amount goes to the server as the typed text, not parsed to a number here.
        request.setIntegral(text);
        DanceServer.getInstance().giveIntegral(request, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // On code 0 the server's message is shown and this screen closes; on any other
                // code the message is shown and the screen stays open for another try.
                if (request.getReturnCode(s) == 0) {
                    ToastUtils.showShort(request.getReturnMessage(s));
                    finish();
                } else {
                    ToastUtils.showShort(request.getReturnMessage(s));
                }
            }
        });

    }
}
