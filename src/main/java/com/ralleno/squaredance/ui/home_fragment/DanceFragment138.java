/*
 * Drives the user's dance-team screen from a status code the server reports. Each time the
 * fragment becomes visible, getStateData fetches the status and team id, stores them, and
 * checkState shows one panel: mRlStateNoTeam for "1", mRlStateOnCreat for "2", the application
 * list in mAlipyScrollview for "3", or, for "4" and "5", a refreshable list under a header of team
 * details filled by getTeamInfo. Header buttons and a lazily built popup menu open other screens,
 * start group chat after fetching a chat token, show a QR code, and send disband, exit, delete and
 * cancel requests whose success usually triggers another status fetch. mStatus, mTeamId, teamType,
 * mTeamNoStr and mTeamCover are shared by these callbacks and stay null until the matching
 * response arrives, which is why many click handlers return early on null.
 */
package com.ralleno.squaredance.ui.home_fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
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
import com.ralleno.squaredance.ui.activity.McBindActivity;
import com.ralleno.squaredance.ui.activity.base.BaseFragment;
import com.ralleno.squaredance.ui.activity.dance.ChangeLeaderActivity;
import com.ralleno.squaredance.ui.activity.dance.MemberListNewActivity;
import com.ralleno.squaredance.ui.activity.dance.SetAdminActivity;
import com.ralleno.squaredance.ui.activity.dance.SquareImgInfoActivity;
import com.ralleno.squaredance.ui.activity.dance.TeamAlbumActivity;
import com.ralleno.squaredance.ui.activity.home.VideoPlayNewActivity;
import com.ralleno.squaredance.ui.activity.mine.danceteam.ChangeNameActivity;
import com.ralleno.squaredance.ui.activity.mine.danceteam.CreatNewTeamActivity;
import com.ralleno.squaredance.ui.activity.mine.danceteam.DanceRankActivity;
import com.ralleno.squaredance.ui.activity.mine.danceteam.EditDanceTeamActivity;
import com.ralleno.squaredance.ui.activity.mine.danceteam.HandleJoinActivity;
import com.ralleno.squaredance.ui.activity.mine.danceteam.SearchTeamActivity;
import com.ralleno.squaredance.ui.activity.mine.danceteam.TeamHomeActivity;
import com.ralleno.squaredance.ui.adapter.CommonAdapter;
import com.ralleno.squaredance.ui.adapter.TeamDelAdapter;
import com.ralleno.squaredance.ui.adapter.ViewHolder;
import com.ralleno.squaredance.ui.custom.CircleImageView;
import com.ralleno.squaredance.ui.custom.ListViewForScrollView;
import com.ralleno.squaredance.ui.custom.MarqueTextView;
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

