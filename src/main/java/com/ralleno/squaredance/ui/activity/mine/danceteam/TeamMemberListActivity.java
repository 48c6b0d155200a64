/*
 * Lists the members of one dance team in a pull-to-refresh list and opens a profile screen when a
 * row is tapped. onCreate builds the Gson parser and an empty member list, installs the refresh
 * listener, then reads the team and leader ids from the intent and fetches the first page.
 * Refreshing refetches with type 1, which replaces the list, while loading more fetches with type
 * 2, which appends to it; both go through getNeedRefreshData of the base activity. The adapter is
 * created on the first non-empty reply and only notified on later ones.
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
import com.ralleno.squaredance.model.bean.MemberListBean;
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
import com.ralleno.squaredance.utils.ToastUtils;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TeamMemberListActivity extends BaseActivity {

    @InjectView(R.id.mActionBar)
    ActionBarLayout mActionBar;
    @InjectView(R.id.mListView)
    ListView mListView;
    @InjectView(R.id.mTwinkRefresh)
    TwinklingRefreshLayout mTwinkRefresh;
    /**
     * Initialised at field declaration, so it refers to this activity instance for the adapter and
     * the intents.
     */
    private Context mContext = this;
    /**
     * Rows the adapter was built with and the list that row taps index into. It is created empty
     * in onCreate before any fetch.
     */
    private List<MemberListBean.DataBean> mDataList;
    private Gson mGson;
    private BaseAdapter mAdpter;
    private String teamId;
    private BaseAdapter mMusicinfoAdpter;
    /**
     * Uid of the team leader from the "leaderId" extra. When it is null, no row gets the leader
     * label.
     */
    private String leaderId;
    private String uid;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_member_list);
        ButterKnife.inject(this);
        mGson = new Gson();
        mDataList = new ArrayList<>();
        initView();
        getIntent2Load();
    }

    private void getIntent2Load() {
        mActionBar.setOnlyLeftActionBarLayout(this, "队员列表", "");
        Intent mIntent = getIntent();
        if (mIntent != null) {
            teamId = mIntent.getStringExtra("TEAM_ID");
            leaderId = mIntent.getStringExtra("leaderId");

            // Without a TEAM_ID extra nothing is requested and the list stays empty.
            if (teamId != null) {
                //请求该舞队的队员列表
                getMemberInfo(1);
            }
        }


    }

    private void initView() {
        setTwinklingRefresh(mTwinkRefresh);
        mTwinkRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                //重新加载数据
                getMemberInfo(1);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                getMemberInfo(2);
            }
        });
    }

    /**
     * refreshType is passed on to getNeedRefreshData. It also decides in the callback whether the
     * new rows replace (1) or extend (any other value) mDataList. The request and the parameter
     * map both carry the action getMemberList, the team id and the current uid.
     */
    private void getMemberInfo(final int refreshType) {
        showProgressDialog();
        final MyBaseRequst mBaseRequst = new MyBaseRequst();
        mBaseRequst.setAction("getMemberList");
        mBaseRequst.setId(teamId);
        mBaseRequst.setUid(MyApplication.getInstance().getUid());
        HashMap<String, String> params = new HashMap<>();
        params.put("action", mBaseRequst.getAction());
        params.put("id", mBaseRequst.getId());
        params.put("uid", mBaseRequst.getUid());
        getNeedRefreshData(refreshType, mBaseRequst, params, new OnFetchDoneDataCallback() {
            @Override
            public void onFetchDoneData(String result) {
                hideProgressDialog();
                MemberListBean mMemberListBean = mGson.fromJson(result, MemberListBean.class);
                List<MemberListBean.DataBean> mDataBeans = mMemberListBean.getData();
                // An empty page leaves the list and adapter as they are and only shows a toast.
                if (mDataBeans.size() > 0) {
                    // For example, with 20 rows shown, a refresh that returns 20 rows leaves
                    // exactly those 20, while a load-more that returns 5 makes 25.
                    if (refreshType == 1) {
                        mDataList.clear();
                        mDataList.addAll(mDataBeans);
                    } else {
                        mDataList.addAll(mDataBeans);
                    }
                    setAdpter();
                } else {
                    ToastUtils.showShort("附近暂无舞队信息");
                }
            }

            @Override
            public void onFetchEmptyData(Context mContext) {
                ToastUtils.showShort("舞队信息已加载完成");
            }
        });

    }

    /**
     * The first call creates the adapter and the row click listener; every later call only
     * notifies the existing adapter that mDataList changed.
     */
    private void setAdpter() {
        if (mAdpter != null) {
            mAdpter.notifyDataSetChanged();
        } else {
            mAdpter = new CommonAdapter<MemberListBean.DataBean>(mContext, mDataList, R.layout.item_member_list) {
                // Fills one row: nickname, member level, three corner badges that each pass their
                // own tag "1", "2" or "3" to setConnerRes, rank, avatar and leader label.
                @Override
                public void convert(ViewHolder holder, MemberListBean.DataBean dataBean) {
                    holder.setText(R.id.dance_team_name, dataBean.getNickname());
                    IconImagview mIvLeavel = (IconImagview) holder.getView(R.id.mIvLeavel);
                    mIvLeavel.setLeavelMember(dataBean.getLevel_id());

                    IconImagview levelAsk = (IconImagview) holder.getView(R.id.mIvUserConner1);
                    levelAsk.setConnerRes(dataBean.getLoginLevel(),"1");

                    IconImagview mshareLevel = (IconImagview) holder.getView(R.id.mIvUserConner2);
                    mshareLevel.setConnerRes(dataBean.getShareLevel(),"2");

                    IconImagview mIvUserConner3 = (IconImagview) holder.getView(R.id.mIvUserConner3);
                    mIvUserConner3.setConnerRes(dataBean.getUploadLevel(),"3");
                    IconImagview mIvUserRank = (IconImagview) holder.getView(R.id.mIvUserRank);
                    mIvUserRank.setRankRes(""+dataBean.getRanklevel());
                    CircleImageView mHeadIcon = (CircleImageView) holder.getView(R.id.mHeadIcon);
                    GlideUtils.getUrlintoImagView(dataBean.getAvatar(), mHeadIcon);
                    // mark the team leader's row
                    if (leaderId != null && leaderId.equals(dataBean.getUid())){
                        holder.setText(R.id.tv_leader,"领队");
                    } else {
                        // The else branch writes an empty string so the label is set for every
                        // row, not only for the leader's.
                        holder.setText(R.id.tv_leader,"");
                    }

                }
            };
            mListView.setAdapter(mAdpter);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Compares the tapped member's uid with the current user's uid, so each
                    // member's getUid() must be non-null. The user's own row opens
                    // NewUserInfoActivity and any other row opens UserCenterNewActivity, both with
                    // the member uid as extra.
                    if (mDataList.get(position).getUid().equals(MyApplication.getInstance().getUid())) {
                        Intent mIntent = new Intent(mContext, NewUserInfoActivity.class);
                        mIntent.putExtra("", mDataList.get(position).getUid());
                        mContext.startActivity(mIntent);
                    } else {
                        Intent intent = new Intent(mContext, UserCenterNewActivity.class);
                        intent.putExtra("", mDataList.get(position).getUid());
                        mContext.startActivity(intent);
                    }

                }
            });

        }
    }
}
