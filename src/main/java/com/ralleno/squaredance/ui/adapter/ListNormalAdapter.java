/*
 * Backs a ListView of square posts that come in two row kinds, a video player row and an
 * image-grid row, picked from each post's stype. getView inflates or reuses a row per kind and
 * caches its child views in a holder kept as the view tag. It then binds the post through
 * setVedioTypeInfo or setImgTypeInfo, which wire the avatar, medals, follow button, a horizontal
 * recommended-users strip, and either a GSY video player or a picture grid. Follow taps go to the
 * server through addConcern, and the result is broadcast as a NotifyAttionCancelEvent. reloadData
 * and reloadDataRe then rewrite follow or like flags in the shared post list in place, and redraw
 * only when asked.
 */
package com.ralleno.squaredance.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.SquareVideoInfoBean;
import com.ralleno.squaredance.model.eventbus.NotifyAttionCancelEvent;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.DanceServer;
import com.ralleno.squaredance.model.server.HomeServer;
import com.ralleno.squaredance.ui.activity.home.NewUserInfoActivity;
import com.ralleno.squaredance.ui.activity.mine.danceteam.TeamHomeActivity;
import com.ralleno.squaredance.ui.activity.mine.usercenter.UserCenterNewActivity;
import com.ralleno.squaredance.ui.custom.CircleImageView;
import com.ralleno.squaredance.ui.custom.IconImagview;
import com.ralleno.squaredance.ui.custom.MyGridView;
import com.ralleno.squaredance.ui.custom.UploadVidio;
import com.ralleno.squaredance.utils.APPCommonUtils;
import com.ralleno.squaredance.utils.AppUtil;
import com.ralleno.squaredance.utils.CommonRequest;
import com.ralleno.squaredance.utils.GlideUtils;
import com.ralleno.squaredance.utils.StringUtils;
import com.ralleno.squaredance.utils.TimeUtils;
import com.lcodecore.tkrefreshlayout.utils.LogUtil;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.okgo.callback.StringCallback;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.tb.emoji.EmojiUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 自定义列表， 这对视频来说是必要的
 */
public class ListNormalAdapter extends BaseAdapter{

    /**
     * Used both as the log tag and as the play tag that setVedioTypeInfo gives every video player
     * in this list.
     */
    public static final String TAG = "ListNormalAdapter";
    /**
     * Codes accepted as the sate argument of reloadData and reloadDataRe and carried by
     * NotifyAttionCancelEvent. Codes 1 and 2 change follow flags and 3 and 4 change like flags;
     * reloadDataRe acts on 1 and 2 only and ignores the rest.
     */
    public final static int STATE_ATTION = 1;// 关注
    public final static int STATE_CANCEL_ATTION = 2;// 取消 关注
    public final static int STATE_ADD_LINKE = 3;// 点赞
    public final static int STATE_CANCEL_LINKE = 4;// 取消 点赞

    /**
     * Row types returned by getItemViewType. ListView needs every type to lie in
     * 0..getViewTypeCount()-1, so TYPE_SIZE must equal the number of types returned.
     */
    public static final int TYPE_VEDIO = 0;
    public static final int TYPE_IMG_9 = 1;
    private static final int TYPE_SIZE = 2;
    private Context mContext;
    /**
     * Stored by reference from the constructor, so reloadData edits the caller's own list, and
     * changes the caller makes appear after notifyDataSetChanged.
     */
    private List<SquareVideoInfoBean.DataBean> mVideoInfoList;
    /**
     * Starts as an empty list, but reloadDataRe points it at each row's concern list while
     * scanning. After a scan it refers to the last row's list, which may be null.
     */
    private List<SquareVideoInfoBean.DataBean.ConcernListBean> mVideoInfoReList;

    private LayoutInflater inflater = null;

    /**
     * Replaced on every image-row bind, so it holds only the adapter of the grid bound most
     * recently.
     */
    private SquareImgGridViewAdpter mGridPicAdpter;//动态图片的适配器
    private boolean isFullVideo;
    private onItemSquareClickListenner onItemSquareClickListenner;
    /**
     * Like mGridPicAdpter, this is overwritten by each bind that shows a recommendation strip and
     * keeps only the latest one.
     */
    private RecommendAdapter recommendAdapter;
    private RecommendAdapter.onItemRecommendClickListenner onItemRecommendClickListenner;

    public onItemSquareClickListenner getOnItemSquareClickListenner() {
        return onItemSquareClickListenner;
    }

    public void setOnItemSquareClickListenner(onItemSquareClickListenner onItemSquareClickListenner) {
        this.onItemSquareClickListenner = onItemSquareClickListenner;
    }

