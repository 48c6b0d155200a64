/*
 * Shows a group conversation screen and lets the user mute or unmute that group's message
 * notifications; the title and target id come from query parameters of the launching Intent's data
 * URI. onCreate binds the views and reads the URI, initSound asks RongIM for the group's current
 * notification status, and a bell click goes through onViewClicked to a confirmation dialog and
 * then onOrOffSound. mState, shared by all of these, holds the status: 0 until the first answer, 1
 * for do not disturb, 2 for notify. Each successful change flips mState and the bell image.
 */
package com.ralleno.squaredance.ui.activity.dance;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.utils.ToastUtils;
import com.zhl.cbdialog.CBDialogBuilder;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/**
 * 加载会话界面
 */
public class ConversationActivity extends FragmentActivity {
    @InjectView(R.id.mTvTitle)
    TextView mTvTitle;
    @InjectView(R.id.mIvMessagePromit)
    ImageView mIvMessagePromit;

    private String mTargetId;
    private int mState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);
        // Must run after setContentView, since the views are looked up in the inflated layout.
        ButterKnife.inject(this);

        Intent intent = getIntent();

        // Without a data URI the title stays unset and the status is never queried, so mState
        // stays 0 and a bell click does nothing.
        if (intent == null || intent.getData() == null) {
            return;
        }

        String title = intent.getData().getQueryParameter("title");
        mTargetId = intent.getData().getQueryParameter("targetId");
        mTvTitle.setText(title);

        initSound();
    }

    private void initSound() {
        // The answer arrives in a callback, and mState is 0 until then. On error nothing changes,
        // so the bell keeps doing nothing.
        RongIM.getInstance().getConversationNotificationStatus(Conversation.ConversationType.GROUP, mTargetId, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
            @Override
            public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                // Compares by enum constant name, so any status other than DO_NOT_DISTURB is
                // treated as notify.
                if (conversationNotificationStatus.name().equals("DO_NOT_DISTURB")) {//免打扰状态
                    mState = 1;
                    mIvMessagePromit.setImageResource(R.drawable.lingdang_on);
                } else {//消息提醒
                    mState = 2;
                    mIvMessagePromit.setImageResource(R.drawable.lingdang_off);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    @OnClick({R.id.mIvBack, R.id.mIvMessagePromit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mIvBack:
                finish();
                break;

            case R.id.mIvMessagePromit:
                messageSoudOnOrOff();
                break;
        }
    }

    /**
     * 消息声音开关
     */
    private void messageSoudOnOrOff() {
        String message = "";
        // With mState still 0 the method returns without a dialog. Example: mState 1 asks whether
        // to turn the sound on, and confirming calls onOrOffSound(1).
        if (mState == 1) message = "是否开启声音";
        else if (mState == 2) message = "是否关闭声音";
        else return;

        CBDialogBuilder builder = new CBDialogBuilder(ConversationActivity.this);
        builder.setTouchOutSideCancelable(true)
                .showCancelButton(true)
                .setTitle("提示")
                .setMessage(message)
                .setConfirmButtonText("确定")
                .setCancelButtonText("取消")
                .showIcon(false)
                .setDialogAnimation(CBDialogBuilder.DIALOG_ANIM_SLID_RIGHT)
                .setDialoglocation(10)
                .setButtonClickListener(true, new CBDialogBuilder.onDialogbtnClickListener() {
                    @Override
                    public void onDialogbtnClick(Context context, Dialog dialog, int whichBtn) {
                        switch (whichBtn) {
                            case 0://点击确定按钮
                                // mState is read at the moment of the click and is changed only
                                // when RongIM reports success.
                                onOrOffSound(mState);
                                break;

                            case 1://点击取消按钮
                                dialog.dismiss();
                                break;

                            default:
                                break;
                        }
                    }
                })
                .create()
                .show();
    }

    /**
     * 开启或关闭声音
     */
    private void onOrOffSound(int state) {
        // State 1 (do not disturb) switches the group to NOTIFY, and any other value switches it
        // to DO_NOT_DISTURB. On success mState becomes the opposite code and the bell shows the
        // image initSound would pick for the new status. On error mState is left as it is, so the
        // user can try again.
        if (state == 1) {//开启声音
            RongIM.getInstance().setConversationNotificationStatus(Conversation.ConversationType.GROUP, mTargetId, Conversation.ConversationNotificationStatus.NOTIFY, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                @Override
                public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                    ToastUtils.showShort("消息提示声音已开启");
                    mState = 2;
                    mIvMessagePromit.setImageResource(R.drawable.lingdang_off);
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    ToastUtils.showShort("设置失败,请重试");
                }
            });

        } else {//关闭声音
            RongIM.getInstance().setConversationNotificationStatus(Conversation.ConversationType.GROUP, mTargetId, Conversation.ConversationNotificationStatus.DO_NOT_DISTURB, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                @Override
                public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                    ToastUtils.showShort("消息提示声音已关闭");
                    mState = 1;
                    mIvMessagePromit.setImageResource(R.drawable.lingdang_on);
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    ToastUtils.showShort("设置失败,请重试");
                }
            });
        }
    }
}
