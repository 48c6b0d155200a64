/*
 * Lists download entries in reverse of the order they were passed in, with one check flag per row
 * that switches music rows between a play and a pause icon. Each row shows the title, either a red
 * retry hint on failure or the percentage, and a marker once the download is done. The row's share
 * button opens a popup at the bottom of parentView that can send the file to QQ or WeChat, open
 * MyDanceListActivity for the entry's id, or delete the entry. Deleting drops the database record,
 * the file, the list item and its flag at the same index. Share SDK callbacks are forwarded to a
 * Handler as message codes.
 */
package com.ralleno.squaredance.ui.adapter;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.gh.ghdownload.db.DBController;
import com.gh.ghdownload.entity.DownloadEntry;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.MusicIdListJson;
import com.ralleno.squaredance.ui.activity.dance.MyDanceListActivity;
import com.ralleno.squaredance.utils.FileUtil;
import com.ralleno.squaredance.utils.ToastUtils;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 已下载
 */

public class DownLoadedAdpter extends BaseAdapter implements PlatformActionListener {
    /**
     * This is the caller's own list, not a copy, so reversing it in the constructor, removing from
     * it on delete and refilling it in reloadListView all change the caller's list too.
     */
    private List<DownloadEntry> list = null;
    /**
     * 定义一个LayoutInflater来实例化item布局
     */
    private LayoutInflater inflater = null;
    /**
     * Used to inflate rows, to load covers with Glide and to start share and song-list activities,
     * so it must be able to start activities.
     */
    private Context context;
    /**
     * One flag per row, sized in the constructor and kept in step on reload and delete; getView
     * reads it by position, so it must stay at least as long as list.
     */
    private List<Boolean> mIsChecked = new ArrayList<>();
    /**
     * Anchor view for the popup, which showAtLocation places at the bottom of this view's window.
     */
    private View prentView;
    private Activity activity;

