/*
 * Shows a message board for one target id, with its list of messages and their nested replies,
 * plus an input bar for writing messages or replies with emoji. The id comes from the launching
 * intent, and the list loads through getLeavemesslist, either as a full refresh (state 1) or as an
 * appended page (state 2). The adapter callbacks record which message or reply the user is
 * answering and change the input hint. The send button then picks among three posting methods by
 * the hint's prefix, so the hint text carries the reply mode. Opening the emoji panel and showing
 * the soft keyboard are kept mutually exclusive by switching the window's soft-input mode.
 */
package com.ralleno.squaredance.ui.activity.mine.usercenter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.GetCommentListBean;
import com.ralleno.squaredance.model.bean.ReCommentListBean;
import com.ralleno.squaredance.model.bean.SquareInfoBean;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.DanceServer;
import com.ralleno.squaredance.model.server.OnFetchDoneDataCallback;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.activity.login.LoginActivity;
import com.ralleno.squaredance.ui.adapter.CommonAdapter;
import com.ralleno.squaredance.ui.adapter.LeaveMessageAdapter;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.ralleno.squaredance.ui.custom.CommentListView;
import com.ralleno.squaredance.utils.KeyboardLayout;
import com.ralleno.squaredance.utils.StringUtils;
import com.ralleno.squaredance.utils.ToastUtils;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;
import com.tb.emoji.Emoji;
import com.tb.emoji.EmojiUtil;
import com.tb.emoji.FaceFragment;
import com.zhl.cbdialog.CBDialogBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class UserLeaveActivity extends BaseActivity implements FaceFragment.OnEmojiClickListener {
    @InjectView(R.id.mActionBar)
    ActionBarLayout mActionBar;
    @InjectView(R.id.mAllCommentListView)
    RecyclerView mAllCommentListView;

    private CommonAdapter<SquareInfoBean.DataBean.CommentListBean> mAdpter;
    private List<GetCommentListBean.DataBean> mComList;
    private Context mContext = this;
    private List<ReCommentListBean.DataBean> mCommitsList;
    @InjectView(R.id.mTwinkRefresh)
    TwinklingRefreshLayout mTwinkRefresh;
    private LeaveMessageAdapter mReCommentAdpter;
    @InjectView(R.id.mEdInputCommit)
    EditText mEdInputCommit;
    @InjectView(R.id.mIvClick)
    ImageView mIvClick;
    @InjectView(R.id.mTvSend)
    TextView mTvSend;
    @InjectView(R.id.mContainFL)
    FrameLayout mEmojiView;
    @InjectView(R.id.keyboard_layout)
    KeyboardLayout mKeyboardLayout;
    @InjectView(R.id.mLLSendComment)
    LinearLayout mLLSendComment;
    private  ReCommentListBean.DataBean dataBean;
    private FaceFragment faceFragment;
    /**
     * Last keyboard height passed to faceFragment; it is only resent when the measured height
     * changes.
     */
    private int mKeyboardHeight;
    /**
     * Id of the message whose reply list was tapped, set in onReCommentList and used as the
     * request id in commentListUser.
     */
    private String commentID;
    private CommentListView commentListView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views must be injected before initEvent, which creates mCommitsList and
        // mGson. Those objects must exist before getIntent2Load starts a load whose callback uses
        // them.
        super.onCreate(savedInstanceState);
        setContentView( R.layout.activity_user_leave);
        ButterKnife.inject(this);
        initEvent();
        getIntent2Load();
        initEmoji();
    }

    private void initEmoji() {
        faceFragment =  FaceFragment.Instance();
        // The emoji fragment lives inside mEmojiView's container, so showing or hiding mEmojiView
        // shows or hides the emoji panel.
        getSupportFragmentManager().beginTransaction().add(R.id.mContainFL, faceFragment).commit();

        // initKeyClick and keyBoardClick each call setKeyboardListener, and keyBoardClick runs
        // second.
        initKeyClick();
        keyBoardClick();
    }

    /**
     * 监听软键盘的弹出高度
     */
    public void keyBoardClick() {
        mKeyboardLayout.setKeyboardListener(new KeyboardLayout.KeyboardLayoutListener() {
            @Override
            public void onKeyboardStateChanged(boolean isActive, int keyboardHeight) {
                // On keyboard show, the panel is closed only when the emoji button is selected,
                // and the button is cleared too, so the button state matches the panel.
                if (isActive) {
                    if (mKeyboardHeight != keyboardHeight) {
                        mKeyboardHeight = keyboardHeight;
                        faceFragment.setInputHeight(mKeyboardHeight);
                    }

                    if (mIvClick.isSelected()){
                        mEmojiView.setVisibility(View.GONE);
                        mIvClick.setSelected(false);
                    }

                }

            }
        });
    }


    private void initKeyClick() {
        mEdInputCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The 250 ms delay lets the keyboard start opening before the panel is hidden and
                // resizing is turned back on.
                mKeyboardLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mIvClick.setSelected(false);
                        mEmojiView.setVisibility(View.GONE);
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    }
                }, 250);
            }
        });
        mKeyboardLayout.setKeyboardListener(new KeyboardLayout.KeyboardLayoutListener() {
            @Override
            public void onKeyboardStateChanged(boolean isActive, int keyboardHeight) {
                if (isActive) {
                    if (mKeyboardHeight != keyboardHeight) {
                        mKeyboardHeight = keyboardHeight;
                        faceFragment.setInputHeight(mKeyboardHeight);
                    }

                    if (mEmojiView.getVisibility() ==View.VISIBLE){
                        mEmojiView.setVisibility(View.GONE);
                    }

                }
            }
        });

    }

    @Override
    public void onEmojiDelete() {
        String text = mEdInputCommit.getText().toString();
        if (text.isEmpty()) {
            return;
        }
        if ("]".equals(text.substring(text.length() - 1, text.length()))) {
            int index = text.lastIndexOf("[");
            if (index == -1) {
                int action = KeyEvent.ACTION_DOWN;
                int code = KeyEvent.KEYCODE_DEL;
                KeyEvent event = new KeyEvent(action, code);
                mEdInputCommit.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                return;
            }
            mEdInputCommit.getText().delete(index, text.length());
            return;
        }
        // Text not ending in "]" is handled like a normal backspace, by sending a DEL key-down
        // event to the field.
        int action = KeyEvent.ACTION_DOWN;
        int code = KeyEvent.KEYCODE_DEL;
        KeyEvent event = new KeyEvent(action, code);
        mEdInputCommit.onKeyDown(KeyEvent.KEYCODE_DEL, event);
    }

    @Override
    public void onEmojiClick(Emoji emoji) {
        if (emoji != null) {
            // A negative selection start means the field has no cursor position, so the emoji goes
            // through the overload without an index.
            int index = mEdInputCommit.getSelectionStart();
            Editable editable = mEdInputCommit.getEditableText();
            if (index < 0) {
                try {
                    EmojiUtil.handlerEmojiEditText(editable, emoji.getContent() + "", UserLeaveActivity.this);
                } catch (IOException e) {
                    e.printStackTrace();
                    // If the emoji cannot be rendered, the raw emoji content is added to the end
                    // of the field text.
                    editable.append(emoji.getContent() + "");
                }
            } else {
                try {
                    EmojiUtil.handlerEmojiEditText(editable, emoji.getContent() + "", UserLeaveActivity.this, index);
                } catch (IOException e) {
                    e.printStackTrace();
                    // On failure the raw emoji content is inserted at the cursor instead.
                    editable.insert(index, emoji.getContent() + "");
                }

            }
        }

    }

    /**
     * Toggles the emoji button, then gives four outcomes from two facts: whether the keyboard is
     * up and the new selected state. Selecting sets SOFT_INPUT_ADJUST_NOTHING and shows the panel,
     * so hiding the keyboard does not resize the window under the panel. Deselecting hides the
     * panel and restores SOFT_INPUT_ADJUST_RESIZE. The keyboard is hidden in both branches when it
     * was active.
     */
    private void initClick(View v) {
        mIvClick.setSelected(!mIvClick.isSelected());

        if (mKeyboardLayout.isKeyboardActive()) {
            if (mIvClick.isSelected()) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                InputMethodManager manager = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(mEdInputCommit.getApplicationWindowToken(), 0);
                mEmojiView.setVisibility(View.VISIBLE);

            } else {
                mEmojiView.setVisibility(View.GONE);
                InputMethodManager manager = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(mEdInputCommit.getApplicationWindowToken(), 0);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
        } else {
            if (mIvClick.isSelected()) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                mEmojiView.setVisibility(View.VISIBLE);
            } else {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                mEmojiView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Sets the action bar title and starts the first load only when the intent carries a "TEAM_ID"
     * extra. Without it the list stays empty.
     */
    private void getIntent2Load() {
        mActionBar.setOnlyLeftActionBarLayout(this,
                "留言板","");
        Intent intent = getIntent();
        if (null != intent) {
            teamId = intent.getStringExtra("TEAM_ID");
            if (null != teamId) {
                getLeavemesslist(1);
            }
        }
    }

    private String teamId;
    /**
     * state 1 replaces the list (initial load and pull-to-refresh) and state 2 appends the next
     * page (load more). The request carries the action name, the target id and the stored "UID"
     * property, sent as the map passed to getNeedRefreshData.
     */
    private void getLeavemesslist(final int state) {
        showProgressDialog();
        if (teamId ==null){
            return;
        }
        final MyBaseRequst requst = new MyBaseRequst();
        requst.setAction("getIndividualLeavemesslist");
        requst.setId(teamId);
        requst.setUid(MyApplication.getInstance().getProperty("UID"));
        HashMap<String, String> map = new HashMap<>();
        map.put("action", requst.getAction());
        map.put("id", requst.getId());
        map.put("uid", requst.getUid());
        getNeedRefreshData(state, requst, map,new OnFetchDoneDataCallback() {
            @Override
            public void onFetchDoneData(String resultCallback) {

                hideProgressDialog();
                Logger.json(resultCallback);
                // Only a return code of 0 is parsed. A successful reply with an empty data list
                // changes nothing, and the list keeps its old content.
                if (requst.getReturnCode(resultCallback) == 0) {
                    ReCommentListBean recomment = mGson.fromJson(resultCallback, ReCommentListBean.class);
                    List<ReCommentListBean.DataBean> replyList = recomment.getData();
                    if (replyList.size()>0){
                        if (state == 1) {
                            // Clearing before adding makes a refresh replace the content instead
                            // of duplicating it. For example, 10 loaded items and a refresh
                            // returning 10 leave 10, not 20.
                            mCommitsList.clear();
                            mCommitsList.addAll(replyList);
                            // The adapter is created lazily, on the first result that has data.
                            if (mReCommentAdpter ==null){
                                setCommentListAdpter(mCommitsList);
                            }else {
                                mReCommentAdpter.notifyDataSetChanged();
                            }
                        } else {
                            mCommitsList.addAll(replyList);
                            if (mReCommentAdpter ==null){
                                setCommentListAdpter(mCommitsList);
                            }else {
                                mReCommentAdpter.notifyDataSetChanged();
                            }

                        }
                    }


                }
            }

            @Override
            public void onFetchEmptyData(Context context) {
                hideProgressDialog();
                // Only a load-more (state 2) that comes back empty shows the no-more-data toast.
                // An empty refresh just closes the progress dialog.
                if (state == 2) ToastUtils.showShort("没数据了亲(￣.￣) (￣< ￣)");
            }
        });
    }

    /**
     * The reply list of the message being answered, and the index of the reply inside it, both set
     * by onReCommentList and read by commentListUser.
     */
    private List<ReCommentListBean.DataBean.ReplyListBean> rePelyBean;
    private  int iListCommentPos;
    /**
     * Later loads mutate mCommitsList and call notifyDataSetChanged instead of building a new
     * adapter. The listener set here is the only path that fills the reply-target fields.
     */
    private void setCommentListAdpter(final List<ReCommentListBean.DataBean> clientList) {
        mReCommentAdpter = new LeaveMessageAdapter(mContext, clientList);
        mAllCommentListView.setAdapter(mReCommentAdpter);
        mReCommentAdpter.setOnClickLikeOrRecomListener(new LeaveMessageAdapter.onClickLikeOrRecomListener() {
            @Override
            public void onAddLike(TextView mTeamCommentLike, final ReCommentListBean.DataBean dataBean) {
                // For likes, only the login check is performed here.
                if (!MyApplication.getInstance().isLogin()){
                    noLoginPrimit();
                    return;
                }
            }

            @Override
            public void onReComment(final ReCommentListBean.DataBean dataBean, int position) {
                if (!MyApplication.getInstance().isLogin()){
                    noLoginPrimit();
                    return;
                }

                mEdInputCommit.requestFocus();
                mEdInputCommit.setFocusable(true);
                InputMethodManager m = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                // The "回复@" prefix set here makes the send button route to commentUser. dataBean
                // keeps the message being answered.
                mEdInputCommit.setHint("回复@" + dataBean.getNickname());
                UserLeaveActivity.this.dataBean =dataBean;

            }

            @Override
            public void onReCommentList(List<ReCommentListBean.DataBean.ReplyListBean> data, int iListCommentPos,String commentID,CommentListView mCommentList) {
                if (!MyApplication.getInstance().isLogin()){
                    noLoginPrimit();
                    return;
                }
                // The nickname comes from the tapped reply at iListCommentPos, and the "回复:"
                // prefix routes sending to commentListUser.
                String nickName = data.get(iListCommentPos).getNickname();
                InputMethodManager m = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                mEdInputCommit.requestFocus();
                mEdInputCommit.setFocusable(true);
                mEdInputCommit.setHint("回复:" + nickName);
                rePelyBean = data;
                UserLeaveActivity.this.iListCommentPos =iListCommentPos;
                commentListView =mCommentList;
                UserLeaveActivity.this.commentID =commentID;

            }
        });
    }

    /**
     * Posts a reply to a reply in a message's thread. Nothing happens until onReCommentList has
     * set rePelyBean. The request's id is the message id, and reuid is the uid of the reply being
     * answered.
     */
    private void commentListUser() {
        if (rePelyBean == null) {
            return;
        }
        final String sendMEG = mEdInputCommit.getText().toString();
        if (StringUtils.isEmpty(sendMEG)) {
            ToastUtils.showShort("请输入评论内容");
            return;
        }
        final MyBaseRequst requst = new MyBaseRequst();
        requst.setId(commentID);
        requst.setUid(""+MyApplication.getInstance().getUid());
        requst.setReuid(rePelyBean.get(iListCommentPos).getUid());
        requst.setResid(teamId);
        requst.setContent(sendMEG);
        DanceServer.getInstance().addIndividualLeavemessReply(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // On success, a local reply is built and appended to rePelyBean, so the thread
                // shows the new reply without reloading. The input is reset to the default hint,
                // which returns the send button to posting top-level messages.
                if (requst.getReturnCode(s) == 0) {
                      hideEmoji();
                    mEdInputCommit.setText("");
                    mEdInputCommit.setHint("来都来了，说点什么再走吧~");
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    ReCommentListBean.DataBean.ReplyListBean replyListBean = new ReCommentListBean.DataBean.ReplyListBean();
                    replyListBean.setAvatar(MyApplication.getInstance().getProperty("AVATAR"));
                    replyListBean.setNickname( MyApplication.getInstance().getProperty("NICKNAME"));
                    replyListBean.setRenickname(rePelyBean.get(iListCommentPos).getNickname()+"");
                    replyListBean.setReuid(rePelyBean.get(iListCommentPos).getUid());
                    replyListBean.setUid("" + MyApplication.getInstance().getUid());
                    // createTime is in whole seconds. For example 1700000000123 ms becomes
                    // "1700000000".
                    replyListBean.setCreateTime(System.currentTimeMillis() / 1000+"");
                    replyListBean.setContent(sendMEG);
                    rePelyBean.add(replyListBean);
                    if (mReCommentAdpter !=null) mReCommentAdpter.notifyDataSetChanged();
                }
                // The server's message is toasted whether the post succeeded or not.
                ToastUtils.showShort(requst.getReturnMessage(s));
            }
        });
    }

    @OnClick({R.id.mIvClick, R.id.mTvSend})
    public void onViewClicked(View view) {
        // Sending is chosen by the input's hint prefix: the default hint posts a new message,
        // "回复@" replies to a message, and "回复:" replies inside a reply thread. A hint matching
        // none of these sends nothing.
        switch (view.getId()) {
            case R.id.mIvClick:
                initClick(view);
                break;
            case R.id.mTvSend:
                String hint = mEdInputCommit.getHint().toString();
                if (hint.startsWith("来都来了，说点什么再走吧~")) {
                    commitComment();
                } else if (hint.startsWith("回复@")) {
                    commentUser();
                } else if (hint.startsWith("回复:")) {
                    commentListUser();
                }

                break;
        }
    }


    /**
     * Reached only through the "回复@" hint, which onReComment sets together with dataBean. The
     * request id and reuid are that message's id and uid, and resid is the board's teamId.
     */
    private void commentUser() {
        String sendMEG = mEdInputCommit.getText().toString();

        if (StringUtils.isEmpty(sendMEG)) {
            ToastUtils.showShort("请输入评论内容");
            return;
        }
        final MyBaseRequst requst = new MyBaseRequst();
        requst.setId(dataBean.getId());
        requst.setUid(""+MyApplication.getInstance().getUid());
        requst.setReuid(dataBean.getUid());
        requst.setResid(teamId);
        requst.setContent(sendMEG);
        DanceServer.getInstance().addIndividualLeavemessReply(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (requst.getReturnCode(s) == 0) {
                    mReCommentAdpter.notifyDataSetChanged();
                    // Unlike commentListUser, success here reloads the whole list from page 1
                    // rather than inserting locally. hideEditText then restores the default hint.
                    getLeavemesslist(1);
                    hideEditText();
                    hideEmoji();
                }



                ToastUtils.showShort(requst.getReturnMessage(s));
            }
        });
    }

    /**
     * Posts a new top-level message for teamId, using the stored "UID" property as the sender.
     */
    private void commitComment() {
        String sendMEG = mEdInputCommit.getText().toString();
        if (StringUtils.isEmpty(sendMEG)) {
            ToastUtils.showShort("说点什么吧亲(￣.￣) (￣< ￣)");
            return;
        }
        showProgressDialog("提交中...");
        final MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(MyApplication.getInstance().getProperty("UID"));
        requst.setId(teamId);
        requst.setContent(sendMEG);
        DanceServer.getInstance().addIndividualLeavemess(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The progress dialog is closed on both success and network error, and the server
                // message is toasted for any return code.
                hideProgressDialog();
                int iResult = requst.getReturnCode(s);
                String msg = requst.getReturnMessage(s);
                if (iResult == 0) {
                    getLeavemesslist(1);
                    hideEditText();
                    hideEmoji();
                    ToastUtils.showShort(msg);
                } else {
                    ToastUtils.showShort(msg);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                hideProgressDialog();
            }
        });
    }

    public void hideEmoji() {
        if (mEmojiView.getVisibility() ==View.VISIBLE){
            mEmojiView.setVisibility(View.GONE);
        }
    }

    /**
     * Clearing the text and restoring the default hint also resets the send mode to new messages.
     * getCurrentFocus must return a view here, because its window token is read.
     */
    private void hideEditText() {
        mEdInputCommit.setText("");
        mEdInputCommit.setHint("来都来了，说点什么再走吧~");
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

    }

    private Gson mGson;

    private void initEvent() {
        mCommitsList = new ArrayList<>();
        mGson = new Gson();
        mComList = new ArrayList<>();

        // setTwinklingRefresh is applied before the listener is attached. Pull-to-refresh maps to
        // state 1 and load-more to state 2 in getLeavemesslist.
        setTwinklingRefresh(mTwinkRefresh);
        //监听
        mTwinkRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                getLeavemesslist(1);


            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                getLeavemesslist(2);

            }
        });

        // The list needs a vertical LinearLayoutManager before any adapter can show items.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mAllCommentListView.setLayoutManager(manager);


    }
    /**
     * 提示没有登陆就评论
     * */
    private void noLoginPrimit() {
        new CBDialogBuilder(mContext)
                .setTouchOutSideCancelable(true)
                .showCancelButton(true)
                .setTitle("请先登录")
                .setMessage("")
                .setConfirmButtonText("确定")
                .setCancelButtonText("取消")
                .showIcon(false)
                .setDialogAnimation(CBDialogBuilder.DIALOG_ANIM_SLID_TOP)
                .setDialoglocation(10)
                .setButtonClickListener(true, new CBDialogBuilder.onDialogbtnClickListener() {
                    @Override
                    public void onDialogbtnClick(Context context, Dialog dialog, int isPositiveBtnClick) {
                        // The builder reports button 0 or 1. Here 0 opens LoginActivity and 1
                        // dismisses the dialog, and any other value is ignored.
                        switch (isPositiveBtnClick) {
                            case 0:
                                startActivity(new Intent(mContext, LoginActivity.class));
                                break;
                            case 1:
                                dialog.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                }) .create().show();
    }
}
