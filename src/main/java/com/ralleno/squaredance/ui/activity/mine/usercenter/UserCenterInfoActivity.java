/*
 * Shows another user's space. onCreate binds views, reads the target user id and an optional tab
 * type from the launching Intent, requests that user's profile from DanceServer and fills the
 * header when the reply arrives. Below the header a ViewPager holds two MyCenterFragment pages
 * whose tabs are drawn by a MagicIndicator, and the rl_up area opens a three-item PopMenu for
 * posting video, images or music dance. buid and type must be read before the pager is built,
 * since fragment setup and the starting tab both depend on them. Leaving through the toolbar or
 * the back key can return to HomeActivity when the Intent asks for it.
 */
package com.ralleno.squaredance.ui.activity.mine.usercenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.aliyun.common.utils.StorageUtils;
import com.bumptech.glide.Glide;
import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.MySpaceVedioInfo;
import com.ralleno.squaredance.model.bean.UserCenterNewBean;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.DanceServer;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.activity.home.ChoseMusicHroztonActivity;
import com.ralleno.squaredance.ui.activity.home.ChoseVideoActivity;
import com.ralleno.squaredance.ui.activity.login.LoginActivity;
import com.ralleno.squaredance.ui.activity.mine.setting.UserInfoActivity;
import com.ralleno.squaredance.ui.adapter.BaseTitleFragmentAdapter;
import com.ralleno.squaredance.ui.adapter.CommonAdapter;
import com.ralleno.squaredance.ui.custom.CircleImageView;
import com.ralleno.squaredance.ui.custom.IconImagview;
import com.ralleno.squaredance.ui.custom.popmenu.PopMenu;
import com.ralleno.squaredance.ui.custom.popmenu.PopMenuItem;
import com.ralleno.squaredance.ui.custom.popmenu.PopMenuItemListener;
import com.ralleno.squaredance.ui.fragment.usercenter_fragment.MyCenterFragment;
import com.ralleno.squaredance.ui.fragment.usercenter_fragment.TaImgFragment;
import com.ralleno.squaredance.ui.fragment.usercenter_fragment.TaVedioFragment;
import com.ralleno.squaredance.ui.home_fragment.HomeActivity;
import com.ralleno.squaredance.ui.test.StatusBarUtil;
import com.ralleno.squaredance.utils.AppUtil;
import com.ralleno.squaredance.utils.GlideUtils;
import com.ralleno.squaredance.utils.StringUtils;
import com.ralleno.squaredance.utils.ToastUtils;
import com.google.gson.Gson;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.okgo.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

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

/**
 * 用户中心
 */
public class UserCenterInfoActivity extends BaseActivity {

    /**
     * Holds the Activity itself so anonymous listeners can build intents without qualifying this.
     */
    private Context mContext = this;
    @InjectView(R.id.mBtnAttion)
    Button mBtnAttion;
    @InjectView(R.id.mLLRoot)
    RelativeLayout mLLRoot;
    @InjectView(R.id.ctb)
    CollapsingToolbarLayout mCtb;
    @InjectView(R.id.mTabLayout)
    MagicIndicator mTabLayout;
    @InjectView(R.id.layout_appbar)
    AppBarLayout mAppbar;
    /**
     * Tab titles. Their count sets both the indicator's tab count and the titles given to the
     * pager adapter, so it must match the number of fragments added in setViewPager.
     */
    private String[] strTile = {"我的动态", "待审核"};
    @InjectView(R.id.mViewPager)
    ViewPager mViewPager;
    private List<Fragment> mFragmentList;
    private TaVedioFragment mTaVedioFragment;
    private TaImgFragment mTaImgFragment;
    private String daren1;
    private String daren2;
    private String daren3;
    private int userlevel;
    private ImageView iv_daren;
    private ImageView iv_member;
    private ImageItem mImageItem;
    /**
     * Id of the user whose space is shown. It is read from the Intent, sent with the profile
     * request and passed to each child screen, and it is exposed through getBuid.
     */
    public String buid;
    /**
     * Intent extra key that tells MyAttionAndFansActivity whether to list follows or fans.
     */
    public static final String TYPE = "TYPE";
    @InjectView(R.id.mIvBackgroud)
    ImageView mIvBackgroud;
    @InjectView(R.id.mRootUserInfo)
    RelativeLayout mRootUserInfo;
    /**
     * Non-empty when the Intent carried a type extra; initTabLayout then opens on the second tab.
     */
    private String type;

