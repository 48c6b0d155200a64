/*
 * Shows a dance team's member list and transfers the team leader role to one checked member.
 * onCreate prepares Gson and an empty list, then loads the members for the TEAM_ID extra. A
 * successful non-empty reply replaces mData, builds the adapter and makes the transfer button
 * visible. Tapping that button collects the checked members in setAdmin and posts the transfer,
 * and the screen finishes when the server returns code 0. The back button also works as a
 * select-all action when its text reads 全选.
 */
package com.ralleno.squaredance.ui.activity.dance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.activity.home.NewUserInfoActivity;
import com.ralleno.squaredance.ui.activity.mine.usercenter.UserCenterNewActivity;
import com.ralleno.squaredance.ui.adapter.ChangeLeaderAdapter;
import com.ralleno.squaredance.utils.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 一键转让
 */
public class ChangeLeaderActivity extends BaseActivity {

    @InjectView(R.id.top_btn_left)
    TextView mTvBack;
    @InjectView(R.id.mRlRoot)
    RelativeLayout mRlRoot;
    @InjectView(R.id.mListView)
    ListView mListView;

    @InjectView(R.id.mTvDelete)
    TextView mTvDelete;
    private Context mContext = this;

    private ChangeLeaderAdapter mAdpter;

    //从服务拿数据必备
    private List< MemberListNew.DataBean > mData;
    private String mTeamID;
    private Gson mGson;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_leader);
        ButterKnife.inject(this);
        init();
        getIntent2Load();

    }
    /**
     * 获取啊数据
     */
    private void getIntent2Load() {
        // Every branch below ends in the same getMemberList call. ONLY_SHOW_MENBERS only changes
        // the back button's title. The progress dialog shown here is hidden in the request's
        // success or error callback.
        Intent intent = getIntent();
        if (intent != null) {
            //加载框
            showProgressDialog();
            mTeamID = intent.getStringExtra("TEAM_ID");
            boolean isOnlyShow = intent.getBooleanExtra("ONLY_SHOW_MENBERS",false);
            if(isOnlyShow){
                mTvBack.setText("舞队详情");
                getMemberList();
            }else{
                String mTeam_MEMBERS_CLICK = intent.getStringExtra("MEMBERS_CLICK");
                if (mTeamID != null && mTeam_MEMBERS_CLICK != null) {
                    getMemberList();
                } else {
                    //还是走这边
                    getMemberList();
                }
            }
        }
    }

    private void init() {
        mGson = new Gson();
        mData =  new ArrayList<>();
    }

    /**
     * Uid of the member the role goes to. It is set inside setAdmin's loop, so when several
     * members are checked the last one in list order wins.
     */
    String changeId;
    /**
     * 根据TeamID获取成员列表
     */
    private void getMemberList() {
        final MyBaseRequst requst = new MyBaseRequst();
        // The request identifies the current user by the UID property and the team by mTeamID,
        // which is null when the intent had no TEAM_ID extra.
        requst.setUid(MyApplication.getInstance().getProperty("UID"));
        requst.setId(mTeamID);
        requst.setAction("getNewMemberList");
        requst.setType("1");
        DanceServer.getInstance().getNewMemberList(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The dialog is hidden before parsing, so it closes whatever the return code. A
                // nonzero code or an empty data list leaves the previous list and adapter
                // untouched and shows no message.
                hideProgressDialog();
                if (MyBaseRequst.getReturnCode(s) == 0) {
                    MemberListNew memberList = mGson.fromJson(s, MemberListNew.class);
                    List< MemberListNew.DataBean > data = memberList.getData();
                    if (data.size() > 0) {
                        mData = data;
                        setAdpter();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                hideProgressDialog();
                ToastUtils.showShort("获取成员列表失败");
            }
        });
    }
    /**
     * 为listview设置Adpter并设置监听事件
     */
    private void setAdpter() {
        mAdpter = new ChangeLeaderAdapter(mContext, mData);
        mListView.setAdapter(mAdpter);
        // Single choice mode makes the ListView itself keep at most one checked row; setAdmin
        // reads the beans' checked flags instead.
        mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        String uid = MyApplication.getInstance().getProperty("UID");
        // Passes mode 2 and the current uid to the adapter, which is rebuilt with the fresh list
        // on every successful load.
        mAdpter.reloadListView(2, uid);

        mTvDelete.setVisibility(View.VISIBLE);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView< ? > parent, View view, int position, long id) {
                // An id of -1 is skipped. Any other row id is used directly as the index into
                // mData, so the adapter's item ids must equal positions.
                if (id == -1)
                    return;
                String memberId = mData.get((int)id).getUid();
                // Tapping one's own row opens NewUserInfoActivity and tapping any other member
                // opens UserCenterNewActivity; both pass the member uid.
                if (memberId.equals(MyApplication.getInstance().getUid())) {
                    //自己看用户详情页面
                    Intent intent = new Intent(mContext, NewUserInfoActivity.class);
                    intent.putExtra("", memberId);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, UserCenterNewActivity.class);
                    intent.putExtra("", memberId);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Both lists are rebuilt on every setAdmin call: mList holds id wrappers for the checked
     * members and mIndexList holds their positions in mData.
     */
    List<MusicIdListJson> mList = null;
    List<Integer> mIndexList = null;

    /**
     * 转让给选中的队员
     */
    private void setAdmin() {
        mList = new ArrayList<>();
        mIndexList = new ArrayList<>();
        final String uid = MyApplication.getInstance().getProperty("UID");
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).isChecked()) {
                MusicIdListJson danceMenberId = new MusicIdListJson();
                danceMenberId.setId(mData.get(i).getUid());
                mList.add(danceMenberId);
                mIndexList.add(i);
                changeId = mData.get(i).getUid();
            }
        }
        // With nothing checked, the user is prompted and neither the request nor the dialog is
        // started.
        if (mList.size() == 0) {
            ToastUtils.showShort("请选中要转让的队员");
            return;
        }
        showProgressDialog();
        final MyBaseRequst requst = new MyBaseRequst();
        // cid carries the chosen member's uid, uid carries the current user, and teamID carries
        // the team from the intent.
        requst.setCid(changeId);
        requst.setUid(uid);
        requst.setTeamID(mTeamID);
        requst.setType("1");
        DanceServer.getInstance().setTeamMember(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                hideProgressDialog();
                Logger.json(s);
                int code = MyBaseRequst.getReturnCode(s);
                String returnMessage = MyBaseRequst.getReturnMessage(s);
                // The server's message is toasted in both cases; only code 0 closes the screen.
                if (code == 0) {
                    ToastUtils.showShort(returnMessage);
                    finish();
                } else {
                    ToastUtils.showShort(returnMessage);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                hideProgressDialog();
                ToastUtils.showShort("转让失败");
            }
        });
    }

    //返回与转让的点击监听
    @OnClick({R.id.top_btn_left, R.id.mTvDelete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //返回
            case R.id.top_btn_left:
                // When the back button's text is 全选, it marks every member except the current user
                // as checked and refreshes the list instead of closing. Any other text finishes
                // the activity.
                if (mTvBack.getText().toString().equals("全选")) {
                    String uid = MyApplication.getInstance().getProperty("UID");
                    for (int i = 0; i < mData.size(); i++) {
                        if (!mData.get(i).getUid().equals(uid)) mData.get(i).setChecked(true);
                    }
                    mAdpter.notifyDataSetChanged();
                } else {
                    finish();
                }
                break;
            case R.id.mTvDelete:
                setAdmin();
                break;
        }
    }
}