    /**
     * Reverses the given list in place before anything reads it, so row 0 is the caller's last
     * entry; then adds one false flag per entry so getView can index mIsChecked by position.
     */
    public DownLoadedAdpter(Context context, View parentView, List<DownloadEntry> list) {
        this.list = list;
        Collections.reverse(list);
        this.context = context;
        this.prentView = parentView;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < list.size(); i++) {
            mIsChecked.add(false);
        }
        Log.e("DownLoadedAdpter", "DownLoadedAdpter>>>  " + mIsChecked.size());
    }

    /**
     * Single selection: clears every flag, then marks pos. pos must be below the current number
     * of flags.
     */
    public void setChecked(int pos) {
        Log.e("DownLoadedAdpter", "setChecked>>>>" + mIsChecked.size());
        for (int i = 0; i < mIsChecked.size(); i++) {//初始化需要选择的对应集合
            mIsChecked.set(i, false);
        }
        mIsChecked.set(pos, true);
    }

    /**
     * Clears only the flag at pos and leaves the others, so calling setChecked(2) and then
     * setCurrentCheck(2) leaves no row marked; pos must be a valid flag index.
     */
    public void setCurrentCheck(int pos) {
        mIsChecked.set(pos, false);
    }

    public boolean getChecked(int pos) {
        return mIsChecked.get(pos);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public DownloadEntry getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so after a delete every later row's id drops by one.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row reuses the holder stored in its tag instead of looking its views up
        // again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_music_download, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DownloadEntry mDownloadEntry = list.get(position);
        String name = mDownloadEntry.getName();
        // The title is set from the full name here; only music rows re-set it below with the
        // trimmed name. For example, "《Dance》 remix" is cut after the last 》 to "《Dance》".
        holder.mTvTitle.setText(name);
        if (name.contains("》")){
            name = name.substring(0 , name.lastIndexOf("》") +1);
        }
        // A failed download replaces the progress text with a red retry hint; every other status
        // shows the percentage in grey.
        if (mDownloadEntry.getStatus()== DownloadEntry.DownloadStatus.error){
            holder.mTvTime.setTextColor(Color.parseColor("#d70000"));
            holder.mTvTime.setText("下载失败,点击重试");
        }else {
            holder.mTvTime.setTextColor(Color.parseColor("#949494"));
            holder.mTvTime.setText("下载进度:"+mDownloadEntry.getPercent()+"%");
        }
        // The progress marker shows only for finished downloads and is hidden again for a recycled
        // row whose entry is not done.
        if (list.get(position).getStatus()== DownloadEntry.DownloadStatus.done){
            holder.mTvProgress.setVisibility(View.VISIBLE);
        }else {
            holder.mTvProgress.setVisibility(View.GONE);
        }
        // This logs the entry's own isChecked value, not the adapter's mIsChecked flag that drives
        // the icon below.
        Log.e("DownLoadedAdpter", "getView>>>" + mDownloadEntry.isChecked());
        // Type "5" marks a music entry: it gets a fixed music icon and a play/pause icon picked
        // from mIsChecked, so a checked row shows music_push and an unchecked row shows
        // music_play.
        if (mDownloadEntry.getType().equals("5")) {
            // 音乐播放
            holder.mIVheadICON.setImageResource(R.drawable.music_type);
            holder.mIvMusicType.setVisibility(View.VISIBLE);
            if (mIsChecked.get(position)) {
                holder.mIvMusicType.setImageResource(R.drawable.music_push);
            }else {
                holder.mIvMusicType.setImageResource(R.drawable.music_play);
            }
             holder.mTvTitle.setText(name);
        } else {
            // 加载封面
            Glide.with(context).load(list.get(position).getVideoCover()).into(holder.mIVheadICON);
            holder.mIvMusicType.setVisibility(View.GONE);
        }
        /**
         * 点击弹出分享菜单
         */

        holder.mIvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopWindows(position);
            }
        });
        return convertView;
    }

    /**
     * Popup content inflated once and reused for every popup; its listeners are replaced on each
     * showPopWindows call, so they always act on the position most recently opened.
     */
    private View mView;

    /**
     * Builds a new PopupWindow around the shared content view, wires each action to the given
     * position and shows it at the bottom; position must still index list when an action is
     * tapped.
     */
    private void showPopWindows(final int position) {
        PopupWindow pop = new PopupWindow(context);
        if (mView == null)
            mView = LayoutInflater.from(context).inflate(R.layout.item_download_select, null);
        final LinearLayout mLLpopup = (LinearLayout) mView.findViewById(R.id.ll_popup);
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // A background drawable together with focusable and outside-touchable lets a touch outside
        // the popup or the back key dismiss it.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(mView);

        RelativeLayout parent = (RelativeLayout) mView.findViewById(R.id.parent);
        TextView mItemAddToF = (TextView) mView.findViewById(R.id.mItemAddTo);
        LinearLayout mLlDownLoad = (LinearLayout) mView.findViewById(R.id.mLlDownLoad);
        RelativeLayout qq = (RelativeLayout) mView.findViewById(R.id.ll_share_qq);
        RelativeLayout wechat = (RelativeLayout) mView.findViewById(R.id.ll_share_wechat);
        RelativeLayout songlist = (RelativeLayout) mView.findViewById(R.id.rl_songlist);
        TextView mItemDelete = (TextView) mView.findViewById(R.id.mItemDelete);
        // The download action is hidden because every row here already has a download entry.
        mLlDownLoad.setVisibility(View.GONE);

        // 监听
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                mLLpopup.clearAnimation();
            }
        });
        /**
         * 分享到QQ
         */
        qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sharing is refused below 100 percent; otherwise the file is sent as a file Uri
                // with an audio MIME type for music and a video MIME type for anything else, and
                // setPackage limits the target to QQ.
                if (list.get(position).getPercent()<100){
                    ToastUtils.showShort("该文件还没有下载完成，请下载完成后再发送");
                }else {
                    String mAvPathList = list.get(position).getFilePath();
                    Uri uri = Uri.fromFile(new File(mAvPathList));
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    if (list.get(position).getType().equals("5")) {
                        intent.setType("audio/*");
                    } else {
                        intent.setType("video/*");
                    }
                    intent.setPackage("com.tencent.mobileqq");
                    context.startActivity(Intent.createChooser(intent, ""));
                }
            }
        });
        /**
         * 分享到微信
         */
        wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The path is read before the progress check, but it is only used once the entry
                // reaches 100 percent.
                String mAvPathList = list.get(position).getFilePath();
                if (list.get(position).getPercent()<100){
                    ToastUtils.showShort("该文件还没有下载完成，请下载完成后再发送");
                }else {
                    Uri uri = Uri.fromFile(new File(mAvPathList));
                    long fileSize = FileUtil.getFileSize(mAvPathList);
                    // Converts bytes to MiB: for example 25,165,824 bytes is 24.0, which is over
                    // 20, so only the toast is shown and no intent is sent.
                    double mFileSize = (fileSize / (1024.0 * 1024));
                    if (mFileSize>20){
                        ToastUtils.showShort("微信只能发送小于20M的文件");
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    if (list.get(position).getType().equals("5")) {
                        intent.setType("audio/*");
                    } else {
                        intent.setType("video/*");
                    }
                    // An explicit component sends the intent straight to WeChat's share screen
                    // instead of letting the user pick from every app that accepts the type.
                    ComponentName cop = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
                    intent.setComponent(cop);
                    context.startActivity(Intent.createChooser(intent, ""));
                }

            }
        });

        songlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pop.isShowing()){
                    pop.dismiss();
                }
                //取出该musicId 传入MyDanceListActivity
                Intent mIntent = new Intent(context, MyDanceListActivity.class);
                String musicId = list.get(position).getId();
                String musicid = chang2Json(musicId);
                mIntent.putExtra("MUSICIDMUSICID", musicid);
                context.startActivity(mIntent);
            }
        });
        mItemDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pop.isShowing()){
                    pop.dismiss();
                }
                // Deletes in order: the database record by URL, then the file, then the row and
                // its flag at the same index so that mIsChecked stays aligned with list. The toast
                // appears only when the file existed and was deleted, but the row is removed in
                // every case.
                String path = list.get(position).getUrl();
                DBController.getInstance(context).deleteByUrl(path);
                String mAvPathList = list.get(position).getFilePath();
                File file = new File(mAvPathList);
                if (file.exists()) {
                    if (file.delete()){
                        ToastUtils.showShort("删除成功!");
                    }
                }
                list.remove(position);
                mIsChecked.remove(position);
                notifyDataSetChanged();
            }
        });

        // 在底部显示
        pop.showAtLocation(prentView,
                Gravity.BOTTOM, 0, 0);
    }

    /**
     * Serializes a single MusicIdListJson carrying id into a JSON array with Gson, or returns null
     * when id is null.
     */
    private String chang2Json(String id) {
        Gson gson = new Gson();
        if (id!=null) {
            List<MusicIdListJson> lists = new ArrayList<>();
            MusicIdListJson mMusicIdListJson = new MusicIdListJson();
            mMusicIdListJson.setId(id);
            lists.add(mMusicIdListJson);
            return gson.toJson(lists);
        }else {
            return null;
        }
    }

    /**
     * Maps a successful share to a message code: 1 for Sina Weibo, 2 for WeChat, 3 for WeChat
     * Moments and 4 for QQ; any other platform sends nothing.
     */
    @Override
    public void onComplete(Platform platform, int i, final HashMap<String, Object> stringObjectHashMap) {
        if (platform.getName().equals(SinaWeibo.NAME)) {//判断成功的平台是不是新浪微博
            //执行相关的成功的操作
            handler.sendEmptyMessage(1);
        } else if (platform.getName().equals(Wechat.NAME)) {
            handler.sendEmptyMessage(2);
        } else if (platform.getName().equals(WechatMoments.NAME)) {
            handler.sendEmptyMessage(3);
        } else if (platform.getName().equals(QQ.NAME)) {
            handler.sendEmptyMessage(4);
        }
    }

    /**
     * Errors are posted as code 6 with the exception's message as the payload; cancellation below
     * is posted as code 5.
     */
    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        throwable.printStackTrace();
        Message message = new Message();
        message.what = 6;
        message.obj = throwable.getMessage();
        handler.sendMessage(message);//执行错误的相关操作

    }

    @Override
    public void onCancel(Platform platform, int i) {
        handler.sendEmptyMessage(5);//取消相关的操作

    }

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the adapter, so these
     * messages are delivered on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * 利用ViewHolder来实现ListView的优化工作
     */
    class ViewHolder {
        ImageView mIVheadICON,mIvShare,mIvMusicType;
        TextView mTvTitle, mTvTime ,mTvProgress;

        public ViewHolder(View view) {
            mTvProgress =  view.findViewById(R.id.tv_music_progress);
            mTvTime = view.findViewById(R.id.tv_music_time);
            mTvTitle = view.findViewById(R.id.tv_music_name);
            mIVheadICON = view.findViewById(R.id.iv_music_type);
            mIvShare = view.findViewById(R.id.tv_music_btn);
            mIvMusicType = view.findViewById(R.id.iv_music_type_music);
        }
    }

    /**
     * 用于刷新数据时候使用
     *
     * @param list
     */
    public void reloadListView(Collection<? extends DownloadEntry> list, boolean isClear) {
        // With isClear the current rows are dropped before the new ones are appended; without it
        // the new ones are simply added at the end, and they are not reversed. Flags are only ever
        // added, never removed, so after a clear the old flags keep their values: with 5 rows and
        // flag 2 set, clearing and loading 3 rows leaves 5 flags with flag 2 still set.
        if (isClear) { // 是否清除所有数据，在刷新时使用，在加载更多不需要使用
            this.list.clear();
        }
        this.list.addAll(list);
        while (mIsChecked.size() < this.list.size()) {
            mIsChecked.add(false);
        }
        notifyDataSetChanged();
    }
}