public class DanceFragment138 extends BaseFragment {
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
    @InjectView(R.id.mLLLoaddingSate)
    LinearLayout mLLLoaddingSate;
    @InjectView(R.id.mTwinkRefresh)
    TwinklingRefreshLayout mTwinkRefresh;
    private Gson mGson;
    /**
     * Status string from the last status response; compared with "4" and "5" to choose menus and
     * intent extras.
     */
    private String mStatus;
    /**
     * Team id from the last status response, also saved to preferences under TEAM_ID and sent with
     * team, member, exit and disband requests.
     */
    private String mTeamId;
    private String[] strTile = {"舞队视频", "舞队图片"};
    private ArrayList<Fragment> mFragmentList;
    private VedioFragment mVedioFragment;
    private ImgFragment mImgFragment;
    /**
     * Used both as the intent extra key for the team id and as the preference key it is stored
     * under.
     */
    public static final String TEAM_ID = "TEAM_ID";
    /**
     * Holds the uid of each member from the last member-list response; cleared before every
     * refill.
     */
    private ArrayList<String> mMemberUidList;
    private TeamDelAdapter mAdapter;
    /**
     * Backing list for mAdapter; the same list object is cleared on pull-down refresh and appended
     * to on load-more, so notifyDataSetChanged is enough after an append.
     */
    private List<DanceTeamInfoBean.DataBean.SourceListBean> listBeanList;
    TextView tvChat;
    TextView tvHome;
    TextView tvMember;
    TextView tvOther;
    /**
     * Header inflated once in initHeadView and added to mListView1, so it occupies the first row
     * of that list.
     */
    private View headView;
    ImageView mIvAlbum;
    TextView mTeamNickName;
    TextView mJoinTeamMessage;
    TextView mTeamDsc;
    CircleImageView mHeadIcon;
    MarqueTextView mTeamPromit;
    TextView mTeamLeaderMembers;
    RelativeLayout mRootQrCode;
    ImageView mIvEditTeam;
    ImageView mIvShare;
    TextView tvRank;
    private static final int REQUEST_PERMISSION_CODE = 5;
    private double currentLatitude;
    private double currentLongtude;
    private String mCity;
    TextView tvActive;
    private String mDistrict;
    TextView tvGold;
    TextView tvSliver;
    private CommonAdapter<TeamResultBean.DataBean> mTeaminfoAdpter;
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
    private CommonTextView mTvBindDevice;
    private String mTeamCover;
    private String mTeamNoStr;
    private List<MenbersListBean.DataBean> mMemberListData;
    /**
     * Value of getGxStatus from the last team-info response; decides the "type" extra for the
     * member list and whether the join-message label is shown.
     */
    private String teamType;
    TextView mGroupChatCount;
    private String mTeamName;
    /**
     * Suffix appended to mTeamId to form the QR code payload.
     */
    private static final String TEAM_QR_CONTENT = "-TBteamID";
    /**
     * Popup menu content, inflated on first use in showPupWindoW and reused afterwards.
     */
    private View mPupContentView;
    /**
     * Root view of this fragment; used as the parent for share dialogs and the gift popup.
     */
    private View parentView;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the returned view is attached to the container by the
        // fragment machinery.
        parentView = inflater.inflate(R.layout.fragment_dance_new, container, false);
        // Fills the @InjectView fields; onActivityCreated relies on them, for example initHeadView
        // adds the header to mListView1.
        ButterKnife.inject(this, parentView);
        // Registration here is paired with unregister in onDestroyView so events stop once the
        // view is gone.
        EventBus.getDefault().register(this);
        return parentView;
    }


    /**
     * Collections are created before initHeadView, and initHeadView must run before
     * initMessagePromit because the badge view mGroupChatCount is found inside the header.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mGson = new Gson();
        mFragmentList = new ArrayList<>();
        mMemberUidList = new ArrayList<>();
        mMemberListData = new ArrayList<>();
        initHeadView();
        setBarHeight();
        initMessagePromit();
        initLocation();
    }

    /**
     * Sizes the placeholder view to the status bar height so content placed below it starts under
     * the status bar, and keeps it transparent.
     */
    private void setBarHeight() {
        RelativeLayout.LayoutParams layoutParams;
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, APPCommonUtils.getStatusBarHeight(_mActivity));
        bar.setLayoutParams(layoutParams);
        bar.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Called from checkState on every status response of "4" or "5", so each call replaces
     * listBeanList and the refresh listener; pull-down calls getTeamInfo with flag 1 (replace) and
     * load-more with flag 2 (append).
     */
    private void initEvent(TwinklingRefreshLayout twinkRefresh) {
        listBeanList = new ArrayList<>();
        mGson = new Gson();
        setTwinklingRefresh(twinkRefresh);
        twinkRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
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
     * All header widgets are looked up inside headView, not the fragment layout, because the
     * header is a separate inflation added to mListView1.
     */
    private void initHeadView() {
        headView = LayoutInflater.from(_mActivity).inflate(R.layout.header_dance_fragment, null, false);
        mRootQrCode = (RelativeLayout) headView.findViewById(R.id.mRootQrCode);
        //各种头部控件的初始化
        tvChat = (TextView) headView.findViewById(R.id.tv_chat);
        tvHome = (TextView) headView.findViewById(R.id.tv_home);
        tvMember = (TextView) headView.findViewById(R.id.tv_member);
        tvOther = (TextView) headView.findViewById(R.id.tv_other);
        mGroupChatCount = (TextView) headView.findViewById(R.id.mGroupChatCount);
        mIvShare = (ImageView) headView.findViewById(R.id.mIvShare);
        mIvAlbum = (ImageView) headView.findViewById(R.id.mIvAlbum);
        mTeamNickName = (TextView) headView.findViewById(R.id.mTeamNickName);
        mJoinTeamMessage = (TextView) headView.findViewById(R.id.mJoinTeamMessage);
        mHeadIcon = (CircleImageView) headView.findViewById(R.id.mHeadIcon);
        mTeamDsc = (TextView) headView.findViewById(R.id.mTeamDsc);
        mTeamPromit = (MarqueTextView) headView.findViewById(R.id.mTeamPromit);
        mTeamLeaderMembers = (TextView) headView.findViewById(R.id.mTeamLeaderMembers);
        mIvEditTeam = (ImageView) headView.findViewById(R.id.mIvEditTeam);
        tvRank = (TextView) headView.findViewById(R.id.tv_rank_num);
        tvSliver = (TextView) headView.findViewById(R.id.tv_sliver_num);
        tvGold = (TextView) headView.findViewById(R.id.tv_gold_num);
        tvActive = (TextView) headView.findViewById(R.id.tv_team_active);
        // After this, row 0 of mListView1 is the header; item clicks read the item through the
        // list's adapter, which yields null for the header row.
        mListView1.addHeaderView(headView);
        mJoinTeamMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mTeamId is null until the first status response, so early taps do nothing.
                if (mTeamId == null) {
                    return;
                }
                Intent newsMessage = new Intent(_mActivity, HandleJoinActivity.class);
                newsMessage.putExtra(TEAM_ID, mTeamId);
                startActivity(newsMessage);
            }
        });


        tvChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EnterGroupChat();
            }
        });
        tvHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(_mActivity, TeamHomeActivity.class);
                intent.putExtra(TEAM_ID, mTeamId);
                startActivity(intent);
            }
        });
        tvMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mStatus and teamType are null until the first status and team info responses,
                // so clicks before then do nothing.
                if (mStatus == null || teamType == null) {
                    return;
                }
                Intent intent1 = new Intent(_mActivity, MemberListNewActivity.class);
                intent1.putExtra(TEAM_ID, mTeamId);
                // Status "4" adds the MEMBERS_CLICK extra; teamType "2", "3" or "4" is forwarded
                // as the "type" extra, and any other value sends no "type".
                if (mStatus.equals("4")) {
                    intent1.putExtra("MEMBERS_CLICK", "MEMBERS_CLICK");
                }
                if (teamType.equals("2")) {
                    intent1.putExtra("type", "2");
                } else if (teamType.equals("3")) {
                    intent1.putExtra("type", "3");
                } else if (teamType.equals("4")) {
                    intent1.putExtra("type", "4");
                }
                startActivity(intent1);
            }
        });
        tvOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handlePermission();
            }
        });

        mRootQrCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createQRCode();
            }
        });

        mHeadIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previewImg();
            }
        });
        mIvEditTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status "5" opens the full popup menu; every other status opens the "4" variant.
                if (mStatus.equals("5")) {
                    showPupWindoW("5");
                } else {
                    showPupWindoW("4");
                }
            }
        });

        mIvAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(_mActivity, TeamAlbumActivity.class);
                intent.putExtra(TEAM_ID, mTeamId);
                intent.putExtra("mStatus", mStatus);
                startActivity(intent);
            }
        });
        mIvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mTeamNoStr comes from setTeamInfo, and the share titles are read from the team
                // name already shown in the header.
                String url = "http://app.dance-share.example/Home/jointeam/sharepage?number=" + mTeamNoStr;
                new ShareDialogUtil(getActivity(), url)
                        .setParentView(parentView)
                        .setActiveSubTitle(mTeamNickName.getText().toString() + "期待您的加入")
                        .setActiveTitle(mTeamNickName.getText().toString());
            }
        });
    }

    /**
     * Styles the unread badge: at least 20dp wide and tall, 5dp horizontal padding and centered
     * text, so one digit makes a round bubble and more digits stretch it.
     */
    private void initMessagePromit() {
        int size = CommonUtil.dip2px(_mActivity, 20.0F);
        int padding = CommonUtil.dip2px(_mActivity, 5.0F);

        mGroupChatCount.setBackgroundResource(R.drawable.bg_msg_bubble);
        mGroupChatCount.setMinWidth(size);
        mGroupChatCount.setMinHeight(size);
        mGroupChatCount.setTextColor(Color.WHITE);
        mGroupChatCount.setPadding(padding, 0, padding, 0);
        mGroupChatCount.setGravity(Gravity.CENTER);
    }

    /**
     * Runs each time this fragment becomes visible, so the screen always reflects the latest
     * server status; the loading overlay stays until the status response or error.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        //每次切换到这里时就更新当前的状态
        mLLLoaddingSate.setVisibility(View.VISIBLE);
        getStateData();
    }

    /**
     * Requests the user's team status; on success the status and team id are stored in fields and
     * preferences before checkState lays out the screen.
     */
    private void getStateData() {
        MyBaseRequst myBaseRequst = new MyBaseRequst();
        myBaseRequst.setUid(MyApplication.getInstance().getUid());
        DanceServer.getInstance().getMyTeamStatus(myBaseRequst, new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                mLLLoaddingSate.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The overlay is hidden here on success and in onError on failure.
                mLLLoaddingSate.setVisibility(View.GONE);
                // A return code of 0 is the only case treated as success; any other code shows the
                // server's message and leaves the current layout.
                int returnCode = MyBaseRequst.getReturnCode(s);
                if (returnCode == 0) {
                    DanceTeamStateBean danceTeamStateBean = mGson.fromJson(s, DanceTeamStateBean.class);
                    DanceTeamStateBean.DataBean data = danceTeamStateBean.getData();
                    mStatus = data.getStatus();
                    String teamID = data.getTeamID();
                    mTeamId = teamID;
                    PreferencesUtils.putString(_mActivity, DanceFragment138.TEAM_ID, mTeamId);
                    checkState(mStatus, teamID);
                } else {
                    ToastUtils.showShort(MyBaseRequst.getReturnMessage(s));
                }
            }
        });
    }

    /**
     * hideAllState first resets panels if the status changed, then the switch shows the panel for
     * this status; an unknown status leaves only what hideAllState set. Example: "3" shows
     * mAlipyScrollview, hides the team list and loads the user's applications.
     */
    private void checkState(String status, String id) {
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
            // The join-message label is hidden here and shown again by the team-info response only
            // when teamType is "2" or "4" and applyNum is above 0.
            case "4":
                mJoinTeamMessage.setVisibility(View.GONE);
                bar.setVisibility(View.VISIBLE);
                getMemberListInfo(id);
                getTeamInfo(1, mListView1);
                initEvent(mTwinkRefresh);
                mListView1.setVisibility(View.VISIBLE);
                mTwinkRefresh.setVisibility(View.VISIBLE);
                break;
            // Same as "4" except the join-message label is not hidden first.
            case "5":
                bar.setVisibility(View.VISIBLE);
                getMemberListInfo(id);
                getTeamInfo(1, mListView1);
                initEvent(mTwinkRefresh);
                mListView1.setVisibility(View.VISIBLE);
                mTwinkRefresh.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the disband request from mTeamId and the stored UID property, but nothing is sent
     * until the user confirms in showCBDialog.
     */
    private void doExitEvent() {
        if (mTeamId == null) {
            return;
        }
        MyBaseRequst baseRequst = new MyBaseRequst();
        String property = MyApplication.getInstance().getProperty("UID");
        baseRequst.setId(mTeamId);
        baseRequst.setUid(property);
        showCBDialog(baseRequst);
    }

    /**
     * Button index 0 sends the disband request built by doExitEvent; index 1 only dismisses.
     */
    private void showCBDialog(final MyBaseRequst baseRequst) {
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
                    public void onDialogbtnClick(Context context, Dialog dialog, int which) {
                        switch (which) {
                            case 0: // 确认按钮
                                breakDanceTeam(baseRequst);
                                break;
                            case 1:// 取消按钮
                                dialog.dismiss();
                                break;
                        }
                    }
                }).create().show();
    }

    /**
     * Index 0 opens the app's system settings page through APPCommonUtils; index 1 dismisses.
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
                    public void onDialogbtnClick(Context context, Dialog dialog, int which) {
                        switch (which) {
                            case 0: // 确认按钮
                                APPCommonUtils.getAppDetailSettingIntent(_mActivity);
                                break;
                            case 1:// 取消按钮
                                dialog.dismiss();
                                break;
                        }
                    }
                }).create().show();
    }

    /**
     * Both outcomes only show the server's message; the screen state is not refreshed here.
     */
    private void breakDanceTeam(MyBaseRequst baseRequst) {
        DanceServer.getInstance().breakDanceTeam(baseRequst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.v(">>", s);
                int returnCode = MyBaseRequst.getReturnCode(s);
                String returnMessage = MyBaseRequst.getReturnMessage(s);
                if (returnCode == 0) {
                    ToastUtils.showShort(returnMessage);
                } else {
                    ToastUtils.showShort(returnMessage);
                }
            }
        });
    }

    /**
     * Replaces mMemberListData with the server's list and rebuilds mMemberUidList from it in the
     * same order; a null parse result leaves both untouched.
     */
    private void getMemberListInfo(String teamId) {
        MyBaseRequst myBaseRequst = new MyBaseRequst();
        myBaseRequst.setUid(MyApplication.getInstance().getUid());
        myBaseRequst.setId(teamId);
        DanceServer.getInstance().getMemberList(myBaseRequst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                int returnCode = MyBaseRequst.getReturnCode(s);
                String returnMessage = MyBaseRequst.getReturnMessage(s);
                if (returnCode == 0) {
                    MenbersListBean menbersListBean = mGson.fromJson(s, MenbersListBean.class);
                    if (menbersListBean == null) {
                        return;
                    }
                    mMemberUidList.clear();
                    mMemberListData = menbersListBean.getData();
                    for (int i = 0; i < mMemberListData.size(); i++) {
                        String teamUid = mMemberListData.get(i).getUid();
                        String descCard = mMemberListData.get(i).getDescCard();
                        String nickName = mMemberListData.get(i).getNickname();
                        String avatar = mMemberListData.get(i).getAvatar();
                        mMemberUidList.add(teamUid);
                        if (StringUtils.isEmpty(descCard)) {
                        }
                    }
                } else {
                    ToastUtils.showShort(returnMessage);
                }
            }
        });
    }

    /**
     * up_down_flag is 1 for pull-down refresh and 2 for load-more; the request fields are copied
     * into a parameter map and both go to getDanceNeedRefreshData, which answers through
     * onFetchDoneData or onFetchEmptyData.
     */
    private void getTeamInfo(final int up_down_flag, final ListView mListView1) {
        showProgressDialog();
        //获取相应舞队的信息
        MyBaseRequst baseRequst = new MyBaseRequst();
        baseRequst.setAction("getTeamInfo");
        baseRequst.setUid(MyApplication.getInstance().getProperty("UID"));
        baseRequst.setId(mTeamId);
        final HashMap<String, String> map = new HashMap<>();
        map.put("action", baseRequst.getAction());
        map.put("uid", baseRequst.getUid());
        map.put("id", baseRequst.getId());
        getDanceNeedRefreshData(up_down_flag, baseRequst, map, new OnFetchDoneDataCallback() {
            @Override
            public void onFetchDoneData(String s) {
                hideProgressDialog();
                int returnCode = MyBaseRequst.getReturnCode(s);
                if (returnCode == 0) {
                    DanceTeamInfoBean danceTeamInfoBean = mGson.fromJson(s, DanceTeamInfoBean.class);
                    final DanceTeamInfoBean.DataBean data = danceTeamInfoBean.getData();
                    // teamType and the header are updated on every successful response, whichever
                    // flag was used.
                    teamType = data.getGxStatus();
                    setTeamInfo(data);
                    final List<DanceTeamInfoBean.DataBean.SourceListBean> sourceList = data.getSourceList();
                    // Flag 1 refills listBeanList and builds a fresh adapter; flag 2 appends to
                    // the same list and notifies the existing mAdapter.
                    if (up_down_flag == 1) { //下拉刷新
                        setTeamInfo(data);
                        listBeanList.clear();
                        listBeanList.addAll(sourceList);
                        setAdpter(listBeanList, mListView1);
                    } else {
                        listBeanList.addAll(sourceList);
                        mAdapter.notifyDataSetChanged();
                    }
                    // applyNum arrives as text and is parsed to a number to choose the label's
                    // visibility. Example: teamType "2" and applyNum "3" show the label with 3
                    // followed by the message suffix; teamType "3" leaves the label as it was.
                    Integer applyNum = Integer.valueOf(data.getApplyNum());
                    // Posted sticky so subscribers that register after this moment still receive
                    // the latest team type.
                    EventBus.getDefault().postSticky(new SendTypeEvent(teamType));
                    if (teamType.equals("2") || teamType.equals("4")) {
                        mJoinTeamMessage.setVisibility(applyNum > 0 ? View.VISIBLE : View.GONE);
                        mJoinTeamMessage.setText(applyNum + "条消息");
                    }
                } else {
                    ToastUtils.showShort(MyBaseRequst.getReturnMessage(s));
                }
            }

            // On an empty refresh the list is emptied, reusing mAdapter if one exists or creating
            // it otherwise; on an empty load-more only a toast is shown.
            @Override
            public void onFetchEmptyData(Context context) {
                hideProgressDialog();
                if (up_down_flag == 1) {
                    listBeanList.clear();
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    } else {
                        setAdpter(listBeanList, mListView1);
                    }
                }
                if (up_down_flag == 2) {
                    ToastUtils.showShort("没数据了亲(￣.￣) (￣< ￣)");
                }
            }
        });
    }

    /**
     * A new TeamDelAdapter is made on each pull-down refresh but always over listBeanList, so
     * later appends and removals only need notifyDataSetChanged.
     */
    private void setAdpter(List<DanceTeamInfoBean.DataBean.SourceListBean> sourceList, ListView mListView1) {
        mAdapter = new TeamDelAdapter(_mActivity, sourceList, "3", teamType);
        mListView1.setAdapter(mAdapter);
        mListView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("SquareFragmentHomeInner", "onItemClick>>>> ");
                // Because the list has a header, position counts the header; reading through
                // parent.getAdapter() accounts for that and returns null for the header row.
                DanceTeamInfoBean.DataBean.SourceListBean item = (DanceTeamInfoBean.DataBean.SourceListBean) parent.getAdapter().getItem(position);
                if (item == null) {
                    return;
                }
                // Stype "1" opens the video screen with the VID extra; any other value opens the
                // image detail screen with VIDEO_ID.
                if (item.getStype().equals("1")) { //点击的视频
                    Intent videoInfoIntent = new Intent(_mActivity, VideoPlayNewActivity.class);
                    videoInfoIntent.putExtra("VID", item.getId());
                    startActivity(videoInfoIntent);
                } else {
                    Intent imgInfoIntent = new Intent(_mActivity, SquareImgInfoActivity.class);
                    imgInfoIntent.putExtra("VIDEO_ID", item.getId());
                    startActivity(imgInfoIntent);

                }
            }
        });
        mAdapter.setOnItemSquareClickListenner(new TeamDelAdapter.onItemSquareClickListenner() {
            @Override
            public void clickShare(String title, String url, String id, int isImg) {
                // isImg 1 selects the four-argument ShareDialogUtil with true; other values use
                // the three-argument form.
                if (isImg == 1) {
                    new ShareDialogUtil(_mActivity, url, title, true)
                            .setParentView(parentView)
                            .setShareContent(id);

                } else {
                    new ShareDialogUtil(_mActivity, url, title)
                            .setParentView(parentView)
                            .setShareContent(id);
                }
            }

            // Passes the uid and id on to getGiftData in that order, only while the fragment's
            // root view exists.
            @Override
            public void clickLike(String uid, String id, TextView tvLike, DanceTeamInfoBean.DataBean.SourceListBean sourceListBean) {
                if (parentView != null) {
                    getGiftData(uid, id);
                }
            }

            // Resolves to the int overload of showCBDialog, which asks before deleting the item at
            // this position.
            @Override
            public void clickAttion(int position) {
                showCBDialog(position);
            }

            @Override
            public void onThumImgClick(String senderUid) {
                if (senderUid == null) {
                    return;
                }
                Intent intent = new Intent(_mActivity, VideoPlayNewActivity.class);
                intent.putExtra("VID", senderUid);
                startActivity(intent);
            }
        });
    }

    /**
     * Fetches the gift list and, if it parses, shows GiftPopWindow anchored on parentView with the
     * two ids and the "sendGiftMethod" name.
     */
    private void getGiftData(final String id, final String senduid) {
        MyBaseRequst myBaseRequst = new MyBaseRequst();
        myBaseRequst.setUid(MyApplication.getInstance().getUid());
        DanceServer.getInstance().getGiftList(myBaseRequst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Logger.v(s);
                GiftListBean giftListBean = mGson.fromJson(s, GiftListBean.class);
                if (giftListBean != null) {
                    new GiftPopWindow().showGiftList(_mActivity, _mActivity, parentView, giftListBean, id, senduid, "sendGiftMethod");
                }


            }
        });
    }

    /**
     * position indexes listBeanList and is read only when the user confirms, so it must still be
     * valid at that time.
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
                    public void onDialogbtnClick(Context context, Dialog dialog, int which) {
                        switch (which) {
                            case 0: // 确认按钮
                                DanceTeamInfoBean.DataBean.SourceListBean dataBean = listBeanList.get(position);
                                deleteMyItem(dataBean);
                                break;
                            case 1:// 取消按钮
                                dialog.dismiss();
                                break;
                        }
                    }
                }).create().show();
    }

    /**
     * The item is removed by object rather than by index once the server confirms, then the
     * adapter is refreshed; a failure leaves the list unchanged.
     */
    private void deleteMyItem(final DanceTeamInfoBean.DataBean.SourceListBean dataBean) {
        showProgressDialog("删除中...");
        MyBaseRequst myBaseRequst = new MyBaseRequst();
        myBaseRequst.setUid(MyApplication.getInstance().getUid());
        myBaseRequst.setId(dataBean.getId());
        myBaseRequst.setTeamID(dataBean.getTeamID());
        DanceServer.getInstance().delMemberSource(myBaseRequst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                hideProgressDialog();
                String returnMessage = MyBaseRequst.getReturnMessage(s);
                if (MyBaseRequst.getReturnCode(s) == 0) {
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
     * Caches the cover URL, team number and name, which the QR dialog, share button, cover preview
     * and group chat read later, and saves the name to preferences under TEAM_NAME.
     */
    private void setTeamInfo(DanceTeamInfoBean.DataBean data) {
        mTeamCover = data.getTeamCover();
        mTeamNoStr = data.getTeamNo();
        mTeamName = data.getTeamName();
        PreferencesUtils.putString(_mActivity, "TEAM_NAME", mTeamName);
        GlideUtils.getUrlintoImagView(mTeamCover, mHeadIcon);
        // The "" prefix turns each ranking value into a String before setText.
        tvRank.setText("" + data.getRanking().getRownum());
        tvSliver.setText("" + data.getRanking().getSilver_number());
        tvGold.setText("" + data.getRanking().getGold_number());
        tvActive.setText("" + data.getRanking().getActivity_number());
        mTeamNickName.setText("" + mTeamName);
        mTeamDsc.setText("舞队ID:" + data.getTeamNo());
        mTeamPromit.setText("" + data.getTeamNotice());
        mTeamLeaderMembers.setText("领队: " + data.getNickname() + " | 队员:" + data.getMemberNum() + "人");
        String team_id = PreferencesUtils.getString(_mActivity, TEAM_ID);
    }

    /**
     * Fetches the user's pending join applications; an empty or missing list returns without
     * building an adapter.
     */
    private void getMyApplyList() {
        MyBaseRequst myBaseRequst = new MyBaseRequst();
        myBaseRequst.setUid(MyApplication.getInstance().getUid());
        DanceServer.getInstance().getMyApplyList(myBaseRequst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                int returnCode = MyBaseRequst.getReturnCode(s);
                if (returnCode == 0) {
                    TeamResultBean teamResultBean = mGson.fromJson(s, TeamResultBean.class);
                    List<TeamResultBean.DataBean> data = teamResultBean.getData();
                    if (data == null || data.size() <= 0) {
                        return;
                    }
                    setAdapter(data);
                } else {
                    ToastUtils.showShort(MyBaseRequst.getReturnMessage(s));
                }

            }
        });
    }

    /**
     * Builds the application list for status "3"; each row's cancel button captures the row
     * position at bind time and passes it to cancelAliPy with the same data list.
     */
    private void setAdapter(final List<TeamResultBean.DataBean> data) {
        mTeaminfoAdpter = new CommonAdapter<TeamResultBean.DataBean>(_mActivity, data, R.layout.item_hot_dance_tem) {
            @Override
            public void convert(final ViewHolder holder, TeamResultBean.DataBean item) {
                holder.getView(R.id.mTvWaitAlipy).setVisibility(View.VISIBLE);
                final TextView mTvJoinTeam = (TextView) holder.getView(R.id.mTvJoinTeam);
                mTvJoinTeam.setText("取消申请");
                holder.setText(R.id.mTeamNickName, item.getTeamName());
                holder.setImageByUrl(R.id.mHeadIcon, item.getTeamCover(), 0);
                holder.setText(R.id.mTeamNo, "舞队编号: " + item.getTeamNo());
                final int position = holder.getPosition();
                holder.setText(R.id.mTeamLeaderMembers, "领队:" + item.getNickname() + "   成员:" + item.getTeamNum() + "人");
                mTvJoinTeam.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //申请时候传递过来的舞队的id
                        cancelAliPy(data, position);
                    }
                });
            }
        };

        mListView.setAdapter(mTeaminfoAdpter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //如果点击了listView头部或者尾部,就没反应
                if (id == -1) {
                    return;
                }
                String applyTeamId = data.get((int) id).getId();
                Intent intent = new Intent(_mActivity, TeamHomeActivity.class);
                intent.putExtra(TEAM_ID, applyTeamId);
                startActivity(intent);
            }
        });
    }

    /**
     * Returns early if the application id or the session uid is null. On success the entry at
     * position1 is removed and, once the list is empty, getStateData reloads the status so
     * checkState can move away from "3". Example: with one application left, a successful cancel
     * leaves size 0 and triggers the reload.
     */
    private void cancelAliPy(final List<TeamResultBean.DataBean> data, final int position1) {
        String uid = MyApplication.getInstance().getUid();
        final String id = data.get(position1).getId();
        if (id == null) {
            return;
        }
        if (uid == null) {
            return;
        }
        showProgressDialog();
        MyBaseRequst myBaseRequst = new MyBaseRequst();
        myBaseRequst.setUid(uid);
        myBaseRequst.setId(id);
        DanceServer.getInstance().cancelTeamApply(myBaseRequst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                hideProgressDialog();
                int returnCode1 = MyBaseRequst.getReturnCode(s);
                if (returnCode1 == 0) {
                    ToastUtils.showShort(MyBaseRequst.getReturnMessage(s));
                    data.remove(position1);
                    if (mTeaminfoAdpter != null) {
                        mTeaminfoAdpter.notifyDataSetChanged();
                    }
                    if (data.size() == 0) {
                        getStateData();
                    }
                } else {
                    ToastUtils.showShort(MyBaseRequst.getReturnMessage(s));
                }
            }
        });
    }


    /**
     * MyConstants.DANCE_TEAM_STATE is a static field holding the last status seen, so panels are
     * reset only on the first call or when the status differs. Example: last "3", new "3" means
     * nothing is hidden here and checkState just shows the "3" views again.
     */
    private void hideAllState(String status) {
        if (MyConstants.DANCE_TEAM_STATE != null) {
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
     * Creates the fragment with no arguments; all data is fetched after it becomes visible.
     */
    public static DanceFragment138 newInstance() {
        DanceFragment138 fragment = new DanceFragment138();
        return fragment;
    }

    /**
     * Requests profile data for the session uid; the uid parameter is only read inside the
     * response callback.
     */
    private void getSingleUserInfos(final String uid) {
        MyBaseRequst myBaseRequst = new MyBaseRequst();
        myBaseRequst.setUid(MyApplication.getInstance().getUid());
        DanceServer.getInstance().getUserInfo(myBaseRequst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                int returnCode = MyBaseRequst.getReturnCode(s);
                if (returnCode == 0) {
                    SingleUserInfo singleUserInfo = mGson.fromJson(s, SingleUserInfo.class);
                    if (singleUserInfo != null) {
                        String userUid = singleUserInfo.getData().getUid();
                        String avatar = singleUserInfo.getData().getAvatar();
                        String nickname = singleUserInfo.getData().getNickname();
                        userUid.equals(uid);
                    }
                }
            }
        });
    }


    private void isClearHistoryMessage(String uid) {
    }

    /**
     * Shows a progress dialog and, for a non-empty uid, requests a chat token; a missing token or
     * a network error hides the dialog and shows a message, while a token is passed on to
     * connectGoupChat, which hides it later.
     */
    private void EnterGroupChat() {
        showProgressDialog("连接中...");
        String uid = MyApplication.getInstance().getUid();
        if (!StringUtils.isEmpty(uid)) {
            MyBaseRequst myBaseRequst = new MyBaseRequst();
            myBaseRequst.setUid(uid);
            DanceServer.getInstance().getRCToken(myBaseRequst, new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    UserTokenBean userTokenBean = mGson.fromJson(s, UserTokenBean.class);
                    UserTokenBean.DataBean data = userTokenBean.getData();
                    if (data != null) {
                        String token = data.getToken();
                        connectGoupChat(token);
                    } else {
                        hideProgressDialog();
                        ToastUtils.showShort("群聊系统维护中~");
                    }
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
     * Connects to the chat with the token, then opens the team's group conversation.
     */
    private void connectGoupChat(final String token) {
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                hideProgressDialog();
                ToastUtils.showShort("群聊系统维护中~");
            }

            @Override
            public void onSuccess(String userId) {
                hideProgressDialog();
                // mTeamId is used as the group id and mTeamName as the conversation title.
                RongIM.getInstance().startGroupChat(_mActivity, mTeamId, mTeamName);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                hideProgressDialog();
                ToastUtils.showShort("获取失败,请重试");
            }
        });
    }

    //生成二维码图片
    private void createQRCode() {
        // The dialog is shown first and its window content set afterwards, so the custom layout
        // replaces the dialog's default content; views are then looked up in that window.
        final AlertDialog dialog = new AlertDialog.Builder(_mActivity).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialoa_qr_code);
        CircleImageView headIcon = (CircleImageView) window.findViewById(R.id.mHeadIcon);
        TextView tvTeamName = (TextView) window.findViewById(R.id.mTvTeamName);
        ImageView qrImage = (ImageView) window.findViewById(R.id.mIvQrCode);
        ProgressBar progressBar = (ProgressBar) window.findViewById(R.id.mProgressBar);
        // Without a team number, team info has not loaded yet, so the dialog is left without a QR
        // image.
        if (mTeamNoStr == null) {
            return;
        }
        GlideUtils.getUrlintoImagView(mTeamCover, headIcon);
        tvTeamName.setText("" + mTeamName);
        try {
            // The payload is the team id followed by TEAM_QR_CONTENT, drawn at size 400; an
            // encoding failure is reported with a toast instead of an image.
            Bitmap qrImageBitMap = EncodingHandler.createQRCode(progressBar, mTeamId + TEAM_QR_CONTENT, 400);
            qrImage.setImageBitmap(qrImageBitMap);
        } catch (WriterException e) {
            e.printStackTrace();
            ToastUtils.showShort("获取失败,请重试");
        }
    }

    /**
     * Nulls the injected views and unregisters from EventBus, matching the inject and register
     * calls in onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives the latest sticky unread count on the main thread. Example: 120 shows "99+", 5
     * shows "5", and 0 or less hides the badge.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageCountEvent(OnMessageCountEvent event) {
        int messageCount = event.getMessageCount();
        if (messageCount > 0) {
            mGroupChatCount.setVisibility(View.VISIBLE);
            if (messageCount > 99) {
                mGroupChatCount.setText("99+");
            } else {
                mGroupChatCount.setText("" + messageCount);
            }
        } else {
            mGroupChatCount.setVisibility(View.GONE);
        }

    }


    /**
     * mCity stays null until the first location result arrives.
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
     * Opens the ranking screen with mCity as the CITY extra, which is null if no location has been
     * received yet.
     */
    private void handlePermission() {
        Intent intent = new Intent(_mActivity, DanceRankActivity.class);
        intent.putExtra("CITY",mCity);
        startActivity(intent);
    }


    /**
     * The content view is inflated once and the "4" or other variant chosen by toggling
     * visibility: "4" shows the rename and exit entries and hides owner, admin, edit, disband and
     * bind; any other value shows those and hides exit.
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
            mTvBindDevice = (CommonTextView) mPupContentView.findViewById(R.id.mTvBindDevice);
        }
        if (status.equals("4")) {
            //屏蔽设置群主和管理的tv
            mTvChangeOwner.setVisibility(View.GONE);
            mTvSetAdmin.setVisibility(View.GONE);
            mTvEidtInfo.setVisibility(View.GONE);
            mTvWriteSoglen.setVisibility(View.VISIBLE);
            mTvJieSanDanceTeam.setVisibility(View.GONE);
            mTvBindDevice.setVisibility(View.GONE);
            mTvExitDanceTeam.setVisibility(View.VISIBLE);
        } else {
            mTvChangeOwner.setVisibility(View.VISIBLE);
            mTvSetAdmin.setVisibility(View.VISIBLE);
            mTvEidtInfo.setVisibility(View.VISIBLE);
            mTvWriteSoglen.setVisibility(View.VISIBLE);
            mTvJieSanDanceTeam.setVisibility(View.VISIBLE);
            mTvBindDevice.setVisibility(View.VISIBLE);
            mTvExitDanceTeam.setVisibility(View.GONE);
        }
        if (mPopWindow == null) {
            mPopWindow = new PopupWindow(mPupContentView);
            mPopWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            mPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // A non-null background is set so the popup can be dismissed by touches outside it
            // together with setOutsideTouchable.
            mPopWindow.setBackgroundDrawable(new BitmapDrawable(null, ""));
        }
        mPopWindow.setOutsideTouchable(true);
        // Drops the popup below the edit icon, shifted up 10dp so it overlaps the icon slightly.
        mPopWindow.showAsDropDown(mIvEditTeam, 0, -UIUtil.dip2px(_mActivity, 10.0));
        // Listeners are set again on every show; each action also dismisses the popup.
        mTvTeamHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(_mActivity, TeamHomeActivity.class);
                intent1.putExtra(TEAM_ID, mTeamId);
                startActivity(intent1);
                mPopWindow.dismiss();
            }
        });

        mTvBindDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(_mActivity, McBindActivity.class);
                startActivity(intent);
                mPopWindow.dismiss();
            }
        });

        mTvChangeOwner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mStatus is null until the first status response, so the option does nothing
                // before then.
                if (mStatus == null) {
                    return;
                }
                Intent intent1 = new Intent(_mActivity, ChangeLeaderActivity.class);
                intent1.putExtra(TEAM_ID, mTeamId);
                if (mStatus.equals("4")) {
                    intent1.putExtra("MEMBERS_CLICK", "MEMBERS_CLICK");
                }
                startActivity(intent1);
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
            public void onClick(View v) {
                handlePermission();
                mPopWindow.dismiss();
            }
        });
        mTvTeamMembers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same member-list launch as the header's member button, with the extra step of
                // dismissing the popup.
                if (mStatus == null || teamType == null) {
                    return;
                }
                Intent intent1 = new Intent(_mActivity, MemberListNewActivity.class);
                intent1.putExtra(TEAM_ID, mTeamId);
                if (mStatus.equals("4")) {
                    intent1.putExtra("MEMBERS_CLICK", "MEMBERS_CLICK");
                }
                if (teamType.equals("2")) {
                    intent1.putExtra("type", "2");
                } else if (teamType.equals("3")) {
                    intent1.putExtra("type", "3");
                } else if (teamType.equals("4")) {
                    intent1.putExtra("type", "4");
                }
                startActivity(intent1);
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
                Intent intent = new Intent(_mActivity, ChangeNameActivity.class);
                intent.putExtra("cid", MyApplication.getInstance().getUid());
                startActivity(intent);
                mPopWindow.dismiss();
            }
        });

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

    //退出当前的舞队
    private void exitDanceTeam() {
        // Sends the exit request for mTeamId; on success the status is fetched again so the layout
        // leaves the team view.
        if (mTeamId == null) {
            return;
        }
        MyBaseRequst baseRequst = new MyBaseRequst();
        baseRequst.setUid(MyApplication.getInstance().getUid());
        baseRequst.setId(mTeamId);
        DanceServer.getInstance().outDanceTeam(baseRequst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                int returnCode = MyBaseRequst.getReturnCode(s);
                String returnMessage = MyBaseRequst.getReturnMessage(s);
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
     * The four ids in the annotation are bound to this method by the injector; the other cases
     * repeat the header actions that initHeadView also wires with its own listeners.
     */
    @OnClick({R.id.mJoinDanceTeam, R.id.mCreatDanceTeam, R.id.mCancelCreatDanceTeam, R.id.mBtnNearTeam})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mJoinDanceTeam:
            // Both the join button and the nearby-team button open the team search screen.
            case R.id.mBtnNearTeam:
                startActivity(new Intent(_mActivity, SearchTeamActivity.class));
                break;
            case R.id.mCreatDanceTeam:
                startActivity(new Intent(_mActivity, CreatNewTeamActivity.class));
                break;
            case R.id.mCancelCreatDanceTeam:
                cancelTeamApply();
                break;
            case R.id.mHeadIcon:
                previewImg();
                break;
            case R.id.mIvEditTeam:
                if (mStatus.equals("5")) {
                    showPupWindoW("5");
                } else {
                    showPupWindoW("4");
                }
                break;
            case R.id.mJoinTeamMessage: {
                if (mTeamId == null) {
                    return;
                }
                Intent newsMessage = new Intent(_mActivity, HandleJoinActivity.class);
                newsMessage.putExtra(TEAM_ID, mTeamId);
                startActivity(newsMessage);
                break;
            }
            case R.id.mRootQrCode:
                createQRCode();
                break;
            case R.id.tv_home: {
                Intent intent = new Intent(_mActivity, TeamHomeActivity.class);
                intent.putExtra(TEAM_ID, mTeamId);
                startActivity(intent);
                break;
            }
            case R.id.tv_member: {
                if (mStatus == null) {
                    return;
                }
                Intent intent1 = new Intent(_mActivity, MemberListNewActivity.class);
                intent1.putExtra(TEAM_ID, mTeamId);
                if (mStatus.equals("4")) {
                    intent1.putExtra("MEMBERS_CLICK", "MEMBERS_CLICK");
                }
                if (teamType.equals("2")) {
                    intent1.putExtra("type", "2");
                } else if (teamType.equals("3")) {
                    intent1.putExtra("type", "3");
                } else if (teamType.equals("4")) {
                    intent1.putExtra("type", "4");
                }
                startActivity(intent1);
                break;
            }
            case R.id.tv_other:
                handlePermission();
                break;
            default:
                break;
        }
    }

    /**
     * Refreshes the status, then asks the server to cancel the pending team creation and refreshes
     * the status again when that succeeds.
     */
    private void cancelTeamApply() {
        //这时候你是等待回复的你，你就要取消创建舞队的请求
        getStateData();
        MyBaseRequst myBaseRequst = new MyBaseRequst();
        myBaseRequst.setUid(MyApplication.getInstance().getUid());
        DanceServer.getInstance().cancelTeam(myBaseRequst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                String returnMessage = MyBaseRequst.getReturnMessage(s);
                if (MyBaseRequst.getReturnCode(s) == 0) {
                    ToastUtils.showShort(returnMessage);
                    getStateData();
                } else {
                    ToastUtils.showShort(returnMessage);
                }
            }
        });
    }


    /**
     * Needs a loaded cover URL; wraps it in a one-item ImageItem list and opens the image picker's
     * preview at index 0 with the picker's extra keys.
     */
    private void previewImg() {
        if (mTeamCover == null) {
            return;
        }
        ImageItem imageInfo = new ImageItem();
        imageInfo.path = mTeamCover;
        List<ImageItem> previewList = new ArrayList<ImageItem>();
        previewList.add(imageInfo);
        Intent intentPreviewdel = new Intent(_mActivity, ImagePreviewDelActivity.class);
        intentPreviewdel.putExtra("extra_image_items", (ArrayList<ImageItem>) previewList);
        intentPreviewdel.putExtra("selected_image_position", 0);
        intentPreviewdel.putExtra("extra_from_items", true);
        intentPreviewdel.putExtra("extra_from_type", 1);
        intentPreviewdel.putExtra("extra_isvisibility", false);
        startActivity(intentPreviewdel);
        previewList.add(imageInfo);
    }
}
