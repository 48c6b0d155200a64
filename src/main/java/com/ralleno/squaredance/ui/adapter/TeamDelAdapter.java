/*
 * Binds a list of dance-team posts to list rows, each shown either as a video post or as an image
 * post depending on the item's stype. getView inflates one of two row layouts, caches its child
 * views in a holder kept as the row's tag, and hands the holder to setVedioTypeInfo or
 * setImgTypeInfo. Those methods fill in the author's badges, text and counters and attach click
 * handlers. Clicks on the delete icon, the gift label and the video thumbnail are forwarded to an
 * onItemSquareClickListenner set by the owner, while the follow button, team name, avatar and
 * image grid issue a request or start an activity themselves. reloadData rewrites the follow state
 * of matching entries and can then redraw the list.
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
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.DanceTeamInfoBean;
import com.ralleno.squaredance.model.bean.SquareVideoInfoBean;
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

/**
 * Rows are recycled by the ListView, so every bind must set each view's state again for the new
 * item rather than relying on what the inflated layout started with.
 */
public class TeamDelAdapter extends BaseAdapter {
    /**
     * TYPE_VEDIO and TYPE_IMG_9 are the only values getItemViewType returns. The ListView contract
     * requires them to lie in the range 0 to getViewTypeCount() - 1, so any new type needs
     * TYPE_SIZE raised to match.
     */
    public static final int TYPE_VEDIO = 0;   //视频
    public static final String TAG = "TeamHomeAdapter";
    /**
     * Of the four state codes, only STATE_ATTION and STATE_CANCEL_ATTION are acted on by
     * reloadData. Any other value passed there changes no entry.
     */
    public static final int STATE_ATTION = 1;   //用户状态监听
    public static final int STATE_CANCEL_ATTION = 2;   //用户状态监听
    public static final int STATE_ADD_LINKE = 3;   //用户状态监听
    public static final int STATE_CANCEL_LINKE = 4;   //用户状态监听
    public static final int TYPE_IMG_9 = 1;   //图片
    /**
     * Returned by getViewTypeCount; it must equal the number of distinct values getItemViewType
     * can return, currently two.
     */
    private static final int TYPE_SIZE = 2;   //类型数量
    /**
     * Kept by reference, not copied, so reloadData changes the same bean objects the caller holds,
     * and any change the caller makes to the list is seen on the next getCount or getView.
     */
    private List<DanceTeamInfoBean.DataBean.SourceListBean> mVideoInfoList;
    /**
     * Reassigned on every image-row bind, so it only refers to the grid adapter built most
     * recently. Each grid keeps its own instance through setAdapter.
     */
    private SquareImgGridViewAdpter mGridPicAdpter;
    private RecommendAdapter recommendAdapter;
    private Context mContext;
    /**
     * Compared against "1" on every bind. Because it is fixed at construction, the follow button
     * is hidden in every row or in none.
     */
    private String mType;


    /**
     * Set to true by resolveFullBtn when a video enters window fullscreen.
     */
    private boolean isFullVideo;
    /**
     * Dereferenced without a null check in the delete, gift and thumbnail click handlers, so it
     * must be set through the setter before any of those views can be tapped.
     */
    private onItemSquareClickListenner onItemSquareClickListenner; //item的点击监听
    /**
     * Decides whether rows show the delete icon: "2" or "4" shows it, and any other value hides
     * it.
     */
    private String mMemType;


