/*
 * Shows the user's messages of type "2" in a pull-to-refresh list, where a tap opens a message and
 * a long press deletes one. Views are bound in onCreateView, and init wires the refresh layout
 * once the activity exists. Page 1 is reloaded on every onSupportVisible call and on each
 * pull-down. Loading goes through getNeedRefreshData with state 1 for refresh or 2 for load-more,
 * and the response callback either swaps in a new list and adapter or appends to the current one.
 * Deletion asks the server first and only then drops the row locally.
 */
package com.ralleno.squaredance.ui.fragment.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.DanceTeamMessageList;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.OnFetchDoneDataCallback;
import com.ralleno.squaredance.model.server.UserServer;
import com.ralleno.squaredance.ui.activity.base.BaseFragment;
import com.ralleno.squaredance.ui.activity.mine.MessageInfoActivity;
import com.ralleno.squaredance.ui.adapter.CommonAdapter;
import com.ralleno.squaredance.ui.adapter.ViewHolder;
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

import org.json.JSONException;
import org.json.JSONObject;

public class DanceMessageFragment extends BaseFragment {

    @InjectView(R.id.mIvNodata)
    ImageView mIvNodata;
    @InjectView(R.id.mListView)
    ListView mListView;
    @InjectView(R.id.mTwinkRefresh)
    TwinklingRefreshLayout mTwinkRefresh;
    private Gson mGson;
    private View parentView;
    private View mView;
    /**
     * Rows shown by the adapter; a refresh replaces this reference with the response's own list,
     * so the adapter must be rebuilt whenever that happens.
     */
    private List<DanceTeamMessageList.DataBean> mDatas;
    /**
     * Null until the first non-empty response arrives; if a refresh never built it, load-more
     * creates it then.
     */
    private BaseAdapter mListAdpter;
    private String city;
    private String mcity;
    private String region;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.fragment_hot_team, container, false);
        ButterKnife.inject(this, parentView);
        return parentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Each call reloads page 1, so returning to this fragment always replaces the rows shown.
        getCollectList(1);
    }

    private void init() {
        // Created here so that a load-more arriving before any refresh has a list to append to.
        mDatas = new ArrayList<>();
        mGson = new Gson();
        // init runs from onActivityCreated, after onCreateView has bound mTwinkRefresh, so the
        // refresh layout is available here.
        setTwinklingRefresh(mTwinkRefresh);
        mTwinkRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                getCollectList(1);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                getCollectList(2);
            }
        });
    }


    /**
     * state 1 means refresh and 2 means load-more; getNeedRefreshData receives both the request
     * object and a params map holding the same action, uid and type values.
     */
    private void getCollectList(final int state) {
        final MyBaseRequst requst = new MyBaseRequst();
        requst.setAction("getMessageList");
        requst.setType("2");
        requst.setUid(MyApplication.getInstance().getProperty("UID"));
        HashMap<String, String> params = new HashMap<>();
        params.put("action", requst.getAction());
        params.put("uid", requst.getUid());
        params.put("type", requst.getType());
        getNeedRefreshData(state, requst, params, new OnFetchDoneDataCallback() {
            @Override
            public void onFetchDoneData(String response) {
                Logger.json(response);
                int returnCode = MyBaseRequst.getReturnCode(response);
                String returnMessage = MyBaseRequst.getReturnMessage(response);
                // Only returnCode 0 is parsed; any other code, or an empty data list, leaves the
                // current rows and the no-data image as they are.
                if (returnCode == 0) {
                    DanceTeamMessageList videoList = mGson.fromJson(response, DanceTeamMessageList.class);
                    List<DanceTeamMessageList.DataBean> data = videoList.getData();
                    if (data.size() > 0) {
                        mIvNodata.setVisibility(View.GONE);
                        if (state == 1) {
                            // After a refresh mDatas points at the new list, and initAdpter builds
                            // an adapter around it; notifying the old adapter would still show the
                            // previous list.
                            mDatas = data;
                            initAdpter();
                        } else {
                            // For example, a load-more of 10 rows onto 20 gives 30 rows; if no
                            // adapter exists yet, one is built over all of them.
                            mDatas.addAll(data);
                            if (mListAdpter == null) initAdpter();
                            else mListAdpter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    /**
     * 加载消息列表的adpter
     */
    private void initAdpter() {
        mListAdpter = new CommonAdapter<DanceTeamMessageList.DataBean>(_mActivity, mDatas, R.layout.item_messagelist) {
            @Override
            public void convert(ViewHolder holder, DanceTeamMessageList.DataBean newsInfo) {

            }
        };
        mListView.setAdapter(mListAdpter);
        // 点击item的点击事件
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row id, not the position, is the index into mDatas, so these handlers rely
                // on the adapter's ids matching positions; a row with id -1 is ignored.
                if (id == -1) {
                    return;
                }
                Intent intent = new Intent(_mActivity, MessageInfoActivity.class);
                intent.putExtra("id", mDatas.get((int) id).getId());
                startActivity(intent);
            }
        });
        // 长按删除信息
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (id == -1) {
                    // Returning true consumes the long press, so the same row does not also get a
                    // click that would open its details.
                    return true;
                }
                int index = (int) id;
                String id1 = mDatas.get(index).getId();
                delinfo(id1, index);
                return true;
            }
        });
    }

    /**
     * Deletes one message, and only when a UID is stored. position is the index at long-press
     * time, and the entry found there is the one removed once the response arrives.
     */
    private void delinfo(String id, final int position) {
        final DanceTeamMessageList.DataBean item = mDatas.get(position);
        String uid = MyApplication.getInstance().getProperty("UID");
        if (!StringUtils.isEmpty(uid)) {
            MyBaseRequst requst = new MyBaseRequst();
            requst.setAction("delMessage");
            requst.setId(id);
            requst.setUid(uid);
            UserServer.getInstance().delMessageInfo(requst, new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        // optInt gives 0 when returnCode is missing, so a reply such as
                        // {"returnMsg":"ok"} counts as success and removes the row.
                        final int returnCode = jsonObject.optInt("returnCode");
                        final String returnMsg = jsonObject.optString("returnMsg");
                        // The server's returnMsg is toasted on failure and success alike; on
                        // failure the list stays as it is.
                        if (returnCode != 0) {
                            ToastUtils.showShort(returnMsg);
                            return;
                        }
                        if (returnCode == 0) {
                            ToastUtils.showShort(returnMsg);
                            mDatas.remove(item);
                            mListAdpter.notifyDataSetChanged();
                        }

                    } catch (JSONException e) {
                        // A reply that is not JSON is only logged, and the row stays.
                        e.printStackTrace();
                    }

                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields through the injector's reset so the fragment drops the
        // destroyed views; the next onCreateView binds them again.
        ButterKnife.reset(this);
    }
}
