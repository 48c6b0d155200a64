/*
 * Shows a team's members from the server and lets a manager select and delete members. onCreate
 * binds the views, init sets up pull-to-refresh, and getIntent2Load reads the screen type and team
 * id, then starts the first fetch. Every fetch here passes state 1, so a non-empty result replaces
 * mData, and the adapter is built from it on the first such result. onViewClicked toggles the
 * adapter between its display and edit modes, selects all members, or starts deleteAll. deleteAll
 * records which rows are checked, sends their ids, and on success removes those rows by index and
 * closes the screen.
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
import com.ralleno.squaredance.model.bean.MemberListNew;
import com.ralleno.squaredance.model.bean.MusicIdListJson;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.DanceServer;
import com.ralleno.squaredance.model.server.OnFetchDoneDataCallback;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.activity.home.NewUserInfoActivity;
import com.ralleno.squaredance.ui.activity.mine.usercenter.UserCenterNewActivity;
import com.ralleno.squaredance.ui.adapter.MembersSetAdapter;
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
 * 队员列表
 */

public class MemberListNewActivity extends BaseActivity {

    /**
     * Used as the Context for the adapter and for the profile intents.
     */
    private Context mContext = this;
    @InjectView(R.id.top_btn_left)
    TextView mTvBack;
    @InjectView(R.id.mTvComplete)
    TextView mTvComplete;
    @InjectView(R.id.mRlRoot)
    RelativeLayout mRlRoot;
    @InjectView(R.id.mListView)
    ListView mListView;
    @InjectView(R.id.mTvDelete)
    TextView mTvDelete;
    @InjectView(R.id.mTwinkRefresh)
    TwinklingRefreshLayout mTwinkRefresh;

    private Gson mGson;
    /**
     * Member rows backing the list; the click, select-all and delete code all index into it.
     */
    private List<MemberListNew.DataBean> mData;
    /**
     * Stays null until the first non-empty result, so handlers that use it must run after loading.
     */
    private MembersSetAdapter mAdpter;

