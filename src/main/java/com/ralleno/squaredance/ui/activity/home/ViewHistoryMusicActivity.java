/*
 * Shows the user's recently played videos, fetched from the server, with pull-to-refresh and
 * load-more. onCreate sets the layout, binds views, registers with EventBus, wires the action bar
 * and refresh listeners, then requests the first page. Each fetch either replaces or extends
 * mNearHistoryList, which the adapter, the row popup, sharing and downloading all index by
 * position. A row's menu button opens a bottom popup for adding to a dance list, downloading or
 * sharing, and the download path first checks the local download database. Clearing history, from
 * the action bar or a sticky CleanHistoryEvent, asks the server and then reloads.
 */
package com.ralleno.squaredance.ui.activity.home;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.gh.ghdownload.DownloadConfig;
import com.gh.ghdownload.DownloadManager;
import com.gh.ghdownload.db.DBController;
import com.gh.ghdownload.entity.DownloadEntry;
import com.gh.ghdownload.utils.FileUtils;
import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.CollectBean;
import com.ralleno.squaredance.model.bean.MusicIdListJson;
import com.ralleno.squaredance.model.bean.MusicInfo;
import com.ralleno.squaredance.model.eventbus.CleanHistoryEvent;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.DanceServer;
import com.ralleno.squaredance.model.server.OnFetchDoneDataCallback;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.activity.dance.MyDanceListActivity;
import com.ralleno.squaredance.ui.adapter.CommonAdapter;
import com.ralleno.squaredance.ui.adapter.ViewHolder;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.ralleno.squaredance.utils.CommonUtil;
import com.ralleno.squaredance.utils.ShareDialogUtil;
import com.ralleno.squaredance.utils.ToastUtils;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 最近播放
 */

public class ViewHistoryMusicActivity extends BaseActivity {
    /**
     * These view fields are assigned directly by the injector class in the same package, so they
     * must stay non-private.
     */
    @InjectView(R.id.mActionBar)
    ActionBarLayout mActionBar;
    @InjectView(R.id.mListView)
    ListView mListView;
    @InjectView(R.id.mTwinkRefresh)
    TwinklingRefreshLayout mTwinkRefresh;
    @InjectView(R.id.ll_history)
    LinearLayout llHistory;
    private Gson mGson;
    /**
     * Backing list for the adapter: a refresh swaps in a new list object, so the adapter is
     * rebuilt, while load-more appends in place.
     */
    private List<CollectBean.DataBean> mNearHistoryList;
    /**
     * Stays null until the first non-empty fetch, and the null checks below depend on that.
     */
    private BaseAdapter mAdpter;
    private TextView topBtnRight;
    private Context mContext = this;
    /**
     * Popup content view, inflated once and reused by every popup; its button listeners are
     * rebound on each show to the new position.
     */
    private View mView;
    private BaseAdapter mMusicinfoAdpter;
    private List<MusicInfo> mMusicinfoList;
    /**
     * Root of the screen, used as the anchor for the popup and the share dialog.
     */
    private View parentView;
    private MyBaseRequst requst;
    @InjectView(R.id.mIvNoDown)
    ImageView mIvNoDown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is inflated by hand so the root can be kept in parentView.
        parentView = getLayoutInflater().inflate(R.layout.activity_down_load, null);
        setContentView(parentView);

