/*
 * Shows the signed-in user's collected music as a pull-to-refresh list and acts on single rows.
 * onCreate inflates and injects the views, wires refresh and load-more to getCollectList, and
 * fetches the first page. Each fetch replaces or extends mCollectList, the list read by the
 * adapter that setAdpter builds. Tapping a row opens the video player by resid. The row's choose
 * icon opens a bottom popup whose buttons add the item to a dance list, download it, share it or
 * remove it from the collection through the server. Downloads go through the download manager, and
 * its database is checked first so that a finished file can be downloaded again.
 */
package com.ralleno.squaredance.ui.activity.mine.music;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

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
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.DanceServer;
import com.ralleno.squaredance.model.server.OnFetchDoneDataCallback;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.activity.dance.MyDanceListActivity;
import com.ralleno.squaredance.ui.activity.home.VideoPlayNewActivity;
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

/**
 * 功能描述：我的收藏页面
 */

public class CollectActivity extends BaseActivity {

    /**
     * The fields below are filled by CollectActivity$$ViewInjector when ButterKnife.inject runs,
     * and cleared in onDestroy. They are null before inject.
     */
    @InjectView(R.id.mActionBar)
    ActionBarLayout mActionBar;
    @InjectView(R.id.mListView)
    ListView mListView;
    @InjectView(R.id.mTwinkRefresh)
    TwinklingRefreshLayout mTwinkRefresh;

