package com.ralleno.squaredance.ui.activity.mine.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.MessageBean;
import com.ralleno.squaredance.model.bean.OnHomeMessageEvent;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.DanceServer;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.activity.mine.MessageInfoActivity;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.ralleno.squaredance.ui.fragment.message.OfficMessageActivity;
import com.ralleno.squaredance.ui.fragment.message.UserMessageActivity;
import com.ralleno.squaredance.ui.home_fragment.HomeActivity;
import com.ralleno.squaredance.utils.APPCommonUtils;
import com.ralleno.squaredance.utils.StringUtils;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;

import org.greenrobot.eventbus.EventBus;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 消息中心
 * <p>
 * Started from MyFragment's message item and from an opened JPush notification whose first key is
 * "mid" (the message id arrives in the extra "RECERIVE"). One row per message kind, each with its
 * unread count from getMessageStatus, opens that kind's list:
 * sNum official (type 1), tNum dance team (type 2), uNum replies (type 3), lNum likes on works
 * (type 4) and userNum user messages (type 5).
 */
public class MessageAllActivity extends BaseActivity {

    @InjectView(R.id.mActionBar)
    ActionBarLayout mActionBar;
    @InjectView(R.id.mRlOfficMessage)
    RelativeLayout mRlOfficMessage;
    @InjectView(R.id.mRlTeamMessage)
    RelativeLayout mRlTeamMessage;
    @InjectView(R.id.mRlReplyMessage)
    RelativeLayout mRlReplyMessage;
    @InjectView(R.id.mRlLikeMessage)
    RelativeLayout mRlLikeMessage;
    @InjectView(R.id.mRlUserMessage)
    RelativeLayout mRlUserMessage;
    @InjectView(R.id.mTvOfficNum)
    TextView mTvOfficNum;
    @InjectView(R.id.mTvTeamNum)
    TextView mTvTeamNum;
    @InjectView(R.id.mTvReplyNum)
    TextView mTvReplyNum;
    @InjectView(R.id.mTvLikeNum)
    TextView mTvLikeNum;
    @InjectView(R.id.mTvUserNum)
    TextView mTvUserNum;
    private Context mContext = this;
    private Gson mGson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_all);
        ButterKnife.inject(this);
        mGson = new Gson();
        initTitle();
        // A pushed message ("mid") carries its id under RECERIVE: the hub opens and that message is
        // shown on top of it at once. Without the extra only the hub is shown.
        if (getIntent() != null) {
            String messageId = getIntent().getStringExtra("RECERIVE");
            if (!StringUtils.isEmpty(messageId)) {
                Intent intent = new Intent(mContext, MessageInfoActivity.class);
                intent.putExtra("id", messageId);
                startActivity(intent);
            }
        }
    }

    private void initTitle() {
        mActionBar.setTitle(R.string.meassge);
        mActionBar.getActionbarLine().setVisibility(View.GONE);
        mActionBar.setLeftTextButton(R.string.my, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MessageAllActivity.this.finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every return, so a list that was just read shows its new count.
        getMessageCounts();
    }

    /**
     * Only return code 0 is handled. The counts fill the five badges; their sum is stored globally
     * and posted, as the home screen does, so the home badge follows.
     */
    private void getMessageCounts() {
        final MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(MyApplication.getInstance().getUid());
        DanceServer.getInstance().getMessageStatus(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (MyBaseRequst.getReturnCode(s) != 0) {
                    return;
                }
                MessageBean.DataBean data = mGson.fromJson(s, MessageBean.class).getData();
                if (data == null) {
                    return;
                }
                int sNum = toCount(data.getSNum());
                int tNum = toCount(data.getTNum());
                int uNum = toCount(data.getUNum());
                int lNum = toCount(data.getLNum());
                int userNum = toCount(data.getUserNum());
                showCount(mTvOfficNum, sNum);
                showCount(mTvTeamNum, tNum);
                showCount(mTvReplyNum, uNum);
                showCount(mTvLikeNum, lNum);
                showCount(mTvUserNum, userNum);
                //所有消息总数
                MyConstants.TOTAL_MESSAGE_COUNT = sNum + tNum + uNum + lNum + userNum;
                EventBus.getDefault().post(new OnHomeMessageEvent(MyConstants.TOTAL_MESSAGE_COUNT));
            }
        });
    }

    /**
     * A missing or non-numeric count counts as 0.
     */
    private int toCount(String num) {
        if (StringUtils.isEmpty(num)) {
            return 0;
        }
        try {
            return Integer.valueOf(num.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The badge is hidden at 0 and shows "99+" from 100 on, like the home badge.
     */
    private void showCount(TextView badge, int count) {
        if (count <= 0) {
            badge.setVisibility(View.GONE);
        } else {
            badge.setVisibility(View.VISIBLE);
            badge.setText(count >= 100 ? "99+" : count + "");
        }
    }

    @OnClick({R.id.mRlOfficMessage, R.id.mRlTeamMessage, R.id.mRlReplyMessage, R.id.mRlLikeMessage, R.id.mRlUserMessage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mRlOfficMessage://官方消息
                startActivity(new Intent(mContext, OfficMessageActivity.class));
                break;
            case R.id.mRlTeamMessage://舞队消息
                startActivity(new Intent(mContext, TeamMessageActivity.class));
                break;
            case R.id.mRlReplyMessage://评论回复
                startActivity(new Intent(mContext, ReplyActivity.class));
                break;
            case R.id.mRlLikeMessage://作品点赞
                startActivity(new Intent(mContext, LikeActivity.class));
                break;
            case R.id.mRlUserMessage://用户消息
                startActivity(new Intent(mContext, UserMessageActivity.class));
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always ends at HomeActivity. If one already exists, this activity just finishes;
        // otherwise HomeActivity is started first.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            boolean isToMain = APPCommonUtils.isExistMainActivity(mContext, HomeActivity.class);
            if (isToMain) {
                finish();
            } else {
                startActivity(new Intent(mContext, HomeActivity.class));
                finish();
            }
        }
        // Returns false for every key, so no key event is marked as handled here.
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }
}
