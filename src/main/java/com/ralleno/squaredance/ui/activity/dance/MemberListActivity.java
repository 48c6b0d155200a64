/*
 * Fetches the member list of a team and shows it through ManagerMembersAdpter, with a manage mode
 * in which members can be checked and deleted on the server. mTvComplete toggles the adapter
 * between show states 1 and 2. The top-left view acts as back or as select-all depending on its
 * current text. Checked state lives on each DataBean in mData, the list the adapter shows, so flag
 * changes followed by notifyDataSetChanged update the rows. init must run before the fetch,
 * because the fetch callback fills mData and parses with mGson.
 */
package com.ralleno.squaredance.ui.activity.dance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.MusicIdListJson;
import com.ralleno.squaredance.model.bean.TeamMemberListBean;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.DanceServer;
import com.ralleno.squaredance.model.server.OnFetchDoneDataCallback;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.activity.home.NewUserInfoActivity;
import com.ralleno.squaredance.ui.activity.mine.usercenter.UserCenterNewActivity;
import com.ralleno.squaredance.ui.adapter.ManagerMembersAdpter;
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

/**
 * 舞队成员列表，可管理和删除队员
 */
public class MemberListActivity extends BaseActivity {
    /**
     * Intent key. When true, the top-left label changes and the manage button is hidden, so the
     * list can only be viewed.
     */
    public static final String ONLY_SHOW_MENBERS = "ONLY_SHOW_MENBERS";
    @InjectView(R.id.top_btn_left)
    TextView mTvBack;
    @InjectView(R.id.mTvComplete)
    TextView mTvComplete;
    @InjectView(R.id.mTvDelete)
    TextView mTvDelete;
    @InjectView(R.id.mRlRoot)
    RelativeLayout mRlRoot;
    @InjectView(R.id.mListView)
    ListView mListView;
    @InjectView(R.id.mTwinkRefresh)
    TwinklingRefreshLayout mTwinkRefresh;

    private Context mContext = this;

    // 用于保存被选中的ID
    List<MusicIdListJson> mList = null;

