/*
 * Shows one dance team's profile screen for the team id passed in the Intent extra "TEAM_ID".
 * onCreate binds views, sizes the status-bar spacer and requests the team info. The gxStatus in
 * the reply is stored in mStatus and chooses which controls appear, then the video and image tabs
 * are built. mStatus, mTeamId and the cached team fields then drive the click handlers: group
 * chat, the drop-down menu (rank, members, edit, slogan, disband, leave), the join-request list,
 * joining and a QR-code dialog. Each server reply is a JSON string; return code 0 means success,
 * and any other code shows the server's message as a toast.
 */
package com.ralleno.squaredance.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.allen.library.CommonTextView;
import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.DanceTeamInfoBean;
import com.ralleno.squaredance.model.bean.MenbersListBean;
import com.ralleno.squaredance.model.bean.UserTokenBean;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.DanceServer;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.activity.dance.MemberListActivity;
import com.ralleno.squaredance.ui.activity.mine.danceteam.DanceRankActivity;
import com.ralleno.squaredance.ui.activity.mine.danceteam.EditDanceTeamActivity;
import com.ralleno.squaredance.ui.activity.mine.danceteam.HandleJoinActivity;
import com.ralleno.squaredance.ui.activity.mine.danceteam.SloganActivity;
import com.ralleno.squaredance.ui.activity.mine.danceteam.TeamHomeActivity;
import com.ralleno.squaredance.ui.adapter.BaseTitleFragmentAdapter;
import com.ralleno.squaredance.ui.custom.CircleImageView;
import com.ralleno.squaredance.ui.custom.MarqueTextView;
import com.ralleno.squaredance.ui.fragment.dancefragments.ImgFragment;
import com.ralleno.squaredance.ui.fragment.dancefragments.VedioFragment;
import com.ralleno.squaredance.ui.test.StatusBarUtil;
import com.ralleno.squaredance.utils.APPCommonUtils;
import com.ralleno.squaredance.utils.EncodingHandler;
import com.ralleno.squaredance.utils.GDLocationUtil;
import com.ralleno.squaredance.utils.GlideUtils;
import com.ralleno.squaredance.utils.PreferencesUtils;
import com.ralleno.squaredance.utils.StringUtils;
import com.ralleno.squaredance.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.zxing.WriterException;
import com.lzy.okgo.callback.StringCallback;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.zhl.cbdialog.CBDialogBuilder;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import okhttp3.Call;
import okhttp3.Response;

public class DanceTeamViewActivity extends BaseActivity {


    //查看舞团页面