    /**
     * The list must be non-null, and so must type and memType, since every bind calls equals on
     * both strings.
     */
    public TeamDelAdapter(Context context, List<DanceTeamInfoBean.DataBean.SourceListBean> list, String type, String memType) {
        this.mVideoInfoList = list;
        this.mContext = context;
        this.mType = type;
        this.mMemType = memType;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Field initializers run before the constructor body, so this null is always replaced by the
     * LayoutInflater the constructor builds from the context.
     */
    private LayoutInflater inflater = null;

    public TeamDelAdapter.onItemSquareClickListenner getOnItemSquareClickListenner() {
        return onItemSquareClickListenner;
    }

    /**
     * Replaces the single listener used by all rows. Handlers already attached read the field at
     * click time, so they pick up the new listener without a rebind.
     */
    public void setOnItemSquareClickListenner(TeamDelAdapter.onItemSquareClickListenner onItemSquareClickListenner) {
        this.onItemSquareClickListenner = onItemSquareClickListenner;
    }


    @Override
    public int getItemViewType(int position) {

        // Only an stype of exactly "1" selects the video layout, and every other value, including
        // an empty string, falls to the image layout. A null stype would throw here, because
        // equals is called on it.
        if (getItem(position).getStype().equals("1"))
            return TYPE_VEDIO;  //视频
        else
            return TYPE_IMG_9; //图片


    }


    @Override
    public int getViewTypeCount() {
        // ListView keeps a separate recycle pool for each type, so a recycled convertView always
        // matches the type of the position being bound.
        return TYPE_SIZE;
    }

    @Override
    public int getCount() {
        return mVideoInfoList.size();
    }

    @Override
    public DanceTeamInfoBean.DataBean.SourceListBean getItem(int position) {
        return mVideoInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The type is worked out once and reused three times: to pick a layout when inflating, to
        // pick a holder class when recycling, and to pick a binder.
        int type = getItemViewType(position);
        IMGViewHolder imgViewHolder = null;
        VedioViewHolder videoViewHolder = null;
        // A null convertView means the row needs a fresh view. Otherwise the view was inflated
        // earlier for this same type, and its tag already holds the matching holder.
        if (convertView == null) {
            switch (type) {
                case TYPE_VEDIO:  //视频
                    int layoutID;
                    // Both video layouts must define the same view ids, because the lookups below
                    // run the same way whichever layout is inflated.
                    if (AppUtil.isAdvertisement()) {
                        layoutID = R.layout.item_list_video_normal_d;
                    } else {
                        layoutID = R.layout.item_list_video_normal;
                    }
                    videoViewHolder = new VedioViewHolder();
                    convertView = inflater.inflate(layoutID, parent, false);
                    videoViewHolder.mStanderVideo = convertView.findViewById(R.id.mStandardVideo);
                    videoViewHolder.mHeadIcon = convertView.findViewById(R.id.mHeadIcon);
                    videoViewHolder.mIvCrown = convertView.findViewById(R.id.mIvCrown);                 //会员等级  金银铜图标
                    videoViewHolder.iv_daren = convertView.findViewById(R.id.iv_daren);                 //达人达标图标
                    videoViewHolder.mTvNickName = convertView.findViewById(R.id.mTvNickName);
                    videoViewHolder.mTvTime = convertView.findViewById(R.id.mTvTime);
                    videoViewHolder.mTvDesc = convertView.findViewById(R.id.mTvDesc);
                    videoViewHolder.mTvCommitCount = convertView.findViewById(R.id.mTvCommitCount);
                    videoViewHolder.mTvLikeCount = convertView.findViewById(R.id.mTvLikeCount);
                    videoViewHolder.mTvAttion = convertView.findViewById(R.id.mTvAttion);
                    videoViewHolder.mTvShare = convertView.findViewById(R.id.mTvShare);
                    videoViewHolder.mIvUserConner1 = convertView.findViewById(R.id.mIvUserConner1);
                    videoViewHolder.mIvUserConner2 = convertView.findViewById(R.id.mIvUserConner2);
                    videoViewHolder.mIvUserConner3 = convertView.findViewById(R.id.mIvUserConner3);
                    videoViewHolder.mIvUserRank = convertView.findViewById(R.id.mIvUserRank);
                    videoViewHolder.mIvLeavel = convertView.findViewById(R.id.mIvLeavel);
                    videoViewHolder.mIvUserFlag = convertView.findViewById(R.id.mIvUserFlag);

                    videoViewHolder.mTvTeamName = convertView.findViewById(R.id.mTvTeamName);    //所属舞团
                    videoViewHolder.mTvAddress = convertView.findViewById(R.id.mTvAddress);   //当前位置

                    // The cover image is built in code rather than found in the layout, and it is
                    // later handed to the player as its thumbnail view, so each holder owns
                    // exactly one.
                    videoViewHolder.imageView = new ImageView(mContext);

                    videoViewHolder.img_del = convertView.findViewById(R.id.img_del);

                    // Storing the holder as the tag lets a recycled row skip every findViewById
                    // lookup on later binds.
                    convertView.setTag(videoViewHolder);
                    break;

                case TYPE_IMG_9:  //图片
                    imgViewHolder = new IMGViewHolder();
                    convertView = inflater.inflate(R.layout.item_list_img, parent, false);

                    imgViewHolder.mHeadIcon = convertView.findViewById(R.id.mHeadIcon);
                    imgViewHolder.mIvCrown = convertView.findViewById(R.id.mIvCrown);
                    imgViewHolder.iv_daren = convertView.findViewById(R.id.iv_daren);
                    imgViewHolder.mTvNickName = convertView.findViewById(R.id.mTvNickName);
                    imgViewHolder.mTvTime = convertView.findViewById(R.id.mTvTime);
                    imgViewHolder.mTvDesc = convertView.findViewById(R.id.mTvDesc);
                    imgViewHolder.mTvCommitCount = convertView.findViewById(R.id.mTvCommitCount);
                    imgViewHolder.mTvLikeCount = convertView.findViewById(R.id.mTvLikeCount);
                    imgViewHolder.mTvAttion = convertView.findViewById(R.id.mTvAttion);
                    imgViewHolder.mTvShare = convertView.findViewById(R.id.mTvShare);
                    imgViewHolder.mIvLeavel = convertView.findViewById(R.id.mIvLeavel);
                    imgViewHolder.mIvUserConner1 = convertView.findViewById(R.id.mIvUserConner1);
                    imgViewHolder.mIvUserConner2 = convertView.findViewById(R.id.mIvUserConner2);
                    imgViewHolder.mIvUserConner3 = convertView.findViewById(R.id.mIvUserConner3);
                    imgViewHolder.mIvUserRank = convertView.findViewById(R.id.mIvUserRank);
                    imgViewHolder.mIvUserFlag = convertView.findViewById(R.id.mIvUserFlag);
                    imgViewHolder.mGrideView = convertView.findViewById(R.id.mGridView);
                    imgViewHolder.mRecyclerView = convertView.findViewById(R.id.mRecyclerView);
                    imgViewHolder.ll_recommend_you = convertView.findViewById(R.id.ll_recommend_you);
                    imgViewHolder.mTvTeamName = convertView.findViewById(R.id.mTvTeamName);    //所属舞团
                    imgViewHolder.mTvAddress = convertView.findViewById(R.id.mTvAddress);   //当前位置
                    imgViewHolder.img_del=convertView.findViewById(R.id.img_del);

                    convertView.setTag(imgViewHolder);

                    break;
            }
        } else {
            // The casts rely on the per-type recycling noted at getViewTypeCount: a video row's
            // tag is always a VedioViewHolder, and an image row's tag is always an IMGViewHolder.
            switch (type) {
                case TYPE_VEDIO:  //视频
                    videoViewHolder = (VedioViewHolder) convertView.getTag();
                    break;

                case TYPE_IMG_9:  //图片
                    imgViewHolder = (IMGViewHolder) convertView.getTag();
                    break;
            }
        }

        // Fetched here after the view is ready. This is the same item getItemViewType read, so the
        // chosen binder matches the data.
        DanceTeamInfoBean.DataBean.SourceListBean dataBean = mVideoInfoList.get(position);
        switch (type) {
            case TYPE_VEDIO:  //视频
                setVedioTypeInfo(position, dataBean, videoViewHolder);
                break;
            case TYPE_IMG_9:  //图片
                setImgTypeInfo(position, dataBean, imgViewHolder);
                break;
        }

        return convertView;
    }

    //设置视频的数据
    private void setVedioTypeInfo(final int position, final DanceTeamInfoBean.DataBean.SourceListBean dataBean, final VedioViewHolder holder) {

        final String id = dataBean.getId();
        final String uid = dataBean.getUid();

        // The button is only ever hidden here and never shown again. This holds because mType
        // cannot change after construction.
        if (mType.equals("1")) {   //隐藏关注
            holder.mTvAttion.setVisibility(View.GONE);
        }

        // Visibility is set in both branches, so a recycled row never keeps the delete icon from
        // an earlier binding. For example, "4" shows the icon and "3" hides it.
        if (mMemType.equals("2")||mMemType.equals("4")){
            holder.img_del.setVisibility(View.VISIBLE);
        }else {
            holder.img_del.setVisibility(View.GONE);
        }

        // Tapping the delete icon reports the row's position through clickAttion. The position is
        // captured at bind time and is replaced on every rebind.
        holder.img_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemSquareClickListenner.clickAttion(position);
            }
        });

        int levelId = dataBean.getLevel_id();

        // The crown is made visible first, so a recycled row hidden for a level-0 item shows
        // again. Level 0 hides it, 2 shows the golden icon, and any other value, such as 1 or 3,
        // shows the silver one.
        holder.mIvCrown.setVisibility(View.VISIBLE);
        if (levelId == 0) {
            holder.mIvCrown.setVisibility(View.GONE);
        } else if (levelId == 2) {
            holder.mIvCrown.setBackground(mContext.getResources().getDrawable(R.drawable.golden_icon));
        } else {
            holder.mIvCrown.setBackground(mContext.getResources().getDrawable(R.drawable.silver_icon));
        }

        String daren = dataBean.getDaren();

        // A master value of "2" takes precedence: an item with both master and daren set to "2"
        // gets the first medal. The second medal appears only when daren alone is "2", and
        // otherwise the badge is hidden.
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
        // The cover loads into the holder's own ImageView, which the player below shows as its
        // thumbnail, and the avatar goes into the round head icon.
        GlideUtils.getUrlSquareintoImagView(mContext, dataBean.getCover(), holder.imageView);
        GlideUtils.getUrlSquareintoImagView(mContext, dataBean.getAvatar(), holder.mHeadIcon);
        // A non-empty card description replaces the nickname as the displayed name. The nickname
        // is used only when the description is empty.
        if (StringUtils.isEmpty(dataBean.getDescCard())) {
            holder.mTvNickName.setText(dataBean.getNickname());
        } else {
            holder.mTvNickName.setText(dataBean.getDescCard());
        }
        holder.mTvAddress.setText(dataBean.getSite());
        holder.mTvTeamName.setText(dataBean.getTeamName());
        // Opens the team's home page with the item's team id under TEAM_ID. The name is hidden
        // further down when empty, so this listener can only fire for items that have a team name.
        holder.mTvTeamName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent toTeamHome = new Intent(mContext, TeamHomeActivity.class);
                toTeamHome.putExtra("TEAM_ID", dataBean.getTeamID());
                mContext.startActivity(toTeamHome);
            }
        });


        // The description is concatenated with an empty string so the emoji helper always receives
        // a String. If the helper throws an IOException, the plain description is shown without
        // emoji rendering.
        String describe = dataBean.getDescribe();
        try {
            EmojiUtil.handlerEmojiText(holder.mTvDesc, describe + "", mContext);
        } catch (IOException e) {
            e.printStackTrace();
            holder.mTvDesc.setText(describe);
        }

        // Both branches set visibility, so a recycled row whose previous item had no team name
        // shows the name again.
        if (StringUtils.isEmpty(dataBean.getTeamName())) {
            holder.mTvTeamName.setVisibility(View.GONE);
        } else {
            holder.mTvTeamName.setVisibility(View.VISIBLE);
        }

        // The id of the logged-in user is compared with the post author's id. Tapping your own
        // avatar opens NewUserInfoActivity, and tapping anyone else's opens UserCenterNewActivity;
        // both receive the author id as an extra.
        holder.mHeadIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (MyApplication.getInstance().getUid().equals(dataBean.getUid())) {
                    Intent intent = new Intent(mContext, NewUserInfoActivity.class);
                    intent.putExtra("", dataBean.getUid());
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, UserCenterNewActivity.class);
                    intent.putExtra("", dataBean.getUid());
                    mContext.startActivity(intent);
                }
            }
        });
        // The comment-count view shows the click count and the share view shows the share count.
        // The like view always reads the fixed gift label, whatever the item holds.
        holder.mTvCommitCount.setText(dataBean.getClickNum());
        holder.mTvShare.setText(dataBean.getShareNum());
        holder.mTvLikeCount.setText("礼物");

        // The creation time is formatted by TimeUtils before display. Its exact format is
        // determined by that helper.
        String s = TimeUtils.formatData(dataBean.getCreateTime());
        holder.mTvTime.setText(s);

        // The icon views draw their own badges from the raw values. The string "1", "2" or "3"
        // picks the category each corner icon draws from the matching level, and the rank level is
        // turned into a string by concatenation.
        holder.mIvUserFlag.setMasterOrTeacherBackRes(dataBean.getMaster(), dataBean.getDaren());
        holder.mIvLeavel.setLeavelMember(dataBean.getLevel_id());
        holder.mIvUserConner1.setConnerRes(dataBean.getLoginLevel(), "1");
        holder.mIvUserConner2.setConnerRes(dataBean.getShareLevel(), "2");
        holder.mIvUserConner3.setConnerRes(dataBean.getUploadLevel(), "3");
        holder.mIvUserRank.setRankRes(dataBean.getRanklevel() + "");

        // The cover view may still be attached to a player from an earlier bind of this recycled
        // row. It must be detached first, because Android throws when adding a view that already
        // has a parent.
        if (holder.imageView.getParent() != null) {
            ((ViewGroup) holder.imageView.getParent()).removeView(holder.imageView);
        }

        // A concern value of "2" draws the followed style: followed text, an amber colour and a
        // gray background. Any other value, such as "1" as written by reloadData, draws the follow
        // prompt in white on the follow background.
        if (dataBean.getConcern().equals("2")) {
            holder.mTvAttion.setText("已关注");
            holder.mTvAttion.setTextColor(Color.parseColor("#ffb401"));
            holder.mTvAttion.setBackground(mContext.getResources().getDrawable(R.drawable.shape_btn_radius_gray));
        } else {
            holder.mTvAttion.setText("+关注");
            holder.mTvAttion.setTextColor(Color.parseColor("#ffffff"));
            holder.mTvAttion.setBackground(mContext.getResources().getDrawable(R.drawable.shape_btn_attion_radius));
        }

        String mTeamCoverUrl = MyConstants.IMGHOST + dataBean.getCover();

        // The gift label passes the post id, the author id, the label view and the bean to
        // clickLike, so the listener can update the label in place.
        holder.mTvLikeCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemSquareClickListenner.clickLike(id, uid, holder.mTvLikeCount, dataBean);
            }
        });
        // A new CommonRequest is built on each tap and given this adapter, the bean and the follow
        // button.
        holder.mTvAttion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonRequest commonRequest = new CommonRequest();

                commonRequest.attionDance(TeamDelAdapter.this,dataBean,holder.mTvAttion);
            }
        });

        // The detached cover becomes the player's thumbnail. A tap on the thumbnail area reports
        // only the post id through onThumImgClick.
        holder.mStanderVideo.setThumbImageView(holder.imageView);
        holder.mStanderVideo.getThumbImageViewLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemSquareClickListenner.onThumImgClick(dataBean.getId());
            }
        });

        // The stored path is relative, and the video host constant is prefixed to form the URL.
        // The same is done for the image host when building the unused cover URL above.
        String videoUrl = MyConstants.VieDioHOST + dataBean.getVideoUrl();
        Log.e(TAG, "getView  " + videoUrl);
        // The title from the bean goes to setUp, but the title view is then given empty text, so
        // no title shows in the row.
        holder.mStanderVideo.setUp(videoUrl, true, null, dataBean.getTitle());

        //非wifi时提示
        holder.mStanderVideo.setNeedShowWifiTip(true);
        //增加title
        holder.mStanderVideo.getTitleTextView().setVisibility(View.VISIBLE);
        holder.mStanderVideo.getTitleTextView().setText("");
        //设置返回键

        holder.mStanderVideo.getBackButton().setVisibility(View.GONE);

        //设置全屏按键功能
        holder.mStanderVideo.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resolveFullBtn(holder.mStanderVideo);
            }
        });

        //关闭自动旋转
        holder.mStanderVideo.setRotateViewAuto(false);
        // Rotation is turned off while landscape is locked, fullscreen is animated, and the
        // fullscreen lock is enabled, so fullscreen playback is expected to stay landscape.
        holder.mStanderVideo.setLockLand(true);
        // The play tag and the row position are stored on the player, which lets the player
        // library recognise which list row its current video belongs to as rows are recycled.
        holder.mStanderVideo.setPlayTag(TAG);
        holder.mStanderVideo.setShowFullAnimation(true);
        holder.mStanderVideo.setNeedLockFull(true);
        holder.mStanderVideo.setPlayPosition(position);
        // Each callback only calls the base implementation, so the player behaves as if no
        // callback had been set.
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

    //设置图片的数据
    private void setImgTypeInfo(final int position, final DanceTeamInfoBean.DataBean.SourceListBean dataBean, final IMGViewHolder holder) {

        final String id = dataBean.getId();
        final String uid = dataBean.getUid();
        // The image grid is rebuilt on every bind from the item's comma-separated image string. An
        // empty string clears it instead.
        setGridAdpter(holder, dataBean.getSImages());

        int levelId1 = dataBean.getLevel_id();

        holder.mIvCrown.setVisibility(View.VISIBLE);
        // The crown rule matches the video row: level 0 hides it, 2 is golden, and any other value
        // is silver. It is made visible first so recycled rows recover.
        if (levelId1 == 0) {
            holder.mIvCrown.setVisibility(View.GONE);
        } else if (levelId1 == 2) {
            holder.mIvCrown.setBackground(mContext.getResources().getDrawable(R.drawable.golden_icon));
        } else {
            holder.mIvCrown.setBackground(mContext.getResources().getDrawable(R.drawable.silver_icon));
        }

        String daren = dataBean.getDaren();

        if (dataBean.getMaster().equals("2")) {
            holder.iv_daren.setVisibility(View.VISIBLE);
            holder.iv_daren.setBackground(mContext.getResources().getDrawable(R.drawable.space_medal_man));
        } else if (daren.equals("2")) {
            holder.iv_daren.setVisibility(View.VISIBLE);
            holder.iv_daren.setBackground(mContext.getResources().getDrawable(R.drawable.space_medal_teacher));
        } else {
            holder.iv_daren.setVisibility(View.GONE);
        }

        // The follow button is hidden for every row when mType is "1" and left as inflated
        // otherwise, the same as in the video binder.
        if (mType.equals("1")) {   //隐藏关注
            holder.mTvAttion.setVisibility(View.GONE);
        }

        // The delete icon is shown only for member types "2" and "4". Setting it in both branches
        // keeps recycled rows correct.
        if (mMemType.equals("2")||mMemType.equals("4")){
            holder.img_del.setVisibility(View.VISIBLE);
        }else {
            holder.img_del.setVisibility(View.GONE);
        }

        // Reports this row's position through clickAttion, the same callback the video rows use
        // for their delete icon.
        holder.img_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemSquareClickListenner.clickAttion(position);
            }
        });

        GlideUtils.getUrlSquareintoImagView(mContext, dataBean.getAvatar(), holder.mHeadIcon);
        if (StringUtils.isEmpty(dataBean.getDescCard())) {
            holder.mTvNickName.setText(dataBean.getNickname());
        } else {
            holder.mTvNickName.setText(dataBean.getDescCard());
        }
        String describe = dataBean.getDescribe();

        holder.mTvAddress.setText(dataBean.getSite());
        holder.mTvTeamName.setText(dataBean.getTeamName());

        // The team name is hidden when empty, so its click listener below can only fire for items
        // that have a team.
        if (StringUtils.isEmpty(dataBean.getTeamName())) {
            holder.mTvTeamName.setVisibility(View.GONE);
        } else {
            holder.mTvTeamName.setVisibility(View.VISIBLE);
        }

        holder.mTvTeamName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent toTeamHome = new Intent(mContext, TeamHomeActivity.class);
                toTeamHome.putExtra("TEAM_ID", dataBean.getTeamID());
                mContext.startActivity(toTeamHome);
            }
        });

        String describe1 = dataBean.getDescribe();

        // The description is rendered with emoji, and the plain text is used as a fallback if the
        // emoji helper throws.
        try {
            EmojiUtil.handlerEmojiText(holder.mTvDesc, describe + "", mContext);
        } catch (IOException e) {
            e.printStackTrace();
            holder.mTvDesc.setText(describe);
        }

        // Fills the counters the same way as the video binder: the click count goes in the comment
        // slot, the share count in the share slot, and a fixed gift label in the like slot.
        holder.mTvCommitCount.setText(dataBean.getClickNum());
        holder.mTvShare.setText(dataBean.getShareNum());
        holder.mTvLikeCount.setText("礼物");

        String s = TimeUtils.formatData(dataBean.getCreateTime());
        holder.mTvTime.setText(s);
        holder.mIvUserFlag.setMasterOrTeacherBackRes(dataBean.getMaster(), dataBean.getDaren());
        holder.mIvLeavel.setLeavelMember(dataBean.getLevel_id());
        holder.mIvUserConner1.setConnerRes(dataBean.getLoginLevel(), "1");
        holder.mIvUserConner2.setConnerRes(dataBean.getShareLevel(), "2");
        holder.mIvUserConner3.setConnerRes(dataBean.getUploadLevel(), "3");
        holder.mIvUserRank.setRankRes(dataBean.getRanklevel() + "");

        // Uses the same concern rule as the video rows: "2" draws the followed style, and anything
        // else draws the follow prompt.
        if (dataBean.getConcern().equals("2")) {
            holder.mTvAttion.setText("已关注");
            holder.mTvAttion.setTextColor(Color.parseColor("#ffb401"));
            holder.mTvAttion.setBackground(mContext.getResources().getDrawable(R.drawable.shape_btn_radius_gray));
        } else {
            holder.mTvAttion.setText("+关注");
            holder.mTvAttion.setTextColor(Color.parseColor("#ffffff"));
            holder.mTvAttion.setBackground(mContext.getResources().getDrawable(R.drawable.shape_btn_attion_radius));
        }

        String mTeamCoverUrl = MyConstants.IMGHOST + dataBean.getCover();
        String title = dataBean.getDescribe();

        // Forwards the gift tap to clickLike with the post id, the author id, the label view and
        // the bean.
        holder.mTvLikeCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemSquareClickListenner.clickLike(id, uid, holder.mTvLikeCount, dataBean);
            }
        });
        // Builds a fresh CommonRequest on each tap and passes it this adapter, the bean and the
        // follow button view.
        holder.mTvAttion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonRequest commonRequest = new CommonRequest();

                commonRequest.attionDance(TeamDelAdapter.this,dataBean,holder.mTvAttion);
            }
        });
        // Opens NewUserInfoActivity when the author is the logged-in user and
        // UserCenterNewActivity otherwise, passing the author id.
        holder.mHeadIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (MyApplication.getInstance().getUid().equals(dataBean.getUid())) {
                    Intent intent = new Intent(mContext, NewUserInfoActivity.class);
                    intent.putExtra("", dataBean.getUid());
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, UserCenterNewActivity.class);
                    intent.putExtra("", dataBean.getUid());
                    mContext.startActivity(intent);
                }
            }
        });

    }

    /**
     * Fills the holder's RecyclerView with a RecommendAdapter over the given list, laid out as a
     * horizontal strip. The shared recommendAdapter field is reassigned on each call.
     */
    private void setRecommendAdapter(IMGViewHolder holder, List<SquareVideoInfoBean.DataBean.ConcernListBean> list) {
        recommendAdapter = new RecommendAdapter(R.layout.item_recommend_you, list);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(mContext);
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.mRecyclerView.setLayoutManager(layoutManager1);
        holder.mRecyclerView.setAdapter(recommendAdapter);
    }


    //适配图片
    private void setGridAdpter(IMGViewHolder holder, String images) {

        // With a null or empty image string, the grid's adapter is cleared.
        if (!StringUtils.isEmpty(images)) {
            final List<ImageItem> mfinalImgsList = new ArrayList<ImageItem>();

            // A string with a comma is split into one entry per path. A string without one becomes
            // a single entry. String.split drops trailing empty pieces, so "a.jpg,b.jpg," yields
            // two items.
            if (images.contains(",")) {
                String[] imgs = images.split(",");
                // Each path becomes an ImageItem with only its path set, which is all the grid
                // adapter and the preview screen receive.
                for (int i = 0; i < imgs.length; i++) {
                    ImageItem imageItem = new ImageItem();
                    imageItem.path = imgs[i];
                    mfinalImgsList.add(imageItem);
                }
            } else {
                ImageItem imageItem = new ImageItem();
                imageItem.path = images;
                mfinalImgsList.add(imageItem);
            }

            // The column count follows the number of images. One image gives one column and two
            // give two columns. Any other count gives three, so four images lay out as a row of
            // three and a row of one.
            if (mfinalImgsList.size() == 2) {
                holder.mGrideView.setNumColumns(2);
                mGridPicAdpter = new SquareImgGridViewAdpter(mfinalImgsList, mContext, 2);
            } else if (mfinalImgsList.size() == 1) {
                holder.mGrideView.setNumColumns(1);
                mGridPicAdpter = new SquareImgGridViewAdpter(mfinalImgsList, mContext, 1);
            } else {
                holder.mGrideView.setNumColumns(3);
                mGridPicAdpter = new SquareImgGridViewAdpter(mfinalImgsList, mContext, 3);
            }
            // A new adapter is attached on each bind, so a recycled row never shows the previous
            // item's images.
            holder.mGrideView.setAdapter(mGridPicAdpter);

            // The list is captured as final so each row's click handler previews that row's own
            // images, starting at the tapped position.
            holder.mGrideView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    //预览时是否显示删除按钮
                    Intent intentPreview = new Intent(mContext, ImagePreviewDelActivity.class);
                    // The list is always created as an ArrayList above, so the cast is valid, and
                    // the list can be passed as a serializable extra.
                    intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) mfinalImgsList);
                    intentPreview.putExtra("selected_image_position", position);
                    intentPreview.putExtra("extra_from_items", true);
                    intentPreview.putExtra("extra_is_downloadimg", true);
                    intentPreview.putExtra("extra_from_type", 1);
                    intentPreview.putExtra("extra_isvisibility", false);
                    mContext.startActivity(intentPreview);

                }
            });
        } else {
            // Clearing the adapter empties a recycled grid when the new item has no images.
            holder.mGrideView.setAdapter(null);
        }
    }


    /**
     * Sets the follow state of every entry whose author id equals friendUid, so several posts by
     * one author all change together. If flag is false the beans change but the rows redraw only
     * on the next notifyDataSetChanged.
     */
    public void reloadData(String friendUid, int state, boolean flag) {
        // An empty list returns before friendUid is touched, so a null friendUid only throws when
        // the list has entries and state is 1 or 2.
        if (mVideoInfoList.size() == 0)
            return;
        // STATE_ATTION writes concern "2" and STATE_CANCEL_ATTION writes "1". These are the values
        // the binders read to pick the followed or unfollowed style, and every other state leaves
        // the entries unchanged.
        switch (state) {
            case STATE_ATTION:
                for (int i = 0; i < mVideoInfoList.size(); i++) {
                    if (friendUid.equals(mVideoInfoList.get(i).getUid())) {
                        mVideoInfoList.get(i).setConcern("2");
                    }
                }

                break;
            case STATE_CANCEL_ATTION:
                for (int i = 0; i < mVideoInfoList.size(); i++) {
                    if (friendUid.equals(mVideoInfoList.get(i).getUid())) {
                        mVideoInfoList.get(i).setConcern("1");
                    }
                }
                break;
        }
        // The redraw is optional so a caller can apply several updates and refresh once. The
        // binders then restyle the follow buttons from the new concern values.
        if (flag)
            notifyDataSetChanged();
    }

    /**
     * Holds the child views of a video row so each bind reuses them. imageView is the cover built
     * in code and used as the player's thumbnail.
     */
    class VedioViewHolder {  //视频

        CircleImageView mHeadIcon;   //头像
        ImageView mIvCrown;          //皇冠
        ImageView iv_daren;          //达人达标标志
        TextView mTvNickName;       //昵称
        TextView mTvTime;           //时间
        UploadVidio mStanderVideo;  //广场视频视图
        TextView mTvDesc;           //视频描述
        TextView mTvCommitCount;    //评论数量
        IconImagview mIvUserConner1;//累计登陆
        IconImagview mIvUserConner2;//累计分享
        IconImagview mIvUserConner3;//上传公币数
        IconImagview mIvUserRank;   //等级
        IconImagview mIvLeavel;     //会员等级
        IconImagview mIvUserFlag;   //老师或名师标

        TextView mTvLikeCount;      //点赞数量
        TextView mTvAttion;         //关注按钮
        TextView mTvShare;          //分享数量
        TextView mTvTeamName;       //舞团名称
        ImageView imageView;        //封面
        TextView mTvAddress;        //获取当前位置
        ImageView img_del;

    }

    /**
     * Holds the child views of an image row. The recommendation strip fields are filled at inflate
     * time, and imageView is never assigned.
     */
    class IMGViewHolder {  //图片

        CircleImageView mHeadIcon;    //头像
        TextView mTvNickName;       //昵称
        TextView mTvTime;           //时间
        MyGridView mGrideView;      //九宫格
        TextView mTvDesc;           //视频描述
        TextView mTvCommitCount;    //评论数量
        IconImagview mIvUserConner1;//累计登陆
        IconImagview mIvUserConner2;//累计分享
        IconImagview mIvUserConner3;//上传公币数
        IconImagview mIvUserRank;   //等级

        ImageView img_del;

        IconImagview mIvLeavel;     //会员等级
        IconImagview mIvUserFlag;   //老师或名师标

        TextView mTvLikeCount;      //点赞数量
        TextView mTvAttion;         //关注按钮
        TextView mTvShare;          //分享数量
        ImageView mIvCrown;         //皇冠
        ImageView iv_daren;          //达人达标标志
        TextView mTvTeamName;       //舞团名称
        TextView mTvAddress;        //当前位置
        ImageView imageView;
        LinearLayout ll_recommend_you;     //你可能喜欢
        RecyclerView mRecyclerView;         //推荐列表

    }

    /**
     * Callbacks through which rows report taps to the owner. In the binders, clickLike comes from
     * the gift label, onThumImgClick from the video thumbnail, and clickAttion from the delete
     * icon.
     */
    public interface onItemSquareClickListenner {
        void clickShare(String videoId, String userId, String describe, int shareState);

        void clickLike(String videoId, String userId, TextView like, DanceTeamInfoBean.DataBean.SourceListBean dataBean);

        void onThumImgClick(String videoId);

        /**
         * Receives the row position captured at bind time. It is invoked by the delete icon in
         * both row types, not by the follow button.
         */
        void clickAttion( int position);

    }

    //全屏按钮的处理
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        // Opens the player in window fullscreen with the action bar flag false and the status bar
        // flag true, then records that fullscreen was entered.
        standardGSYVideoPlayer.startWindowFullscreen(mContext, false, true);
        isFullVideo = true;
    }

}
