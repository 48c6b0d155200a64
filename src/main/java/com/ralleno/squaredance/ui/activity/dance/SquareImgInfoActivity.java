/*
 * Shows one image post, identified by the VIDEO_ID intent extra, and lets the user browse its
 * images, follow its author, like and reply to comments and send gifts. When the extra is present,
 * onCreate binds the views, builds the emoji panel and comment list, then requests the post
 * details and the gift ranking asynchronously. The details callback fills the header through
 * setPaggerInfo, stores the post id in mId and only then loads the first comment page, which
 * pull-to-refresh and load-more reuse. The input bar swaps between the gift/share icons and a send
 * button as the keyboard or emoji panel opens. The hint left in mEdInputCommit decides whether a
 * send posts a new comment, replies to a comment, or replies inside a reply thread.
 */
package com.ralleno.squaredance.ui.activity.dance;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.allen.library.CommonTextView;
import com.gh.ghdownload.entity.DownloadEntry;
import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.GetCommentListBean;
import com.ralleno.squaredance.model.bean.GiftListBean;
import com.ralleno.squaredance.model.bean.GiftRankBean;
import com.ralleno.squaredance.model.bean.LoginExpBean;
import com.ralleno.squaredance.model.bean.ReCommentListBean;
import com.ralleno.squaredance.model.bean.SquareInfoBean;
import com.ralleno.squaredance.model.bean.UserInfoDesBean;
import com.ralleno.squaredance.model.eventbus.GiftReshEvent;
import com.ralleno.squaredance.model.eventbus.NotifyAttionCancelEvent;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.DanceServer;
import com.ralleno.squaredance.model.server.HomeServer;
import com.ralleno.squaredance.model.server.OnFetchDoneDataCallback;
import com.ralleno.squaredance.model.server.UserServer;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.activity.home.H5BannerActivity;
import com.ralleno.squaredance.ui.activity.home.LotteryActivity;
import com.ralleno.squaredance.ui.activity.home.NewUserInfoActivity;
import com.ralleno.squaredance.ui.activity.home.VideoPlayNewActivity;
import com.ralleno.squaredance.ui.activity.home.YWYWActiveActivity;
import com.ralleno.squaredance.ui.activity.login.LoginActivity;
import com.ralleno.squaredance.ui.activity.mine.DissertationActivity;
import com.ralleno.squaredance.ui.activity.mine.TiaoBaStoreAcitvity;
import com.ralleno.squaredance.ui.activity.mine.danceteam.TeamHomeActivity;
import com.ralleno.squaredance.ui.activity.mine.usercenter.UserCenterNewActivity;
import com.ralleno.squaredance.ui.adapter.CommentAdpter;
import com.ralleno.squaredance.ui.adapter.CommonAdapter;
import com.ralleno.squaredance.ui.adapter.GiftListAdapter;
import com.ralleno.squaredance.ui.adapter.RecentAdapter;
import com.ralleno.squaredance.ui.adapter.SquareImgInfoAdapter;
import com.ralleno.squaredance.ui.adapter.ViewHolder;
import com.ralleno.squaredance.ui.custom.CircleImageView;
import com.ralleno.squaredance.ui.custom.CommentListView;
import com.ralleno.squaredance.ui.custom.IconImagview;
import com.ralleno.squaredance.ui.custom.ListViewNoInterceptScrollView;
import com.ralleno.squaredance.ui.custom.MyGridView;
import com.ralleno.squaredance.ui.home_fragment.HomeActivity;
import com.ralleno.squaredance.utils.APPCommonUtils;
import com.ralleno.squaredance.utils.GiftPopWindow;
import com.ralleno.squaredance.utils.GlideUtils;
import com.ralleno.squaredance.utils.KeyboardLayout;
import com.ralleno.squaredance.utils.Md5Util;
import com.ralleno.squaredance.utils.PupwindowUtil;
import com.ralleno.squaredance.utils.ShareDialogUtil;
import com.ralleno.squaredance.utils.StringUtils;
import com.ralleno.squaredance.utils.TimeUtils;
import com.ralleno.squaredance.utils.ToastUtils;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements FaceFragment.OnEmojiClickListener so the emoji panel hosted in mContainFL can insert
 * and delete emoji text in mEdInputCommit.
 */
