/*
 * Shows the members of the current user's dance team so one can be picked to receive points.
 * onCreate binds views and starts requestData, which asks the server for the user's team. On
 * success the team id goes to getMenbersSortList, which fetches the member list and hands it to
 * setAdpter. Tapping a row opens PreIntegralActivity with that member's uid under FRIEND_ID. Both
 * requests send the stored UID and share one Gson instance.
 */
package com.ralleno.squaredance.ui.activity.mine.jifen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.GetTeamStateBean;
import com.ralleno.squaredance.model.bean.MenbersListBean;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.DanceServer;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.adapter.CommonAdapter;
import com.ralleno.squaredance.ui.adapter.ViewHolder;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.ralleno.squaredance.ui.custom.CircleImageView;
import com.ralleno.squaredance.utils.GlideUtils;
import com.ralleno.squaredance.utils.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Description:选择送积分的舞友
 */
public class ChooseTeamFriendActivity extends BaseActivity {

    @InjectView(R.id.mListView)
    ListView mListView;//listview
    @InjectView(R.id.mActionBar)
    ActionBarLayout mActionBar;//actionbar

    /**
     * Intent extra key under which the chosen member's uid is passed; PreIntegralActivity reads
     * the same key.
     */
    public static final String FRIEND_ID = "FRIEND_ID";//舞友id

    private CommonAdapter<MenbersListBean.DataBean> mAdpter;//适配器
    private Context mContext = this;
    private Gson mGson;//解析的对象
    private String mTid;


    //页面初始化
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_team_friend);
        // Must run before the action bar is set up, since it fills mActionBar and mListView.
        ButterKnife.inject(this);
        mGson = new Gson();
        mActionBar.setOnlyLeftActionBarLayout(ChooseTeamFriendActivity.this, getString(R.string.chose_team_friends), getString(R.string.jifen));
        requestData();
    }


    //获取我的舞队
    private void requestData() {
        showProgressDialog();
        // Kept final so the callback can use the same request object to read the return code and
        // message from the response text.
        final com.ralleno.squaredance.model.request.MyBaseRequst request = new MyBaseRequst();
        String property = MyApplication.getInstance().getProperty("UID");
        Log.v(">>>", property);
        request.setUid(property);
        DanceServer.getInstance().getMyDanceTeam(request, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Logger.json(s);
                hideProgressDialog();
                // A return code of 0 counts as success; any other code shows the server's message
                // instead.
                if (request.getReturnCode(s) == 0) {
                    // When getReturnIsArray reports true for the response, the user is treated as
                    // having no team and nothing further is requested.
                    if (request.getReturnIsArray(s)) {
                        ToastUtils.showShort("您当前没有舞队");
                    } else {
                        GetTeamStateBean bean = mGson.fromJson(s, GetTeamStateBean.class);
                        String id = bean.getData().getId();
                        // The member request starts only after the team id is known, so the two
                        // calls always run in this order.
                        getMenbersSortList(id);
                    }
                } else {
                    ToastUtils.showShort(request.getReturnMessage(s));
                }
            }
        });
    }

    //获取其他舞队成员
    private void getMenbersSortList(String id) {
        showProgressDialog();
        final com.ralleno.squaredance.model.request.MyBaseRequst request = new MyBaseRequst();//接口类
        request.setUid(MyApplication.getInstance().getProperty("UID"));
        request.setId(id);
        request.setType("1");
        DanceServer.getInstance().getMemberList(request, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                hideProgressDialog();
                if (request.getReturnCode(s) == 0) {
                    MenbersListBean menbersListBean = mGson.fromJson(s, MenbersListBean.class);
                    List<MenbersListBean.DataBean> data = menbersListBean.getData();
                    // An empty member list leaves the list view without an adapter, so the screen
                    // stays blank.
                    if (data.size() > 0) {
                        setAdpter(data);
                    }
                } else {
                    ToastUtils.showShort(request.getReturnMessage(s));
                }

            }
        });
    }

    //设置适配器
    private void setAdpter(final List<MenbersListBean.DataBean> data) {
        mAdpter = new CommonAdapter<MenbersListBean.DataBean>(mContext, data, R.layout.item_wait_join) {
            @Override
            public void convert(ViewHolder holder, MenbersListBean.DataBean bean) {
                CircleImageView viewById = holder.getView(R.id.mHeadIcon);
                holder.setText(R.id.mNickName, bean.getNickname());
                // The avatar value is appended to MyConstants.IMGHOST to form the address loaded
                // into the round head icon.
                GlideUtils.getUrlintoImagView(mContext, MyConstants.IMGHOST + bean.getAvatar(), viewById);
            }
        };
        mListView.setAdapter(mAdpter);


        //设置事件
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, PreIntegralActivity.class);
                // position indexes the same data list the adapter shows, so the row tapped and the
                // uid sent match.
                intent.putExtra(FRIEND_ID, data.get(position).getUid());
                startActivity(intent);
            }
        });
    }
}