    /**
     * mAdpter stays null until the first successful refresh; load-more creates it if it is still
     * missing.
     */
    private BaseAdapter mAdpter;
    /**
     * The activity itself, used as the Context for the adapter, popup, dialogs and download
     * classes.
     */
    private Context mContext = this;
    /**
     * Rows behind the adapter. A refresh swaps in the server's list object, while load-more and
     * removal change it in place, so setAdpter must run after any swap for the adapter to see the
     * new list.
     */
    private List<CollectBean.DataBean> mCollectList;
    private Gson mGson;
    /**
     * Root of the layout, kept as the anchor for the popup and for the share dialog.
     */
    private View parentView;
    /**
     * Holds the most recent cancel-collection request built by cancelCollectMusic.
     */
    private MyBaseRequst requst;
    /**
     * Popup content, inflated once and reused by every later popup, so its button listeners are
     * replaced each time a popup is built.
     */
    private View mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated by hand rather than set by id, so that the root can be kept in parentView.
        parentView = getLayoutInflater().inflate(R.layout.activity_collect, null);
        setContentView(parentView);
        // Injection must come before init, which uses mActionBar and mTwinkRefresh.
        ButterKnife.inject(this);
        init();
        // Opening the page does the same as a pull-down refresh.
        getCollectList(1);
    }

    /**
     * Sets up a title bar with only a back button, plus the empty row list, the JSON parser and
     * the refresh and load-more listeners.
     */
    private void init() {
        mActionBar.setOnlyLeftActionBarLayout(this, getString(R.string.collect), getString(R.string.back));
        mCollectList = new ArrayList<>();
        mGson = new Gson();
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

    // refreshType: 1 刷新, 2 加载更多
    private void getCollectList(int refreshType) {
        // Builds the getCollecList request from the stored UID. The same action and uid also go
        // into the param map handed with it to getNeedRefreshData, whose callback below handles
        // the reply.
        MyBaseRequst requst1 = new MyBaseRequst();
        requst1.setUid(MyApplication.getInstance().getProperty("UID"));
        requst1.setAction("getCollecList");
        HashMap<String, String> param = new HashMap<>();
        param.put("action", requst1.getAction());
        param.put("uid", requst1.getUid());
        getNeedRefreshData(refreshType, requst1, param, new OnFetchDoneDataCallback() {
            @Override
            public void onFetchDoneData(String doneDataStr) {
                // Only return code 0 is treated as data; any other code leaves the list as it was.
                int code = MyBaseRequst.getReturnCode(doneDataStr);
                String msg = MyBaseRequst.getReturnMessage(doneDataStr);
                if (code == 0) {
                    // The whole reply is parsed as CollectBean, and its data list becomes the
                    // rows.
                    CollectBean collectBean = mGson.fromJson(doneDataStr, CollectBean.class);
                    List<CollectBean.DataBean> data1 = collectBean.getData();

                    // A refresh replaces the rows (an empty page comes to onFetchEmptyData
                    // instead); a load-more that returns no rows keeps the rows already shown.
                    if (refreshType == 1) {
                        // For example, refreshing while three rows are shown and getting a two-row
                        // reply leaves two rows in a new list object, which is why setAdpter
                        // builds a new adapter over it.
                        mCollectList = data1;
                        setAdpter();
                    } else if (data1.size() > 0) {
                        // Load-more appends in place to the list the current adapter holds,
                        // building the adapter first if none exists yet.
                        mCollectList.addAll(data1);
                        if (mAdpter == null) {
                            setAdpter();
                        } else {
                            mAdpter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onFetchEmptyData(Context context) {
                super.onFetchEmptyData(context);
                // An empty refresh takes away the rows still shown; an empty load-more keeps them.
                if (refreshType == 1 && mAdpter != null) {
                    mCollectList.clear();
                    mAdpter.notifyDataSetChanged();
                }
            }

        });
    }


    /**
     * Builds a new adapter over the current mCollectList and attaches it together with the row
     * click listener. Each call replaces the previous adapter, so it is needed whenever
     * mCollectList is replaced.
     */
    private void setAdpter() {
        mAdpter = new CommonAdapter<CollectBean.DataBean>(mContext, mCollectList, R.layout.item_music_collect) {

            @Override
            public void convert(ViewHolder holder, CollectBean.DataBean dataBean) {
                holder.setText(R.id.tv_music_name, dataBean.getTitle());
                // getPlayTime is parsed as whole seconds and multiplied by 1000 before formatting,
                // so "245" becomes 245000. A value that is not an integer makes Integer.valueOf
                // throw NumberFormatException.
                holder.setText(R.id.tv_music_time, CommonUtil.stringForTime(Integer.valueOf(Integer.valueOf(dataBean.getPlayTime())*1000), 1));
                holder.setImageByUrl(R.id.iv_music_type, MyConstants.IMGHOST + dataBean.getCover(), 1);
                holder.setOnClickListener(R.id.mIvChoose, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The popup's buttons act on whatever item sits at this index of
                        // mCollectList at the moment they are pressed.
                        int postionDeleteItem = holder.getPosition();//获取点击的item的下标
                        showPopWindows(postionDeleteItem);
                    }
                });
            }


        };
        mListView.setAdapter(mAdpter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A row id of -1 is ignored. Any other id is cast to int and used as the index
                // into mCollectList, so the adapter's ids must equal row positions.
                if (id == -1) {
                    return;
                }
                Intent mIntent = new Intent(mContext, VideoPlayNewActivity.class);
                mIntent.putExtra("VID", mCollectList.get((int) id).getResid());
                startActivity(mIntent);
            }
        });
    }


    private void showPopWindows(final int postion) {
        // A new window is made on each call, while its content view mView is shared between calls.
        final PopupWindow pop = new PopupWindow(mContext);

        if (mView == null) {
            mView = getLayoutInflater().inflate(R.layout.item_popupwindows_custom, null);
        }
        final LinearLayout mLLpopup = (LinearLayout) mView.findViewById(R.id.ll_popup);

        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setBackgroundDrawable(new BitmapDrawable());// 响应点击事件之前必须设置这个属性
        pop.setFocusable(true);//点击窗口外，popupwindow消失
        pop.setOutsideTouchable(true);//点击窗口外，popupwindow消失
        pop.setContentView(mView);
        RelativeLayout parent = (RelativeLayout) mView.findViewById(R.id.parent);
        Button bt1 = (Button) mView.findViewById(R.id.mItemAddTo);//歌单
        Button bt2 = (Button) mView.findViewById(R.id.mItemDownLoad);//下载
        Button bt3 = (Button) mView.findViewById(R.id.mItemShare);//分享
        Button bt4 = (Button) mView.findViewById(R.id.mItemDelete);//删除

        // Tapping the backdrop around the button panel closes the window and stops any animation
        // on the panel.
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                mLLpopup.clearAnimation();
            }
        });
        // Adding to a dance list passes the item's resid as a one-element JSON array and leaves
        // the popup open.
        bt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(mContext, MyDanceListActivity.class);
                String musicid = mCollectList.get(postion).getResid();
                mIntent.putExtra("MUSICIDMUSICID", chang2Json(musicid));
                startActivity(mIntent);
            }
        });
        // Download first checks whether the file is already complete, then closes the popup.
        bt2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                doLoaddingLogic(postion);
                if (pop.isShowing()) {
                    pop.dismiss();
                }

            }
        });
        // Share closes the popup, then opens the share dialog with the cover image URL, resid and
        // title.
        bt3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (pop.isShowing()) {
                    pop.dismiss();
                }
                String resid = mCollectList.get(postion).getResid();
                String cover = mCollectList.get(postion).getCover();
                new ShareDialogUtil(mContext, MyConstants.IMGHOST + cover, resid)
                        .setParentView(parentView).
                        setShareContent(mCollectList.get(postion).getTitle());
            }
        });
        // Removal asks the server first; the row only disappears once the reply succeeds.
        bt4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (pop.isShowing()) {
                    pop.dismiss();
                }
                cancelCollectMusic(postion);
            }
        });
        // Shown full width at the bottom of the root view.
        pop.showAtLocation(parentView,
                Gravity.BOTTOM, 0, 0);

    }

    /**
     * Wraps one id as a JSON array holding a single MusicIdListJson that carries the id. A null id
     * returns null, so the extra passed on is then null.
     */
    private String chang2Json(String musicid) {
        if (musicid != null) {
            ArrayList<MusicIdListJson> arrayList = new ArrayList<MusicIdListJson>();
            MusicIdListJson musicIdListJson = new MusicIdListJson();
            musicIdListJson.setId(musicid);
            arrayList.add(musicIdListJson);
            return mGson.toJson(arrayList);
        }
        return null;
    }

    /**
     * Sends the item's resid and the stored UID to cancelDanceMusic, and shows the server's
     * message in both outcomes.
     */
    private void cancelCollectMusic(final int postion) {
        requst = new MyBaseRequst();
        final CollectBean.DataBean item = mCollectList.get(postion);
        String mID = item.getResid();
        requst.setId(mID);
        String uid = MyApplication.getInstance().getProperty("UID");
        requst.setUid(uid);

        DanceServer.getInstance().cancelDanceMusic(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                int code = MyBaseRequst.getReturnCode(s);
                String msg = MyBaseRequst.getReturnMessage(s);
                if (code == 0) {
                    ToastUtils.showShort(msg);
                    // Removal goes by the item captured when the request was sent, so only that
                    // row is removed from the current list.
                    mCollectList.remove(item);
                    // An adapter exists here, because the popup that starts this call is opened
                    // from one of its rows.
                    mAdpter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShort(msg);
                }
            }
        });
    }

    /**
     * 逻辑
     */
    private void doLoaddingLogic(int postion) {
        final CollectBean.DataBean infoBean = mCollectList.get(postion);
        final String videoUrl = infoBean.getVideoUrl();
        // The download record is looked up by the item's raw video URL. Only a record marked done
        // at 100 percent prompts for a new download; a missing record, or one that is unfinished
        // or partial, goes straight to loadLogic.
        final DownloadEntry entry = DBController.getInstance(mContext).queryByUrl(videoUrl);
        if (entry != null) {
            DownloadEntry.DownloadStatus status = entry.getStatus();
            Log.e("VideoPlayActivity", "doLoaddingLogic" + entry.getUrl());

            // Both checks are needed: a record with status done but a lower percent is downloaded
            // again without asking.
            if (status.equals(DownloadEntry.DownloadStatus.done) && entry.getPercent() == 100) {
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
                        }
                ).show();
            } else {
                loadLogic(infoBean);
            }
        } else {
            loadLogic(infoBean);
        }
    }

    //下载的逻辑
    private void loadLogic(final CollectBean.DataBean infoBean) {
        // Builds a new entry from the item's fields, with a file path made from the download
        // folder and the same raw URL that keys the record. The entry is then queued with the
        // download manager.
        if (infoBean == null) return;
        DownloadEntry entry = new DownloadEntry();
        final String videoUrl = infoBean.getVideoUrl();
        entry.setUrl(videoUrl);
        entry.setId(infoBean.getResid());
        entry.setName(infoBean.getTitle());
        entry.setTime(infoBean.getPlayTime());
        entry.setType(infoBean.getType());
        entry.setVideoCover(MyConstants.IMGHOST + infoBean.getCover());

        entry.setFilePath(FileUtils.makeFilePath(DownloadConfig.DOWNLOAD_PATH, videoUrl)
                  .getAbsolutePath());

        DownloadManager.getInstance(mContext).add(
                entry);
        ToastUtils.showShort("开始下载...");
    }

    //重新下载
    private void reLoadedVideo(String videoUrl, DownloadEntry entry,
                               CollectBean.DataBean infoBean) {
        // The old database record and its file are removed before the entry is added again, so
        // nothing earlier remains for this URL. A null path or a missing file is skipped.
        DBController.getInstance(mContext).deleteByUrl(videoUrl);
        String filePath = entry.getFilePath();
        if (filePath != null) {
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
        }
        loadLogic(infoBean);
    }

    /**
     * Queues a download like loadLogic, but with VieDioHOST put before the stored URL for both the
     * entry's URL and the file path, after passing that full URL to FileUtils.checkIsUserDelete.
     */
    private void downLoadVideo(int postion) {
        DownloadEntry entry = new DownloadEntry();

        final CollectBean.DataBean infoBean = mCollectList.get(postion);
        String videoUrl = MyConstants.VieDioHOST + infoBean.getVideoUrl();
        FileUtils.checkIsUserDelete(mContext, videoUrl);
        entry.setId(infoBean.getResid());
        entry.setName(infoBean.getTitle());
        entry.setTime(infoBean.getPlayTime());
        entry.setType(infoBean.getType());
        entry.setVideoCover(MyConstants.IMGHOST + infoBean.getCover());
        entry.setUrl(MyConstants.VieDioHOST + infoBean.getVideoUrl());


        entry.setFilePath(FileUtils.makeFilePath(DownloadConfig.DOWNLOAD_PATH, videoUrl)
                                  .getAbsolutePath());

        DownloadManager.getInstance(mContext).add(
                entry);
        ToastUtils.showShort("开始下载");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the injected views through CollectActivity$$ViewInjector.reset.
        ButterKnife.reset(this);
    }
}
