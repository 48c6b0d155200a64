/*
 * Lists the user's dance playlists. Tapping a row either opens that playlist or, when the screen
 * was started with a music id, adds that music to the chosen playlist and closes. onCreate
 * inflates and binds the layout, init sets up the action bar and refresh callbacks, and
 * getPlayList(1) loads the list; onResume loads it again, so a first start sends two requests.
 * Refresh passes state 1 to replace mCollectList and load-more passes 2 to append. The adapter is
 * made on the first reply, even an empty one, and is later only notified.
 */
package com.ralleno.squaredance.ui.activity.dance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.DanceListBean;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.DanceServer;
import com.ralleno.squaredance.model.server.OnFetchDoneDataCallback;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.adapter.CommonAdapter;
import com.ralleno.squaredance.ui.adapter.ViewHolder;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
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

public class MyDanceListActivity extends BaseActivity {

    /**
     * The intent extra key used to hand the chosen playlist id to DanceListDesActivtiy.
     */
    public final static String DANCE_LIST_ID = "DANCE_LIST_ID";
    private Context mContext;
    private View parentView;
    @InjectView(R.id.mActionBar)
    ActionBarLayout mActionBar;
    @InjectView(R.id.mListView)
    ListView mListView;
    @InjectView(R.id.mTwinkRefresh)
    TwinklingRefreshLayout mTwinkRefresh;

    private BaseAdapter mAdpter;
    private List<DanceListBean.DataBean> mCollectList;
    private Gson mGson;
    /**
     * Music id from the intent. While it is non-empty, tapping a row adds the music to that
     * playlist instead of opening it.
     */
    private String mMid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        parentView = LayoutInflater.from(this).inflate(R.layout.activity_dancelist, null);
        setContentView(parentView);
        ButterKnife.inject(this);
        mContext = this;
        init();

