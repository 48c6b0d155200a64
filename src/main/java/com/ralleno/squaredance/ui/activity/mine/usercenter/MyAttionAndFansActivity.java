package com.ralleno.squaredance.ui.activity.mine.usercenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.AttionBean;
import com.ralleno.squaredance.model.bean.GetFansListBean;
import com.ralleno.squaredance.model.eventbus.NotifyAttionCancelEvent;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.DanceServer;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.activity.login.LoginActivity;
import com.ralleno.squaredance.ui.adapter.CommonAdapter;
import com.ralleno.squaredance.ui.adapter.MyFansAdapter;
import com.ralleno.squaredance.ui.adapter.ViewHolder;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.ralleno.squaredance.ui.custom.CircleImageView;
import com.ralleno.squaredance.utils.AppUtil;
import com.ralleno.squaredance.utils.GlideUtils;
import com.ralleno.squaredance.utils.StringUtils;
import com.ralleno.squaredance.utils.ToastUtils;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.callback.StringCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 关注和粉丝列表
 * <p>
 * The user whose lists are shown comes in the extra "" (buid), the list kind in the extra TYPE:
 * ATTION lists the users buid follows (getConcernList), FANS lists buid's fans (getMyFansList).
 * On one's own follow list each row can be unfollowed; on a fans list each row can be followed
 * back or unfollowed. Every change is posted as a NotifyAttionCancelEvent so other lists follow.
 */
public class MyAttionAndFansActivity extends BaseActivity {

    public static final String TYPE = "TYPE";
    public static final String TYPE_ATTION = "ATTION";
    public static final String TYPE_FANS = "FANS";

