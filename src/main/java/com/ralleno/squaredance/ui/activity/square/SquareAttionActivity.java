/*
 * Shows the logged-in user's followed users in a pull-to-refresh list, with a search box in the
 * list header. onResume reads the stored UID. With a UID it attaches a fresh adapter over
 * mAttionList and loads in state 1; without one it shows the not-logged-in panel, whose login text
 * opens the login screen. Refresh and load-more call getAtionList with 1 (replace) or 2 (append),
 * a search replaces the rows with the matches, and tapping a row's followed label sends addConcern
 * and drops that row on success. Each of these paths edits the one mAttionList the adapter wraps
 * and then notifies the adapter.
 */
package com.ralleno.squaredance.ui.activity.square;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.AttionBean;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.DanceServer;
import com.ralleno.squaredance.model.server.OnFetchDoneDataCallback;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.activity.login.LoginActivity;
import com.ralleno.squaredance.ui.activity.mine.usercenter.UserCenterNewActivity;
import com.ralleno.squaredance.ui.adapter.CommonAdapter;
import com.ralleno.squaredance.ui.adapter.ViewHolder;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.ralleno.squaredance.ui.custom.CircleImageView;
import com.ralleno.squaredance.ui.fragment.square.AttionFragment;
import com.ralleno.squaredance.utils.AppUtil;
import com.ralleno.squaredance.utils.GlideUtils;
import com.ralleno.squaredance.utils.StringUtils;
import com.ralleno.squaredance.utils.ToastUtils;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 全部关注列表
 */
