/*
 * Shows the songs of one dance playlist, whose id arrives in the intent. Audio rows play inline,
 * other rows open a video player, and single songs can be downloaded, shared or deleted, as can
 * the whole list. onResume and pull-down reload the first page and pull-up appends. All of these
 * fill the shared mDanceMusic list, which the adapter, the popup actions and the manage screen
 * read by position. One MediaPlayer, made in onCreate, is reset to switch or stop songs and to
 * pause, and released on destroy. Deletes go through DanceServer; on success they drop the song
 * from the list or close the screen.
 */
package com.ralleno.squaredance.ui.activity.dance;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.allen.library.CommonTextView;
import com.gh.ghdownload.DownloadConfig;
import com.gh.ghdownload.DownloadManager;
import com.gh.ghdownload.db.DBController;
import com.gh.ghdownload.entity.DownloadEntry;
import com.gh.ghdownload.utils.FileUtils;
import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.DanceListDesBean;
import com.ralleno.squaredance.model.bean.MusicIdListJson;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.DanceServer;
import com.ralleno.squaredance.model.server.OnFetchDoneDataCallback;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.activity.home.VideoPlayNewActivity;
import com.ralleno.squaredance.ui.adapter.MusicListAdapter;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.ralleno.squaredance.utils.ShareDialogUtil;
import com.ralleno.squaredance.utils.ToastUtils;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.callback.StringCallback;
import com.zhl.cbdialog.CBDialogBuilder;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class DanceListDesActivtiy extends BaseActivity {

    /**
     * Extra key under which the current song list is handed to ManagerMusicActivity.
     */
    public static final String DANCE_LIST = "DANCE_LIST";
    @InjectView(R.id.mIvNodata)
    ImageView mIvNodata;
    @InjectView(R.id.mItemDeleteDanceList)
    CommonTextView mItemDeleteDanceList;
    @InjectView(R.id.mActionBar)
    ActionBarLayout mActionBar;
    @InjectView(R.id.mListView)
    ListView mListView;
    @InjectView(R.id.mTwinkRefresh)
    TwinklingRefreshLayout mTwinkRefresh;
    /**
     * One player is shared by all audio rows; it is created in init, so it is non-null from
     * onCreate on.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Rows in list order. The adapter wraps this same list object, so clear, add and remove here
     * show after notifyDataSetChanged without a new adapter.
     */
    private List<DanceListDesBean.DataBean> mDanceMusic;
    private Gson mGson;
    /**
     * Request of the latest single-song delete, replaced each time deleteMusic runs.
     */
    private MyBaseRequst requst;
    /**
     * Playlist id taken from the intent; while it is null, getMusicList and deleteDanceList return
     * at once.
     */
    private String mId;
    /**
     * Root of the inflated layout, used as the anchor for the popup and the share dialog and
     * passed to the adapter.
     */
    private View parentView;
    private MusicListAdapter adapter;
    /**
     * Popup content, inflated on the first showPopWindows call and reused after that.
     */
    private View mView;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parentView = LayoutInflater.from(this).inflate(R.layout.activity_dance_list_des_activtiy, null);
        setContentView(parentView);
        // Injection must come after setContentView, because the views are found in the inflated
        // layout. It must also come before init, which uses mActionBar and mTwinkRefresh.
        ButterKnife.inject(this);
        mContext = this;
        init();
    }

    /**
     * Loads page one only when there is an intent carrying DANCE_LIST_ID; otherwise nothing is
     * requested.
     */
    private void getIntent2Load() {
        Intent intent = getIntent();
        if (intent != null) {
            mId = intent.getStringExtra("DANCE_LIST_ID");
            if (mId != null)
                getMusicList(1);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, not just the first, so coming back from another screen such
        // as the manage screen reloads the list from page one.
        showProgressDialog();
        getIntent2Load();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // mediaPlayer is created in init() from onCreate, so it is non-null here. It is only
        // reset, not released, so it can be reused after resume; reset also drops a prepare
        // still running, which would otherwise start the song while the screen is away.
        mediaPlayer.reset();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // stop then release frees the native player; the field is not used again after destroy.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
    }

    private void init() {

        mediaPlayer = new MediaPlayer();
        // When a song finishes, setAdpter builds a new adapter over mDanceMusic and sets the item
        // listener again, which redraws every row.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                setAdpter();
            }
        });

        mDanceMusic = new ArrayList<>();
        mGson = new Gson();

        // The right-hand action opens the manage screen with the whole list; with no songs it only
        // shows a toast.
        mActionBar.setBothActionBarLayout(this, "歌单详情",
                "歌曲", "管理", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mDanceMusic.size() > 0) {
                            Intent intent = new Intent(mContext, ManagerMusicActivity.class);
                            // mDanceMusic is an ArrayList, which is Serializable, so the cast lets
                            // it travel as an intent extra.
                            intent.putExtra(DANCE_LIST, (Serializable) mDanceMusic);
                            startActivity(intent);
                        } else {
                            ToastUtils.showShort("当前没有歌曲");
                        }
                    }
                });


        setTwinklingRefresh(mTwinkRefresh);
        // Pull-down passes state 1 (replace the rows) and pull-up passes state 2 (append),
        // matching the branches in getMusicList's callbacks.
        mTwinkRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                getMusicList(1);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                getMusicList(2);
            }
        });
    }

    /**
     * Builds the getPlaylistLog form from the saved UID and the playlist id, then passes it with
     * state to getNeedRefreshData. State 1 replaces the rows and any other value appends. Example:
     * with 10 rows shown and 8 returned, state 1 leaves 8 rows and state 2 leaves 18.
     */
    private void getMusicList(final int state) {
        if (mId == null) return;
        final MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(MyApplication.getInstance().getProperty("UID"));
        requst.setId(mId);
        requst.setAction("getPlaylistLog");
        HashMap<String, String> form = new HashMap<>();
        form.put("action", requst.getAction());
        form.put("uid", requst.getUid());
        form.put("id", requst.getId());
        OnFetchDoneDataCallback onFetchDoneDataCallback = new OnFetchDoneDataCallback() {
            @Override
            public void onFetchDoneData(String network) {
                hideProgressDialog();
                mIvNodata.setVisibility(View.GONE);
                int returnCode = MyBaseRequst.getReturnCode(network);
                String returnMessage = MyBaseRequst.getReturnMessage(network);
                // Only return code 0 is parsed; any other code leaves the rows unchanged, with the
                // dialog already hidden and the no-data image gone.
                if (returnCode == 0) {
                    DanceListDesBean danceListDesBean = mGson.fromJson(network, DanceListDesBean.class);
                    List<DanceListDesBean.DataBean> data = danceListDesBean.getData();
                    // An empty data array changes nothing, so a load-more that returns no songs
                    // keeps the current rows.
                    if (data.size() > 0) {
                        if (state == 1) {
                            mDanceMusic.clear();
                            mDanceMusic.addAll(data);
                            // The first successful load creates the adapter; later loads only
                            // notify it.
                            if (adapter != null)
                                adapter.notifyDataSetChanged();
                            else
                                setAdpter();
                        } else {
                            mDanceMusic.addAll(data);
                            if (adapter != null)
                                adapter.notifyDataSetChanged();
                            else
                                setAdpter();
                        }
                    }
                }

            }

            @Override
            public void onFetchEmptyData(Context context) {
                super.onFetchEmptyData(context);
                hideProgressDialog();
                if (state == 1) {
                    mIvNodata.setVisibility(View.VISIBLE);
                    mDanceMusic.clear();
                    if (adapter != null) adapter.notifyDataSetChanged();
                    else setAdpter();
                }
            }
        };
        getNeedRefreshData(state, requst, form, onFetchDoneDataCallback);
    }


    /**
     * 适配器点击监听
     */
    private void setAdpter() {
        // Builds a new adapter over mDanceMusic and sets a new click listener. It runs on the
        // first data, on an empty first load and after each song completes.
        adapter = new MusicListAdapter(mContext, parentView, mDanceMusic);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A row whose adapter id is -1 is ignored before the list is read by position.
                if (id == -1) return;
                String type = mDanceMusic.get(position).getType();
                // Type "5" rows play here as audio, from VieDioHOST plus the row's audio path. Any
                // other type opens VideoPlayNewActivity with the row's resid as VID.
                if (type.equals("5")) {
                    String url = MyConstants.VieDioHOST + mDanceMusic.get(position).getAudioUrl();
                    // Tapping the checked row stops playback and calls setCurrentCheck; tapping
                    // any other row starts its song and marks it with setChecked. Example: row 2
                    // is playing and row 4 is tapped, so startPlay resets the player and loads row
                    // 4's url.
                    if (adapter.getChecked(position)) {
                        stopPlay();
                        adapter.setCurrentCheck(position);
                        adapter.notifyDataSetChanged();

                    } else {
                        startPlay(url);
                        adapter.setChecked(position);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    Intent intent = new Intent(mContext, VideoPlayNewActivity.class);
                    intent.putExtra("VID", mDanceMusic.get((int) id).getResid());
                    startActivity(intent);
                }

            }
        });
    }


    /**
     * reset() lets the player take a new source from whatever state it is in. prepareAsync()
     * loads the stream without blocking the calling thread; playback starts once prepared. Only IOException is
     * caught, and a null url does nothing.
     */
    public void startPlay(String url) {
        if (url != null)
            try {
                mediaPlayer.reset();
                mediaPlayer.setDataSource(url);
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                    }
                });
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
            }
    }

    public void stopPlay() {
        // reset() also drops a prepare still running, so its onPrepared can't start the song later.
        mediaPlayer.reset();
    }


    /**
     * 底部弹出PopWindow
     *
     * @param position
     */
    public void showPopWindows(final int position) {

        // Builds a bottom popup for the song at position. Listeners are set again on every call so
        // they capture this call's position and popup.
        final PopupWindow pop = new PopupWindow(mContext);

        // The content view is cached, and the same view becomes the content of each new
        // PopupWindow.
        if (mView == null)
            mView = getLayoutInflater().inflate(
                    R.layout.item_popupwindows_custom, null);
        final LinearLayout mLLpopup = (LinearLayout) mView
                .findViewById(R.id.ll_popup);
        pop.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        pop.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // A background drawable, together with focusable and outside-touchable, lets a tap outside
        // the popup or the back key dismiss it.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(mView);

        RelativeLayout parent = (RelativeLayout) mView
                .findViewById(R.id.parent);
        Button mAddTo = (Button) mView.findViewById(R.id.mItemAddTo);
        Button mDownLoad = (Button) mView
                .findViewById(R.id.mItemDownLoad);
        Button mShare = (Button) mView.findViewById(R.id.mItemShare);
        Button mDelete = (Button) mView.findViewById(R.id.mItemDelete);

        // A tap on the surrounding parent area closes the popup and clears any animation on the
        // inner panel.
        parent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pop.dismiss();
                mLLpopup.clearAnimation();
            }
        });
        mAddTo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Adding to another list is not implemented
            }
        });
        mDownLoad.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                doLoaddingLogic(position);
                if (pop.isShowing())
                    pop.dismiss();
            }
        });
        mShare.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (pop.isShowing())
                    pop.dismiss();
                String cover = mDanceMusic.get(position).getCover();
                String resid = mDanceMusic.get(position).getResid();

                // The share dialog gets the full cover URL (IMGHOST plus the cover path), the
                // resid and the song title as content, anchored at parentView.
                new ShareDialogUtil(mContext, MyConstants.IMGHOST + cover, resid)
                        .setParentView(parentView).setShareContent(mDanceMusic.get(position).getTitle());

            }
        });
        mDelete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (pop.isShowing())
                    pop.dismiss();
                deleteMusic(position);
            }
        });
        // 将PopWindow显示在底部
        pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 删除该条歌曲
     *
     * @param position
     */
    public void deleteMusic(final int position) {
        // The song id is wrapped into a one-element JSON array for setIdlist; a null id gives
        // null, and then only a toast is shown and nothing is sent.
        final String musicId = mDanceMusic.get(position).getId();
        String parmars = chang2Json(musicId);
        if (parmars == null) {
            ToastUtils.showShort("未获取到当前歌曲,请重试");
            return;
        }
        showProgressDialog();
        requst = new MyBaseRequst();
        requst.setIdlist(parmars);
        String uid = MyApplication.getInstance().getProperty("UID");
        requst.setUid(uid);

        // The song id is captured when the request starts, and the row with that id is removed on success.
        DanceServer.getInstance().delPlaylistLog(requst, new StringCallback() {

            @Override
            public void onSuccess(String s, Call call, Response response) {
                hideProgressDialog();
                int returnCode = MyBaseRequst.getReturnCode(s);
                String returnMessage = MyBaseRequst.getReturnMessage(s);
                if (returnCode == 0) {
                    ToastUtils.showShort(returnMessage);
                    // Only the first row with a matching id is removed. If the list was reloaded
                    // meanwhile and no row matches, nothing is removed, but the adapter is still
                    // notified.
                    for (int i = 0; i < mDanceMusic.size(); i++) {
                        if (musicId.equals(mDanceMusic.get(i).getId())) {
                            mDanceMusic.remove(i);
                            break;
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShort(returnMessage);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                hideProgressDialog();
                ToastUtils.showShort("删除失败,请重试");
            }
        });
    }

    /**
     * Gson serializes a list holding one MusicIdListJson set to the given id; a null id returns
     * null, which deleteMusic treats as failure.
     */
    private String chang2Json(String id) {

        if (id != null) {
            List<MusicIdListJson> list = new ArrayList<>();
            MusicIdListJson ids = new MusicIdListJson();
            ids.setId(id);
            list.add(ids);
            return mGson.toJson(list);
        }
        return null;
    }

    private void doLoaddingLogic(int position) {

        // Looks up any earlier download of this row's video URL. A finished one asks before
        // downloading again; no record, or an unfinished one, goes straight to loadLogic, which
        // adds a new entry.
        final DanceListDesBean.DataBean infoBean = mDanceMusic.get(position);

        final String videoUrl = infoBean.getVideoUrl();

        //to query
        final DownloadEntry entry = DBController.getInstance(mContext).queryByUrl(videoUrl);

        if (entry != null) {

            DownloadEntry.DownloadStatus status = entry.getStatus();
            Log.e("VideoPlayActivity", "doLoaddingLogic" + entry.getUrl());

            // Already downloaded: ask before downloading again
            if (status.equals(DownloadEntry.DownloadStatus.done) && entry.getPercent() == 100) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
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
            } else
                loadLogic(infoBean);

        } else {
            loadLogic(infoBean);
        }
    }

    /**
     * Fills a DownloadEntry from the row: the url, resid as id, title, play time, type and full
     * cover URL. Its file path is built from DOWNLOAD_PATH and the url. The entry is handed to
     * DownloadManager, and a null row does nothing.
     */
    private void loadLogic(DanceListDesBean.DataBean infoBean) {

        if (infoBean == null) return;
        final DownloadEntry entry = new DownloadEntry();
        String videoUrl = infoBean.getVideoUrl();
        entry.setUrl(videoUrl);
        entry.setId(infoBean.getResid());
        entry.setName(infoBean.getTitle());
        entry.setTime(infoBean.getPlayTime());
        entry.setType(infoBean.getType());
        entry.setVideoCover(MyConstants.IMGHOST + infoBean.getCover());
        entry.setFilePath(FileUtils.makeFilePath(DownloadConfig.DOWNLOAD_PATH, videoUrl).getAbsolutePath());
        DownloadManager.getInstance(mContext).add(entry);
        ToastUtils.showShort("开始下载...");

    }

    /**
     * Deletes the stored record for the url and the file at its saved path, if one exists, so the
     * new download starts from nothing. It then queues the download through loadLogic.
     */
    private void reLoadedVideo(String videoUrl, DownloadEntry entry, DanceListDesBean.DataBean infoBean) {
        DBController.getInstance(mContext).deleteByUrl(videoUrl);
        String filePath = entry.getFilePath();
        if (filePath != null) {
            File file = new File(filePath);
            if (file.exists()) file.delete();
        }
        loadLogic(infoBean);
    }

    /**
     * Only the delete-list item is handled here, and it asks for confirmation first; nothing is
     * deleted until the user confirms.
     */
    @OnClick(R.id.mItemDeleteDanceList)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mItemDeleteDanceList:
                showCBDialog();
                break;
        }
    }

    /**
     * Sends delPalylist with the playlist id and UID. On return code 0 the screen finishes, since
     * the list is gone; other codes and errors only show a toast.
     */
    private void deleteDanceList() {
        if (mId == null) return;
        showProgressDialog();

        MyBaseRequst mDeleteDanceListRequst = new MyBaseRequst();
        mDeleteDanceListRequst.setId(mId);
        String uid = MyApplication.getInstance().getProperty("UID");
        mDeleteDanceListRequst.setUid(uid);

        DanceServer.getInstance().delPalylist(mDeleteDanceListRequst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                hideProgressDialog();
                int returnCode = MyBaseRequst.getReturnCode(s);
                String returnMessage = MyBaseRequst.getReturnMessage(s);
                if (returnCode == 0) {
                    ToastUtils.showShort(returnMessage);
                    finish();
                } else
                    ToastUtils.showShort(returnMessage);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                hideProgressDialog();
                ToastUtils.showShort("删除失败,请重试");
            }
        });

    }

    /**
     * Builds the delete confirmation dialog, cancelable by an outside touch, with an icon hidden
     * and a slide-from-top animation.
     */
    private void showCBDialog() {
        CBDialogBuilder dialog = new CBDialogBuilder(mContext);
        dialog.setTouchOutSideCancelable(true);
        dialog.showCancelButton(true);
        dialog.setTitle("提示");
        dialog.setMessage("您确定删除当前歌单吗？");
        dialog.setConfirmButtonText("确定");
        dialog.setCancelButtonText("取消");
        dialog.showIcon(false).setDialogAnimation(CBDialogBuilder.DIALOG_ANIM_SLID_TOP)
                .setDialoglocation(10);

        dialog.setButtonClickListener(true, new CBDialogBuilder.onDialogbtnClickListener() {
            @Override
            public void onDialogbtnClick(Context context, Dialog dialog, int which) {

                // Button 0 is the confirm button and runs deleteDanceList; button 1 is cancel and
                // only closes the dialog.
                switch (which) {
                    case 0:
                        deleteDanceList();
                        break;
                    case 1:
                        dialog.dismiss();
                        break;
                }
            }
        });
        Dialog build = dialog.create();
        build.show();
    }
}
