/*
 * Shows a refreshable list of type-1 messages for the stored user inside a fragment. The views are
 * injected in onCreateView, and init wires the refresh layout once the activity exists. Loads come
 * from three places: each time the fragment becomes visible, a pull-down and a pull-up. Each one
 * runs getCollectList, which asks the shared fetch helper for data and fills mDatas. initAdpter
 * binds mDatas to the list and adds two handlers: a tap opens the message detail screen, and a
 * long press deletes the message on the server and then from mDatas. mDatas, mListAdpter and the
 * injected views are the state these callbacks share.
 */
package com.ralleno.squaredance.ui.fragment.message;

import android.app.Activity;
import android.content.Context;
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

public class OfficialMessageFragment extends BaseFragment {
    @InjectView(R.id.mIvNodata)
    ImageView mIvNodata;
    @InjectView(R.id.mListView)
    ListView mListView;
    @InjectView(R.id.mTwinkRefresh)
    TwinklingRefreshLayout mTwinkRefresh;

    private String region, city, mcity, messageID;

    private BaseAdapter mListAdpter;
    private Gson mGson;
    private List<DanceTeamMessageList.DataBean> mDatas;
    private View mView;
    private View parentView;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Reads the extra from the hosting activity's intent as soon as the fragment attaches,
        // before any view exists; it is null when the intent carries no such extra.
        messageID = activity.getIntent().getStringExtra("RECERIVE");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.fragment_hot_team, container, false);
        // Injection must happen here so that mTwinkRefresh, mListView and mIvNodata are non-null
        // before init runs in onActivityCreated.
        ButterKnife.inject(this, parentView);
        return parentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init allocates mDatas and mGson, which the fetch callbacks dereference, so it must run
        // before any load completes.
        init();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Reloads with state 1 on every return to visibility, so the list is rebuilt from the
        // fresh result rather than kept from the last visit.
        getCollectList(1);
    }

    private void init() {
        mDatas = new ArrayList<>();
        mGson = new Gson();
        setTwinklingRefresh(mTwinkRefresh);
        // A pull-down passes state 1 and a pull-up passes state 2 to getCollectList.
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
     * state 1 replaces the list and rebuilds the adapter; any other value appends to mDatas.
     * Appending builds the adapter when no state-1 load with rows has created it yet.
     */
    private void getCollectList(final int state) {
        // The request object supplies the parameter values and also parses the reply's return code
        // and message in the callback.
        final MyBaseRequst requst = new MyBaseRequst();
        requst.setAction("getMessageList");
        requst.setType("1");
        requst.setUid(MyApplication.getInstance().getProperty("UID"));
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("action", requst.getAction());
        map.put("uid", requst.getUid());
        map.put("type", requst.getType());
        getNeedRefreshData(state, requst, map, new OnFetchDoneDataCallback() {
            @Override
            public void onFetchDoneData(String response) {
                Logger.json(response);
                int serverCode = requst.getReturnCode(response);
                String message = requst.getReturnMessage(response);
                if (serverCode == 0) {
                    // Only a returnCode of 0 is parsed; any other code leaves the list and the
                    // no-data image as they were.
                    DanceTeamMessageList mDanceTeamMessageList = mGson.fromJson(response, DanceTeamMessageList.class);
                    List<DanceTeamMessageList.DataBean> datas = mDanceTeamMessageList.getData();
                    // An empty page changes nothing here, so an empty load-more keeps the current
                    // rows.
                    if (datas.size() > 0) {
                        mIvNodata.setVisibility(View.GONE);
                        if (state == 1) {
                            // mDatas is swapped for the new list rather than refilled, so the
                            // adapter must be rebuilt to point at it; calling notifyDataSetChanged
                            // on the old adapter would keep showing the old list.
                            mDatas = datas;
                            initAdpter();
                        } else {
                            mDatas.addAll(datas);
                            // When no adapter exists yet, the appended rows are bound by building
                            // it now.
                            if (mListAdpter == null) initAdpter();
                            else mListAdpter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onFetchEmptyData(Context context) {
                super.onFetchEmptyData(context);
                // Only a state-1 load shows the no-data image; an empty load-more leaves the rows
                // on screen.
                if (state == 1) mIvNodata.setVisibility(View.VISIBLE);
            }
        });

    }

    private void initAdpter() {

        // Each call creates a new adapter over the current mDatas and sets both click listeners
        // again, replacing the previous ones.
        mListAdpter = new CommonAdapter<DanceTeamMessageList.DataBean>(_mActivity, mDatas, R.layout.item_messagelist) {
            @Override
            public void convert(ViewHolder holder, DanceTeamMessageList.DataBean item) {

            }
        };
        mListView.setAdapter(mListAdpter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row id, not the position, is the index into mDatas; an id of -1 marks a row
                // with no item, and the tap is ignored.
                if (id == -1) return;
                Intent intent = new Intent(_mActivity, MessageInfoActivity.class);
                // The detail screen receives only the message id, under the key id.
                intent.putExtra("id", mDatas.get((int) id).getId());
                startActivity(intent);
            }
        });
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returning true consumes a long press on a row with no item; a real item returns
                // true after starting the delete.
                if (id == -1) return true;
                // Example: a long press on a row with id 3 deletes mDatas.get(3) by its message id
                // and passes 3 as the position.
                int position1 = (int) id;
                String id1 = mDatas.get(position1).getId();
                delinfo(id1, position1);
                return true;
            }
        });
    }

    /**
     * Sends delMessage for the given id and, only on returnCode 0, removes the entry that was at
     * position at long-press time. Without a stored UID nothing is sent.
     */
    private void delinfo(String id, final int position) {
        // The item is looked up before the request, and the later removal is by this object. Rows
        // that shift while the request is pending therefore do not cause a different entry to be
        // removed.
        final DanceTeamMessageList.DataBean item = mDatas.get(position);
        String uid = MyApplication.getInstance().getProperty("UID");
        // An empty or null UID skips the request, so no message is shown and the row stays.
        if (!StringUtils.isEmpty(uid)) {
            final MyBaseRequst requst = new MyBaseRequst();
            requst.setAction("delMessage");
            requst.setId(id);
            requst.setUid(uid);
            UserServer.getInstance().delMessageInfo(requst, new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    try {
                        JSONObject Json = new JSONObject(s);
                        // optInt yields 0 when returnCode is absent, so such a reply takes the
                        // success path.
                        int returnCode = Json.optInt("returnCode");
                        String returnMsg = Json.optString("returnMsg");
                        // The server message is shown in both branches; only the success branch
                        // changes the list.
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
                        // A reply that is not valid JSON is only logged, and the row stays.
                        e.printStackTrace();
                    }
                }
            });


        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected views through the generated injector's reset.
        ButterKnife.reset(this);
    }
}
