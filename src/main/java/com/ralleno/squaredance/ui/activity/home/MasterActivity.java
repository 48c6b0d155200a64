/*
 * Shows a scrollable list of users fetched from the server, with pull-to-refresh and automatic
 * load-more. onCreate sets the layout, binds views, sizes the status bar spacer and starts the
 * first fetch. getDarenList sends the request through getNeedRefreshData, and its callback merges
 * the rows into mAttionList, which setAdpter then displays. That list is the shared state: a
 * refresh replaces its contents, a load-more appends to it, and the adapter is created once and
 * afterwards only notified. Row taps open a user page, and header clicks go through onViewClicked.
 */
package com.ralleno.squaredance.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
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
import com.ralleno.squaredance.ui.activity.mine.HelpActivity;
import com.ralleno.squaredance.ui.activity.mine.usercenter.UserCenterNewActivity;
import com.ralleno.squaredance.ui.adapter.CommonAdapter;
import com.ralleno.squaredance.ui.adapter.ViewHolder;
import com.ralleno.squaredance.ui.custom.IconImagview;
import com.ralleno.squaredance.ui.test.StatusBarUtil;
import com.ralleno.squaredance.utils.APPCommonUtils;
import com.ralleno.squaredance.utils.AppUtil;
import com.ralleno.squaredance.utils.GlideUtils;
import com.ralleno.squaredance.utils.StringUtils;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *  达人榜
 */
