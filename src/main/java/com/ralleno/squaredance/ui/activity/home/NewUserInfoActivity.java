/*
 * Shows the logged-in user's own profile page: a collapsible header with avatar, counts and badges
 * above a two-page ViewPager with a tab strip. onCreate binds the views, builds the tabs and
 * pages, shifts the pager below the header, builds the publish menu and then requests the profile.
 * The server reply is parsed into fields that setHeadViewData copies into the header. Vertical
 * drags go from TouchCallbackLayout through ViewPagerHeaderHelper back into onMove and
 * onMoveEnded, which translate header and pager together so the pager stays mHeaderHeight below
 * the header's offset. Clicks on the header widgets all arrive in onViewClicked.
 */
package com.ralleno.squaredance.ui.activity.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.util.SparseArrayCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.UserCenterNewBean;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.DanceServer;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.activity.login.LoginActivity;
import com.ralleno.squaredance.ui.activity.mine.setting.UserInfoActivity;
import com.ralleno.squaredance.ui.activity.mine.usercenter.MyAttionAndFansActivity;
import com.ralleno.squaredance.ui.activity.mine.usercenter.SendImgMoodActivity;
import com.ralleno.squaredance.ui.adapter.BaseTitleFragmentAdapter;
import com.ralleno.squaredance.ui.custom.CircleImageView;
import com.ralleno.squaredance.ui.custom.IconImagview;
import com.ralleno.squaredance.ui.custom.TouchCallbackLayout;
import com.ralleno.squaredance.ui.custom.popmenu.PopMenu;
import com.ralleno.squaredance.ui.custom.popmenu.PopMenuItem;
import com.ralleno.squaredance.ui.custom.popmenu.PopMenuItemListener;
import com.ralleno.squaredance.ui.fragment.usercenter_fragment.MyCenterFragment;
import com.ralleno.squaredance.ui.fragment.usercenter_fragment.TaImgFragment;
import com.ralleno.squaredance.ui.fragment.usercenter_fragment.TaVedioFragment;
import com.ralleno.squaredance.utils.APPCommonUtils;
import com.ralleno.squaredance.utils.AppUtil;
import com.ralleno.squaredance.utils.GlideUtils;
import com.ralleno.squaredance.utils.ScrollableFragmentListener;
import com.ralleno.squaredance.utils.ScrollableListener;
import com.ralleno.squaredance.utils.StringUtils;
import com.ralleno.squaredance.utils.ViewPagerHeaderHelper;
import com.google.gson.Gson;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.okgo.callback.StringCallback;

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
 * Serves as the touch layout's event listener, the registry for the pages' scroll listeners and
 * the header helper's callback target. This is why onCreate passes this twice when it creates
 * ViewPagerHeaderHelper.
 */
