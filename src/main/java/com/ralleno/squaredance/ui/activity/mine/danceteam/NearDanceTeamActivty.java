/*
 * Shows a refreshable list of dance teams in the user's city and district. From it the user can
 * apply to join a team, cancel a pending application, or open a team's home page. onCreate binds
 * views, wires pull-to-refresh, starts a location lookup and requests the first page; the location
 * callback later fills mCity and mDistrict for later requests. Each load goes through the base
 * class's getNeedRefreshData, whose callback parses the JSON with Gson and either replaces or
 * extends mDatas before the adapter is rebuilt or notified. Join and cancel call DanceServer
 * directly and, on return code 0, close this screen together with any open SearchTeamActivity.
 */
package com.ralleno.squaredance.ui.activity.mine.danceteam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.amap.api.location.AMapLocation;
import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.NearTeamBean;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.DanceServer;
import com.ralleno.squaredance.model.server.OnFetchDoneDataCallback;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.adapter.CommonAdapter;
import com.ralleno.squaredance.ui.adapter.ViewHolder;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.ralleno.squaredance.utils.GDLocationUtil;
import com.ralleno.squaredance.utils.PermissionsChecker;
import com.ralleno.squaredance.utils.PreferencesUtils;
import com.ralleno.squaredance.utils.StringUtils;
import com.ralleno.squaredance.utils.ToastUtils;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class NearDanceTeamActivty extends BaseActivity {
    @InjectView(R.id.mActionBar)
    ActionBarLayout mActionBar;
    @InjectView(R.id.mListView)
    ListView mListView;
    /**
     * The activity itself, used as the Context for preferences, the adapter and intents.
     */
    private Context mContext = this;
    /**
     * Rows shown in the list; replaced on refresh and appended to on load-more.
     */
    private List<NearTeamBean.DataBean> mDatas;
    /**
     * Null until the first non-empty response; every refresh with data builds a new one.
     */
    private CommonAdapter<NearTeamBean.DataBean> nearTeamBeanAdpter;
    private PermissionsChecker mPermissionsChecker;
    private static final String PACKAGE_URL_SCHEME = "package:";
    private Gson mGson;
    private String city;
    @InjectView(R.id.mTwinkRefresh)
    TwinklingRefreshLayout mTwinkRefresh;
    /**
     * Filled by the location callback; while mCity is empty, loaddingPullData reads the district
     * from preferences instead.
     */
    private String mDistrict;
    /**
     * Filled by the location callback; when empty, loaddingPullData falls back to the city saved
     * in preferences.
     */
    private String mCity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_near_dance_team_activty);
        // Must follow setContentView so the views exist; initTitle and init below use the injected
        // fields.
        ButterKnife.inject(this);

        initTitle();
        init();
        initLocation();
        // Nothing here waits for initLocation's callback, so this first request uses whatever
        // mCity holds, falling back to preferences when it is empty.
        loaddingPullData(1);
    }

    private void init() {
        mGson = new Gson();
        mDatas = new ArrayList<>();
        setTwinklingRefresh(mTwinkRefresh);
         // Pull-down reloads with type 1, which replaces the list; pull-up asks for more with type
         // 2, which appends.
         mTwinkRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
                        @Override
                        public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                             super.onRefresh(refreshLayout);
                             loaddingPullData(1);
                        }
                        @Override
                        public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                           super.onLoadMore(refreshLayout);
                           loaddingPullData(2);
                        }
                 });
    }
   //2.数据加载
    private void loaddingPullData(final int type){
        String city;
         // Location not yet known: use the last city and district stored in preferences, and if
         // either is missing, send no request at all.
         if(StringUtils.isEmpty(mCity)) {
            city = PreferencesUtils.getString(mContext, "LOCAL_CITY");
            mDistrict = PreferencesUtils.getString(mContext, "LOCAL_DISTRICT");
            if (city == null || mDistrict == null) {
                return;
            }
        }else{
             city=mCity;
         }
        MyBaseRequst requst = new MyBaseRequst();
        requst.setAction("getTeamList");
        requst.setCity(city);
        // String concatenation turns a null mDistrict into the text "null" instead of passing
        // null.
        requst.setRegion(""+mDistrict);
        requst.setType("4");
        requst.setUid(MyApplication.getInstance().getProperty("UID"));
        // The map repeats the request fields under their parameter names; both are passed on.
        HashMap<String, String> mMap = new HashMap<>();
        mMap.put("action", requst.getAction());
        mMap.put("city", requst.getCity());
        mMap.put("region", requst.getRegion());
        mMap.put("type", requst.getType());
        mMap.put("uid", requst.getUid());

        getNeedRefreshData(type,requst, mMap, new OnFetchDoneDataCallback() {
            @Override
            public void onFetchDoneData(String good) {
                Logger.json(good);
                hideProgressDialog();
                NearTeamBean nearTeamBean = mGson.fromJson(good, NearTeamBean.class);
                List<NearTeamBean.DataBean> data = nearTeamBean.getData();
                // An empty data list changes nothing, so the previous rows stay on screen. For
                // example, a refresh returning 3 teams leaves exactly those 3, and a load-more
                // returning 3 after 10 leaves 13 rows.
                if(data.size()>0) {
                    if(type==1) {
                        // Refresh: the old list is cleared and mDatas then points at the parsed
                        // list, so setAdapter builds a fresh adapter over it.
                        mDatas.clear();
                        mDatas=data;
                        setAdapter();
                    }else{
                        mDatas.addAll(data);
                        // Load-more can arrive before any adapter exists, e.g. when the first
                        // refresh returned no teams; then one is created instead of notified.
                        if(nearTeamBeanAdpter==null){
                            setAdapter();
                        }else{
                            nearTeamBeanAdpter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onFetchEmptyData(Context context) {
                hideProgressDialog();
            }
        });
    }
    private void setAdapter(){
        nearTeamBeanAdpter = new CommonAdapter<NearTeamBean.DataBean>(mContext, mDatas,  R.layout.item_hot_dance_tem) {
            @Override
            public void convert(ViewHolder holder, final NearTeamBean.DataBean dataBean) {
                final String gxStatus = dataBean.getGxStatus();
                // gxStatus "1" means the user may still apply: hide the waiting marker and label
                // the button "申请加入" (apply to join). Any other value shows the marker and offers
                // "取消申请" (cancel application).
                if(gxStatus.equals("1")){//申请加入
                    holder.setVisible(R.id.mTvWaitAlipy,View.GONE);
                    holder.setText(R.id.mTvJoinTeam,"申请加入");
                }else{
                    holder.setVisible(R.id.mTvWaitAlipy,View.VISIBLE);
                    holder.setText(R.id.mTvJoinTeam,"取消申请");
                }

                holder.setText(R.id.mTeamNickName,dataBean.getTeamName());
                holder.setImageByUrl(R.id.mHeadIcon,dataBean.getTeamCover(),0);
                holder.setText(R.id.mTeamNo,"舞队编号: "+dataBean.getTeamNo());
                holder.setText(R.id.mTeamLeaderMembers,"领队:" +dataBean.getNickname() +"   "+"成员:" + dataBean.getTeamNum()+"人");
                // The click captures this row's team id and status, so the button acts on the
                // status shown when the row was bound.
                holder.setOnClickListener(R.id.mTvJoinTeam, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                         applayJoinDanceTeamOrCancel(dataBean.getId(),gxStatus);
                    }
                });

            }
        };
        mListView.setAdapter(nearTeamBeanAdpter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row id, not the position, indexes mDatas; an id of -1 is ignored.
                if(id==-1)return;
                String teamd = mDatas.get((int) id).getId();
                Intent intent = new Intent(mContext, TeamHomeActivity.class);
                intent.putExtra("TEAM_ID",teamd);
                startActivity(intent);
            }
        });
    }

    /**
     * 处理加入舞队
     * @param id
     * @param gxStatus
     */
    private void applayJoinDanceTeamOrCancel(String id,String gxStatus) {
         // Same rule as the row label: "1" sends a join request, and anything else cancels the
         // pending one.
         if(gxStatus.equals("1")){//申请加入
             applayJionDanceTeams(id);
         }else{
             cancelAliPy(id);
         }
    }

    /**
     * Cancels the current user's application to team id; nothing is sent when either id or the
     * user's uid is null.
     */
    private void cancelAliPy(String id) {
        String uid = MyApplication.getInstance().getUid();
        if(id==null){
            return;
        }
        if(uid==null){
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
                int returnCode  = MyBaseRequst.getReturnCode(s);
                // Return code 0 is success: show the server message, then close this screen and,
                // when set, SearchTeamActivity's static activity, so the user leaves the whole
                // team-search flow. Any other code only shows the message and keeps the list open.
                if(returnCode==0){
                    String returnMessage = MyBaseRequst.getReturnMessage(s);
                    ToastUtils.showShort(returnMessage);
                    finish();
                    if (SearchTeamActivity.activity != null) {
                        SearchTeamActivity.activity.finish();
                    }
                }else {
                    String returnMessage = MyBaseRequst.getReturnMessage(s);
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
     * Sends a join request for team id with the UID property as the user. The reply is handled
     * like a cancel: code 0 closes this screen and the search screen, and other codes only show
     * the message.
     */
    private void applayJionDanceTeams(String id) {
        showProgressDialog("处理中...");

        MyBaseRequst requst = new MyBaseRequst();
        requst.setId(id);
        requst.setUid(MyApplication.getInstance().getProperty("UID"));
        DanceServer.getInstance().joinDanceTeam(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                hideProgressDialog();
                int returnCode = MyBaseRequst.getReturnCode(s);
                String returnMessage = MyBaseRequst.getReturnMessage(s);
                if(returnCode==0){
                    ToastUtils.showShort(returnMessage);
                    finish();
                    if (SearchTeamActivity.activity != null) {
                        SearchTeamActivity.activity.finish();
                    }
                }else{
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
   //1.初始化活动头部信息
    private void initTitle() {
        // The left button reads "搜索舞队" (search dance teams) but only finishes this activity,
        // returning to whatever started it.
        mActionBar.setTitle("附近舞队");
        mActionBar.setLeftTextButton("搜索舞队", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initLocation() {
        // Asynchronous: the results only affect requests made after the callback fires, and
        // nothing is reloaded here.
        GDLocationUtil.getLocation(new GDLocationUtil.MyLocationListener() {
            @Override
            public void result(AMapLocation location) {
                mCity = location.getCity();
                mDistrict = location.getDistrict();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