        // Binding must come before init, which touches llHistory, mActionBar and mTwinkRefresh.
        ButterKnife.inject(this);
        // Any earlier sticky CleanHistoryEvent is delivered as soon as the activity registers,
        // which triggers cleanHistory.
        EventBus.getDefault().register(this);
        init();
        getViewHistoryList(1);
    }

    private void init() {
        //隐藏历史记录
        llHistory.setVisibility(View.GONE);
        // The right-hand action clears the whole history on the server.
        mActionBar.setBothActionBarLayout(this, getString(R.string.view_history), "更多", getString(R.string.clean_view_history), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanHistory();
            }
        });
        // Starts empty so that clear and addAll work before the first fetch returns.
        mNearHistoryList = new ArrayList<>();
        mGson = new Gson();
        setTwinklingRefresh(mTwinkRefresh);
        mTwinkRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Mode 1 replaces the list with the newest results.
                getViewHistoryList(1);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Any mode other than 1 appends the next results to the current list.
                getViewHistoryList(2);
            }

        });
    }

    /**
     * 1 为首次加载或刷新，其他为加载更多
     */
    private void getViewHistoryList(final int refreshLoadMore) {
        final MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(MyApplication.getInstance().getProperty("UID"));
        requst.setAction("getHistoryList");
        requst.setIdentification(MyConstants.IMEI); //设备标识
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("action", requst.getAction());
        param.put("uid", requst.getUid());
        param.put("identification", requst.getIdentification());
        // The callbacks below handle a returned JSON body or an empty result; both dismiss the
        // progress dialog.
        getNeedRefreshData(refreshLoadMore, requst, param, new OnFetchDoneDataCallback() {
            @Override
            public void onFetchDoneData(String json) {
                hideProgressDialog();
                int returnCode = MyBaseRequst.getReturnCode(json);
                MyBaseRequst.getReturnMessage(json);
                // Only return code 0 is handled; any other code leaves the list as it was.
                if (returnCode == 0) {
                    List<CollectBean.DataBean> data = mGson.fromJson(json, CollectBean.class).getData();
                    // An empty page changes nothing, so load-more past the end leaves the list
                    // untouched.
                    if (data.size() > 0) {
                        // Example: a refresh with 10 items builds a new adapter over those 10; a
                        // load-more with 10 more grows the same list to 20 and notifies. Load-more
                        // before any adapter exists is treated like a refresh.
                        if (refreshLoadMore == 1 || mAdpter == null) {
                            mNearHistoryList = data;
                            setAdpter();
                        } else {
                            mNearHistoryList.addAll(data);
                            mAdpter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onFetchEmptyData(Context obj) {
                hideProgressDialog();
                // Only an empty refresh clears what is shown; an empty load-more keeps the
                // existing rows.
                if (refreshLoadMore == 1 && mAdpter != null) {
                    mNearHistoryList.clear();
                    mAdpter.notifyDataSetChanged();
                }
            }
        });
    }

    private void setAdpter() {
        // The adapter holds the current mNearHistoryList object, which is why a refresh that
        // assigns a new list calls this again.
        mAdpter = new CommonAdapter<CollectBean.DataBean>(mContext, mNearHistoryList, R.layout.item_music_collect) {
            @Override
            public void convert(final ViewHolder holder, CollectBean.DataBean dataBean) {
                holder.setText(R.id.tv_music_name, dataBean.getTitle());
                // playTime must be a decimal string of seconds; for example "95" becomes 95000 ms
                // before CommonUtil formats it in mode 1.
                String time = CommonUtil.stringForTime(Integer.valueOf(dataBean.getPlayTime()) * 1000, 1);
                holder.setText(R.id.tv_music_time, time);
                holder.setImageByUrl(R.id.iv_music_type, MyConstants.IMGHOST + dataBean.getCover(), 1);
                holder.setOnClickListener(R.id.mIvChoose, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position comes from the holder at tap time, not at bind time, so the
                        // popup acts on the row that was tapped.
                        int position = holder.getPosition();
                        showPopWindows(position);
                    }
                });
            }
        };
        mListView.setAdapter(mAdpter);
        //点击跳入视频播放
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // An id of -1 is ignored; any other id is used directly as an index into
                // mNearHistoryList.
                if (id == -1) {
                    return;
                }
                Intent intent = new Intent(mContext, VideoPlayNewActivity.class);
                String resid = mNearHistoryList.get((int) id).getResid();
                intent.putExtra("VID", resid);
                startActivity(intent);
            }
        });
    }

    /**
     * 底部pop
     */
    private void showPopWindows(final int position) {
        // A new PopupWindow is made on every tap, but it shares the cached mView with earlier
        // popups.
        final PopupWindow pop = new PopupWindow(mContext);
        if (mView == null) {
            mView = getLayoutInflater().inflate(R.layout.item_popupwindows_custom, null);
        }
        final LinearLayout mLLpopup = (LinearLayout) mView.findViewById(R.id.ll_popup);
        pop.setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        pop.setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(mView);
        //触摸popupwindow外部，popupwindow消失。这个要求你的popupwindow要有背景图片才可以成功，如上
        RelativeLayout parent = (RelativeLayout) mView.findViewById(R.id.parent);
        Button add2 = (Button) mView.findViewById(R.id.mItemAddTo);
        Button download = (Button) mView.findViewById(R.id.mItemDownLoad);
        Button share = (Button) mView.findViewById(R.id.mItemShare);
        //隐藏删除按钮
        LinearLayout mLLDelete = (LinearLayout) mView.findViewById(R.id.mLlRootDelete);
        mLLDelete.setVisibility(View.GONE);
        // Tapping the dimmed area around the menu closes it.
        parent.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pop.dismiss();
                mLLpopup.clearAnimation();
            }
        });
        //点击添加
        add2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MyDanceListActivity.class);
                String musicId = mNearHistoryList.get(position).getResid();
                intent.putExtra("MUSICIDMUSICID", chang2Json(musicId));
                startActivity(intent);
            }
        });
        //点击下载
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doLoaddingLogic(position);
                if (pop.isShowing())
                    pop.dismiss();
            }
        });
        //点击分享
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pop.isShowing())
                    pop.dismiss();
                String imgName = mNearHistoryList.get(position).getCover();
                String musicName = mNearHistoryList.get(position).getTitle();
                String resId = mNearHistoryList.get(position).getResid();
                ShareDialogUtil shareDialogUtil = new ShareDialogUtil(mContext, MyConstants.IMGHOST + imgName, resId);
                shareDialogUtil.setParentView(parentView).setShareContent(musicName);

            }
        });

        // The popup is pinned to the bottom edge of the screen's root view.
        pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);

    }

    /**
     * Wraps one id in a one-element JSON array of MusicIdListJson; a null id gives null instead of
     * an array.
     */
    private String chang2Json(String musicId) {
        if (musicId != null) {
            List<MusicIdListJson> musicIdList = new ArrayList<>();
            MusicIdListJson musicIdListJson = new MusicIdListJson();
            musicIdListJson.setId(musicId);
            musicIdList.add(musicIdListJson);
            return mGson.toJson(musicIdList);
        }
        return null;
    }

    /**
     * 下载单个歌曲
     *
     * @param position
     */
    private void downLoadVideo(int position) {
        DownloadEntry entry = new DownloadEntry();
        CollectBean.DataBean info = mNearHistoryList.get(position);
        String videoUrl = MyConstants.VieDioHOST + info.getVideoUrl();
        FileUtils.checkIsUserDelete(mContext, videoUrl);
        entry.setId(info.getResid());
        entry.setName(info.getTitle());
        entry.setTime(info.getPlayTime());
        entry.setType(info.getType());
        entry.setVideoCover(MyConstants.IMGHOST + info.getCover());
        entry.setUrl(MyConstants.VieDioHOST + info.getVideoUrl());
        entry.setFilePath(FileUtils.makeFilePath(DownloadConfig.DOWNLOAD_PATH, videoUrl).getAbsolutePath());
        DownloadManager.getInstance(mContext).add(entry);
        ToastUtils.showShort("开始下载");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // View references are dropped first; the EventBus teardown follows.
        ButterKnife.reset(this);
        // Removes every sticky event on the default bus, including a delivered CleanHistoryEvent,
        // so a later instance does not clear history again when it registers.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because cleanHistory updates the adapter and shows toasts.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onCleanHistoryEvent(CleanHistoryEvent event) {
        cleanHistory();
    }

    /**
     * 清空历史记录
     */
    private void cleanHistory() {
        MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(MyApplication.getInstance().getProperty("UID"));
        requst.setIdentification(MyConstants.IMEI); //设备标识
        DanceServer.getInstance().clearHistory(requst, new StringCallback() {
            @Override
            public void onSuccess(String json, Call call, Response response) {
                int returnCode = MyBaseRequst.getReturnCode(json);
                String returnMessage = MyBaseRequst.getReturnMessage(json);
                // On success the local rows are cleared at once, then a refresh fetches whatever
                // the server still returns; on failure only the server message is shown.
                if (returnCode == 0) {
                    //历史记录清空成功
                    if (mAdpter != null) {
                        mNearHistoryList.clear();
                        mAdpter.notifyDataSetChanged();
                    }
                    ToastUtils.showShort(returnMessage);
                    getViewHistoryList(1);
                } else {
                    //历史记录清空失败
                    ToastUtils.showShort(returnMessage);
                }
            }
        });

    }


    /**
     * 下载逻辑
     *
     * @param position
     */
    private void doLoaddingLogic(final int position) {
        // position must be a valid index into the current list.
        final CollectBean.DataBean infoBean = mNearHistoryList.get(position);

        final String videoUrl = infoBean.getVideoUrl();
        // The lookup uses the raw videoUrl with no host prefix, the same value loadLogic stores as
        // the entry URL.
        final DownloadEntry entry = DBController.getInstance(mContext).queryByUrl(videoUrl);
        if (entry != null) {
            DownloadEntry.DownloadStatus status = entry.getStatus();

            Log.e("VideoPlayActivity", "doLoaddingLogic" + entry.getUrl());
            // Only a record that is both done and at 100 percent counts as downloaded; paused,
            // partial or failed records go straight to loadLogic.
            if (status.equals(DownloadEntry.DownloadStatus.done) && entry.getPercent() == 100) {
                //表示当前歌曲已经下载成功
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("当前歌曲已下载,是否重新下载？");
                builder.setPositiveButton("重新下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        reLoadedVideo(videoUrl, entry, infoBean);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();

            } else {
                //数据未下载完成 或 正在下载中
                loadLogic(infoBean);
            }
        } else {
            //数据库中没有缓存
            loadLogic(infoBean);
        }
    }

    /**
     * 点击下载按钮,下载逻辑
     *
     * @param infoBean
     */
    private void loadLogic(CollectBean.DataBean infoBean) {
        // A null bean starts no download.
        if (infoBean == null) {
            return;
        }

        DownloadEntry entry = new DownloadEntry();
        String videoUrl = infoBean.getVideoUrl();
        // The URL is stored without a host prefix, unlike the cover, so later queryByUrl calls can
        // match it.
        entry.setUrl(videoUrl);
        entry.setId(infoBean.getResid());
        entry.setName(infoBean.getTitle());
        entry.setTime(infoBean.getPlayTime());
        entry.setType(infoBean.getType());
        entry.setVideoCover(MyConstants.IMGHOST + infoBean.getCover());

        // The local file path is built by FileUtils from the download directory and the video URL.
        File f = FileUtils.makeFilePath(DownloadConfig.DOWNLOAD_PATH, videoUrl);
        entry.setFilePath(f.getAbsolutePath());
        DownloadManager.getInstance(mContext).add(entry);
        ToastUtils.showShort("开始下载...");
    }

    /**
     * 重新下载当前资源
     */

    private void reLoadedVideo(String videoUrl, DownloadEntry entry, CollectBean.DataBean dataBean) {
        // The database record and the old file are removed before loadLogic queues a fresh entry;
        // the file path is read from the entry object passed in, so deleting the record first does
        // not lose it.
        DBController.getInstance(mContext).deleteByUrl(videoUrl);
        String filePath = entry.getFilePath();
        if (filePath != null) {
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
        }
        loadLogic(dataBean);
    }


}