    /**
     * Filled by deleteAll and kept as fields so the delete callback can read the indices later.
     */
    List<MusicIdListJson> mList = null;
    List<Integer> mIndexList = null;
    /**
     * Screen type from the intent; it decides whether the manage button shows and is also handed
     * to the adapter.
     */
    private String type;
    private String mTeamID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_list_new);
        ButterKnife.inject(this);

        // init must run first because it creates mData and configures the refresh layout that the
        // fetch relies on.
        init();
        getIntent2Load();
    }

    private void getIntent2Load() {
        Intent mIntent = getIntent();
        if (mIntent != null){
            showProgressDialog();
            type = mIntent.getStringExtra("type");
            mTeamID = mIntent.getStringExtra("TEAM_ID");
            mIntent.getBooleanExtra("ONLY_SHOW_MENBERS", false);
            // Types "2" and "4" show the manage button; any other value hides it. Both branches
            // clear the back label and load the list the same way.
            if (type.equals("2") || type.equals("4")){
                //显示完成按钮
                mTvBack.setText("");
                mTvComplete.setVisibility(View.VISIBLE);
                getMemberList(1);
            }else {
                mTvBack.setText("");
                mTvComplete.setVisibility(View.GONE);
                getMemberList(1);
            }
        }
    }

    private void init() {
        mGson = new Gson();
        mData = new ArrayList<>();
        setTwinklingRefresh(mTwinkRefresh);
        // Only pull-down refresh is active, and it reloads the whole list with state 1.
        mTwinkRefresh.setEnableLoadmore(false);
        mTwinkRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                getMemberList(1);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
            }
        });
    }

    /**
     * state 1 replaces the rows and any other value appends them. The request always asks with
     * type "1", and the same fields go both into the request object and into the map handed to the
     * base class's getNeedRefreshData.
     */
    private void getMemberList(final int state) {
        MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(MyApplication.getInstance().getProperty("UID"));
        requst.setId(mTeamID);
        requst.setAction("getNewMemberList");
        requst.setType("1");

        HashMap<String, String> requestDataParams = new HashMap<>();
        requestDataParams.put("action", requst.getAction());
        requestDataParams.put("uid", requst.getUid());
        requestDataParams.put("id", requst.getId());
        requestDataParams.put("type", requst.getType());
        getNeedRefreshData(state, requst, requestDataParams, new OnFetchDoneDataCallback() {
            @Override
            public void onFetchDoneData(String result) {
                hideProgressDialog();
                int returnCode = MyBaseRequst.getReturnCode(result);
                MyBaseRequst.getReturnMessage(result);
                //查询成功
                if (returnCode == 0) {
                    MemberListNew mGetMemberListBean = mGson.fromJson(result, MemberListNew.class);
                    List<MemberListNew.DataBean> mlist = mGetMemberListBean.getData();
                    // An empty data list leaves the rows currently shown unchanged.
                    if (mlist.size() > 0) {//有
                        // Example: with 10 members shown, a refresh that returns 8 leaves mData
                        // holding just those 8.
                        if (state == 1) {
                            mData.clear();
                            mData.addAll(mlist);
                            // setAdpter reads mData.get(0), so it may only run after mData has
                            // been filled, as it is here.
                            if (mAdpter != null)
                                mAdpter.notifyDataSetChanged();
                            else
                                setAdpter();
                        } else {
                            mData.addAll(mlist);
                            mAdpter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onFetchEmptyData(Context context) {
                hideProgressDialog();
                // With state 1 an empty reply just hides the dialog and keeps the current rows.
                if (state == 2){
                    ToastUtils.showShort("没有更多队员了亲~(￣.￣)(￣< ￣)");
                }
            }
        });
    }

    private void setAdpter() {
        mAdpter = new MembersSetAdapter(mContext, mData,type);
        mListView.setAdapter(mAdpter);
        // The first member in the server's list is passed to the adapter as the leader.
        MemberListNew.DataBean bean = mData.get(0);
        mAdpter.setLeaderID(bean.getUid());
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item id is used directly as the index into mData, and -1 is skipped.
                if (id == -1) return;
                MemberListNew.DataBean member = mData.get((int) id);
                String userId = member.getUid();
                //点击队员，跳转到个人主页去
                if (userId.equals(MyApplication.getInstance().getUid())){
                    Intent mIntent = new Intent(mContext, NewUserInfoActivity.class);
                    mIntent.putExtra("", userId);
                    startActivity(mIntent);
                }else{
                    Intent i = new Intent(mContext,UserCenterNewActivity.class);
                    // 传递用户的id过去
                    i.putExtra("",userId);
                    startActivity(i);
                }
            }
        });
    }

    @OnClick({R.id.mTvDelete,R.id.top_btn_left, R.id.mTvComplete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvDelete:
                deleteAll();
                break;
            case R.id.top_btn_left:
                //全选或退出页面
                if (mTvBack.getText().toString().equals("全选")){
                    String uid = MyApplication.getInstance().getProperty("UID");
                    for (int i = 0;i<mData.size();i++){
                        if (!mData.get(i).getUid().equals(uid)){
                            mData.get(i).setChecked(true);
                        }
                    }
                    mAdpter.notifyDataSetChanged();
                }else{
                    finish();
                }
                break;
            case R.id.mTvComplete:
                //完成
                if (mAdpter == null) return;
                String uid = MyApplication.getInstance().getProperty("UID");
                // Each press flips the mode. From display mode 1 it enters edit mode 2, the button
                // reads 完成, and delete is shown. Pressing again returns to mode 1, the button
                // reads 管理, and delete is hidden.
                if (mAdpter.getIsShowState() == 1) {
                    mAdpter.reloadListView(2,uid);//进入修改名字
                    mTvComplete.setText("完成");
                    mTvBack.setText("");
                    mTvDelete.setVisibility(View.VISIBLE);//删除按钮展示
                } else {
                    mTvComplete.setText("管理");
                    mTvBack.setText("跳吧");
                    mAdpter.reloadListView(1,uid);//进入展示名字
                    mTvDelete.setVisibility(View.GONE);//删除按钮隐藏
                }
                break;
        }
    }

    /**
     * 删除操作
     */
    private void deleteAll() {
        // The lists are rebuilt on each call. Example: with rows 1 and 3 of five checked, mList
        // holds those two ids and mIndexList holds [1, 3].
        mList = new ArrayList<>();
        mIndexList = new ArrayList<>();

        for (int i = 0; i < mData.size(); i++) {

            boolean isChecked = mData.get(i).isChecked();
            if (isChecked) {
                MusicIdListJson mMusicIdListJson = new MusicIdListJson();
                mMusicIdListJson.setId(mData.get(i).getId());
                mList.add(mMusicIdListJson);
                mIndexList.add(i);
            }
        }

        // With nothing checked, a toast is shown and no request is sent.
        if (mList.size() == 0) {
            ToastUtils.showShort("请选中要删除的队员");
            return;
        }

        showProgressDialog();
        // The selected ids go out as a JSON array through idlist, together with the uid and the
        // team id.
        String musicList = mGson.toJson(mList);
        MyBaseRequst requst = new MyBaseRequst();
        requst.setIdlist(musicList);
        Log.e("MemberListActivity", "deleteAll" + musicList);
        requst.setUid(MyApplication.getInstance().getProperty("UID"));
        requst.setId(mTeamID);
        DanceServer.getInstance().delMember(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                hideProgressDialog();
                Logger.json(s);
                int returnCode = MyBaseRequst.getReturnCode(s);
                String returnMessage = MyBaseRequst.getReturnMessage(s);
                if (returnCode == 0) {
                    ToastUtils.showShort(returnMessage);
                    // Rows are removed from the highest index down so earlier indices stay valid.
                    // For [1, 3], row 3 goes first and then row 1. Going upward would shift row 3
                    // to index 2 and delete the wrong member.
                    for (int i = mIndexList.size() - 1; i >= 0; i--) {
                        // intValue() selects remove(int), removing by position. Passing the
                        // Integer would call remove(Object), which matches no member.
                        mData.remove(mIndexList.get(i).intValue());
                    }
                    mAdpter.notifyDataSetChanged();
                    // The screen closes straight after a successful delete.
                    finish();
                }else{
                    ToastUtils.showShort(returnMessage);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                hideProgressDialog();
                ToastUtils.showShort("删除失败，请稍后重试");
            }
        });
    }
}
