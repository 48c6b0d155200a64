/*
 * Shows the dance teams that match a search key, and lets the user open a team or apply to join or
 * cancel an application. onCreate binds the views, sets up the title bar and refresh listeners,
 * then reads the key, city and district from the launching intent and fetches the first page.
 * Every fetch builds its request from these fields and passes the JSON through getNeedRefreshData.
 * Type 1 replaces the list and rebuilds the adapter, and any other type appends. A successful join
 * or cancel, or result code 2 from the team page, is passed back as result 2 and closes the
 * screen.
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

import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.TeamResultBean;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.DanceServer;
import com.ralleno.squaredance.model.server.OnFetchDoneDataCallback;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.adapter.CommonAdapter;
import com.ralleno.squaredance.ui.adapter.ViewHolder;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.ralleno.squaredance.utils.CommonUtil;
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

public class SearchTeamInfoActivity extends BaseActivity {
    public static final String TEAM_ID = SearchTeamInfoActivity.class
            .getSimpleName();
    @InjectView(R.id.mActionBar)
    ActionBarLayout mActionBar;
    @InjectView(R.id.mListView)
    ListView mListView;
    @InjectView(R.id.mTwinkRefresh)
    TwinklingRefreshLayout mTwinkRefresh;

    private Context mContext;
    private String seachKey;
    /**
     * Adapter over mDatas. It stays null until the first non-empty response arrives, so the append
     * path checks it before notifying.
     */
    private CommonAdapter<TeamResultBean.DataBean> mTeaminfoAdpter;
    /**
     * Backing list for the adapter. A type 1 response replaces it and other types append to it.
     */
    private List<TeamResultBean.DataBean> mDatas;
    private Gson mGson;
    private String mCity;
    private String mDistrct;
    /**
     * Request code for opening the team home page, matched in onActivityResult.
     */
    private static final int REQUESTCODE = 0x001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_sresult);
        ButterKnife.inject(this);
        mContext = this;
        initTitle();
        // Runs after initTitle. The fetch callback uses mGson and mDatas, which are created inside
        // this call.
        getIntent2LoaddingData();
    }

    //获取数据
    private void getIntent2LoaddingData() {
        mGson = new Gson();
        mDatas = new ArrayList<>();
        Intent intent = getIntent();
        if (intent != null) {
            // The search key arrives under the extra name "SearchTeamActivity". Without a
            // non-empty key nothing is fetched, and the list stays empty until the user pulls to
            // refresh.
            seachKey = intent.getStringExtra("SearchTeamActivity");
            mCity = intent.getStringExtra("CITY");
            mDistrct = intent.getStringExtra("DISTRICT");
            if (!StringUtils.isEmpty(seachKey)) {
                // The progress dialog is shown only for this first load. The fetch callback hides
                // it for both data and empty results.
                showProgressDialog();
                loaddingPullData(1);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //申请加入或者退出舞队成功
        if (resultCode == 2 && requestCode == SearchTeamInfoActivity.REQUESTCODE) {
            setResult(2, new Intent());
            finish();
        }
    }


    //加载数据动作
    private void loaddingPullData(final int type) {
        // The request is the same for every type. Type only decides below whether the response
        // replaces or extends the list.
        MyBaseRequst requst = new MyBaseRequst();
        requst.setAction("getTeamList");
        requst.setSearchkey(seachKey);
        requst.setType("3");
        requst.setUid(MyApplication.getInstance().getUid());
        String city = mCity;
        // A non-empty city has its last character dropped before sending, so "ABC" is sent as
        // "AB". A city that StringUtils treats as empty is sent as "".
        if (!StringUtils.isEmpty(city)) {
            if (city.length() > 0)
                city = city.substring(0, city.length() - 1);
            requst.setCity(city);
        } else {
            requst.setCity("");
        }
        String district = CommonUtil.isNull(mDistrct);
        requst.setRegion(district);
        // The form map repeats the request fields under the keys the server reads. Both the
        // request and the map go to getNeedRefreshData.
        HashMap<String, String> map = new HashMap<>();
        map.put("action", requst.getAction());
        map.put("searchkey", requst.getSearchkey());
        map.put("type", requst.getType());
        map.put("city", requst.getCity());
        map.put("region", requst.getRegion());
        map.put("uid", requst.getUid());

        getNeedRefreshData(type, requst, map, new OnFetchDoneDataCallback() {
            @Override
            public void onFetchDoneData(String json) {
                Logger.json(json);
                hideProgressDialog();
                // Parses the whole response. A response with an empty data list leaves the current
                // list and adapter as they are.
                TeamResultBean resultBean = mGson.fromJson(json, TeamResultBean.class);
                List<TeamResultBean.DataBean> dataDatas = resultBean.getData();
                if (dataDatas.size() > 0) {
                    if (type == 1) {
                        // mDatas now points to the response list, so setAdapter builds a new
                        // adapter over that reference instead of notifying the old one.
                        mDatas.clear();
                        mDatas = dataDatas;
                        setAdapter();
                    } else {
                        mDatas.addAll(dataDatas);
                        // An append can arrive before any adapter exists, for example when the
                        // first search returned nothing.
                        if (mTeaminfoAdpter == null) {
                            setAdapter();
                        } else {
                            mTeaminfoAdpter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onFetchEmptyData(Context ctx) {
                hideProgressDialog();
            }
        });
    }


    /**
     * 申请加入或取消申请
     *
     * @param id
     * @param gxStatus
     */
    private void applayJoinDanceTeamOrCancel(final String id, String gxStatus) {

        // For gxStatus "1" the row applies to join. Any other value cancels the pending
        // application.
        if (gxStatus.equals("1")) {
            applayJionDanceTeams(id);
        } else {
            cancelAliPy(id);
        }
    }

    /**
     * Cancels the user's application to team id, with no request sent when id or the uid from
     * getUid is null. On return code 0 it shows the server message, sets result 2 and finishes.
     * Any other code only shows the message.
     */
    private void cancelAliPy(String id) {
        String uid = MyApplication.getInstance().getUid();
        if (id == null) return;
        if (uid == null) return;
        showProgressDialog();
        MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(uid);
        requst.setId(id);
        DanceServer.getInstance().cancelTeamApply(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                hideProgressDialog();
                int code = MyBaseRequst.getReturnCode(s);
                if (code == 0) {
                    ToastUtils.showShort(MyBaseRequst.getReturnMessage(s));
                    Intent intent = new Intent();
                    setResult(2, intent);
                    finish();
                } else {
                    ToastUtils.showShort(MyBaseRequst.getReturnMessage(s));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                hideProgressDialog();
                ToastUtils.showShort("网络异常，请稍后重试");
            }
        });
    }

    /**
     * 申请加入舞队
     *
     * @param id
     */
    private void applayJionDanceTeams(String id) {
        // Unlike cancelAliPy, this method reads the uid with getProperty("UID") and checks neither
        // id nor uid before sending. Success and failure are handled the same way as there.
        showProgressDialog("处理中...");
        final MyBaseRequst requst = new MyBaseRequst();
        requst.setId(id);
        requst.setUid(MyApplication.getInstance().getProperty("UID"));
        DanceServer.getInstance().joinDanceTeam(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                hideProgressDialog();
                int code = MyBaseRequst.getReturnCode(s);
                String returnMessage = MyBaseRequst.getReturnMessage(s);
                if (code == 0) {
                    ToastUtils.showShort(returnMessage);
                    Intent intent = new Intent();
                    setResult(2, intent);
                    finish();
                } else {
                    ToastUtils.showShort(returnMessage);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                hideProgressDialog();
                ToastUtils.showShort("网络异常，请稍后重试");
            }
        });
    }

    //设置数据
    private void setAdapter() {
        // Each call builds a fresh adapter over the current mDatas and registers the item click
        // listener again.
        mTeaminfoAdpter = new CommonAdapter<TeamResultBean.DataBean>(mContext, mDatas, R.layout.item_hot_dance_tem) {
            @Override
            public void convert(ViewHolder holder, final TeamResultBean.DataBean dataBean) {
                final String gxStatus = dataBean.getGxStatus();
                // gxStatus "1" hides the waiting label and shows "申请加入" (apply to join). Other
                // values show the waiting label and "取消申请" (cancel application).
                if (gxStatus.equals("1")) {
                    holder.setVisible(R.id.mTvWaitAlipy, View.GONE);
                    holder.setText(R.id.mTvJoinTeam, "申请加入");
                } else {
                    holder.setVisible(R.id.mTvWaitAlipy, View.VISIBLE);
                    holder.setText(R.id.mTvJoinTeam, "取消申请");
                }
                holder.setText(R.id.mTeamNickName, dataBean.getTeamName());
                holder.setImageByUrl(R.id.mHeadIcon, dataBean.getTeamCover(), 0);
                holder.setText(R.id.mTeamNo, "舞队编号: " + dataBean.getTeamNo());
                holder.setText(R.id.mTeamLeaderMembers, "领队:" + dataBean.getNickname() + "   成员:" + dataBean.getTeamNum() + "人");
                holder.setOnClickListener(R.id.mTvJoinTeam, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // gxStatus is captured when the row is bound, so a click acts on the
                        // status shown at that time.
                        applayJoinDanceTeamOrCancel(dataBean.getId(), gxStatus);
                    }
                });
            }
        };

        mListView.setAdapter(mTeaminfoAdpter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item id is used as the index into mDatas. Rows that report AdapterView's
                // invalid row id, -1, are ignored.
                if (id == -1) return;
                String teamid = mDatas.get((int) id).getId();
                Intent intent = new Intent(mContext, TeamHomeActivity.class);
                intent.putExtra("TEAM_ID", teamid);
                intent.putExtra("type", "1");
                // The team page is opened for a result, so a join or quit made there comes back
                // through onActivityResult.
                startActivityForResult(intent, REQUESTCODE);
            }
        });
    }

    //初始化标题
    private void initTitle() {
        mActionBar.setTitle("搜索结果");
        mActionBar.getLeftTextButotn();
        // The left button "重新搜索" (search again) only finishes this screen.
        mActionBar.setLeftTextButton("重新搜索", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The pull-down refresh reloads with type 1, which replaces the list, and load-more uses
        // type 2, which appends.
        setTwinklingRefresh(mTwinkRefresh);
        mTwinkRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                loaddingPullData(1);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                loaddingPullData(2);
            }
        });
    }

}
