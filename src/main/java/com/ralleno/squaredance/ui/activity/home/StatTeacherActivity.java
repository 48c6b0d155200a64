/*
 * Shows a refreshable list of star teachers fetched with the getNewDarenList action, with
 * load-more enabled to start on its own. onCreate binds the views, makes the status bar
 * translucent and sizes a spacer to its height, sets the title and empty-state text, hides the
 * become-master button and starts the first load. getDarenList sends the request through
 * getNeedRefreshData, and its callback merges results into mAttionList (state 1 replaces, state 2
 * appends). setAdpter then either builds the adapter over that list or notifies it. Row taps open
 * the user's own info screen or another user's center, and onViewClicked handles the back and
 * login views.
 */
package com.ralleno.squaredance.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.StarTeacherBean;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.OnFetchDoneDataCallback;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.activity.login.LoginActivity;
import com.ralleno.squaredance.ui.activity.mine.usercenter.UserCenterNewActivity;
import com.ralleno.squaredance.ui.adapter.CommonAdapter;
import com.ralleno.squaredance.ui.adapter.ViewHolder;
import com.ralleno.squaredance.ui.custom.IconImagview;
import com.ralleno.squaredance.ui.test.StatusBarUtil;
import com.ralleno.squaredance.utils.APPCommonUtils;
import com.ralleno.squaredance.utils.AppUtil;
import com.ralleno.squaredance.utils.GlideUtils;
import com.ralleno.squaredance.utils.StringUtils;
import com.ralleno.squaredance.utils.ToastUtils;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StatTeacherActivity extends BaseActivity {
    @InjectView(R.id.mRootBar)
    RelativeLayout mRootBar;
    @InjectView(R.id.mListView)
    ListView mListView;
    @InjectView(R.id.mTwinkRefresh)
    TwinklingRefreshLayout mTwinkRefresh;
    @InjectView(R.id.mTvlogin)
    TextView mTvlogin;
    @InjectView(R.id.mRlStateNotLogin)
    RelativeLayout mRlStateNotLogin;
    @InjectView(R.id.noAttionState)
    TextView noAttionState;
    @InjectView(R.id.mTvTitleName)
    TextView mTvTitleName;
    @InjectView(R.id.mIvBack)
    ImageView mIvBack;
    @InjectView(R.id.mStateBarFixer)
    View mStateBarFixer;
    @InjectView(R.id.mTvToBeMaster)
    TextView mTvToBeMaster;
    @InjectView(R.id.mLLLoaddingSate)
    LinearLayout mLLLoaddingSate;
    /**
     * Built once in setAdpter over mAttionList; later loads only notify it.
     */
    private CommonAdapter<StarTeacherBean.DataBean> mAdpter;
    private Gson mGson;
    /**
     * The list handed to the adapter; loads change it in place and then notify.
     */
    private List<StarTeacherBean.DataBean> mAttionList;
    private Context mContext = this;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_master);
        ButterKnife.inject(this);
        StatusBarUtil.translucentStatusBar(this, false);//透明状态栏
        setBarHeight();//按照状态栏高度进行设置
        // These texts are set once here, and noAttionState is shown only when a refresh returns
        // nothing.
        noAttionState.setText("未查询到名师信息");
        mTvTitleName.setText("明星老师");
        mTvToBeMaster.setVisibility(View.GONE);//不展示成为名师按钮
        mAttionList = new ArrayList<>();
        mGson = new Gson();
        //下拉刷新工具
        setTwinklingRefresh(mTwinkRefresh);
        //自动加载
        mTwinkRefresh.setAutoLoadMore(true);
        mTwinkRefresh.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                getDarenList(1);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                getDarenList(2);
            }
        });
        // The loading layout is hidden again once a response arrives in onFetchDoneData.
        mLLLoaddingSate.setVisibility(View.VISIBLE);//展示进度条
        getDarenList(1);
    }

    /**
     * Sizes mStateBarFixer to the status bar height from APPCommonUtils and makes it transparent;
     * the LayoutParams are RelativeLayout ones, so the spacer's parent is expected to be a
     * RelativeLayout.
     */
    private void setBarHeight() {
        mStateBarFixer.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                APPCommonUtils.getStatusBarHeight(this)));
        mStateBarFixer.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Requests the teacher list for the current user. The parameters are the same for both states,
     * so state only decides whether results replace (1) or extend (2) mAttionList. Example: with
     * 20 rows shown, a load-more of 10 gives 30 and a refresh of 12 gives 12.
     */
    private void getDarenList(int state) {
        MyBaseRequst requst = new MyBaseRequst();
        requst.setAction("getNewDarenList");
        String uid = MyApplication.getInstance().getUid();
        requst.setUid(uid);
        requst.setType("1");
        HashMap<String, String> params = new HashMap<>();
        params.put("action", requst.getAction());
        params.put("uid", requst.getUid());
        params.put("type", requst.getType());
        getNeedRefreshData(state, requst, params, new OnFetchDoneDataCallback() {
            @Override
            public void onFetchDoneData(String string) {
                // Any successful response hides the empty text and the loading layout, even when
                // returnCode is not zero.
                noAttionState.setVisibility(View.GONE);
                mLLLoaddingSate.setVisibility(View.GONE);
                // Only return code 0 is parsed; other codes leave the list and adapter as they
                // were.
                int returnCode = MyBaseRequst.getReturnCode(string);
                if (returnCode == 0) {
                    StarTeacherBean starTeacherBean = mGson.fromJson(string, StarTeacherBean.class);
                    List<StarTeacherBean.DataBean> data = starTeacherBean.getData();
                    if (state == 1) {
                        mAttionList.clear();
                        mAttionList.addAll(data);
                    } else {
                        mAttionList.addAll(data);
                    }
                    // Creates the adapter on the first success and notifies it after that.
                    setAdpter();
                }
            }

            @Override
            public void onFetchEmptyData(Context context) {
                // An empty refresh shows the not-found text but keeps any rows already in the
                // list; an empty load-more only shows a toast.
                if (state == 1) {
                    noAttionState.setVisibility(View.VISIBLE);
                } else {
                    ToastUtils.showShort("已经没有数据了");
                }
            }
        });
    }

    /**
     * Builds the CommonAdapter over mAttionList with the item_mingshi_list row layout and wires
     * row clicks; once it exists, later calls only call notifyDataSetChanged.
     */
    private void setAdpter() {
        if (mAdpter == null) {
            mAdpter = new CommonAdapter<StarTeacherBean.DataBean>(mContext, mAttionList, R.layout.item_mingshi_list) {
                @Override
                public void convert(final ViewHolder holder, final StarTeacherBean.DataBean t) {
                    //头像
                    ImageView mHeadIcon = holder.getView(R.id.mHeadIcon);
                    // The avatar value is appended to MyConstants.IMGHOST to form the image URL.
                    GlideUtils.getUrlintoImagView(mContext, MyConstants.IMGHOST + t.getAvatar(), mHeadIcon);
                    //达人昵称
                    holder.setText(R.id.mTvUserName, "" + t.getNickname());
                    //教程数与粉丝数
                    holder.setText(R.id.mUserDesInfo, t.getCourseNum() + "个教程·" + t.getFansNum() + "个粉丝");
                    //介绍
                    holder.setText(R.id.mUserIntroduce, "" + t.getDescribe());
                    //会员等级
                    final IconImagview mMIvLeavel = holder.getView(R.id.mIvLeavel);
                    //用户签到，分享，上传视频，排行等级
                    IconImagview mInvUserConner1 = holder.getView(R.id.mIvUserConner1);
                    IconImagview mInvUserConner2 = holder.getView(R.id.mIvUserConner2);
                    IconImagview mInvUserConner3 = holder.getView(R.id.mIvUserConner3);
                    IconImagview mMIvUserRank = holder.getView(R.id.mIvUserRank);
                    //达人等级
                    IconImagview mUserDaren = holder.getView(R.id.mIvUserDaren);

                    // Each badge is set VISIBLE or GONE in both branches, so the row ends up
                    // matching this item whatever the view showed before.
                    if (!StringUtils.isEmpty(t.getDaren())) {
                        mUserDaren.setVisibility(View.VISIBLE);
                        mUserDaren.setMasterOrTeacherBackRes(t.getMaster(), t.getDaren());
                    } else {
                        mUserDaren.setVisibility(View.GONE);
                    }

                    //等级
                    mMIvLeavel.setLeavelMember(t.getLevel_id());
                    if (!StringUtils.isEmpty(t.getLoginLevel())) {
                        mInvUserConner1.setVisibility(View.VISIBLE);
                        // The second argument tags the badge kind: "1" for login, "2" for share
                        // and "3" for upload, matching the comment above.
                        mInvUserConner1.setConnerRes(t.getLoginLevel(), "1");
                    } else {
                        mInvUserConner1.setVisibility(View.GONE);
                    }
                    if (!StringUtils.isEmpty(t.getShareLevel())) {
                        mInvUserConner2.setVisibility(View.VISIBLE);
                        mInvUserConner2.setConnerRes(t.getShareLevel(), "2");
                    } else {
                        mInvUserConner2.setVisibility(View.GONE);
                    }
                    if (!StringUtils.isEmpty(t.getUploadLevel())) {
                        mInvUserConner3.setVisibility(View.VISIBLE);
                        mInvUserConner3.setConnerRes(t.getUploadLevel(), "3");
                    } else {
                        mInvUserConner3.setVisibility(View.GONE);
                    }
                    //排行等级
                    mMIvUserRank.setRankRes(t.getRanklevel() + "");
                    //等级
                    mMIvLeavel.setLeavelMember(t.getLevel_id());
                }
            };
            mListView.setAdapter(mAdpter);
            //设置点击事件
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // A row id of -1 is ignored, and any other id is used directly as an index
                    // into mAttionList.
                    if (id == -1) return;
                    int POSITION = (int) id;
                    // Tapping your own entry opens NewUserInfoActivity and anyone else's opens
                    // UserCenterNewActivity; both pass the teacher's uid under the same extra key.
                    if (mAttionList.get(POSITION).getUid().equals(MyApplication.getInstance().getUid())) {
                        Intent intent = new Intent(mContext, NewUserInfoActivity.class);
                        intent.putExtra("", mAttionList.get(POSITION).getUid());//传达人的uid
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, UserCenterNewActivity.class);
                        intent.putExtra("", mAttionList.get(POSITION).getUid());
                        startActivity(intent);
                    }

                }
            });
        } else {
            mAdpter.notifyDataSetChanged();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the injected view fields through the injector's reset.
        ButterKnife.reset(this);
    }

    /**
     * Reached through the injector's listeners on the back icon and the login text.
     */
    @OnClick({R.id.mIvBack, R.id.mTvlogin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mIvBack:
                finish();
                break;
            case R.id.mTvlogin:
                // The login text hands off to AppUtil.noLogin2Jump with LoginActivity as the
                // target.
                AppUtil.noLogin2Jump(this, LoginActivity.class);
                break;
        }
    }
}