public class MasterActivity extends BaseActivity {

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
    @InjectView(R.id.mIvBack)
    ImageView mIvBack;
    @InjectView(R.id.mStateBarFixer)
    View mStateBarFixer;
    @InjectView(R.id.mTvTitleName)
    TextView mTvTitleName;
    @InjectView(R.id.mTvToBeMaster)
    TextView mTvToBeMaster;
    /**
     * Refers to the activity itself; the adapter, the image loading and the intents all use it as
     * their context.
     */
    private Context mContext = this;
    /**
     * Backing rows for the ListView. It is created once in onCreate and afterwards only cleared
     * and appended to, never reassigned.
     */
    private List<StarTeacherBean.DataBean> mAttionList;
    /**
     * Stays null until the first successful fetch, when setAdpter builds it.
     */
    private CommonAdapter<StarTeacherBean.DataBean> mAdpter;
    private Gson mGson;
    @InjectView(R.id.mLLLoaddingSate)
    LinearLayout mLLLoaddingSate;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_master);
        // Looks up views in the layout set just above, so it must follow setContentView and come
        // before any use of the injected fields, such as setBarHeight.
        ButterKnife.inject(this);
        StatusBarUtil.translucentStatusBar(this,false);
        setBarHeight();
        /**
         * initData
         */
        mAttionList = new ArrayList<>();

        mTvTitleName.setText("达人榜");

        mGson = new Gson();
        setTwinklingRefresh(mTwinkRefresh);
        // With auto load-more on, reaching the bottom of the list triggers onLoadMore. A refresh
        // passes 1 (replace the list) and a load-more passes 2 (append), and getDarenList's
        // callback uses that value to choose.
        mTwinkRefresh.setAutoLoadMore(true);
        mTwinkRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                getDarenList(1);

            }


            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                getDarenList(2);
            }
        });
        // The loading view is shown before the first fetch and hidden when a reply with data
        // arrives. mAttionList must already exist at this point because the callback writes into
        // it.
        mLLLoaddingSate.setVisibility(View.VISIBLE);
        getDarenList(1);
    }


    private void setBarHeight() {
        // Gives the spacer full width and a height equal to the status bar height, and makes it
        // transparent. The parameters assume the spacer's parent is a RelativeLayout.
        mStateBarFixer.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, APPCommonUtils.getStatusBarHeight(this)));
        mStateBarFixer.setBackgroundColor(Color.TRANSPARENT);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     *    获取达人列表
     */
    private void getDarenList(final int STATE){
        // The request is the same for every STATE: action, the current user's uid and type "2".
        // STATE only changes what is passed to getNeedRefreshData and how the reply is merged.
        final MyBaseRequst requst = new MyBaseRequst();
        requst.setAction("getNewDarenList");
        requst.setUid(MyApplication.getInstance().getUid());
        requst.setType("2");

        HashMap<String,String> params = new HashMap<>();
        params.put("action",requst.getAction());
        params.put("uid",requst.getUid());
        params.put("type",requst.getType());
        getNeedRefreshData(STATE, requst, params, new OnFetchDoneDataCallback() {
            @Override
            public void onFetchDoneData(String data) {
                // Both the loading view and the empty-state view are hidden before the return code
                // is checked, so a non-zero code leaves the rows already on screen unchanged.
                mLLLoaddingSate.setVisibility(View.GONE);
                noAttionState.setVisibility(View.GONE);
                // Only return code 0 parses the body into StarTeacherBean and updates the list.
                // For example, with 10 rows shown, a refresh that returns 8 rows leaves 8, while a
                // load-more that returns 8 leaves 18.
                if (requst.getReturnCode(data) == 0) {
                    StarTeacherBean fromJson = mGson.fromJson(data, StarTeacherBean.class);
                    List<StarTeacherBean.DataBean> datas = fromJson.getData();
                    if (STATE == 1){
                        mAttionList.clear();
                        mAttionList.addAll(datas);
                    }else {
                        mAttionList.addAll(datas);
                    }

                    setAdpter();

                }
            }

            @Override
            public void onFetchEmptyData(Context mContext) {
                // An empty reply shows the empty-state text only for a refresh; an empty load-more
                // keeps the rows already shown.
                if (STATE == 1) {
                    noAttionState.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    private void setAdpter() {

        // The first call builds the adapter and the row-click handling. Later calls only notify
        // the adapter, because mAttionList is changed in place rather than replaced.
        if (mAdpter == null){

            mAdpter = new CommonAdapter<StarTeacherBean.DataBean>(mContext,mAttionList,R.layout.item_mingshi_list) {
                @Override
                public void convert(ViewHolder holder, StarTeacherBean.DataBean myUserList) {
                    // Fills one row from a DataBean. The avatar URL is MyConstants.IMGHOST
                    // followed by the bean's avatar path, and it is loaded through GlideUtils.
                    ImageView mHeadIcon = holder.getView(R.id.mHeadIcon);
                    //加载头像
                    GlideUtils.getUrlintoImagView(mContext, MyConstants.IMGHOST + myUserList.getAvatar(), mHeadIcon);


                    holder.setText(R.id.mTvUserName,""+myUserList.getNickname());
                    // The summary line joins the two counts; for example, 5 courses and 120 fans
                    // give "5个教程·120个粉丝".
                    holder.setText(R.id.mUserDesInfo,myUserList.getCourseNum() + "个教程" + "·" + myUserList.getFansNum() + "个粉丝");

                    IconImagview mIvLeavel = holder.getView(R.id.mIvLeavel);
                    IconImagview mIvUserFlag = holder.getView(R.id.mIvUserFlag);
                    IconImagview mIvUserConner1 = holder.getView(R.id.mIvUserConner1);
                    IconImagview mIvUserConner2 = holder.getView(R.id.mIvUserConner2);
                    IconImagview mIvUserConner3 = holder.getView(R.id.mIvUserConner3);
                    IconImagview mIvUserRank = holder.getView(R.id.mIvUserRank);
                    IconImagview mIvUserDaren = holder.getView(R.id.mIvUserDaren);
                    // Each optional badge is shown only when its source string is non-empty, and
                    // it is set to GONE otherwise, so a row view reused for another user does not
                    // keep the previous user's badge.
                    if (!StringUtils.isEmpty(myUserList.getDaren())){
                        mIvUserDaren.setVisibility(View.VISIBLE);
                        mIvUserDaren.setMasterOrTeacherBackRes(myUserList.getMaster(),myUserList.getDaren());
                    }else {
                        mIvUserDaren.setVisibility(View.GONE);
                    }
                    mIvLeavel.setLeavelMember(myUserList.getLevel_id());
                    if (!StringUtils.isEmpty(myUserList.getLoginLevel())){
                        mIvUserConner1.setVisibility(View.VISIBLE);
                        // The second argument tells setConnerRes which of the three corner badges
                        // it is drawing: "1" for the login level, "2" for the share level and "3"
                        // for the upload level.
                        mIvUserConner1.setConnerRes(myUserList.getLoginLevel(),"1");
                    }else {
                        mIvUserConner1.setVisibility(View.GONE);
                    }
                    if (!StringUtils.isEmpty(myUserList.getShareLevel())){
                        mIvUserConner2.setVisibility(View.VISIBLE);
                        mIvUserConner2.setConnerRes(myUserList.getShareLevel(),"2");
                    }else {
                        mIvUserConner2.setVisibility(View.GONE);
                    }
                    if (!StringUtils.isEmpty(myUserList.getUploadLevel())){
                        mIvUserConner3.setVisibility(View.VISIBLE);
                        mIvUserConner3.setConnerRes(myUserList.getUploadLevel(),"3");
                    }else {
                        mIvUserConner3.setVisibility(View.GONE);
                    }
                    mIvUserRank.setRankRes(""+myUserList.getRanklevel());

                    mIvLeavel.setLeavelMember(myUserList.getLevel_id());
                }
            };
            mListView.setAdapter(mAdpter);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {
                    // Rows whose id is -1 are ignored. For any other row, the row id, not the
                    // position, is used as the index into mAttionList.
                    if (id == -1){
                        return;
                    }
                    int pos = (int) id;
                    // Tapping the current user's own entry opens NewUserInfoActivity, and anyone
                    // else's entry opens UserCenterNewActivity; both activities get the row's uid
                    // as an extra.
                    if (mAttionList.get(pos).getUid().equals(MyApplication.getInstance().getUid())){
                        Intent mIntent = new Intent(mContext, NewUserInfoActivity.class);
                        mIntent.putExtra("",mAttionList.get(pos).getUid());
                        startActivity(mIntent);
                    }else {
                        Intent mIntent = new Intent(mContext, UserCenterNewActivity.class);
                        mIntent.putExtra("",mAttionList.get(pos).getUid());
                        startActivity(mIntent);
                    }
                }
            });
        }else {
            mAdpter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the injected view fields once the activity is destroyed, so it no longer holds
        // them.
        ButterKnife.reset(this);
    }

    /**
     * One handler serves the three clickable header views. Back closes the screen, the
     * become-master text opens HelpActivity with MyConstants.MASTERURL as the web path, and the
     * login text hands off to AppUtil.noLogin2Jump with LoginActivity as the target.
     */
    @OnClick({R.id.mIvBack, R.id.mTvToBeMaster, R.id.mTvlogin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mIvBack:
                finish();
                break;
            case R.id.mTvToBeMaster:
                Intent mIntent = new Intent(mContext,HelpActivity.class);
                mIntent.putExtra(MyConstants.WEB_PATH,MyConstants.MASTERURL);
                startActivity(mIntent);
                break;
            case R.id.mTvlogin:
                AppUtil.noLogin2Jump(this,LoginActivity.class);
                break;
        }
    }
}
