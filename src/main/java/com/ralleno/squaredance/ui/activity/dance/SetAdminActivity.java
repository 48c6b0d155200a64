/*
 * Lets the user pick at most three team members and submit them with type "3". onCreate binds the
 * views, creates the Gson and an empty member list, then reads TEAM_ID and loads the members. A
 * successful load pre-checks every member whose user type is "3" and builds the adapter. Tapping
 * mTvDelete sends the checked members' uids as a JSON id list; on success those rows are removed
 * and the screen closes. mData is shared by the adapter, the click handlers and both server
 * callbacks, and a non-empty load replaces it wholesale.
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
import com.ralleno.squaredance.ui.adapter.MembersNewAdapter;
import com.ralleno.squaredance.utils.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 设置管理员界面
 */

public class SetAdminActivity extends BaseActivity {

    @InjectView(R.id.top_btn_left)
    TextView mTvBack;
    @InjectView(R.id.mRlRoot)
    RelativeLayout mRlRoot;
    @InjectView(R.id.mListView)
    ListView mListView;
    @InjectView(R.id.mTvDelete)
    TextView mTvDelete;
    private Context mContext = this;
    private String mTeamID;

    private Gson mGson;
    private List<MemberListNew.DataBean> mData;
    private MembersNewAdapter mAdpter;
    /**
     * Payload of the last submit: one entry per checked member, with the member's uid as its id.
     */
    List<MusicIdListJson> mList = null;
    /**
     * Positions in mData of the entries in mList, in ascending order, so the success callback
     * removes exactly the submitted rows.
     */
    List<Integer> mIndexList = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_admin);
        ButterKnife.inject(this);
        init();
        getIntent2Load();

    }

    /**
     * 获取id,获取会员列表
     */
    private void getIntent2Load() {
        Intent intent = getIntent();
        if (intent != null) {
            // The dialog is shown before branching. Every branch ends in getMemberList, whose
            // success and error callbacks both hide it.
            showProgressDialog();
            mTeamID = intent.getStringExtra("TEAM_ID");
            // The flag only changes the back text. All three branches call getMemberList the same
            // way.
            boolean only_show_menber = intent.getBooleanExtra("ONLY_SHOW_MENBERS", false);
            if (only_show_menber) {
                mTvBack.setText("舞队详情");
                getMemberList();
            } else {
                String s = intent.getStringExtra("MEMBERS_CLICK");
                if (mTeamID != null && s != null) {
                    getMemberList();
                } else {
                    getMemberList();
                }
            }
        }
    }

    private void init() {
        mGson = new Gson();
        mData = new ArrayList<>();

    }

    private void getMemberList() {
        MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(MyApplication.getInstance().getProperty("UID"));
        requst.setId(mTeamID);
        requst.setAction("getNewMemberList");
        requst.setType("1");
        DanceServer.getInstance().getNewMemberList(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                hideProgressDialog();
                // Only return code 0 is parsed. Any other code just hides the dialog, and no
                // adapter is built.
                if (MyBaseRequst.getReturnCode(s) == 0) {
                    MemberListNew bean = mGson.fromJson(s, MemberListNew.class);
                    List<MemberListNew.DataBean> data = bean.getData();
                    // An empty member list keeps the previous mData and builds no adapter, so
                    // mTvDelete is not made visible.
                    if (data.size() > 0) {
                        mData = data;
                        for (int i = 0; i < mData.size(); i++) {
                            // Members with user type "3" start checked, so submitting without
                            // changes sends them again.
                            if (mData.get(i).getUserType().equals("3")) mData.get(i).setChecked(true);
                        }
                        setAdpter();
                    }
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
     * 设置adapter
     */
    private void setAdpter() {
        mAdpter = new MembersNewAdapter(mContext, mData);
        mListView.setAdapter(mAdpter);
        String uid = MyApplication.getInstance().getProperty("UID");
        mAdpter.reloadListView(2, uid);
        // The submit control is made visible only after a non-empty list has loaded.
        mTvDelete.setVisibility(View.VISIBLE);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows reporting id -1 are ignored. Any other id is used directly as an index into
                // mData.
                if (id == -1) return;
                String uid = mData.get((int) id).getUid();
                // The current user's own row opens NewUserInfoActivity, and any other row opens
                // UserCenterNewActivity.
                if (uid.equals(MyApplication.getInstance().getUid())) {
                    Intent intent = new Intent(mContext, NewUserInfoActivity.class);
                    intent.putExtra("", uid);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, UserCenterNewActivity.class);
                    intent.putExtra("", uid);
                    startActivity(intent);
                }
            }
        });
    }


    @OnClick({R.id.mTvDelete, R.id.top_btn_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvDelete://管理员
                setAdmin();
                break;
            case R.id.top_btn_left:
                // When the back text reads 全选 it acts as select-all: it checks every member except
                // the current user and refreshes the rows. With any other text it closes the
                // screen.
                if (mTvBack.getText().toString().equals("全选")) {
                    String uid = MyApplication.getInstance().getProperty("UID");
                    for (int i = 0; i < mData.size(); i++) {
                        if (!mData.get(i).getUid().equals(uid)) mData.get(i).setChecked(true);
                    }
                    mAdpter.notifyDataSetChanged();
                } else finish();
                break;
        }
    }

    /**
     * 设置管理员
     */
    private void setAdmin() {
        mList = new ArrayList<>();//设置管理员的集合
        mIndexList = new ArrayList<>();//选中项的位置
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).isChecked()) {
                MusicIdListJson json = new MusicIdListJson();
                json.setId(mData.get(i).getUid());
                mList.add(json);
                mIndexList.add(i);
            }
        }
        // Example: four checked members make mList.size() 4, so a toast is shown and nothing is
        // sent. Three or fewer go ahead.
        if (mList.size() > 3) {
            ToastUtils.showShort("最多设置3个管理员");
            return;
        }

        showProgressDialog();
        String s = mGson.toJson(mList);
        final MyBaseRequst requst = new MyBaseRequst();
        // With nothing checked, the id list is the literal "empty" rather than the JSON array Gson
        // would give.
        if (mList.size() == 0)
            requst.setIdlist("empty");
        else requst.setIdlist(s);
        requst.setUid(MyApplication.getInstance().getProperty("UID"));
        requst.setTeamID(mTeamID);
        requst.setType("3");
        DanceServer.getInstance().setTeamMember(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                hideProgressDialog();
                Logger.json(s);
                int returnCode = MyBaseRequst.getReturnCode(s);
                String returnMessage = MyBaseRequst.getReturnMessage(s);
                // Any non-zero code only shows the server message and keeps the screen and the
                // selection unchanged.
                if (returnCode == 0) {
                    ToastUtils.showShort(returnMessage);
                    // Removal runs from the last index down, so earlier removals do not shift
                    // positions still waiting to be removed. For example, indexes [1,3] remove 3
                    // and then 1. The (int) cast selects remove(int index) rather than
                    // remove(Object).
                    for (int j = mIndexList.size() - 1; j >= 0; j--) {
                        mData.remove((int) mIndexList.get(j));
                    }
                    mAdpter.notifyDataSetChanged();
                    finish();
                } else
                    ToastUtils.showShort(returnMessage);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                hideProgressDialog();
                // On failure the selection and mData are kept, so the user can submit again.
                ToastUtils.showShort("设置失败");
            }
        });
    }
}
