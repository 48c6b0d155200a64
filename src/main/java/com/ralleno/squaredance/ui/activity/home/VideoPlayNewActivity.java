/*
 * Shows one dance video with its details, comments and gifts, all loaded from the video id in the
 * starting intent. onCreate binds the views and sets up the emoji panel, the comment refresh
 * layout and the player before getIntent2GetVideoID starts two requests: the video info and the
 * gift ranking. The video info reply goes through setPaggerInfo, which picks the play source,
 * fills the uploader rows and starts the first comment page, and then through setVideoExtraInfo.
 * The hint text of mEdInputCommit holds the current send mode: a new comment, a reply to a
 * comment, or a reply inside a reply list. Each mode's send method reads the fields that the
 * matching adapter callback stored. Like requests share the isClick gate, and an EventBus
 * GiftReshEvent reloads the gift ranking.
 */
package com.ralleno.squaredance.ui.activity.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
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
import com.bumptech.glide.Glide;
import com.gh.ghdownload.DownloadConfig;
import com.gh.ghdownload.DownloadManager;
import com.gh.ghdownload.db.DBController;
import com.gh.ghdownload.entity.DownloadEntry;
import com.gh.ghdownload.utils.FileUtils;
import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.GetCommentListBean;
import com.ralleno.squaredance.model.bean.GiftListBean;
import com.ralleno.squaredance.model.bean.GiftRankBean;
import com.ralleno.squaredance.model.bean.GetVedioBean;
import com.ralleno.squaredance.model.bean.LoginExpBean;
import com.ralleno.squaredance.model.bean.MusicIdListJson;
import com.ralleno.squaredance.model.bean.ReCommentListBean;
import com.ralleno.squaredance.model.bean.SquareInfoBean;
import com.ralleno.squaredance.model.bean.UserInfoDesBean;
import com.ralleno.squaredance.model.bean.VideoInfoBean;
import com.ralleno.squaredance.model.eventbus.GiftReshEvent;
import com.ralleno.squaredance.model.eventbus.NotifyAttionCancelEvent;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.DanceServer;
import com.ralleno.squaredance.model.server.HomeServer;
import com.ralleno.squaredance.model.server.OnFetchDoneDataCallback;
import com.ralleno.squaredance.model.server.UserServer;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.activity.dance.GiftRankActivity;
import com.ralleno.squaredance.ui.activity.dance.MyDanceListActivity;
import com.ralleno.squaredance.ui.activity.dance.SquareImgInfoActivity;
import com.ralleno.squaredance.ui.activity.login.LoginActivity;
import com.ralleno.squaredance.ui.activity.mine.danceteam.TeamHomeActivity;
import com.ralleno.squaredance.ui.activity.mine.usercenter.UserCenterNewActivity;
import com.ralleno.squaredance.ui.adapter.CommentAdpter;
import com.ralleno.squaredance.ui.adapter.CommonAdapter;
import com.ralleno.squaredance.ui.adapter.GiftListAdapter;
import com.ralleno.squaredance.ui.adapter.HorizantolTestRecyclerAdpter;
import com.ralleno.squaredance.ui.adapter.RecentAdapter;
import com.ralleno.squaredance.ui.adapter.ViewHolder;
import com.ralleno.squaredance.ui.custom.CircleImageView;
import com.ralleno.squaredance.ui.custom.CommentListView;
import com.ralleno.squaredance.ui.custom.IconImagview;
import com.ralleno.squaredance.ui.custom.ListViewNoInterceptScrollView;
import com.ralleno.squaredance.ui.custom.ScrollViewForRecyclerView;
import com.ralleno.squaredance.ui.custom.StarBar;
import com.ralleno.squaredance.ui.custom.UploadVidio;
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
import com.ralleno.squaredance.utils.Utils;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;
import com.shuyu.gsyvideoplayer.GSYPreViewManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.tb.emoji.Emoji;
import com.tb.emoji.EmojiUtil;
import com.tb.emoji.FaceFragment;
import com.zhl.cbdialog.CBDialogBuilder;

import java.io.File;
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
 * Video player and detail page, opened with the video id in the extra "VID" (a JPush "vid"
 * notification passes it as "RECERIVE"). It plays the video, from a local download if one is
 * complete, and shows the title, play count, difficulty stars, the teaching clips of the dance
 * (teach mode), the uploader, hot comments, a paged comment list with replies, the gift ranking
 * and a comment bar with an emoji panel. The video can be collected, shared, downloaded and added
 * to a dance list. It implements FaceFragment.OnEmojiClickListener so the emoji panel can insert
 * and delete here.
 */
