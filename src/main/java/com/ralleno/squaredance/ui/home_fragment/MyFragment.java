/*
 * Shows the user's profile page: avatar, nickname, membership level, badges, flower count, points,
 * an unread-message bubble and a menu of rows that open other activities. onCreateView inflates
 * and binds the layout and saves the default level colours and crown. onActivityCreated then sets
 * up the action bar, the status-bar spacer and the bubble style. Each time the page becomes
 * visible, onSupportVisible reads the stored UID and either shows logged-out placeholders or
 * requests the profile. The profile callback fills the views through setPagerInfo and uploads a
 * missing device id or push registration id. Clicks on bound rows all arrive in onViewClicked,
 * which picks the target activity by view id.
 */
package com.ralleno.squaredance.ui.home_fragment;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.allen.library.CommonTextView;
import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.UserInfoDesBean;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.UserServer;
import com.ralleno.squaredance.ui.activity.base.BaseFragment;
import com.ralleno.squaredance.ui.activity.dance.MyDanceListActivity;
import com.ralleno.squaredance.ui.activity.home.H5BannerActivity;
import com.ralleno.squaredance.ui.activity.home.SignActivity;
import com.ralleno.squaredance.ui.activity.home.ViewHistoryMusicActivity;
import com.ralleno.squaredance.ui.activity.login.LoginActivity;
import com.ralleno.squaredance.ui.activity.mine.HaveBuyActivity;
import com.ralleno.squaredance.ui.activity.mine.HelpActivity;
import com.ralleno.squaredance.ui.activity.mine.TiaoBaStoreAcitvity;
import com.ralleno.squaredance.ui.activity.mine.jifen.MyCreditActivity;
import com.ralleno.squaredance.ui.activity.mine.music.CollectActivity;
import com.ralleno.squaredance.ui.activity.mine.music.DownLoadActivity;
import com.ralleno.squaredance.ui.activity.mine.setting.SettingActivity;
import com.ralleno.squaredance.ui.activity.mine.setting.UserInfoActivity;
import com.ralleno.squaredance.ui.activity.mine.usercenter.MessageAllActivity;
import com.ralleno.squaredance.ui.activity.mine.usercenter.MyMedalActivity;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.ralleno.squaredance.ui.custom.CircleImageView;
import com.ralleno.squaredance.ui.custom.IconImagview;
import com.ralleno.squaredance.utils.APPCommonUtils;
import com.ralleno.squaredance.utils.AppUtil;
import com.ralleno.squaredance.utils.GlideUtils;
import com.ralleno.squaredance.utils.Md5Util;
import com.ralleno.squaredance.utils.PreferencesUtils;
import com.ralleno.squaredance.utils.StringUtils;
import com.ralleno.squaredance.utils.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Extends BaseFragment, from which _mActivity, hideProgressDialog and the overridden
 * onSupportVisible come.
 */
public class MyFragment extends BaseFragment {
  /**
   * Bound fields are package-private so the injector in this package can assign them. They are
   * null before onCreateView binds them and after onDestroyView resets them.
   */
  @InjectView(R.id.mItemSetting)
  CommonTextView mItemSetting;
  @InjectView(R.id.mHeadIcon)
  CircleImageView mHeadIcon;
  @InjectView(R.id.mNickName)
  TextView mNickName;
  @InjectView(R.id.rl_my_info)
  RelativeLayout rlMyInfo;
  @InjectView(R.id.mItemShoppingMall)
  CommonTextView mItemShoppingMall;
  @InjectView(R.id.mItemOrder)
  CommonTextView mItemOrder;
  @InjectView(R.id.mItemIntegral)
  CommonTextView mItemIntegral;
  @InjectView(R.id.mActionBar)
  ActionBarLayout mActionBar;
  @InjectView(R.id.mItemMySpace)
  CommonTextView mItemMySpace;
  @InjectView(R.id.mItemCollect)
  CommonTextView mItemCollect;
  @InjectView(R.id.mItemDownLoad)
  CommonTextView mItemDownLoad;
  @InjectView(R.id.mItemHelping)
  CommonTextView mItemHelping;
  @InjectView(R.id.mIvLeavel)
  IconImagview mIvLeavel;
  @InjectView(R.id.mItemMessageRepet)
  CommonTextView mItemMessageRepet;
  @InjectView(R.id.mMessagePromit)
  TextView mMessagePromit;
  @InjectView(R.id.bar)
  View mStateBarFixer;
  @InjectView(R.id.mItemMyTiaobi)
  CommonTextView mItemMyTiaobi;
  @InjectView(R.id.mItemDanceList)
  CommonTextView mItemDanceList;
  @InjectView(R.id.tv_medal)
  TextView tvMedal;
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