    private static final String TEAM_QR_CONTENT = "-TBteamID";
    /**
     * Intent extra key and value sent to MemberListActivity only when mStatus is "2".
     */
    public static final String MEMBERS_CLICK = "MEMBERS_CLICK";
    /**
     * Intent extra key that carries mCity to DanceRankActivity.
     */
    public static final String CITY = "CITY";
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.ctb)
    CollapsingToolbarLayout ctb;
    @InjectView(R.id.bar1)
    View mStateBarFixer;
    @InjectView(R.id.mIvEditTeam)
    ImageView mIvEditTeam;
    @InjectView(R.id.mHeadIcon)
    CircleImageView mHeadIcon; //舞团头像
    @InjectView(R.id.mIvMessageIcon)
    ImageView mIvMessageIcon; //消息按钮

    @InjectView(R.id.view)
    View view;
    @InjectView(R.id.mGroupChat)
    RelativeLayout mGroupChat; //群聊
    @InjectView(R.id.mGroupChatCount)
    TextView mGroupChatCount; //群聊消息提提示

    @InjectView(R.id.mTeamNo)
    TextView mTeamNo;    //舞团ID
    @InjectView(R.id.mRootQrCode)
    RelativeLayout mRootQrCode; //二维码跟布局
    @InjectView(R.id.mTeamNickName)
    TextView mTeamNickName; //舞团名称
    @InjectView(R.id.mTeamDsc)
    TextView mTeamDsc;    //个性签名

    @InjectView(R.id.mJoinTeamMessage)
    TextView mJoinTeamMessage; //舞团消息提示文本
    @InjectView(R.id.mTeamLeaderMembers)
    TextView mTeamLeaderMembers; //领队跟队员数量

    @InjectView(R.id.mTeamPromit)
    MarqueTextView mTeamPromit;    //舞团公告
    @InjectView(R.id.mUserDesInfo)
    LinearLayout mUserDesInfo;
    //滑动支持
    @InjectView(R.id.mLLRoot)
    LinearLayout mLLRoot;   //根布局
    @InjectView(R.id.mTabLayout)
    MagicIndicator mTabLayout;//tab
    @InjectView(R.id.layout_appbar)
    AppBarLayout layoutAppbar; //收起布局


    /**
     * Activity context used for inflating views, dialogs, intents, dp conversions and preferences.
     */
    private Context mContext = this;
    @InjectView(R.id.mViewPager)
    ViewPager mViewPager;
    private PagerAdapter mAdapter;
    @InjectView(R.id.mRootScrollview)
    CoordinatorLayout mRootScrollview;
    private int[] imgs;


    /**
     * Team id read from the launch intent. Every request, fragment, intent and the QR content use
     * it; it stays null when the extra is missing.
     */
    private String mTeamId;
    private Gson mGson;
    /**
     * Starts empty and is replaced by the list in each successful member-list reply.
     */
    private List<MenbersListBean.DataBean> mMemberListData;
    private String mTeamNoStr;
    private String mTeamName;
    private String mTeamCover;
    /**
     * Stays null until the team-info reply arrives; handlers that depend on it return early while
     * it is null.
     */
    private String mStatus;   //本人状态

    /**
     * Filled in later by the location callback, so it can still be null when the rank page is
     * opened.
     */
    private String mCity;
    @InjectView(R.id.mApplyJoin)
    TextView mApplyJoin;

    //pop
    private PopupWindow mPopWindow;
    /**
     * Inflated on the first menu open and then reused together with the CommonTextView fields
     * below it.
     */
    private View mPupContentView;
    private CommonTextView mTvTeamRank;
    private CommonTextView mTvTeamMembers;
    private CommonTextView mTvEidtInfo;
    private CommonTextView mTvWriteSoglen;
    private CommonTextView mTvJieSanDanceTeam;
    private CommonTextView mTvExitDanceTeam;
    private CommonTextView mTvTeamHome;

    /**
     * Uids of the team members in server order, cleared before each refill.
     */
    private ArrayList<String> mMemberUidList;

    /**
     * ButterKnife.inject has to run right after setContentView, because setBarHeight and
     * initMessagePromit use the bound views. The team info is only requested when the intent
     * carries "TEAM_ID"; otherwise a toast is shown and the screen stays unfilled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test2);
        ButterKnife.inject(this);
        StatusBarUtil.translucentStatusBar(DanceTeamViewActivity.this, false);
        mGson = new Gson();
        setBarHeight();
        initMessagePromit();
        initLocation();
        mMemberUidList = new ArrayList<>();
        mMemberListData = new ArrayList<>();
        Intent intent = getIntent();
        if (intent != null) {
            mTeamId = intent.getStringExtra("TEAM_ID");
            if (mTeamId != null) {
                getTeamInfo(mTeamId);
            } else {
                ToastUtils.showShort("未获取到舞队ID,请重试");
            }
        }
    }

    /**
     * Asks GDLocationUtil for the current location and keeps only its city name for the rank page.
     */
    private void initLocation() {
        GDLocationUtil.getLocation(new GDLocationUtil.MyLocationListener() {
            @Override
            public void result(AMapLocation location) {
                // Runs whenever the callback fires; until then mCity keeps its previous value,
                // which starts as null.
                mCity = location.getCity();
            }
        });
    }

    /**
     * Gives the spacer view the height of the status bar, which onCreate made translucent, so the
     * content below starts under it rather than behind it.
     */
    private void setBarHeight() {
        int statusBarHeight = APPCommonUtils.getStatusBarHeight(DanceTeamViewActivity.this);
        mStateBarFixer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
        mStateBarFixer.setBackgroundColor(Color.TRANSPARENT);
    }


    /**
     * Styles the unread-count badge. A minimum size of 20dp each way with 5dp side padding keeps
     * short counts at the bubble size, and longer counts widen it.
     */
    private void initMessagePromit() {
        int size20 = CommonUtil.dip2px(mContext, 20);
        int size5 = CommonUtil.dip2px(mContext, 5);
        mGroupChatCount.setBackgroundResource(R.drawable.bg_msg_bubble);
        mGroupChatCount.setMinWidth(size20);
        mGroupChatCount.setMinHeight(size20);
        mGroupChatCount.setTextColor(Color.WHITE);
        mGroupChatCount.setPadding(size5, 0, size5, 0);
        mGroupChatCount.setGravity(Gravity.CENTER);
    }


    /**
     * Sends the current user's uid and the team id. Only onSuccess is handled: code 0 parses the
     * reply into DanceTeamInfoBean and passes its data on; any other code toasts the server
     * message.
     */
    private void getTeamInfo(String teamId) {
        MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(MyApplication.getInstance().getUid());
        requst.setId(teamId);
        DanceServer.getInstance().getTeamInfo1(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                int returnCode = MyBaseRequst.getReturnCode(s);
                if (returnCode == 0) {
                    DanceTeamInfoBean bean = mGson.fromJson(s, DanceTeamInfoBean.class);
                    DanceTeamInfoBean.DataBean data = bean.getData();
                    getCurrenUserState(data);
                } else {
                    String returnMessage = MyBaseRequst.getReturnMessage(s);
                    ToastUtils.showShort(returnMessage);
                }
            }
        });
    }

    //获取本人状态
    private void getCurrenUserState(DanceTeamInfoBean.DataBean data) {

        // gxStatus has to be non-null here, because a switch on a null String throws. A value
        // other than "1", "2" or "3" matches no case, so no team info is shown, but the tabs are
        // still built.
        mStatus = data.getGxStatus(); //本人状态
        switch (mStatus) {
            case "1":// 加入舞团隐藏编辑按钮
                mApplyJoin.setVisibility(View.VISIBLE);
                mIvEditTeam.setVisibility(View.GONE);
                mJoinTeamMessage.setVisibility(View.GONE);
                setTeamInfo(data);
                break;
            case "2":
                ToastUtils.showShort("您已是当前舞团的一员");  //有编辑按钮
                mIvEditTeam.setVisibility(View.VISIBLE);
                mJoinTeamMessage.setVisibility(View.VISIBLE);
                // applyNum must be a numeric string or valueOf throws. For example "3" shows the
                // label with "3条消息", while "0" hides it, which overrides the VISIBLE set just
                // above.
                Integer applyNum = Integer.valueOf(data.getApplyNum());
                mJoinTeamMessage.setVisibility(applyNum <= 0 ? View.GONE : View.VISIBLE);
                mJoinTeamMessage.setText(applyNum + "条消息");
                mApplyJoin.setVisibility(View.GONE);
                // Only statuses "2" and "3" load the member list; status "1" only shows the join
                // button.
                getMemberListInfo(mTeamId);
                setTeamInfo(data);
                break;
            case "3":
                ToastUtils.showShort("您已是当前舞团的一员");
                mApplyJoin.setVisibility(View.GONE);
                mJoinTeamMessage.setVisibility(View.GONE);
                getMemberListInfo(mTeamId);
                setTeamInfo(data);
                break;
        }
        // Runs after the switch for any status, so the tabs appear even when no case matched.
        initTabLayout();
    }

    /**
     * Keeps the cover, team number and name in fields because createQRCode reuses them later.
     * Concatenating with "" turns a null value into the text "null" instead of throwing. For
     * example nickname A with memberNum 12 gives "领队: A | 队员:12人".
     */
    private void setTeamInfo(DanceTeamInfoBean.DataBean data) {
        mTeamCover = data.getTeamCover();
        mTeamNoStr = data.getTeamNo();
        mTeamName = data.getTeamName();
        GlideUtils.getUrlintoImagView(mTeamCover, mHeadIcon);         //头像
        mTeamNo.setText("ID:" + mTeamNoStr);    //id
        mTeamNickName.setText("" + mTeamName);                //name
        mTeamDsc.setText("" + data.getTeamSlogan());         //签名
        String teamNotice = data.getTeamNotice();
        String msg = StringUtils.isEmpty(teamNotice) ? "暂无公告" : teamNotice;
        mTeamPromit.setText("" + msg);              //公告
        mTeamLeaderMembers.setText("领队: " + data.getNickname() + " | 队员:" + data.getMemberNum() + "人");//领队 队员
        // Reads the team id saved in preferences by an earlier visit, which can be null on the
        // first one.
        String teamId = PreferencesUtils.getString(mContext, "TEAM_ID");
        isClearHistoryMessage(teamId);
    }

    /**
     * When no team id is stored yet, saves the current mTeamId under "TEAM_ID". When one is
     * stored, nothing is written.
     */
    private void isClearHistoryMessage(String teamId) {
        if (teamId != null) { //判空
            if (mTeamId == null) return;
            teamId.equals(mTeamId);
        } else {
            PreferencesUtils.putString(mContext, "TEAM_ID", mTeamId);
        }
    }

    /**
     * 设置viewpager
     */
    private void setViewPager() {

        // Fragments are added in the same order as the strTile titles: the video page is index 0
        // and the image page is index 1. Each call builds a new list and adapter.
        fragmentList = new ArrayList<>();
        mVedioFragment = VedioFragment.newInstance(mTeamId);
        mImgFragment = ImgFragment.newInstance(mTeamId);
        fragmentList.add(mVedioFragment);
        fragmentList.add(mImgFragment);
        BaseTitleFragmentAdapter adapter = new BaseTitleFragmentAdapter(getSupportFragmentManager(), fragmentList, strTile);
        mViewPager.setAdapter(adapter);
    }

    /**
     * setViewPager runs first so the pager has its adapter before ViewPagerHelper.bind links it to
     * the indicator.
     */
    private void initTabLayout() {

        setViewPager();
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // strTile holds two titles, so the navigator shows two tabs.
                return strTile == null ? 0 : strTile.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title switches between gray when unselected and yellow when selected.
                // Tapping it moves the pager to the same index.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(strTile[index]);
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#ffb401"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //切换viewpager
                        mViewPager.setCurrentItem(index);

                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#ffb401"));
                return indicator;
            }
        });
        mTabLayout.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // The ColorDrawable has no color set, so it draws nothing and only leaves a 30dp gap
        // between the titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(mContext, 30);
            }
        });
        // Binds the indicator to the pager so the tab selection follows page swipes.
        ViewPagerHelper.bind(mTabLayout, mViewPager);
    }

    /**
     * Builds the menu views and the PopupWindow only on the first call and reuses them afterwards.
     * Visibility is set again on every call: status "3" hides edit, slogan and disband, and any
     * other status shows them and hides the exit item. The click listeners are replaced on each
     * call.
     */
    private void showPupWindoW(String status) {
        if (mPupContentView == null) {
            mPupContentView = LayoutInflater.from(mContext).inflate(R.layout.pop_dance_item_layout, null);
            mTvTeamRank = (CommonTextView) mPupContentView.findViewById(R.id.mTvTeamRank);

            mTvTeamMembers = (CommonTextView) mPupContentView.findViewById(R.id.mTvTeamMembers);

            mTvEidtInfo = (CommonTextView) mPupContentView.findViewById(R.id.mTvEidtInfo);

            mTvWriteSoglen = (CommonTextView) mPupContentView.findViewById(R.id.mTvWriteSoglen);

            mTvJieSanDanceTeam = (CommonTextView) mPupContentView.findViewById(R.id.mTvJieSanDanceTeam);

            mTvExitDanceTeam = (CommonTextView) mPupContentView.findViewById(R.id.mTvExitDanceTeam);

            mTvTeamHome = (CommonTextView) mPupContentView.findViewById(R.id.mTvTeamHome);

        }
        //领队显示  其他隐藏
        if (status.equals("3")) {
            mTvEidtInfo.setVisibility(View.GONE);
            mTvWriteSoglen.setVisibility(View.GONE);
            mTvJieSanDanceTeam.setVisibility(View.GONE);
        } else {
            //领队
            mTvEidtInfo.setVisibility(View.VISIBLE);
            mTvWriteSoglen.setVisibility(View.VISIBLE);
            mTvJieSanDanceTeam.setVisibility(View.VISIBLE);
            mTvExitDanceTeam.setVisibility(View.GONE);
        }
        if (mPopWindow == null) {
            mPopWindow = new PopupWindow(mPupContentView);
            mPopWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            mPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // A background drawable is set so that, together with setOutsideTouchable, a touch
            // outside the popup dismisses it.
            mPopWindow.setBackgroundDrawable(new BitmapDrawable(null, ""));

        }
        mPopWindow.setOutsideTouchable(true);
        // Drops the menu below the edit icon, raised by 10dp so it overlaps the icon slightly.
        mPopWindow.showAsDropDown(mIvEditTeam, 0, -UIUtil.dip2px(mContext, 10));
        //主页
        mTvTeamHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, TeamHomeActivity.class);
                intent.putExtra("TEAM_ID", mTeamId);
                startActivity(intent);
                mPopWindow.dismiss();
            }
        });
        //舞队排行
        mTvTeamRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, DanceRankActivity.class);
                intent.putExtra(CITY, mCity);
                startActivity(intent);
                mPopWindow.dismiss();
            }
        });
        //舞队成员
        mTvTeamMembers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only status "2" adds MEMBERS_CLICK to the intent; other non-null statuses open
                // the list without it.
                if (mStatus == null) return;
                Intent intent = new Intent(mContext, MemberListActivity.class);
                intent.putExtra("TEAM_ID", mTeamId);
                if (mStatus.equals("2"))
                    intent.putExtra(MEMBERS_CLICK, MEMBERS_CLICK);

                startActivity(intent);
                mPopWindow.dismiss();
            }

        });
        //编辑信息
        mTvEidtInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, EditDanceTeamActivity.class);
                intent.putExtra("TEAM_ID", mTeamId);
                startActivity(intent);
                mPopWindow.dismiss();
            }
        });
        //编辑口号
        mTvWriteSoglen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, SloganActivity.class);
                intent.putExtra("TEAM_ID", mTeamId);
                startActivity(intent);
                mPopWindow.dismiss();
            }
        });
        //解散
        mTvJieSanDanceTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only starts the disband flow by asking for confirmation; the request is sent
                // from the dialog's confirm button.
                doExitEvent();
                mPopWindow.dismiss();
            }
        });
        //退出
        mTvExitDanceTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitDanceTeam();
                mPopWindow.dismiss();

            }
        });
    }

    /**
     * On code 0 with a parsed bean, replaces mMemberListData with the reply's list and rebuilds
     * mMemberUidList from it in the same order. Nickname and avatar are read for each entry but
     * not stored.
     */
    private void getMemberListInfo(String teamId) {
        final MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(MyApplication.getInstance().getUid());
        requst.setId(teamId);
        DanceServer.getInstance().getMemberList(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                int returnCode = MyBaseRequst.getReturnCode(s);
                String returnMessage = MyBaseRequst.getReturnMessage(s);
                if (returnCode == 0) {
                    MenbersListBean bean = mGson.fromJson(s, MenbersListBean.class);
                    if (bean != null) {
                        mMemberUidList.clear();
                        mMemberListData = bean.getData();
                        for (int i = 0; i < mMemberListData.size(); i++) {
                            String uid = mMemberListData.get(i).getUid();
                            String nickname = mMemberListData.get(i).getNickname();
                            String avatar = mMemberListData.get(i).getAvatar();
                            mMemberUidList.add(uid);
                        }
                    }
                } else {
                    ToastUtils.showShort(returnMessage);
                }
            }
        });
    }

    //解散
    private void doExitEvent() {
        // Does nothing without a team id. The uid comes from the application property "UID", not
        // from getUid.
        if (mTeamId == null) return;
        final MyBaseRequst requst = new MyBaseRequst();
        String uid = MyApplication.getInstance().getProperty("UID");
        requst.setId(mTeamId);
        requst.setUid(uid);
        // Nothing is sent until the user confirms in the dialog.
        showCBDialog(requst);
    }

    private void showCBDialog(final MyBaseRequst requst) {

        CBDialogBuilder builder = new CBDialogBuilder(mContext);
        builder.setTouchOutSideCancelable(true)
                .showCancelButton(true)
                .setTitle("提示")
                .setMessage("您确定要解散舞团吗?")
                .setConfirmButtonText("确定")
                .setCancelButtonText("取消")
                .showIcon(false)
                .setDialogAnimation(CBDialogBuilder.DIALOG_ANIM_SLID_TOP)
                .setDialoglocation(10)
                .setButtonClickListener(true, new CBDialogBuilder.onDialogbtnClickListener() {
                    @Override
                    public void onDialogbtnClick(Context context, Dialog dialog, int which) {
                        // which 0 is the confirm button and sends the disband request; which 1 is
                        // cancel and only dismisses the dialog.
                        switch (which) {
                            case 0: //确定
                                breakDanceTeam(requst);
                                break;
                            case 1: //取消
                                dialog.dismiss();
                                break;
                        }
                    }
                })
                .create()
                .show();
    }

    //解散
    private void breakDanceTeam(MyBaseRequst requst) {
        // Logs the raw reply and shows the server's message whatever the return code.
        DanceServer.getInstance().breakDanceTeam(requst, new StringCallback() {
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

    //退出
    private void exitDanceTeam() {
        // Leaves the team for the current uid; without a team id nothing is sent. Either outcome
        // only toasts the server message.
        if (mTeamId == null) return;
        final MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(MyApplication.getInstance().getUid());
        requst.setId(mTeamId);
        DanceServer.getInstance().outDanceTeam(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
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
     * Receives every bound click and branches on the view id.
     */
    @OnClick({R.id.mRootQrCode, R.id.mIVGoupChat, R.id.mIvEditTeam, R.id.mJoinTeamMessage,R.id.mApplyJoin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mRootQrCode:
                createQRCode();
                break;
            case R.id.mIVGoupChat:
                // Until the team info arrives, mStatus is null, so taps on chat and edit do
                // nothing. Status "1" is not a member yet and gets a prompt to join instead of the
                // chat.
                if (mStatus == null) return;
                if (mStatus.equals("1")) {
                    ToastUtils.showShort("加入舞团和大家一起畅聊吧~");
                    return;
                }
                EnterGroupChat();
                break;

            case R.id.mIvEditTeam:
                if (mStatus == null) return;
                showPupWindoW(mStatus);
                break;

            case R.id.mJoinTeamMessage:
                // Opens the pending join requests, which only show up as a count for status "2".
                if (mTeamId == null) return;
                Intent intent = new Intent(mContext, HandleJoinActivity.class);
                intent.putExtra("TEAM_ID", mTeamId);
                startActivity(intent);
                break;
            case R.id.mApplyJoin: //加入舞团
                applayJoinDanceTeam();
                break;
        }
    }
    //申请加入舞团
    private void applayJoinDanceTeam() {
        // The progress dialog is hidden in both onSuccess and onError. On code 0 the activity
        // finishes after the toast; on any other code it stays open.
        showProgressDialog("处理中...");
        final MyBaseRequst requst = new MyBaseRequst();
        requst.setId(mTeamId);
        requst.setUid(MyApplication.getInstance().getProperty("UID"));
        DanceServer.getInstance().joinDanceTeam(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                hideProgressDialog();
                int returnCode = MyBaseRequst.getReturnCode(s);
                String returnMessage = MyBaseRequst.getReturnMessage(s);
                if (returnCode == 0) {
                    ToastUtils.showShort(returnMessage);
                    finish();
                } else {
                    ToastUtils.showShort(returnMessage);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                hideProgressDialog();
            }
        });
    }
    /**
     * Does nothing when the uid is empty. Otherwise it fetches a chat token for the uid and passes
     * it to connectGoupChat. On error it hides the progress dialog and shows a retry toast.
     */
    private void EnterGroupChat() {
        String uid = MyApplication.getInstance().getUid();
        if (!StringUtils.isEmpty(uid)) {
            showProgressDialog("连接中...");
            MyBaseRequst requst = new MyBaseRequst();
            requst.setUid(uid);
            DanceServer.getInstance().getRCToken(requst, new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    UserTokenBean bean = mGson.fromJson(s, UserTokenBean.class);
                    UserTokenBean.DataBean data = bean.getData();
                    String token = data.getToken();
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

    private void connectGoupChat(String token) {
    }


    /**
     * The dialog is shown before its window gets the QR layout, so the views are looked up on the
     * window afterwards. If mTeamNoStr is still null because the team info hasn't arrived, it
     * returns and the dialog stays empty.
     */
    private void createQRCode() {

        final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialoa_qr_code);

        CircleImageView mHeadIcon = (CircleImageView) window.findViewById(R.id.mHeadIcon);
        TextView mTvTeamName = (TextView) window.findViewById(R.id.mTvTeamName);
        ImageView mIvQrCode = (ImageView) window.findViewById(R.id.mIvQrCode);
        ProgressBar mProgressBar = (ProgressBar) window.findViewById(R.id.mProgressBar);
        if (mTeamNoStr == null) return;
        GlideUtils.getUrlintoImagView(mTeamCover, mHeadIcon);
        mTvTeamName.setText("" + mTeamName);

        try {
            // Encodes the team id followed by TEAM_QR_CONTENT; for id 42 the text is
            // "42-TBteamID". The last argument, 400, is the requested size, and the progress bar
            // is handed to the encoder.
            Bitmap qrCodeBitmap = EncodingHandler.createQRCode(mProgressBar, mTeamId + TEAM_QR_CONTENT, 400);
            mIvQrCode.setImageBitmap(qrCodeBitmap);
        } catch (WriterException e) {
            e.printStackTrace();
            ToastUtils.showShort("获取失败,请重试");
        }
    }



    //************************************tablayout********************************************************************************************


    private String[] strTile = {"舞团视频",  "舞团图片"};
    /**
     * Created again on each setViewPager call, in the same order as the titles in strTile.
     */
    private ArrayList<Fragment> fragmentList;
    private VedioFragment mVedioFragment;
    private ImgFragment mImgFragment;

}
