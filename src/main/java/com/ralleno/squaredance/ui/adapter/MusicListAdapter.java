/*
 * Lists playlist entries in item_music_collect rows and handles their per-row actions. Entries of
 * type "5" show a fixed music icon plus a play-state image chosen from mIsChecked, which callers
 * drive with setChecked and setCurrentCheck; other entries load their cover from
 * MyConstants.IMGHOST. A row's share icon opens a bottom popup, built on one cached content view,
 * whose buttons send the entry's resid to MyDanceListActivity, open ShareDialogUtil, or call
 * deleteMusic. On success deleteMusic drops the entry from both the list and mIsChecked, so the
 * two stay aligned by index.
 */
package com.ralleno.squaredance.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.DanceListDesBean;
import com.ralleno.squaredance.model.bean.MusicIdListJson;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.DanceServer;
import com.ralleno.squaredance.ui.activity.dance.MyDanceListActivity;
import com.ralleno.squaredance.utils.CommonUtil;
import com.ralleno.squaredance.utils.ShareDialogUtil;
import com.ralleno.squaredance.utils.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MusicListAdapter extends android.widget.BaseAdapter {
    private List<DanceListDesBean.DataBean> list = null;
    private LayoutInflater inflater = null;
    /**
     * Popup content is inflated on the first showPopWindows call and reused by every later popup;
     * its listeners are reassigned on each call so they target the current row.
     */
    private View mView;
    private Context context;
    /**
     * Holds one flag per row and is indexed by row position. The constructor sizes it to
     * list.size(), and only setChecked, setCurrentCheck and a successful delete change it afterwards.
     */
    private List<Boolean> mIsChecked = new ArrayList<Boolean>();
    /**
     * View that the popups and the share dialog are anchored to.
     */
    private View prentView;
    private Activity activity;

    /**
     * The row list must not grow afterwards through other code, because mIsChecked is sized here
     * and getView indexes it for type "5" rows.
     */
    public MusicListAdapter(Context context, View prentView, List<DanceListDesBean.DataBean> list) {
        this.list = list;
        this.context = context;
        this.prentView = prentView;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < list.size(); i++) {
            mIsChecked.add(false);
        }
        Log.e("DownLoadedAdpter", "DownLoadedAdpter>>>  " + mIsChecked.size());
    }

    /**
     * Keeps at most one flag set by clearing them all and then setting position; for example,
     * [false, true, false] with setChecked(2) becomes [false, false, true]. position must be in
     * range, and the icons change only when getView next runs, since this method does not notify.
     */
    public void setChecked(int position) {
        Log.e("DownLoadedAdpter", "setChecked>>>>" + mIsChecked.size());
        for (int i = 0; i < mIsChecked.size(); i++) {
            mIsChecked.set(i, false);
        }
        mIsChecked.set(position, true);
    }

    /**
     * Clears only this row's flag and leaves the others as they are; the icon also changes only on
     * the next redraw.
     */
    public void setCurrentCheck(int position) {
        mIsChecked.set(position, false);
    }

    public boolean getChecked(int position) {
        return mIsChecked.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public DanceListDesBean.DataBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_music_collect, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DanceListDesBean.DataBean dataBean = list.get(position);
        String title = dataBean.getTitle();
        holder.mTvTitle.setText(title);
        String mType = dataBean.getType();
        // Type "5" rows keep a fixed icon and show music_push when flagged and music_play
        // otherwise; other types load the cover image and hide the play-state image.
        if (mType.equals("5")) {
            holder.mIVheadICON.setImageResource(R.drawable.music_type);
            holder.mIvMusicType.setVisibility(View.VISIBLE);
            if (mIsChecked.get(position)) {
                holder.mIvMusicType.setImageResource(R.drawable.music_push);
            } else {
                holder.mIvMusicType.setImageResource(R.drawable.music_play);
            }
        } else {

            Glide.with(context).load(MyConstants.IMGHOST + list.get(position).getCover()).into(holder.mIVheadICON);
            holder.mIvMusicType.setVisibility(View.GONE);
        }

        String playTime = dataBean.getPlayTime();
        // playTime must be a decimal integer string, or Integer.valueOf throws
        // NumberFormatException; it is multiplied by 1000 before formatting, so "95" is passed as
        // 95000.
        String stringTime = CommonUtil.stringForTime((Integer.valueOf(playTime) * 1000), 1);
        holder.mTvTime.setText("时长" + stringTime);
        // A zero duration hides the text instead of showing a formatted zero.
        if (playTime.equals("0")) {
            holder.mTvTime.setVisibility(View.GONE);
        } else {
            holder.mTvTime.setVisibility(View.VISIBLE);
        }
        // Each bind gives the share icon a listener for the row's current position.
        holder.mIvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopWindows(position);
            }
        });
        return convertView;
    }

    /**
     * 弹出popuwindows
     *
     * @param position
     */
    private void showPopWindows(final int position) {
        // A new PopupWindow is made on every call, but its content is the shared mView.
        final PopupWindow pop = new PopupWindow(context);
        if (mView == null) {
            mView = LayoutInflater.from(context).inflate(R.layout.item_popupwindows_custom, null);
        }
        final LinearLayout mLLpopup = (LinearLayout) mView.findViewById(R.id.ll_popup);
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // PopupWindow dismisses on outside touches only when it has a background, so an empty
        // BitmapDrawable is set.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(mView);
        RelativeLayout parent = (RelativeLayout) mView.findViewById(R.id.parent);
        Button mItemAddTo = (Button) mView.findViewById(R.id.mItemAddTo);
        LinearLayout mLlDownLoad = (LinearLayout) mView.findViewById(R.id.mLlDownLoad);
        LinearLayout share = (LinearLayout) mView.findViewById(R.id.ll_share);
        Button mItemShare = (Button) mView.findViewById(R.id.mItemShare);
        Button delete = (Button) mView.findViewById(R.id.mItemDelete);

        // The download row is hidden for every entry in this list.
        mLlDownLoad.setVisibility(View.GONE);

        // Tapping the popup's outer parent layout closes it.
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
                mLLpopup.clearAnimation();
            }
        });
        String mType = list.get(position).getType();
        // Type "5" entries get no share option.
        if (mType.equals("5")) {
            share.setVisibility(View.GONE);
        } else {
            share.setVisibility(View.VISIBLE);
        }
        //添加到...
        mItemAddTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pop.isShowing()) {
                    pop.dismiss();
                }
                Intent intent = new Intent(context, MyDanceListActivity.class);
                // Add-to sends the entry's resid, while deleteMusic sends its id.
                String mId = list.get(position).getResid();
                // MyDanceListActivity receives, under "MUSICIDMUSICID", a JSON array holding one
                // id object for this row's video.
                intent.putExtra("MUSICIDMUSICID", chang2Json(mId));
                context.startActivity(intent);
            }
        });
        //分享
        mItemShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pop.isShowing()) {
                    pop.dismiss();
                }
                String mCover = list.get(position).getCover();
                String mID = list.get(position).getResid();
                new ShareDialogUtil(context, MyConstants.IMGHOST + mCover, mID).setParentView(prentView).setShareContent(list.get(position).getTitle());
            }
        });
        //删除
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pop.isShowing()) {
                    pop.dismiss();
                }
                deleteMusic(position);
            }
        });
        // Shown at the bottom of prentView, full width as set above.
        pop.showAtLocation(prentView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 删除歌曲
     *
     * @param position
     */
    public void deleteMusic(final int position) {
        // Keeps the bean itself rather than the position, so the success callback can find it with
        // indexOf even if rows shifted while the request was pending.
        final DanceListDesBean.DataBean item = list.get(position);
        final String idchange = chang2Json(item.getId());

        // A null id gives no JSON, so the user is told to retry and no request is sent.
        if (idchange == null) {
            ToastUtils.showShort("未获取到当前歌曲,请重试");
            return;
        }
        final MyBaseRequst requst = new MyBaseRequst();
        requst.setIdlist(idchange);
        // The delete is made under the uid stored as the "UID" property.
        requst.setUid(MyApplication.getInstance().getProperty("UID"));
        DanceServer.getInstance().delPlaylistLog(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                int returnCode = MyBaseRequst.getReturnCode(s);
                String returnMessage = MyBaseRequst.getReturnMessage(s);
                // Return code 0 means success: the bean is removed from list, and its flag at the
                // same index from mIsChecked. The guards skip removal if the bean is gone or the
                // flag list is shorter. Any other code only shows the server's message.
                if (returnCode == 0) {
                    ToastUtils.showShort(returnMessage);
                    int index = list.indexOf(item);
                    if (index >= 0) {
                        list.remove(index);
                        if (index < mIsChecked.size()) {
                            mIsChecked.remove(index);
                        }
                    }
                    notifyDataSetChanged();
                } else {
                    ToastUtils.showShort(returnMessage);
                }
            }
        });
    }

    /**
     * 将传回来的ID转化为Json字符串
     *
     * @param mID
     */
    private String chang2Json(String mID) {
        // Returns a JSON array holding one MusicIdListJson whose id is mID; a null mID returns
        // null, which deleteMusic checks.
        Gson gson = new Gson();
        if (mID != null) {
            List<MusicIdListJson> list = new ArrayList<>();
            MusicIdListJson ll = new MusicIdListJson();
            ll.setId(mID);
            list.add(ll);
            return gson.toJson(list);
        } else {
            return null;
        }
    }

    /**
     * Caches a row's views once per inflated row, so recycled rows skip findViewById.
     */
    class ViewHolder {
        TextView mTvTitle;
        TextView mTvTime;//时长
        ImageView mIVheadICON;//音乐图标
        ImageView mIvShare;//分享按钮
        ImageView mIvMusicType;//音乐播放状态

        public ViewHolder(View convertView) {
            mTvTime = (TextView) convertView.findViewById(R.id.tv_music_time);
            mTvTitle = (TextView) convertView.findViewById(R.id.tv_music_name);
            mIVheadICON = (ImageView) convertView.findViewById(R.id.iv_music_type);
            mIvShare = (ImageView) convertView.findViewById(R.id.mIvChoose);

            mIvMusicType = (ImageView) convertView.findViewById(R.id.iv_music_type_music);
        }
    }
}