  private String mHeadImgPath;
  private Gson mGson;
  /**
   * Snapshot of mTvLevel's original colours, taken once in onCreateView. It lets level id 0
   * restore the plain look after the same view was styled silver or gold on an earlier load.
   */
  private ColorStateList mDefaultLevelColors;
  /**
   * Original crown background, kept for the same restore as the colours above.
   */
  private Drawable mDefaultCrown;

  @Override public  @Nullable View onCreateView(LayoutInflater inflater,  @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // attachToRoot is false because the fragment framework adds the returned view to the container
    // itself.
    View inflate = inflater.inflate(R.layout.fragment_mychange, container, false);
    // Must run before the next two lines, since mTvLevel and mIvCrown stay null until binding.
    ButterKnife.inject(this, inflate);
    mDefaultLevelColors = mTvLevel.getTextColors();
    mDefaultCrown = mIvCrown.getBackground();
    return inflate;
  }

  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

     initAction();
    setBarHeight();
  }

  /**
   * 设置 状态栏的颜色和状态栏图标的颜色
   */
  private void setBarHeight() {
    // Sizes the spacer to the status-bar height so the content starts below the bar.
    // LinearLayout.LayoutParams assumes the spacer's parent is a LinearLayout.
    mStateBarFixer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        APPCommonUtils.getStatusBarHeight(_mActivity)));
    // With the spacer white, the next two calls switch the status-bar icons to dark so they stay
    // visible. Each call goes through a separate vendor-specific helper.
    mStateBarFixer.setBackgroundColor(Color.WHITE);
    APPCommonUtils.setMezuStatusBarDarkIcon(_mActivity.getWindow(),true);
    APPCommonUtils.setXiaoMiStatusBarDarkMode(true,_mActivity);

  }

  private void initAction() {
    mActionBar.setTitle(R.string.my);
    // This button and the mItemSetting row both open SettingActivity, and neither checks for a
    // login.
    mActionBar.setRightImageButton(R.drawable.me_setting, R.string.setting, new View.OnClickListener() {
      @Override public void onClick(View view) {
        Intent intent = new Intent(_mActivity, SettingActivity.class);
        startActivity(intent);
      }
    });

    mGson = new Gson();
    initMessagePromit();

  }

  /**
   * 初始化小圆圈
   */
  private void initMessagePromit() {
    // A minimum of 20 dp in both directions keeps a one-digit count round. The 5 dp side padding
    // lets a wider text such as "99+" stretch the bubble.
    int dp20 = CommonUtil.dip2px(_mActivity, 20);
    int dp5 = CommonUtil.dip2px(_mActivity, 5);
    mMessagePromit.setBackgroundResource(R.drawable.bg_msg_bubble);
    mMessagePromit.setMinWidth(dp20);
    mMessagePromit.setMinHeight(dp20);
    mMessagePromit.setTextColor(Color.WHITE);
    mMessagePromit.setPadding(dp5, 0, dp5, 0);
    mMessagePromit.setGravity(Gravity.CENTER);
  }


  /**
   * Runs on every return to this page, so the profile and the bubble are refreshed each time, not
   * only on first creation. An empty or null UID means logged out: the default avatar and the
   * login prompt are shown, the level icon is hidden and no request is sent.
   */
  @Override public void onSupportVisible() {
    super.onSupportVisible();
    String uid = MyApplication.getInstance().getProperty("UID");
    // 获取Uid为空就显示默认的用户图片
    if (StringUtils.isEmpty(uid)) {
      mHeadIcon.setImageResource(R.drawable.tou_xiang);
      mNickName.setText("点击登录");
      mIvLeavel.setVisibility(View.GONE);
    } else {
      getUserInfoDesEvent(uid);
      setMessageStateAndCount();
      Log.e("MyFragment", "onSupportVisible>>>>>>>");
    }
  }

  /**
   * 显示消息气泡
   */
  private void setMessageStateAndCount() {
    //先判断显示数字
    if (MyConstants.TOTAL_MESSAGE_COUNT > 0) {
      // Counts of 100 or more are capped: 150 shows "99+" and 99 shows "99", while 0 or less hides
      // the bubble. The value is the shared MyConstants.TOTAL_MESSAGE_COUNT, so the bubble only
      // reflects whatever was last stored there.
      if (MyConstants.TOTAL_MESSAGE_COUNT >= 100) {
        mMessagePromit.setVisibility(View.VISIBLE);
        mMessagePromit.setText("99+");
      } else {
        mMessagePromit.setVisibility(View.VISIBLE);
        mMessagePromit.setText(MyConstants.TOTAL_MESSAGE_COUNT + "");
      }
    } else {
      mMessagePromit.setVisibility(View.GONE);
    }
  }

  /**
   * 获取用户信息
   */
  private void getUserInfoDesEvent(String uid) {
    mGson = new Gson();
    final MyBaseRequst requst = new MyBaseRequst();
    requst.setUid(uid);
    // The token is built by Md5Util.apiToken from the uid together with this request's endpoint
    // path.
    String token = Md5Util.apiToken(uid, "User/getUserInfo");
    requst.setToken(token);
    // The callback runs when the response arrives, which can be after this fragment's view has
    // been destroyed.
    UserServer.getInstance().GetUserInfo(requst, new StringCallback() {
      @Override public void onSuccess(String Json, Call call, Response response) {
        Logger.json(Json);
        hideProgressDialog();
        Logger.json(Json);
        // A return code of 0 counts as success. Any other code shows the server message as a toast
        // and leaves the views unchanged.
        int returnCode = requst.getReturnCode(Json);
        String message = requst.getReturnMessage(Json);
        if (returnCode == 0) {
          UserInfoDesBean userInfoDesBean = mGson.fromJson(Json, UserInfoDesBean.class);
          UserInfoDesBean.DataBean dataBean = userInfoDesBean.getData();
          // onDestroyView nulls mIvLeavel through ButterKnife.reset, so this check skips filling
          // the views when the response arrives after the layout is gone.
          if (mIvLeavel != null) {
            setPagerInfo(dataBean);
          }

        } else {
          ToastUtils.showShort(message);
        }
      }
    });
  }

  /**
   * Level id from the last successful profile load, 0 until one arrives. The medal row passes it
   * on as the "level" extra.
   */
  int levelid;
  /**
   * 填充个人信息
   *
   * @param dataBean
   */
  private void setPagerInfo(UserInfoDesBean.DataBean dataBean) {
    mIvLeavel.setVisibility(View.VISIBLE);
    String nickName = dataBean.getNickname();
    String phone = dataBean.getUserName();
    String rank = dataBean.getRanklevel();
    String order = dataBean.getShareLevel();
    String vip = dataBean.getLoginLevel();
    String goal = dataBean.getUploadLevel();
    String daren = dataBean.getDaren();
    mIvUserConner1.setConnerRes(vip,"1");
    mIvUserConner2.setConnerRes(order,"2");
    mIvUserConner3.setConnerRes(goal,"3");
    // Concatenating with "" turns a null rank into the text "null" rather than passing null.
    mIvUserRank.setRankRes(rank+"");
    mIvUserDaren.setMasterOrTeacherBackRes("",daren);
    int level = 0;
    // The emptiness checks come before equals, so a null field adds nothing instead of throwing.
    if(!StringUtils.isEmpty(rank)){
      if(!rank.equals("0")){
        level++;
      }
    }
    if(!StringUtils.isEmpty(vip)){
      if(vip.equals("1")){
        level++;
      }
    }
    if(!StringUtils.isEmpty(order)){
      if(order.equals("1")){
        level++;
      }
    }
    if(!StringUtils.isEmpty(goal)){
      if(goal.equals("1")){
        level++;
      }
    }
    if(!StringUtils.isEmpty(daren)){
      if(daren.equals("2")){
        level++;
      }
    }
    tvFlower.setText(dataBean.getFlower_amount()+"朵");
    PreferencesUtils.putString(_mActivity, MyConstants.USER_PHONE_NUM, phone);
    // A null nickname keeps the previous text, for example the login prompt left by a logged-out
    // visit.
    if (nickName != null) {
      mNickName.setText(nickName);
    }
    String userImagPath = dataBean.getAvatar();
    // Only a null avatar path falls back to the default image; an empty path is still handed to
    // GlideUtils.
    if (userImagPath != null) {
      GlideUtils.getUrlintoImagView(_mActivity, userImagPath, mHeadIcon);
    } else {
      mHeadIcon.setImageResource(R.drawable.tou_xiang);
    }
    mIvLeavel.setLeavelMember(dataBean.getLevel_id());
    levelid = dataBean.getLevel_id();
    // This is the sixth medal check and runs after the five field checks above.
    if(levelid != 0){
      level ++;
    }
    tvMedal.setText(level+"枚  >>");
    // Level id 0 restores the saved defaults, 1 selects silver styling, and any other value,
    // including a negative one, selects gold.
    if (levelid == 0) {
      mTvLevel.setText("普通会员");
      mTvLevel.setTextColor(mDefaultLevelColors);
      mIvCrown.setBackground(mDefaultCrown);
    } else if (levelid == 1) {
      mTvLevel.setText("白银会员");
      mTvLevel.setTextColor(getResources().getColor(R.color.silver));
      mIvCrown.setBackground(getResources().getDrawable(R.drawable.silver_icon));
    }else {
      mTvLevel.setText("黄金会员");
      mTvLevel.setTextColor(getResources().getColor(R.color.gold));
      mIvCrown.setBackground(getResources().getDrawable(R.drawable.golden_icon));

    }

    String expper = dataBean.getExpper();
    Float expperTemp = StringUtils.isEmpty(expper) ? null : Float.valueOf(expper);
    String myIntegral = dataBean.getIntegral();

    // A null points value shows "0 积分"; both branches use the same amber colour.
    if (myIntegral != null) {
      mItemIntegral.setRightTextString(myIntegral+" 积分");
      mItemIntegral.setRightTextColor(Color.parseColor("#E9A728"));
    } else {
      mItemIntegral.setRightTextString("0 积分");
      mItemIntegral.setRightTextColor(Color.parseColor("#E9A728"));
    }

    // When avatar, username and nickname are all empty, the stored login info is cleared and the
    // logged-out placeholders are shown. The flower, medal and level views set above keep the
    // values just written.
    if (StringUtils.isEmpty(userImagPath) && StringUtils.isEmpty(dataBean.getUserName())
        && StringUtils.isEmpty(nickName)) {
      // 清除数据
      MyApplication.getInstance().cleanLoginInfo();
      mHeadIcon.setImageResource(R.drawable.tou_xiang);
      mNickName.setText("点击登录");
    }

    //检测数据库是否有设备码
    String mIdentification = dataBean.getIdentification();
    String mRegistrationID = dataBean.getRegistrationid();
    // When the server holds no device identification, MyConstants.IMEI is uploaded and the
    // response is ignored. A failed upload is therefore attempted again on the next profile load
    // that still finds the field empty.
    if (StringUtils.isEmpty(mIdentification)) {
      MyBaseRequst requst = new MyBaseRequst();
      requst.setUid(dataBean.getUid());
      requst.setIdentification(MyConstants.IMEI);
      UserServer.getInstance().updateIdentification(requst, new StringCallback() {
        @Override public void onSuccess(String Json, Call call, Response response) {
        }
      });
    }

    //检测数据库是否有极光的RegistractionID
    if (StringUtils.isEmpty(mRegistrationID)) {
      MyBaseRequst requst = new MyBaseRequst();
      requst.setUid(dataBean.getUid());
      requst.setRegistrationid(MyConstants.JPUSH_REGISTRATIONID);
      UserServer.getInstance().updateRegistrationid(requst, new StringCallback() {
        @Override public void onSuccess(String Json, Call call, Response response) {
        }
      });
    }
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Nulls every bound field; the pending profile callback depends on this through its mIvLeavel
    // check.
    ButterKnife.reset(this);
  }

  /**
   * Attaches an empty arguments Bundle; nothing in this class reads it.
   */
  public static MyFragment newInstance() {
    Bundle args = new Bundle();
    MyFragment fragment = new MyFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @OnClick({
      R.id.mItemSetting, R.id.rl_my_info, R.id.mItemShoppingMall, R.id.mItemOrder,
      R.id.mItemIntegral, R.id.mItemMySpace, R.id.mItemCollect, R.id.mItemDownLoad, R.id.mItemHelping,
      R.id.mItemMessageRepet, R.id.mItemMyTiaobi, R.id.mItemDanceList, R.id.tv_medal, R.id.mItemSign,
      R.id.mItemMC, R.id.mItemHistory
  }) public void onViewClicked(View view) {
    // Rows guarded by AppUtil.noLogin2Jump open their activity only when that call returns false.
    // Settings, shopping mall, medals, sign-in and mItemMC open without that check.
    switch (view.getId()) {
      case R.id.mItemSetting:
        Intent intent = new Intent(_mActivity, SettingActivity.class);
        startActivity(intent);
        break;
      case R.id.rl_my_info:
        if (!AppUtil.noLogin2Jump(_mActivity, LoginActivity.class)) {
          Intent myInfoIntent = new Intent(_mActivity, UserInfoActivity.class);
          startActivity(myInfoIntent);
        }
        break;
      case R.id.mItemShoppingMall:
        Intent storeIntent = new Intent(_mActivity, TiaoBaStoreAcitvity.class);
        startActivity(storeIntent);

        break;
      case R.id.mItemOrder:
        if (!AppUtil.noLogin2Jump(_mActivity, LoginActivity.class)) {
          Intent myOrderIntent = new Intent(_mActivity, HaveBuyActivity.class);
          startActivity(myOrderIntent);
        }
        break;
      case R.id.mItemIntegral:
        if (!AppUtil.noLogin2Jump(_mActivity, LoginActivity.class)) {
          Intent integralIntent = new Intent(_mActivity, MyCreditActivity.class);
          startActivity(integralIntent);
        }
        break;
      case R.id.mItemCollect:
        if (!AppUtil.noLogin2Jump(_mActivity, LoginActivity.class)) {

          Intent collectIntent = new Intent(_mActivity, CollectActivity.class);
          startActivity(collectIntent);

        }

        break;
      case R.id.mItemDownLoad:
        if (!AppUtil.noLogin2Jump(_mActivity, LoginActivity.class)) {

          Intent collectIntent = new Intent(_mActivity, DownLoadActivity.class);
          startActivity(collectIntent);
        }
        break;
      case R.id.mItemHelping:

        if (!AppUtil.noLogin2Jump(_mActivity, LoginActivity.class)) {
          Intent helpingIntent = new Intent(_mActivity, HelpActivity.class);

          // The help page receives MyConstants.HELPURL under the MyConstants.WEB_PATH key.
          helpingIntent.putExtra(MyConstants.WEB_PATH, MyConstants.HELPURL);
          startActivity(helpingIntent);
        }
        break;

      case R.id.mItemMessageRepet:
        if (!AppUtil.noLogin2Jump(_mActivity, LoginActivity.class)) {
          Intent message = new Intent(_mActivity, MessageAllActivity.class);
          startActivity(message);
        }
        break;
      case R.id.mItemMyTiaobi:
        if (!AppUtil.noLogin2Jump(_mActivity, LoginActivity.class)) {
          Intent vipCenterIntent = new Intent(_mActivity, UserVipCenterActivity.class);
          vipCenterIntent.putExtra("",MyApplication.getInstance().getUid());
          startActivity(vipCenterIntent);

        }
        break;
      case R.id.mItemDanceList:
        if (!AppUtil.noLogin2Jump(_mActivity, LoginActivity.class)) {
          Intent myDanceList = new Intent(_mActivity, MyDanceListActivity.class);
          startActivity(myDanceList);
        }
        break;
      case R.id.tv_medal:
        Intent medalIntent = new Intent(_mActivity, MyMedalActivity.class);
        // Sends the level id from the last profile load, or 0 if no profile has loaded yet.
        medalIntent.putExtra("level",levelid);
        startActivity(medalIntent);
        break;
      case R.id.mItemSign:
        Intent signIn = new Intent(_mActivity, SignActivity.class);
        startActivity(signIn);
        break;
      case R.id.mItemMC:
        Intent mcintent = new Intent(_mActivity, H5BannerActivity.class);
        // The page address carries the current uid as a query parameter.
        mcintent.putExtra("WEB_PATH","http://app.example?uid="+MyApplication.getInstance().getUid());
        startActivity(mcintent);
        break;
      case R.id.mItemHistory:
        if (!AppUtil.noLogin2Jump(_mActivity, LoginActivity.class)) {
          Intent myHistoryIntent = new Intent(_mActivity, ViewHistoryMusicActivity.class);
          startActivity(myHistoryIntent);
        }
        break;
    }
  }
  /**
   * These fields are declared after the methods but bound by the same inject call. The mTvLevel
   * and mIvCrown declared here are the ones onCreateView reads.
   */
  @InjectView(R.id.mRootMark)
  RelativeLayout mRootMark;
  @InjectView(R.id.tv_flower)
  TextView tvFlower;
  @InjectView(R.id.mItemSign)
  CommonTextView mItemSign;
  @InjectView(R.id.mTvLevel)
  TextView mTvLevel;
  @InjectView(R.id.mIvCrown)
  ImageView mIvCrown;
  @InjectView(R.id.iv_daren)
  ImageView ivDaren;
  @InjectView(R.id.rl_head)
  RelativeLayout rlHead;
  @InjectView(R.id.mItemMC)
  CommonTextView mItemMC;
  @InjectView(R.id.mItemHistory)
  CommonTextView mItemHistory;
}