    // 用于保存把哪下被选中
    List<Integer> mIndexList = null;
    private Gson mGson;
    private List<TeamMemberListBean.DataBean> mData;
    /**
     * Created lazily by setAdpter on the first non-empty load. Until then, complete clicks return
     * early.
     */
    private ManagerMembersAdpter mAdpter;
    // 舞队ID
    private String mTeamID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_list);
        ButterKnife.inject(this);

        // init creates mData and mGson, which the fetch callback started by getIntent2Load needs.
        init();
        getIntent2Load();
    }

    private void getIntent2Load() {
        Intent intent = getIntent();
        if (null == intent) {
            return;
        }
        // Shown only when there is an intent. Both fetch callbacks hide it.
        this.showProgressDialog();
        mTeamID = intent.getStringExtra("TEAM_ID");
        boolean only_shoe_menbers = intent.getBooleanExtra(ONLY_SHOW_MENBERS, false);
        // Every branch loads page state 1. The branches differ only in the top-left label and
        // whether the manage button is visible.
        if (only_shoe_menbers) {
            mTvBack.setText("舞队详情");
            mTvComplete.setVisibility(View.GONE);
            getMemberList(1);
        } else {
            String canDeleteMemberClick = intent.getStringExtra("MEMBERS_CLICK");
            // The manage button is hidden only when both TEAM_ID and MEMBERS_CLICK are present;
            // otherwise it stays visible.
            if (null != mTeamID && null != canDeleteMemberClick) {
                getMemberList(1);
                mTvComplete.setVisibility(View.GONE);
            } else {
                getMemberList(1);
            }
        }
    }

    private void init() {
        mGson = new Gson();
        mData = new ArrayList<>();
        setTwinklingRefresh(mTwinkRefresh);

        // Both callbacks only call the superclass, so pulling to refresh or to load more does not
        // call getMemberList here.
        mTwinkRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
            }
        });
    }


    // 获取成员数据
    private void getMemberList(final int state) {
        final MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(MyApplication.getInstance().getProperty("UID"));
        requst.setId(mTeamID);
        requst.setAction("getMemberList");
        requst.setType("1");
        // Carries the same four request fields as a map, passed to getNeedRefreshData together
        // with the request.
        HashMap<String, String> param = new HashMap<>();
        param.put("action", requst.getAction());
        param.put("uid", requst.getUid());
        param.put("id", requst.getId());
        param.put("type", requst.getType());
        getNeedRefreshData(state, requst, param, new OnFetchDoneDataCallback() {
            @Override
            public void onFetchDoneData(String json) {
                hideProgressDialog();
                int code = requst.getReturnCode(json);
                requst.getReturnMessage(json);
                if (code == 0) {
                    TeamMemberListBean bean = mGson.fromJson(json, TeamMemberListBean.class);
                    List<TeamMemberListBean.DataBean> data = bean.getData();
                    // A success with an empty data list leaves mData and the adapter as they were.
                    if (data.size() > 0) {
                        if (state == 1) {
                            mData.clear();
                            mData.addAll(data);
                            if (null != mAdpter) {
                                mAdpter.notifyDataSetChanged();
                            } else {
                                setAdpter();
                            }
                        } else {
                            mData.addAll(data);
                            // Appending assumes the adapter already exists. This class only calls
                            // getMemberList with state 1.
                            mAdpter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onFetchEmptyData(Context context) {
                hideProgressDialog();
                if (state == 2) {
                    ToastUtils.showShort("没有更多队员了亲~(￣.￣)(￣< ￣)");
                }
            }
        });
    }

    private void setAdpter() {
        mAdpter = new ManagerMembersAdpter(mContext, mData);
        mListView.setAdapter(mAdpter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // An item id of -1 is skipped. Any other id is used directly as an index into
                // mData.
                if(id==-1){
                    return;
                }
                String otherUid = mData.get((int) id).getUid();
                // The user's own entry opens NewUserInfoActivity, and any other member opens
                // UserCenterNewActivity. Both pass the uid under an empty extra key.
                if(otherUid.equals(MyApplication.getInstance().getUid())){
                    Intent intent = new Intent(mContext, NewUserInfoActivity.class);
                    intent.putExtra("", otherUid);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(mContext, UserCenterNewActivity.class);
                    intent.putExtra("", otherUid);
                    startActivity(intent);
                }
            }
        });
    }

    @OnClick({R.id.mTvDelete, R.id.mTvComplete, R.id.top_btn_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // 删除
            case R.id.mTvDelete:
                deleteAll();
                break;
            // 完成
            case R.id.mTvComplete:
                if (null == mAdpter) {
                    return;
                }
                String uid = MyApplication.getInstance().getProperty("UID");
                // State 1 switches the adapter to state 2 for manage mode: the back label becomes
                // select-all and delete is shown. Any other state switches back to 1, and the
                // labels and delete button are reset.
                if (mAdpter.getIsShowState() == 1) {
                    mAdpter.reloadListView(2, uid);
                    mTvComplete.setText("完成");
                    mTvBack.setText("全选");
                    mTvDelete.setVisibility(View.VISIBLE);
                } else {
                    mTvComplete.setText("管理");
                    mTvBack.setText("跳吧");
                    mAdpter.reloadListView(1, uid);
                    mTvDelete.setVisibility(View.GONE);
                }
                break;
            // 返回
            case R.id.top_btn_left:
                // The label doubles as mode state. While it reads 全选 a click checks members, and
                // otherwise the activity closes.
                boolean isAllChoose = mTvBack.getText().toString().equals("全选");
                if (isAllChoose) {
                    String uid1 = MyApplication.getInstance().getProperty("UID");
                    for (int i = 0; i < mData.size(); i++) {
                        // Select-all never checks the current user's own entry, matched by uid.
                        if (!mData.get(i).getUid().equals(uid1))
                            mData.get(i).setChecked(true);
                    }
                    mAdpter.notifyDataSetChanged();
                } else {
                    finish();
                }
                break;
        }
    }

    // 删除选中的队员
    private void deleteAll() {
        // No adapter guard here. With mData empty the loop adds nothing, and the toast below is
        // shown.
        mList = new ArrayList<>();
        mIndexList = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).isChecked()) {
                MusicIdListJson musicIdListJson = new MusicIdListJson();
                // MusicIdListJson is reused as a plain id holder for each checked member's id.
                musicIdListJson.setId(mData.get(i).getId());
                mList.add(musicIdListJson);
                // 添加被选中队员的索引
                mIndexList.add(i);
            }
        }
        if (mList.size() == 0) {
            ToastUtils.showShort("请选中要删除的队员");
            return;
        }
        this.showProgressDialog();
        String musicIds = mGson.toJson(mList);
        final MyBaseRequst requst = new MyBaseRequst();
        requst.setIdlist(musicIds);
        Log.e("MemberListActivity", "deleteAll" + musicIds);
        requst.setUid(MyApplication.getInstance().getProperty("UID"));
        // Besides the id list and uid, the team id goes into the delete request.
        requst.setId(mTeamID);
        DanceServer.getInstance().delMember(requst, new StringCallback() {
            @Override
            public void onSuccess(String paramT, Call call, Response response) {
                hideProgressDialog();
                Logger.json(paramT);
                int code = requst.getReturnCode(paramT);
                String msg = requst.getReturnMessage(paramT);
                if (code == 0) {
                    ToastUtils.showShort(msg);
                    // Removing from the last index down keeps earlier indices valid. The (int)
                    // cast selects remove(int index), not remove(Object).
                    for (int i = mIndexList.size() - 1; i >= 0; i--) {
                        mData.remove((int) mIndexList.get(i));
                    }
                    mAdpter.notifyDataSetChanged();
                    finish();
                } else {
                    ToastUtils.showShort(msg);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // On failure the list and the checked flags stay unchanged.
                hideProgressDialog();
            }
        });
    }
}