        // The dialog is shown once here, and each fetch callback hides it.
        showProgressDialog();
        getPlayList(1);
        // mMid is read after the fetch has started. It is only needed once a row is tapped.
        getIntent2GetMusicId();
    }

    private void getIntent2GetMusicId() {
        Intent intent = getIntent();
        if (intent != null){
            mMid = intent.getStringExtra("MUSICIDMUSICID");
        }
    }

    private void init() {
        mCollectList = new ArrayList<>();
        mGson = new Gson();
        // The action bar's click listener opens the screen for creating a new playlist.
        mActionBar.setBothActionBarLayout(this, getString(R.string.my_dance_list),
                getString(R.string.tab_home_bo_fang), getString(R.string.create_new_dance_list), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        creatNewDanceList();
                    }
                });
        setTwinklingRefresh(mTwinkRefresh);
        mTwinkRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                getPlayList(1);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                getPlayList(2);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume makes a list created or changed on another screen appear on
        // return.
        getPlayList(1);
    }

    /**
     * The request carries only the action and uid, and getNeedRefreshData in the base class uses
     * state to decide whether to replace or append.
     */
    private void getPlayList(final int state) {
        MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(MyApplication.getInstance().getProperty("UID"));
        requst.setAction("getPlaylist");

        HashMap<String, String> requestDataParams = new HashMap<>();
        requestDataParams.put("action", requst.getAction());
        requestDataParams.put("uid", requst.getUid());
        getNeedRefreshData(state, requst, requestDataParams, new OnFetchDoneDataCallback() {
            @Override
            public void onFetchDoneData(String result) {
                hideProgressDialog();
                int returnCode = MyBaseRequst.getReturnCode(result);
                String returnMessage = MyBaseRequst.getReturnMessage(result);
                //查询成功
                if (returnCode == 0) {
                    DanceListBean mGetMemberListBean = mGson.fromJson(result, DanceListBean.class);
                    List<DanceListBean.DataBean> mlist = mGetMemberListBean.getData();
                    // A successful but empty data list leaves the shown rows unchanged.
                    if (mlist.size() > 0) {//有
                        if (state == 1) {
                            mCollectList.clear();
                            mCollectList.addAll(mlist);
                            if (mAdpter != null)
                                mAdpter.notifyDataSetChanged();
                            else
                                setAdpter();
                        } else {
                            // Unlike the replace path's append counterpart, this builds the
                            // adapter if a load-more result comes first.
                            mCollectList.addAll(mlist);
                            if (mAdpter != null)
                                mAdpter.notifyDataSetChanged();
                            else
                                setAdpter();
                        }
                    }
                } else {
                    // Any non-zero code shows the server's message, and the list is left
                    // unchanged.
                    ToastUtils.showShort(returnMessage);
                }
            }

            @Override
            public void onFetchEmptyData(Context context) {
                hideProgressDialog();
                // An empty first-page reply clears the rows, so a playlist deleted elsewhere
                // disappears. The adapter is created even with no rows, so later replies only need
                // to notify it.
                if (state == 1){
                    mCollectList.clear();
                    if (mAdpter != null){
                        mAdpter.notifyDataSetChanged();
                    }else {
                        setAdpter();
                    }
                }
            }
        });
    }

    private void setAdpter() {
        // Each row reuses the item_music_collect layout, and convert fills it from one playlist.
        mAdpter = new CommonAdapter<DanceListBean.DataBean>(mContext,mCollectList,R.layout.item_music_collect) {
            @Override
            public void convert(ViewHolder helper, DanceListBean.DataBean item) {
                helper.setText(R.id.tv_music_name, item.getTitle());
                ImageView mMIvChoose = (ImageView) helper.getView(R.id.mIvChoose);
                mMIvChoose.setImageResource(R.drawable.button_next);
                // The arrow is no row menu, so the menu's word goes.
                helper.getView(R.id.mTvChoose).setVisibility(View.GONE);
                // Shows the number of songs in the list, for example lognum 12 becomes "共12首".
                helper.setText(R.id.tv_music_time,"共"+ item.getLognum()+"首");
                //封面地址需要拼接IMGHOST
                helper.setImageByUrl(R.id.iv_music_type, MyConstants.IMGHOST+item.getCover(), 1);
            }
        };

        mListView.setAdapter(mAdpter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item id serves as the index into mCollectList, and -1 is ignored.
                if (id == -1) return;
                int mId = (int) id;
                // In add mode the tap posts the music to this playlist and skips opening its
                // details.
                if (!StringUtils.isEmpty(mMid)){
                    add2DanceList(mId);
                    return;
                }
                Intent intent = new Intent(mContext,DanceListDesActivtiy.class);
                intent.putExtra(MyDanceListActivity.DANCE_LIST_ID,mCollectList.get(mId).getId());
                startActivity(intent);
            }
        });
    }

    /**
     * 将单个的舞曲加入队列中
     */
    private void add2DanceList(int position) {
        // Sends the playlist id as id and the music id as idlist. On code 0 the screen closes and
        // the server's message is shown; otherwise the message is shown and the screen stays open.
        MyBaseRequst requst = new MyBaseRequst();
        DanceListBean.DataBean dataBean = mCollectList.get(position);
        requst.setId(dataBean.getId());
        requst.setIdlist(mMid);
        requst.setUid(MyApplication.getInstance().getProperty("UID"));
        DanceServer.getInstance().addPlaylistLog(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                int returnCode = MyBaseRequst.getReturnCode(s);
                String returnMessage = MyBaseRequst.getReturnMessage(s);
                if (returnCode == 0){
                    finish();
                    ToastUtils.showShort(returnMessage);
                }else{
                    ToastUtils.showShort(returnMessage);
                }
            }
        });
    }

    /**
     * 创建新的队列
     */
    private void creatNewDanceList() {
        // No result is awaited, because onResume reloads the list when this screen comes back.
        Intent intent = new Intent(mContext,CreatNewDanceList.class);
        startActivity(intent);

    }
}