    /**
     * The inflater is built once from the given context and reused for every row that getView
     * creates.
     */
    public ListNormalAdapter(Context mContext, List<SquareVideoInfoBean.DataBean> videoInfos) {
        this.mVideoInfoList = videoInfos;
        this.mVideoInfoReList = new ArrayList<>();
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemViewType(int position) {
        // A stype of exactly "1" selects the video layout. Any other value, such as "2" or "",
        // selects the image-grid layout. stype must not be null, because equals is called on it.
        SquareVideoInfoBean.DataBean dataBean = getItem(position);
        String stype = dataBean.getStype();
        if (stype.equals("1")) {
            return TYPE_VEDIO;
        } else {
            return TYPE_IMG_9;
        }
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_SIZE;
    }

    @Override
    public int getCount() {
        return mVideoInfoList.size();
    }


    @Override
    public SquareVideoInfoBean.DataBean getItem(int position) {
        // Delegates to List.get, so a position outside 0..getCount()-1 throws
        // IndexOutOfBoundsException.
        return mVideoInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The type is worked out before inflating. ListView only hands back a convertView that was
        // built for the same type, so the cast below always matches. Exactly one of holder and
        // holder1 ends up non-null, and the bind switch uses the same type to pick it.
        int type = getItemViewType(position);
        VedioViewHolder holder = null;
        ListNormalAdapter.IMGViewHolder holder1 = null;
        if (convertView == null) {
            switch (type) {
                case TYPE_VEDIO:
                    // Both layouts must contain every id looked up below, because the same lookups
                    // run whichever layout is chosen.
                    int layoutId = AppUtil.isAdvertisement() ? R.layout.item_list_video_normal_d : R.layout.item_list_video_normal;
                    holder = new VedioViewHolder();
                    convertView = inflater.inflate(layoutId, parent, false);
                    holder.mStanderVideo = convertView.findViewById(R.id.mStandardVideo);
                    holder.mHeadIcon = convertView.findViewById(R.id.mHeadIcon);
                    holder.mIvCrown = convertView.findViewById(R.id.mIvCrown);
                    holder.mTvNickName = convertView.findViewById(R.id.mTvNickName);
                    holder.mTvTime = convertView.findViewById(R.id.mTvTime);
                    holder.mTvDesc = convertView.findViewById(R.id.mTvDesc);
                    holder.mTvSeeCount = convertView.findViewById(R.id.mTvCommitCount);
                    holder.mTvLikeCount = convertView.findViewById(R.id.mTvLikeCount);
                    holder.mTvAttion = convertView.findViewById(R.id.mTvAttion);
                    holder.mTvTeamName = convertView.findViewById(R.id.mTvTeamName);
                    holder.mTvAddress = convertView.findViewById(R.id.mTvAddress);
                    holder.iv_daren = convertView.findViewById(R.id.iv_daren);
                    holder.mIvUserConner1 = convertView.findViewById(R.id.mIvUserConner1);
                    holder.mIvUserConner2 = convertView.findViewById(R.id.mIvUserConner2);
                    holder.mIvUserConner3 = convertView.findViewById(R.id.mIvUserConner3);
                    holder.mIvUserRank = convertView.findViewById(R.id.mIvUserRank);
                    holder.mTvShare = convertView.findViewById(R.id.mTvShare);
                    holder.mIvLeavel = convertView.findViewById(R.id.mIvLeavel);
                    holder.mIvUserFlag = convertView.findViewById(R.id.mIvUserFlag);
                    holder.ll_recommend_you = convertView.findViewById(R.id.ll_recommend_you);
                    holder.mRecyclerView = convertView.findViewById(R.id.mRecyclerView);
                    // The thumbnail is created in code rather than found in the layout. It lives
                    // as long as the holder and is attached to the player again on every bind.
                    holder.imageView = new ImageView(mContext);
                    convertView.setTag(holder);
                    break;
                case TYPE_IMG_9:
                    holder1 = new ListNormalAdapter.IMGViewHolder();
                    convertView = inflater.inflate(R.layout.item_list_img, parent, false);
                    holder1.mHeadIcon = convertView.findViewById(R.id.mHeadIcon);
                    holder1.mIvCrown = convertView.findViewById(R.id.mIvCrown);
                    holder1.mTvNickName = convertView.findViewById(R.id.mTvNickName);
                    holder1.mTvTeamName = convertView.findViewById(R.id.mTvTeamName);
                    holder1.iv_daren = convertView.findViewById(R.id.iv_daren);
                    holder1.mTvTime = convertView.findViewById(R.id.mTvTime);
                    holder1.mTvDesc = convertView.findViewById(R.id.mTvDesc);
                    holder1.mTvSeeCount = convertView.findViewById(R.id.mTvCommitCount);
                    holder1.mTvLikeCount = convertView.findViewById(R.id.mTvLikeCount);
                    holder1.mTvAttion = convertView.findViewById(R.id.mTvAttion);
                    holder1.mTvAddress = convertView.findViewById(R.id.mTvAddress);
                    holder1.mTvShare = convertView.findViewById(R.id.mTvShare);
                    holder1.mIvLeavel = convertView.findViewById(R.id.mIvLeavel);
                    holder1.mIvUserConner1 = convertView.findViewById(R.id.mIvUserConner1);
                    holder1.mIvUserConner2 = convertView.findViewById(R.id.mIvUserConner2);
                    holder1.mIvUserConner3 = convertView.findViewById(R.id.mIvUserConner3);
                    holder1.mIvUserRank = convertView.findViewById(R.id.mIvUserRank);
                    holder1.mIvUserFlag = convertView.findViewById(R.id.mIvUserFlag);
                    holder1.mGrideView = convertView.findViewById(R.id.mGridView);
                    holder1.mRecyclerView = convertView.findViewById(R.id.mRecyclerView);
                    holder1.ll_recommend_you = convertView.findViewById(R.id.ll_recommend_you);
                    convertView.setTag(holder1);
                    break;
            }
        } else {
            switch (type) {
                case TYPE_VEDIO:
                    // A reused row keeps its holder in the tag, so no findViewById calls run while
                    // scrolling.
                    holder = (VedioViewHolder) convertView.getTag();
                    break;
                case TYPE_IMG_9:
                    holder1 = (ListNormalAdapter.IMGViewHolder) convertView.getTag();
                    break;
            }
        }
        // Binding runs on every call, for new rows and reused ones, so a recycled row shows the
        // post now at this position.
        SquareVideoInfoBean.DataBean dataBean = mVideoInfoList.get(position);
        switch (type) {
            case TYPE_VEDIO:
                setVedioTypeInfo(position, dataBean, holder);
                break;
            case TYPE_IMG_9:
                setImgTypeInfo(dataBean, holder1);
                break;
        }
        return convertView;
    }


    private void setVedioTypeInfo(int position, SquareVideoInfoBean.DataBean dataBean1, ListNormalAdapter.VedioViewHolder holder) {
        // The final copies let the click listeners below capture this post. Each bind installs new
        // listeners, which replace those of whatever post the recycled row showed before.
        final SquareVideoInfoBean.DataBean dataBean = dataBean1;
        final String id = dataBean.getId();//视频id
        final String uid = dataBean.getUid();//人的id

        // The post cover goes into the code-built thumbnail and the avatar into the round head
        // icon, both loaded through GlideUtils.
        holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtils.getUrlSquareintoImagView(mContext, dataBean.getCover(), holder.imageView);
        String imgUrl = dataBean.getAvatar();
        GlideUtils.getUrlSquareintoImagView(mContext, imgUrl, holder.mHeadIcon);
        //跳转到用户界面
        holder.mHeadIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping one's own avatar opens NewUserInfoActivity; any other uid opens
                // UserCenterNewActivity. The uid is read from the captured bean at tap time.
                if (dataBean.getUid().equals(MyApplication.getInstance().getUid())) {
                    Intent intentm = new Intent(mContext, NewUserInfoActivity.class);
                    intentm.putExtra("", dataBean.getUid());
                    mContext.startActivity(intentm);
                } else {
                    Intent intent = new Intent(mContext, UserCenterNewActivity.class);
                    intent.putExtra("", dataBean.getUid());
                    mContext.startActivity(intent);
                }
            }
        });

        // Crown by level: 0 hides it, 1 shows silver, and every other value shows gold, for
        // example 2, 7 or -1.
        int level_id = dataBean.getLevel_id();
        if (level_id == 0) {
            holder.mIvCrown.setVisibility(View.GONE);
        } else if (level_id == 1) {
            holder.mIvCrown.setVisibility(View.VISIBLE);
            holder.mIvCrown.setBackground(mContext.getResources().getDrawable(R.drawable.silver_icon));
        } else {
            holder.mIvCrown.setVisibility(View.VISIBLE);
            holder.mIvCrown.setBackground(mContext.getResources().getDrawable(R.drawable.golden_icon));
        }

        //判断是否是爆爆达人
        String daren = dataBean.getDaren();
        String master = dataBean.getMaster();
        // Order matters here. The daren check runs after the master check, so when both are "2"
        // the teacher medal replaces the master medal. An empty daren hides the icon even if
        // master just made it visible. The icon is hidden first, so a value other than "2" never
        // shows it.
        holder.iv_daren.setVisibility(View.GONE);
        if (!StringUtils.isEmpty(master)) {
            if (master.equals("2")) {
                holder.iv_daren.setVisibility(View.VISIBLE);
                holder.iv_daren.setBackground(mContext.getResources().getDrawable(R.drawable.space_medal_man));
            }
        } else {
            holder.iv_daren.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(daren)) {
            if (daren.equals("2")) {
                holder.iv_daren.setVisibility(View.VISIBLE);
                holder.iv_daren.setBackground(mContext.getResources().getDrawable(R.drawable.space_medal_teacher));
            }
        } else {
            holder.iv_daren.setVisibility(View.GONE);
        }
        holder.mTvNickName.setText(dataBean.getNickname());

        holder.mTvAddress.setText(dataBean.getSite());

        // An empty team name hides the label. When a name is present, tapping it opens
        // TeamHomeActivity with the post's team id under TEAM_ID.
        if (StringUtils.isEmpty(dataBean.getTeamName())) {
            holder.mTvTeamName.setVisibility(View.GONE);
        } else {
            holder.mTvTeamName.setVisibility(View.VISIBLE);
            holder.mTvTeamName.setText(dataBean.getTeamName());
            holder.mTvTeamName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, TeamHomeActivity.class);
                    intent.putExtra("TEAM_ID", dataBean.getTeamID());
                    mContext.startActivity(intent);
                }
            });
        }
        String describe = dataBean.getDescribe();//内容描述

        // Visibility follows the raw describe. Appending "" below turns a null describe into the
        // text "null", but that text lands on a view that is already hidden.
        if (StringUtils.isEmpty(describe)) {
            holder.mTvDesc.setVisibility(View.GONE);
        } else {
            holder.mTvDesc.setVisibility(View.VISIBLE);
        }
        try {
            // If the emoji parser throws IOException, the plain description is shown instead,
            // without emoji images.
            EmojiUtil.handlerEmojiText(holder.mTvDesc, describe + "", mContext);
        } catch (IOException e) {
            e.printStackTrace();
            holder.mTvDesc.setText(describe);
        }

        String timeStringBySeconds = TimeUtils.convertTimeToFormat(dataBean.getCreateTime());
        holder.mTvTime.setText(timeStringBySeconds);
        // The count is turned into a String before setText, so it is shown as text rather than
        // taken for a resource id.
        String clickNum = "" + dataBean.getClickNum();
        holder.mTvSeeCount.setText(clickNum);
        holder.mTvShare.setText(dataBean.getSharetimes());
        // The like control always reads 礼物 instead of a count. Its tap is forwarded to the host's
        // clickLike below.
        holder.mTvLikeCount.setText("礼物");
        holder.mIvUserFlag.setMasterOrTeacherBackRes(dataBean.getMaster(), dataBean.getDaren());
        holder.mIvLeavel.setLeavelMember(dataBean.getLevel_id());
        // The second argument tells setConnerRes which corner badge it draws: "1" goes with the
        // login level, "2" with the share level and "3" with the upload level.
        holder.mIvUserConner1.setConnerRes(dataBean.getLoginLevel(), "1");
        holder.mIvUserConner2.setConnerRes(dataBean.getShareLevel(), "2");
        holder.mIvUserConner3.setConnerRes(dataBean.getUploadLevel(), "3");
        holder.mIvUserRank.setRankRes(dataBean.getRanklevel() + "");

        // A View can have only one parent. The thumbnail may still sit inside the player it joined
        // on an earlier bind, so it is detached here before setThumbImageView below attaches it
        // again; adding a view that still has a parent throws IllegalStateException.
        if (holder.imageView.getParent() != null) {
            ViewGroup parent = (ViewGroup) holder.imageView.getParent();
            parent.removeView(holder.imageView);
        }
        //设置关注
        //判断是否是关注状态
        String concern = dataBean.getConcern();
        // A concern of "2" means the current user already follows this poster; any other value
        // shows the follow button. concern must not be null.
        boolean isatten = concern.equals("2");
        List<SquareVideoInfoBean.DataBean.ConcernListBean> concernList = dataBean.getConcernList();
        // The recommended-users strip shows only when the list is non-null and has at least one
        // entry. For example, null or an empty list both hide it.
        if (concernList != null) {
            if (concernList.size() > 0) {
                holder.ll_recommend_you.setVisibility(View.VISIBLE);
                setRecommendVideoAdapter(holder, dataBean.getConcernList());
            } else {
                holder.ll_recommend_you.setVisibility(View.GONE);
            }
        } else {
            holder.ll_recommend_you.setVisibility(View.GONE);
        }
        // When followed, the button is hidden and also given the yellow-on-grey look. Otherwise it
        // shows "+关注" in white on the follow background, which resets a recycled row that was last
        // bound to a followed poster.
        if (isatten) {
            holder.mTvAttion.setVisibility(View.GONE);
            holder.mTvAttion.setTextColor(Color.parseColor("#ffb401"));
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.shape_btn_radius_gray);
            holder.mTvAttion.setBackground(drawable);
        } else {
            holder.mTvAttion.setVisibility(View.VISIBLE);
            holder.mTvAttion.setText("+关注");
            holder.mTvAttion.setTextColor(Color.parseColor("#ffffff"));
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.shape_btn_attion_radius);
            holder.mTvAttion.setBackground(drawable);
        }
        final String coverUrl = MyConstants.IMGHOST + dataBean.getCover();
        final String title = dataBean.getTitle();
        holder.mTvLikeCount.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Goes straight to the host listener, so setOnItemSquareClickListenner must be
                // called before any row is tapped.
                onItemSquareClickListenner.clickLike(id, uid, holder.mTvLikeCount, dataBean);
            }
        });
        holder.mTvAttion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the follow request to CommonRequest.attionDance, passing this adapter, the
                // post and the button that was tapped.
                new CommonRequest().attionDance(ListNormalAdapter.this, dataBean, holder.mTvAttion);
            }
        });

        // The thumbnail is attached here, after the detach above, so each bind leaves it inside
        // exactly one player.
        holder.mStanderVideo.setThumbImageView(holder.imageView);

        holder.mStanderVideo.getThumbImageViewLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host gets only the post id when the thumbnail area of the video is tapped.
                onItemSquareClickListenner.onThumImgClick(dataBean.getId());
            }
        });
        // The playable URL is the video host constant followed by the relative path from the post.
        // It is logged on every bind.
        String videoUrl = MyConstants.VieDioHOST + dataBean.getVideoUrl();
        Log.e(TAG, "getView  " + videoUrl);
        holder.mStanderVideo.setUp(videoUrl, true, null, dataBean.getTitle());

        //关闭自动旋转
        holder.mStanderVideo.setRotateViewAuto(false);
        // Auto-rotation is turned off and landscape is locked for full screen. A Wi-Fi warning is
        // enabled, and while inline the title bar stays visible but empty and the back button is
        // hidden.
        holder.mStanderVideo.setLockLand(true);
        holder.mStanderVideo.setNeedShowWifiTip(true);
        holder.mStanderVideo.getTitleTextView().setVisibility(View.VISIBLE);
        holder.mStanderVideo.getTitleTextView().setText("");
        holder.mStanderVideo.getBackButton().setVisibility(View.GONE);


        //设置播放按钮事件
        holder.mStanderVideo.getStartButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A playing video pauses and a paused one resumes. Any other state starts playback
                // from the beginning and also sends the getVideoInfo report, so a resume never
                // sends that report.
                int currentState = holder.mStanderVideo.getCurrentState();
                if (currentState == GSYVideoView.CURRENT_STATE_PLAYING) {
                    holder.mStanderVideo.onVideoPause();
                } else if (currentState == GSYVideoView.CURRENT_STATE_PAUSE) {
                    holder.mStanderVideo.onVideoResume();
                } else {
                    holder.mStanderVideo.startPlayLogic();
                    loaddingInfo(dataBean.getId());
                }
            }
        });
        holder.mStanderVideo.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The library's own full-screen button is replaced with resolveFullBtn.
                resolveFullBtn(holder.mStanderVideo);
            }
        });

        // The tag and position are set again on each bind because the same player view is recycled
        // across rows; together they name the list and the row the player now belongs to.
        holder.mStanderVideo.setPlayTag(TAG);
        holder.mStanderVideo.setShowFullAnimation(true);//设置全屏动画
        holder.mStanderVideo.setNeedLockFull(true);
        holder.mStanderVideo.setPlayPosition(position);
        holder.mStanderVideo.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {
                super.onEnterFullscreen(url, objects);
            }
        });
    }

    private void loaddingInfo(String id) {
        // Builds a getVideoInfo request from the post id, the device identifier constant and the
        // current user's uid. The server's reply is only logged and changes no state.
        MyBaseRequst requst = new MyBaseRequst();
        requst.setAction("getVideoInfo");
        requst.setId(id);
        requst.setIdentification(MyConstants.IMEI);
        requst.setUid(MyApplication.getInstance().getUid());
        HomeServer.getInstance().GetViedio(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LogUtil.i(s);
            }
        });

    }
    public void reloadDataRe(String uLid, int sate, boolean istrue) {
        // An empty post list returns at once. Otherwise every row's recommended users are scanned,
        // and each entry whose uid equals uLid gets concern "2" for STATE_ATTION or "1" for
        // STATE_CANCEL_ATTION. For example, reloadDataRe("42", 1, false) marks user 42 as followed
        // in every strip without redrawing.
        if (mVideoInfoList.size() == 0) {
            return;
        }
        switch (sate) {
            case STATE_ATTION://1 关注
                for (int p = 0; p < mVideoInfoList.size(); p++) {
                    // The field is reused as the scan cursor. A row without a concern list leaves
                    // it null and is skipped by the check below.
                    mVideoInfoReList = mVideoInfoList.get(p).getConcernList();
                    if(mVideoInfoReList !=null) {
                        for (int z = 0; z < mVideoInfoReList.size(); z++) {
                            // uLid must not be null, because equals is called on it.
                            if (uLid.equals(mVideoInfoReList.get(z).getUid())) {
                                mVideoInfoReList.get(z).setConcern("2");
                            }
                        }
                    }
                }
                break;
            case STATE_CANCEL_ATTION://2  取消 关注
                for (int p = 0; p < mVideoInfoList.size(); p++) {
                    mVideoInfoReList = mVideoInfoList.get(p).getConcernList();
                    if(mVideoInfoReList !=null) {
                        for (int z = 0; z < mVideoInfoReList.size(); z++) {
                            if (uLid.equals(mVideoInfoReList.get(z).getUid())) {
                                mVideoInfoReList.get(z).setConcern("1");
                            }
                        }
                    }
                }
                break;
        }
        // With false the beans change but nothing redraws until the next notify or rebind.
        if (istrue) {
            notifyDataSetChanged();
        }
    }


    public void attionDance(final String mBuid, final TextView textView) {
        // A null target uid returns without sending anything.
        if (mBuid == null) return;
        MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(MyApplication.getInstance().getUid());
        requst.setBuid(mBuid);
        DanceServer.getInstance().addConcern(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Both the code and the message are read from the raw response string. Any
                // non-zero code leaves the button and the data unchanged.
                int code = MyBaseRequst.getReturnCode(s);
                String message = MyBaseRequst.getReturnMessage(s);
                if (code == 0) {
                    // The same addConcern call is read as a toggle. With code 0, the message
                    // "关注成功" counts as a new follow, and any other message counts as an unfollow;
                    // each result posts the matching state code.
                    if (message.equals("关注成功")) {
                        // Receivers can pass the event's state straight to reloadData or reloadDataRe.
                        EventBus.getDefault().post(new NotifyAttionCancelEvent(mBuid, STATE_ATTION));
                        // The button is hidden, and its colour and background are switched to the
                        // followed style as well.
                        textView.setVisibility(View.GONE);
                        textView.setTextColor(mContext.getResources().getColor(R.color.light_yellow));
                        textView.setBackgroundResource(R.drawable.shape_btn_radius_gray);
                        APPCommonUtils.showGoodsText("关注成功!",textView);
                    } else {
                        // An unfollow puts the button back to the "+关注" label with white text on
                        // the follow background.
                        EventBus.getDefault().post(new NotifyAttionCancelEvent(mBuid, STATE_CANCEL_ATTION));
                        textView.setText("+关注");
                        textView.setTextColor(Color.parseColor("#ffffff"));
                        textView.setBackgroundResource(R.drawable.shape_btn_attion_radius);
                    }
                }
            }
        });

    }


    private void setImgTypeInfo(SquareVideoInfoBean.DataBean dataBean1, IMGViewHolder holder) {
        // Same structure as setVedioTypeInfo, but with a picture grid in place of the player. The
        // final copies are captured by the listeners installed below.
        final SquareVideoInfoBean.DataBean dataBean = dataBean1;
        final String id = dataBean.getId();//视频id
        final String uid = dataBean.getUid();//人的id
        // The grid is filled first from the comma-separated image list. An empty or null list
        // clears its adapter.
        setGridAdpter(holder, dataBean.getSImages());//设置9宫格

        String imgUrl = dataBean.getAvatar();
        GlideUtils.getUrlSquareintoImagView(mContext, imgUrl, holder.mHeadIcon);
        holder.mTvNickName.setText(dataBean.getNickname());
        if (StringUtils.isEmpty(dataBean.getTeamName())) {
            holder.mTvTeamName.setVisibility(View.GONE);
        } else {
            holder.mTvTeamName.setVisibility(View.VISIBLE);
            holder.mTvTeamName.setText(dataBean.getTeamName());
            holder.mTvTeamName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, TeamHomeActivity.class);
                    intent.putExtra("TEAM_ID", dataBean.getTeamID());
                    mContext.startActivity(intent);
                }
            });
        }


        // Crown rule is the same as for video rows: 0 hides it, 1 shows silver and any other value
        // shows gold.
        int level_id = dataBean.getLevel_id();
        if (level_id == 0) {
            holder.mIvCrown.setVisibility(View.GONE);
        } else if (level_id == 1) {
            holder.mIvCrown.setVisibility(View.VISIBLE);
            holder.mIvCrown.setBackground(mContext.getResources().getDrawable(R.drawable.silver_icon));
        } else {
            holder.mIvCrown.setVisibility(View.VISIBLE);
            holder.mIvCrown.setBackground(mContext.getResources().getDrawable(R.drawable.golden_icon));
        }

        String daren = dataBean.getDaren();
        String master = dataBean.getMaster();
        // The master check runs before the daren check here too, in the same order as the video
        // row, so a daren of "2" replaces a master medal of "2".
        holder.iv_daren.setVisibility(View.GONE);
        if (!StringUtils.isEmpty(master)) {
            if (master.equals("2")) {
                holder.iv_daren.setVisibility(View.VISIBLE);
                holder.iv_daren.setBackground(mContext.getResources().getDrawable(R.drawable.space_medal_man));
            }
        } else {
            holder.iv_daren.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(daren)) {
            if (daren.equals("2")) {
                holder.iv_daren.setVisibility(View.VISIBLE);
                holder.iv_daren.setBackground(mContext.getResources().getDrawable(R.drawable.space_medal_teacher));
            }
        } else {
            holder.iv_daren.setVisibility(View.GONE);
        }
        String describe = dataBean.getDescribe();//内容描述

        // An empty description hides the text view. A null one still reaches the emoji parser
        // below as the text "null", on a hidden view.
        if (StringUtils.isEmpty(dataBean.getDescribe())) {
            holder.mTvDesc.setVisibility(View.GONE);
        } else {
            holder.mTvDesc.setVisibility(View.VISIBLE);
        }
        try {
            EmojiUtil.handlerEmojiText(holder.mTvDesc, describe + "", mContext);
        } catch (IOException e) {
            e.printStackTrace();
            holder.mTvDesc.setText(describe);
        }
        holder.mTvAddress.setText(dataBean.getSite());
        String timeStringBySeconds = TimeUtils.convertTimeToFormat(dataBean.getCreateTime());
        holder.mTvTime.setText(timeStringBySeconds);
        holder.mTvSeeCount.setText(dataBean.getClickNum() + "");

        holder.mTvShare.setText(dataBean.getSharetimes());
        holder.mTvLikeCount.setText("礼物");
        // Unlike the video row, the flag and the corner badges are set only when their source
        // string is non-empty. The flag depends on daren alone, even though it also reads master.
        if (!StringUtils.isEmpty(dataBean.getDaren())) {
            holder.mIvUserFlag.setMasterOrTeacherBackRes(dataBean.getMaster(), dataBean.getDaren());
        }
        holder.mIvLeavel.setLeavelMember(dataBean.getLevel_id());
        if (!StringUtils.isEmpty(dataBean.getLoginLevel())) {
            holder.mIvUserConner1.setConnerRes(dataBean.getLoginLevel(), "1");
        }
        if (!StringUtils.isEmpty(dataBean.getShareLevel())) {
            holder.mIvUserConner2.setConnerRes(dataBean.getShareLevel(), "2");
        }
        if (!StringUtils.isEmpty(dataBean.getUploadLevel())) {
            holder.mIvUserConner3.setConnerRes(dataBean.getUploadLevel(), "3");
        }
        // The rank is turned into a String before it is passed on, the same as in the video row.
        holder.mIvUserRank.setRankRes(dataBean.getRanklevel() + "");
        //判断是否是关注状态
        String concern = dataBean.getConcern();
        // The same follow test as in the video row: "2" hides the button, and concern must not be
        // null.
        boolean isatten = concern.equals("2");
        List<SquareVideoInfoBean.DataBean.ConcernListBean> concernList = dataBean.getConcernList();
        if (concernList != null) {
            if (concernList.size() > 0) {
                holder.ll_recommend_you.setVisibility(View.VISIBLE);
                setRecommendAdapter(holder, dataBean.getConcernList());
            } else {
                holder.ll_recommend_you.setVisibility(View.GONE);
            }
        } else {
            holder.ll_recommend_you.setVisibility(View.GONE);
        }
        if (isatten) {
            holder.mTvAttion.setVisibility(View.GONE);
            holder.mTvAttion.setTextColor(Color.parseColor("#ffb401"));
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.shape_btn_radius_gray);
            holder.mTvAttion.setBackground(drawable);
        } else {
            holder.mTvAttion.setVisibility(View.VISIBLE);
            holder.mTvAttion.setText("+关注");
            holder.mTvAttion.setTextColor(Color.parseColor("#ffffff"));
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.shape_btn_attion_radius);
            holder.mTvAttion.setBackground(drawable);
        }
        final String coverUrl = MyConstants.IMGHOST + dataBean.getCover();
        final String title = dataBean.getDescribe();
        holder.mTvLikeCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemSquareClickListenner.clickLike(id, uid, holder.mTvLikeCount, dataBean);
            }
        });
        holder.mTvAttion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same follow hand-off as in the video row, passing this adapter, the post and the
                // button.
                new CommonRequest().attionDance(ListNormalAdapter.this, dataBean, holder.mTvAttion);
            }
        });
        holder.mHeadIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens NewUserInfoActivity for one's own uid and UserCenterNewActivity for anyone
                // else, the same as the video row's avatar.
                if (dataBean.getUid().equals(MyApplication.getInstance().getUid())) {
                    Intent intentm = new Intent(mContext, NewUserInfoActivity.class);
                    intentm.putExtra("", dataBean.getUid());
                    mContext.startActivity(intentm);
                } else {
                    Intent intentm = new Intent(mContext, UserCenterNewActivity.class);
                    intentm.putExtra("", dataBean.getUid());
                    mContext.startActivity(intentm);
                }

            }
        });

    }

    private void setRecommendAdapter(IMGViewHolder holder, List<SquareVideoInfoBean.DataBean.ConcernListBean> concernList) {
        // A new RecommendAdapter and layout manager are made on every bind, so a recycled strip
        // never keeps the previous post's users.
        recommendAdapter = new RecommendAdapter(R.layout.item_recommend_you, concernList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        // The strip scrolls sideways, one recommended user after another.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.mRecyclerView.setLayoutManager(linearLayoutManager);
        holder.mRecyclerView.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemRecommendClickListenner(new RecommendAdapter.onItemRecommendClickListenner() {
            @Override
            public void clickShare(String uid) {
                //如果跳转到我的详情
                if (uid.equals(MyApplication.getInstance().getUid())) {
                    // In image rows, tapping one's own recommendation opens NewUserInfoActivity,
                    // and anyone else opens UserCenterNewActivity.
                    Intent intentm = new Intent(mContext, NewUserInfoActivity.class);
                    intentm.putExtra("", uid);
                    mContext.startActivity(intentm);
                } else {
                    Intent intentm = new Intent(mContext, UserCenterNewActivity.class);
                    intentm.putExtra("", uid);
                    mContext.startActivity(intentm);
                }
            }

            @Override
            public void clickAttion(String uid, TextView textView) {
                // Follow taps inside the strip go through attionDanceRe, which also updates the
                // strip's data.
                attionDanceRe(uid, textView);
            }
        });
    }

    public void attionDanceRe(final String mBuid, final TextView textView) {
        // Same request and toggle reading as attionDance. It also writes the new follow state into
        // every row's recommended-users data.
        if (mBuid == null) return;
        MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(MyApplication.getInstance().getUid());
        requst.setBuid(mBuid);
        DanceServer.getInstance().addConcern(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                int code = MyBaseRequst.getReturnCode(s);
                String message = MyBaseRequst.getReturnMessage(s);
                if (code == 0) {
                    if (message.equals("关注成功")) {
                        EventBus.getDefault().post(new NotifyAttionCancelEvent(mBuid, STATE_ATTION));
                        textView.setVisibility(View.GONE);
                        textView.setTextColor(mContext.getResources().getColor(R.color.light_yellow));
                        textView.setBackgroundResource(R.drawable.shape_btn_radius_gray);
                        // false skips notifyDataSetChanged. The tapped TextView was already
                        // changed directly, and the beans now match it for the next bind.
                        reloadDataRe(mBuid, ListNormalAdapter.STATE_ATTION, false);

                    } else {
                        EventBus.getDefault().post(new NotifyAttionCancelEvent(mBuid, STATE_CANCEL_ATTION));
                        textView.setText("+关注");
                        textView.setTextColor(Color.parseColor("#ffffff"));
                        textView.setBackgroundResource(R.drawable.shape_btn_attion_radius);
                        reloadDataRe(mBuid, ListNormalAdapter.STATE_CANCEL_ATTION, false);
                    }
                }
            }
        });

    }

    //视频的推荐用户适配器
    private void setRecommendVideoAdapter(VedioViewHolder holder, List<SquareVideoInfoBean.DataBean.ConcernListBean> concernList1) {
        // Same setup as setRecommendAdapter, apart from how taps on a user are handled.
        recommendAdapter = new RecommendAdapter(R.layout.item_recommend_you, concernList1);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.mRecyclerView.setLayoutManager(linearLayoutManager);
        holder.mRecyclerView.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemRecommendClickListenner(new RecommendAdapter.onItemRecommendClickListenner() {
            @Override
            public void clickShare(String uid) {
                // Unlike the image row, every tap in a video row's strip opens
                // NewUserInfoActivity, whatever the uid is.
                Intent intentm = new Intent(mContext, NewUserInfoActivity.class);
                intentm.putExtra("", uid);
                mContext.startActivity(intentm);
            }

            @Override
            public void clickAttion(String uid, TextView textView) {
                attionDanceRe(uid, textView);
            }
        });

    }


    //廣場圖片适配器
    private void setGridAdpter(IMGViewHolder holder2, String sImages) {

        // The grid's adapter is cleared when sImages is empty or null.
        if (!StringUtils.isEmpty(sImages)) {
            // Each comma-separated part becomes one ImageItem path; a string with no comma becomes
            // a single item.
            final List<ImageItem> finalMImgsList = new ArrayList<>();
            if (sImages.contains(",")) {
                // String.split drops trailing empty parts, so "a.jpg,b.jpg," gives two items. A
                // string made only of commas gives none, which leads to the three-column branch
                // with an empty grid.
                String[] strings = sImages.split(",");
                for (int i = 0; i < strings.length; i++) {
                    ImageItem imageItem = new ImageItem();
                    imageItem.path = strings[i];
                    finalMImgsList.add(imageItem);
                }
            } else {
                ImageItem imageItem = new ImageItem();
                imageItem.path = sImages;
                finalMImgsList.add(imageItem);
            }

            // Column count follows the image count: 1 image gives 1 column, 2 give 2, and 3 or
            // more give 3. For example, 5 images fill two rows of three, with one cell left empty.
            if (finalMImgsList.size() == 2) {
                holder2.mGrideView.setNumColumns(2);
                mGridPicAdpter = new SquareImgGridViewAdpter(finalMImgsList, mContext, 2);
            } else if (finalMImgsList.size() == 1) {
                holder2.mGrideView.setNumColumns(1);
                mGridPicAdpter = new SquareImgGridViewAdpter(finalMImgsList, mContext, 1);
            } else {
                holder2.mGrideView.setNumColumns(3);
                mGridPicAdpter = new SquareImgGridViewAdpter(finalMImgsList, mContext, 3);
            }
            holder2.mGrideView.setAdapter(mGridPicAdpter);
            holder2.mGrideView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    //点击跳转大图
                    Intent intent = new Intent(mContext, ImagePreviewDelActivity.class);
                    // The list was created as an ArrayList, so this cast always holds. The tapped
                    // cell's position becomes the starting page of the preview.
                    intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) finalMImgsList);
                    intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                    intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                    intent.putExtra("extra_is_downloadimg", true);
                    intent.putExtra("extra_from_type", 1);
                    intent.putExtra("extra_isvisibility", false);
                    mContext.startActivity(intent);
                }
            });
        } else {
            holder2.mGrideView.setAdapter(null);
        }
    }

    /**
     * An empty list returns at once. States 1 and 2 match rows by poster uid and set concern to
     * "2" or "1". States 3 and 4 match rows by post id and set likeState to "2" or "1", so the
     * first argument means a user id or a post id depending on the state. For example,
     * reloadData("42", 3, true) marks post 42 as liked and redraws.
     */
    public void reloadData(String uid, int sate, boolean isNotedata) {
        if (mVideoInfoList.size() == 0) {
            return;
        }
        switch (sate) {
            case STATE_ATTION://1 关注
                for (int i = 0; i < mVideoInfoList.size(); i++) {
                    // Every post by this user is updated, not only the first one found.
                    if (uid.equals(mVideoInfoList.get(i).getUid())) {
                        mVideoInfoList.get(i).setConcern("2");
                    }
                }
                break;
            case STATE_CANCEL_ATTION://2  取消 关注
                for (int i = 0; i < mVideoInfoList.size(); i++) {
                    if (uid.equals(mVideoInfoList.get(i).getUid())) {
                        mVideoInfoList.get(i).setConcern("1");
                    }
                }
                break;
            case STATE_ADD_LINKE://3  点赞
                for (int i = 0; i < mVideoInfoList.size(); i++) {
                    // For the like states the argument is compared with getId, the post id, not
                    // with the poster's uid.
                    if (uid.equals(mVideoInfoList.get(i).getId())) {
                        mVideoInfoList.get(i).setLikeState("2");
                    }
                }
                break;
            case STATE_CANCEL_LINKE://4  取消 点赞
                for (int i = 0; i < mVideoInfoList.size(); i++) {
                    if (uid.equals(mVideoInfoList.get(i).getId())) {
                        mVideoInfoList.get(i).setLikeState("1");
                    }
                }
                break;
        }
        // With false, the flags change silently and show up on the next redraw.
        if (isNotedata) {
            notifyDataSetChanged();
        }
    }

    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        // Opens the tapped row's player in a full-screen window and records that full-screen mode
        // was entered.
        standardGSYVideoPlayer.startWindowFullscreen(mContext, false, true);
        isFullVideo = true;
    }

    /**
     * Views of an image-grid row, looked up once when item_list_img is inflated and reached
     * afterwards through the row's tag.
     */
    class IMGViewHolder {
        CircleImageView mHeadIcon;
        ImageView mIvCrown;
        TextView mTvNickName;
        TextView mTvTeamName;
        TextView mTvTime;
        TextView mTvDesc;
        TextView mTvSeeCount;
        TextView mTvLikeCount;
        TextView mTvAttion;
        TextView mTvAddress;
        TextView mTvShare;
        IconImagview mIvLeavel;
        IconImagview mIvUserConner1;
        IconImagview mIvUserConner2;
        IconImagview mIvUserConner3;
        IconImagview mIvUserRank;
        IconImagview mIvUserFlag;
        ImageView iv_daren;
        MyGridView mGrideView;
        RecyclerView mRecyclerView;
        LinearLayout ll_recommend_you;
        ImageView imageView;
    }

    /**
     * Views of a video row, looked up once when it is inflated. imageView is built in code and
     * serves as the player's thumbnail.
     */
    class VedioViewHolder {
        UploadVidio mStanderVideo;
        CircleImageView mHeadIcon;
        ImageView mIvCrown;
        TextView mTvNickName;
        TextView mTvTeamName;
        TextView mTvTime;
        TextView mTvDesc;
        TextView mTvSeeCount;
        TextView mTvLikeCount;
        TextView mTvAttion;
        TextView mTvAddress;
        TextView mTvShare;
        IconImagview mIvLeavel;
        IconImagview mIvUserConner1;
        IconImagview mIvUserConner2;
        IconImagview mIvUserConner3;
        IconImagview mIvUserRank;
        IconImagview mIvUserFlag;
        ImageView iv_daren;
        RecyclerView mRecyclerView;
        LinearLayout ll_recommend_you;
        ImageView imageView;
    }

    /**
     * Host callbacks, set through setOnItemSquareClickListenner. The shown code calls clickLike
     * when the 礼物 label is tapped, and onThumImgClick with the post id when a video thumbnail is
     * tapped.
     */
    public interface onItemSquareClickListenner {
        void clickLike(String id, String uid, TextView textView, SquareVideoInfoBean.DataBean dataBean);

        void clickShare(String id, String uid, String img, int position);

        void onThumImgClick(String id);

        void clickAttion(String uid, TextView textView);
    }


}
