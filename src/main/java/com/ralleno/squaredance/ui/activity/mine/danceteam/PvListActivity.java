/*
 * Lists the users who recently visited the dance team given by the TEAM_ID extra, with avatar,
 * level badges, rank and visit time. onCreate binds views, prepares Gson and the list, wires
 * pull-to-refresh, and loads the first page only when a team id was passed. Every load goes
 * through getRankInfo and the base class's getNeedRefreshData; the callback fills mDataList in
 * place, and setAdpter either creates the adapter and click listener or notifies the existing
 * adapter. Tapping a row opens NewUserInfoActivity for the current user and UserCenterNewActivity
 * for anyone else.
 */
package com.ralleno.squaredance.ui.activity.mine.danceteam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.PvBean;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.OnFetchDoneDataCallback;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.activity.home.NewUserInfoActivity;
import com.ralleno.squaredance.ui.activity.mine.usercenter.UserCenterNewActivity;
import com.ralleno.squaredance.ui.adapter.CommonAdapter;
import com.ralleno.squaredance.ui.adapter.ViewHolder;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.ralleno.squaredance.ui.custom.CircleImageView;
import com.ralleno.squaredance.ui.custom.IconImagview;
import com.ralleno.squaredance.utils.GlideUtils;
import com.ralleno.squaredance.utils.TimeUtils;
import com.ralleno.squaredance.utils.ToastUtils;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PvListActivity extends BaseActivity {
    @InjectView(R.id.mActionBar)
    ActionBarLayout mActionBar;
    @InjectView(R.id.mListView)
    ListView mListView;
    @InjectView(R.id.mTwinkRefresh)
    TwinklingRefreshLayout mTwinkRefresh;
    private Context mContext = this;
    /**
     * Kept as one list object: refresh clears and refills it, and load-more appends to it.
     */
    private List<PvBean.DataBean> mDataList;
    /**
     * Created on the first non-empty response and reused afterwards.
     */
    private BaseAdapter mAdpter;
    private Gson mGson;
    /**
     * Stays null when the intent has no TEAM_ID; the refresh listeners still call getRankInfo in
     * that case.
     */
    private String teamId;
    /**
     * Read again from the UID property on each request.
     */
    private String uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pv_list);
        ButterKnife.inject(this);
        mGson = new Gson();
        mDataList = new ArrayList<>();
        initView();
        getIntent2Load();
    }

    private void initView() {
        setTwinklingRefresh(mTwinkRefresh);
        // Pull-down reloads with type 1, which replaces the list; pull-up uses type 2, which
        // appends.
        mTwinkRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                getRankInfo(1);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                getRankInfo(2);
            }
        });
    }

    private void getIntent2Load() {

        // Sets the title "最近访问" (recent visits) before any load starts.
        mActionBar.setOnlyLeftActionBarLayout(this, "最近访问", "");
        Intent intent = getIntent();
        if (intent != null) {
            teamId = intent.getStringExtra("TEAM_ID");
            // Without a team id no first load happens and the list stays empty.
            if(teamId!=null){
                getRankInfo(1);
            }

        }
    }


    /**
     * Requests the getPvList page for teamId as the current user; type 1 replaces mDataList and
     * any other value appends.
     */
    private void getRankInfo(final int type) {
        showProgressDialog();
        MyBaseRequst requst = new MyBaseRequst();
        requst.setAction("getPvList");
        requst.setTeamID(teamId);
        uid = MyApplication.getInstance().getProperty("UID");
        requst.setUid(uid);
        HashMap<String, String> mMap = new HashMap<>();
        mMap.put("action", requst.getAction());
        mMap.put("teamID", requst.getTeamID());
        mMap.put("uid", requst.getUid());
        getNeedRefreshData(type, requst, mMap, new OnFetchDoneDataCallback() {
            @Override
            public void onFetchDoneData(String good) {
                hideProgressDialog();
                PvBean pvBean = mGson.fromJson(good, PvBean.class);
                List<PvBean.DataBean> data = pvBean.getData();
                // Example: a refresh returning 5 visitors leaves exactly those 5, and a following
                // load-more returning 5 gives 10. An empty page keeps the rows and shows
                // "附近暂无舞队信息" (no nearby team info).
                if (data.size() > 0) {
                    if (type == 1) {
                        mDataList.clear();
                        mDataList.addAll(data);
                    } else {
                        mDataList.addAll(data);
                    }
                    setAdpter();
                }else{
                    ToastUtils.showShort("附近暂无舞队信息");
                }
            }

            @Override
            public void onFetchEmptyData(Context context) {
                // Only shows "舞队信息已加载完成" (team info fully loaded); the list is unchanged.
                ToastUtils.showShort("舞队信息已加载完成");
            }
        });
    }

    private void setAdpter() {
        // Once the adapter exists, changes to mDataList are only announced; the click listener
        // below is also set only the first time.
        if (mAdpter != null) {
            mAdpter.notifyDataSetChanged();
        } else {
            mAdpter = new CommonAdapter<PvBean.DataBean>(mContext, mDataList, R.layout.item_pv_list) {
                @Override
                public void convert(ViewHolder holder, PvBean.DataBean bean) {
                    holder.setText(R.id.dance_team_name, bean.getNickname());
                    IconImagview mIvLeavel = (IconImagview) holder.getView(R.id.mIvLeavel);
                    // Each badge gets its own level field; the second argument pairs the login,
                    // share and upload levels with "1", "2" and "3".
                    mIvLeavel.setLeavelMember(bean.getLevel_id());
                    IconImagview mIvUserConner1 = (IconImagview) holder.getView(R.id.mIvUserConner1);
                    mIvUserConner1.setConnerRes(bean.getLoginLevel(), "1");
                    IconImagview mIvUserConner2 = (IconImagview) holder.getView(R.id.mIvUserConner2);
                    mIvUserConner2.setConnerRes(bean.getShareLevel(), "2");
                    IconImagview mIvUserConner3 = (IconImagview) holder.getView(R.id.mIvUserConner3);
                    mIvUserConner3.setConnerRes(bean.getUploadLevel(), "3");
                    IconImagview mIvUserRank = (IconImagview) holder.getView(R.id.mIvUserRank);
                    // Concatenating with "" passes the rank level as a String.
                    mIvUserRank.setRankRes(bean.getRanklevel()+"");

                    CircleImageView mHeadIcon = (CircleImageView) holder.getView(R.id.mHeadIcon);
                    GlideUtils.getUrlintoImagView(bean.getAvatar(), mHeadIcon);
                    holder.setText(R.id.dance_team_time, TimeUtils.formatData(bean.getCreateTime()));

                }
            };
            mListView.setAdapter(mAdpter);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The position indexes mDataList directly; comparing the row's uid with the
                    // logged-in uid picks the target screen.
                    String uid = mDataList.get(position).getUid();
                    String uid1 = MyApplication.getInstance().getUid();
                    if (uid.equals(uid1)) {
                        Intent intent = new Intent(mContext, NewUserInfoActivity.class);
                        intent.putExtra("", mDataList.get(position).getUid());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, UserCenterNewActivity.class);
                        intent.putExtra("", mDataList.get(position).getUid());
                        startActivity(intent);
                    }
                }
            });
        }


    }

}