    /**
     * Fragment
     */
    private MyCenterFragment mMyCenterFragment1;
    private MyCenterFragment mMyCenterFragment2;
    private String mTvAttentionNum;
    private String mTvBAttentionNum;
    private String mTvCommitNum;
    private CircleImageView mHeadIcon;
    private IconImagview mIvLeavel;
    private TextView mTvNickName;
    private String mTvName;
    private List<MySpaceVedioInfo.DataBean> mVideoInfoData;
    private Gson mGson;
    private TextView tv_attention_num;
    private TextView tv_battention_num;
    private TextView tv_commit_num;
    private IconImagview mIvUserConner1;
    private IconImagview mIvUserConner2;
    private IconImagview mIvUserConner3;
    private IconImagview mIvUserRank;
    private IconImagview mIvUserDaren;
    private String mingshi;
    private TextView topright;
    private TextView topcenter;
    private String leavel;
    private PopMenu mPopMenu;
    private String Avatar;
    /**
     * One-item list holding the avatar, built from the profile reply and handed to the image
     * preview; it stays null until the reply arrives.
     */
    private List<ImageItem> mPicList;
    private CommonAdapter<MySpaceVedioInfo.DataBean> mAdpter;
    private int rank;
    @InjectView(R.id.ll_view)
    LinearLayout llView;
    private String mTvCoinsNum;
    private String mTvFlowNum;
    private TextView mTvCoins;
    private TextView mTvFlow;
    @InjectView(R.id.toolbar)
    Toolbar mToolbar;
    private boolean toHomeActivity; //跳转到首页的标志
    @InjectView(R.id.rl_up)
    RelativeLayout rlUp;
    private String Concern;
    public String getBuid() {
        return buid;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. ButterKnife.inject must come first because initData and
        // initTabLayout use injected views. getIntent2GetBuid must run before initTabLayout so
        // that buid reaches the fragments and type picks the start tab. initHeadView runs after
        // inject, so its click listeners replace the ones inject set on the same views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center_info);
        ButterKnife.inject(this);
        StatusBarUtil.translucentStatusBar(this,false);
        initHeadView();
        initData();
        getIntent2GetBuid();
        initTabLayout();
        initialize();
        initAssetPath();//初始化滤镜路径
    }
    /**
     * 初始化本地滤镜素材文件目录
     */
    private void initAssetPath() {
        // Builds the path cache/AliyunDemo/filter under the cache directory from StorageUtils;
        // list() returns null when the folder is missing or cannot be read.
        String sdDir = StorageUtils.getCacheDirectory(mContext).getAbsolutePath() + File.separator + "AliyunDemo" + File.separator;
        File file = new File(new File(sdDir), "filter");
        String[] list = file.list();
        //数据为空的情况,不处理
        if(list == null || list.length ==0 ){
            return;
        }
        //首项为空数据
        mEffDirs = new String[list.length + 1];
        mEffDirs[0] = null;
        for (int i = 0; i < list.length; i++) {
            mEffDirs[i + 1] = file.getPath() + "/" + list[i];
        }
    }
    /**
     * 资源数据
     */
    private String[] mEffDirs;
    private void initData() {
        // Turns off the collapsing toolbar's own title drawing.
        mCtb.setTitleEnabled(false);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirrors onBackPressedSupport. With the flag set, HomeActivity is started with
                // FLAG_ACTIVITY_CLEAR_TOP, which removes the activities above an existing
                // HomeActivity in the task, and then this screen closes.
                if (toHomeActivity){
                    Intent  mIntent = new Intent(mContext,HomeActivity.class);
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(mIntent);
                    finish();
                }else {
                    finish();
                }
            }
        });
    }

    /**
     * 初始化头部View
     */
    private void initHeadView() {
        // These header views are looked up directly rather than injected. getIntent2GetBuid and
        // setHeadViewData rely on them being set before the profile reply comes back.
        iv_daren = findViewById(R.id.iv_daren);
        iv_member = findViewById(R.id.iv_member);
        topright = findViewById(R.id.tv_top_right);
        topcenter = findViewById(R.id.tv_top_center);
        tv_attention_num = findViewById(R.id.tv_attention_num);
        tv_battention_num = findViewById(R.id.tv_battention_num);
        tv_commit_num = findViewById(R.id.tv_commit_num);
        mTvNickName = findViewById(R.id.mTvNickName);
        tv_commit_num = findViewById(R.id.tv_commit_num);
        mBtnAttion = findViewById(R.id.mBtnAttion);
        mTvCoins = findViewById(R.id.mTvCoins);
        mTvFlow = findViewById(R.id.mTvFlow);
        mHeadIcon = findViewById(R.id.mHeadIcon);
        mIvLeavel = findViewById(R.id.mIvLeavel);
        mIvUserConner1 = findViewById(R.id.mIvUserConner1);
        mIvUserConner2 = findViewById(R.id.mIvUserConner2);
        mIvUserConner3 = findViewById(R.id.mIvUserConner3);
        mIvUserRank = findViewById(R.id.mIvUserRank);
        mIvUserDaren = findViewById(R.id.mIvUserDaren);
        mIvBackgroud = findViewById(R.id.mIvBackgroud);
        // This listener replaces the one inject bound to onViewClicked. When noLogin2Jump returns
        // true the click stops there; otherwise UserInfoActivity opens.
        mBtnAttion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtil.noLogin2Jump(UserCenterInfoActivity.this, LoginActivity.class)) return;

                Intent intent = new Intent(UserCenterInfoActivity.this, UserInfoActivity.class);
                startActivity(intent);
            }
        });
        LinearLayout ll_attention_num = findViewById(R.id.ll_attention_num); //跳转到我的关注
        LinearLayout ll_battention_num = findViewById(R.id.ll_battention_num);//跳转到我的被关注
        LinearLayout ll_team_commit = findViewById(R.id.ll_team_commit);
        ll_team_commit.setOnClickListener(new View.OnClickListener() {//跳到留言板
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(mContext, UserLeaveActivity.class);
                // buid is read at click time, so the board opens for the user id taken from the
                // Intent in getIntent2GetBuid.
                mIntent.putExtra("TEAM_ID",buid);
                startActivity(mIntent);
            }
        });
        ll_attention_num.setOnClickListener(new View.OnClickListener() {//跳转到我的关注
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(mContext, MyAttionAndFansActivity.class);
                // The user id goes under the same extra key that getIntent2GetBuid reads it from,
                // and TYPE selects the follow list.
                mIntent.putExtra("", buid);
                mIntent.putExtra(TYPE,"ATTION");
                startActivity(mIntent);



            }
        });
        ll_battention_num.setOnClickListener(new View.OnClickListener() {//跳转到我的粉丝
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(mContext, MyAttionAndFansActivity.class);
                mIntent.putExtra("", buid);
                // Opens the same screen as the follow list, with TYPE set to the fans view.
                mIntent.putExtra(TYPE,"FANS");
                startActivity(mIntent);
            }
        });
    }

    /**
     * 视频与发帖
     */
    private void setViewPager() {

        // Both pages are MyCenterFragment built from buid, so buid must already be set. The first
        // takes "1" and page index 0, the second "2" and index 1. The list is rebuilt on each
        // call, and its order must match strTile.
        mFragmentList = new ArrayList<>();
        mMyCenterFragment1 = MyCenterFragment.newInstance("1",buid,0);
        mMyCenterFragment2 = MyCenterFragment.newInstance("2",buid,1);
        mTaImgFragment = TaImgFragment.newInstance();
        mFragmentList.add(mMyCenterFragment1);
        mFragmentList.add(mMyCenterFragment2);
        BaseTitleFragmentAdapter mBaseTitleFragmentAdapter = new BaseTitleFragmentAdapter(getSupportFragmentManager(), mFragmentList, strTile);
        mViewPager.setAdapter(mBaseTitleFragmentAdapter);
    }

    /**
     * 初始化tabLayout
     */
    private void initTabLayout() {
        //加载viewPage
        setViewPager();
        //初始化顶部列表视图并设置viewpage
        CommonNavigator mCommonNavigator = new CommonNavigator(this);
        // Tabs are created from strTile, so getCount gives 2 here. Each title view's click jumps
        // the pager to its own index, which is captured as a final parameter.
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return strTile == null ? 0 : strTile.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(strTile[index]);
                // Unselected titles are grey, and the selected one shifts to the same orange as
                // the underline indicator.
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#666666"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#ffb401"));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator mLinePagerIndicator = new LinePagerIndicator(context);
                mLinePagerIndicator.setColors(Color.parseColor("#ffb401"));
                return mLinePagerIndicator;
            }
        });
        mTabLayout.setNavigator(mCommonNavigator);
        LinearLayout titleContainer = mCommonNavigator.getTitleContainer();

        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A ColorDrawable with no color set draws nothing; overriding its intrinsic width turns it
        // into a 30dp gap between titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(UserCenterInfoActivity.this, 30);
            }
        });
        // bind links page scrolls to the indicator, so the underline and title colors follow
        // swipes as well as taps.
        ViewPagerHelper.bind(mTabLayout, mViewPager);
        // Any non-empty type extra opens the second page; a missing or empty one opens the first.
        if (!StringUtils.isEmpty(type)){
            mViewPager.setCurrentItem(1);
        }else {
            mViewPager.setCurrentItem(0);

        }
    }

    /**
     * 获取buid
     */
    private void getIntent2GetBuid() {
        // mGson is created before the request because the reply callback parses with it. With no
        // Intent, no request is sent and the header keeps its layout values.
        mVideoInfoData = new ArrayList<>();
        mGson = new Gson();
        Intent mIntent = getIntent();
        if (mIntent != null) {
            type = mIntent.getStringExtra("type");
            buid = mIntent.getStringExtra("");
            // Defaults to false, so back navigation behaves normally unless the caller set the
            // flag.
            toHomeActivity = mIntent.getBooleanExtra(MyConstants.TO_HOME_ACTIVITY,false);
            String uid = MyApplication.getInstance().getUid();
            MyBaseRequst requst = new MyBaseRequst();
            requst.setBuid(buid);
            requst.setUid(uid);
            // The request carries both the viewed user (buid) and the app's own uid. The reply
            // arrives asynchronously, after onCreate has finished.
            DanceServer.getInstance().getSpaceInfo(requst, new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    // A reply after the user left starts no image load for the closed screen.
                    if (isFinishing()) return;
                    // Only return code 0 is parsed; any other code leaves the header as laid out.
                    int returnCode = MyBaseRequst.getReturnCode(s);
                    if (returnCode == 0){
                        UserCenterNewBean mUserCenterNewBean = mGson.fromJson(s, UserCenterNewBean.class);
                        mTvAttentionNum = mUserCenterNewBean.getData().getUsersinfo().getConcernNum();
                        mTvBAttentionNum = mUserCenterNewBean.getData().getUsersinfo().getBconcernNum();
                        mTvCommitNum = mUserCenterNewBean.getData().getUsersinfo().getLeaveMessNum();
                        mTvName = mUserCenterNewBean.getData().getUsersinfo().getNickname();
                        mTvCoinsNum = mUserCenterNewBean.getData().getUsersinfo().getGet_coin_amount();
                        mTvFlowNum = mUserCenterNewBean.getData().getUsersinfo().getFlower_amount();

                        rank = mUserCenterNewBean.getData().getUsersinfo().getRanklevel();
                        daren2 = mUserCenterNewBean.getData().getUsersinfo().getShareLevel();
                        daren1 = mUserCenterNewBean.getData().getUsersinfo().getLoginLevel();
                        daren3 = mUserCenterNewBean.getData().getUsersinfo().getUploadLevel();
                        mingshi = mUserCenterNewBean.getData().getUsersinfo().getDaren();
                        Avatar = mUserCenterNewBean.getData().getUsersinfo().getAvatar();
                        leavel = mUserCenterNewBean.getData().getUsersinfo().getUserLevel();
                        userlevel = mUserCenterNewBean.getData().getUsersinfo().getLevel_id();
                        Concern = mUserCenterNewBean.getData().getUsersinfo().getConcern();
                        // Both medals go on the same view, so when daren and master are both "2",
                        // the master medal set second is what remains.
                        if (mUserCenterNewBean.getData().getUsersinfo().getDaren().equals("2")){
                            iv_daren.setBackground(UserCenterInfoActivity.this.getResources().getDrawable(R.drawable.space_medal_teacher));
                        }
                        if (mUserCenterNewBean.getData().getUsersinfo().getMaster().equals("2")){
                            iv_daren.setBackground(UserCenterInfoActivity.this.getResources().getDrawable(R.drawable.space_medal_man));
                        }

                        int level_id = mUserCenterNewBean.getData().getUsersinfo().getLevel_id();
                        // level_id 0 leaves the member badge untouched, 1 gives silver, and every
                        // other value, including negatives, gives gold; for example, 3 shows the
                        // gold icon.
                        switch (level_id){
                            case 0:
                                break;
                            case 1:
                                iv_member.setBackground(UserCenterInfoActivity.this.getResources().getDrawable(R.drawable.silver_icon));
                                break;
                            default:
                                iv_member.setBackground(UserCenterInfoActivity.this.getResources().getDrawable(R.drawable.golden_icon));
                                break;
                        }



                        // The avatar path is wrapped in a one-item list so that a tap on the head
                        // icon can open the image previewer on it.
                        ImageItem item = new ImageItem();
                        item.path = Avatar;
                        mPicList = new ArrayList<>();
                        mPicList.add(item);

                        // Called last, after every field it reads has been filled from this reply.
                        setHeadViewData();
                    }
                }
            });

        }
    }

    /**
     * 提交数据
     */
    private void setHeadViewData() {
        // Counts are shown as the server's strings without formatting; a null value leaves the
        // TextView empty.
        mTvNickName.setText(mTvName);
        tv_attention_num.setText(mTvAttentionNum);
        tv_battention_num.setText(mTvBAttentionNum);
        tv_commit_num.setText(mTvCommitNum);
        mTvCoins.setText(mTvCoinsNum);
        mTvFlow.setText(mTvFlowNum);




        // The background is the avatar loaded under IMGHOST and blurred by BlurTransformation with
        // radius 3 and sampling 3.
        Glide.with(mContext).load(MyConstants.IMGHOST + Avatar)
                .bitmapTransform(new BlurTransformation(mContext, 3, 3))
                .into(mIvBackgroud);

        GlideUtils.getUrlImg2Bitmap(Avatar, mHeadIcon);
        // This listener replaces the one inject bound to onViewClicked. Before the reply, a tap
        // goes to onViewClicked; afterwards it opens the previewer.
        mHeadIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guards against a tap before mPicList is built.
                if (mPicList==null)return;
                if (mPicList.size()==0)return;
                Intent mIntent = new Intent(mContext,ImagePreviewDelActivity.class);
                mIntent.putExtra("extra_image_items", (ArrayList<ImageItem>) mPicList);
                //设置当前点击图片的位置
                mIntent.putExtra("selected_image_position", 0);
                mIntent.putExtra("extra_from_items", true);
                mIntent.putExtra("extra_from_type",1);
                mIntent.putExtra("extra_isvisibility", false);
                startActivity(mIntent);
            }
        });
        mIvLeavel.setLeavelMember(userlevel);
        mIvUserConner1.setConnerRes(daren1, "1");
        mIvUserConner2.setConnerRes(daren2, "2");
        mIvUserConner3.setConnerRes(daren3, "3");
        // rank is an int, so it is turned into a string for setRankRes; the three corner badges
        // take their level strings and a slot number from 1 to 3.
        mIvUserRank.setRankRes(rank + "");
        mIvUserDaren.setMasterOrTeacherBackRes("", mingshi);
    }

    /**
     * Only the head-icon branch acts: it opens UserCenterNewActivity for the app's own uid.
     * mBtnAttion has no case here, and its click is handled by the listener set in initHeadView.
     */
    @OnClick({R.id.mBtnAttion, R.id.mHeadIcon})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.mHeadIcon://去往个人中心
                Intent toPersonCenter = new Intent(mContext, UserCenterNewActivity.class);
                toPersonCenter.putExtra("",MyApplication.getInstance().getUid());
                startActivity(toPersonCenter);
                break;
        }

    }


    /**
     * 关注接口
     */
    private void attionDance() {
        // Does nothing without a target user. The progress dialog is hidden on both success and
        // error, so it closes on either outcome.
        if (buid == null) return;
        showProgressDialog();
        MyBaseRequst attion = new MyBaseRequst();
        String uid = MyApplication.getInstance().getUid();
        attion.setUid(uid);
        attion.setBuid(buid);
        DanceServer.getInstance().addConcern(attion, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                hideProgressDialog();
                int returnCode = MyBaseRequst.getReturnCode(s);
                String returnMessage = MyBaseRequst.getReturnMessage(s);
                if (returnCode == 0) {
                    // The button text depends on the exact reply message: only "关注成功" marks the
                    // user as followed, and any other message with code 0 shows the follow prompt
                    // again.
                    if (returnMessage.equals("关注成功")) {
                        mBtnAttion.setText("已关注");
                    } else {
                        mBtnAttion.setText("+关注");
                    }
                    ToastUtils.showShort(returnMessage);
                }
                ToastUtils.showShort(returnMessage);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                hideProgressDialog();
            }
        });
    }


    /**
     * 初始化底部弹出pop
     */
    private void initialize() {
        // Positions follow the order of addMenuItem: 0 is video, 1 is image and 2 is music. The
        // menu is attached to this Activity and is shown only from onViewClicked() on rl_up.
        mPopMenu = new PopMenu.Builder().attachToActivity(this)
                .addMenuItem(new PopMenuItem("视频", getResources().getDrawable(R.drawable.shi_ping)))
                .addMenuItem(new PopMenuItem("图片", getResources().getDrawable(R.drawable.tu_pian)))
                .addMenuItem(new PopMenuItem("舞拍", getResources().getDrawable(R.drawable.wu_pai)))
                .setOnItemClickListener(new PopMenuItemListener() {
                    @Override
                    public void onItemClick(PopMenu popMenu, int position) {
                        switch (position) {
                            case 0:
                                Intent intent = new Intent(UserCenterInfoActivity.this, ChoseVideoActivity.class);
                                startActivity(intent);
                                break;
                            case 1:
                                Intent mIntent2Img = new Intent(UserCenterInfoActivity.this, SendImgMoodActivity.class);
                                startActivity(mIntent2Img);
                                break;
                            case 2:
                                Intent mIntent3Music = new Intent(mContext, ChoseMusicHroztonActivity.class);
                                startActivity(mIntent3Music);
                                break;
                            default:
                                break;
                        }
                    }
                })
                .columnCount(3)
                .build();
        mPopMenu.setmMarginTopRemainSpace(1.2f);
    }

    @Override
    public void onBackPressedSupport() {
        // With the Intent flag set, back returns to HomeActivity just as the toolbar arrow does;
        // otherwise the base class handles back.
        if (toHomeActivity){
            Intent mIntent = new Intent(mContext,HomeActivity.class);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mIntent);
            finish();
        }else {
            super.onBackPressedSupport();
        }
    }

    @OnClick(R.id.rl_up)
    public void onViewClicked() {
        // mPopMenu is built in onCreate through initialize, so the null check matters only if a
        // click arrives earlier.
        if (mPopMenu!=null){
            mPopMenu.show();
        }
    }
}