public class NewUserInfoActivity extends BaseActivity implements TouchCallbackLayout.TouchEventListener,
        ScrollableFragmentListener, ViewPagerHeaderHelper.OnViewPagerTouchListener {

    @InjectView(R.id.mTabLayout)
    MagicIndicator mTabLayout;
    @InjectView(R.id.touchBar)
    TouchCallbackLayout touchBar;
    @InjectView(R.id.head_view)
    LinearLayout headView;
    @InjectView(R.id.viewpager)
    ViewPager mViewPager;
    @InjectView(R.id.rb_home_pager)
    RadioButton rbHomePager;
    @InjectView(R.id.rb_dance)
    RadioButton rbDance;
    @InjectView(R.id.tab_menu)
    RadioGroup tabMenu;
    @InjectView(R.id.mIvCammer)
    ImageView mIvCammer;
    @InjectView(R.id.mIvBackgroud)
    ImageView mIvBackgroud;
    @InjectView(R.id.tv_top_center)
    TextView tvTopCenter;
    @InjectView(R.id.tv_top_right)
    ImageView tvTopRight;
    @InjectView(R.id.tv_attention_num)
    TextView tvAttentionNum;
    @InjectView(R.id.ll_attention_num)
    LinearLayout llAttentionNum;
    @InjectView(R.id.tv_battention_num)
    TextView tvBattentionNum;
    @InjectView(R.id.ll_battention_num)
    LinearLayout llBattentionNum;
    @InjectView(R.id.mHeadIcon)
    CircleImageView mHeadIcon;
    @InjectView(R.id.mTvNickName)
    TextView mTvNickName;
    @InjectView(R.id.mTvLevel)
    TextView mTvLevel;
    @InjectView(R.id.mTvExplain)
    TextView mTvExplain;
    @InjectView(R.id.mIvUserConner1)
    IconImagview mIvUserConner1;
    @InjectView(R.id.mIvUserConner2)
    IconImagview mIvUserConner2;
    @InjectView(R.id.mIvUserConner3)
    IconImagview mIvUserConner3;
    @InjectView(R.id.mIvUserRank)
    IconImagview mIvUserRank;
    @InjectView(R.id.mIvUserDaren)
    IconImagview mIvUserDaren;
    @InjectView(R.id.mTvCoins)
    TextView mTvCoins;
    @InjectView(R.id.mTvFlow)
    TextView mTvFlow;
    @InjectView(R.id.mRootMark)
    LinearLayout mRootMark;
    @InjectView(R.id.title)
    RelativeLayout title;
    @InjectView(R.id.tv_top_left)
    ImageView tvTopLeft;
    @InjectView(R.id.mIvUserRank1)
    IconImagview mIvUserRank1;
    @InjectView(R.id.mIvUserRank2)
    IconImagview mIvUserRank2;
    @InjectView(R.id.mIvUserMember)
    IconImagview mIvUserMember;
    @InjectView(R.id.mIvUserMember1)
    IconImagview mIvUserMember1;
    @InjectView(R.id.iv_member)
    ImageView ivMember;
    @InjectView(R.id.iv_daren)
    ImageView ivDaren;

    /**
     * References to the created pages; only the two MyCenterFragment instances are handed to the
     * pager adapter.
     */
    private MyCenterFragment mMyCenterFragment1;
    private MyCenterFragment mMyCenterFragment2;
    private TaImgFragment mTaImgFragment;
    private TaVedioFragment mTaVedioFragment;
    /**
     * Tab titles. Their count of two is what the navigator adapter reports, and it must match the
     * two fragments given to the pager adapter in setViewPager.
     */
    private String[] strTile = {"我的动态", "待审核"};
    /**
     * Maps each page position to that page's ScrollableListener. Entries are added and removed
     * through onFragmentAttached and onFragmentDetached.
     */
    private SparseArrayCompat<ScrollableListener> mScrollableListenerArrays = new SparseArrayCompat<>();
    /**
     * Multiplier on the distance-over-speed time of a fling, which lengthens the snap animation by
     * half before the cap applies.
     */
    private static final float DEFAULT_DAMPING = 1.5f;
    /**
     * Distance in pixels the finger must travel before onMoveEnded treats a release as a chosen
     * direction rather than deciding by the header's position.
     */
    private int mTouchSlop;
    private int mTabHeight;
    /**
     * Full travel of the header in pixels, read from a dimension in onCreate. The header's
     * translation ranges from 0 (expanded) to -mHeaderHeight (folded).
     */
    private int mHeaderHeight;
    /**
     * Upper bound in milliseconds for each header snap, and the duration used when the release was
     * not a fling.
     */
    private static final long DEFAULT_DURATION = 300;
    private Interpolator mInterpolator = new DecelerateInterpolator();
    /**
     * Created in onCreate with this activity as context and listener. fold and expand report the
     * header state to it, and its recorded initial and last Y drive onMoveEnded.
     */
    private ViewPagerHeaderHelper mViewPagerHeaderHelper;
    /**
     * Both alias the activity itself. They are used wherever an Activity or Context is needed,
     * including inside anonymous listeners where this would mean the listener.
     */
    private Activity _mActivity = this;
    private Context mContext = this;
    private Gson mGson;
    /**
     * One-item list holding the avatar path, built when the profile arrives. It stays null until
     * then, and the avatar click checks for that.
     */
    private List<ImageItem> mPicList;
    private List<Fragment> mFragmentList;
    /**
     * Profile values copied from the server reply in getIntent2GetBuid and read by
     * setHeadViewData. They only hold data after a reply with return code 0.
     */
    private String mTvName;
    private String mTvAttentionNum;
    private String mTvBAttentionNum;
    private String mTvCommitNum;
    private String mTvCoinsNum;
    private String mTvFlowNum;
    private int rank;
    private String daren1;
    private String daren2;
    private String daren3;
    private String mingshi;
    private String mingshi1;
    private String Avatar;//头像
    private String leavel;
    private String Concern;//是否关注
    /**
     * Member level from the reply: setHeadViewData treats 0 as plain, 1 as silver and any other
     * value as gold. It is also sent as the level extra to the icon screen, and it is 0 until a
     * reply arrives.
     */
    private int userlevel;

    protected boolean useThemestatusBarColor = false;//状态栏背景色开关，两种情况下均使用透明色
    protected boolean useStatusBarColor = true;//是否设置状态栏颜色

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.inject, since every required id is looked up
        // in it.
        setContentView(R.layout.activity_new_user_info);
        ButterKnife.inject(this);
        // Header and tab strip heights are read before the pager is shifted, because the shift and
        // the intercept height both depend on them.
        mTabHeight = getResources().getDimensionPixelSize(R.dimen.space_44);
        mHeaderHeight = getResources().getDimensionPixelSize(R.dimen.height_240);
        mTouchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
        mViewPagerHeaderHelper = new ViewPagerHeaderHelper(this, this);
        touchBar.setTouchEventListener(this);
        initTabLayout();
        // setChecked does not fire the OnClickListener, so this marks the tab without running
        // onViewClicked.
        rbDance.setChecked(true);
        // Starts the pager shifted down by the full header height, matching an expanded header at
        // translation 0.
        ViewCompat.setTranslationY(mViewPager, mHeaderHeight);
        // Builds the publish menu so that a tap on mIvCammer finds it ready.
        initialize();
        // Fires the profile request after the header views are bound; the reply fills them
        // asynchronously.
        getIntent2GetBuid();
        //设置状态栏
        setStatusBar();
    }

    protected void setStatusBar() {

        // On 5.0 and newer, the layout is drawn behind a transparent status bar; either value of
        // useThemestatusBarColor ends with a transparent bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0及以上
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            if (useThemestatusBarColor) {
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            } else {//不使用
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4到5.0
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            // On 4.4 the translucent-status flag is ORed into the window attributes, which keeps
            // the flags already set.
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//android6.0以后可以对状态栏文字颜色和图标进行修改
            if (useStatusBarColor) {
                // setSystemUiVisibility replaces the flags rather than adding to them. This call
                // therefore drops LAYOUT_STABLE from the earlier call and keeps the fullscreen
                // layout with dark status bar icons.
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }

    }

    private void setViewPager() {
        mFragmentList = new ArrayList<>();
        // Both pages show the current uid's content: type "1" at position 0 and type "2" at
        // position 1, in the same order as the titles in strTile.
        mMyCenterFragment1 = MyCenterFragment
                .newInstance("1", MyApplication.getInstance().getUid(), 0);
        mMyCenterFragment2 = MyCenterFragment
                .newInstance("2", MyApplication.getInstance().getUid(), 1);
        mTaImgFragment = TaImgFragment.newInstance();

        mFragmentList.add(mMyCenterFragment1);
        mFragmentList.add(mMyCenterFragment2);
        BaseTitleFragmentAdapter adapter = new
                BaseTitleFragmentAdapter(getSupportFragmentManager(), mFragmentList, strTile);
        mViewPager.setAdapter(adapter);
    }

    /**
     * Requests the space info with the logged-in uid as both buid and uid, so the page always
     * shows the user's own profile.
     */
    private void getIntent2GetBuid() {
        // Gson is created before the request so the callback can parse the reply with it.
        mGson = new Gson();
        String uid = MyApplication.getInstance().getUid();
        MyBaseRequst requst = new MyBaseRequst();
        requst.setBuid(uid);
        requst.setUid(uid);
        DanceServer.getInstance().getSpaceInfo(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // A reply after the user left starts no image load for the closed screen.
                if (isFinishing()) return;
                // Only a return code of 0 is parsed; any other code leaves the header as the
                // layout drew it.
                if (MyBaseRequst.getReturnCode(s) == 0) {
                    UserCenterNewBean bean = mGson.fromJson(s, UserCenterNewBean.class);
                    mTvAttentionNum = bean.getData().getUsersinfo().getConcernNum();
                    mTvBAttentionNum = bean.getData().getUsersinfo().getBconcernNum();
                    mTvCommitNum = bean.getData().getUsersinfo().getLeaveMessNum();
                    mTvName = bean.getData().getUsersinfo().getNickname();
                    // Sex "1" selects the male icon and any other non-empty value the female one;
                    // an empty value skips this call entirely.
                    if (!StringUtils.isEmpty(bean.getData().getUsersinfo().getSex())) {
                        if (bean.getData().getUsersinfo().getSex().equals("1")) {
                            APPCommonUtils.setDrableLeft(mContext, mTvNickName, R.drawable.male, mTvName);
                        } else {
                            APPCommonUtils.setDrableLeft(mContext, mTvNickName, R.drawable.female, mTvName);
                        }
                    }
                    mTvCoinsNum = bean.getData().getUsersinfo().getGet_coin_amount();
                    mTvFlowNum = bean.getData().getUsersinfo().getFlower_amount();
                    rank = bean.getData().getUsersinfo().getRanklevel();
                    daren2 = bean.getData().getUsersinfo().getShareLevel();
                    daren1 = bean.getData().getUsersinfo().getLoginLevel();
                    daren3 = bean.getData().getUsersinfo().getUploadLevel();
                    mingshi = bean.getData().getUsersinfo().getDaren();
                    mingshi1 = bean.getData().getUsersinfo().getMaster();
                    Avatar = bean.getData().getUsersinfo().getAvatar();
                    leavel = bean.getData().getUsersinfo().getUserLevel();
                    Concern = bean.getData().getUsersinfo().getConcern();
                    userlevel = bean.getData().getUsersinfo().getLevel_id();
                    //头像

                    ImageItem item2 = new ImageItem();
                    item2.path = Avatar;
                    mPicList = new ArrayList<>();
                    mPicList.add(item2);
                    // Every field is assigned before this call, because setHeadViewData reads all
                    // of them.
                    setHeadViewData();
                }

            }


        });

    }

    private void showDialog(String title, String dec, int icon) {

        // Builds a centred dialog with a transparent background, widened to the display width,
        // that shows dialog_show_icon with the given title and description.
        AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
        alertDialog.setCanceledOnTouchOutside(true);
        // The dialog is shown before window.setContentView and the width change, so that its own
        // content is already in place when the layout replaces it.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams windowAttributes = alertDialog.getWindow().getAttributes();
        windowAttributes.width = getWindowManager().getDefaultDisplay().getWidth();
        alertDialog.getWindow().setAttributes(windowAttributes);

        window.setContentView(R.layout.dialog_show_icon);
        TextView tvTitle = (TextView) window.findViewById(R.id.tv_title);
        TextView tvDec = (TextView) window.findViewById(R.id.tv_dec);
        TextView tvYes = (TextView) window.findViewById(R.id.tv_yes);
        ImageView iv = (ImageView) window.findViewById(R.id.iv_icon);
        tvTitle.setText(title);
        tvDec.setText(dec);

    }

    private void setHeadViewData() {
        mTvNickName.setText(mTvName);
        tvAttentionNum.setText(mTvAttentionNum);
        tvBattentionNum.setText(mTvBAttentionNum);
        mTvCoins.setText(mTvCoinsNum);
        mTvFlow.setText(mTvFlowNum);
        //咕噜币、鲜花、userlevel
        if (userlevel == 0) {
            mTvLevel.setText("普通会员");
            mTvLevel.setCompoundDrawables(null, null, null, null);
            ivMember.setVisibility(View.GONE);
        } else if (userlevel == 1) {
            APPCommonUtils.setDrableRight(mContext, mTvLevel, R.mipmap.me_icon_silver, "白银会员");
            ivMember.setBackground(getResources().getDrawable(R.drawable.silver_icon));
        } else {
            APPCommonUtils.setDrableRight(mContext, mTvLevel, R.mipmap.me_icon_gold, "黄金会员");
            ivMember.setBackground(getResources().getDrawable(R.drawable.golden_icon));
        }
        // The avatar value is a relative path. The image host is prefixed for the blurred
        // background, while GlideUtils receives the bare path for the round head icon.
        Glide.with(mContext).load(MyConstants.IMGHOST + Avatar).bitmapTransform(new
                BlurTransformation(mContext, 3, 3)).into(mIvBackgroud);
        GlideUtils.getUrlImg2Bitmap(Avatar, mHeadIcon);
        mHeadIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps before the profile arrives do nothing, because mPicList is still null.
                if (mPicList == null) return;
                if (mPicList.size() == 0) return;
                // Opens the avatar alone in the image picker's preview screen at position 0.
                Intent intent = new Intent(mContext, ImagePreviewDelActivity.class);
                intent.putExtra("extra_image_items", (ArrayList<ImageItem>) mPicList);
                intent.putExtra("selected_image_position", 0);
                intent.putExtra("extra_from_items", true);
                intent.putExtra("extra_from_type", 1);
                intent.putExtra("extra_isvisibility", false);
                startActivity(intent);
            }
        });



        // A mingshi1 value of "2" takes priority over a mingshi value of "2"; with neither, the
        // medal view is hidden.
        if (mingshi1.equals("2")) {
            ivDaren.setBackground(getResources().getDrawable(R.drawable.space_medal_man));
        } else if (mingshi.equals("2")) {
            ivDaren.setBackground(getResources().getDrawable(R.drawable.space_medal_teacher));
        } else {
            ivDaren.setVisibility(View.GONE);
        }
        // Each badge receives the value that matches its method number from 0 to 8, the same
        // numbers onViewClicked sends as index. rank and userlevel become strings by
        // concatenation, so rank 3 becomes "3".
        mIvUserDaren.setSpaceIcon0(mingshi);
        mIvUserConner1.setSpaceIcon1(daren1);
        mIvUserConner2.setSpaceIcon2(daren2);
        mIvUserConner3.setSpaceIcon3(daren3);
        mIvUserRank.setSpaceIcon4(rank + "");
        mIvUserRank1.setSpaceIcon5(rank + "");
        mIvUserRank2.setSpaceIcon6(rank + "");
        mIvUserMember.setSpaceIcon7(userlevel + "");
        mIvUserMember1.setSpaceIcon8(userlevel + "");
    }

    /**
     * Optional "type" extra from the starting Intent; any non-empty value opens the second page.
     */
    private String type;

    private void initTabLayout() {
        Intent intent = getIntent();

        if (intent != null) {

            type = intent.getStringExtra("type");
        }
        // The pager adapter must exist before ViewPagerHelper.bind and setCurrentItem below.
        setViewPager();
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 2 while strTile holds two titles; a null array would produce no tabs.
                return strTile == null ? 0 : strTile.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(strTile[index]);
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#ffb401"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is final, so each title switches the pager to its own page.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setColors(Color.parseColor("#ffb401"));
                return linePagerIndicator;
            }
        });
        mTabLayout.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A ColorDrawable that reports a 30dp intrinsic width serves as the divider and spaces the
        // titles apart.
        titleContainer.setDividerDrawable(
                new ColorDrawable() {
                    @Override
                    public int getIntrinsicWidth() {
                        return UIUtil.dip2px(NewUserInfoActivity.this, 30);
                    }
                });
        // Hooks the indicator to the pager so that scrolling and page changes move the indicator.
        ViewPagerHelper.bind(mTabLayout, mViewPager);
        if (!StringUtils.isEmpty(type)) {
            mViewPager.setCurrentItem(1);
        } else {
            mViewPager.setCurrentItem(0);
        }
    }

    /**
     * Returns a snap duration in ms. For a fling it is the remaining distance divided by speedY /
     * 1000, times 1.5, capped at 300; otherwise it is 300. Example with mHeaderHeight 600,
     * moveDistance -200 and speedY 4000: folding covers 600 - 200 = 400 at speed 4, so 400 / 4 *
     * 1.5 = 150 ms; expanding covers 200, giving 75 ms.
     */
    private long headerMoveDuration(boolean up, float moveDistance, boolean isFling, float speedY) {
        float animDistance;
        float speed;
        if (isFling) {
            if (up) {
                animDistance = Math.abs(mHeaderHeight) - Math.abs(moveDistance);
            } else {
                animDistance = Math.abs(moveDistance);
            }
            speed = Math.abs(speedY) / 1000;
            // A zero speed makes the division infinite; the long cast gives Long.MAX_VALUE, and
            // the cap returns 300. Zero distance with zero speed gives NaN, which casts to 0.
            long duration = (long) (animDistance / speed * DEFAULT_DAMPING);
            return duration > DEFAULT_DURATION ? DEFAULT_DURATION : duration;
        }
        return DEFAULT_DURATION;
    }

    /**
     * Slides the header up by its full height and the pager to 0 with the same duration and
     * interpolator, so the two stay joined. It then tells the helper the header is folded.
     */
    private void headerFold(long duration) {
        ViewCompat.animate(headView).translationY(-mHeaderHeight)
                .setDuration(duration)
                .setInterpolator(mInterpolator)
                .start();
        ViewCompat.animate(mViewPager).translationY(0)
                .setDuration(duration)
                .setInterpolator(mInterpolator)
                .start();
        mViewPagerHeaderHelper.setHeaderExpand(false);
    }

    /**
     * Reverse of headerFold: the header returns to 0 and the pager to mHeaderHeight, and the
     * helper is told the header is expanded.
     */
    private void headerExpand(long duration) {
        ViewCompat.animate(headView).translationY(0)
                .setDuration(duration)
                .setInterpolator(mInterpolator)
                .start();
        ViewCompat.animate(mViewPager).translationY(mHeaderHeight)
                .setDuration(duration)
                .setInterpolator(mInterpolator)
                .start();
        mViewPagerHeaderHelper.setHeaderExpand(true);
    }

    /**
     * Nothing is prepared at drag start; onMove works from the header's current translation.
     */
    @Override
    public void onMoveStarted(float y) {

    }

    @Override
    public boolean onLayoutInterceptTouchEvent(MotionEvent event) {
        // Passes the combined header and tab strip height to the helper along with the event.
        return mViewPagerHeaderHelper.onLayoutInterceptTouchEvent(event, mTabHeight + mHeaderHeight);
    }

    @Override
    public boolean onLayoutTouchEvent(MotionEvent event) {
        return mViewPagerHeaderHelper.onLayoutTouchEvent(event);
    }

    @Override
    public void onFragmentAttached(ScrollableListener listener, int position) {
        // Keyed by page position, so a page that attaches again replaces its own entry.
        mScrollableListenerArrays.put(position, listener);
    }

    @Override
    public void onFragmentDetached(ScrollableListener listener, int position) {
        mScrollableListenerArrays.remove(position);
    }

    @Override
    public boolean isViewBeingDragged(MotionEvent event) {
        // valueAt reads by storage index, not by key. With positions 0 and 1 both registered the
        // two match, and the current page's listener decides whether its content is being dragged.
        return mScrollableListenerArrays.valueAt(mViewPager.getCurrentItem()).isViewBeingDragged(event);
    }

    @Override
    public void onMove(float startY, float moveY) {
        // moveY is added to the header's current translation. A result at or above 0 snaps to
        // expanded, and one at or below -mHeaderHeight snaps to folded, both with zero duration.
        // Example with height 600: translation -100 and moveY -50 give -150, so the header moves
        // to -150 and the pager to 450.
        float offset = ViewCompat.getTranslationY(headView) + moveY;
        if (offset >= 0) {
            headerExpand(0);
        } else if (offset <= -mHeaderHeight) {
            headerFold(0);
        } else {
            ViewCompat.animate(headView).translationY(offset).setDuration(0).start();
            // The pager is kept exactly mHeaderHeight below the header's offset.
            ViewCompat.animate(mViewPager).translationY(offset + mHeaderHeight).setDuration(0).start();
        }
    }

    @Override
    public void onMoveEnded(boolean fling, float speedY) {
        float headerTranslationY = ViewCompat.getTranslationY(headView);
        // A header that is already fully open or fully closed needs no snap.
        if (headerTranslationY == 0 || headerTranslationY == -mHeaderHeight) {
            return;
        }
        // Initial minus last Y below -mTouchSlop means the finger ended lower; for example, 500 -
        // 560 = -60 with a slop of 16, so the header opens. A difference above mTouchSlop closes
        // it.
        if (mViewPagerHeaderHelper.getInitialMotionY() - mViewPagerHeaderHelper.getLastMotionY() < -mTouchSlop) {
            headerExpand(headerMoveDuration(false, headerTranslationY, fling, speedY));
        } else if (mViewPagerHeaderHelper.getInitialMotionY() - mViewPagerHeaderHelper.getLastMotionY() > mTouchSlop) {
            headerFold(headerMoveDuration(true, headerTranslationY, fling, speedY));
        } else if (headerTranslationY > -mHeaderHeight / 2.0f) {
            headerExpand(headerMoveDuration(false, headerTranslationY, fling, speedY));
        } else {
            headerFold(headerMoveDuration(true, headerTranslationY, fling, speedY));
        }
    }


    private PopMenu mPopMenu;

    private void initialize() {

        // Builds a three-column pop menu with three publish entries. Click position 0, 1 or 2
        // opens the video, image-mood or music screen, in the order the items are added.
        mPopMenu = new PopMenu.Builder().attachToActivity(this)
                .addMenuItem(new PopMenuItem("视频", this.getResources()
                        .getDrawable(R.drawable.shi_ping)))
                .addMenuItem(new PopMenuItem("图片", this.getResources()
                        .getDrawable(R.drawable.tu_pian)))
                .addMenuItem(new PopMenuItem("舞拍", this.getResources()
                        .getDrawable(R.drawable.wu_pai)))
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
                                //舞拍
                                startActivity(new Intent(_mActivity, ChoseMusicHroztonActivity.class));
                                break;
                        }
                    }
                })
                .columnCount(3)
                .build();
        mPopMenu.setmMarginTopRemainSpace(1.2f);
    }

    /**
     * Single handler for every id listed here, each wired by the injector. Ids with no case below,
     * such as mTvExplain, do nothing.
     */
    @OnClick({R.id.rb_home_pager, R.id.rb_dance, R.id.mIvCammer, R.id.ll_attention_num, R.id.ll_battention_num, R
            .id.mIvUserConner1, R.id.mIvUserConner2, R.id.mIvUserConner3, R.id.mIvUserRank, R.id.mIvUserDaren, R.id
            .tv_top_left, R.id.tv_top_right, R.id.mIvUserRank1, R.id.mIvUserRank2, R.id.mIvUserMember, R.id
            .mIvUserMember1, R.id.mTvExplain})
    public void onViewClicked(View view) {
        // The icon-screen Intent with the level extra is built for every click but started only by
        // the nine badge cases.
        Intent intent = new Intent(_mActivity, ShowIconActivity.class);
        intent.putExtra("level", userlevel);
        switch (view.getId()) {
            // The badge ids map to index 1 to 8 and mIvUserDaren maps to 0, the same numbers as
            // setSpaceIcon0 to setSpaceIcon8 in setHeadViewData.
            case R.id.mIvUserConner1:
                intent.putExtra("index", 1);
                startActivity(intent);

                break;
            case R.id.mIvUserConner2:
                intent.putExtra("index", 2);
                startActivity(intent);

                break;
            case R.id.mIvUserConner3:
                intent.putExtra("index", 3);
                startActivity(intent);

                break;
            case R.id.mIvUserRank:
                intent.putExtra("index", 4);
                startActivity(intent);

                break;
            case R.id.mIvUserRank1:
                intent.putExtra("index", 5);
                startActivity(intent);

                break;
            case R.id.mIvUserRank2:
                intent.putExtra("index", 6);
                startActivity(intent);

                break;
            case R.id.mIvUserMember:
                intent.putExtra("index", 7);
                startActivity(intent);

                break;
            case R.id.mIvUserMember1:
                intent.putExtra("index", 8);
                startActivity(intent);

                break;
            case R.id.mIvUserDaren:
                intent.putExtra("index", 0);
                startActivity(intent);

                break;
            case R.id.rb_home_pager:
                finish();
                break;
            case R.id.rb_dance:
                // Starts a new instance of this page for the current user and finishes this one,
                // rather than stacking a second copy.
                Intent intent3 = new Intent(_mActivity, NewUserInfoActivity.class);
                intent3.putExtra("", MyApplication.getInstance().getUid());
                startActivity(intent3);
                finish();
                break;
            case R.id.tv_top_left:
                // UserInfoActivity opens only when AppUtil.noLogin2Jump returns false.
                if (!AppUtil.noLogin2Jump(this, LoginActivity.class)) {

                    startActivity(new Intent(this, UserInfoActivity.class));
                }
                break;
            case R.id.tv_top_right:
                finish();

                break;
            case R.id.mIvCammer:

                // mPopMenu is built in initialize during onCreate, so the null check only matters
                // for a click before that.
                if (mPopMenu != null) {

                    mPopMenu.show();
                }

                break;
            case R.id.ll_attention_num://关注页
                // intent3 is reused from its declaration in the rb_dance case; all cases of a Java
                // switch share one scope, so it is assigned here without a type.
                intent3 = new Intent(_mActivity, MyAttionAndFansActivity.class);
                intent3.putExtra("", MyApplication.getInstance().getUid());
                // The TYPE extra chooses the list: ATTION here and FANS in the next case, both for
                // the current uid.
                intent3.putExtra("TYPE", "ATTION");
                startActivity(intent3);
                break;
            case R.id.ll_battention_num://粉丝页
                intent3 = new Intent(_mActivity, MyAttionAndFansActivity.class);
                intent3.putExtra("", MyApplication.getInstance().getUid());
                intent3.putExtra("TYPE", "FANS");
                startActivity(intent3);
                break;
        }

    }
}