public class SquareAttionActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.inject in onCreate and nulled by ButterKnife.reset in onDestroy, so
     * these views are usable only between those two calls.
     */
    @InjectView(R.id.mAttionListView)
    ListView mAttionListView;
    @InjectView(R.id.mTvlogin)
    TextView mTvlogin;
    @InjectView(R.id.mTwinkRefresh)
    TwinklingRefreshLayout mTwinkRefresh;
    @InjectView(R.id.mRlStateNotLogin)
    RelativeLayout mRlStateNotLogin;
    @InjectView(R.id.mActionBar)
    ActionBarLayout mActionBar;
    private EditText mEdSeach;
    /**
     * The single backing list handed to the adapter; every load, search and removal edits it in
     * place rather than replacing it, so the adapter always sees the current rows.
     */
    private List<AttionBean.DataBean> mAttionList;
    /**
     * Recreated on each onResume that finds a stored UID, and null until the first such call.
     */
    private CommonAdapter<AttionBean.DataBean> mAdpter;
    /**
     * Refreshed from the stored "UID" property on each onResume; inside convert a local uid of the
     * row shadows it.
     */
    private String uid;
    private Context mContext = this;
    private Gson mGson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_square_attion);
        // Must run after setContentView so the ids resolve in the inflated layout, and before
        // initView, which uses the injected views.
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        mAttionList = new ArrayList<>();
        mGson = new Gson();
        mActionBar.setOnlyLeftActionBarLayout(this, "全部关注", "广场");
        // Inflated with no parent and then added as a list header, so it takes row 0 and shifts
        // the click positions of data rows down by one.
        LinearLayout headView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_attion_head_view, null);
        mEdSeach = (EditText) headView.findViewById(R.id.mEdSeach);
        mAttionListView.addHeaderView(headView);
        mAttionListView.setHeaderDividersEnabled(false);
        setTwinklingRefresh(mTwinkRefresh);
        mTwinkRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Pull-down reloads in replace mode (state 1), while pull-up below appends (state
                // 2).
                getAtionList(1);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                getAtionList(2);
            }
        });
        initEdText();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read every time the activity returns, so a login finished on another screen takes
        // effect without recreating this one.
        uid = MyApplication.getInstance().getProperty("UID");
        Log.e("AttionFragment", "onSupportVisible>>>   "+uid);
        if (!StringUtils.isEmpty(uid)) {
            // A new adapter over the same mAttionList is attached before loading, so the
            // notifyDataSetChanged in the response reaches the adapter now on the list.
            setAdpter(mAttionList);
            showProgressDialog();
            getAtionList(1);
            mRlStateNotLogin.setVisibility(View.GONE);
        } else {
            mRlStateNotLogin.setVisibility(View.VISIBLE);
        }
    }

    private void initEdText() {
        mEdSeach.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchDaren();
                }
                // Returning false leaves the event unconsumed, so the editor's default action
                // handling still runs after the search starts.
                return false;
            }
        });
    }

    private void searchDaren() {
        showProgressDialog("搜索中...");
        // The trimmed text is sent as it is; an empty key is still submitted.
        String key = mEdSeach.getText().toString().trim();
        final MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(MyApplication.getInstance().getUid());
        requst.setSearchkey(key);
        DanceServer.getInstance().getConcernList(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                hideProgressDialog();
                // A nonzero return code only hides the progress dialog and leaves the rows
                // unchanged.
                if (MyBaseRequst.getReturnCode(s) == 0) {
                    List<AttionBean.DataBean> list = mGson.fromJson(s, AttionBean.class).getData();
                    // An empty result keeps the previous rows and only shows a toast, so the
                    // current list is not wiped by a search that found nothing.
                    if (list.size() > 0) {
                        mAttionList.clear();
                        mAttionList.addAll(list);
                        mAdpter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showShort("抱歉未搜索到已关注达人~");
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
     * STATE 1 replaces the rows with the response and STATE 2 appends them. For example, with 10
     * rows shown, a load-more returning 5 gives 15 rows, while a refresh returning 5 gives 5.
     */
    private void getAtionList(final int STATE) {
        MyBaseRequst requst = new MyBaseRequst();
        requst.setAction("getConcernList");
        // The uid comes from the same stored property that onResume checks before loading.
        requst.setUid(MyApplication.getInstance().getProperty("UID"));
        HashMap<String, String> params = new HashMap<>();
        params.put("action", requst.getAction());
        params.put("uid", requst.getUid());
        // STATE is passed to the inherited getNeedRefreshData and is also captured for the two
        // callbacks below.
        getNeedRefreshData(STATE, requst, params, new OnFetchDoneDataCallback() {
            @Override
            public void onFetchDoneData(String s) {
                hideProgressDialog();
                if (MyBaseRequst.getReturnCode(s) == 0) {
                    List<AttionBean.DataBean> list = mGson.fromJson(s, AttionBean.class).getData();
                    if (STATE == 1) {
                        mAttionList.clear();
                        mAttionList.addAll(list);
                    } else {
                        mAttionList.addAll(list);
                    }
                    mAdpter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFetchEmptyData(Context context) {
                hideProgressDialog();
                // An empty answer to a load-more keeps the existing rows; only a refresh clears
                // them. So after the last followed user is removed, a refresh shows an empty list.
                if (STATE == 1) {//第一次进入获取数据为空
                    mAttionList.clear();
                    mAdpter.notifyDataSetChanged();
                }
            }
        });

    }

    /**
     * The only caller passes mAttionList, so the adapter's rows and the list indices used by
     * clicks and removals refer to the same entries.
     */
    private void setAdpter(final List<AttionBean.DataBean> data) {
        mAdpter = new CommonAdapter<AttionBean.DataBean>(mContext, data, R.layout.item_daren_list) {
            @Override
            public void convert(ViewHolder holder, AttionBean.DataBean bean) {
                CircleImageView imgView = (CircleImageView) holder.getView(R.id.mHeadIcon);
                final TextView tv = (TextView) holder.getView(R.id.mTvAttion);
                holder.setText(R.id.mNickName, bean.getNickname());
                // position is passed on to attionDance, but the removal there finds the row by
                // uid.
                final int position = holder.getPosition();
                final String uid = bean.getUid();
                // Every row gets the followed label, since each entry in this list is already
                // followed.
                tv.setText("已关注");
                tv.setTextColor(Color.parseColor("#ffb401"));
                tv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_btn_radius_gray));
                // The avatar value is a path appended to MyConstants.IMGHOST to form the URL that
                // is loaded.
                GlideUtils.getUrlintoImagView(mContext, MyConstants.IMGHOST + bean.getAvatar(), imgView);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        attionDance(uid, data, position);
                    }
                });
            }
        };
        mAttionListView.setAdapter(mAdpter);
        mAttionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The header row arrives with id -1 from the ListView's header wrapper. Other rows
                // have their id cast to int and used as an index into mAttionList.
                if (l == -1)//添加listView的head
                    return;
                Intent intent = new Intent(mContext, UserCenterNewActivity.class);
                intent.putExtra("", mAttionList.get((int) l).getUid());
                startActivity(intent);
            }
        });
    }

    /**
     * Sends addConcern with the current user's uid and the tapped user as buid. On a zero return
     * code the matching row is removed and the server message is shown; otherwise only the dialog
     * is hidden. A null uid returns before any dialog appears.
     */
    public void attionDance(final String uid, final List<AttionBean.DataBean> data, final int position) {
        if (uid == null)
            return;
        showProgressDialog();
        final MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(MyApplication.getInstance().getUid());
        requst.setBuid(uid);
        DanceServer.getInstance().addConcern(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                hideProgressDialog();
                int code = MyBaseRequst.getReturnCode(s);
                String msg = MyBaseRequst.getReturnMessage(s);
                if (code == 0) {
                    // Removes the row whose uid matches the target when the response arrives.
                    for (int i = 0; i < data.size(); i++) {
                        if (uid.equals(data.get(i).getUid())) {
                            data.remove(i);
                            break;
                        }
                    }
                    // The loop stops at the first match, so if uids repeat only one row is removed
                    // before the list is redrawn.
                    mAdpter.notifyDataSetChanged();
                    ToastUtils.showShort(msg);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                hideProgressDialog();
            }
        });
    }

    public static AttionFragment newInstance() {
        return new AttionFragment();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and nulls the injected views through the generated reset.
        ButterKnife.reset(this);
    }

    @OnClick(R.id.mTvlogin)
    public void onViewClicked() {
        AppUtil.noLogin2Jump(this, LoginActivity.class);
    }
}
