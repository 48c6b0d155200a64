/*
 * Feeds a list view with team posts from a shared list of beans, drawing each post either as a
 * video row or as an image-grid row depending on its stype field. getView reuses recycled rows
 * through a view holder kept in the view tag, then hands the bean to setVedioTypeInfo or
 * setImgTypeInfo, which fill text, badges and follow state and wire the click handlers. Like and
 * thumbnail clicks go to the onItemSquareClickListenner, which must be set before rows are tapped
 * because those handlers call it without a null check. Follow clicks go to
 * CommonRequest.attionDance with this adapter, and reloadData flips the follow flag for every post
 * by a given uid and can redraw the list.
 */
package com.ralleno.squaredance.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.SquareVideoInfoBean;
import com.ralleno.squaredance.model.bean.TeamHomeBean;
import com.ralleno.squaredance.ui.activity.home.NewUserInfoActivity;
import com.ralleno.squaredance.ui.activity.mine.danceteam.TeamHomeActivity;
import com.ralleno.squaredance.ui.activity.mine.usercenter.UserCenterNewActivity;
import com.ralleno.squaredance.ui.custom.CircleImageView;
import com.ralleno.squaredance.ui.custom.IconImagview;
import com.ralleno.squaredance.ui.custom.MyGridView;
import com.ralleno.squaredance.ui.custom.UploadVidio;
import com.ralleno.squaredance.utils.AppUtil;
import com.ralleno.squaredance.utils.CommonRequest;
import com.ralleno.squaredance.utils.GlideUtils;
import com.ralleno.squaredance.utils.StringUtils;
import com.ralleno.squaredance.utils.TimeUtils;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.tb.emoji.EmojiUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TeamHomeAdapter extends android.widget.BaseAdapter {
    private LayoutInflater inflater = null;
    /**
     * The list passed to the constructor is kept as the same instance, not a copy, so rows added
     * or removed by the caller show up after notifyDataSetChanged, and reloadData edits its beans
     * in place.
     */
    private List<TeamHomeBean.DataBean.SourceListBean> mVideoInfoList;
    private Context mContext;
    public static final String TAG = "TeamHomeAdapter";
    /**
     * Row kinds returned by getItemViewType; the list view uses them as indexes into its recycle
     * pools, so they must stay in the range 0 to TYPE_SIZE minus one.
     */
    public static final int TYPE_VEDIO = 0;
    public static final int TYPE_IMG_9 = 1;
    /**
     * Must equal the number of distinct values getItemViewType can return, here two, or the list
     * view may hand a recycled row of the wrong kind to getView.
     */
    private static final int TYPE_SIZE = 2;
    /**
     * Action codes for reloadData: of these four, only STATE_ATTION and STATE_CANCEL_ATTION change
     * a bean there; any other value changes no bean but still triggers the refresh when asked.
     */
    public static final int STATE_ATTION = 1;
    public static final int STATE_CANCEL_ATTION = 2;
    public static final int STATE_ADD_LINKE = 3;
    public static final int STATE_CANCEL_LINKE = 4;
    private onItemSquareClickListenner onItemSquareClickListenner;

    /**
     * Callbacks a screen supplies for row actions; in this adapter only clickLike and
     * onThumImgClick are called, from the gift label and the video thumbnail.
     */
    public interface onItemSquareClickListenner {
        void clickLike(String videoId,String uid, TextView like,TeamHomeBean.DataBean.SourceListBean dataBean);
        void clickAttion(String uid, TextView view);
        void clickShare(String videoId ,String uid,String describe ,int state);
        void onThumImgClick(String vtuid);
    }
    public onItemSquareClickListenner getOnItemSquareClickListenner() {
        return onItemSquareClickListenner;
    }

    public void setOnItemSquareClickListenner(onItemSquareClickListenner onItemSquareClickListenner) {
        this.onItemSquareClickListenner = onItemSquareClickListenner;
    }
    /**
     * Compared against "1" in both bind methods; when it is "1" the follow button of every row is
     * hidden, otherwise its visibility is not touched here.
     */
    private String mType ;

    public TeamHomeAdapter(Context context, List<TeamHomeBean.DataBean.SourceListBean> mVideoList,  String type) {
        this.mVideoInfoList = mVideoList;
        mContext = context;
        this.mType = type;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Any stype other than "1", including an empty string, yields an image row; a null stype
     * throws a NullPointerException from equals.
     */
    @Override
    public int getItemViewType(int position) {
        TeamHomeBean.DataBean.SourceListBean bean = getItem(position);
        if (bean.getStype().equals("1")) {
            return TYPE_VEDIO;
        } else {
            return TYPE_IMG_9;
        }
    }

    public int getViewTypeCount() {
        return TYPE_SIZE;
    }

    @Override
    public int getCount() {
        return mVideoInfoList.size();
    }

    @Override
    public TeamHomeBean.DataBean.SourceListBean getItem(int position) {
        return mVideoInfoList.get(position);
    }

    /**
     * Every row reports id 0, so the id handed to item click listeners cannot tell rows apart.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }
    /**
     * Replaced on every image-row bind, so it only ever refers to the grid adapter built for the
     * most recently bound image row.
     */
    private SquareImgGridViewAdpter mGridPicAdpter;
    private RecommendAdapter recommendAdapter;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        VedioViewHolder viewHolder = null;
        IMGViewHolder viewHolder2 = null;
        // A fresh row: inflate the layout for its type, look up every child view once and store
        // the holder in the tag so later binds skip findViewById.
        if (convertView == null) {
            switch (type) {
                case TYPE_VEDIO:
                    int resId;
                    // Either video layout is inflated with the same lookups below, so both layouts
                    // need the same set of view ids for the holder fields to be filled.
                    if (AppUtil.isAdvertisement()) {
                        resId = R.layout.item_list_video_normal_d;
                    } else {
                        resId = R.layout.item_list_video_normal;
                    }
                    viewHolder = new VedioViewHolder();
                    convertView = inflater.inflate(resId, parent, false);
                    viewHolder.mStanderVideo = (UploadVidio) convertView.findViewById(R.id.mStandardVideo);
                    viewHolder.mHeadIcon = (CircleImageView) convertView.findViewById(R.id.mHeadIcon);
                    viewHolder.mIvCrown = (ImageView) convertView.findViewById(R.id.mIvCrown);
                    viewHolder.mTvNickName = (TextView) convertView.findViewById(R.id.mTvNickName);
                    viewHolder.mTvTime = (TextView) convertView.findViewById(R.id.mTvTime);
                    viewHolder.mTvDesc = (TextView) convertView.findViewById(R.id.mTvDesc);
                    viewHolder.mTvCommitCount = (TextView) convertView.findViewById(R.id.mTvCommitCount);
                    viewHolder.mTvLikeCount = (TextView) convertView.findViewById(R.id.mTvLikeCount);
                    viewHolder.mTvAttion = (TextView) convertView.findViewById(R.id.mTvAttion);
                    viewHolder.iv_daren = (ImageView) convertView.findViewById(R.id.iv_daren);
                    viewHolder.mTvShare = (TextView) convertView.findViewById(R.id.mTvShare);
                    viewHolder.mIvUserConner1 = (IconImagview) convertView.findViewById(R.id.mIvUserConner1);
                    viewHolder.mIvUserConner2 = (IconImagview) convertView.findViewById(R.id.mIvUserConner2);
                    viewHolder.mIvUserConner3 = (IconImagview) convertView.findViewById(R.id.mIvUserConner3);
                    viewHolder.mIvUserRank = (IconImagview) convertView.findViewById(R.id.mIvUserRank);
                    viewHolder.mIvLeavel = (IconImagview) convertView.findViewById(R.id.mIvLeavel);
                    viewHolder.mIvUserFlag = (IconImagview) convertView.findViewById(R.id.mIvUserFlag);
                    viewHolder.mTvTeamName = (TextView) convertView.findViewById(R.id.mTvTeamName);
                    viewHolder.mTvAddress = (TextView) convertView.findViewById(R.id.mTvAddress);

                    // The thumbnail view is created in code rather than taken from the layout; one
                    // instance lives with the holder and is reattached to the player on every
                    // bind.
                    viewHolder.imageView = new ImageView(mContext);
                    viewHolder.img_del = (ImageView) convertView.findViewById(R.id.img_del);
                    convertView.setTag(viewHolder);
                    break;
                case TYPE_IMG_9:
                    viewHolder2 = new IMGViewHolder();
                    convertView = inflater.inflate(R.layout.item_list_img, parent, false);
                    viewHolder2.mHeadIcon = (CircleImageView) convertView.findViewById(R.id.mHeadIcon);
                    viewHolder2.mIvCrown = (ImageView) convertView.findViewById(R.id.mIvCrown);
                    viewHolder2.iv_daren = (ImageView) convertView.findViewById(R.id.iv_daren);
                    viewHolder2.mTvNickName = (TextView) convertView.findViewById(R.id.mTvNickName);
                    viewHolder2.mTvTime = (TextView) convertView.findViewById(R.id.mTvTime);
                    viewHolder2.mTvDesc = (TextView) convertView.findViewById(R.id.mTvDesc);
                    viewHolder2.mTvCommitCount = (TextView) convertView.findViewById(R.id.mTvCommitCount);
                    viewHolder2.mTvLikeCount = (TextView) convertView.findViewById(R.id.mTvLikeCount);
                    viewHolder2.mTvAttion = (TextView) convertView.findViewById(R.id.mTvAttion);
                    viewHolder2.mTvShare = (TextView) convertView.findViewById(R.id.mTvShare);
                    viewHolder2.mIvLeavel = (IconImagview) convertView.findViewById(R.id.mIvLeavel);
                    viewHolder2.mIvUserConner1 = (IconImagview) convertView.findViewById(R.id.mIvUserConner1);
                    viewHolder2.mIvUserConner2 = (IconImagview) convertView.findViewById(R.id.mIvUserConner2);
                    viewHolder2.mIvUserConner3 = (IconImagview) convertView.findViewById(R.id.mIvUserConner3);
                    viewHolder2.mIvUserRank = (IconImagview) convertView.findViewById(R.id.mIvUserRank);
                    viewHolder2.mIvUserFlag = (IconImagview) convertView.findViewById(R.id.mIvUserFlag);
                    viewHolder2.mGrideView = (MyGridView) convertView.findViewById(R.id.mGridView);
                    viewHolder2.mRecyclerView = (RecyclerView) convertView.findViewById(R.id.mRecyclerView);
                    viewHolder2.ll_recommend_you = (LinearLayout) convertView.findViewById(R.id.ll_recommend_you);
                    viewHolder2.mTvTeamName = (TextView) convertView.findViewById(R.id.mTvTeamName);
                    viewHolder2.mTvAddress = (TextView) convertView.findViewById(R.id.mTvAddress);
                    viewHolder2.img_del = (ImageView) convertView.findViewById(R.id.img_del);
                    convertView.setTag(viewHolder2);
                    break;
                default:
                    break;
            }
        } else {
            // A recycled row: the cast matches the type because the list view only returns a view
            // that was inflated for the same value of getItemViewType.
            switch (type) {
                case TYPE_VEDIO:
                    viewHolder = (VedioViewHolder) convertView.getTag();
                    break;
                case TYPE_IMG_9:
                    viewHolder2 = (IMGViewHolder) convertView.getTag();
                    break;
                default:
                    break;
            }
        }
        final TeamHomeBean.DataBean.SourceListBean bean = mVideoInfoList.get(position);
        switch (type) {
            case TYPE_VEDIO:
                setVedioTypeInfo(position, bean, viewHolder);
                break;
            case TYPE_IMG_9:
                setImgTypeInfo(bean,viewHolder2);
                break;
            default:
                break;
        }
        return convertView;
    }

    /**
     * Fills a video row: badges, texts and follow state first, then the thumbnail and player
     * setup; the position is passed on to the player so it knows which row it belongs to.
     */
    private void setVedioTypeInfo(final int position, final TeamHomeBean.DataBean.SourceListBean dataBean, final VedioViewHolder holder) {
        final String id = dataBean.getId();
        final String uid = dataBean.getUid();
        if (mType.equals("1")) {
            holder.mTvAttion.setVisibility(View.GONE);
        }
        String daren = dataBean.getDaren();
        //设置是否达人
        if (dataBean.getMaster().equals("2")) {
            holder.iv_daren.setVisibility(View.VISIBLE);
            holder.iv_daren.setBackground(mContext.getResources().getDrawable(R.drawable.space_medal_man));
        } else if (daren.equals("2")) {
            holder.iv_daren.setVisibility(View.VISIBLE);
            holder.iv_daren.setBackground(mContext.getResources().getDrawable(R.drawable.space_medal_teacher));
        } else {
            holder.iv_daren.setVisibility(View.GONE);
        }
        holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The cover is loaded into the code-built thumbnail view, which the player later shows
        // before playback starts.
        GlideUtils.getUrlSquareintoImagView(mContext, dataBean.getCover(), holder.imageView);
        GlideUtils.getUrlSquareintoImagView(mContext, dataBean.getAvatar(), holder.mHeadIcon);
        holder.mTvNickName.setText(dataBean.getNickname());
        holder.mTvAddress.setText(dataBean.getSite());
        holder.mTvTeamName.setText(dataBean.getTeamName());
        holder.mTvTeamName.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent= new Intent(mContext, TeamHomeActivity.class);
                intent.putExtra("TEAM_ID",dataBean.getTeamID());
                mContext.startActivity(intent);
            }
        });
        String describe = dataBean.getDescribe();
        // Appending an empty string gives a non-null String, so a null description reaches the
        // emoji parser as the text null instead of a null reference; on IOException the raw text
        // is shown without emoji images.
        try {
            String newStr = describe + "";
            EmojiUtil.handlerEmojiText(holder.mTvDesc, newStr, mContext);
        } catch (IOException e) {
            e.printStackTrace();
            holder.mTvDesc.setText(describe);
        }
        // Visibility is set in both branches so a recycled row that hid the team name for an
        // earlier post shows it again when this post has one.
        if(StringUtils.isEmpty(dataBean.getTeamName())){
            holder.mTvTeamName.setVisibility(View.GONE);
        }else{
            holder.mTvTeamName.setVisibility(View.VISIBLE);
        }
        // Tapping the avatar compares the logged-in uid with the poster's uid: equal opens the own
        // profile screen, different opens the other-user center; both receive the poster's uid as
        // an extra.
        holder.mHeadIcon .setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(MyApplication.getInstance().getUid().equals(dataBean.getUid())){
                    Intent intent = new Intent(mContext, NewUserInfoActivity.class);
                    intent.putExtra("", dataBean.getUid());
                    mContext.startActivity(intent);
                }else{
                    Intent intent = new Intent(mContext, UserCenterNewActivity.class);
                    intent.putExtra("", dataBean.getUid());
                    mContext.startActivity(intent);
                }
            }
        });
        // The comment-count view shows the click number and the like view shows a fixed gift label
        // instead of a like count.
        holder.mTvCommitCount.setText(dataBean.getClickNum());
        holder.mTvShare.setText(dataBean.getShareNum());
        holder.mTvLikeCount.setText("礼物");
        String effTime = TimeUtils.formatData(dataBean.getCreateTime());
        holder.mTvTime.setText(effTime);
        holder.mIvUserFlag.setMasterOrTeacherBackRes(dataBean.getMaster(), dataBean.getDaren());
        holder.mIvLeavel.setLeavelMember(dataBean.getLevel_id());
        // The second argument selects which corner badge set each level value is drawn from: "1"
        // login, "2" share, "3" upload.
        holder.mIvUserConner1.setConnerRes(dataBean.getLoginLevel(), "1");
        holder.mIvUserConner2.setConnerRes(dataBean.getShareLevel(), "2");
        holder.mIvUserConner3.setConnerRes(dataBean.getUploadLevel(), "3");
        holder.mIvUserRank.setRankRes("" + dataBean.getRanklevel());
        // A view can have only one parent and adding one that still has a parent throws
        // IllegalStateException, so the recycled thumbnail is detached from the previous player
        // before setThumbImageView adds it again.
        if (holder.imageView.getParent() != null) {
            ViewGroup parent = (ViewGroup) holder.imageView.getParent();
            parent.removeView(holder.imageView);
        }
        // Concern "2" means already followed and draws the grey followed style; any other value
        // draws the follow button style, so both branches reset the text, colour and background
        // left by an earlier post.
        if(dataBean.getConcern().equals("2")){
            holder.mTvAttion.setText("已关注");
            holder.mTvAttion.setTextColor(Color.parseColor("#ffb401"));
            holder.mTvAttion.setBackground(mContext.getResources().getDrawable(R.drawable.shape_btn_radius_gray));
        }else{
            holder.mTvAttion.setText("+关注");
            holder.mTvAttion.setTextColor(Color.parseColor("#ffffff"));
            holder.mTvAttion.setBackground(mContext.getResources().getDrawable(R.drawable.shape_btn_attion_radius));
        }

        String imgUrl = MyConstants.IMGHOST+dataBean.getCover();
        final String describe1 = dataBean.getTitle();
        // The like view and bean are handed to the listener so it can update that row's label and
        // data after handling the gift action.
        holder.mTvLikeCount.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getOnItemSquareClickListenner().clickLike(id, uid, holder.mTvLikeCount,dataBean);
            }
        });
        // The adapter itself is passed so the request code can reach back into it, for example
        // through reloadData, once following or unfollowing finishes.
        holder.mTvAttion.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommonRequest().attionDance(TeamHomeAdapter.this,dataBean ,holder.mTvAttion);
            }
        });

        holder.mStanderVideo.setThumbImageView(holder.imageView);
        // Tapping the thumbnail reports the post id, not the poster's uid, to onThumImgClick.
        holder.mStanderVideo.getThumbImageViewLayout().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getOnItemSquareClickListenner().onThumImgClick(dataBean.getId());
            }
        });
        // The stored video path is relative and is joined to the video host; for example a path
        // "a/b.mp4" becomes the host string followed by "a/b.mp4".
        String videoUlr =  MyConstants.VieDioHOST+dataBean.getVideoUrl();
        Log.e(TAG, "getView  " + videoUlr);
        // Sets the source with play-time caching turned on and no custom cache folder; the title
        // passed here is hidden by clearing the title text two lines below.
        holder.mStanderVideo.setUp(videoUlr, true, null, dataBean.getTitle());
        holder.mStanderVideo.setNeedShowWifiTip(true);
        holder.mStanderVideo.getTitleTextView().setVisibility(View.VISIBLE);
        holder.mStanderVideo.getTitleTextView().setText("");
        holder.mStanderVideo.getBackButton().setVisibility(View.GONE);

        // The player's own fullscreen button is replaced so fullscreen goes through
        // resolveFullBtn.
        holder.mStanderVideo.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resolveFullBtn(holder.mStanderVideo);
            }
        });
        holder.mStanderVideo.setRotateViewAuto(false);
        holder.mStanderVideo.setLockLand(true);
        // The shared tag together with setPlayPosition lets the player manager match the playing
        // video to its row when rows scroll off and are recycled.
        holder.mStanderVideo.setPlayTag(TAG);
        holder.mStanderVideo.setShowFullAnimation(true);
        holder.mStanderVideo.setNeedLockFull(true);
        holder.mStanderVideo.setPlayPosition(position);
        // Each override only calls super, so prepare and fullscreen events keep the library's
        // default handling.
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
    /**
     * Sets the follow flag on every post whose uid matches, since one user may have several posts
     * in the list; for three posts where two belong to uid u1, reloadData("u1", STATE_ATTION,
     * true) sets concern "2" on those two, leaves the third unchanged and redraws the list.
     */
    public void reloadData(String Uid, int state, boolean isRefresh) {
        // With an empty list the method returns before notifyDataSetChanged, even when isRefresh
        // is true.
        if (mVideoInfoList.size() == 0) return;
        switch (state) {
            case STATE_ATTION:
                for (int i = 0; i < mVideoInfoList.size(); i++) {
                    TeamHomeBean.DataBean.SourceListBean bean = mVideoInfoList.get(i);
                    String id = mVideoInfoList.get(i).getUid();
                    // Uid is the receiver of equals, so a null Uid throws NullPointerException on
                    // the first row, while a null uid in a bean simply does not match.
                    if (Uid.equals(id)) {
                        bean.setConcern("2");
                    }
                }
                break;
            case STATE_CANCEL_ATTION:
                for (int i = 0; i < mVideoInfoList.size(); i++) {
                    TeamHomeBean.DataBean.SourceListBean bean = mVideoInfoList.get(i);
                    String id = mVideoInfoList.get(i).getUid();
                    if (Uid.equals(id)) {
                        bean.setConcern("1");
                    }
                }
                break;
            default:
                break;
        }
        // Passing false updates the beans without redrawing, leaving visible rows stale until the
        // next refresh.
        if (isRefresh) {
            notifyDataSetChanged();
        }
    }
    /**
     * Child views of a video row, filled once at inflation and reused on every bind of that row.
     */
    class VedioViewHolder {
        UploadVidio mStanderVideo;
        CircleImageView mHeadIcon;
        ImageView mIvCrown;
        ImageView iv_daren;
        TextView mTvNickName;
        TextView mTvTime;
        TextView mTvDesc;
        TextView mTvCommitCount;
        TextView mTvLikeCount;
        TextView mTvAttion;
        TextView mTvShare;
        TextView mTvAddress;
        TextView mTvTeamName;
        IconImagview mIvUserConner1;
        IconImagview mIvUserConner2;
        IconImagview mIvUserConner3;
        IconImagview mIvUserRank;
        IconImagview mIvUserFlag;
        IconImagview mIvLeavel;
        ImageView imageView;
        ImageView img_del;
    }

    /**
     * Child views of an image row; the recycler view and recommend layout are looked up here and
     * used by setRecommendAdapter.
     */
    class IMGViewHolder {
        CircleImageView mHeadIcon;
        ImageView mIvCrown;
        ImageView iv_daren;
        TextView mTvNickName;
        TextView mTvTime;
        TextView mTvDesc;
        TextView mTvCommitCount;
        TextView mTvLikeCount;
        TextView mTvAttion;
        TextView mTvShare;
        IconImagview mIvUserConner1;
        IconImagview mIvUserConner2;
        IconImagview mIvUserConner3;
        IconImagview mIvUserRank;
        MyGridView mGrideView;
        IconImagview mIvUserFlag;
        IconImagview mIvLeavel;
        RecyclerView mRecyclerView;
        LinearLayout ll_recommend_you;
        TextView mTvAddress;
        TextView mTvTeamName;
        ImageView imageView;
        ImageView img_del;
    }
    /**
     * Builds a new RecommendAdapter and a new horizontal LinearLayoutManager on each call and
     * attaches both to the row's recycler view, replacing whatever it held.
     */
    private void setRecommendAdapter(final IMGViewHolder holder,List<SquareVideoInfoBean.DataBean.ConcernListBean> list) {
        recommendAdapter = new RecommendAdapter(R.layout.item_recommend_you,list);
        /**
         * 推荐关注
         */
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.mRecyclerView.setLayoutManager(layoutManager);
        holder.mRecyclerView.setAdapter(recommendAdapter);
    }
    /**
     * Fills an image row the same way as a video row, but with an image grid instead of a player;
     * the grid is rebuilt first from the comma-separated image list.
     */
    private void setImgTypeInfo(final TeamHomeBean.DataBean.SourceListBean dataBean, final IMGViewHolder holder ) {
        final String  id = dataBean.getId();
        final String uid = dataBean.getUid();
        setGridAdpter(holder,dataBean.getSImages());
        // As in video rows, the follow button is hidden for mType "1" and otherwise keeps whatever
        // visibility it already had.
        if (mType.equals("1")) {
            holder.mTvAttion.setVisibility(View.GONE);
        }
        GlideUtils.getUrlSquareintoImagView(mContext, dataBean.getAvatar(), holder.mHeadIcon);
        holder.mTvNickName.setText(dataBean.getNickname());
        String describe = dataBean.getDescribe();
        holder.mTvAddress.setText(dataBean.getSite());
        holder.mTvTeamName.setText(dataBean.getTeamName());
        // Both branches set visibility so a recycled image row does not keep the previous post's
        // hidden team name.
        if(StringUtils.isEmpty(dataBean.getTeamName())){
            holder.mTvTeamName.setVisibility(View.GONE);
        }else{
            holder.mTvTeamName.setVisibility(View.VISIBLE);
        }
        holder.mTvTeamName.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent= new Intent(mContext, TeamHomeActivity.class);
                intent.putExtra("TEAM_ID",dataBean.getTeamID());
                mContext.startActivity(intent);
            }
        });
        final  String describe1 = dataBean.getDescribe();
        try {
            String newStr = describe + "";
            EmojiUtil.handlerEmojiText(holder.mTvDesc, newStr, mContext);
        } catch (IOException e) {
            e.printStackTrace();
            holder.mTvDesc.setText(describe);
        }
        String daren = dataBean.getDaren();
        //设置是否达人
        if (dataBean.getMaster().equals("2")) {
            holder.iv_daren.setVisibility(View.VISIBLE);
            holder.iv_daren.setBackground(mContext.getResources().getDrawable(R.drawable.space_medal_man));
        } else if (daren.equals("2")) {
            holder.iv_daren.setVisibility(View.VISIBLE);
            holder.iv_daren.setBackground(mContext.getResources().getDrawable(R.drawable.space_medal_teacher));
        } else {
            holder.iv_daren.setVisibility(View.GONE);
        }

        holder.mTvCommitCount.setText(dataBean.getClickNum());
        holder.mTvShare.setText(dataBean.getShareNum());
        holder.mTvLikeCount.setText("礼物");
        String effTime = TimeUtils.formatData(dataBean.getCreateTime());
        holder.mTvTime.setText(effTime);
        holder.mIvUserFlag.setMasterOrTeacherBackRes(dataBean.getMaster(), dataBean.getDaren());
        holder.mIvLeavel.setLeavelMember(dataBean.getLevel_id());
        holder.mIvUserConner1.setConnerRes(dataBean.getLoginLevel(), "1");
        holder.mIvUserConner2.setConnerRes(dataBean.getShareLevel(), "2");
        holder.mIvUserConner3.setConnerRes(dataBean.getUploadLevel(), "3");
        holder.mIvUserRank.setRankRes("" + dataBean.getRanklevel());
        // Concern "2" draws the followed style, any other value the follow style; both branches
        // set all three properties so recycled rows are fully reset.
        if(dataBean.getConcern().equals("2")){
            holder.mTvAttion.setText("已关注");
            holder.mTvAttion.setTextColor(Color.parseColor("#ffb401"));
            holder.mTvAttion.setBackground(mContext.getResources().getDrawable(R.drawable.shape_btn_radius_gray));
        }else{
            holder.mTvAttion.setText("+关注");
            holder.mTvAttion.setTextColor(Color.parseColor("#ffffff"));
            holder.mTvAttion.setBackground(mContext.getResources().getDrawable(R.drawable.shape_btn_attion_radius));
        }
        String imgUrl = MyConstants.IMGHOST+dataBean.getCover();
        final String describe2 = dataBean.getDescribe();
        holder.mTvLikeCount.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getOnItemSquareClickListenner().clickLike(id, uid, holder.mTvLikeCount,dataBean);

            }
        });
        holder.mTvAttion.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommonRequest().attionDance(TeamHomeAdapter.this,dataBean ,holder.mTvAttion);
            }
        });

        // Same profile routing as video rows: own uid opens the own info screen, any other opens
        // the user center, with the poster's uid passed along.
        holder.mHeadIcon .setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(MyApplication.getInstance().getUid().equals(dataBean.getUid())){
                    Intent intent = new Intent(mContext, NewUserInfoActivity.class);
                    intent.putExtra("", dataBean.getUid());
                    mContext.startActivity(intent);
                }else{
                    Intent intent = new Intent(mContext, UserCenterNewActivity.class);
                    intent.putExtra("", dataBean.getUid());
                    mContext.startActivity(intent);
                }
            }
        });
    }

    /**
     * Turns the comma-separated image string into picker items and sizes the grid by count; an
     * empty or null string clears the grid instead.
     */
    private void setGridAdpter(final IMGViewHolder holder,String sImages) {
        if(!StringUtils.isEmpty(sImages)){
            final List<ImageItem> finalMImgsList = new ArrayList<>();
            // String.split drops trailing empty pieces, so "a,b," gives two items while "a,,b"
            // gives three, including an empty path in the middle.
            if(sImages.contains(",")){
                String[] imgs =  sImages.split(",");
                for (int i = 0; i <imgs.length ; i++) {
                    ImageItem imageItem = new ImageItem();
                    imageItem.path= imgs[i];
                    finalMImgsList.add(imageItem);
                }
            }else{
                ImageItem imageItem = new ImageItem();
                imageItem.path= sImages;
                finalMImgsList.add(imageItem);
            }

            // One image gets one column, two get two, and three or more get three; for example
            // five paths give a three-column grid with two rows.
            if (finalMImgsList.size()==2){
                holder.mGrideView.setNumColumns(2);  // 设置列数量=2
                mGridPicAdpter = new SquareImgGridViewAdpter(finalMImgsList, mContext,2);
            }else  if (finalMImgsList.size()==1){
                holder.mGrideView.setNumColumns(1);  // 设置列数量=1
                mGridPicAdpter = new SquareImgGridViewAdpter(finalMImgsList, mContext,1);
            }else {
                holder.mGrideView.setNumColumns(3);  // 设置列数量=3
                mGridPicAdpter = new SquareImgGridViewAdpter(finalMImgsList, mContext,3);
            }
            holder.mGrideView.setAdapter(mGridPicAdpter);
            // Tapping a cell opens the picker's preview screen with the whole image list and the
            // tapped index, so the user can swipe through all images of the post.
            holder.mGrideView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    //启动图片预览Activity
                    Intent intent = new Intent(mContext, ImagePreviewDelActivity.class);
                    // The list is built as an ArrayList, so the cast holds and selects the
                    // Serializable overload of putExtra.
                    intent.putExtra("extra_image_items", (ArrayList<ImageItem>) finalMImgsList);
                    intent.putExtra("selected_image_position", position);
                    intent.putExtra("extra_from_items", true);
                    intent.putExtra("extra_is_downloadimg",true);
                    intent.putExtra("extra_from_type",1);
                    intent.putExtra("extra_isvisibility",false);
                    mContext.startActivity(intent);
                }
            });

        }else{
            // Clearing the adapter and click listener stops a recycled row from showing or opening
            // the previous post's images.
            holder.mGrideView.setAdapter(null);
            holder.mGrideView.setOnItemClickListener(null);
        }
    }
    /**
     * Opens the player in window fullscreen, hiding the action bar but not the status bar, using
     * the adapter's context.
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        standardGSYVideoPlayer.startWindowFullscreen(mContext, false, true);
        isFullVideo = true;
    }
    private boolean isFullVideo;
}