public class VideoPlayNewActivity extends BaseActivity implements FaceFragment.OnEmojiClickListener {


    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.iv_share)
    ImageView ivShare;
    @InjectView(R.id.iv_gift)
    ImageView ivGift;
    @InjectView(R.id.iv_collect)
    ImageView ivCollect;
    @InjectView(R.id.mIvLeavel)
    IconImagview mIvLeavel;
    @InjectView(R.id.mHeadIcon)
    CircleImageView mHeadIcon;
    @InjectView(R.id.mIvCrown)
    ImageView mIvCrown;
    @InjectView(R.id.mTvAttion)
    TextView mTvAttion;
    @InjectView(R.id.mTvNickName)
    TextView mTvNickName;
    @InjectView(R.id.mIjkPlayer)
    UploadVidio mIjkPlayer;
    @InjectView(R.id.mHotCommentListView)
    ListViewNoInterceptScrollView mHotCommentListView;
    @InjectView(R.id.mItemComment)
    CommonTextView mItemComment;
    @InjectView(R.id.mEdInputCommit)
    EditText mEdInputCommit;
    @InjectView(R.id.mTvSend)
    TextView mTvSend;
    @InjectView(R.id.mLLHotComment)
    LinearLayout mLLHotComment;
    @InjectView(R.id.mLLSendComment)
    LinearLayout mLLSendComment;
    @InjectView(R.id.mIvClick)
    ImageView mIvClick;
    @InjectView(R.id.ll_ta)
    LinearLayout llTa;

    /**
     * Created in setPlay. Rotation stays off until the player reports onPrepared, and the lock
     * button switches it off again while the screen is locked.
     */
    private OrientationUtils mOrientationUtils;
    private Context mContext = this;
    @InjectView(R.id.mLLAllComment)
    LinearLayout mLLAllComment;
    /**
     * Adapter of the hot comment list. setAdpter replaces it each time setPaggerInfo finds hot
     * comments.
     */
    private CommonAdapter<SquareInfoBean.DataBean.CommentListBean> mAdpter;
    private List<GetCommentListBean.DataBean> mComList;
    @InjectView(R.id.mRecyclerViewMessage)
    RecyclerView mRecyclerViewMessage;
    @InjectView(R.id.mIvBanner)
    ImageView mIvBanner;
    @InjectView(R.id.mTvdown)
    TextView mTvdown;

    @InjectView(R.id.mTwinkRefresh)
    TwinklingRefreshLayout mTwinkRefresh;
    @InjectView(R.id.mAllCommentListView)
    RecyclerView mAllCommentRecycView;
    @InjectView(R.id.mTvTime)
    TextView mTvTime;

    private Gson mGson;
    /**
     * Gate shared by addVideoLike and addVideoHotLike. While a like request is running, further
     * taps on either list do nothing.
     */
    private boolean isClick = true;
    private GiftListAdapter mGiftListadapter;
    private RecentAdapter mRecentadapter;
    /**
     * Starting guess for the keyboard height. faceFragment.setInputHeight is called only when a
     * reported height differs from the stored one. If the keyboard reports exactly 400, the panel
     * never receives a height from this page.
     */
    private int mKeyboardHeight = 400;
    @InjectView(R.id.mContainFL)
    FrameLayout mEmojiView;
    @InjectView(R.id.linearLayout)
    LinearLayout linearLayout;
    @InjectView(R.id.keyboard_layout)
    KeyboardLayout mKeyboardLayout;
    /**
     * Emoji panel fragment, added into mContainFL (mEmojiView) in initEvent. It is shown and
     * hidden by the visibility of that container, not by fragment transactions.
     */
    private FaceFragment faceFragment;
    @InjectView(R.id.mTvSend1)
    TextView mTvSend1;
    @InjectView(R.id.mTvSend2)
    TextView mTvSend2;
    @InjectView(R.id.mTvTeamName)
    TextView mTvTeamName;
    @InjectView(R.id.mTvDesc)
    TextView mTvDesc;
    /**
     * Cover path relative to MyConstants.IMGHOST. It stays null until the video info arrives, and
     * the share button does nothing while it is null.
     */
    private String mVideoCoverIMG;
    /**
     * Id of the video as the server returned it. Comments, collecting and adding to a dance list
     * use this id, not the intent's videoId, so they do nothing until setPaggerInfo has set it.
     */
    private String mId;
    private String mTitle;
    /**
     * Uploader's uid, used by the head icon and the follow button. setPaggerInfo copies the same
     * value into senuid for the gift receiver.
     */
    private String mUid;
    @InjectView(R.id.mRootRLayout)
    RelativeLayout mRootRLayout;
    @InjectView(R.id.mRootLayout)
    RelativeLayout mRootRLayoutGift;
    @InjectView(R.id.mIvUserConner)
    IconImagview mIvUserConner;
    @InjectView(R.id.mIvUserRank)
    IconImagview mIvUserRank;

    private String mLikeState;
    private Integer mILikeNum;
    @InjectView(R.id.mRootMark)
    RelativeLayout mRootMark;
    @InjectView(R.id.mIvUserFlag)
    IconImagview mIvUserFlag;

    @InjectView(R.id.mRootViewAttion)
    RelativeLayout mRootViewAttion;
    private View parentView;
    /**
     * Download record matching this video's url, read once in setPaggerInfo. reLoadedVideo deletes
     * its file when the user downloads again.
     */
    private DownloadEntry mSQLEntry;
    private SquareInfoBean.DataBean.AdPositionBean mImgBanneradPosition;
    private String videoId;
    private String intentId;
    private String videoCover;
    /**
     * Video info of the last successful reply. downLoadVideo and doLoaddingLogic return early
     * while it is null.
     */
    private VideoInfoBean.DataBean mData;
    /**
     * True only when setPaggerInfo found a finished download (status done and percent 100). It
     * makes the download button ask before downloading again.
     */
    private boolean isDownLoad;
    private String senuid;
    /**
     * Null until a gift ranking with a non-null list arrives. gift_rank_view tests it with
     * Boolean.TRUE.equals, so a null value counts as no gifts.
     */
    private Boolean haveGift;
    @InjectView(R.id.gift_rank_view)
    LinearLayout giftRankView;
    @InjectView(R.id.iv_toNext)
    ImageView ivToNext;
    @InjectView(R.id.mRecyclerViewGift)
    RecyclerView mRecyclerViewGift;
    @InjectView(R.id.tv_flow)
    TextView tvFlow;
    @InjectView(R.id.tv_coins)
    TextView tvCoins;
    @InjectView(R.id.rl_no_gift)
    RelativeLayout rlNoGift;
    /**
     * Rows of the full comment list. The comment adapter keeps this same list, so getCommentList
     * changes it in place and then notifies the adapter.
     */
    private List<ReCommentListBean.DataBean> mCommitsList;
    private CommentAdpter mReCommentAdpter;
    /**
     * Top-level comment picked by onReComment. commentUser sends the "回复@" reply against it.
     */
    private ReCommentListBean.DataBean dataBean;
    /**
     * Parent comment id for a "回复:" reply, stored together with rePelyBean and iListCommentPos by
     * onReCommentList.
     */
    private String commentID;
    private CommentListView commentListView;
    private int iListCommentPos;
    /**
     * Reply list of the tapped comment and the index of the reply being answered. commentListUser
     * reads the target from them and appends the new reply to this same list.
     */
    private List<ReCommentListBean.DataBean.ReplyListBean> rePelyBean;
    /**
     * Review flag of the video, copied in setPaggerInfo. The value "1" blocks sharing. It starts
     * as "" so the share check has a string to compare.
     */
    private String ischeck = "";
    private boolean isShow;
    @InjectView(R.id.top_tittle)
    LinearLayout topTittle;
    @InjectView(R.id.mTvDanceName)
    TextView mTvDanceName;
    @InjectView(R.id.mTvVideoPlayNum)
    TextView mTvVideoPlayNum;
    @InjectView(R.id.mTvNanYiDu)
    TextView mTvNanYiDu;
    @InjectView(R.id.mStartBar)
    StarBar mStartBar;
    @InjectView(R.id.mTvAddTo)
    TextView mTvAddTo;
    @InjectView(R.id.mTvMode)
    TextView mTvMode;
    @InjectView(R.id.mLLTeachMode)
    LinearLayout mLLTeachMode;
    // The teaching clips of the dance (teach mode); the gift ranking is mRecyclerViewGift.
    @InjectView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @InjectView(R.id.mPullToScrollView)
    ScrollViewForRecyclerView mPullToScrollView;
    @InjectView(R.id.mRLMain)
    RelativeLayout mRLMain;
    @InjectView(R.id.iv_daren)
    ImageView ivDaren;
    @InjectView(R.id.tv_see_file)
    TextView tvSeeFile;
    @InjectView(R.id.rl_see_file)
    RelativeLayout rlSeeFile;
    // Clip 0 is the whole video; the others are its teaching clips. Played by position.
    private List<GetVedioBean.DataBean.PracticelistBean> mPracticeList;
    private HorizantolTestRecyclerAdpter mPracticeAdapter;
    // The address of the whole video as setPaggerInfo chose it (a local file when cached).
    private String mPlayUrl;
    private boolean isPlayLocal;
    // Lines of the description shown before "查看全文" is tapped.
    private static final int DESC_MAX_LINES = 2;
    private boolean isDescOpen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order below matters. ButterKnife.inject must run before initEvent and setPlay, which
        // use the injected views. The requests start only after the player is configured. The
        // three horizontal layout managers are set at the end, while the adapters are attached
        // only inside the request callbacks.
        super.onCreate(savedInstanceState);
        // The layout must declare every id injected above (see VideoPlayNewActivity$$ViewInjector).
        int layout = R.layout.activity_video_play_new;
        // Registered before anything else so onGiftSendEvent can receive events. onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        // The inflated root is kept in parentView because the share dialog, the gift popup and the
        // points animation are anchored to it.
        parentView = LayoutInflater.from(this).inflate(layout, null);
        setContentView(parentView);
        ButterKnife.inject(this);
        initEvent();
        setPlay();
        getIntent2GetVideoID();
        initRecycler(mRecyclerViewMessage, mRecyclerViewGift);
    }

    /**
     * The parameters shadow the fields of the same names; all three lists (recent posts, gift
     * ranking, teaching clips) scroll horizontally.
     */
    private void initRecycler(RecyclerView mRecyclerViewMessage, RecyclerView mRecyclerViewGift) {
        LinearLayoutManager manager1 = new LinearLayoutManager(mContext);
        manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerViewMessage.setLayoutManager(manager1);
        LinearLayoutManager manager2 = new LinearLayoutManager(mContext);
        manager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerViewGift.setLayoutManager(manager2);
        LinearLayoutManager manager3 = new LinearLayoutManager(mContext);
        manager3.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(manager3);
    }

    //礼物排行
    private void getGiftList(final String videoId) {
        // Ranking request for the video id from the intent (sid), sent together with the current
        // user's uid.
        MyBaseRequst myBaseRequst = new MyBaseRequst();
        myBaseRequst.setSid(videoId);
        myBaseRequst.setUid(MyApplication.getInstance().getProperty("UID"));

        DanceServer.getInstance().giftsRank(myBaseRequst, new StringCallback() {
            @Override
            public void onSuccess(String data, Call call, Response response) {
                Logger.v(data);
                // The flower and coin totals are filled even when the ranking list is null. A null
                // list leaves the ranking views and haveGift unchanged. An empty list hides the
                // ranking, the arrow and mTvSend1, and shows rlNoGift.
                GiftRankBean giftRankBean = mGson.fromJson(data, GiftRankBean.class);
                tvFlow.setText(giftRankBean.getData().getFlowerstotal());
                tvCoins.setText(giftRankBean.getData().getCointotal());
                List<GiftRankBean.DataBean.RanklistBean> giftRankList = giftRankBean.getData().getRanklist();
                if (null != giftRankList) {
                    if (giftRankList.size() > 0) {
                        haveGift = true;
                        mRecyclerViewGift.setVisibility(View.VISIBLE);
                        ivToNext.setVisibility(View.VISIBLE);
                        mTvSend1.setVisibility(View.VISIBLE);
                        rlNoGift.setVisibility(View.GONE);
                        setGiftListAdpter(giftRankList);
                    } else {
                        haveGift = false;
                        mRecyclerViewGift.setVisibility(View.GONE);
                        ivToNext.setVisibility(View.GONE);
                        mTvSend1.setVisibility(View.GONE);
                        rlNoGift.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Each call binds a new adapter to the given list.
     */
    private void setGiftListAdpter(List<GiftRankBean.DataBean.RanklistBean> giftRankList) {
        // The adapter also gets the intent's videoId, together with the item layout and the rows.
        mGiftListadapter = new GiftListAdapter(mContext, R.layout.item_gift_rank, giftRankList, videoId);
        mRecyclerViewGift.setAdapter(mGiftListadapter);
    }

    private void initEvent() {
        mCommitsList = new ArrayList<>();
        mGson = new Gson();
        mComList = new ArrayList<>();
        faceFragment = FaceFragment.Instance();
        // The panel fragment is placed in mContainFL once. From then on, initClick, the keyboard
        // listener and hideEmoji only change the container's visibility.
        getSupportFragmentManager().beginTransaction().add(R.id.mContainFL, faceFragment).commit();
        // Both calls set a listener on mKeyboardLayout. The one from checkOutKeyClick is set
        // second. It also updates the stored height and hides the panel, and it additionally
        // switches between the send button and the action icons.
        getKeyBoardHight();
        checkOutKeyClick();
        setTwinklingRefresh(mTwinkRefresh);
        // Pulling down reloads the comments with state 1, which replaces the list. Pulling up asks
        // for more with state 2, which appends.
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
        mAllCommentRecycView.setLayoutManager(manager);
    }

    public void getKeyBoardHight() {
        mKeyboardLayout.setKeyboardListener(new KeyboardLayout.KeyboardLayoutListener() {
            @Override
            public void onKeyboardStateChanged(boolean isActive, int keyboardHeight) {
                // When the keyboard opens with a new height, the emoji panel is given that height.
                // If the emoji button is selected at that moment, the panel is hidden and the
                // button deselected, so keyboard and panel are never shown together.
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
     * Recent posts of the uploader, shown in the horizontal mRecyclerViewMessage row.
     */
    private void setRecentAdpter(List<SquareInfoBean.DataBean.RecentlistBean> recentlist) {
        mRecentadapter = new RecentAdapter(R.layout.item_user_message, recentlist);
        mRecyclerViewMessage.setAdapter(mRecentadapter);
        mRecentadapter.setOnItemClickLitener(new RecentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String linkid, String videotype, String agent) {

                // Routing rule: videotype "1" or agent "1" opens another copy of this page with
                // the id as "VID". For example, videotype "2" with agent "1" still opens a video.
                // Any other combination opens the image post page with the id as "VIDEO_ID".
                if (videotype.equals("1")) {
                    Intent intent = new Intent(mContext, VideoPlayNewActivity.class);//播放视频
                    intent.putExtra("VID", linkid);
                    startActivity(intent);
                } else if (agent.equals("1")) {
                    Intent intent = new Intent(mContext, VideoPlayNewActivity.class);//播放视频
                    intent.putExtra("VID", linkid);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, SquareImgInfoActivity.class); //图片
                    intent.putExtra("VIDEO_ID", linkid);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * While the keyboard or the emoji panel is up, the gift, collect and share icons give way to
     * the send text.
     */
    private void setSendButton() {
        ivGift.setVisibility(View.GONE);
        ivCollect.setVisibility(View.GONE);
        ivShare.setVisibility(View.GONE);
        mTvSend.setVisibility(View.VISIBLE);
    }

    private void setSendButtonGone() {
        ivGift.setVisibility(View.VISIBLE);
        ivCollect.setVisibility(View.VISIBLE);
        ivShare.setVisibility(View.VISIBLE);
        mTvSend.setVisibility(View.GONE);
    }

    private void checkOutKeyClick() {
        mEdInputCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel is closed and resizing restored 250 ms after the tap on the input, not
                // at once.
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
        mEdInputCommit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false leaves the default editor handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    // The hint decides what a send does. "说点什么吧~" comes from hideEditText,
                    // "回复@name" from onReComment and "回复:name" from onReCommentList. A hint that
                    // starts with none of these sends nothing.
                    String trim = mEdInputCommit.getHint().toString();
                    if (trim.startsWith("说点什么吧")) {
                        commitComment();
                    } else if (trim.startsWith("回复@")) {
                        commentUser();
                    } else if (trim.startsWith("回复:")) {
                        commentListUser();
                    }
                }
                return false;
            }
        });
        mKeyboardLayout.setKeyboardListener(new KeyboardLayout.KeyboardLayoutListener() {
            @Override
            public void onKeyboardStateChanged(boolean isActive, int keyboardHeight) {
                // Keyboard open: show the send button and hide the emoji panel. Keyboard closed
                // with the panel visible: keep the send button, because the panel is being used
                // for input. Keyboard closed without the panel: bring back the gift, collect and
                // share icons.
                if (isActive) {
                    setSendButton();
                    if (mKeyboardHeight != keyboardHeight) {
                        mKeyboardHeight = keyboardHeight;
                        faceFragment.setInputHeight(mKeyboardHeight);
                    }
                    if (mEmojiView.getVisibility() == View.VISIBLE) {
                        mEmojiView.setVisibility(View.GONE);
                        mIvClick.setSelected(false);
                        setSendButton();
                    }
                } else if (mEmojiView.getVisibility() == View.VISIBLE) {
                    setSendButton();
                } else {
                    setSendButtonGone();
                }
            }
        });
    }


    private void initClick(View view) {
        // The selected state is flipped first, so the branches below act on the new state.
        // Selected means the emoji panel should be open.
        mIvClick.setSelected(!mIvClick.isSelected());
        if (mKeyboardLayout.isKeyboardActive()) {
            setSendButton();
            if (mIvClick.isSelected()) {
                setSendButton();
                // SOFT_INPUT_ADJUST_NOTHING is set before the keyboard is hidden, so hiding it
                // does not resize the window before the panel becomes visible in its place.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mEdInputCommit.getApplicationWindowToken(), 0);
                mEmojiView.setVisibility(View.VISIBLE);
            } else {
                setSendButtonGone();
                mEmojiView.setVisibility(View.GONE);
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mEdInputCommit.getApplicationWindowToken(), 0);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
        } else {
            // With no keyboard up, only the panel, the send button and the resize mode change.
            // Resizing comes back as soon as the panel is closed, so a later keyboard can push the
            // layout up again.
            if (mIvClick.isSelected()) {
                setSendButton();
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                mEmojiView.setVisibility(View.VISIBLE);
            } else {
                setSendButtonGone();
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                mEmojiView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The callers pass the video id as "VID"; a JPush "vid" notification (JpushReceiver) passes
     * it as "RECERIVE" instead. Without either nothing is requested and the page stays empty.
     */
    private void getIntent2GetVideoID() {
        Intent intent = getIntent();
        if (null != intent) {
            videoId = intent.getStringExtra("VID");
            if (null == videoId) {
                videoId = intent.getStringExtra(MyConstants.RECERIVE);
            }
            if (null != videoId) {
                // The video info and the gift ranking are both requested with the intent's id.
                // Everything after the info reply uses mId from the server instead.
                requestData(videoId);
                getGiftList(videoId);
            } else {
                return;
            }
        }
    }

    private void requestData(String videoId) {
        // This dialog is hidden by either callback. setPaggerInfo shows it again, and the comment
        // page callback in getCommentList hides it.
        showProgressDialog();
        MyBaseRequst myBaseRequst = new MyBaseRequst();
        myBaseRequst.setAction("getVideoInfo");
        myBaseRequst.setUid(MyApplication.getInstance().getProperty("UID"));
        myBaseRequst.setId(videoId);
        myBaseRequst.setIdentification(MyConstants.IMEI);
        HomeServer.getInstance().GetViedio(myBaseRequst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                hideProgressDialog();
                Logger.json(s);
                String returnMessage = MyBaseRequst.getReturnMessage(s);
                int returnCode = MyBaseRequst.getReturnCode(s);
                // Return code 0 is success. Any other code shows only the server message and
                // leaves the page empty.
                if (returnCode == 0) {
                    VideoInfoBean videoInfoBean = mGson.fromJson(s, VideoInfoBean.class);
                    mData = videoInfoBean.getData();
                    // mData, a VideoInfoBean.DataBean, is passed where a SquareInfoBean.DataBean
                    // is expected, so it is that type or a subtype of it.
                    setPaggerInfo(mData);
                    // After setPaggerInfo, which chooses mPlayUrl.
                    setVideoExtraInfo(mData);
                } else {
                    ToastUtils.showShort(returnMessage);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                hideProgressDialog();
            }
        });
    }

    /**
     * Fills the uploader, banner, team, follow and collect state, picks the play source and starts
     * the comment loading. A null or empty list hides its section, except the hot comments, which
     * stay as laid out when their list is null.
     */
    private void setPaggerInfo(final SquareInfoBean.DataBean data) {
        List<SquareInfoBean.DataBean.RecentlistBean> recentlist = data.getRecentlist();
        if (null != recentlist) {
            if (recentlist.size() > 0) {
                setRecentAdpter(recentlist);
            } else {
                llTa.setVisibility(View.GONE);
            }
        } else {
            llTa.setVisibility(View.GONE);
        }
        mImgBanneradPosition = data.getAdPosition();
        // The banner is shown only when the reply has an ad position. A tap on it goes through
        // setBannerCliclLogic.
        mIvBanner.setVisibility(mImgBanneradPosition != null ? View.VISIBLE : View.GONE);
        if (mImgBanneradPosition != null) {
            GlideUtils.getUrlintoImagView(mImgBanneradPosition.getImgUrl(), mIvBanner);
        }
        if (StringUtils.isEmpty(data.getTeamName())) {
            mTvTeamName.setVisibility(View.GONE);
        } else {
            mTvTeamName.setText(data.getTeamName());
        }
        // The team link opens the team home with TEAM_ID, read from the same data object when
        // tapped.
        mTvTeamName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TeamHomeActivity.class);
                intent.putExtra("TEAM_ID", data.getTeamID());
                mContext.startActivity(intent);
            }
        });
        // The uploader's uid receives gifts sent from this page (getGiftData).
        senuid = data.getUid();
        mTvAttion.setVisibility(View.VISIBLE);


        // The local variable shadows the field, so the value is copied to this.ischeck explicitly.
        String ischeck = data.getIsCheck();
        this.ischeck = ischeck;
        // Shown again here and hidden by the callback of getCommentList(1) at the end of this
        // method, so the dialog lasts until the first comment page answers.
        showProgressDialog();
        mTvNickName.setText(data.getNickname());
        mUid = data.getUid();
        String time = data.getCreateTime();
        String formatData = TimeUtils.formatData(time);
        mTvTime.setText(formatData);
        GlideUtils.getUrlintoImagView(mContext, MyConstants.IMGHOST + data.getAvatar(), mHeadIcon);
        mTvNickName.setText(data.getNickname());
        mTvDesc.setText(data.getDescribe());
        mILikeNum = Integer.valueOf(data.getLikeNum());
        mIvLeavel.setLeavelMember(data.getLevel_id());
        mIvUserFlag.setMasterOrTeacherBackRes(data.getMaster(), data.getDaren());
        // The crown shows for daren "2". The medal below prefers master: with master "2" and daren
        // "2" the master medal is shown, and with neither it is hidden.
        mIvCrown.setVisibility(data.getDaren().equals("2") ? View.VISIBLE : View.GONE);
        if ("2".equals(data.getMaster())) {
            ivDaren.setBackground(getResources().getDrawable(R.drawable.space_medal_man));
            ivDaren.setVisibility(View.VISIBLE);
        } else if ("2".equals(data.getDaren())) {
            ivDaren.setBackground(getResources().getDrawable(R.drawable.space_medal_teacher));
            ivDaren.setVisibility(View.VISIBLE);
        } else {
            ivDaren.setVisibility(View.GONE);
        }
        mItemComment.setLeftTextString("全部评论(" + data.getCommentNum() + ")");
        // Concern "2" means the user already follows the uploader: gray background, light yellow
        // text, "已关注". Any other value shows "+关注". attionDance switches between these same two
        // styles.
        mTvAttion.setBackgroundResource(data.getConcern().equals("2") ? R.drawable.shape_btn_radius_gray : R.drawable.shape_btn_attion_radius);
        mTvAttion.setTextColor(data.getConcern().equals("2") ? getResources().getColor(R.color.light_yellow) : getResources().getColor(R.color.white));
        mTvAttion.setText(data.getConcern().equals("2") ? "已关注" : "+关注");
        // The player's thumbnail is an ImageView built here, cropped to fill. The cover is loaded
        // into it with Glide through Utils.getContext().
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mVideoCoverIMG = data.getCover();
        Glide.with(Utils.getContext())
                .load(MyConstants.IMGHOST + mVideoCoverIMG).into(imageView);
        mIjkPlayer.setThumbImageView(imageView);
        final String url = data.getVideoUrl();
        mTitle = data.getTitle();
        String collectState = data.getCollectState();
        mLikeState = data.getLikeState();
        if (collectState.equals("2")) {
            ivCollect.setImageResource(R.drawable.square_icon_collection_pre);
        } else {
            ivCollect.setImageResource(R.drawable.square_icon_collection_nor);
        }
        // The download table is searched by the relative video url, the same value downLoadVideo
        // stores with setUrl. A record is played locally only when its status is done and its
        // percent is 100. A record at done and 99, or at any other status, streams from VieDioHOST
        // like a missing record.
        mSQLEntry = DBController.getInstance(mContext).queryByUrl(url);
        if (mSQLEntry != null) {
            if (mSQLEntry.getStatus().equals(DownloadEntry.DownloadStatus.done) && mSQLEntry.getPercent() == 100) {
                String filePath = mSQLEntry.getFilePath();
                String name = mSQLEntry.getName();
                String videoPath = "file://" + filePath;
                mIjkPlayer.setUp(videoPath, false, null, "");
                mPlayUrl = videoPath;
                isPlayLocal = true;
                ToastUtils.showShort("当前视频已缓存，播放将不消耗流量");
                APPCommonUtils.setDrableLeft(mContext, mTvdown, R.drawable.yi_huan_cun, "已缓存");
                isDownLoad = true;
            } else {
                mIjkPlayer.setUp(MyConstants.VieDioHOST + url, true, null, "");
                mPlayUrl = MyConstants.VieDioHOST + url;
            }
        } else {
            mIjkPlayer.setUp(MyConstants.VieDioHOST + url, true, null, "");
            mPlayUrl = MyConstants.VieDioHOST + url;
            Log.e("VideoPlayNewActivity", "setPaggerInfo  " + MyConstants.VieDioHOST);
        }
        // mId must be set before getCommentList(1) below, which returns at once while mId is null.
        mId = data.getId();
        List<SquareInfoBean.DataBean.CommentListBean> commentList = data.getCommentList();
        if (null != commentList) {
            if (commentList.size() > 0) {
                getHotComment(commentList);
            } else {
                mLLHotComment.setVisibility(View.GONE);
            }
        }
        getCommentList(1);
    }


    /**
     * Fills what the player page shows beyond the square detail: title, play count, difficulty
     * stars, the teaching clips and the folded description.
     */
    private void setVideoExtraInfo(VideoInfoBean.DataBean data) {
        mTvDanceName.setText(data.getTitle());
        // An empty click count shows "0次播放".
        String clickNum = StringUtils.isEmpty(data.getClickNum()) ? "0" : data.getClickNum();
        mTvVideoPlayNum.setText(clickNum + "次播放");
        // levelid is the difficulty, 1 to 5 stars (the practice room filters videos by the same
        // value). Without a usable value the difficulty row is hidden.
        float level = 0;
        if (!StringUtils.isEmpty(data.getLevelid())) {
            try {
                level = Float.valueOf(data.getLevelid());
            } catch (NumberFormatException e) {
                level = 0;
            }
        }
        // For example, levelid "3" shows three stars. "0", an empty value or a non-number such as
        // "x" gives 0, and the difficulty row is hidden.
        if (level > 0) {
            mTvNanYiDu.setVisibility(View.VISIBLE);
            mStartBar.setVisibility(View.VISIBLE);
            mStartBar.setStarMark(level);
        } else {
            mTvNanYiDu.setVisibility(View.GONE);
            mStartBar.setVisibility(View.GONE);
        }
        setTeachMode(data);
        setDescFold();
    }

    /**
     * Teach mode: when the video has teaching clips (practicelist), mLLTeachMode lists them after
     * the whole video, and mTvMode names the one playing. Without clips the row is hidden.
     */
    private void setTeachMode(VideoInfoBean.DataBean data) {
        List<GetVedioBean.DataBean.PracticelistBean> practicelist = data.getPracticelist();
        if (null == practicelist || practicelist.size() == 0) {
            mLLTeachMode.setVisibility(View.GONE);
            return;
        }
        // The list is rebuilt on each call. A whole-video entry made from the main video data
        // comes first. For example, three clips from the server give four items, and position 0 is
        // the whole video.
        mPracticeList = new ArrayList<>();
        GetVedioBean.DataBean.PracticelistBean whole = new GetVedioBean.DataBean.PracticelistBean();
        whole.setTitle("完整示范");
        whole.setCover(data.getCover());
        whole.setVideoUrl(data.getVideoUrl());
        mPracticeList.add(whole);
        mPracticeList.addAll(practicelist);
        mTvMode.setText(whole.getTitle());
        mLLTeachMode.setVisibility(View.VISIBLE);
        mPracticeAdapter = new HorizantolTestRecyclerAdpter(mPracticeList, mContext);
        mPracticeAdapter.setOnItemClickLitener(new HorizantolTestRecyclerAdpter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                playTeachClip(position);
            }
        });
        mRecyclerView.setAdapter(mPracticeAdapter);
    }

    /**
     * Position 0 goes back to the whole video, from the local copy when setPaggerInfo found one;
     * the other positions stream their clip.
     */
    private void playTeachClip(int position) {
        GetVedioBean.DataBean.PracticelistBean clip = mPracticeList.get(position);
        mTvMode.setText(clip.getTitle());
        if (position == 0) {
            // The whole video replays from mPlayUrl, so a cached copy is played from the file. The
            // cache flag is false exactly when the source is local.
            mIjkPlayer.setUp(mPlayUrl, !isPlayLocal, null, "");
        } else {
            mIjkPlayer.setUp(MyConstants.VieDioHOST + clip.getVideoUrl(), true, null, "");
        }
        // Setting up a new source does not start it, so playback is started explicitly after each
        // change.
        mIjkPlayer.startPlayLogic();
    }

    /**
     * The description shows DESC_MAX_LINES lines. rl_see_file ("查看全文") appears only when the
     * text is longer, and tv_see_file opens and closes it (onViewClicked()). The line count is
     * known only after layout, hence the post.
     */
    private void setDescFold() {
        isDescOpen = false;
        // The limit is lifted before measuring, so getLineCount counts the full text. For example,
        // five lines are cut to two and "查看全文" appears; a two-line text stays open with the link
        // hidden.
        mTvDesc.setMaxLines(Integer.MAX_VALUE);
        rlSeeFile.setVisibility(View.GONE);
        mTvDesc.post(new Runnable() {
            @Override
            public void run() {
                // The page may have been closed before the post ran.
                if (mTvDesc == null || rlSeeFile == null) {
                    return;
                }
                if (mTvDesc.getLineCount() > DESC_MAX_LINES) {
                    mTvDesc.setMaxLines(DESC_MAX_LINES);
                    tvSeeFile.setText("查看全文");
                    rlSeeFile.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * The injector binds tv_see_file to this overload, without the view: it opens or folds the
     * description.
     */
    @OnClick(R.id.tv_see_file)
    public void onViewClicked() {
        // Each tap flips the state. Open shows every line and the label "收起"; folded goes back to
        // DESC_MAX_LINES lines and "查看全文".
        isDescOpen = !isDescOpen;
        mTvDesc.setMaxLines(isDescOpen ? Integer.MAX_VALUE : DESC_MAX_LINES);
        tvSeeFile.setText(isDescOpen ? "收起" : "查看全文");
    }

    /**
     * Wraps one id as the one-element JSON array of MusicIdListJson that MyDanceListActivity
     * reads from "MUSICIDMUSICID".
     */
    private String chang2Json(String id) {
        // A list is built even for a single id, because the receiving page reads an array.
        List<MusicIdListJson> idList = new ArrayList<>();
        MusicIdListJson musicIdListJson = new MusicIdListJson();
        musicIdListJson.setId(id);
        idList.add(musicIdListJson);
        return mGson.toJson(idList);
    }

    /**
     * Shows the hot comment block only for a non-empty list. setPaggerInfo already hides it for an
     * empty one.
     */
    private void getHotComment(List<SquareInfoBean.DataBean.CommentListBean> commentList) {
        if (commentList != null) {
            if (commentList.size() > 0) {
                mLLHotComment.setVisibility(View.VISIBLE);
                setAdpter(commentList);
            }
        }
    }

    private void setAdpter(List<SquareInfoBean.DataBean.CommentListBean> commentList) {
        mAdpter = new CommonAdapter<SquareInfoBean.DataBean.CommentListBean>(mContext, commentList, R.layout.item_comment_list) {
            @Override
            public void convert(ViewHolder holder, final SquareInfoBean.DataBean.CommentListBean commentListBean) {
                final IconImagview mIvLeavel = (IconImagview) holder.getView(R.id.mIvLeavel);
                IconImagview mIvUserFlag = (IconImagview) holder.getView(R.id.mIvUserFlag);
                final TextView mTvLikeCount = (TextView) holder.getView(R.id.mTvLikeCount);
                mIvUserFlag.setMasterOrTeacherBackRes(commentListBean.getMaster(), commentListBean.getDaren());
                String upvote = commentListBean.getUpvote();
                if (commentListBean.getLikeStatus().equals("2")) {
                    APPCommonUtils.setDrableLeft(mContext, mTvLikeCount, R.drawable.dian_zan_full_1, upvote + "");
                } else {
                    APPCommonUtils.setDrableLeft(mContext, mTvLikeCount, R.drawable.dian_zan_empty, upvote + "");
                }
                // The count is parsed and captured at bind time. addVideoHotLike shows this number
                // plus or minus one, so a row that is not rebound keeps counting from the captured
                // value.
                final Integer likeNum = Integer.valueOf(upvote);
                Log.e("VideoPlayNewActivity", "convert>>> " + likeNum + "   " + commentListBean.getLikeStatus());
                final String id = commentListBean.getId();
                holder.setOnClickListener(R.id.mTvLikeCount, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addVideoHotLike(mTvLikeCount, likeNum, id);
                    }
                });

                mIvLeavel.setLeavelMember(commentListBean.getLevel_id());
                holder.setText(R.id.mNickName, commentListBean.getNickname());
                String data = TimeUtils.formatData(commentListBean.getCreateTime());
                holder.setImageByUrl(R.id.mHeadIcon, MyConstants.IMGHOST + commentListBean.getAvatar(), 1);
                holder.setText(R.id.mCommitDes, commentListBean.getContent());
                holder.setText(R.id.mTvTime, data);
            }
        };
        mHotCommentListView.setAdapter(mAdpter);
    }


    private void getCommentList(final int state) {
        // Returns without a request while mId is null, which is the case until setPaggerInfo has
        // run.
        if (mId == null) {
            return;
        }
        MyBaseRequst baseRequst = new MyBaseRequst();
        baseRequst.setAction("getCommentList");
        baseRequst.setId(mId);
        baseRequst.setUid(MyApplication.getInstance().getProperty("UID"));
        // The same three values are passed both in the request object and as a parameter map,
        // together with the page state, to getNeedRefreshData.
        HashMap<String, String> objectObjectHashMap = new HashMap<>();
        objectObjectHashMap.put("action", baseRequst.getAction());
        objectObjectHashMap.put("id", baseRequst.getId());
        objectObjectHashMap.put("uid", baseRequst.getUid());
        getNeedRefreshData(state, baseRequst, objectObjectHashMap, new OnFetchDoneDataCallback() {
            @Override
            public void onFetchDoneData(String data) {
                // Hides the dialog that setPaggerInfo or requestData opened, and shows the full
                // comment section once any page has answered.
                hideProgressDialog();
                mLLAllComment.setVisibility(View.VISIBLE);
                Logger.json(data);
                int returnCode = MyBaseRequst.getReturnCode(data);
                if (returnCode == 0) {
                    ReCommentListBean reCommentListBean = mGson.fromJson(data, ReCommentListBean.class);
                    List<ReCommentListBean.DataBean> mCommitslis = reCommentListBean.getData();
                    // An empty page changes nothing. With state 1 the rows are replaced; otherwise
                    // they are appended. For example, a refresh returning 10 rows leaves 10, and a
                    // following load returning 10 more leaves 20. The adapter is created only
                    // once, on the first non-empty page; after that it is only notified.
                    if (mCommitslis.size() > 0) {
                        if (state == 1) {
                            mCommitsList.clear();
                            mCommitsList.addAll(mCommitslis);
                            if (mReCommentAdpter == null) {
                                setCommentListAdpter(mCommitsList);
                            } else {
                                mReCommentAdpter.notifyDataSetChanged();
                            }
                        } else {
                            mCommitsList.addAll(mCommitslis);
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
                // An empty first page stays silent. An empty further page shows a toast that there
                // is no more data.
                if (state == 2) {
                    ToastUtils.showShort("没数据了亲(￣.￣) (￣< ￣)");
                }
            }
        });
    }

    /**
     * Each of the three row callbacks first requires a login and shows the login dialog otherwise.
     */
    private void setCommentListAdpter(List<ReCommentListBean.DataBean> mComlist) {
        mReCommentAdpter = new CommentAdpter(mContext, mComlist);
        mAllCommentRecycView.setAdapter(mReCommentAdpter);
        mReCommentAdpter.setOnClickLikeOrRecomListener(new CommentAdpter.onClickLikeOrRecomListener() {
            @Override
            public void onAddLike(TextView mTvLikeCount, ReCommentListBean.DataBean dataBean) {
                if (!MyApplication.getInstance().isLogin()) {
                    noLoginPrimit();
                    return;
                }
                addVideoLike(mTvLikeCount, dataBean);
            }

            @Override
            public void onReComment(ReCommentListBean.DataBean dataBeans, int position) {
                if (!MyApplication.getInstance().isLogin()) {
                    noLoginPrimit();
                    return;
                }
                // Focuses the input and toggles the keyboard open. The "回复@" hint switches the
                // send mode to commentUser, which reads dataBean.
                mEdInputCommit.requestFocus();
                mEdInputCommit.setFocusable(true);
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                //显示软键盘
                mEdInputCommit.setHint("回复@" + dataBeans.getNickname());
                dataBean = dataBeans;
            }

            @Override
            public void onReCommentList(List<ReCommentListBean.DataBean.ReplyListBean> replyList, final int commenBeanPos, final String id, CommentListView commentListView) {
                if (!MyApplication.getInstance().isLogin()) {
                    noLoginPrimit();
                    return;
                }
                // commenBeanPos is an index into replyList, the replies of one comment. The list
                // itself, the index, the parent id and the row view are all kept for
                // commentListUser.
                String nickname = replyList.get(commenBeanPos).getNickname();
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                mEdInputCommit.requestFocus();
                mEdInputCommit.setFocusable(true);
                mEdInputCommit.setHint("回复:" + nickname);
                rePelyBean = replyList;
                iListCommentPos = commenBeanPos;
                VideoPlayNewActivity.this.commentListView = commentListView;
                VideoPlayNewActivity.this.commentID = id;

            }
        });
    }

    private void addVideoLike(final TextView mTvLikeCount, final ReCommentListBean.DataBean dataBean) {
        // isClick lets only one like request run at a time. It is shared with addVideoHotLike, so
        // the hot list and the full list block each other. It is set back to true when the request finishes.
        if (!isClick) {
            return;
        }
        isClick = false;
        MyBaseRequst myBaseRequst = new MyBaseRequst();
        // The request carries the comment id and its resource id (resid) from the row's bean.
        myBaseRequst.setUid("" + MyApplication.getInstance().getProperty("UID"));
        myBaseRequst.setId(dataBean.getId());
        myBaseRequst.setResid(dataBean.getResid());
        DanceServer.getInstance().addCommentLike(myBaseRequst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                int returnCode = MyBaseRequst.getReturnCode(s);
                String returnMessage = MyBaseRequst.getReturnMessage(s);
                // The server toggles the like. Only return code 0 with the message "点赞成功" counts
                // as liked. Any other reply with code 0 is shown as an unlike and lowers the stored
                // count, for example upvote "7" becomes "6" with likeStatus "1"; a non-zero code
                // only shows the message.
                if (returnCode == 0 && returnMessage.equals("点赞成功")) {
                    Integer likenum = Integer.valueOf(dataBean.getUpvote());
                    dataBean.setUpvote((likenum + 1) + "");
                    dataBean.setLikeStatus("2");
                    APPCommonUtils.setDrableLeft(mContext, mTvLikeCount, R.drawable.dian_zan_full_1, (likenum + 1) + "");
                    APPCommonUtils.showGoodsImge(R.drawable.dian_zan_full_1, mTvLikeCount);
                } else if (returnCode == 0) {
                    dataBean.setLikeStatus("1");
                    Integer likenum = Integer.valueOf(dataBean.getUpvote());
                    dataBean.setUpvote((likenum - 1) + "");
                    APPCommonUtils.setDrableLeft(mContext, mTvLikeCount, R.drawable.dian_zan_empty, (likenum - 1) + "");
                    APPCommonUtils.showGoodsImge(R.drawable.dian_zan_empty, mTvLikeCount);
                } else {
                    ToastUtils.showShort(returnMessage);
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
     * 初始化视频播放器
     */
    private void setPlay() {
        //设置旋转
        mOrientationUtils = new OrientationUtils(this, mIjkPlayer);
        //初始化不打开外部的旋转
        mOrientationUtils.setEnable(false);

        // Touch gestures on the player are allowed, and the screen does not rotate with the sensor
        // on its own.
        mIjkPlayer.setRotateViewAuto(false);
        mIjkPlayer.setIsTouchWiget(true);//是否可以通过触摸滑动或手势更改当前的音量，亮度和进度
        mIjkPlayer.setRotateViewAuto(false); //重力自动转成外部转屏
        mIjkPlayer.setLockLand(false);
        mIjkPlayer.setShowFullAnimation(false);  //是否关闭动画
        // Full screen gets a lock button. setLockClickListener below ties it to rotation.
        mIjkPlayer.setNeedLockFull(true);


        //设置全屏按键功能
        if (mIjkPlayer.getFullscreenButton() != null) {
            // The fullscreen button opens a full screen window that hides both the action bar and
            // the status bar.
            mIjkPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                    mIjkPlayer.startWindowFullscreen(mContext, true, true);
                }
            });
        }
        //相关声明周期回调
        mIjkPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                //开始播放了才能旋转和全屏
                mOrientationUtils.setEnable(true);
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
            }

            @Override
            public void onClickStartError(String url, Object... objects) {
                super.onClickStartError(url, objects);
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                if (mOrientationUtils != null) {
                    mOrientationUtils.backToProtVideo();   //竖屏播放
                }
            }
        });

        // While the screen is locked rotation is off, and unlocking turns it back on.
        mIjkPlayer.setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                if (mOrientationUtils != null) {
                    mOrientationUtils.setEnable(!lock);
                }
            }
        });


    }


    @Override
    public void onBackPressedSupport() {
        // Back closes things in order: first the emoji panel, then full screen (backFromWindowFull
        // returns true when it left full screen), and only then the page.
        if (mIvClick.isSelected()) {
            mEmojiView.setVisibility(View.GONE);
            mIvClick.setSelected(false);
        } else {
            if (GSYVideoManager.backFromWindowFull(this)) {
                return;
            }
            super.onBackPressedSupport();
        }

    }

    /**
     * Link types: "1" opens a video by id, "2" a web page with "?inApp=1" appended, "3" a user
     * page, "5" a game page after a user info lookup. Any other type, an id that is empty or "0",
     * or an empty url does nothing.
     */
    public void setBannerCliclLogic(SquareInfoBean.DataBean.AdPositionBean adPositionBean) {
        if (adPositionBean == null) {
            return;
        }
        if (adPositionBean.getLinkType() == null) {
            return;
        }
        if (adPositionBean.getLinkType().equals("1")) { //linkid == vid   视频
            String linkID = adPositionBean.getLinkID();
            if (StringUtils.isEmpty(linkID) || linkID.equals("0")) {
                return;
            }
            Intent intent = new Intent(mContext, VideoPlayNewActivity.class);//播放视频
            intent.putExtra("VID", adPositionBean.getLinkID());
            startActivity(intent);
        } else if (adPositionBean.getLinkType().equals("2")) { //  h5   goUrl
            if (StringUtils.isEmpty(adPositionBean.getLinkUrl())) {
                return;
            }
            Intent intent = new Intent(mContext, H5BannerActivity.class);
            intent.putExtra("sharehost", adPositionBean.getLinkUrl());
            intent.putExtra("WEB_PATH", adPositionBean.getLinkUrl() + "?inApp=1");
            startActivity(intent);
        } else if (adPositionBean.getLinkType().equals("3")) {  // 个人   uid
            String linkID = adPositionBean.getLinkID();
            if (StringUtils.isEmpty(linkID) || linkID.equals("0")) {
                return;
            }
            Intent intent = new Intent(mContext, NewUserInfoActivity.class);
            // The user id goes under the extra key "", the same key the head icon uses.
            intent.putExtra("", adPositionBean.getLinkID());
            startActivity(intent);
        } else if (adPositionBean.getLinkType().equals("5")) {    // 游戏 h5   goUrl
            getUserInfoDesEvent(MyApplication.getInstance().getUid(), adPositionBean.getLinkUrl());
        }
    }

    //查询用户信息后打开游戏页面
    private void getUserInfoDesEvent(String uid, final String url) {
        showProgressDialog("请稍候...");
        final Gson gson = new Gson();
        MyBaseRequst baseRequst = new MyBaseRequst();
        baseRequst.setUid(uid);
        // The token is derived by Md5Util.apiToken from the uid and the path "User/getUserInfo".
        baseRequst.setToken(Md5Util.apiToken(uid, "User/getUserInfo"));
        UserServer.getInstance().GetUserInfo(baseRequst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Logger.json(s);
                Logger.json(s);
                int returnCode = MyBaseRequst.getReturnCode(s);
                String returnMessage = MyBaseRequst.getReturnMessage(s);
                if (returnCode == 0) {
                    hideProgressDialog();
                    UserInfoDesBean infoDesBean = gson.fromJson(s, UserInfoDesBean.class);
                    final UserInfoDesBean.DataBean data = infoDesBean.getData();
                    // The game page needs the user name. It is appended to the url as the hphone
                    // parameter, and the bare url goes along as YWYW_HOST_URL. An empty name shows
                    // the server message instead, and null data opens nothing.
                    if (null != data) {
                        final String userName = data.getUserName();
                        if (!StringUtils.isEmpty(userName)) {
                            Log.e(">>>phoen", userName);
                            Intent intent = new Intent(mContext, YWYWActiveActivity.class);
                            String phoneUrl = url + "?hphone=" + userName;
                            Log.e(">>>phoen", phoneUrl);
                            intent.putExtra(MyConstants.WEB_PATH, phoneUrl);
                            intent.putExtra("YWYW_HOST_URL", "" + url);
                            mContext.startActivity(intent);
                        } else {
                            ToastUtils.showShort(returnMessage);
                            return;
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

    @OnClick({R.id.iv_back, R.id.iv_share, R.id.iv_gift, R.id.iv_collect, R.id.mHeadIcon,
            R.id.mTvAttion, R.id.mIvBanner, R.id.mTvSend, R.id.mTvSend1, R.id.mTvSend2,
            R.id.mIvClick, R.id.mTvdown, R.id.gift_rank_view, R.id.iv_toNext, R.id.mTvAddTo,
            R.id.mRLMain})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.gift_rank_view:
                // The ranking page opens only after a non-empty ranking has arrived. iv_toNext
                // opens it without this check, but getGiftList keeps that arrow hidden unless
                // there are gifts.
                if (Boolean.TRUE.equals(haveGift)) {
                    Intent intent = new Intent(mContext, GiftRankActivity.class);
                    intent.putExtra("sid", videoId);
                    startActivity(intent);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                // Sharing waits for the video info, and a video whose check flag is "1" cannot be
                // shared yet.
                if (mVideoCoverIMG == null) {
                    return;
                }
                if (ischeck.equals("1")) {
                    ToastUtils.showShort("视频未审核,暂不能分享");
                } else {
                    new ShareDialogUtil(mContext, MyConstants.IMGHOST + mVideoCoverIMG, mId).setParentView(parentView).setShareContent(mTitle);
                }
                break;
            // iv_gift, mTvSend1 and mTvSend2 all open the same gift list, with the intent's video
            // id and the uploader as receiver.
            case R.id.iv_gift:
                getGiftData(videoId, senuid);
                break;
            case R.id.iv_collect:
                collectVideo(view);
                break;
            case R.id.mHeadIcon: {
                if (mUid == null) {
                    return;
                }
                // Tapping your own head icon opens NewUserInfoActivity; anyone else's opens
                // UserCenterNewActivity. Both get the uid under the key "".
                if (mUid.equals(MyApplication.getInstance().getUid())) {
                    Intent intent = new Intent(mContext, NewUserInfoActivity.class);          //用户头像
                    intent.putExtra("", mUid);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, UserCenterNewActivity.class);
                    intent.putExtra("", mUid);
                    startActivity(intent);
                }
                break;
            }
            case R.id.mTvAttion:
                attionDance(mUid, mTvAttion);
                break;
            case R.id.iv_toNext:
                Intent intent = new Intent(mContext, GiftRankActivity.class);
                intent.putExtra("sid", videoId);
                startActivity(intent);
                break;
            case R.id.mIvBanner:
                setBannerCliclLogic(mImgBanneradPosition);
                break;
            case R.id.mIvClick:
                initClick(view);
                break;
            case R.id.mTvSend: {
                // The send text uses the same hint routing as the keyboard's send action in
                // checkOutKeyClick.
                String trim = mEdInputCommit.getHint().toString();
                if (trim.startsWith("说点什么吧")) {
                    commitComment();
                } else if (trim.startsWith("回复@")) {
                    commentUser();
                } else if (trim.startsWith("回复:")) {
                    commentListUser();
                }
                break;
            }
            case R.id.mTvSend1:
                getGiftData(videoId, senuid);
                break;
            case R.id.mTvSend2:
                getGiftData(videoId, senuid);
                break;
            // Downloading requires a login. doLoaddingLogic then asks first when a finished copy
            // exists.
            case R.id.mTvdown:
                if (!MyApplication.getInstance().isLogin()) {
                    noLoginPrimit();
                    return;
                }
                doLoaddingLogic();
                break;
            case R.id.mTvAddTo: {
                // Adding to a dance list requires a login. MyDanceListActivity adds the id to the
                // list picked there (addPlaylistLog).
                if (!MyApplication.getInstance().isLogin()) {
                    noLoginPrimit();
                    return;
                }
                if (mId == null) {
                    return;
                }
                Intent addIntent = new Intent(mContext, MyDanceListActivity.class);
                addIntent.putExtra("MUSICIDMUSICID", chang2Json(mId));
                startActivity(addIntent);
                break;
            }
            case R.id.mRLMain: {
                // A tap on the page outside the input closes the emoji panel and the keyboard.
                if (mIvClick.isSelected()) {
                    mIvClick.setSelected(false);
                    hideEmoji();
                    setSendButtonGone();
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                }
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mEdInputCommit.getWindowToken(), 0);
                break;
            }
            default:
        }
    }

    /**
     * Loads the gift catalogue for the signed-in user, then shows the popup with the video id, the
     * receiving uid and the method name "sendGiftMethod".
     */
    private void getGiftData(final String videoId, final String senduid) {
        MyBaseRequst myBaseRequst = new MyBaseRequst();
        myBaseRequst.setUid(MyApplication.getInstance().getUid());
        DanceServer.getInstance().getGiftList(myBaseRequst, new StringCallback() {
            @Override
            public void onSuccess(String data, Call call, Response response) {
                Logger.v(data);
                GiftListBean giftListBean = mGson.fromJson(data, GiftListBean.class);
                if (null != giftListBean) {
                    new GiftPopWindow().showGiftList(VideoPlayNewActivity.this, mContext, parentView, giftListBean, videoId, senduid, "sendGiftMethod");
                }
            }
        });
    }

    private void commentListUser() {
        // rePelyBean stays null until a reply row has been tapped, so this send mode does nothing
        // before that.
        if (rePelyBean == null) {
            return;
        }
        final String sendMEG = mEdInputCommit.getText().toString();
        if (StringUtils.isEmpty(sendMEG)) {
            ToastUtils.showShort("请输入评论内容");
            return;
        }
        final MyBaseRequst myBaseRequst = new MyBaseRequst();
        // A reply inside a list is sent with the parent comment's id, the author of the reply
        // being answered as reuid, and this video as resid.
        myBaseRequst.setId(commentID);
        myBaseRequst.setUid("" + MyApplication.getInstance().getUid());
        myBaseRequst.setReuid(rePelyBean.get(iListCommentPos).getUid());
        myBaseRequst.setResid(mId);
        myBaseRequst.setContent(sendMEG);
        DanceServer.getInstance().addCommentReply(myBaseRequst, new StringCallback() {
            @Override
            public void onSuccess(String data, Call call, Response response) {
                int returnCode = MyBaseRequst.getReturnCode(data);
                if (returnCode == 0) {
                    isShowAnimtion(data, myBaseRequst);
                    hideEmoji();
                    mEdInputCommit.setText("");
                    mEdInputCommit.setHint("说点什么吧~");
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE); //强制隐藏输入法键盘
                    imm.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    // On success the reply is built locally and appended to the same list the row
                    // shows, so no reload is needed. createTime is in seconds, for example 1234567
                    // ms gives "1234". The nickname and avatar come from the stored user
                    // properties.
                    ReCommentListBean.DataBean.ReplyListBean replyListBean = new ReCommentListBean.DataBean.ReplyListBean();
                    replyListBean.setAvatar(MyApplication.getInstance().getProperty("AVATAR"));
                    replyListBean.setNickname(MyApplication.getInstance().getProperty("NICKNAME"));
                    replyListBean.setRenickname("" + rePelyBean.get(iListCommentPos).getNickname());
                    replyListBean.setReuid(rePelyBean.get(iListCommentPos).getUid());
                    replyListBean.setUid("" + MyApplication.getInstance().getUid());
                    replyListBean.setCreateTime((System.currentTimeMillis() / 1000) + "");
                    replyListBean.setContent(sendMEG);

                    rePelyBean.add(replyListBean);
                    if (mReCommentAdpter != null) {
                        mReCommentAdpter.notifyDataSetChanged();
                    }
                }
                // The server message is shown whether or not the reply succeeded.
                ToastUtils.showShort(MyBaseRequst.getReturnMessage(data));
            }
        });

    }

    private void commentUser() {
        String sendMEG = mEdInputCommit.getText().toString();
        if (StringUtils.isEmpty(sendMEG)) {
            ToastUtils.showShort("请输入评论内容");
            return;
        }
        final MyBaseRequst myBaseRequst = new MyBaseRequst();
        // The target comes from dataBean, set by onReComment. The reply goes against that
        // comment's id, author and resource.
        myBaseRequst.setId(dataBean.getId());
        myBaseRequst.setUid("" + MyApplication.getInstance().getUid());
        myBaseRequst.setReuid(dataBean.getUid());
        myBaseRequst.setResid(dataBean.getResid());
        myBaseRequst.setContent(sendMEG);
        DanceServer.getInstance().addCommentReply(myBaseRequst, new StringCallback() {
            @Override
            public void onSuccess(String data, Call call, Response response) {
                int returnCode = MyBaseRequst.getReturnCode(data);
                if (returnCode == 0) {
                    isShowAnimtion(data, myBaseRequst);
                    mReCommentAdpter.notifyDataSetChanged();
                    // After a successful reply the first comment page is reloaded, which replaces
                    // the rows, rather than inserting the reply locally.
                    getCommentList(1);
                    hideEditText();
                    hideEmoji();
                }
                ToastUtils.showShort(MyBaseRequst.getReturnMessage(data));
            }
        });
    }

    private void hideEditText() {
        mEdInputCommit.setText("");
        // Resetting the hint to "说点什么吧~" puts the send mode back to a new comment.
        mEdInputCommit.setHint("说点什么吧~");
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE); //强制隐藏输入法键盘
        imm.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }


    private void noLoginPrimit() {
        new CBDialogBuilder(mContext).setTouchOutSideCancelable(true).showCancelButton(true)
                .setTitle("请先登录").setMessage("").setConfirmButtonText("确定").setCancelButtonText("取消").showIcon(false)
                .setDialogAnimation(CBDialogBuilder.DIALOG_ANIM_SLID_TOP).setDialoglocation(10)
                .setButtonClickListener(true, new CBDialogBuilder.onDialogbtnClickListener() {
                    @Override
                    public void onDialogbtnClick(Context context, Dialog dialog, int which) {
                        // Button 0 (确定) opens the login page; button 1 (取消) closes the dialog.
                        switch (which) {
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


    //关注
    public void attionDance(final String mBuid, final TextView textView) {
        if (mBuid == null) {
            return;
        }
        final MyBaseRequst myBaseRequst = new MyBaseRequst();
        myBaseRequst.setUid(MyApplication.getInstance().getUid());
        myBaseRequst.setBuid(mBuid);
        // The server toggles the follow. Only the message "关注成功" counts as followed; any other
        // reply with code 0 is shown as unfollowed. Either way an event is posted with 1 or 2 so
        // other pages can follow the change.
        DanceServer.getInstance().addConcern(myBaseRequst, new StringCallback() {
            @Override
            public void onSuccess(String data, Call call, Response response) {
                int returnCode = MyBaseRequst.getReturnCode(data);
                String returnMessage = MyBaseRequst.getReturnMessage(data);
                if (returnCode == 0) {
                    if (returnMessage.equals("关注成功")) {
                        EventBus.getDefault().post(new NotifyAttionCancelEvent(mBuid, 1));
                        textView.setText("已关注");
                        textView.setTextColor(getResources().getColor(R.color.light_yellow));
                        textView.setBackgroundResource(R.drawable.shape_btn_radius_gray);
                        APPCommonUtils.showGoodsText("关注成功!", textView);
                    } else {
                        EventBus.getDefault().post(new NotifyAttionCancelEvent(mBuid, 2));
                        textView.setText("+关注");
                        textView.setTextColor(Color.parseColor("#ffffff"));
                        textView.setBackgroundResource(R.drawable.shape_btn_attion_radius);
                    }
                } else {
                    ToastUtils.showShort(returnMessage);
                }
            }
        });
    }

    @Override
    public void onEmojiDelete() {
        // Deletes from the end of the text, not at the cursor. If the text ends with "]" and
        // contains a "[", everything from the last "[" on is removed, so "hi[smile]" becomes "hi".
        // Otherwise one delete key press is sent to the input.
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

    @Override
    public void onEmojiClick(Emoji emoji) {
        if (emoji != null) {
            int index = mEdInputCommit.getSelectionStart();
            Editable editable = mEdInputCommit.getEditableText();
            // A negative selection start means there is no known cursor position, so the
            // index-free overload is used. On IOException the emoji's text is added at the cursor,
            // or at the end when there is none.
            if (index < 0) {
                try {
                    EmojiUtil.handlerEmojiEditText(editable, emoji.getContent() + "", VideoPlayNewActivity.this);
                } catch (IOException e) {
                    e.printStackTrace();
                    editable.append(emoji.getContent() + "");
                }
            } else {
                try {
                    EmojiUtil.handlerEmojiEditText(editable, emoji.getContent() + "", VideoPlayNewActivity.this, index);
                } catch (IOException e) {
                    e.printStackTrace();
                    editable.insert(index, emoji.getContent() + "");
                }
            }
        }

    }


    @Override
    protected void onPause() {
        super.onPause();
        // Playback pauses and resumes with the page.
        mIjkPlayer.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIjkPlayer.onVideoResume();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Sticky events are removed from the whole default bus, not only those of this page. The
        // page is then unregistered, and both players and the orientation listener are released.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
        GSYVideoManager.releaseAllVideos();
        GSYPreViewManager.instance().releaseMediaPlayer();
        if (mOrientationUtils != null) {
            mOrientationUtils.releaseListener();
        }
    }

    private void downLoadVideo() {
        if (mData == null) {
            return;
        }
        // The record stores the relative url, the one setPaggerInfo queries by, with type "7", the
        // full cover url and a file path built from the download folder and the url.
        // DownloadManager performs the actual download.
        DownloadEntry downloadInfo = new DownloadEntry();
        String videoUrl = mData.getVideoUrl();
        downloadInfo.setUrl(videoUrl);
        downloadInfo.setId(mData.getId());
        downloadInfo.setName(mData.getTitle());
        downloadInfo.setTime(mData.getPlayTime());
        downloadInfo.setType("7");
        downloadInfo.setVideoCover(MyConstants.IMGHOST + mData.getCover());
        downloadInfo.setFilePath(FileUtils.makeFilePath(DownloadConfig.DOWNLOAD_PATH, videoUrl).getAbsolutePath());
        DownloadManager.getInstance(mContext).add(downloadInfo);
        ToastUtils.showShort("开始下载...");
    }

    private void doLoaddingLogic() {
        if (mData == null) {
            return;
        }
        final String videoUrl = mData.getVideoUrl();
        // isDownLoad is set only in the branch that also found mSQLEntry, so the re-download path
        // always has a record to delete.
        if (isDownLoad) {
            new CBDialogBuilder(mContext).setTouchOutSideCancelable(true).showCancelButton(true)
                    .setTitle("提示").setMessage("当前歌曲已下载,是否重新下载?").setConfirmButtonText("确定").setCancelButtonText("取消").showIcon(false)
                    .setDialogAnimation(CBDialogBuilder.DIALOG_ANIM_SLID_TOP).setDialoglocation(10)
                    .setButtonClickListener(true, new CBDialogBuilder.onDialogbtnClickListener() {
                        @Override
                        public void onDialogbtnClick(Context context, Dialog dialog, int which) {
                            switch (which) {
                                case 0:
                                    reLoadedVideo(videoUrl, mSQLEntry);
                                    break;
                                case 1:
                                    dialog.dismiss();
                                    break;
                                default:
                                    break;
                            }
                        }
                    }).create().show();
        } else {
            downLoadVideo();
        }
    }

    /**
     * 删除已下载的视频后重新下载
     */
    private void reLoadedVideo(String videoUrl, DownloadEntry sqlEntry) {
        // Removes the old record by url and its file, if present, before queuing a fresh download
        // with the same path.
        DBController.getInstance(mContext).deleteByUrl(videoUrl);
        String filePath = sqlEntry.getFilePath();
        if (filePath != null) {
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
        }
        downLoadVideo();
    }

    private void collectVideo(final View view) {
        if (!MyApplication.getInstance().isLogin()) {
            noLoginPrimit();
            return;
        }
        if (mId == null) {
            return;
        }
        MyBaseRequst baseRequst = new MyBaseRequst();
        baseRequst.setId(mId);
        baseRequst.setUid(MyApplication.getInstance().getProperty("UID"));
        // The server toggles the collection. "收藏成功" sets the filled icon and shows a hint, any
        // other code-0 reply sets the empty icon, and a non-zero code changes nothing.
        HomeServer.getInstance().addCollection(baseRequst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                int returnCode = MyBaseRequst.getReturnCode(s);
                String returnMessage = MyBaseRequst.getReturnMessage(s);
                if (returnCode == 0) {
                    if (returnMessage.equals("收藏成功")) {
                        ivCollect.setImageResource(R.drawable.square_icon_collection_pre);
                        APPCommonUtils.showGoodsText("收藏成功", view);
                    } else {
                        ivCollect.setImageResource(R.drawable.square_icon_collection_nor);
                    }
                }
            }
        });
    }

    private void addVideoHotLike(final View view, final int mILikeNum, String commentid) {
        // The hot list checks the login here, before the shared isClick gate. The full list checks
        // it in its adapter callback.
        if (!MyApplication.getInstance().isLogin()) {
            noLoginPrimit();
            return;
        }
        if (!isClick) {
            return;
        }
        isClick = false;
        final MyBaseRequst myBaseRequst = new MyBaseRequst();
        myBaseRequst.setUid(MyApplication.getInstance().getProperty("UID"));
        myBaseRequst.setId(commentid);
        myBaseRequst.setVid(mId);
        HomeServer.getInstance().addCommentLike(myBaseRequst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                int returnCode = MyBaseRequst.getReturnCode(s);
                String returnMessage = MyBaseRequst.getReturnMessage(s);
                // The shown count is worked out from the value captured when the row was bound,
                // and the bean is not updated. With a bound count of 5 a like shows 6 and any
                // other reply with code 0 shows 4; a non-zero code only shows the message.
                if (returnCode == 0 && returnMessage.equals("点赞成功")) {
                    APPCommonUtils.setDrableLeft(mContext, (TextView) view, R.drawable.dian_zan_full_1, (mILikeNum + 1) + "");
                    APPCommonUtils.showGoodsImge(R.drawable.dian_zan_full_1, view);
                } else if (returnCode == 0) {
                    APPCommonUtils.setDrableLeft(mContext, (TextView) view, R.drawable.dian_zan_empty, (mILikeNum - 1) + "");
                    APPCommonUtils.showGoodsImge(R.drawable.dian_zan_empty, view);
                } else {
                    ToastUtils.showShort(returnMessage);
                }
                isClick = true;
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                isClick = true;
            }
        });
    }

    private void commitComment() {
        String sendMEG = mEdInputCommit.getText().toString();
        if (StringUtils.isEmpty(sendMEG)) {
            ToastUtils.showShort("说点什么吧亲(￣.￣) (￣< ￣)");
            return;
        }
        // The dialog is hidden when the reply arrives. There is no error callback, so a failed
        // request does not hide it.
        showProgressDialog("提交中...");
        final MyBaseRequst baseRequst = new MyBaseRequst();
        baseRequst.setUid(MyApplication.getInstance().getProperty("UID"));
        baseRequst.setId(mId);
        baseRequst.setContent(sendMEG);
        HomeServer.getInstance().addComment(baseRequst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                hideProgressDialog();
                int returnCode = MyBaseRequst.getReturnCode(s);
                String returnMessage = MyBaseRequst.getReturnMessage(s);
                if (returnCode == 0) {
                    // A successful comment may show a points popup. The first comment page is then
                    // reloaded, and the input and emoji panel are cleared.
                    isShowAnimtion(s, baseRequst);
                    getCommentList(1);
                    hideEditText();
                    hideEmoji();
                    ToastUtils.showShort(returnMessage);
                } else {
                    ToastUtils.showShort(returnMessage);
                }
            }
        });
    }

    public void hideEmoji() {
        if (mEmojiView.getVisibility() == View.VISIBLE) {
            mEmojiView.setVisibility(View.GONE);
        }
    }

    private void isShowAnimtion(String data, MyBaseRequst baseRequst) {
        // Only a reply whose data is not an array can carry points. An empty integral shows
        // nothing; otherwise the popup gets the parsed integral, the flowers and the server
        // message. For example, integral "5" shows 5.
        boolean returnIsArray = MyBaseRequst.getReturnIsArray(data);
        if (!returnIsArray) {
            LoginExpBean loginExpBean = mGson.fromJson(data, LoginExpBean.class);
            LoginExpBean.DataBean userDesBean = loginExpBean.getData();
            if (StringUtils.isEmpty(userDesBean.getIntegral())) {
                return;
            }
            Integer integral = Integer.valueOf(userDesBean.getIntegral());
            int flowers = userDesBean.getFlowers();
            String returnMsg = loginExpBean.getReturnMsg();
            new PupwindowUtil().showExpAnim((Activity) mContext, parentView, integral, flowers, returnMsg);
        }
    }

    //通知数据更新
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onGiftSendEvent(GiftReshEvent giftReshEvent) {
        // Runs on the main thread and reloads the ranking for the intent's video id, so totals and
        // rows follow a sent gift.
        getGiftList(videoId);
    }
}
