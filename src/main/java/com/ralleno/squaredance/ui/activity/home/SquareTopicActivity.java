/*
 * Shows a category-filtered list of square-dance posts with pull-to-refresh and load-more, and
 * sends taps to the video, image, share and gift screens. onCreate inflates the layout, binds the
 * views, reads category and name from the launching intent and starts the first load; after that
 * the refresh layout drives further loads. Every load goes through loaddingSquareVideoInfo, whose
 * state flag (1 replaces, 2 appends) decides how returned items merge into mVideoInfoData, the one
 * list the adapter shows. The adapter is built on the first result, and its listeners open the
 * detail screens or fetch the gift list for the popup.
 */
package com.ralleno.squaredance.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.GiftListBean;
import com.ralleno.squaredance.model.bean.SquareVideoInfoBean;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.DanceServer;
import com.ralleno.squaredance.model.server.OnFetchDoneDataCallback;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.activity.dance.SquareImgInfoActivity;
import com.ralleno.squaredance.ui.adapter.ListNormalAdapter;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.ralleno.squaredance.utils.GiftPopWindow;
import com.ralleno.squaredance.utils.ShareDialogUtil;
import com.ralleno.squaredance.utils.ToastUtils;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;
import com.shuyu.gsyvideoplayer.GSYPreViewManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SquareTopicActivity extends BaseActivity {
    @InjectView(R.id.mActionBar)
    ActionBarLayout mActionBar;
    @InjectView(R.id.mListView)
    ListView mListView;
    @InjectView(R.id.mTwinkRefresh)
    TwinklingRefreshLayout mTwinkRefresh;
    @InjectView(R.id.mProgressBar)
    ProgressBar mProgressBar;
    /**
     * Backing list for mAdapter; loads change it in place and then call notifyDataSetChanged.
     */
    private List<SquareVideoInfoBean.DataBean> mVideoInfoData;
    private ListNormalAdapter mAdapter;
    /**
     * Both are read from the intent: category is sent with every load, and name only forms the
     * title.
     */
    private String category, name;
    private Gson mGson = new Gson();
    /**
     * Record id passed as recid on refresh and load-more; it is sent as an empty string while
     * null.
     */
    private String mRecid;
    private Context context = this;
    /**
     * Root view inflated in onCreate and kept as the anchor for share dialogs and the gift popup.
     */
    private View parentView;
    /**
     * Replaced with a fresh request on every load.
     */
    private MyBaseRequst requst;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated by hand rather than by layout id so that the root can be kept in parentView.
        parentView = LayoutInflater.from(this).inflate(R.layout.activity_square_topic, null);
        setContentView(parentView);
        // Must run before getIntent2Load, which uses mActionBar and mListView.
        ButterKnife.inject(this);
        getIntent2Load();
        initEvent(mTwinkRefresh);
    }

    private void getIntent2Load() {
        Intent intent = getIntent();
        if (intent != null) {
            category = intent.getStringExtra("category");
            name = intent.getStringExtra("name");
            //初始化标题栏
            mActionBar.setOnlyLeftActionBarLayout(this, "广场秀·" + name, "");
            // Without a category no request is made, and the list stays empty.
            if (category != null) {
                // The first load replaces the list (state 1) and sends no recid.
                loaddingSquareVideoInfo(1, mListView, null);
            }
        }
    }

    private void initEvent(final TwinklingRefreshLayout twinkRefresh) {
        mVideoInfoData = new ArrayList<>();
        //设置下拉刷新
        setTwinklingRefresh(twinkRefresh);
        twinkRefresh.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Pull-down reloads from scratch: state 1 clears the list before adding.
                loaddingSquareVideoInfo(1, mListView, mRecid);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Load-more uses state 2, which appends and shows a toast when nothing comes back.
                loaddingSquareVideoInfo(2, mListView, mRecid);
            }
        });
    }

    /**
     * Reached only while mAdapter is still null, so it runs when the first result or empty refresh
     * arrives; later loads just notify the adapter.
     */
    private void setAdpter(final List<SquareVideoInfoBean.DataBean> mVideoInfoData, ListView mListView) {
        mAdapter = new ListNormalAdapter(context, mVideoInfoData);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                Log.e("SquareFragmentHomeInner", "onItemClick>>>> ");
                // The row item is taken from the adapter at the clicked position, and a null item
                // ends the click.
                SquareVideoInfoBean.DataBean data = (SquareVideoInfoBean.DataBean) parent.getAdapter().getItem(position);
                if (data == null) return;
                // An stype of "1" marks a video and opens the player with the id under "VID"; any
                // other value opens the image detail screen with the id under "VIDEO_ID".
                if (data.getStype().equals("1")) {
                    Intent intent = new Intent(context, VideoPlayNewActivity.class);
                    intent.putExtra("VID", data.getId());
                    startActivity(intent);
                } else {
                    //其他类型跳转图片详情
                    Intent intent = new Intent(context, SquareImgInfoActivity.class);
                    intent.putExtra("VIDEO_ID", data.getId());
                    startActivity(intent);
                }

            }
        });
        // Callbacks raised by controls inside each row.
        mAdapter.setOnItemSquareClickListenner(new ListNormalAdapter.onItemSquareClickListenner() {
            @Override
            public void onThumImgClick(String ids) {
                // A thumbnail tap always opens the video player, whatever the row's stype; a null
                // id is ignored.
                if (ids == null) return;
                Intent intent = new Intent(context, VideoPlayNewActivity.class);
                intent.putExtra("VID", ids);
                startActivity(intent);
            }

            @Override
            public void clickShare(String id, String uid, String cover, int position) {
                // A position of 1 selects the ShareDialogUtil constructor with the extra true
                // flag, and other values use the three-argument one; both anchor on parentView and
                // take the cover as share content.
                if (position == 1) {
                    new ShareDialogUtil(context, uid, id, true).setParentView(parentView).setShareContent(cover);
                } else {
                    new ShareDialogUtil(context, uid, id).setParentView(parentView).setShareContent(cover);
                }

            }

            @Override
            public void clickAttion(String userAndId, TextView tvAttion) {
            }

            @Override
            public void clickLike(String vid, String uid, TextView tvLikeNum, SquareVideoInfoBean.DataBean dataBean) {
                // The like control does not change tvLikeNum here; it fetches the gift list and
                // opens the gift popup for this vid and uid.
                getGiftData(vid, uid);
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared video player and the preview player when the screen is destroyed.
        GSYVideoManager.releaseAllVideos();
        GSYPreViewManager.instance().releaseMediaPlayer();
    }


    private void getGiftData(final String vid, final String uid) {
        // A local request, separate from the requst field that list loads overwrite.
        MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(MyApplication.getInstance().getUid());
        DanceServer.getInstance().getGiftList(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Logger.v(s);
                // Gson returns null for an empty body, and the check below skips the popup in that
                // case.
                GiftListBean giftListBean = mGson.fromJson(s, GiftListBean.class);
                if (giftListBean != null) {
                    GiftPopWindow giftPopWindow = new GiftPopWindow();
                    giftPopWindow.showGiftList(SquareTopicActivity.this, context, parentView, giftListBean, vid, uid, "sendGiftMethod");
                }
            }
        });
    }

    /**
     * Builds a getSquareList request for the current category and passes it, with a matching
     * parameter map, to getNeedRefreshData. Example: with 10 items shown, a load-more returning 5
     * leaves 15, while a refresh returning 8 leaves 8.
     */
    private void loaddingSquareVideoInfo(final int state, final ListView mListView, String mRecid) {
        requst = new MyBaseRequst();
        requst.setAction("getSquareList");
        // The uid comes from the stored "UID" property, unlike getGiftData, which calls getUid().
        String uid = MyApplication.getInstance().getProperty("UID");
        requst.setUid(uid);
        requst.setType("1");
        // A null recid is sent as "", so the recid parameter is never null.
        requst.setRecid(mRecid == null ? "" : mRecid);
        requst.setCategory(category);
        //获取广场视频信息
        HashMap<String, String> params = new HashMap<>();
        params.put("action", requst.getAction());
        params.put("uid", requst.getUid());
        params.put("type", requst.getType());
        params.put("recid", requst.getRecid());
        params.put("category", requst.getCategory());
        getNeedRefreshData(state, requst, params, new OnFetchDoneDataCallback() {
            @Override
            public void onFetchDoneData(String string) {
                // The progress bar is hidden on the first callback of either kind and is not shown
                // again here.
                mProgressBar.setVisibility(View.GONE);
                SquareVideoInfoBean squareVideoInfoBean = mGson.fromJson(string, SquareVideoInfoBean.class);
                List<SquareVideoInfoBean.DataBean> data = squareVideoInfoBean.getData();
                // Refresh clears and then refills the list, so items from earlier pages disappear.
                if (state == 1) {
                    mVideoInfoData.clear();
                    mVideoInfoData.addAll(data);
                    // The adapter already wraps mVideoInfoData, so a notify is enough.
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    } else {
                        setAdpter(mVideoInfoData, mListView);
                    }
                } else {
                    // Load-more appends after the current items.
                    mVideoInfoData.addAll(data);
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    } else {
                        setAdpter(mVideoInfoData, mListView);
                    }
                }
            }

            @Override
            public void onFetchEmptyData(Context context) {
                mProgressBar.setVisibility(View.GONE);
                // An empty refresh clears the list so that stale rows vanish, and the adapter is
                // still created if there was none.
                if (state == 1) {
                    mVideoInfoData.clear();
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    } else {
                        setAdpter(mVideoInfoData, mListView);
                    }
                }
                // An empty load-more leaves the items as they are and only tells the user there is
                // nothing more.
                if (state == 2) {
                    ToastUtils.showShort("没数据了亲(￣.￣) (￣< ￣)");
                }
            }
        });
    }
}
