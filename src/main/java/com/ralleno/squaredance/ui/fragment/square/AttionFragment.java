/*
 * Shows the users the logged-in user follows, with a search box in the list header,
 * pull-to-refresh and load-more. onCreateView inflates and binds the views, and onActivityCreated
 * builds the header and the refresh listener. Each time the fragment becomes visible it reads the
 * stored UID: if there is one, it builds the adapter and loads the first page, otherwise it shows
 * the not-logged-in panel. Loading, searching and following all change the one mAttionList that
 * backs the adapter and then call notifyDataSetChanged.
 */
package com.ralleno.squaredance.ui.fragment.square;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.ralleno.squaredance.ui.activity.base.BaseFragment;
import com.ralleno.squaredance.ui.activity.home.NewUserInfoActivity;
import com.ralleno.squaredance.ui.activity.login.LoginActivity;
import com.ralleno.squaredance.ui.activity.mine.usercenter.UserCenterNewActivity;
import com.ralleno.squaredance.ui.adapter.CommonAdapter;
import com.ralleno.squaredance.ui.adapter.ViewHolder;
import com.ralleno.squaredance.ui.custom.CircleImageView;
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

public class AttionFragment extends BaseFragment {

    @InjectView(R.id.mListView)
    ListView mListView;

    /**
     * The search box lives in the list header rather than the fragment layout, so it is found by
     * hand instead of injected.
     */
    private EditText mEdSeach;
    /**
     * Backing list shared with the adapter; it is changed in place and never replaced, so the
     * adapter always sees the current contents.
     */
    private List<AttionBean.DataBean> mAttionList;
    /**
     * Rebuilt on every visible-and-logged-in pass of onSupportVisible, always over mAttionList.
     */
    private CommonAdapter<AttionBean.DataBean> mAdpter;
    private Gson mGson;
    @InjectView(R.id.mTvlogin)
    TextView mTvlogin;
    @InjectView(R.id.mTwinkRefresh)
    TwinklingRefreshLayout mTwinkRefresh;
    @InjectView(R.id.mRlStateNotLogin)
    RelativeLayout mRlStateNotLogin;
    /**
     * UID read in onSupportVisible; an empty value means no user is logged in.
     */
    private String uid;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_attion, container, false);
        // Binding happens before the view is returned, so the injected fields are set by the time
        // onActivityCreated calls initView.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();

    }

    private void initView() {
        mAttionList = new ArrayList<>();
        mGson = new Gson();
        LinearLayout mHeadView = (LinearLayout) LayoutInflater.from(_mActivity).inflate(R.layout.item_attion_head_view, null);
        mEdSeach = (EditText) mHeadView.findViewById(R.id.mEdSeach);
        // The header becomes row 0, so list positions are shifted by one relative to mAttionList.
        mListView.addHeaderView(mHeadView);
        mListView.setHeaderDividersEnabled(false);//去除头部分割线

        setTwinklingRefresh(mTwinkRefresh);
        mTwinkRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // State 1 makes getAtionList replace the list with the first page.
                getAtionList(1);

            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Any state other than 1 makes getAtionList append the result to the current list.
                getAtionList(2);

            }
        });

        initEdText();
    }
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Read again on every visibility change, so a login or logout made elsewhere shows up when
        // the user returns.
        uid = MyApplication.getInstance().getProperty("UID");

        Log.e("AttionFragment", "onSupportVisible>>>   " + uid);

        if (!StringUtils.isEmpty(uid)) {
            // Creates the adapter before the fetch, so the fetch callbacks find mAdpter set.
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
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search key triggers a search; other editor actions do
                // nothing here.
                switch (actionId) {
                    //软件盘上键
                    case EditorInfo.IME_ACTION_SEARCH:
                        searchDaren();
                        break;


                }
                // Returning false leaves the event unconsumed, so the editor's default action
                // still runs.
                return false;
            }
        });


    }

    private void searchDaren() {
        showProgressDialog("搜索中...");
        // The text is trimmed, and an empty key is still sent to the server.
        String strinfo = mEdSeach.getText().toString().trim();
        final MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(MyApplication.getInstance().getUid());
        requst.setSearchkey(strinfo);
        // Search calls the server directly instead of going through getNeedRefreshData, so it has
        // no paging and no refresh-layout state.
        DanceServer.getInstance().getConcernList(requst, new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                hideProgressDialog();
                int returnCode = requst.getReturnCode(body);
                // On a non-zero return code the dialog is hidden but the list stays as it was and
                // no message is shown.
                if (returnCode == 0) {
                    AttionBean mAttionBean = mGson.fromJson(body, AttionBean.class);
                    List<AttionBean.DataBean> data = mAttionBean.getData();
                    // A non-empty result replaces the list; an empty one keeps the current list
                    // and only shows a toast.
                    if (data.size() > 0) {
                        mAttionList.clear();
                        mAttionList.addAll(data);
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
     * Loads the followed list; STATE 1 replaces the list, otherwise the data is appended.
     *
     * @param STATE
     */
    private void getAtionList(final int STATE) {
        final MyBaseRequst requst = new MyBaseRequst();
        requst.setAction("getConcernList");
        // Uses the stored "UID" property, the same key onSupportVisible checks, while search and
        // follow use getUid().
        requst.setUid(MyApplication.getInstance().getProperty("UID"));

        // The map repeats the request's action and uid as string pairs, and getNeedRefreshData
        // receives both together with the state.
        final HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("action", requst.getAction());
        hashMap.put("uid", requst.getUid());

        getNeedRefreshData(STATE, requst, hashMap, new OnFetchDoneDataCallback() {
            @Override
            public void onFetchDoneData(String msg) {
                hideProgressDialog();
                int returnCode = requst.getReturnCode(msg);
                if (returnCode == 0) {
                    AttionBean mAttionBean = mGson.fromJson(msg, AttionBean.class);
                    List<AttionBean.DataBean> data = mAttionBean.getData();
                    // For example, with 10 users shown, a refresh returning 8 leaves 8, and a
                    // later load-more returning 5 leaves 13.
                    if (STATE == 1) {
                        mAttionList.clear();
                        mAttionList.addAll(data);

                    } else {
                        mAttionList.addAll(data);

                    }

                    mAdpter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFetchEmptyData(final Context mContext) {
                hideProgressDialog();
                // An empty first page clears the list so stale users disappear; an empty load-more
                // leaves the list unchanged.
                if (STATE == 1) {
                    mAttionList.clear();
                    mAdpter.notifyDataSetChanged();
                }
            }
        });
    }

    private void setAdpter(List<AttionBean.DataBean> mList) {

        mAdpter = new CommonAdapter<AttionBean.DataBean>(_mActivity, mList, R.layout.item_daren_list) {
            @Override
            public void convert(ViewHolder holder, AttionBean.DataBean item) {
                CircleImageView mHeadPortraits = (CircleImageView) holder.getView(R.id.mHeadIcon);
                holder.setText(R.id.mNickName, item.getNickname());
                int pos = holder.getPosition();
                String uid = item.getUid();

                // The avatar field is a path appended to the image host constant to form the full
                // URL.
                GlideUtils.getUrlintoImagView(mContext, MyConstants.IMGHOST + item.getAvatar(), mHeadPortraits);

            }
        };

        mListView.setAdapter(mAdpter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The header row reports an id of -1, so taps on the search header are ignored.
                if (id == -1) {
                    return;
                }
                // The row id, not the header-shifted position, is used as the index into
                // mAttionList.
                int position1 = (int) id;
                // Tapping your own entry opens NewUserInfoActivity; any other user opens
                // UserCenterNewActivity.
                if (mAttionList.get(position1).getUid().equals(MyApplication.getInstance().getUid())) {
                    //如果点击的是自己
                    Intent intent = new Intent(_mActivity, NewUserInfoActivity.class);

                    // The uid is stored under an empty-string extra key, so the receiving screens
                    // must read that same key.
                    intent.putExtra("", mAttionList.get(position1).getUid());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(_mActivity, UserCenterNewActivity.class);
                    intent.putExtra("", mAttionList.get(position1).getUid());
                    startActivity(intent);
                }


            }
        });
    }

    /**
     * 关注达人
     */
    public void attionDance(String uid, List<AttionBean.DataBean> mList, int pos) {
        // A null target uid returns before any dialog or request is made.
        if (uid == null) {
            return;
        }

        showProgressDialog();
        final MyBaseRequst requst = new MyBaseRequst();
        // uid is the current user and buid is the user to follow.
        requst.setUid(MyApplication.getInstance().getUid());
        requst.setBuid(uid);

        DanceServer.getInstance().addConcern(requst, new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                hideProgressDialog();
                int returnCode = requst.getReturnCode(body);
                String returnMessage = requst.getReturnMessage(body);
                if (returnCode == 0) {//关注成功
                    // Removes the entry at pos from the given list; only when that list is
                    // mAttionList does the following notifyDataSetChanged show the change.
                    mList.remove(pos);
                    mAdpter.notifyDataSetChanged();
                    ToastUtils.showShort(returnMessage);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // On a failed request only the dialog is hidden; the list is left as it was.
                hideProgressDialog();
            }

        });


    }

    public static AttionFragment newInstance() {

        // Takes no arguments; all of the fragment's state is built once its view exists.
        return new AttionFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected views once the view is gone, matching the reset in the injector.
        ButterKnife.reset(this);
    }

    @OnClick(R.id.mTvlogin)
    public void onViewClicked() {
        // Hands LoginActivity to AppUtil as the screen to open from the not-logged-in panel.
        AppUtil.noLogin2Jump(_mActivity, LoginActivity.class);
    }
}
