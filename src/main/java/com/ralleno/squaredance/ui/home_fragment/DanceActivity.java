/*
 * Drives a dance-team screen whose layout depends on the user's team status as fetched from the
 * server. onResume shows the loading layout and calls getStateData, which stores the status and
 * team id and hands them to checkState; checkState resets the shared layouts through hideAllState
 * and then shows one panel per status, loading members, team info and a refreshable content list
 * for statuses 4 and 5. Header views from initHeadView and a lazily built popup menu open other
 * screens using mTeamId, mStatus and teamType, which are filled only by network callbacks, so
 * several handlers return early until that data exists. Network replies share one Gson, and
 * non-zero return codes are mostly shown as toasts.
 */
package com.ralleno.squaredance.ui.home_fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.allen.library.CommonTextView;
import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.DanceTeamInfoBean;
import com.ralleno.squaredance.model.bean.DanceTeamStateBean;
import com.ralleno.squaredance.model.bean.GiftListBean;
import com.ralleno.squaredance.model.bean.MenbersListBean;
import com.ralleno.squaredance.model.bean.OnMessageCountEvent;
import com.ralleno.squaredance.model.bean.SingleUserInfo;
import com.ralleno.squaredance.model.bean.TeamResultBean;
import com.ralleno.squaredance.model.bean.UserTokenBean;
import com.ralleno.squaredance.model.eventbus.SendTypeEvent;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.DanceServer;
import com.ralleno.squaredance.model.server.OnFetchDoneDataCallback;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.activity.dance.ChangeLeaderActivity;
import com.ralleno.squaredance.ui.activity.dance.MemberListNewActivity;
import com.ralleno.squaredance.ui.activity.dance.SetAdminActivity;
import com.ralleno.squaredance.ui.activity.dance.SquareImgInfoActivity;
import com.ralleno.squaredance.ui.activity.home.ChoseMusicHroztonActivity;
import com.ralleno.squaredance.ui.activity.home.ChoseVideoActivity;
import com.ralleno.squaredance.ui.activity.home.NewUserInfoActivity;
import com.ralleno.squaredance.ui.activity.home.VideoPlayNewActivity;
import com.ralleno.squaredance.ui.activity.mine.danceteam.ChangeNameActivity;
import com.ralleno.squaredance.ui.activity.mine.danceteam.CreatNewTeamActivity;
import com.ralleno.squaredance.ui.activity.mine.danceteam.DanceRankActivity;
import com.ralleno.squaredance.ui.activity.mine.danceteam.EditDanceTeamActivity;
import com.ralleno.squaredance.ui.activity.mine.danceteam.HandleJoinActivity;
import com.ralleno.squaredance.ui.activity.mine.danceteam.SearchTeamActivity;
import com.ralleno.squaredance.ui.activity.mine.danceteam.TeamHomeActivity;
import com.ralleno.squaredance.ui.activity.mine.usercenter.SendImgMoodActivity;
import com.ralleno.squaredance.ui.adapter.CommonAdapter;
import com.ralleno.squaredance.ui.adapter.TeamDelAdapter;
import com.ralleno.squaredance.ui.adapter.ViewHolder;
import com.ralleno.squaredance.ui.custom.CircleImageView;
import com.ralleno.squaredance.ui.custom.ListViewForScrollView;
import com.ralleno.squaredance.ui.custom.MarqueTextView;
import com.ralleno.squaredance.ui.custom.popmenu.PopMenu;
import com.ralleno.squaredance.ui.custom.popmenu.PopMenuItem;
import com.ralleno.squaredance.ui.custom.popmenu.PopMenuItemListener;
import com.ralleno.squaredance.ui.fragment.dancefragments.ImgFragment;
import com.ralleno.squaredance.ui.fragment.dancefragments.VedioFragment;
import com.ralleno.squaredance.utils.APPCommonUtils;
import com.ralleno.squaredance.utils.EncodingHandler;
import com.ralleno.squaredance.utils.GDLocationUtil;
import com.ralleno.squaredance.utils.GiftPopWindow;
import com.ralleno.squaredance.utils.GlideUtils;
import com.ralleno.squaredance.utils.PreferencesUtils;
import com.ralleno.squaredance.utils.ShareDialogUtil;
import com.ralleno.squaredance.utils.StringUtils;
import com.ralleno.squaredance.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.zxing.WriterException;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.zhl.cbdialog.CBDialogBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import net.lucode.hackware.magicindicator.buildins.UIUtil;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DanceActivity extends BaseActivity {
    /**
     * Suffix added to the team id to form the QR code text in createQRCode; for example, team id
     * 12 gives "12-TBteamID".
     */
    private static final String TEAM_QR_CONTENT = "-TBteamID";
    private static final int REQUEST_PERMISSION_CODE = 5;
    /**
     * The fields annotated below are filled by DanceActivity$$ViewInjector.inject during onCreate,
     * and checkState and hideAllState toggle their visibility.
     */
    @InjectView(R.id.bar)
    View bar;
    @InjectView(R.id.mRootNatvgation)
    RelativeLayout mRootNatvgation;
    @InjectView(R.id.mTvNoTeam)
    TextView mTvNoTeam;
    @InjectView(R.id.mJoinDanceTeam)
    TextView mJoinDanceTeam;
    @InjectView(R.id.mCreatDanceTeam)
    TextView mCreatDanceTeam;
    @InjectView(R.id.mRlStateNoTeam)
    RelativeLayout mRlStateNoTeam;
    @InjectView(R.id.tvPromitShow)
    TextView tvPromitShow;
    @InjectView(R.id.mCancelCreatDanceTeam)
    TextView mCancelCreatDanceTeam;
    @InjectView(R.id.mRlStateOnCreat)
    RelativeLayout mRlStateOnCreat;
    @InjectView(R.id.mTvlogin)
    TextView mTvlogin;
    @InjectView(R.id.mRlStateNotLogin)
    RelativeLayout mRlStateNotLogin;
    @InjectView(R.id.mListView)
    ListViewForScrollView mListView;
    @InjectView(R.id.mBtnNearTeam)
    Button mBtnNearTeam;
    @InjectView(R.id.mAlipyScrollview)
    ScrollView mAlipyScrollview;
    @InjectView(R.id.mListView1)
    ListView mListView1;
    @InjectView(R.id.mTwinkRefresh)
    TwinklingRefreshLayout mTwinkRefresh;
    @InjectView(R.id.mLLLoaddingSate)
    LinearLayout mLLLoaddingSate;
    @InjectView(R.id.rb_home_pager)
    RadioButton rbHomePager;
    @InjectView(R.id.rb_dance)
    RadioButton rbDance;
    @InjectView(R.id.tab_menu)
    RadioGroup tabMenu;
    @InjectView(R.id.mIvCammer)
    ImageView mIvCammer;
    private String[] strTile = {"舞队视频", "舞队图片"};
    private ArrayList<Fragment> mFragmentList;
    private VedioFragment mVedioFragment;
    private ImgFragment mImgFragment;
    /**
     * The Context for intents, dialogs and adapters, including inside anonymous classes where this
     * would refer to the listener instead of the activity.
     */
    private Activity _mActivity = this;
    /**
     * Adapter for the application list shown for status 3; setAdapter rebuilds it after each
     * successful getMyApplyList.
     */
    private CommonAdapter<TeamResultBean.DataBean> mTeaminfoAdpter;
    /**
     * Team id from the last successful getStateData. It is null before the first reply, and
     * several click handlers check for that before opening a screen.
     */
    private String mTeamId;
    /**
     * Set from getGxStatus in getTeamInfo. It selects the "type" extra for the member list and
     * whether the join-request badge is updated (values "2" and "4").
     */
    private String teamType;
    /**
     * Backing list of the team content adapter. initEvent creates it, a refresh clears and refills
     * it, load-more appends to it, and deleteMyItem removes from it.
     */
    private List<DanceTeamInfoBean.DataBean.SourceListBean> listBeanList;
    /**
     * Replaced by the server list in getMemberListInfo; mMemberUidList holds the uids from that
     * list in the same order.
     */
    private List<MenbersListBean.DataBean> mMemberListData;
    private String mCity;
    private String mDistrict;
    private Gson mGson;
    /**
     * Header inflated once in initHeadView and added to mListView1; it holds the team summary, the
     * counters and the shortcut views.
     */
    private View headView;
    private TextView mJoinTeamMessage;
    private String mTeamNoStr;
    private String mTeamName;
    private RelativeLayout mRootQrCode;
    private TextView mGroupChatCount;
    private TextView tv_rank_num;
    private TextView tv_sliver_num;
    private TextView tv_gold_num;
    private TextView tv_team_active;
    private TextView mTeamLeaderMembers;
    private TextView mTeamDsc;
    private TextView mTeamNickName;
    private MarqueTextView mTeamPromit;
    private CircleImageView mHeadIcon;
    /**
     * Cover image URL set by setTeamInfo. previewImg returns without doing anything while it is
     * null, and the QR dialog loads it as the avatar.
     */
    private String mTeamCover;
    private TextView tvOther;
    private TeamDelAdapter mAdapter;
    private ImageView mIvShare;
    private ImageView mIvEditTeam;
    private TextView tvChat;
    private TextView tvHome;
    private TextView tvMember;
    /**
     * Status string from getStateData. checkState gives "1" to "5" distinct layouts, and the popup
     * and member screens distinguish "4" and "5".
     */
    private String mStatus;
    private View parentView;
    /**
     * The popup content and the CommonTextView fields below are inflated on the first
     * showPupWindoW call and reused after that.
     */
    private View mPupContentView;
    private PopupWindow mPopWindow;
    private CommonTextView mTvTeamRank;
    private CommonTextView mTvTeamMembers;
    private CommonTextView mTvEidtInfo;
    private CommonTextView mTvWriteSoglen;
    private CommonTextView mTvJieSanDanceTeam;
    private CommonTextView mTvExitDanceTeam;
    private CommonTextView mTvTeamHome;
    private CommonTextView mTvSetAdmin;
    private CommonTextView mTvChangeOwner;
    private ArrayList<String> mMemberUidList;


    /**
     * Key used both for intent extras that carry the team id and for the preference where
     * getStateData stores it.
     */
    public static final String TEAM_ID = "TEAM_ID";
    private PopMenu mPopMenu;

    /**
     * Order matters here. setContentView and inject must run before initHeadView, which adds its
     * header to the injected mListView1. initHeadView must run before initMessagePromit, which
     * styles the header's mGroupChatCount. EventBus registers last, so a sticky message-count
     * event delivered at registration finds the badge ready.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both flags are true, so the support action bar is hidden without animation and the
        // window becomes fullscreen before the content is set.
        hideSupportActionBar(this, true, true);

        setContentView(R.layout.activity_dance);
        ButterKnife.inject(this);
        // The decor view is the parent that share dialogs and the gift popup attach to.
        parentView = getWindow().getDecorView();

        mGson = new Gson();
        mFragmentList = new ArrayList<>();
        mMemberUidList = new ArrayList<>();
        mMemberListData = new ArrayList<>();

        initHeadView();
        initMessagePromit();
        initLocation();
        initialize();
        EventBus.getDefault().register(this);

    }

    /**
     * Hides the navigation bar on the given activity's decor view; the cast requires the context
     * to be an Activity. From KitKat on, the immersive flag is added so the bar stays hidden while
     * the user interacts with the content; older versions get only the two hide flags.
     */
    public static void hideNavKey(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View v = ((Activity) context).getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else {
            View v = ((Activity) context).getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    /**
     * When actionBar is true and the context resolves to an AppCompatActivity that has a support
     * action bar, that bar is hidden without animation. When statusBar is true, FLAG_FULLSCREEN is
     * set on the window, directly for a FragmentActivity and otherwise through the
     * AppCompatActivity that CommonUtil finds.
     */
    @SuppressLint("RestrictedApi")
    public static void hideSupportActionBar(Context context, boolean actionBar, boolean statusBar) {
        if (actionBar) {
            AppCompatActivity appCompActivity = CommonUtil.getAppCompActivity(context);
            if (appCompActivity != null) {
                ActionBar ab = appCompActivity.getSupportActionBar();
                if (ab != null) {
                    ab.setShowHideAnimationEnabled(false);
                    ab.hide();
                }
            }
        }
        if (statusBar) {
            if (context instanceof FragmentActivity) {
                ((FragmentActivity) context).getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                CommonUtil.getAppCompActivity(context).getWindow().setFlags
                        (WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }



    /**
     * The status is reloaded on every resume, so returning from the create, search, edit or member
     * screens updates the layout. The loading layout stays visible until the success callback in
     * getStateData hides it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mLLLoaddingSate.setVisibility(View.VISIBLE);
        getStateData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Unregisters before super so no message-count event reaches this activity's badge after it is
     * destroyed; this pairs with the registration at the end of onCreate.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Styles the unread-count bubble with a 20dp minimum width and height, 5dp horizontal padding
     * and centred white text. A one-digit count keeps the 20dp square, while longer text such as
     * "99+" widens it horizontally.
     */
    private void initMessagePromit() {
        int px1 = CommonUtil.dip2px(_mActivity, 20);
        int px2 = CommonUtil.dip2px(_mActivity, 5);
        mGroupChatCount.setBackgroundResource(R.drawable.bg_msg_bubble);
        mGroupChatCount.setMinWidth(px1);
        mGroupChatCount.setMinHeight(px1);
        mGroupChatCount.setTextColor(Color.WHITE);
        mGroupChatCount.setPadding(px2, 0, px2, 0);
        mGroupChatCount.setGravity(Gravity.CENTER);
    }


    /**
     * Opens ImagePreviewDelActivity on a one-item list that holds the cover path, with position 0
     * selected.
     */
    private void previewImg() {
        if (mTeamCover == null) {
            return;
        }
        ImageItem imageItem = new ImageItem();
        imageItem.path = mTeamCover;
        List<ImageItem> list = new ArrayList<>();
        list.add(imageItem);
        Intent intent = new Intent(_mActivity, ImagePreviewDelActivity.class);
        intent.putExtra("extra_image_items", (ArrayList<ImageItem>) list);
        intent.putExtra("selected_image_position", 0);
        intent.putExtra("extra_from_items", true);
        intent.putExtra("extra_from_type", 1);
        intent.putExtra("extra_isvisibility", false);
        startActivity(intent);
        list.add(imageItem);
    }

    /**
     * Finds the header's views and attaches their click handlers. It runs once from onCreate,
     * before any team data arrives, so every handler reads mTeamId, mStatus, teamType and the team
     * fields at click time instead of capturing them here.
     */
    private void initHeadView() {
        headView = LayoutInflater.from(_mActivity).inflate(R.layout.header_dance_fragment, null, false);

        mRootQrCode = (RelativeLayout) headView.findViewById(R.id.mRootQrCode);
        tvChat = (TextView) headView.findViewById(R.id.tv_chat);
        tvHome = (TextView) headView.findViewById(R.id.tv_home);
        tvMember = (TextView) headView.findViewById(R.id.tv_member);
        tvOther = (TextView) headView.findViewById(R.id.tv_other);
        mGroupChatCount = (TextView) headView.findViewById(R.id.mGroupChatCount);
        mIvShare = (ImageView) headView.findViewById(R.id.mIvShare);
        mTeamNickName = (TextView) headView.findViewById(R.id.mTeamNickName);

        // 舞队等级参数
        tv_rank_num = (TextView) headView.findViewById(R.id.tv_rank_num);
        tv_sliver_num = (TextView) headView.findViewById(R.id.tv_sliver_num);
        tv_gold_num = (TextView) headView.findViewById(R.id.tv_gold_num);
        tv_team_active = (TextView) headView.findViewById(R.id.tv_team_active);

        mJoinTeamMessage = (TextView) headView.findViewById(R.id.mJoinTeamMessage);
        mHeadIcon = (CircleImageView) headView.findViewById(R.id.mHeadIcon);

        mTeamDsc = (TextView) headView.findViewById(R.id.mTeamDsc);
        mTeamPromit = (MarqueTextView) headView.findViewById(R.id.mTeamPromit);
        mTeamLeaderMembers = (TextView) headView.findViewById(R.id.mTeamLeaderMembers);

        mIvEditTeam = (ImageView) headView.findViewById(R.id.mIvEditTeam);

        // The header is added as a list header, so it becomes row 0 of mListView1 and the content
        // items start at row 1.
        mListView1.addHeaderView(headView);


        mJoinTeamMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTeamId == null) {
                    return;
                }
                Intent intent = new Intent(_mActivity, HandleJoinActivity.class);
                intent.putExtra(TEAM_ID,mTeamId);
                startActivity(intent);
            }
        });

        tvChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EnterGroupChat();
            }
        });

        tvHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(_mActivity, TeamHomeActivity.class);
                intent.putExtra(TEAM_ID, mTeamId);
                startActivity(intent);
            }
        });

        // The member screen needs both mStatus and teamType. Status "4" adds MEMBERS_CLICK, and
        // teamType "2", "3" or "4" is forwarded as "type"; any other value sends no type extra.
        tvMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mStatus == null || teamType == null) {
                    return;
                }
                Intent intent = new Intent(_mActivity, MemberListNewActivity.class);
                intent.putExtra(TEAM_ID, mTeamId);
                if (mStatus.equals("4")) {
                    intent.putExtra("MEMBERS_CLICK", "MEMBERS_CLICK");
                }
                if (teamType.equals("2")) {
                    intent.putExtra("type", "2");
                } else if (teamType.equals("3")) {
                    intent.putExtra("type", "3");
                } else if (teamType.equals("4")) {
                    intent.putExtra("type", "4");
                }
                startActivity(intent);
            }
        });

        tvOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handlePermission();
            }
        });

        mRootQrCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createQRCode();
            }
        });

        mHeadIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                previewImg();
            }
        });


        // Status "5" opens the full popup menu; every other status opens the variant that
        // showPupWindoW builds for "4".
        mIvEditTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mStatus.equals("5")) {
                    showPupWindoW(mStatus);
                } else {
                    showPupWindoW("4");
                }
            }
        });

        mIvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds a share dialog for the team's join page, keyed by mTeamNoStr and titled
                // with the team name currently shown in the header.
                ShareDialogUtil shareDialogUtil = new ShareDialogUtil(_mActivity, "http://app.example/Home/jointeam/sharepage?number=" + mTeamNoStr);
                shareDialogUtil.setParentView(parentView).setActiveSubTitle(mTeamNickName.getText().toString() + "期待您的加入").setActiveTitle(mTeamNickName.getText().toString());
            }
        });
    }


    /**
     * Opens the group chat in two steps: first fetch a chat token for the current uid, then
     * connectGoupChat connects with that token and opens the group. The progress dialog stays up
     * across both steps and is hidden by whichever callback ends the chain.
     */
    private void EnterGroupChat() {
        showProgressDialog("连接中...");
        String uid = MyApplication.getInstance().getUid();
        if (!StringUtils.isEmpty(uid)) {
            MyBaseRequst requst = new MyBaseRequst();
            requst.setUid(uid);
            DanceServer.getInstance().getRCToken(requst, new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    UserTokenBean userTokenBean = mGson.fromJson(s, UserTokenBean.class);
                    String token = userTokenBean.getData().getToken();
                    connectGoupChat(token);

                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    hideProgressDialog();
                    ToastUtils.showShort("获取失败,请重试");
                }
            });
        }
    }


    /**
     * The dialog is shown first so that getWindow returns a window the layout can be set on. The
     * dialog then gets the cover, the name and a QR image that EncodingHandler builds from mTeamId
     * plus TEAM_QR_CONTENT.
     */
    private void createQRCode() {
        AlertDialog dialog = new AlertDialog.Builder(_mActivity).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialoa_qr_code);
        CircleImageView mHeadIcon = (CircleImageView) window.findViewById(R.id.mHeadIcon);
        TextView mTvTeamName = (TextView) window.findViewById(R.id.mTvTeamName);
        ImageView qr_image = (ImageView) window.findViewById(R.id.mIvQrCode);
        ProgressBar mProgressBar = (ProgressBar) window.findViewById(R.id.mProgressBar);
        // Without a team number, the dialog stays open with its layout but nothing filled in.
        if (mTeamNoStr == null) {
            return;
        }

        GlideUtils.getUrlintoImagView(mTeamCover, mHeadIcon);
        mTvTeamName.setText(mTeamName + "");
        try {
            qr_image.setImageBitmap(EncodingHandler.createQRCode(mProgressBar, mTeamId + TEAM_QR_CONTENT, 400));
        } catch (WriterException e) {
            e.printStackTrace();
            ToastUtils.showShort("获取失败,请重试");
        }

    }



    /**
     * Builds the disband request from the team id and the "UID" property, and sends nothing until
     * the user confirms in showCBDialog.
     */
    private void doExitEvent() {
        if (mTeamId == null) {
            return;
        }
        MyBaseRequst requst = new MyBaseRequst();
        String uid = MyApplication.getInstance().getProperty("UID");
        requst.setId(mTeamId);
        requst.setUid(uid);

        showCBDialog(requst);
    }


    /**
     * Confirmation for disbanding: confirming sends the prepared request through breakDanceTeam,
     * and cancelling only dismisses the dialog.
     */
    private void showCBDialog(final MyBaseRequst requst) {
        new CBDialogBuilder(_mActivity)
                .setTouchOutSideCancelable(true)
                .showCancelButton(true)
                .setTitle("提示")
                .setMessage("您确定要解散舞队吗?")
                .setConfirmButtonText("确定")
                .setCancelButtonText("取消")
                .showIcon(false)
                .setDialogAnimation(CBDialogBuilder.DIALOG_ANIM_SLID_TOP)
                .setDialoglocation(10)
                .setButtonClickListener(true, new CBDialogBuilder.onDialogbtnClickListener() {
                    @Override
                    public void onDialogbtnClick(Context context, Dialog dialog, int whichBtn) {
                        // Button index 0 runs the action and 1 dismisses the dialog; other indexes
                        // are ignored.
                        switch (whichBtn) {
                            case 0:
                                breakDanceTeam(requst);
                                break;
                            case 1:
                                dialog.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                })
                .create().show();
    }

    /**
     * Asks the user to enable location. Confirming opens the app's system settings page through
     * APPCommonUtils; cancelling dismisses the dialog.
     */
    private void showPerMissionCBDialog() {
        new CBDialogBuilder(_mActivity)
                .setTouchOutSideCancelable(true)
                .showCancelButton(true)
                .setTitle("提示")
                .setMessage("未开启定位会以默认方式查看舞队排行，是否开启定位权限？")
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
                                APPCommonUtils.getAppDetailSettingIntent(_mActivity);
                                break;
                            case 1:
                                dialog.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                })
                .create().show();
    }

    /**
     * Sends the disband request and shows the server message for any return code. The layout
     * changes on the next getStateData, for example at the next onResume.
     */
    private void breakDanceTeam(final MyBaseRequst requst) {
        DanceServer.getInstance().breakDanceTeam(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.v(">>", s);
                int returnCode = requst.getReturnCode(s);
                String returnMessage = requst.getReturnMessage(s);
                if (returnCode == 0) {
                    ToastUtils.showShort(returnMessage);

                } else {
                    ToastUtils.showShort(returnMessage);
                }

            }
        });
    }

    /**
     * Loads the team's members. On return code 0 it replaces mMemberListData with the server list
     * and rebuilds mMemberUidList from it in order, clearing it first so repeated calls from
     * checkState do not add the same uids twice.
     */
    private void getMemberListInfo(String teamId) {
        MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(MyApplication.getInstance().getUid());
        requst.setId(teamId);
        DanceServer.getInstance().getMemberList(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                int returnCode = requst.getReturnCode(s);
                String returnMessage = requst.getReturnMessage(s);

                if (returnCode == 0) {
                    MenbersListBean menbersListBean = mGson.fromJson(s, MenbersListBean.class);
                    if (menbersListBean != null) {
                        mMemberUidList.clear();
                        mMemberListData = menbersListBean.getData();
                        for (int i = 0; i < mMemberListData.size(); i++) {
                            String uid = mMemberListData.get(i).getUid();
                            String descCard = mMemberListData.get(i).getDescCard();// 团成员名片信息
                            String nickName = mMemberListData.get(i).getNickname();
                            String avatar = mMemberListData.get(i).getAvatar();
                            mMemberUidList.add(uid);
                            boolean isAdmin = StringUtils.isEmpty(descCard);

                        }
                    }
                } else {
                    ToastUtils.showShort(returnMessage);
                }
            }
        });
    }


    /**
     * loadType 1 replaces the content list (refresh) and 2 appends to it (load more). The request
     * goes through getDanceNeedRefreshData, which calls back with either the response or an
     * empty-data notice. On success, the header is refreshed, teamType is updated and posted as a
     * sticky SendTypeEvent, and the join-request badge is updated for team types "2" and "4".
     */
    private void getTeamInfo(final int loadType, final ListView listView) {
        showProgressDialog();
        final MyBaseRequst requst = new MyBaseRequst();
        requst.setAction("getTeamInfo");
        requst.setUid(MyApplication.getInstance().getProperty("UID"));
        requst.setId(mTeamId);


        // The same action, uid and id values are also passed as a map keyed by those names.
        HashMap<String, String> param = new HashMap<>();
        param.put("action", requst.getAction());
        param.put("uid", requst.getUid());
        param.put("id", requst.getId());

        getDanceNeedRefreshData(loadType, requst, param, new OnFetchDoneDataCallback() {
            @Override
            public void onFetchDoneData(String s) {
                hideProgressDialog();
                int returnCode = requst.getReturnCode(s);
                if (returnCode == 0) {
                    DanceTeamInfoBean danceTeamInfoBean = mGson.fromJson(s, DanceTeamInfoBean.class);
                    DanceTeamInfoBean.DataBean data = danceTeamInfoBean.getData();
                    teamType = data.getGxStatus();
                    setTeamInfo(data);
                    List<DanceTeamInfoBean.DataBean.SourceListBean> sourceList = data.getSourceList();
                    // A refresh clears and refills listBeanList and builds a new adapter through
                    // setAdpter. Load more only appends and notifies the existing mAdapter, so an
                    // earlier refresh must have created it.
                    if (loadType == 1) {
                        setTeamInfo(data);
                        listBeanList.clear();
                        listBeanList.addAll(sourceList);
                        setAdpter(listBeanList, listView);
                    } else {
                        listBeanList.addAll(sourceList);
                        mAdapter.notifyDataSetChanged();
                    }

                    // applyNum is parsed from a string. For example, "3" shows the badge with 3
                    // followed by the message suffix, and "0" hides it.
                    Integer applyNum = Integer.valueOf(data.getApplyNum());
                    // A sticky post lets subscribers that register later still receive the latest
                    // team type.
                    EventBus.getDefault().postSticky(new SendTypeEvent(teamType));
                    if (teamType.equals("2") || teamType.equals("4")) {
                        mJoinTeamMessage.setVisibility(applyNum > 0 ? View.VISIBLE : View.GONE);
                        mJoinTeamMessage.setText(applyNum + "条消息");
                    }

                } else {
                    ToastUtils.showShort(requst.getReturnMessage(s));
                }

            }

            // An empty refresh clears the list and then either notifies the existing adapter or
            // creates one, so the list shows as empty instead of keeping old items. An empty
            // load-more only shows a toast.
            @Override
            public void onFetchEmptyData(Context context) {
                hideProgressDialog();
                if (loadType == 1) {

                    listBeanList.clear();
                   if (mAdapter!=null){
                       mAdapter.notifyDataSetChanged();
                   }else {
                       setAdpter(listBeanList, listView);
                   }

                }
                if (loadType == 2) {
                    ToastUtils.showShort("没数据了亲(￣.￣) (￣< ￣)");
                }
            }
        });

    }

    /**
     * Builds a TeamDelAdapter over the list it is given, with the fixed argument "3" and the
     * current teamType. The adapter shares that list object, so later add, remove and
     * notifyDataSetChanged calls update what is shown. Item clicks and the adapter's share, like,
     * delete and thumbnail callbacks are wired here.
     */
    private void setAdpter(List<DanceTeamInfoBean.DataBean.SourceListBean> listBeanList, final ListView listView) {
        mAdapter = new TeamDelAdapter(_mActivity, listBeanList, "3", teamType);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("SquareFragmentHomeInner", "onItemClick>>>> ");
                // getItem goes through the list's own adapter, which accounts for the header row;
                // that row returns null and is skipped below.
                DanceTeamInfoBean.DataBean.SourceListBean item = (DanceTeamInfoBean.DataBean.SourceListBean) parent.getAdapter().getItem(position);
                if (item == null) {
                    return;
                }
                // Stype "1" opens the video player with the item id; any other type opens the
                // image detail screen.
                if (item.getStype().equals("1")) {
                    Intent intent = new Intent(_mActivity, VideoPlayNewActivity.class);
                    intent.putExtra("VID", item.getId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(_mActivity, SquareImgInfoActivity.class);
                    intent.putExtra("VIDEO_ID", item.getId());
                    startActivity(intent);
                }

            }
        });
        mAdapter.setOnItemSquareClickListenner(new TeamDelAdapter.onItemSquareClickListenner() {
            @Override
            public void clickShare(String content, String shareUrl, String sid, int type) {
                ShareDialogUtil dialogUtil = null;
                // Type 1 uses the share constructor with the extra true flag and other types use
                // the three-argument form; both set sid as the share content.
                if (type == 1) {
                    dialogUtil = new ShareDialogUtil(_mActivity, shareUrl, content, true);
                    dialogUtil.setParentView(parentView).setShareContent(sid);
                } else {
                    dialogUtil = new ShareDialogUtil(_mActivity, shareUrl, content);
                    dialogUtil.setParentView(parentView).setShareContent(sid);
                }
            }

            @Override
            public void clickLike(String uid, String videoId, TextView mLike, DanceTeamInfoBean.DataBean.SourceListBean itemBean) {

                // The gift list is fetched only when parentView exists, because the gift popup
                // attaches to it. uid is passed as getGiftData's id and videoId as its senduid.
                if (parentView != null) {
                    getGiftData(uid, videoId);
                }

            }

            @Override
            public void clickAttion(int position) {
                // Delete asks for confirmation through the position-based showCBDialog overload.
                showCBDialog(position);
            }

            @Override
            public void onThumImgClick(String videId) {
                if (videId == null) {
                    return;
                }
                Intent intent = new Intent(_mActivity, VideoPlayNewActivity.class);
                intent.putExtra("VID", videId);
                startActivity(intent);
            }
        });


    }

    /**
     * Fetches the gift catalogue for the current user. When it parses, GiftPopWindow is shown over
     * parentView, with both ids and the name "sendGiftMethod" passed through unchanged.
     */
    private void getGiftData(final String id, final String senduid) {
        MyBaseRequst requst = new MyBaseRequst();
        String uid = MyApplication.getInstance().getUid();
        requst.setUid(uid);
        DanceServer.getInstance().getGiftList(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Logger.v(s);
                GiftListBean giftListBean = mGson.fromJson(s, GiftListBean.class);
                if (giftListBean != null) {
                    GiftPopWindow mwindow = new GiftPopWindow();
                    mwindow.showGiftList(_mActivity, _mActivity, parentView, giftListBean, id, senduid, "sendGiftMethod");
                }
            }
        });

    }

    /**
     * Delete confirmation. The item is looked up in listBeanList by position only when the user
     * confirms, so the position must still match the list at that moment.
     */
    private void showCBDialog(final int position) {
        new CBDialogBuilder(_mActivity)
                .setTouchOutSideCancelable(true)
                .showCancelButton(true)
                .setTitle("提示")
                .setMessage("您确定删除这条动态吗？")
                .setConfirmButtonText("确定")
                .setCancelButtonText("取消")
                .showIcon(false)
                .setDialogAnimation(CBDialogBuilder.DIALOG_ANIM_SLID_RIGHT)
                .setDialoglocation(10)
                .setButtonClickListener(true, new CBDialogBuilder.onDialogbtnClickListener() {
                    @Override
                    public void onDialogbtnClick(Context context, Dialog dialog, int whichBtn) {
                        switch (whichBtn) {
                            case 0:
                                DanceTeamInfoBean.DataBean.SourceListBean dataBean = listBeanList.get(position);
                                deleteMyItem(dataBean);
                                break;
                            case 1:
                                dialog.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                })
                .create().show();
    }


    /**
     * Deletes one content item by its id and team id. On code 0 it removes that same object from
     * listBeanList and notifies mAdapter, so the row disappears without a reload.
     */
    private void deleteMyItem(final DanceTeamInfoBean.DataBean.SourceListBean dataBean) {
        showProgressDialog("删除中...");
        final MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(MyApplication.getInstance().getUid());
        requst.setId(dataBean.getId());
        requst.setTeamID(dataBean.getTeamID());
        DanceServer.getInstance().delMemberSource(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                hideProgressDialog();
                String returnMessage = requst.getReturnMessage(s);
                int returnCode = requst.getReturnCode(s);
                if (returnCode == 0) {
                    ToastUtils.showShort(returnMessage);
                    listBeanList.remove(dataBean);
                    mAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShort(returnMessage);
                }

            }
        });

    }


    /**
     * Copies the cover, team number and name into fields that the QR dialog, share and chat read
     * later. It then fills the header's rank, silver, gold and activity counters and the leader
     * and member line. Appending "" turns each value into a String, so setText never treats a
     * number as a resource id.
     */
    private void setTeamInfo(DanceTeamInfoBean.DataBean data) {
        mTeamCover = data.getTeamCover();
        mTeamNoStr = data.getTeamNo();// 舞队编号
        mTeamName = data.getTeamName();

        GlideUtils.getUrlintoImagView(mTeamCover, mHeadIcon);
        tv_rank_num.setText(data.getRanking().getRownum() + "");
        tv_sliver_num.setText(data.getRanking().getSilver_number() + "");
        tv_gold_num.setText(data.getRanking().getGold_number() + "");
        tv_team_active.setText(data.getRanking().getActivity_number() + "");
        mTeamNickName.setText(mTeamName + "");
        mTeamDsc.setText("舞队ID:" + data.getTeamNo());
        mTeamPromit.setText(data.getTeamNotice() + "");
        mTeamLeaderMembers.setText("领队: " + data.getNickname() + " | " + "队员:" + data.getMemberNum() + "人");
        // Reads back the team id that getStateData stored under TEAM_ID.
        String team_ID = PreferencesUtils.getString(_mActivity, TEAM_ID);
        isClearHistoryMessage(team_ID);
    }

    /**
     * Loads the teams the user has applied to. A null or empty list leaves mListView as it was,
     * because setAdapter runs only when there is at least one entry.
     */
    private void getMyApplyList() {
        MyBaseRequst requst = new MyBaseRequst();
        String uid = MyApplication.getInstance().getUid();
        requst.setUid(uid);
        DanceServer.getInstance().getMyApplyList(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                int returnCode = requst.getReturnCode(s);
                if (returnCode == 0) {
                    TeamResultBean resultBean = mGson.fromJson(s, TeamResultBean.class);
                    List<TeamResultBean.DataBean> data = resultBean.getData();
                    if (data != null && data.size() > 0) {
                        setAdapter(data);
                    }

                } else {
                    ToastUtils.showShort(requst.getReturnMessage(s));
                }
            }
        });
    }

    /**
     * Each row shows the pending marker and relabels its join button as a cancel button. Clicking
     * a row opens that team's home screen.
     */
    private void setAdapter(final List<TeamResultBean.DataBean> data) {
        mTeaminfoAdpter = new CommonAdapter<TeamResultBean.DataBean>(_mActivity, data, R.layout.item_hot_dance_tem) {
            @Override
            public void convert(ViewHolder helper, TeamResultBean.DataBean item) {
                helper.getView(R.id.mTvWaitAlipy).setVisibility(View.VISIBLE);
                TextView mTvJoinTeam = (TextView) helper.getView(R.id.mTvJoinTeam);
                mTvJoinTeam.setText("取消申请");
                helper.setText(R.id.mTeamNickName, item.getTeamName());
                helper.setImageByUrl(R.id.mHeadIcon, item.getTeamCover(), 0);
                helper.setText(R.id.mTeamNo, "舞队编号: " + item.getTeamNo());
                // The position is read while the row is bound, so each row's button cancels its
                // own entry in data.
                final int position = helper.getPosition();
                helper.setText(R.id.mTeamLeaderMembers, "领队:" + item.getNickname() + "   成员:" + item.getTeamNum() + "人");
                mTvJoinTeam.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelAliPy(data, position);

                    }
                });
            }
        };
        mListView.setAdapter(mTeaminfoAdpter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ListView gives -1 as the id for rows that have no adapter item. Other ids are
                // used directly as the index into data.
                if (id == -1) {
                    return;
                }
                String id1 = data.get((int) id).getId();
                Intent intent = new Intent(_mActivity, TeamHomeActivity.class);
                intent.putExtra(TEAM_ID, id1);
                startActivity(intent);
            }
        });
    }

    /**
     * Cancels one application; it returns without sending a request when the entry id or uid is
     * null. On success, the entry is removed and the adapter refreshed. When the last entry is
     * removed, getStateData reloads the status so the screen can leave the application list.
     */
    private void cancelAliPy(final List<TeamResultBean.DataBean> dataBeen, final int position) {

        String uid = MyApplication.getInstance().getUid();
        String id = dataBeen.get(position).getId();
        if (id == null) {
            return;
        }

        if (uid == null) {
            return;
        }

        showProgressDialog();
        MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(uid);
        requst.setId(id);
        DanceServer.getInstance().cancelTeamApply(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                hideProgressDialog();
                int returnCode = requst.getReturnCode(s);
                if (returnCode == 0) {
                    ToastUtils.showShort(requst.getReturnMessage(s));
                    dataBeen.remove(position);
                    if (mTeaminfoAdpter != null) {
                        mTeaminfoAdpter.notifyDataSetChanged();
                    }
                    if (dataBeen.size() == 0) {
                        getStateData();
                    }
                } else {
                    ToastUtils.showShort(requst.getReturnMessage(s));
                }
            }
        });

    }

    /**
     * MyConstants.DANCE_TEAM_STATE is a static shared with the rest of the app that holds the last
     * status shown. The panels are hidden, with bar visible, only when that value is unset or
     * differs from status, so repeated resumes with the same status leave the current layout
     * alone. For example, "3" followed by "3" skips the reset, while "3" followed by "4" hides the
     * application scroll view before checkState shows the team list.
     */
    private void hideAllState(String status) {

        if ((MyConstants.DANCE_TEAM_STATE) != null) {
            if (!MyConstants.DANCE_TEAM_STATE.equals(status)) {
                mFragmentList.clear();
                bar.setVisibility(View.VISIBLE);
                mRootNatvgation.setVisibility(View.GONE);
                mRlStateNoTeam.setVisibility(View.GONE);
                mRlStateOnCreat.setVisibility(View.GONE);
                mAlipyScrollview.setVisibility(View.GONE);
                MyConstants.DANCE_TEAM_STATE = status;
            }
        } else {
            MyConstants.DANCE_TEAM_STATE = status;
            bar.setVisibility(View.VISIBLE);
            mRootNatvgation.setVisibility(View.GONE);
            mRlStateNoTeam.setVisibility(View.GONE);
            mRlStateOnCreat.setVisibility(View.GONE);
            mAlipyScrollview.setVisibility(View.GONE);
        }

    }


    /**
     * Creates a new listBeanList and Gson, configures the refresh layout, and maps pull-to-refresh
     * to getTeamInfo loadType 1 and load-more to loadType 2 on mListView1. The getTeamInfo
     * callbacks write into listBeanList, so they rely on this method having created it.
     */
    private void initEvent(TwinklingRefreshLayout refreshLayout) {
        listBeanList = new ArrayList<>();
        mGson = new Gson();
        setTwinklingRefresh(refreshLayout);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                getTeamInfo(1, mListView1);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                getTeamInfo(2, mListView1);
            }
        });

    }

    /**
     * Status "1" shows the navigation and the mRlStateNoTeam panel. "2" shows mRlStateOnCreat,
     * whose cancel button calls cancelTeamApply. "3" shows the application scroll view and loads
     * it through getMyApplyList. "4" and "5" load the members and team info, set up refresh and
     * show the content list; "4" also hides the join-request badge until getTeamInfo sets it. Any
     * other value gets only the reset from hideAllState.
     */
    private void checkState(String status, String teamidStr) {
        hideAllState(status);
        switch (status) {
            case "1":
                bar.setVisibility(View.VISIBLE);
                mRootNatvgation.setVisibility(View.VISIBLE);
                mRlStateNoTeam.setVisibility(View.VISIBLE);
                mListView1.setVisibility(View.GONE);
                mTwinkRefresh.setVisibility(View.GONE);
                break;
            case "2":
                mRlStateOnCreat.setVisibility(View.VISIBLE);
                mListView1.setVisibility(View.GONE);
                mTwinkRefresh.setVisibility(View.GONE);
                break;
            case "3":
                bar.setVisibility(View.VISIBLE);
                mRootNatvgation.setVisibility(View.VISIBLE);
                mAlipyScrollview.setVisibility(View.VISIBLE);
                mListView1.setVisibility(View.GONE);
                mTwinkRefresh.setVisibility(View.GONE);
                getMyApplyList();
                break;
            case "4":
                mJoinTeamMessage.setVisibility(View.GONE);
                bar.setVisibility(View.VISIBLE);
                // The member list and team info are requested one after the other without waiting,
                // so their replies can arrive in either order.
                getMemberListInfo(teamidStr);
                getTeamInfo(1, mListView1);
                initEvent(mTwinkRefresh);
                mListView1.setVisibility(View.VISIBLE);
                mTwinkRefresh.setVisibility(View.VISIBLE);
                break;
            case "5":
                bar.setVisibility(View.VISIBLE);
                getMemberListInfo(teamidStr);
                getTeamInfo(1, mListView1);
                initEvent(mTwinkRefresh);
                mListView1.setVisibility(View.VISIBLE);
                mTwinkRefresh.setVisibility(View.VISIBLE);
                break;

            default:

                break;
        }
    }

    private void isClearHistoryMessage(final String team_ID) {
    }

    /**
     * Leaves the team without asking for confirmation. On code 0 it re-runs getStateData, so the
     * layout switches to whatever status the server now reports.
     */
    private void exitDanceTeam() {

        if (mTeamId == null) {
            return;
        }
        MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(MyApplication.getInstance().getUid());
        requst.setId(mTeamId);
        DanceServer.getInstance().outDanceTeam(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {

                int returnCode = requst.getReturnCode(s);
                String returnMessage = requst.getReturnMessage(s);
                if (returnCode == 0) {
                    ToastUtils.showShort(returnMessage);
                    getStateData();
                } else {
                    ToastUtils.showShort(returnMessage);
                }

            }
        });
    }

    /**
     * The success callback hides the loading layout and stores the status and team id, also saving
     * the id in preferences under TEAM_ID for setTeamInfo to read. It then calls checkState. A
     * non-zero code shows the server message and leaves the layout as it was.
     */
    private void getStateData() {
        MyBaseRequst requst = new MyBaseRequst();
        String uid = MyApplication.getInstance().getUid();
        requst.setUid(uid);
        DanceServer.getInstance().getMyTeamStatus(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                mLLLoaddingSate.setVisibility(View.GONE);
                int returnCode = requst.getReturnCode(s);
                if (returnCode == 0) {
                    DanceTeamStateBean teamStateBean = mGson.fromJson(s, DanceTeamStateBean.class);
                    DanceTeamStateBean.DataBean data = teamStateBean.getData();
                    mStatus = data.getStatus();
                    String teamidStr = data.getTeamID();
                    mTeamId = teamidStr;
                    PreferencesUtils.putString(_mActivity, TEAM_ID, mTeamId);
                    checkState(mStatus, teamidStr);
                } else {
                    ToastUtils.showShort(requst.getReturnMessage(s));
                }
            }
        });
    }

    /**
     * Keeps only the city from the location result; handlePermission forwards it, so it is null
     * until a result arrives.
     */
    private void initLocation() {
        GDLocationUtil.getLocation(new GDLocationUtil.MyLocationListener() {
            @Override
            public void result(AMapLocation location) {
                mCity = location.getCity();
            }
        });
    }

    /**
     * Opens the ranking screen with the last known city, which may be null.
     */
    private void handlePermission() {
        Intent intent = new Intent(_mActivity, DanceRankActivity.class);
        intent.putExtra("CITY", mCity);
        startActivity(intent);
    }

    /**
     * The popup and its PopupWindow are created once and reused. The click listeners are
     * reassigned on every call, and each action dismisses the popup after it starts. Entries that
     * are not toggled below keep the visibility set in their layout.
     */
    private void showPupWindoW(String status) {
        if (mPupContentView == null) {
            mPupContentView = LayoutInflater.from(_mActivity).inflate(R.layout.pop_dance_item_layout, null);
            mTvTeamRank = (CommonTextView) mPupContentView.findViewById(R.id.mTvTeamRank);
            mTvTeamMembers = (CommonTextView) mPupContentView.findViewById(R.id.mTvTeamMembers);
            mTvEidtInfo = (CommonTextView) mPupContentView.findViewById(R.id.mTvEidtInfo);
            mTvWriteSoglen = (CommonTextView) mPupContentView.findViewById(R.id.mTvWriteSoglen);
            mTvJieSanDanceTeam = (CommonTextView) mPupContentView.findViewById(R.id.mTvJieSanDanceTeam);
            mTvExitDanceTeam = (CommonTextView) mPupContentView.findViewById(R.id.mTvExitDanceTeam);
            mTvTeamHome = (CommonTextView) mPupContentView.findViewById(R.id.mTvTeamHome);
            mTvSetAdmin = (CommonTextView) mPupContentView.findViewById(R.id.mTvSetAdmin);
            mTvChangeOwner = (CommonTextView) mPupContentView.findViewById(R.id.mTvChangeOwner);
        }

        // Status "4" shows the slogan and exit entries and hides the transfer, admin, edit and
        // disband entries. Any other status shows those four plus the slogan entry and hides exit.
        if (status.equals("4")) {
            mTvChangeOwner.setVisibility(View.GONE);
            mTvSetAdmin.setVisibility(View.GONE);
            mTvEidtInfo.setVisibility(View.GONE);
            mTvWriteSoglen.setVisibility(View.VISIBLE);
            mTvJieSanDanceTeam.setVisibility(View.GONE);
            mTvExitDanceTeam.setVisibility(View.VISIBLE);

        } else {
            mTvChangeOwner.setVisibility(View.VISIBLE);
            mTvSetAdmin.setVisibility(View.VISIBLE);
            mTvEidtInfo.setVisibility(View.VISIBLE);
            mTvWriteSoglen.setVisibility(View.VISIBLE);
            mTvJieSanDanceTeam.setVisibility(View.VISIBLE);
            mTvExitDanceTeam.setVisibility(View.GONE);

        }
        if (mPopWindow == null) {
            mPopWindow = new PopupWindow(mPupContentView);
            mPopWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            mPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // A non-null background, together with setOutsideTouchable below, lets touches outside
            // the popup close it.
            mPopWindow.setBackgroundDrawable(new BitmapDrawable(null, ""));
        }
        mPopWindow.setOutsideTouchable(true);
        // Drops down below the edit icon, shifted up by 10dp so it overlaps the icon slightly.
        mPopWindow.showAsDropDown(mIvEditTeam, 0, -UIUtil.dip2px(_mActivity, 10));

        mTvTeamHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(_mActivity, TeamHomeActivity.class);
                intent.putExtra(TEAM_ID, mTeamId);
                startActivity(intent);
                mPopWindow.dismiss();
            }
        });

        mTvChangeOwner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mStatus == null) {
                    return;
                }
                Intent intent = new Intent(_mActivity, ChangeLeaderActivity.class);
                intent.putExtra(TEAM_ID, mTeamId);
                if (mStatus.equals("4")) {
                    intent.putExtra("MEMBERS_CLICK", "MEMBERS_CLICK");
                }
                startActivity(intent);
                mPopWindow.dismiss();
            }
        });

        mTvSetAdmin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mStatus == null) {
                    return;
                }
                Intent intent = new Intent(_mActivity, SetAdminActivity.class);
                intent.putExtra(TEAM_ID, mTeamId);
                if (mStatus.equals("4")) {
                    intent.putExtra("MEMBERS_CLICK", "MEMBERS_CLICK");
                }
                startActivity(intent);
                mPopWindow.dismiss();
            }
        });

        mTvTeamRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handlePermission();
                mPopWindow.dismiss();
            }
        });

        mTvTeamMembers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mStatus == null || teamType == null) {
                    return;
                }
                Intent intent = new Intent(_mActivity, MemberListNewActivity.class);
                intent.putExtra(TEAM_ID, mTeamId);
                if (mStatus.equals("4")) {
                    intent.putExtra("MEMBERS_CLICK", "MEMBERS_CLICK");
                }
                if (teamType.equals("2")) {
                    intent.putExtra("type", "2");
                } else if (teamType.equals("3")) {
                    intent.putExtra("type", "3");
                } else if (teamType.equals("4")) {
                    intent.putExtra("type", "4");
                }
                startActivity(intent);
                mPopWindow.dismiss();
            }
        });

        mTvEidtInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(_mActivity, EditDanceTeamActivity.class);
                intent.putExtra(TEAM_ID, mTeamId);
                startActivity(intent);
                mPopWindow.dismiss();
            }
        });

        mTvWriteSoglen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the current uid as the "cid" extra.
                Intent intent = new Intent(_mActivity, ChangeNameActivity.class);
                String uid = MyApplication.getInstance().getUid();
                intent.putExtra("cid", uid);
                startActivity(intent);
                mPopWindow.dismiss();
            }
        });

        // Disband goes through doExitEvent, which asks for confirmation before breakDanceTeam
        // runs; exit, below, calls exitDanceTeam at once.
        mTvJieSanDanceTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doExitEvent();
                mPopWindow.dismiss();
            }
        });
        mTvExitDanceTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDanceTeam();
                mPopWindow.dismiss();
            }
        });

    }

    /**
     * Cancels the pending team creation for the current uid. getStateData runs once immediately
     * and again after a successful reply, so the layout follows the server state.
     */
    private void cancelTeamApply() {
        getStateData();
        MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(MyApplication.getInstance().getUid());
        DanceServer.getInstance().cancelTeam(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                String returnMessage = requst.getReturnMessage(s);
                int returnCode = requst.getReturnCode(s);
                if (returnCode == 0) {
                    ToastUtils.showShort(returnMessage);
                    getStateData();
                } else {
                    ToastUtils.showShort(returnMessage);

                }
            }
        });
    }

    /**
     * Connects to the chat with the token, then opens the team's group conversation.
     */
    private void connectGoupChat(String token) {
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                hideProgressDialog();
                ToastUtils.showShort("群聊系统维护中~");
            }

            @Override
            public void onSuccess(String userId) {
                hideProgressDialog();
                // The group conversation uses mTeamId as its id and mTeamName as its title.
                RongIM.getInstance().startGroupChat(DanceActivity.this, mTeamId, mTeamName);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                hideProgressDialog();
                ToastUtils.showShort("获取失败,请重试");
            }
        });
    }

    private void getSingleUserInfos(final String friendsUid) {
        MyBaseRequst requst = new MyBaseRequst();
        String uid = MyApplication.getInstance().getUid();
        requst.setUid(uid);
        DanceServer.getInstance().getUserInfo(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                int returnCode = requst.getReturnCode(s);
                if (returnCode == 0) {
                    SingleUserInfo singleUserInfo = mGson.fromJson(s, SingleUserInfo.class);
                    String uid1 = null;
                    if (singleUserInfo != null) {
                        uid1 = singleUserInfo.getData().getUid();
                        String avatar = singleUserInfo.getData().getAvatar();
                        String nickname = singleUserInfo.getData().getNickname();
                        uid1.equals(friendsUid);
                    }


                }

            }
        });
    }

    /**
     * Builds a three-item publish menu in three columns. Positions 0, 1 and 2 open
     * ChoseVideoActivity, SendImgMoodActivity and ChoseMusicHroztonActivity, in the same order as
     * the addMenuItem calls.
     */
    private void initialize() {
        mPopMenu = new PopMenu.Builder().attachToActivity(_mActivity)
                .addMenuItem(new PopMenuItem("视频", getResources().getDrawable(R.drawable.shi_ping)))
                .addMenuItem(new PopMenuItem("图片", getResources().getDrawable(R.drawable.tu_pian)))
                .addMenuItem(new PopMenuItem("舞拍", getResources().getDrawable(R.drawable.wu_pai)))
                .setOnItemClickListener(new PopMenuItemListener() {
                    @Override
                    public void onItemClick(PopMenu popMenu, int position) {
                        switch (position) {
                            case 0:
                                startActivity(new Intent(_mActivity, ChoseVideoActivity.class));
                                break;
                            case 1:
                                startActivity(new Intent(_mActivity, SendImgMoodActivity.class));
                                break;
                            case 2:
                                startActivity(new Intent(_mActivity, ChoseMusicHroztonActivity.class));
                                break;
                        }
                    }
                }).columnCount(3).build();

        mPopMenu.setmMarginTopRemainSpace(1.2f);

    }


    /**
     * Sticky delivery on the main thread means the last posted count is applied as soon as
     * onCreate registers, and the badge can be changed directly. Counts above 99 show "99+", 1 to
     * 99 show the number, and 0 or less hide the badge; for example, 150 shows "99+" and 7 shows
     * "7".
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageCountEvent(OnMessageCountEvent event) {

        int messageCount = event.getMessageCount();
        if (messageCount > 0) {
            mGroupChatCount.setVisibility(View.VISIBLE);
            if (messageCount > 99) {
                mGroupChatCount.setText("99+");
            } else {
                mGroupChatCount.setText(messageCount + "");
            }
        } else {
            mGroupChatCount.setVisibility(View.GONE);
        }
    }


    /**
     * Reached through the listeners that DanceActivity$$ViewInjector installs for the seven ids in
     * the annotation. The header cases further down match the listeners set in initHeadView.
     */
    @OnClick({R.id.mJoinDanceTeam, R.id.mCreatDanceTeam, R.id.mCancelCreatDanceTeam, R.id.mBtnNearTeam, R.id.rb_home_pager, R.id.rb_dance, R.id.mIvCammer})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.mJoinDanceTeam:
            // The join text and the nearby-team button both open the team search screen.
            case R.id.mBtnNearTeam:
                startActivity(new Intent(_mActivity, SearchTeamActivity.class));
                break;
            case R.id.mCreatDanceTeam:
                startActivity(new Intent(_mActivity, CreatNewTeamActivity.class));
                break;
            case R.id.mCancelCreatDanceTeam:
                cancelTeamApply();
                break;
            case R.id.mIvCammer:
                if (mPopMenu != null) {
                    mPopMenu.show();
                }
                break;

            case R.id.mIvEditTeam:
                if (mStatus.equals("5")) {
                    showPupWindoW(mStatus);
                } else {
                    showPupWindoW("4");
                }
                break;

            case R.id.mJoinTeamMessage:
                if (mTeamId == null) {
                    return;
                }
                Intent intent = new Intent(_mActivity, HandleJoinActivity.class);
                intent.putExtra(TEAM_ID,mTeamId);
                startActivity(intent);
                break;
            case R.id.mRootQrCode:
                createQRCode();
                break;
            // The home tab just finishes this screen and returns to the activity below it.
            case R.id.rb_home_pager:
                finish();
                break;
            // Opens NewUserInfoActivity with the current uid and then finishes this screen, so it
            // is not left on the back stack.
            case R.id.rb_dance:
                Intent intent1 = new Intent(_mActivity, NewUserInfoActivity.class);
                intent1.putExtra("", MyApplication.getInstance().getUid());
                startActivity(intent1);
                finish();
                break;
            case R.id.tv_home:
                Intent intent2 = new Intent(_mActivity, TeamHomeActivity.class);
                intent2.putExtra(TEAM_ID, mTeamId);
                startActivity(intent2);
                break;
            case R.id.tv_member:
                if (mStatus == null) {
                    return;
                }
                Intent intent3 = new Intent(_mActivity, MemberListNewActivity.class);
                intent3.putExtra(TEAM_ID, mTeamId);
                if (mStatus.equals("4")) {
                    intent3.putExtra("MEMBERS_CLICK", "MEMBERS_CLICK");
                }
                if (teamType.equals("2")) {
                    intent3.putExtra("type", "2");
                } else if (teamType.equals("3")) {
                    intent3.putExtra("type", "3");
                } else if (teamType.equals("4")) {
                    intent3.putExtra("type", "4");
                }
                startActivity(intent3);
                break;
            case R.id.tv_other:
                handlePermission();
                break;
            default:
                break;
        }
    }

}