public class SquareImgInfoActivity extends BaseActivity implements FaceFragment.OnEmojiClickListener {
    private Context mContext = this;
    @InjectView(R.id.mIvUserConner)
    IconImagview mIvUserConner;
    @InjectView(R.id.mIvUserFlag)
    IconImagview mIvUserFlag;
    @InjectView(R.id.mIvUserRank)
    IconImagview mIvUserRank;
    @InjectView(R.id.mHeadIcon)
    CircleImageView mHeadIcon;
    @InjectView(R.id.mTvNickName)
    TextView mTvNickName;
    @InjectView(R.id.mTvTime)
    TextView mTvTime;
    @InjectView(R.id.mRootMark)
    RelativeLayout mRootMark;
    @InjectView(R.id.mIvLeavel)
    IconImagview mIvLeavel;
    @InjectView(R.id.mTvAddress)
    TextView mTvAddress;
    @InjectView(R.id.ll_ta)
    LinearLayout llTa;
    @InjectView(R.id.mTvAttion)
    TextView mTvAttion;
    @InjectView(R.id.mGridView)
    MyGridView mGridView;
    @InjectView(R.id.mTvDesc)
    TextView mTvDesc;
    @InjectView(R.id.mRootClicState)
    LinearLayout mRootClicState;
    @InjectView(R.id.mIvCrown)
    ImageView mIvCrown;
    /**
     * Holds the gift-ranking list (id mRecyclerViewGift). initRecycler lays it out horizontally
     * and setGiftListAdpter fills it.
     */
    @InjectView(R.id.mRecyclerViewGift)
    RecyclerView mRecyclerView;
    @InjectView(R.id.mRootLayout)
    RelativeLayout mRootRLayout;
    @InjectView(R.id.iv_daren)
    ImageView ivDaren;
    @InjectView(R.id.mRecyclerViewMessage)
    RecyclerView mRecyclerViewMessage;
    @InjectView(R.id.mIvBanner)
    ImageView mIvBanner;
    @InjectView(R.id.mItemComment)
    CommonTextView mItemComment;
    @InjectView(R.id.linearLayout)
    LinearLayout linearLayout;
    @InjectView(R.id.mLLHotComment)
    LinearLayout mLLHotComment;
    @InjectView(R.id.mHotCommentListView)
    ListViewNoInterceptScrollView mHotCommentListView;
    @InjectView(R.id.mLLAllComment)
    LinearLayout mLLAllComment;
    @InjectView(R.id.mAllCommentListView)
    RecyclerView mAllCommentListView;
    @InjectView(R.id.mTwinkRefresh)
    TwinklingRefreshLayout mTwinkRefresh;
    @InjectView(R.id.mEdInputCommit)
    EditText mEdInputCommit;
    @InjectView(R.id.mIvClick)
    ImageView mIvClick;
    @InjectView(R.id.iv_collect)
    ImageView ivCollect;
    @InjectView(R.id.iv_share)
    ImageView ivShare;
    @InjectView(R.id.mTvSend)
    TextView mTvSend;
    /**
     * Container for the emoji FaceFragment. Its visibility is the emoji panel's open state, which
     * the keyboard listeners, the send-button swap and the back key all check.
     */
    @InjectView(R.id.mContainFL)
    FrameLayout mEmojiView;
    @InjectView(R.id.mLLSendComment)
    LinearLayout mLLSendComment;
    @InjectView(R.id.tv_coins)
    TextView tvCoins;
    @InjectView(R.id.tv_flow)
    TextView tvFlow;
    @InjectView(R.id.gift_rank_view)
    LinearLayout giftRankView;
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.mRootViewAttion)
    RelativeLayout mRootViewAttion;
    @InjectView(R.id.keyboard_layout)
    KeyboardLayout mKeyboardLayout;
    @InjectView(R.id.mTvTeamName)
    TextView mTvTeamName;
    @InjectView(R.id.iv_toNext)
    ImageView ivToNext;
    @InjectView(R.id.mTvSend1)
    TextView mTvSend1;
    @InjectView(R.id.mTvSend2)
    TextView mTvSend2;
    @InjectView(R.id.rl_no_gift)
    RelativeLayout rlNoGift;

    /**
     * Backing list for the full comment adapter. getCommentList clears and refills this same
     * instance, or appends to it, rather than replacing it, so the adapter created once keeps
     * seeing the current data.
     */
    private List<ReCommentListBean.DataBean> mCommitsList;
    private List<GetCommentListBean.DataBean> mComList;
    private RecentAdapter mRecentadapter;
    private CommonAdapter<SquareInfoBean.DataBean.CommentListBean> mAdpter;
    private FaceFragment faceFragment;
    private SquareInfoBean.DataBean mData;
    private Gson mGson;
    private Integer mILikeNum;
    /**
     * Author uid of the loaded post, used by the avatar click and the follow button. It is null
     * until setPaggerInfo runs, and both handlers return early on null.
     */
    private String mUid;
    private String mVideoCoverIMG;
    private GiftListAdapter mGiftListadapter;
    @InjectView(R.id.iv_gift)
    ImageView ivGift;
    /**
     * The raw VIDEO_ID extra. It is the id sent for the details, the gift ranking and gift
     * sending, while mId is the id returned in the details response.
     */
    private String videoId;
    private View parentView;
    /**
     * Post id taken from the details response. getCommentList does nothing while it is null, so
     * refresh gestures made before the details arrive are ignored.
     */
    private String mId;
    private CommentAdpter mReCommentAdpter;
    private SquareImgInfoAdapter mGridPicAdpter;
    private String mTitle;
    /**
     * Last keyboard height reported by KeyboardLayout, kept so faceFragment.setInputHeight is
     * called only when the height actually changes.
     */
    private int mKeyboardHeight;
    /**
     * Target of a reply inside a reply thread, captured together by onReCommentList: the thread's
     * reply list, the index of the reply being answered, the list view and the parent comment id.
     * commentListUser reads them and appends the new reply to rePelyBean.
     */
    private List<ReCommentListBean.DataBean.ReplyListBean> rePelyBean;
    private int iListCommentPos;
    private CommentListView commentListView;
    private String commentID;
    /**
     * Guard shared by addVideoLike and addVideoHotLike. It is false while a like request is
     * pending and reset to true on both success and error, so repeated taps in either comment list
     * are dropped until the answer arrives.
     */
    private boolean isClick = true;
    /**
     * Comment picked through onReComment; commentUser sends its reply against it.
     */
    private ReCommentListBean.DataBean dataBean;
    private String mLikeState;
    /**
     * Banner data from the last details response. Null hides the banner and makes
     * setBannerCliclLogic return at once.
     */
    private SquareInfoBean.DataBean.AdPositionBean mImgBanneradPosition;
    private String videoCover;
    private String cid;
    private String coin_amount;
    private String integral;
    private DownloadEntry mSQLEntry;
    private String mingshi;
    private String mingshi1;
    private String tbmoney;
    private int level;
    private boolean isDownLoad;
    private OrientationUtils mOrientationUtils;
    /**
     * senuid is the post author passed to the gift window. ischeck starts as an empty string so
     * the share check can call equals on it before the details load.
     */
    private String senuid, ischeck = "";
    private String jfmoney;
    /**
     * Local comment counter seeded from commentNum and incremented after each successful post, so
     * the header count changes without a reload.
     */
    private int commitnum;
    /**
     * Stays null until the gift ranking answers with a list. The rank-header click tests
     * Boolean.TRUE.equals, which treats null like false.
     */
    private Boolean haveGift;
    private String sid;
    private String title;

    /**
     * Order matters here. Views must be injected before any of them is touched, and initEvent must
     * create mGson before getIntent2GetVideoID starts requests whose callbacks parse with it. The
     * EventBus registration is paired with the unregister in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inflated root is kept in parentView because the gift, share and reward popups are
        // anchored to it.
        parentView = LayoutInflater.from(this).inflate(R.layout.activity_square_img_info, null);
        setContentView(parentView);
        //设置layout内容
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);
        initEmoji();
        initEvent();
        getIntent2GetVideoID();
        initRecycler(mRecyclerViewMessage, mRecyclerView);
        ivCollect.setVisibility(View.GONE);
    }

    /**
     * Both lists scroll horizontally: the first argument is the recently visited list, the second
     * the gift ranking. Each needs its own LayoutManager, since one instance cannot be attached to
     * two RecyclerViews.
     */
    private void initRecycler(RecyclerView recyclerView, RecyclerView mRecyclerView) {
        LinearLayoutManager layout = new LinearLayoutManager(mContext);
        layout.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layout);
        //礼物列表
        LinearLayoutManager layout1 = new LinearLayoutManager(mContext);
        layout1.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layout1);
    }

    /**
     * Fetches the gift catalogue for the current user and, when it parses, opens GiftPopWindow
     * anchored to parentView for post sid and receiver senduid. Nothing is shown if parsing yields
     * null.
     */
    private void getGiftData(final String sid, final String senduid) {
        MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(MyApplication.getInstance().getUid());
        DanceServer.getInstance().getGiftList(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Logger.v(s);
                GiftListBean dataBean = mGson.fromJson(s, GiftListBean.class);
                if (dataBean != null) {
                    new GiftPopWindow().showGiftList(SquareImgInfoActivity.this, mContext, parentView, dataBean, sid, senduid, "sendGiftMethod");
                }
            }
        });
    }


    /**
     * FaceFragment is added to mContainFL once. Both keyboard listeners are installed after it
     * exists because they call faceFragment.setInputHeight. keyBoardClick runs second and
     * registers through setKeyboardListener as well.
     */
    private void initEmoji() {
        faceFragment = FaceFragment.Instance();
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        beginTransaction.add(R.id.mContainFL, faceFragment).commit();
        initKeyClick();
        keyBoardClick();
    }

    /**
     * Creates the lists and the Gson instance that every response callback uses. It then maps
     * pull-down to a page reload (state 1) and pull-up to an append (state 2).
     */
    private void initEvent() {
        mCommitsList = new ArrayList<ReCommentListBean.DataBean>();
        mGson = new Gson();
        mComList = new ArrayList<GetCommentListBean.DataBean>();
        //刷新各个控件状态
        setTwinklingRefresh(mTwinkRefresh);
        mTwinkRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                getCommentList(1);

            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                getCommentList(2);
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mAllCommentListView.setLayoutManager(manager);
    }

    /**
     * Without a VIDEO_ID extra nothing is requested and the screen stays unfilled.
     */
    private void getIntent2GetVideoID() {
        Intent intent = getIntent();
        if (intent != null) {
            videoId = intent.getStringExtra("VIDEO_ID");
            if (videoId != null) {
                requestData(videoId);
                getGiftList(videoId);
            }
        }
    }

    /**
     * The bracket case looks only at the end of the text, whatever the cursor position. If the
     * text ends with ], everything from the last [ onward is removed as one emoji code, so
     * ab[smile] becomes ab. A trailing ] with no [, or any other last character, is handled by
     * sending a DEL key press to the field. Empty text is left alone.
     */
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
        int action = KeyEvent.ACTION_DOWN;
        int code = KeyEvent.KEYCODE_DEL;
        KeyEvent event = new KeyEvent(action, code);
        mEdInputCommit.onKeyDown(KeyEvent.KEYCODE_DEL, event);
    }

    /**
     * 选择表情回调方法
     *
     * @param emoji
     */
    @Override
    public void onEmojiClick(Emoji emoji) {
        // A negative selection start means the field has no cursor, so the emoji is appended;
        // otherwise it is inserted at the cursor. If EmojiUtil fails with IOException, the raw
        // emoji content text is added at the same place instead.
        if (emoji != null) {
            int index = mEdInputCommit.getSelectionStart();
            Editable editable = mEdInputCommit.getEditableText();
            if (index < 0) {
                try {
                    EmojiUtil.handlerEmojiEditText(editable, emoji.getContent() + "", SquareImgInfoActivity.this);
                } catch (IOException e) {
                    e.printStackTrace();
                    editable.append(emoji.getContent() + "");
                }
            } else {
                try {
                    EmojiUtil.handlerEmojiEditText(editable, emoji.getContent() + "", SquareImgInfoActivity.this, index);
                } catch (IOException e) {
                    e.printStackTrace();
                    editable.insert(index, emoji.getContent() + "");

                }
            }
        }
    }

    /**
     * Dispatches a banner tap by link type: 1 opens a short video, 2 a web page, 3 a user page, 5
     * a web page that needs the user's account name, 7 the lottery, 8 the store and 9 a topic
     * list. Any other type, a null type or a null banner does nothing. Types 1 and 3 also ignore
     * an empty link id or one equal to 0.
     */
    public void setBannerCliclLogic(SquareInfoBean.DataBean.AdPositionBean adPosition) {
        if (adPosition == null) {
            return;
        }
        if (adPosition.getLinkType() == null) {
            return;
        }
        if (adPosition.getLinkType().equals("1")) {
            String linkID = adPosition.getLinkID();
            boolean empty = StringUtils.isEmpty(linkID);
            if (empty || linkID.equals("0")) {
                return;
            }
            //判断跳转类型 短视频详情
            Intent videoIntent = new Intent(mContext, VideoPlayNewActivity.class);
            videoIntent.putExtra("VID", adPosition.getLinkID());
            startActivity(videoIntent);
        } else if (adPosition.getLinkType().equals("2")) {
            if (StringUtils.isEmpty(adPosition.getLinkUrl())) {
                return;
            }
            //根据活动url加载数据跳转到html5
            Intent intent = new Intent(mContext, H5BannerActivity.class);
            intent.putExtra("sharehost", adPosition.getLinkUrl());
            //加   & inApp=1 告诉接口，我是app里面
            intent.putExtra("WEB_PATH", adPosition.getLinkUrl() + "?inApp=1");
            startActivity(intent);
        } else if (adPosition.getLinkType().equals("3")) {
            String linkID = adPosition.getLinkID();
            boolean empty = StringUtils.isEmpty(linkID);
            if (empty || linkID.equals("0")) {
                return;
            }
            //跳用户中心
            Intent intent1 = new Intent(mContext, NewUserInfoActivity.class);
            // The user id goes in under the empty-string key, the same key the avatar click uses
            // for user pages.
            intent1.putExtra("", adPosition.getLinkID());
            startActivity(intent1);
        } else if (adPosition.getLinkType().equals("5")) {
            // Type 5 goes through getUserInfoDesEvent, because the page url needs the current
            // user's account name appended.
            getUserInfoDesEvent(MyApplication.getInstance().getUid(), adPosition.getLinkUrl());
        } else if (adPosition.getLinkType().equals("7")) {
            if (StringUtils.isEmpty(adPosition.getLinkID())) {
                return;
            }
            Intent intent = new Intent(mContext, LotteryActivity.class);
            startActivity(intent);
        } else if (adPosition.getLinkType().equals("8")) {
            Intent intent = new Intent(mContext, TiaoBaStoreAcitvity.class);
            startActivity(intent);
        } else if (adPosition.getLinkType().equals("9")) {
            String linkID = adPosition.getLinkID();
            String linkName = adPosition.getLinkUrl();
            if (StringUtils.isEmpty(linkID)) {
                return;
            }
            Intent intent = new Intent(mContext, DissertationActivity.class);
            intent.putExtra("id", linkID);
            intent.putExtra("name", linkName);
            startActivity(intent);
        }
    }

    /**
     * Requests the signed-in user's profile, signing the call with Md5Util.apiToken for the
     * User/getUserInfo path. It then opens YWYWActiveActivity at url?hphone=<userName> and also
     * passes the bare url. A non-zero return code or an empty user name shows the server message.
     * A null data object only closes the dialog.
     */
    private void getUserInfoDesEvent(String uid, final String url) {
        showProgressDialog("请稍候...");
        final Gson gson = new Gson();
        final MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(uid);
        requst.setToken(Md5Util.apiToken(uid, "User/getUserInfo"));
        UserServer.getInstance().GetUserInfo(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Logger.json(s);
                Logger.json(s);
                int returnCode = requst.getReturnCode(s);
                String returnMessage = requst.getReturnMessage(s);
                if (returnCode == 0) {
                    hideProgressDialog();
                    UserInfoDesBean userInfoDesBean = gson.fromJson(s, UserInfoDesBean.class);
                    final UserInfoDesBean.DataBean bean = userInfoDesBean.getData();
                    if (bean != null) {
                        String phone = bean.getUserName();
                        if (!StringUtils.isEmpty(phone)) {
                            Log.e(">>>phoen", phone);
                            //跳转员外游玩页面
                            Intent intent = new Intent(mContext, YWYWActiveActivity.class);
                            String mUrl = url + "?hphone=" + phone;
                            Log.e(">>>phoen", mUrl);
                            intent.putExtra(MyConstants.WEB_PATH, mUrl);
                            intent.putExtra("YWYW_HOST_URL", url + "");
                            mContext.startActivity(intent);
                        } else {
                            ToastUtils.showShort(returnMessage);
                        }
                    }
                } else {
                    hideProgressDialog();
                    ToastUtils.showShort(returnMessage);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                hideProgressDialog();
                ToastUtils.showShort("获取失败,请重试");
            }
        });
    }

    /**
     * Typing state: gift and share are hidden so the send button takes their place. Collect is
     * hidden in both states.
     */
    private void setSendButton() {
        ivGift.setVisibility(View.GONE);
        ivCollect.setVisibility(View.GONE);
        ivShare.setVisibility(View.GONE);
        mTvSend.setVisibility(View.VISIBLE);
    }

    /**
     * Idle state: gift and share come back and the send button is hidden.
     */
    private void setSendButtonGone() {
        ivGift.setVisibility(View.VISIBLE);
        ivCollect.setVisibility(View.GONE);
        ivShare.setVisibility(View.VISIBLE);
        mTvSend.setVisibility(View.GONE);
    }

    /**
     * When the keyboard opens, the send button shows and any open emoji panel closes, because the
     * keyboard replaces it. When the keyboard closes, the send button stays only if the emoji
     * panel is open; otherwise the idle icons return.
     */
    private void keyBoardClick() {
        mKeyboardLayout.setKeyboardListener(new KeyboardLayout.KeyboardLayoutListener() {
            @Override
            public void onKeyboardStateChanged(boolean isActive, int keyboardHeight) {
                if (isActive) {
                    setSendButton();
                    if (mKeyboardHeight != keyboardHeight) {
                        mKeyboardHeight = keyboardHeight;
                        faceFragment.setInputHeight(mKeyboardHeight);
                    }
                    if (mEmojiView.getVisibility() == View.VISIBLE) {
                        mEmojiView.setVisibility(View.GONE);
                        setSendButton();
                    }
                } else {
                    if (mEmojiView.getVisibility() == View.VISIBLE) {
                        setSendButton();
                    } else {
                        setSendButtonGone();
                    }
                }
            }
        });
    }


    /**
     * 表情键盘转换
     */
    private void initKeyClick() {
        // Tapping the field switches from emoji back to keyboard. After a 250 ms delay posted on
        // mKeyboardLayout, the emoji toggle is cleared, the panel hidden and ADJUST_RESIZE
        // restored, so the keyboard resizes the window again.
        mEdInputCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

        // Same height tracking and panel closing as keyBoardClick but without the button swap;
        // setKeyboardListener is called again by keyBoardClick right after this.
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

    /**
     * 请求数据
     */
    private void requestData(final String mId) {
        // Loads the post details with the stored UID and the device IMEI. On return code 0 the
        // data goes to setPaggerInfo; any other code shows the server message. The parameter
        // shadows the mId field, which is set later from the response.
        showProgressDialog();
        MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(MyApplication.getInstance().getProperty("UID"));
        requst.setId(mId);
        //设备唯一标示号
        requst.setIdentification(MyConstants.IMEI);
        DanceServer.getInstance().getSquareInfo(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                hideProgressDialog();
                Logger.json(s);
                final String message = requst.getReturnMessage(s);
                int returnCode = requst.getReturnCode(s);
                if (returnCode == 0) {
                    SquareInfoBean dataBean = mGson.fromJson(s, SquareInfoBean.class);
                    mData = dataBean.getData();
                    setPaggerInfo(mData);

                } else {
                    ToastUtils.showShort(message);
                }
            }
        });

    }


    /**
     * 点击最近访问的视频
     */
    private void setRecentAdpter(List<SquareInfoBean.DataBean.RecentlistBean> recentlist) {
        // A recent item opens the video player when either type flag is 1. Otherwise it opens
        // another instance of this screen for that id, stacking a new activity each time.
        mRecentadapter = new RecentAdapter(R.layout.item_user_message, recentlist);
        mRecyclerViewMessage.setAdapter(mRecentadapter);
        mRecentadapter.setOnItemClickLitener(new RecentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String id, String type, String type2) {
                if (type.equals("1")) {
                    //短视频
                    Intent intent = new Intent(mContext, VideoPlayNewActivity.class);
                    intent.putExtra("VID", id);
                    startActivity(intent);
                } else if (type2.equals("1")) {
                    Intent intent = new Intent(mContext, VideoPlayNewActivity.class);
                    intent.putExtra("VID", id);
                    startActivity(intent);
                } else {
                    Intent intent2 = new Intent(mContext, SquareImgInfoActivity.class);
                    intent2.putExtra("VIDEO_ID", id);
                    startActivity(intent2);
                }
            }
        });
    }

    /**
     * 礼物列表
     */
    private void setGiftListAdpter(List<GiftRankBean.DataBean.RanklistBean> ranklist) {
        // The adapter also receives videoId, the post the gifts belong to.
        mGiftListadapter = new GiftListAdapter(mContext, R.layout.item_gift_rank, ranklist, videoId);
        mRecyclerView.setAdapter(mGiftListadapter);
    }

    /**
     * //填充信息
     */
    private void setPaggerInfo(final SquareInfoBean.DataBean data) {
        // Fills the header from the details response, then loads the first comment page.
        // commentNum and likeNum must be integer strings, because Integer.valueOf throws on
        // anything else. mId is assigned before the getCommentList(1) call at the end, which would
        // otherwise return at once.
        final String commentNum = data.getCommentNum();
        commitnum = Integer.valueOf(commentNum);

        // The recent-visitors row llTa is hidden for a null or empty list.
        List<SquareInfoBean.DataBean.RecentlistBean> recentlist = data.getRecentlist();
        if (recentlist != null) {
            if (recentlist.size() > 0) {
                setRecentAdpter(recentlist);
            } else {
                llTa.setVisibility(View.GONE);
            }
        } else {
            llTa.setVisibility(View.GONE);
        }

        if (StringUtils.isEmpty(data.getTeamName())) {
            mTvTeamName.setVisibility(View.GONE);
        } else {
            mTvTeamName.setText(data.getTeamName());
        }
        mTvTeamName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到舞队
                Intent intent = new Intent(mContext, TeamHomeActivity.class);
                intent.putExtra("TEAM_ID", data.getTeamID());
                mContext.startActivity(intent);
            }
        });
        mImgBanneradPosition = data.getAdPosition();
        mIvBanner.setVisibility(mImgBanneradPosition != null ? View.VISIBLE : View.GONE);
        if (mImgBanneradPosition != null)
            GlideUtils.getUrlintoImagView(mImgBanneradPosition.getImgUrl(), mIvBanner);

        // Level 1 sets the silver crown image, level 2 the golden one, and anything else hides it.
        // The daren check further down sets the crown's visibility again, so its final visibility
        // depends only on daren being 2.
        level = data.getLevel_id();
        if (level == 1) {
            mIvCrown.setBackground(getResources().getDrawable(R.drawable.silver_icon));
        } else if (level == 2) {
            mIvCrown.setBackground(getResources().getDrawable(R.drawable.golden_icon));
        } else {
            mIvCrown.setVisibility(View.GONE);
        }
        mingshi = data.getDaren();
        mingshi1 = data.getMaster();
        // A master value of 2 wins over a daren value of 2 when both are set, and the badge hides
        // when neither is 2. Both values must be non-null for these equals calls.
        if (mingshi1.equals("2")) {
            ivDaren.setBackground(getResources().getDrawable(R.drawable.space_medal_man));
        } else if (mingshi.equals("2")) {
            ivDaren.setBackground(getResources().getDrawable(R.drawable.space_medal_teacher));
        } else {
            ivDaren.setVisibility(View.GONE);
        }
        mTvTeamName.setText(data.getTeamName());
        senuid = data.getUid();
        mRootClicState.setVisibility(View.VISIBLE);
        mTvAttion.setVisibility(View.VISIBLE);
        // Opens a progress dialog for the comment load at the end of this method; getCommentList's
        // callbacks close it.
        showProgressDialog();
        mTvNickName.setText(data.getNickname());
        mUid = data.getUid();
        String strTime = TimeUtils.formatData(data.getCreateTime());
        ischeck = data.getIsCheck();
        mTvTime.setText(strTime);
        GlideUtils.getUrlintoImagView(mContext, MyConstants.IMGHOST + data.getAvatar(), mHeadIcon);
        mTvNickName.setText(data.getNickname());
        try {
            EmojiUtil.handlerEmojiText(mTvDesc, data.getDescribe(), mContext);
        } catch (IOException e) {
            e.printStackTrace();
            mTvDesc.setText(data.getDescribe());
        }
        mILikeNum = Integer.valueOf(data.getLikeNum());
        mIvLeavel.setLeavelMember(data.getLevel_id());
        //老师
        mIvUserFlag.setMasterOrTeacherBackRes(data.getMaster(), data.getDaren());
        mIvCrown.setVisibility(data.getDaren().equals("2") ? View.VISIBLE : View.GONE);
        setGridAdpter(data.getSImages());
        mItemComment.setLeftTextString("全部评论(" + data.getCommentNum() + ")");
        // A concern value of 2 means already followed: grey button, yellow text and the followed
        // label. Any other value shows the follow label on the normal button.
        mTvAttion.setBackgroundResource(data.getConcern().equals("2") ? R.drawable.shape_btn_radius_gray : R.drawable.shape_btn_attion_radius);
        mTvAttion.setTextColor(data.getConcern().equals("2") ? getResources().getColor(R.color.light_yellow) : getResources().getColor(R.color.white));
        mTvAttion.setText(data.getConcern().equals("2") ? "已关注" : "+关注");
        ImageView ivCover = new ImageView(SquareImgInfoActivity.this);
        ivCover.setScaleType(ImageView.ScaleType.FIT_XY);
        //视频封面图片
        mVideoCoverIMG = data.getCover();
        mTitle = data.getTitle();
        mLikeState = data.getLikeState();
        mId = data.getId();
        //热点评论
        List<SquareInfoBean.DataBean.CommentListBean> commentList = data.getCommentList();
        // A null hot-comment list leaves mLLHotComment as the layout set it; an empty one hides
        // it.
        if (commentList != null) {
            if (commentList.size() > 0) {
                getHotComment(commentList);
            } else {
                mLLHotComment.setVisibility(View.GONE);
            }
        }
        getCommentList(1);
    }

    /**
     * 填充九宫格图片
     */
    private void setGridAdpter(String sImages) {
        // Splits the comma-separated image paths into ImageItems and picks the column count: one
        // image uses 1 column, two use 2, three or more use 3. For example, four images fill a
        // 3-column grid with one image on the second row. An empty string leaves the grid
        // untouched. A tap opens the preview at that position with the whole list.
        if (!StringUtils.isEmpty(sImages)) {
            final List<ImageItem> finalMImgsList = new ArrayList<>();
            if (sImages.contains(",")) {
                String[] array = sImages.split(",");
                for (int i = 0; i < array.length; i++) {
                    ImageItem imageItem = new ImageItem();
                    imageItem.path = array[i];
                    finalMImgsList.add(imageItem);
                }
            } else {
                ImageItem imageItem = new ImageItem();
                imageItem.path = sImages;
                finalMImgsList.add(imageItem);
            }
            if (finalMImgsList.size() == 2) {
                mGridView.setNumColumns(2);
                mGridPicAdpter = new SquareImgInfoAdapter(finalMImgsList, mContext, 2);
            } else if (finalMImgsList.size() == 1) {
                mGridView.setNumColumns(1);
                mGridPicAdpter = new SquareImgInfoAdapter(finalMImgsList, mContext, 1);
            } else {
                mGridView.setNumColumns(3);
                mGridPicAdpter = new SquareImgInfoAdapter(finalMImgsList, mContext, 3);
            }
            mGridView.setAdapter(mGridPicAdpter);
            mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    Intent intentPreview = new Intent(mContext, ImagePreviewDelActivity.class);
                    intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) finalMImgsList);
                    intentPreview.putExtra("selected_image_position", position);
                    intentPreview.putExtra("extra_from_items", true);
                    intentPreview.putExtra("extra_from_type", 1);
                    intentPreview.putExtra("extra_isvisibility", false);
                    mContext.startActivity(intentPreview);
                }
            });
        }
    }

    /**
     * 获取礼物列表
     *
     * @param sid
     */
    private void getGiftList(String sid) {
        // Fetches the flower and coin totals and the gift ranking for post sid. The response and
        // its data object must be non-null. A non-empty ranking shows the list, the arrow to the
        // full ranking and the send button beside it; an empty one shows the no-gift view instead;
        // a null ranking changes nothing.
        MyBaseRequst requst = new MyBaseRequst();
        requst.setSid(sid);
        requst.setUid(MyApplication.getInstance().getProperty("UID"));
        DanceServer.getInstance().giftsRank(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Logger.v(s);
                GiftRankBean dataBean = mGson.fromJson(s, GiftRankBean.class);
                tvFlow.setText(dataBean.getData().getFlowerstotal());
                tvCoins.setText(dataBean.getData().getCointotal());
                List<GiftRankBean.DataBean.RanklistBean> ranklist = dataBean.getData().getRanklist();
                if (ranklist != null) {
                    if (ranklist.size() > 0) {
                        haveGift = true;
                        mRecyclerView.setVisibility(View.VISIBLE);
                        ivToNext.setVisibility(View.VISIBLE);
                        mTvSend1.setVisibility(View.VISIBLE);
                        rlNoGift.setVisibility(View.GONE);
                        setGiftListAdpter(ranklist);
                    } else {
                        haveGift = false;
                        mRecyclerView.setVisibility(View.GONE);
                        ivToNext.setVisibility(View.GONE);
                        mTvSend1.setVisibility(View.GONE);
                        rlNoGift.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }


    /**
     * Reloads the ranking on the main thread whenever a GiftReshEvent is posted while this screen
     * is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void onGiftSendEvent(GiftReshEvent event) {
        getGiftList(videoId);
    }

    /**
     * //热点评论
     */
    private void getHotComment(List<SquareInfoBean.DataBean.CommentListBean> mHotCommentLists) {
        if (mHotCommentLists != null) {
            if (mHotCommentLists.size() > 0) {
                mLLHotComment.setVisibility(View.VISIBLE);
                setAdpter(mHotCommentLists);
            }
        }
    }

    /**
     * 配置热点评论list adpter
     */
    private void setAdpter(final List<SquareInfoBean.DataBean.CommentListBean> mHotCommentLists) {
        // Binds each hot-comment row. Like status 2 shows the full thumb, anything else the empty
        // one, next to the upvote count. Tapping the count calls addVideoHotLike with the row's
        // count and comment id.
        mAdpter = new CommonAdapter<SquareInfoBean.DataBean.CommentListBean>(mContext, mHotCommentLists, R.layout.item_comment_list) {

            @Override
            public void convert(ViewHolder holder, final SquareInfoBean.DataBean.CommentListBean commListBean) {
                TextView mTvMaster = (TextView) holder.getView(R.id.mTvMaster);
                TextView mTvLeavel = (TextView) holder.getView(R.id.mTvLeavel);
                final TextView mTvLikeCount = (TextView) holder.getView(R.id.mTvLikeCount);
                // Clears any count tag a recycled row carries from another comment, so
                // addVideoHotLike starts from this comment's upvote instead of a stale value.
                mTvLikeCount.setTag(R.id.mTvLikeCount, null);
                if (commListBean.getDaren().equals("2")) {
                    mTvMaster.setVisibility(View.VISIBLE);
                }
                final String upvote = commListBean.getUpvote();
                final int likeNum;
                if (commListBean.getLikeStatus().equals("2")) {
                    APPCommonUtils.setDrableLeft(mContext, mTvLikeCount, R.drawable.dian_zan_full_1, upvote);
                } else {
                    APPCommonUtils.setDrableLeft(mContext, mTvLikeCount, R.drawable.dian_zan_empty, upvote);
                }
                // likeNum is fixed when the row binds; later toggles keep their running count in
                // the view tag instead.
                likeNum = Integer.valueOf(upvote);
                Log.e("SquareVideoInfoActivity", "convert>>> " + likeNum + "   " + commListBean.getLikeStatus());
                final String id = commListBean.getId();
                holder.setOnClickListener(R.id.mTvLikeCount, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addVideoHotLike(mTvLikeCount, likeNum, id);
                    }
                });
                mTvLeavel.setText("Lv" + commListBean.getUserLevel());
                holder.setText(R.id.mNickName, commListBean.getNickname());
                String strTime = TimeUtils.formatData(commListBean.getCreateTime());
                holder.setImageByUrl(R.id.mHeadIcon, MyConstants.IMGHOST + commListBean.getAvatar(), 1);
                holder.setText(R.id.mCommitDes, commListBean.getContent());
                holder.setText(R.id.mTvTime, strTime);
            }
        };
        mHotCommentListView.setAdapter(mAdpter);
    }


    /**
     * State 1 replaces mCommitsList with the fetched page and state 2 appends it. The request goes
     * through BaseActivity's getNeedRefreshData with the state and a key map of action, id and
     * uid. A response with no items changes nothing, and an empty fetch only shows a toast on
     * load-more. The method returns at once while mId is null.
     */
    private void getCommentList(final int state) {
        if (mId == null) {
            return;
        }
        final MyBaseRequst requst = new MyBaseRequst();
        requst.setAction("getCommentList");
        requst.setId(mId);
        requst.setUid(MyApplication.getInstance().getProperty("UID"));
        HashMap<String, String> keyMap = new HashMap<String, String>();
        keyMap.put("action", requst.getAction());
        keyMap.put("id", requst.getId());
        keyMap.put("uid", requst.getUid());
        getNeedRefreshData(state, requst, keyMap, new OnFetchDoneDataCallback() {
            @Override
            public void onFetchDoneData(String s) {
                // Both callbacks close the progress dialog, including the one setPaggerInfo
                // opened.
                hideProgressDialog();
                mLLAllComment.setVisibility(View.VISIBLE);
                Logger.json(s);
                int returnCode = requst.getReturnCode(s);
                if (returnCode == 0) {
                    ReCommentListBean mBean = mGson.fromJson(s, ReCommentListBean.class);
                    List<ReCommentListBean.DataBean> mlist = mBean.getData();
                    // The adapter is created on the first non-empty page and only notified after
                    // that.
                    if (mlist.size() > 0) {
                        if (state == 1) {
                            mCommitsList.clear();
                            mCommitsList.addAll(mlist);
                            if (mReCommentAdpter == null) {
                                setCommentListAdpter(mCommitsList);
                            } else {
                                mReCommentAdpter.notifyDataSetChanged();
                            }
                        } else {
                            mCommitsList.addAll(mlist);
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
                if (state == 2) {
                    ToastUtils.showShort("没数据了亲(￣.￣) (￣< ￣)");
                }
            }
        });
    }


    /**
     * //配置实时评论list adpter
     */
    private void setCommentListAdpter(List<ReCommentListBean.DataBean> mCommitsList) {
        // Wires the comment list's like and reply callbacks; all three show the login prompt to a
        // logged-out user instead. The reply callbacks focus the field, toggle the keyboard and
        // set a hint whose prefix (回复@ or 回复:) later routes the send button, so the hint text is
        // part of the reply state.
        mReCommentAdpter = new CommentAdpter(mContext, mCommitsList);
        mAllCommentListView.setAdapter(mReCommentAdpter);
        mReCommentAdpter.setOnClickLikeOrRecomListener(new CommentAdpter.onClickLikeOrRecomListener() {
            @Override
            public void onAddLike(TextView mTvLikeCount, ReCommentListBean.DataBean commBean) {
                if (!MyApplication.getInstance().isLogin()) {
                    noLoginPrimit();
                    return;
                }
                addVideoLike(mTvLikeCount, commBean);
            }

            @Override
            public void onReComment(ReCommentListBean.DataBean commBean, int position) {
                if (!MyApplication.getInstance().isLogin()) {
                    noLoginPrimit();
                    return;
                }


                mEdInputCommit.requestFocus();
                mEdInputCommit.setFocusable(true);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                mEdInputCommit.setHint("回复@" + commBean.getNickname());
                dataBean = commBean;
            }

            @Override
            public void onReCommentList(List<ReCommentListBean.DataBean.ReplyListBean> reCommentlist, int pos, String id, CommentListView commentListView1) {
                if (!MyApplication.getInstance().isLogin()) {
                    noLoginPrimit();
                    return;
                }
                String nickname = reCommentlist.get(pos).getNickname();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                mEdInputCommit.requestFocus();
                mEdInputCommit.setFocusable(true);
                mEdInputCommit.setHint("回复:" + nickname);
                rePelyBean = reCommentlist;
                iListCommentPos = pos;
                commentListView = commentListView1;
                commentID = id;
            }
        });
    }

    /**
     * 添加点赞
     */

    private void addVideoLike(final TextView mTvLikeCount, final ReCommentListBean.DataBean commBean) {
        // Toggles a like on a comment in the full list, and the server's return message decides
        // the direction. Exactly 点赞成功 counts as a new like, so upvote 5 becomes 6 with status 2.
        // Any other success message counts as an unlike, so 5 becomes 4 with status 1. The bean is
        // updated as well as the view, so a rebind shows the same count; a non-zero code only
        // shows the message.
        if (!isClick) {
            return;
        }
        isClick = false;
        final MyBaseRequst requst = new MyBaseRequst();
        requst.setUid("" + MyApplication.getInstance().getProperty("UID"));
        requst.setId(commBean.getId());
        requst.setResid(commBean.getResid());
        DanceServer.getInstance().addCommentLike(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                int returnCode = requst.getReturnCode(s);
                String returnMsg = requst.getReturnMessage(s);
                if (returnCode == 0) {
                    if (returnMsg.equals("点赞成功")) {
                        Integer likeNum = Integer.valueOf(commBean.getUpvote());
                        commBean.setUpvote("" + (likeNum + 1));
                        commBean.setLikeStatus("2");
                        APPCommonUtils.setDrableLeft(mContext, mTvLikeCount, R.drawable.dian_zan_full_1, "" + (likeNum + 1));
                        APPCommonUtils.showGoodsImge(R.drawable.dian_zan_full_1, mTvLikeCount);
                    } else {
                        commBean.setLikeStatus("1");
                        Integer likeNum = Integer.valueOf(commBean.getUpvote());
                        commBean.setUpvote("" + (likeNum - 1));
                        APPCommonUtils.setDrableLeft(mContext, mTvLikeCount, R.drawable.dian_zan_empty, "" + (likeNum - 1));
                        APPCommonUtils.showGoodsImge(R.drawable.dian_zan_empty, mTvLikeCount);
                    }
                } else {
                    ToastUtils.showShort(returnMsg);
                }
                isClick = true;
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                isClick = true;
            }
        });

    }


    /**
     * 表情设置
     *
     * @param view
     */
    private void initClick(View view) {
        // Toggles the emoji panel from the emoji button. Opening switches the window to
        // ADJUST_NOTHING, so hiding the keyboard does not resize the layout, and then shows the
        // panel. Closing hides the panel and returns to ADJUST_RESIZE. The keyboard is hidden in
        // both cases when it is up; when it is down, only the panel and the mode change.
        mIvClick.setSelected(!mIvClick.isSelected());
        if (mKeyboardLayout.isKeyboardActive()) {
            if (mIvClick.isSelected()) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                // 隐藏键盘
                ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(mEdInputCommit.getApplicationWindowToken(), 0);
                mEmojiView.setVisibility(View.VISIBLE);

            } else {
                mEmojiView.setVisibility(View.GONE);
                // 隐藏键盘
                ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(mEdInputCommit.getApplicationWindowToken(), 0);
                // 恢复原始设置
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
        } else {
            if (mIvClick.isSelected()) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                mEmojiView.setVisibility(View.VISIBLE);
            } else {
                // 恢复原始设置
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                mEmojiView.setVisibility(View.GONE);
            }
        }
    }



    /**
     * 评论评论的人
     */
    private void commentListUser() {
        // Sends a reply inside a reply thread using the state saved by onReCommentList, and does
        // nothing without it. On success the new reply is built locally from the stored avatar and
        // nickname, appended to the thread list and shown by notifying the adapter, without
        // reloading comments. The hint is reset to the default, so the next send is a top-level
        // comment again. The server message is shown in every case.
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
        requst.setUid("" + MyApplication.getInstance().getUid());
        requst.setReuid(rePelyBean.get(iListCommentPos).getUid());
        requst.setResid(mId);
        requst.setContent(sendMEG);
        DanceServer.getInstance().addCommentReply(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                int returnCode = requst.getReturnCode(s);
                if (returnCode == 0) {
                    isShowAnimtion(s, requst);
                    hideEmoji();
                    mEdInputCommit.setText("");
                    mEdInputCommit.setHint("说点什么吧~");
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(SquareImgInfoActivity.this.getCurrentFocus().getApplicationWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    ReCommentListBean.DataBean.ReplyListBean replyListBean = new ReCommentListBean.DataBean.ReplyListBean();
                    replyListBean.setAvatar(MyApplication.getInstance().getProperty("AVATAR"));
                    replyListBean.setNickname(MyApplication.getInstance().getProperty("NICKNAME"));
                    replyListBean.setRenickname("" + rePelyBean.get(iListCommentPos).getNickname());
                    replyListBean.setReuid(rePelyBean.get(iListCommentPos).getUid());
                    replyListBean.setUid(MyApplication.getInstance().getUid());
                    // Divided by 1000 to give whole seconds since the epoch.
                    replyListBean.setCreateTime("" + System.currentTimeMillis() / 1000);
                    replyListBean.setContent(sendMEG);
                    commitnum = commitnum + 1;
                    mItemComment.setLeftTextString("全部评论(" + commitnum + ")");
                    rePelyBean.add(replyListBean);
                    if (mReCommentAdpter != null) {
                        mReCommentAdpter.notifyDataSetChanged();
                    }
                }
                ToastUtils.showShort(requst.getReturnMessage(s));
            }
        });
    }

    /**
     * 评论人
     */
    private void commentUser() {
        // Replies to the comment picked in onReComment, sending its id, author and resource id
        // with the text. It is reached only through the 回复@ hint, which onReComment sets together
        // with dataBean. Success reloads the first comment page instead of patching the list, then
        // clears the field and resets the hint through hideEditText.
        String sendMEG = mEdInputCommit.getText().toString();
        if (StringUtils.isEmpty(sendMEG)) {
            ToastUtils.showShort("请输入评论内容");
            return;
        }
        final MyBaseRequst requst = new MyBaseRequst();
        String id = dataBean.getId();
        requst.setId(id);
        requst.setUid("" + MyApplication.getInstance().getUid());
        requst.setReuid(dataBean.getUid());
        requst.setResid(dataBean.getResid());
        requst.setContent(sendMEG);
        DanceServer.getInstance().addCommentReply(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                int returnCode = requst.getReturnCode(s);
                if (returnCode == 0) {
                    isShowAnimtion(s, requst);
                    mReCommentAdpter.notifyDataSetChanged();
                    getCommentList(1);
                    hideEditText();
                    commitnum = commitnum + 1;
                    mItemComment.setLeftTextString("全部评论(" + commitnum + ")");
                    hideEmoji();
                }
                ToastUtils.showShort(requst.getReturnMessage(s));
            }
        });

    }

    /**
     * Clears the field and restores the default hint, which routes the next send to commitComment.
     */
    private void hideEditText() {
        mEdInputCommit.setText("");
        mEdInputCommit.setHint("说点什么吧~");
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(SquareImgInfoActivity.this.getCurrentFocus().getApplicationWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }


    /**
     * A button value of 0 opens the login screen and 1 dismisses the dialog; the dialog is
     * dismissed only for 1.
     */
    private void noLoginPrimit() {
        new CBDialogBuilder(mContext)
                .setTouchOutSideCancelable(true)
                .showCancelButton(true).setTitle("请先登录").setMessage("")
                .setConfirmButtonText("确定").setCancelButtonText("取消")
                .showIcon(false)
                .setDialogAnimation(CBDialogBuilder.DIALOG_ANIM_SLID_TOP)
                .setDialoglocation(10)
                .setButtonClickListener(true, new CBDialogBuilder.onDialogbtnClickListener() {
                    @Override
                    public void onDialogbtnClick(Context context, Dialog dialog, int which) {
                        switch (which) {
                            case 0:
                                Intent intent = new Intent(mContext, LoginActivity.class);
                                startActivity(intent);
                                break;
                            case 1:
                                dialog.dismiss();
                                break;
                        }
                    }
                }).create().show();
    }

    /**
     * Toggles following buid. The server message 关注成功 means now followed: the button turns grey
     * with yellow text and a NotifyAttionCancelEvent with 1 is posted. Any other success message
     * means unfollowed and posts 2. A non-zero code leaves the button as it is.
     */
    public void attionDance(final String buid, final TextView mTvAttion) {
        if (buid == null) {
            return;
        }
        final MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(MyApplication.getInstance().getUid());
        requst.setBuid(buid);
        DanceServer.getInstance().addConcern(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                int returnCode = requst.getReturnCode(s);
                String returnMsg = requst.getReturnMessage(s);
                if (returnCode == 0) {
                    if (returnMsg.equals("关注成功")) {
                        EventBus.getDefault().post(new NotifyAttionCancelEvent(buid, 1));
                        mTvAttion.setText("已关注");
                        mTvAttion.setTextColor(getResources().getColor(R.color.light_yellow));
                        mTvAttion.setBackgroundResource(R.drawable.shape_btn_radius_gray);
                        APPCommonUtils.showGoodsText("关注成功!", mTvAttion);
                    } else {
                        EventBus.getDefault().post(new NotifyAttionCancelEvent(buid, 2));
                        mTvAttion.setText("+关注");
                        mTvAttion.setTextColor(Color.parseColor("#ffffff"));
                        mTvAttion.setBackgroundResource(R.drawable.shape_btn_attion_radius);
                    }
                }
            }
        });
    }

    /**
     * removeAllStickyEvents clears every sticky event on the default bus, not only ones tied to
     * this screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 主要点赞
     *
     * @param mTvLikeCount
     * @param likeNumCont
     * @param id
     */
    private void addVideoHotLike(final View mTvLikeCount, final int likeNumCont, String id) {
        // Toggles a like on a hot comment; login is checked before the shared isClick guard. The
        // starting count is the view tag left by an earlier toggle, else likeNumCont from binding.
        // With upvote 5, a like tags 6, and an unlike afterwards reads 6 and tags 5. Without the
        // tag, that unlike would start from 5 again and show 4.
        if (!MyApplication.getInstance().isLogin()) {
            noLoginPrimit();
            return;
        }
        if (!isClick) {
            return;
        }
        isClick = false;
        final MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(MyApplication.getInstance().getProperty("UID"));
        requst.setId(id);
        requst.setVid(mId);

        HomeServer.getInstance().addCommentLike(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                int returnCode = requst.getReturnCode(s);
                String returnMsg = requst.getReturnMessage(s);
                Object shownCount = mTvLikeCount.getTag(R.id.mTvLikeCount);
                int likeNum = shownCount instanceof Integer ? (Integer) shownCount : likeNumCont;
                if (returnCode == 0) {
                    if (returnMsg.equals("点赞成功")) {
                        int pos = likeNum + 1;
                        mTvLikeCount.setTag(R.id.mTvLikeCount, pos);
                        APPCommonUtils.setDrableLeft(mContext, (TextView) mTvLikeCount, R.drawable.dian_zan_full_1, "" + pos);
                        APPCommonUtils.showGoodsImge(R.drawable.dian_zan_full_1, mTvLikeCount);
                    } else {
                        int pos = likeNum - 1;
                        mTvLikeCount.setTag(R.id.mTvLikeCount, pos);
                        APPCommonUtils.setDrableLeft(mContext, (TextView) mTvLikeCount, R.drawable.dian_zan_empty, "" + pos);
                        APPCommonUtils.showGoodsImge(R.drawable.dian_zan_empty, mTvLikeCount);
                    }
                } else {
                    ToastUtils.showShort(returnMsg);
                }
                isClick = true;
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                isClick = true;
            }
        });
    }


    /**
     * Posts a top-level comment on mId. On success it may show the reward popup, reloads the first
     * comment page, clears the input and emoji panel and raises the header count by one.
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
        requst.setId(mId);
        requst.setContent(sendMEG);
        HomeServer.getInstance().addComment(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                hideProgressDialog();
                int returnCode = requst.getReturnCode(s);
                String returnMsg = requst.getReturnMessage(s);
                if (returnCode == 0) {
                    isShowAnimtion(s, requst);
                    getCommentList(1);
                    hideEditText();
                    hideEmoji();
                    commitnum = commitnum +1;
                    mItemComment.setLeftTextString("全部评论(" + commitnum + ")");
                    ToastUtils.showShort(returnMsg);
                } else {
                    ToastUtils.showShort(returnMsg);
                }
            }
        });
    }

    public void hideEmoji() {
        if (mEmojiView.getVisibility() == View.VISIBLE) {
            mEmojiView.setVisibility(View.GONE);
        }
    }

    /**
     * 点击手机返回键
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes an open emoji panel first only when APPCommonUtils.isExistMainActivity
        // reports HomeActivity; otherwise back finishes at once. super.onKeyDown is never called,
        // and false is returned on every path except the panel-closing one.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (APPCommonUtils.isExistMainActivity(mContext, HomeActivity.class)) {
                    if (mIvClick.isSelected()) {
                        mEmojiView.setVisibility(View.GONE);
                        mIvClick.setSelected(false);
                        return true;
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
                break;
        }
        return false;
    }

    /**
     * Shows the reward popup when the response data is an object rather than an array and carries
     * an integral value. For example, integral 5 with flowers 1 passes 5, 1 and the message to
     * PupwindowUtil. An empty integral skips the popup, and a non-numeric one makes
     * Integer.valueOf throw.
     */
    private void isShowAnimtion(String s, MyBaseRequst requst) {
        if (!requst.getReturnIsArray(s)) {
            LoginExpBean loginExpBean = mGson.fromJson(s, LoginExpBean.class);
            LoginExpBean.DataBean data = loginExpBean.getData();
            if (StringUtils.isEmpty(data.getIntegral()))
                return;
            Integer integral = Integer.valueOf(data.getIntegral());
            String returnMsg = loginExpBean.getReturnMsg();
            int flower = data.getFlowers();
            new PupwindowUtil().showExpAnim((Activity) mContext, parentView, integral, flower, returnMsg);
        }
    }
    /**
     * Single click handler for the ids listed here, which the generated injector also wires. A new
     * case needs its id in this annotation list and in the layout.
     */
    @OnClick({R.id.gift_rank_view, R.id.iv_back, R.id.iv_gift, R.id.iv_toNext, R.id.mIvBanner, R.id.iv_share,
            R.id.mHeadIcon, R.id.mIvClick, R.id.mTvSend, R.id.mTvAttion, R.id.mTvSend1, R.id.mTvSend2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.gift_rank_view:
                // The header opens the ranking only after a non-empty ranking has loaded. The
                // arrow case below opens it without a check; getGiftList shows the arrow only when
                // the ranking is non-empty.
                if (Boolean.TRUE.equals(haveGift)) {
                    Intent in = new Intent(mContext, GiftRankActivity.class);
                    in.putExtra("sid", videoId);
                    startActivity(in);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_gift:
                getGiftData(videoId, senuid);
                break;
            case R.id.iv_toNext:
                Intent in = new Intent(mContext, GiftRankActivity.class);
                in.putExtra("sid", videoId);
                startActivity(in);
                break;
            case R.id.mIvBanner:
                setBannerCliclLogic(mImgBanneradPosition);
                break;
            case R.id.iv_share:
                if (mVideoCoverIMG == null) {
                    return;
                }
                // A check value of 1 blocks sharing, and the cover must also have loaded.
                if (ischeck.equals("1")) {
                    ToastUtils.showShort("图片未审核,暂不能分享");
                    return;
                }
                new ShareDialogUtil(mContext, MyConstants.IMGHOST + mVideoCoverIMG, mId)
                        .setParentView(parentView)
                        .setShareContent(mTitle);
                break;
            case R.id.mHeadIcon:
                if (mUid == null) {
                    return;
                }
                // The viewer's own avatar opens NewUserInfoActivity and anyone else's opens the
                // user center; both pass the uid under the empty-string key.
                if (mUid.equals(MyApplication.getInstance().getUid())) {
                    //判断跳转类型
                    Intent intent1 = new Intent(mContext, NewUserInfoActivity.class);
                    intent1.putExtra("", mUid);
                    startActivity(intent1);
                } else {
                    Intent intent1 = new Intent(mContext, UserCenterNewActivity.class);
                    intent1.putExtra("", mUid);
                    //用户个人主页
                    startActivity(intent1);
                }
                break;
            case R.id.mIvClick:
                initClick(view);
                break;
            case R.id.mTvSend:
                // The hint prefix decides the send action: the default hint posts a comment, 回复@
                // replies to a comment, and 回复: replies inside a thread. Any other hint sends
                // nothing.
                String text = mEdInputCommit.getHint().toString();
                if (text.startsWith("说点什么吧")) {
                    commitComment();
                } else if (text.startsWith("回复@")) {
                    commentUser();
                } else if (text.startsWith("回复:")) {
                    commentListUser();
                }
                break;
            case R.id.mTvAttion:
                attionDance(mUid, mTvAttion);
                break;
            // Both send buttons open the same gift window as the gift icon.
            case R.id.mTvSend1:
                getGiftData(videoId, senuid);
                break;
            case R.id.mTvSend2:
                getGiftData(videoId, senuid);
                break;
        }
    }
}