    @InjectView(R.id.mActionBar)
    ActionBarLayout mActionBar;
    @InjectView(R.id.mTwinkRefresh)
    TwinklingRefreshLayout mTwinkRefresh;
    @InjectView(R.id.mListView)
    ListView mListView;
    @InjectView(R.id.mTvNodata)
    TextView mTvNodata;
    private Context mContext = this;
    private Gson mGson;
    private String mBuid;
    private String mType;
    /**
     * True when the lists are the signed-in user's own; only then can a follow row be cancelled.
     */
    private boolean isMine;
    private List<AttionBean.DataBean> mAttionList;
    private CommonAdapter<AttionBean.DataBean> mAttionAdpter;
    private List<GetFansListBean.DataBean> mFansList;
    private MyFansAdapter mFansAdpter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_attion_and_fans);
        ButterKnife.inject(this);
        mGson = new Gson();
        EventBus.getDefault().register(this);
        getIntent2Load();
        initView();
        showProgressDialog();
        getList();
    }

    /**
     * Without a buid the signed-in user's own lists are shown; without a TYPE the follow list.
     */
    private void getIntent2Load() {
        Intent intent = getIntent();
        String uid = MyApplication.getInstance().getUid();
        mBuid = intent.getStringExtra("");
        if (StringUtils.isEmpty(mBuid)) {
            mBuid = uid;
        }
        mType = intent.getStringExtra(TYPE);
        if (!TYPE_FANS.equals(mType)) {
            mType = TYPE_ATTION;
        }
        isMine = mBuid != null && mBuid.equals(uid);
        String title;
        if (TYPE_FANS.equals(mType)) {
            title = isMine ? "我的粉丝" : "Ta的粉丝";
        } else {
            title = isMine ? "我的关注" : "Ta的关注";
        }
        mActionBar.setOnlyLeftActionBarLayout(this, title, getString(R.string.back));
    }

    private void initView() {
        // Both server calls return the whole list at once, so there is a pull-to-refresh but no
        // load-more.
        setTwinklingRefresh(mTwinkRefresh);
        mTwinkRefresh.setEnableLoadmore(false);
        mTwinkRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                getList();
            }
        });
        if (TYPE_FANS.equals(mType)) {
            setFansAdpter();
        } else {
            setAttionAdpter();
        }
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String uid = TYPE_FANS.equals(mType) ? mFansList.get(i).getUid() : mAttionList.get(i).getUid();
                if (uid == null) {
                    return;
                }
                Intent intent = new Intent(mContext, UserCenterNewActivity.class);
                intent.putExtra("", uid);
                startActivity(intent);
            }
        });
    }

    private void setAttionAdpter() {
        mAttionList = new ArrayList<>();
        mAttionAdpter = new CommonAdapter<AttionBean.DataBean>(mContext, mAttionList, R.layout.item_daren_list) {
            @Override
            public void convert(ViewHolder holder, AttionBean.DataBean bean) {
                CircleImageView imgView = (CircleImageView) holder.getView(R.id.mHeadIcon);
                final TextView tv = (TextView) holder.getView(R.id.mTvAttion);
                holder.setText(R.id.mNickName, bean.getNickname());
                final String uid = bean.getUid();
                GlideUtils.getUrlintoImagView(mContext, MyConstants.IMGHOST + bean.getAvatar(), imgView);
                // Another user's follow list has no follow state of the signed-in user, so only
                // the own list shows the button.
                if (isMine) {
                    tv.setVisibility(View.VISIBLE);
                    setAttionState(tv, true);
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            attionDance(uid, tv);
                        }
                    });
                } else {
                    tv.setVisibility(View.GONE);
                }
            }
        };
        mListView.setAdapter(mAttionAdpter);
    }

    private void setFansAdpter() {
        mFansList = new ArrayList<>();
        mFansAdpter = new MyFansAdapter(mContext, mFansList);
        mFansAdpter.setOnItemSquareClickListenner(new MyFansAdapter.onItemSquareClickListenner() {
            @Override
            public void clickAttion(String user_id, TextView mTvAttion) {
                attionDance(user_id, mTvAttion);
            }
        });
        mListView.setAdapter(mFansAdpter);
    }

    /**
     * Loads the whole list again and replaces the rows. A non-zero return code shows the empty
     * state.
     */
    private void getList() {
        final MyBaseRequst requst = new MyBaseRequst();
        StringCallback callback = new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                hideProgressDialog();
                mTwinkRefresh.finishRefreshing();
                boolean ok = MyBaseRequst.getReturnCode(s) == 0;
                if (TYPE_FANS.equals(mType)) {
                    List<GetFansListBean.DataBean> list = ok ? mGson.fromJson(s, GetFansListBean.class).getData() : null;
                    mFansList.clear();
                    if (list != null) {
                        mFansList.addAll(list);
                    }
                    mFansAdpter.notifyDataSetChanged();
                } else {
                    List<AttionBean.DataBean> list = ok ? mGson.fromJson(s, AttionBean.class).getData() : null;
                    mAttionList.clear();
                    if (list != null) {
                        mAttionList.addAll(list);
                    }
                    mAttionAdpter.notifyDataSetChanged();
                }
                showNodata();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                hideProgressDialog();
                mTwinkRefresh.finishRefreshing();
                ToastUtils.showShort("网络好像出问题了，试试刷新页面或者重新联网~");
            }
        };
        if (TYPE_FANS.equals(mType)) {
            // uid is the viewer, so the server can tell whom the viewer already follows back.
            requst.setUid(isNull(MyApplication.getInstance().getUid()));
            requst.setBuid(mBuid);
            DanceServer.getInstance().getMyFansList(requst, callback);
        } else {
            requst.setUid(mBuid);
            DanceServer.getInstance().getConcernList(requst, callback);
        }
    }

    private void showNodata() {
        int count = TYPE_FANS.equals(mType) ? mFansList.size() : mAttionList.size();
        mTvNodata.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Follows or unfollows the user buid (the server toggles). A reply of "关注成功" means now
     * followed (action 1), any other success means unfollowed (action 2). Without a login the
     * login screen is opened instead.
     */
    private void attionDance(final String buid, final TextView textView) {
        String uid = MyApplication.getInstance().getProperty("UID");
        if (StringUtils.isEmpty(uid)) {
            AppUtil.noLogin2Jump(mContext, LoginActivity.class);
            return;
        }
        if (buid == null) return;
        showProgressDialog();
        final MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(uid);
        requst.setBuid(buid);
        DanceServer.getInstance().addConcern(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                hideProgressDialog();
                String msg = MyBaseRequst.getReturnMessage(s);
                if (MyBaseRequst.getReturnCode(s) == 0) {
                    int action = "关注成功".equals(msg) ? 1 : 2;
                    setAttionState(textView, action == 1);
                    updateRow(buid, action);
                    EventBus.getDefault().post(new NotifyAttionCancelEvent(buid, action));
                }
                ToastUtils.showShort(msg);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                hideProgressDialog();
            }
        });
    }

    private void setAttionState(TextView tv, boolean isAttion) {
        if (isAttion) {
            tv.setText("已关注");
            tv.setTextColor(Color.parseColor("#ffb401"));
            tv.setBackgroundResource(R.drawable.shape_btn_radius_gray);
        } else {
            tv.setText("+关注");
            tv.setTextColor(Color.parseColor("#ffffff"));
            tv.setBackgroundResource(R.drawable.shape_btn_attion_radius);
        }
    }

    /**
     * A fans row keeps its place and shows the new state; an unfollowed user leaves the own
     * follow list, and a new follow reloads it.
     */
    private void updateRow(String uid, int action) {
        if (TYPE_FANS.equals(mType)) {
            mFansAdpter.reloadData(uid, action, true);
        } else if (isMine) {
            if (action == 2) {
                for (int i = mAttionList.size() - 1; i >= 0; i--) {
                    if (uid.equals(mAttionList.get(i).getUid())) {
                        mAttionList.remove(i);
                    }
                }
                mAttionAdpter.notifyDataSetChanged();
                showNodata();
            } else if (action == 1) {
                getList();
            }
        }
    }

    /**
     * 管理关注和取消关注通知状态
     * A follow or unfollow made on another screen (or here) brings the rows up to date.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyAttionCancelEvent(NotifyAttionCancelEvent event) {
        if (event.getUid() == null) {
            return;
        }
        if (TYPE_FANS.equals(mType)) {
            mFansAdpter.reloadData(event.getUid(), event.getAction(), true);
        } else if (isMine) {
            updateRow(event.getUid(), event.getAction());
        }
    }

    private String isNull(String s) {
        return s == null ? "" : s;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ButterKnife.reset(this);
    }
}
