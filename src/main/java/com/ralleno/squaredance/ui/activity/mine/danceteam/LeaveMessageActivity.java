/*
 * Shows a dance team's message board, with the team id taken from the intent, in a pull-to-refresh
 * list. The user can post a message, reply to a message, or reply inside a message's reply list,
 * and an emoji panel swaps places with the soft keyboard. getLeavemesslist loads the board: 1
 * replaces the list and 2 appends a page. The input's hint doubles as mode state, because the
 * adapter's reply callbacks set a prefixed hint and store the target, and onViewClicked picks a
 * send method by that prefix. After every successful send the hint goes back to the default.
 */
package com.ralleno.squaredance.ui.activity.mine.danceteam;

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
import com.ralleno.squaredance.model.server.HomeServer;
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

/**
 * Receives emoji taps and deletes from the FaceFragment added in initEmoji through the
 * OnEmojiClickListener methods.
 */
public class LeaveMessageActivity extends BaseActivity implements FaceFragment.OnEmojiClickListener {

    @InjectView(R.id.mActionBar)
    ActionBarLayout mActionBar;
    @InjectView(R.id.mAllCommentListView)
    RecyclerView mAllCommentListView;
    @InjectView(R.id.mTwinkRefresh)
    TwinklingRefreshLayout mTwinkRefresh;
    private Context mContext = this;
    /**
     * Team id read from the TEAM_ID extra; while it is null, no board page is requested.
     */
    private String teamId;
    private List<GetCommentListBean.DataBean> mComList;
    private Gson mGson;
    /**
     * Messages shown in the list; page 1 loads replace its contents and page 2 loads append to it.
     */
    private List<ReCommentListBean.DataBean> mCommitsList;
    private LeaveMessageAdapter mReCommentAdpter;
    private CommonAdapter<SquareInfoBean.DataBean.CommentListBean> mAdpter;
    private CommentListView commentListView;
    /**
     * iListCommentPos, commentID, commentListView and rePelyBean hold the target of a reply inside
     * a message's reply list; onReCommentList sets them together and commentListUser reads them.
     */
    private int iListCommentPos;
    private String commentID;
    /**
     * Message picked for a direct reply by onReComment and read by commentUser.
     */
    private ReCommentListBean.DataBean dataBean;
    private List<ReCommentListBean.DataBean.ReplyListBean> rePelyBean;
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
    /**
     * Last keyboard height passed to faceFragment, so setInputHeight is only called when the
     * height changes.
     */
    private int mKeyboardHeight;
    private FaceFragment faceFragment;
    @InjectView(R.id.mLLSendComment)
    LinearLayout mLLSendComment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView and ButterKnife.inject must run before the init methods, since they all
        // use the bound views; initEvent also creates mCommitsList before getIntent2Load starts
        // the first load, whose callback fills that list.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_message);
        ButterKnife.inject(this);
        mGson = new Gson();
        initEvent();
        getIntent2Load();
        initEmoji();

    }

    /**
     * Adds the emoji panel fragment into mContainFL, then registers the input tap handler and the
     * keyboard listeners; faceFragment must be assigned before those listeners can run.
     */
    private void initEmoji() {
        faceFragment = FaceFragment.Instance();
        getSupportFragmentManager().beginTransaction().add(R.id.mContainFL, faceFragment).commit();
        initKeyClick();
        keyBoardClick();


    }

    /**
     * When the keyboard opens, this records a new height for the emoji panel. If the emoji button
     * was selected, it also hides the panel and deselects the button, so only one of the two is
     * shown. It is registered on mKeyboardLayout after the listener set in initKeyClick.
     */
    public void keyBoardClick() {

        mKeyboardLayout.setKeyboardListener(new KeyboardLayout.KeyboardLayoutListener() {
            @Override
            public void onKeyboardStateChanged(boolean isActive, int keyboardHeight) {
                if (isActive) {
                    if (mKeyboardHeight != keyboardHeight) {
                        mKeyboardHeight = keyboardHeight;
                        faceFragment.setInputHeight(mKeyboardHeight);

                    }
                    if (mIvClick.isSelected()) {
                        mEmojiView.setVisibility(View.GONE);
                        mIvClick.setSelected(false);
                    }
                }
            }
        });

    }

    /**
     * Tapping the input waits 250 ms (posted on mKeyboardLayout), then deselects the emoji button,
     * hides the panel and returns to ADJUST_RESIZE so the window resizes for the keyboard.
     */
    private void initKeyClick() {
        mEdInputCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mKeyboardLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mIvClick.setSelected(false);
                        mEmojiView.setVisibility(View.GONE);
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    }
                }, 250L);
            }
        });
        // Like the listener in keyBoardClick, but this one decides to hide the panel from its
        // visibility rather than from the emoji button's state.
        mKeyboardLayout.setKeyboardListener(new KeyboardLayout.KeyboardLayoutListener() {
            @Override
            public void onKeyboardStateChanged(boolean isActive, int keyboardHeight) {
                if (isActive) {
                    if (mKeyboardHeight != keyboardHeight) {
                        mKeyboardHeight = keyboardHeight;
                        faceFragment.setInputHeight(mKeyboardHeight);

                    }
                    if (mEmojiView.getVisibility() == View.VISIBLE) {
                        mEmojiView.setVisibility(View.GONE);
                    }
                }

            }
        });

    }


    @Override
    public void onEmojiDelete() {
        // Removes a whole emoji code when the text ends with ']'. For "ab[x]", the last '[' is at
        // index 2 and delete(2, 5) leaves "ab". The check looks at the end of the text, not at the
        // cursor.
        String text = mEdInputCommit.getText().toString();
        if (text.isEmpty()) {
            return;
        }
        if ("]".equals(text.substring(text.length() - 1, text.length()))) {
            int index = text.lastIndexOf("[");
            // A ']' with no '[' before it is not an emoji code, so a single backspace key event is
            // sent instead.
            if (index == -1) {
                KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN,
                        KeyEvent.KEYCODE_DEL);
                mEdInputCommit.onKeyDown(KeyEvent.KEYCODE_DEL, keyEvent);
                return;
            }
            mEdInputCommit.getText().delete(index, text.length());
            return;
        }
        // For any other last character, a simulated DEL key press lets the EditText delete as if
        // the user pressed backspace.
        KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN,
                KeyEvent.KEYCODE_DEL);
        mEdInputCommit.onKeyDown(KeyEvent.KEYCODE_DEL, keyEvent);

    }

    /**
     * Inserts the emoji's text into the input through EmojiUtil; a null emoji is ignored.
     */
    @Override
    public void onEmojiClick(Emoji emoji) {
        if (emoji != null) {
            int index = mEdInputCommit.getSelectionStart();
            Editable editable = mEdInputCommit.getEditableText();
            // getSelectionStart is negative when the input has no selection, so the emoji goes
            // through the call without a position; otherwise it is placed at the cursor.
            if (index < 0) {
                try {
                    EmojiUtil.handlerEmojiEditText(editable, emoji.getContent() + "", this);

                } catch (IOException e) {
                    e.printStackTrace();
                    // If the emoji text can't be handled, the emoji's raw content is added to
                    // the end of the input.
                    editable.append(emoji.getContent() + "");
                }
            } else {
                try {
                    EmojiUtil.handlerEmojiEditText(editable, emoji.getContent() + "", this, index);

                } catch (IOException e) {
                    e.printStackTrace();
                    // Same fallback as above, but the raw content goes in at the cursor index.
                    editable.insert(index, emoji.getContent() + "");

                }
            }
        }
    }

    /**
     * Toggles the emoji button and shows or hides the panel to match. While the panel is up, the
     * soft-input mode is ADJUST_NOTHING so the window is not resized for the keyboard; when the
     * panel closes, the mode goes back to ADJUST_RESIZE.
     */
    private void initClick(View view) {
        mIvClick.setSelected(!mIvClick.isSelected());
        if (mKeyboardLayout.isKeyboardActive()) {
            if (mIvClick.isSelected()) {
                // ADJUST_NOTHING is set before the keyboard is hidden, so the layout does not
                // resize as the panel replaces the keyboard.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(mEdInputCommit.getApplicationWindowToken(), 0);
                mEmojiView.setVisibility(View.VISIBLE);
            } else {
                mEmojiView.setVisibility(View.GONE);
                ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(mEdInputCommit.getApplicationWindowToken(), 0);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
        } else {
            // With the keyboard closed, only the panel and the soft-input mode change; there is no
            // keyboard to hide.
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
     * Sets the title bar, then loads page 1 only when the intent carries a TEAM_ID.
     */
    private void getIntent2Load() {
        mActionBar.setOnlyLeftActionBarLayout(this, "留言板", "");
        Intent intent = getIntent();
        if (intent != null) {
            teamId = intent.getStringExtra("TEAM_ID");
            if (teamId != null) {
                getLeavemesslist(1);

            }
        }
    }

    /**
     * 获取留言板列表
     */
    private void getLeavemesslist(int what) {
        // what is 1 for a refresh that replaces the list and 2 for a load-more that appends; it is
        // also passed on to getNeedRefreshData.
        showProgressDialog();
        if (teamId == null) {
            return;
        }
        // The action, the team id and the stored UID go both into the request and into the header
        // map.
        MyBaseRequst requst = new MyBaseRequst();
        requst.setAction("getLeavemesslist");
        requst.setId(teamId);
        requst.setUid(MyApplication.getInstance().getProperty("UID"));
        HashMap<String, String> headers = new HashMap<>();
        headers.put("action", requst.getAction());
        headers.put("id", requst.getId());
        headers.put("uid", requst.getUid());
        getNeedRefreshData(what, requst, headers, new OnFetchDoneDataCallback() {
            @Override
            public void onFetchDoneData(String responseBase) {
                hideProgressDialog();
                Logger.json(responseBase);
                // Only a return code of 0 is parsed; a successful response with an empty data list
                // leaves the list as it is.
                if (requst.getReturnCode(responseBase) == 0) {
                    ReCommentListBean commentListBean = mGson.fromJson(responseBase, ReCommentListBean.class);
                    List<ReCommentListBean.DataBean> mData = commentListBean.getData();
                    if (mData.size() > 0) {
                        if (what == 1) {
                            mCommitsList.clear();
                            mCommitsList.addAll(mData);
                            // The adapter is created on the first non-empty load; later loads
                            // change mCommitsList in place and only notify the adapter.
                            if (mReCommentAdpter == null) {
                                setCommentListAdpter(mCommitsList);
                            } else {
                                mReCommentAdpter.notifyDataSetChanged();
                            }
                        } else {//加载更多
                            mCommitsList.addAll(mData);
                            if (mReCommentAdpter == null) {
                                setCommentListAdpter(mCommitsList);
                            } else {
                                mReCommentAdpter.notifyDataSetChanged();
                            }
                        }
                    }


                }
            }

            @Override
            public void onFetchEmptyData(Context context) {
                hideProgressDialog();
                // The empty-data toast appears only for load-more; an empty refresh just closes
                // the progress dialog.
                if (what == 2) {
                    ToastUtils.showShort("没数据了亲(￣.￣) (￣< ￣)");
                }


            }
        });

    }

    /**
     * Builds the adapter over the given list and handles its like and reply callbacks. Each
     * callback first shows the login dialog and stops when no user is logged in.
     */
    private void setCommentListAdpter(List<ReCommentListBean.DataBean> mData) {
        mReCommentAdpter = new LeaveMessageAdapter(mContext, mData);
        mAllCommentListView.setAdapter(mReCommentAdpter);
        mReCommentAdpter.setOnClickLikeOrRecomListener(new LeaveMessageAdapter.onClickLikeOrRecomListener() {
            @Override
            public void onAddLike(TextView mTvLikeNum, ReCommentListBean.DataBean dataBean) {
                if (!MyApplication.getInstance().isLogin()) {
                    noLoginPrimit();
                    return;
                }

            }


            @Override
            public void onReComment(ReCommentListBean.DataBean dataBean, int position) {
                if (!MyApplication.getInstance().isLogin()) {
                    noLoginPrimit();
                    return;
                }
                // Focuses the input, toggles the soft keyboard and sets a hint with the
                // direct-reply prefix, which onViewClicked reads to route the next send to
                // commentUser.
                mEdInputCommit.requestFocus();
                mEdInputCommit.setFocusable(true);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                mEdInputCommit.setHint("回复@" + dataBean.getNickname());
                LeaveMessageActivity.this.dataBean = dataBean;
            }


            @Override
            public void onReCommentList(List<ReCommentListBean.DataBean.ReplyListBean> replyList, int ListCommentPos, String id, CommentListView commentListView) {
                if (!MyApplication.getInstance().isLogin()) {
                    noLoginPrimit();
                    return;
                }
                String reNickName = replyList.get(ListCommentPos).getNickname();
                InputMethodManager imm2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm2.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                mEdInputCommit.requestFocus();
                mEdInputCommit.setFocusable(true);
                mEdInputCommit.setHint("回复:" + reNickName);
                rePelyBean = replyList;
                iListCommentPos = ListCommentPos;
                LeaveMessageActivity.this.commentListView = commentListView;
                commentID = id;

            }


        });
    }


    /**
     * 二级评论回复用户
     */
    private void commentListUser() {
        // Sends a reply to an entry in a message's reply list, and does nothing until
        // onReCommentList has set rePelyBean. The target uid comes from the stored position, and
        // the text comes from the input.
        if (rePelyBean == null) {
            return;
        }
        String sendMEG = mEdInputCommit.getText().toString();
        if (StringUtils.isEmpty(sendMEG)) {
            ToastUtils.showShort("请输入评论内容");
            return;
        }
        final MyBaseRequst requst = new MyBaseRequst();
        requst.setId(commentID);
        requst.setUid("" + (MyApplication.getInstance().getUid()));
        requst.setReuid(rePelyBean.get(iListCommentPos).getUid());
        requst.setResid(teamId);
        requst.setContent(sendMEG);
        DanceServer.getInstance().addLeavemessReply(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // On success the input is cleared and the hint reset to the default, so the next
                // send posts a new message. The reply is then shown by adding a locally built
                // entry to rePelyBean instead of reloading the board.
                if (requst.getReturnCode(s) == 0) {
                    hideEmoji();
                    mEdInputCommit.setText("");
                    mEdInputCommit.setHint("来都来了，说点什么再走吧~");
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    ReCommentListBean.DataBean.ReplyListBean mreplyBean = new ReCommentListBean.DataBean.ReplyListBean();
                    mreplyBean.setAvatar(MyApplication.getInstance().getProperty("AVATAR"));
                    mreplyBean.setNickname(MyApplication.getInstance().getProperty("NICKNAME"));
                    mreplyBean.setRenickname(rePelyBean.get(iListCommentPos).getNickname() + "");
                    mreplyBean.setReuid(rePelyBean.get(iListCommentPos).getUid());
                    mreplyBean.setUid("" + MyApplication.getInstance().getUid());
                    // Creation time is in whole seconds: 1700000000123 ms gives "1700000000".
                    mreplyBean.setCreateTime("" + (System.currentTimeMillis() / 1000));
                    mreplyBean.setContent(sendMEG);
                    rePelyBean.add(mreplyBean);
                    if (mReCommentAdpter != null) {
                        mReCommentAdpter.notifyDataSetChanged();
                    }
                }
                // The server's message is shown whether or not the send succeeded.
                ToastUtils.showShort(requst.getReturnMessage(s));
            }
        });


    }

    /**
     * 提交评论
     */
    private void commitComment() {

        // Posts a new top-level message to the board for teamId; empty input only shows a toast.
        final String s = mEdInputCommit.getText().toString();
        if (StringUtils.isEmpty(s)) {
            ToastUtils.showShort("说点什么吧亲(￣.￣) (￣< ￣)");
            return;
        }

        showProgressDialog("提交中...");
        MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(MyApplication.getInstance().getProperty("UID"));
        requst.setId(teamId);
        requst.setContent(s);

        HomeServer.getInstance().addLeavemess(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                hideProgressDialog();
                int returnCode = requst.getReturnCode(s);
                String returnMessage = requst.getReturnMessage(s);
                // A successful post reloads page 1 so the new message comes back in the server's
                // list, then resets the input and hides the emoji panel.
                if (returnCode == 0) {
                    getLeavemesslist(1);
                    hideEditText();
                    hideEmoji();
                    ToastUtils.showShort(returnMessage);

                } else {
                    ToastUtils.showShort(returnMessage);
                }

            }
        });
    }

    /**
     * Hides the emoji panel if it is shown; the emoji button's selected state is left as it is.
     */
    public void hideEmoji() {
        if (mEmojiView.getVisibility() == View.VISIBLE) {
            mEmojiView.setVisibility(View.GONE);
        }
    }

    /**
     * Restoring this default hint is what makes onViewClicked route the next send to
     * commitComment.
     */
    private void hideEditText() {
        mEdInputCommit.setText("");
        mEdInputCommit.setHint("来都来了，说点什么再走吧~");
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Creates the data lists, wires pull-to-refresh to load page 1 and pull-up to load page 2, and
     * sets a vertical LinearLayoutManager on the list.
     */
    private void initEvent() {
        mCommitsList = new ArrayList<>();
        mGson = new Gson();
        mComList = new ArrayList<>();
        setTwinklingRefresh(mTwinkRefresh);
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

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mAllCommentListView.setLayoutManager(manager);


    }


    /**
     * 回复用户
     */

    private void commentUser() {
        // Replies directly to the message stored by onReComment, using its id and uid as the reply
        // target.
        String sendMEG = mEdInputCommit.getText().toString();
        if (StringUtils.isEmpty(sendMEG)) {
            ToastUtils.showShort("请输入评论内容");
            return;
        }
        final MyBaseRequst requst = new MyBaseRequst();
        requst.setId(dataBean.getId());
        requst.setUid("" + (MyApplication.getInstance().getUid()));
        requst.setReuid(dataBean.getUid());
        requst.setResid(teamId);
        requst.setContent(sendMEG);
        DanceServer.getInstance().addLeavemessReply(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // On success the board is reloaded from page 1 to show the reply, and the input is
                // reset to the default hint.
                if (requst.getReturnCode(s) == 0) {
                    mReCommentAdpter.notifyDataSetChanged();
                    getLeavemesslist(1);
                    hideEditText();
                    hideEmoji();

                }
                ToastUtils.showShort(requst.getReturnMessage(s));
            }

            // Errors only go to the base callback; no toast is shown and the input text is kept.
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);

            }
        });

    }

    /**
     * Shows a login prompt; button index 0 opens LoginActivity and index 1 closes the dialog.
     */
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
                    public void onDialogbtnClick(Context context, Dialog dialog, int whichBtn) {
                        switch (whichBtn) {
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
                }).create().show();
    }

    /**
     * Click handler for the emoji button and the send text, bound in the view injector.
     */
    @OnClick({R.id.mIvClick, R.id.mTvSend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvSend:
                // The send path is chosen by the hint's prefix, which the adapter callbacks set
                // and a successful send resets; a hint matching none of the three prefixes sends
                // nothing.
                String hint = mEdInputCommit.getHint().toString();
                //发射炮弹之三 评论功能
                if (hint.startsWith("来都来了，说点什么再走吧~")) {
                    commitComment();
                    break;
                }
                //发射炮弹之一 回复用户的评论
                if (hint.startsWith("回复@")) {
                    commentUser();
                    break;
                }
                //发射炮弹之二 回复用户的评论的矛头二级评论
                if (hint.startsWith("回复:")) {
                    commentListUser();
                    break;
                }

                break;
            // The emoji button toggles the panel through initClick.
            case R.id.mIvClick:
                initClick(view);
                break;


        }
    }
}
