/*
 * Binds a list of feed entries to rows of two layouts. Entries whose stype is "1" become video
 * rows built around a player widget, and all others become image rows with a picture grid. getView
 * picks the row type, then either inflates a layout and caches its holder in the view tag or
 * reuses the holder from a recycled view. It then hands the entry to setVedioTypeInfo or
 * setImgTypeInfo, which fill texts and badges and attach click handlers. Like, delete and
 * thumbnail taps go to the listener given to setOnItemSquareClickListenner, which must be set
 * before rows are tapped; reloadData rewrites one user's concern flag and can redraw the list.
 */
package com.ralleno.squaredance.ui.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.ralleno.squaredance.model.bean.TeamHomeBean;
import com.ralleno.squaredance.ui.activity.home.NewUserInfoActivity;
import com.ralleno.squaredance.ui.activity.mine.danceteam.TeamHomeActivity;
import com.ralleno.squaredance.ui.activity.mine.usercenter.UserCenterNewActivity;
import com.ralleno.squaredance.ui.custom.CircleImageView;
import com.ralleno.squaredance.ui.custom.IconImagview;
import com.ralleno.squaredance.ui.custom.MyGridView;
import com.ralleno.squaredance.ui.custom.UploadVidio;
import com.ralleno.squaredance.utils.AppUtil;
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

public class UserCencerAdapter extends BaseAdapter {
	/**
	 * TYPE_VEDIO and TYPE_IMG_9 are the values getItemViewType returns; they must stay in the
	 * range 0 to TYPE_SIZE - 1 because the list uses them to index its pools of recycled rows.
	 */
	public static final int TYPE_VEDIO = 0;
	public static final int TYPE_IMG_9 = 1;
	private LayoutInflater inflater = null;
	private Context mContext;
	/**
	 * Held by reference, not copied, so reloadData edits the caller's entries in place and
	 * getCount always reports the caller's current size.
	 */
	private List<TeamHomeBean.DataBean.SourceListBean> mVideoInfoList;
	/**
	 * Replaced each time an image row is bound in setGridAdpter, so it only refers to the grid
	 * adapter of the most recently bound row.
	 */
	private SquareImgGridViewAdpter mGridPicAdpter;
	public static final String TAG = "TeamHomeAdapter";
	/**
	 * reloadData acts only on STATE_ATTION and STATE_CANCEL_ATTION; any other value, including the
	 * two LINKE states, passes through its switch without touching an entry.
	 */
	public static final int STATE_ATTION = 1;
	public static final int STATE_CANCEL_ATTION = 2;
	public static final int STATE_ADD_LINKE = 3;
	public static final int STATE_CANCEL_LINKE = 4;
	private onItemSquareClickListenner onItemSquareClickListenner;
	private RecommendAdapter recommendAdapter;
	/**
	 * Must equal the number of distinct values getItemViewType can return, which is two here.
	 */
	private static final int TYPE_SIZE = 2;


	/**
	 * The inflater is built once from the given context and reused by every getView call.
	 */
	public UserCencerAdapter(Context mContext, List<TeamHomeBean.DataBean.SourceListBean> bean) {
		this.mVideoInfoList = bean;
		this.mContext = mContext;
		inflater = LayoutInflater.from(mContext);
	}

	public UserCencerAdapter.onItemSquareClickListenner getOnItemSquareClickListenner() {
		return onItemSquareClickListenner;
	}

	public void setOnItemSquareClickListenner(UserCencerAdapter.onItemSquareClickListenner onItemSquareClickListenner) {
		this.onItemSquareClickListenner = onItemSquareClickListenner;
	}


	@Override
	public int getViewTypeCount() {
		return TYPE_SIZE;
	}

	@Override
	public int getItemViewType(int position) {
		// A stype of "1" makes a video row; any other value, including an empty string, makes an
		// image row. getStype must not return null because equals is called on it.
		String type = getItem(position).getStype();
		if (type.equals("1")) {
			return TYPE_VEDIO;
		} else {
			return TYPE_IMG_9;
		}
	}

	@Override
	public int getCount() {
		return mVideoInfoList.size();
	}

	@Override
	public TeamHomeBean.DataBean.SourceListBean getItem(int position) {
		return mVideoInfoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		View view = null;
		final IMGViewHolder imgViewHolder;
		final VedioViewHolder videoViewHolder;

		// The type is computed once and drives both the holder choice and the binder choice below,
		// so the layout, holder class and binder always agree within one call.
		final int itemViewType = getItemViewType(position);

		// With no recycled row, inflate the layout for this type, look up every child once and
		// keep the holder in the view's tag so later reuse skips findViewById.
		if (convertView == null) {
			switch (itemViewType) {
				case TYPE_VEDIO:
					// Video rows use the user-center layout unless AppUtil.isAdvertisement() is
					// true. Both layouts must contain every id looked up below, because the same
					// holder fields are filled either way.
					int layoutId=R.layout.item_list_usercenter_video;
					if (AppUtil.isAdvertisement()){
						layoutId=R.layout.item_list_video_normal_d;
					}
					videoViewHolder = new VedioViewHolder();
					view = inflater.inflate(layoutId, viewGroup, false);
					videoViewHolder.mStanderVideo = view.findViewById(R.id.mStandardVideo);
					videoViewHolder.mHeadIcon = view.findViewById(R.id.mHeadIcon);
					videoViewHolder.mIvCrown = view.findViewById(R.id.mIvCrown);
					videoViewHolder.mTvNickName = view.findViewById(R.id.mTvNickName);
					videoViewHolder.mTvTime = view.findViewById(R.id.mTvTime);
					videoViewHolder.mTvDesc = view.findViewById(R.id.mTvDesc);
					videoViewHolder.mTvCommitCount = view.findViewById(R.id.mTvCommitCount);
					videoViewHolder.mTvLikeCount = view.findViewById(R.id.mTvLikeCount);
					videoViewHolder.mIvDelete = view.findViewById(R.id.mIvDelete);
					videoViewHolder.mTvShare = view.findViewById(R.id.mTvShare);
					videoViewHolder.mIvUserConner1 = view.findViewById(R.id.mIvUserConner1);
					videoViewHolder.mIvUserConner2 = view.findViewById(R.id.mIvUserConner2);
					videoViewHolder.mIvUserConner3 = view.findViewById(R.id.mIvUserConner3);
					videoViewHolder.mIvUserRank = view.findViewById(R.id.mIvUserRank);
					videoViewHolder.mIvLeavel = view.findViewById(R.id.mIvLeavel);
					videoViewHolder.iv_daren = view.findViewById(R.id.iv_daren);
					videoViewHolder.mIvUserFlag = view.findViewById(R.id.mIvUserFlag);
					videoViewHolder.mTvTeamName = view.findViewById(R.id.mTvTeamName);
					videoViewHolder.mTvAddress = view.findViewById(R.id.mTvAddress);
					// The thumbnail is not part of the layout: one ImageView is created per holder
					// and handed to the player each time the row is bound.
					videoViewHolder.imageView = new ImageView(mContext);
					view.setTag(videoViewHolder);
					imgViewHolder = null;
					break;
				case TYPE_IMG_9:
					imgViewHolder = new IMGViewHolder();
					view = inflater.inflate(R.layout.item_usercenter_img, viewGroup, false);
					imgViewHolder.mHeadIcon = view.findViewById(R.id.mHeadIcon);
					imgViewHolder.mIvCrown = view.findViewById(R.id.mIvCrown);
					imgViewHolder.mTvNickName = view.findViewById(R.id.mTvNickName);
					imgViewHolder.mTvTime = view.findViewById(R.id.mTvTime);
					imgViewHolder.mTvDesc = view.findViewById(R.id.mTvDesc);
					imgViewHolder.mTvCommitCount = view.findViewById(R.id.mTvCommitCount);
					imgViewHolder.iv_daren = view.findViewById(R.id.iv_daren);
					imgViewHolder.mTvLikeCount = view.findViewById(R.id.mTvLikeCount);
					imgViewHolder.mIvDelete = view.findViewById(R.id.mIvDelete);
					imgViewHolder.mTvShare = view.findViewById(R.id.mTvShare);
					imgViewHolder.mIvLeavel = view.findViewById(R.id.mIvLeavel);
					imgViewHolder.mIvUserConner1 = view.findViewById(R.id.mIvUserConner1);
					imgViewHolder.mIvUserConner2 = view.findViewById(R.id.mIvUserConner2);
					imgViewHolder.mIvUserConner3 = view.findViewById(R.id.mIvUserConner3);
					imgViewHolder.mIvUserRank = view.findViewById(R.id.mIvUserRank);
					imgViewHolder.mIvUserFlag = view.findViewById(R.id.mIvUserFlag);
					imgViewHolder.mGrideView = view.findViewById(R.id.mGridView);
					imgViewHolder.mRecyclerView = view.findViewById(R.id.mRecyclerView);
					imgViewHolder.ll_recommend_you = view.findViewById(R.id.ll_recommend_you);
					imgViewHolder.mTvTeamName = view.findViewById(R.id.mTvTeamName);
					imgViewHolder.mTvAddress = view.findViewById(R.id.mTvAddress);
					view.setTag(imgViewHolder);
					videoViewHolder = null;
					break;
				default:
					imgViewHolder = null;
					videoViewHolder = null;
					break;
			}

		} else {
			// The list only passes back a recycled view that had the same type, so the tag can be
			// cast to the holder class matching itemViewType.
			view = convertView;
			switch (itemViewType) {
				case TYPE_VEDIO:
					videoViewHolder = (VedioViewHolder) view.getTag();
					imgViewHolder = null;
					break;
				case TYPE_IMG_9:
					imgViewHolder = (IMGViewHolder) view.getTag();
					videoViewHolder = null;
					break;
				default:
					imgViewHolder = null;
					videoViewHolder = null;
					break;
			}
		}

		final TeamHomeBean.DataBean.SourceListBean items = mVideoInfoList.get(position);
		switch (itemViewType) {
			case TYPE_VEDIO:
				setVedioTypeInfo(position, items, videoViewHolder);
				break;
			case TYPE_IMG_9:
				setImgTypeInfo(position, items, imgViewHolder);
				break;
			default:
				break;
		}

		return view;
	}

	/**
	 * Every click listener on the row is replaced on each bind, so a recycled row never keeps
	 * handlers that point at the entry it showed before; position, entry and holder are final so
	 * the anonymous listeners can capture them.
	 */
	private void setVedioTypeInfo(final int position, final TeamHomeBean.DataBean.SourceListBean dataBean, final VedioViewHolder videoViewHolder) {

		final String videoId = dataBean.getId();
		final String uid = dataBean.getUid();
		videoViewHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		GlideUtils.getUrlSquareintoImagView(mContext, dataBean.getCover(), videoViewHolder.imageView);

		GlideUtils.getUrlSquareintoImagView(mContext, dataBean.getAvatar(), videoViewHolder.mHeadIcon);

		videoViewHolder.mTvNickName.setText(dataBean.getNickname());
		videoViewHolder.mTvAddress.setText(dataBean.getSite());
		videoViewHolder.mTvTeamName.setText(dataBean.getTeamName());
		videoViewHolder.mTvTeamName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, TeamHomeActivity.class);
				intent.putExtra("TEAM_ID", dataBean.getTeamID());
				mContext.startActivity(intent);
			}
		});

		// Crown by level: 0 hides it, 1 shows the silver drawable, and any other value shows the
		// golden one. For example, level 3 gives golden and level -1 also gives golden.
		int level_id = dataBean.getLevel_id();
		if (level_id == 0) {
			videoViewHolder.mIvCrown.setVisibility(View.GONE);
		} else if (level_id == 1) {
			videoViewHolder.mIvCrown.setVisibility(View.VISIBLE);
			videoViewHolder.mIvCrown.setBackground(mContext.getResources().getDrawable(R.drawable.silver_icon));
		} else {
			videoViewHolder.mIvCrown.setVisibility(View.VISIBLE);
			videoViewHolder.mIvCrown.setBackground(mContext.getResources().getDrawable(R.drawable.golden_icon));
		}

		String daren = dataBean.getDaren();

		// Master takes priority: an entry with master "2" and daren "2" gets the man medal.
		// getMaster must not be null, and getDaren must not be null whenever master is not "2".
		if (dataBean.getMaster().equals("2")) {
			videoViewHolder.iv_daren.setVisibility(View.VISIBLE);
			videoViewHolder.iv_daren.setBackground(mContext.getResources().getDrawable(R.drawable.space_medal_man));
		} else if (daren.equals("2")) {
			videoViewHolder.iv_daren.setVisibility(View.VISIBLE);
			videoViewHolder.iv_daren.setBackground(mContext.getResources().getDrawable(R.drawable.space_medal_teacher));
		} else {
			videoViewHolder.iv_daren.setVisibility(View.GONE);
		}

		String txt = dataBean.getDescribe();

		try {
			// Appending "" converts the description to a String before parsing. If the emoji
			// parser throws IOException, the unparsed text is shown instead.
			EmojiUtil.handlerEmojiText(videoViewHolder.mTvDesc, txt + "", mContext);
		} catch (IOException e) {
			e.printStackTrace();
			videoViewHolder.mTvDesc.setText(txt);
		}

		// Visibility is set in both branches because a recycled row may have been hidden by an
		// earlier entry without a team name.
		if (StringUtils.isEmpty(dataBean.getTeamName())) {
			videoViewHolder.mTvTeamName.setVisibility(View.GONE);
		} else {
			videoViewHolder.mTvTeamName.setVisibility(View.VISIBLE);
		}
		videoViewHolder.mHeadIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The uid comparison happens at tap time, not bind time. The own account opens
				// NewUserInfoActivity and anyone else opens UserCenterNewActivity; both receive
				// the entry's uid. getUid on the application must not be null.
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
		videoViewHolder.mTvCommitCount.setText(dataBean.getClickNum());
		videoViewHolder.mTvShare.setText(dataBean.getShareNum());
		videoViewHolder.mTvLikeCount.setText("礼物");
		String createTime = dataBean.getCreateTime();
		String timeInfo = TimeUtils.formatData(createTime);
		videoViewHolder.mTvTime.setText(timeInfo);

		// Each corner widget gets its own level value plus a fixed slot key, "1", "2" or "3", so
		// the three badges draw from separate sources.
		videoViewHolder.mIvUserFlag.setMasterOrTeacherBackRes(dataBean.getMaster(), dataBean.getDaren());
		videoViewHolder.mIvLeavel.setLeavelMember(dataBean.getLevel_id());
		videoViewHolder.mIvUserConner1.setConnerRes(dataBean.getLoginLevel(), "1");
		videoViewHolder.mIvUserConner2.setConnerRes(dataBean.getShareLevel(), "2");
		videoViewHolder.mIvUserConner3.setConnerRes(dataBean.getUploadLevel(), "3");

		// Concatenating with "" passes the rank level as a string whatever type the getter
		// returns.
		videoViewHolder.mIvUserRank.setRankRes("" + dataBean.getRanklevel());

		// Detach the thumbnail from its previous parent before handing it to the player again
		if (videoViewHolder.imageView.getParent() != null) {
			ViewGroup vp = (ViewGroup) videoViewHolder.imageView.getParent();
			vp.removeView(videoViewHolder.imageView);
		}
		String imgUrl = MyConstants.IMGHOST + dataBean.getCover();

		final String videoTitle = dataBean.getTitle();
		videoViewHolder.mTvLikeCount.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The row's own like TextView is passed along with the entry, so the listener can
				// update the label on exactly this row.
				onItemSquareClickListenner.clickLike(videoId, uid, videoViewHolder.mTvLikeCount, dataBean);
			}
		});

		videoViewHolder.mIvDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The position is the one captured when the row was last bound. Other rows keep
				// their bound positions until the list is redrawn, so callers should refresh after
				// removing an entry.
				onItemSquareClickListenner.clickDelete(position);
			}
		});


		videoViewHolder.mStanderVideo.setAutoFullWithSize(true);
		// A view that already has a parent cannot be added to another, which is why the thumbnail
		// was detached above before the player takes it.
		videoViewHolder.mStanderVideo.setThumbImageView(videoViewHolder.imageView);
		// Taps on the thumbnail area are reported with the entry id.
		videoViewHolder.mStanderVideo.getThumbImageViewLayout().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onItemSquareClickListenner.onThumImgClick(dataBean.getId());
			}
		});
		String url = MyConstants.VieDioHOST + dataBean.getVideoUrl();
		Log.e(TAG, "getView  " + url);
		// The URL is the video host constant followed by the entry's relative path, and the entry
		// title is handed to the player here.
		videoViewHolder.mStanderVideo.setUp(url, true, null, dataBean.getTitle());

		videoViewHolder.mStanderVideo.setNeedShowWifiTip(true);
		videoViewHolder.mStanderVideo.getTitleTextView().setVisibility(View.VISIBLE);
		// The title view stays visible but its text is cleared, so the title given to setUp is not
		// displayed.
		videoViewHolder.mStanderVideo.getTitleTextView().setText("");
		videoViewHolder.mStanderVideo.getBackButton().setVisibility(View.GONE);
		// The fullscreen button is routed through resolveFullBtn rather than left with the
		// player's default handler.
		videoViewHolder.mStanderVideo.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				resolveFullBtn(videoViewHolder.mStanderVideo);
			}
		});
		videoViewHolder.mStanderVideo.setRotateViewAuto(false);
		videoViewHolder.mStanderVideo.setLockLand(true);
		// Tag and position together identify this row to the player library, so a recycled row can
		// tell whether it is the item currently playing.
		videoViewHolder.mStanderVideo.setPlayTag(TAG);
		videoViewHolder.mStanderVideo.setShowFullAnimation(true);
		videoViewHolder.mStanderVideo.setNeedLockFull(true);
		videoViewHolder.mStanderVideo.setPlayPosition(position);

		videoViewHolder.mStanderVideo.setVideoAllCallBack(new GSYSampleCallBack() {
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
	 * Mirrors the video binder without a player: the grid is rebuilt from the comma-separated
	 * image list first, then texts, badges and listeners are filled the same way, including the
	 * master-before-daren medal rule and the level-based crown.
	 */
	private void setImgTypeInfo(final int position, final TeamHomeBean.DataBean.SourceListBean dataBean, final IMGViewHolder imgViewHolder) {
		final String videoId = dataBean.getId();
		final String uid = dataBean.getUid();
		setGridAdpter(imgViewHolder, dataBean.getSImages());

		GlideUtils.getUrlSquareintoImagView(mContext, dataBean.getAvatar(), imgViewHolder.mHeadIcon);
		imgViewHolder.mTvNickName.setText(dataBean.getNickname());
		String describe = dataBean.getDescribe();
		imgViewHolder.mTvAddress.setText(dataBean.getSite());
		imgViewHolder.mTvTeamName.setText(dataBean.getTeamName());
		// Same crown rule as the video row: 0 hides the crown, 1 shows silver and any other level
		// shows gold.
		int level_id = dataBean.getLevel_id();
		if (level_id == 0) {
			imgViewHolder.mIvCrown.setVisibility(View.GONE);
		} else if (level_id == 1) {
			imgViewHolder.mIvCrown.setVisibility(View.VISIBLE);
			imgViewHolder.mIvCrown.setBackground(mContext.getResources().getDrawable(R.drawable.silver_icon));
		} else {
			imgViewHolder.mIvCrown.setVisibility(View.VISIBLE);
			imgViewHolder.mIvCrown.setBackground(mContext.getResources().getDrawable(R.drawable.golden_icon));
		}
		String daren = dataBean.getDaren();
		// getMaster must not be null, and getDaren must not be null whenever master is not "2".
		if (dataBean.getMaster().equals("2")) {
			imgViewHolder.iv_daren.setVisibility(View.VISIBLE);
			imgViewHolder.iv_daren.setBackground(mContext.getResources().getDrawable(R.drawable.space_medal_man));
		} else if (daren.equals("2")) {
			imgViewHolder.iv_daren.setVisibility(View.VISIBLE);
			imgViewHolder.iv_daren.setBackground(mContext.getResources().getDrawable(R.drawable.space_medal_teacher));
		} else {
			imgViewHolder.iv_daren.setVisibility(View.GONE);
		}
		// Visibility is set in both branches because a recycled row may carry the previous entry's
		// state.
		if (StringUtils.isEmpty(dataBean.getTeamName())) {
			imgViewHolder.mTvTeamName.setVisibility(View.GONE);
		} else {
			imgViewHolder.mTvTeamName.setVisibility(View.VISIBLE);
		}
		imgViewHolder.mTvTeamName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, TeamHomeActivity.class);
				intent.putExtra("TEAM_ID", dataBean.getTeamID());
				mContext.startActivity(intent);
			}
		});
		String txt = dataBean.getDescribe();

		try {
			// If the emoji parser throws IOException, the raw description is shown instead.
			EmojiUtil.handlerEmojiText(imgViewHolder.mTvDesc, txt + "", mContext);
		} catch (IOException e) {
			e.printStackTrace();
			imgViewHolder.mTvDesc.setText(txt);
		}


		imgViewHolder.mTvCommitCount.setText(dataBean.getClickNum());
		imgViewHolder.mTvShare.setText(dataBean.getShareNum());
		imgViewHolder.mTvLikeCount.setText("礼物");
		String createTime = dataBean.getCreateTime();
		String timeInfo = TimeUtils.formatData(createTime);
		imgViewHolder.mTvTime.setText(timeInfo);

		imgViewHolder.mIvUserFlag.setMasterOrTeacherBackRes(dataBean.getMaster(), dataBean.getDaren());
		imgViewHolder.mIvLeavel.setLeavelMember(dataBean.getLevel_id());
		imgViewHolder.mIvUserConner1.setConnerRes(dataBean.getLoginLevel(), "1");
		imgViewHolder.mIvUserConner2.setConnerRes(dataBean.getShareLevel(), "2");
		imgViewHolder.mIvUserConner3.setConnerRes(dataBean.getUploadLevel(), "3");
		imgViewHolder.mIvUserRank.setRankRes("" + dataBean.getRanklevel());
		String imgUrl = MyConstants.IMGHOST + dataBean.getCover();
		String videoTitle = dataBean.getDescribe();
		imgViewHolder.mTvLikeCount.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The holder's like TextView is passed so the listener can update this row's label
				// directly.
				onItemSquareClickListenner.clickLike(videoId, uid, imgViewHolder.mTvLikeCount, dataBean);
			}
		});

		imgViewHolder.mIvDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The position is the one captured at bind time, as in the video row.
				onItemSquareClickListenner.clickDelete(position);
			}
		});
		imgViewHolder.mHeadIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The uid comparison happens at tap time and chooses between the own-profile
				// screen and another user's center, both given the entry's uid.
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
	 * Each call builds a new recommend adapter and a horizontal LinearLayoutManager and attaches
	 * both to the row's RecyclerView; the field keeps only the latest adapter.
	 */
	private void setRecommendAdapter(IMGViewHolder imgViewHolder, List<SquareVideoInfoBean.DataBean.ConcernListBean> listBeans) {
		recommendAdapter = new RecommendAdapter(R.layout.item_recommend_you, listBeans);
		LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		imgViewHolder.mRecyclerView.setLayoutManager(layoutManager);
		imgViewHolder.mRecyclerView.setAdapter(recommendAdapter);
	}

	/**
	 * Marks every entry by the given user, not just the first one. For example, if the user has
	 * two posts in the list, STATE_ATTION sets concern to "2" on both and STATE_CANCEL_ATTION sets
	 * it to "1" on both. whereDOIt decides whether the list is redrawn now; the user id must not
	 * be null once the list is non-empty.
	 */
	public void reloadData(String guanzhuduixiang, int guanzhuType, boolean whereDOIt) {
		// An empty list returns before the redraw, even when whereDOIt is true.
		if (mVideoInfoList.size() == 0) {
			return;
		}
		switch (guanzhuType) {
			case STATE_ATTION:
				for (int j = 0; j < mVideoInfoList.size(); j++) {
					if (guanzhuduixiang.equals(mVideoInfoList.get(j).getUid())) {
						mVideoInfoList.get(j).setConcern("2");
					}
				}
				break;
			case STATE_CANCEL_ATTION:
				for (int i = 0; i < mVideoInfoList.size(); i++) {
					if (guanzhuduixiang.equals(mVideoInfoList.get(i).getUid())) {
						mVideoInfoList.get(i).setConcern("1");
					}
				}
				break;
		}
		if (whereDOIt) {
			notifyDataSetChanged();
		}
	}

	/**
	 * One holder per inflated video row, stored in that row's tag and reused on every rebind.
	 */
	class VedioViewHolder {
		UploadVidio mStanderVideo;
		CircleImageView mHeadIcon;
		ImageView mIvCrown;
		IconImagview mIvLeavel;
		TextView mTvNickName;
		TextView mTvTime;
		TextView mTvDesc;
		TextView mTvCommitCount;
		TextView mTvLikeCount;
		ImageView mIvDelete;
		TextView mTvShare;
		IconImagview mIvUserConner1;
		IconImagview mIvUserConner2;
		IconImagview mIvUserConner3;
		IconImagview mIvUserFlag;
		IconImagview mIvUserRank;
		TextView mTvTeamName;
		TextView mTvAddress;
		ImageView imageView;
		ImageView iv_daren;


	}

	/**
	 * One holder per inflated image row, stored in that row's tag; grid and RecyclerView
	 * references let the row rebuild its image and recommendation content on each bind.
	 */
	class IMGViewHolder {
		CircleImageView mHeadIcon;
		ImageView mIvCrown;
		IconImagview mIvLeavel;
		TextView mTvNickName;
		TextView mTvTime;
		TextView mTvDesc;
		TextView mTvCommitCount;
		TextView mTvLikeCount;
		ImageView mIvDelete;
		TextView mTvShare;
		IconImagview mIvUserConner1;
		IconImagview mIvUserConner2;
		IconImagview mIvUserConner3;
		IconImagview mIvUserFlag;
		IconImagview mIvUserRank;
		MyGridView mGrideView;
		RecyclerView mRecyclerView;
		LinearLayout ll_recommend_you;
		TextView mTvTeamName;
		TextView mTvAddress;
		ImageView imageView;
		ImageView iv_daren;

	}

	/**
	 * Splits the comma-separated image list and sizes the grid. For example, "a.jpg,b.jpg" gives 2
	 * items in 2 columns, "a.jpg" gives 1 column, and 3 or more paths give 3 columns. When the
	 * string is empty the grid's adapter and click listener are cleared and nothing is bound.
	 */
	private void setGridAdpter(IMGViewHolder imgViewHolder, String simages) {
		if (StringUtils.isEmpty(simages)) {
			imgViewHolder.mGrideView.setAdapter(null);
			imgViewHolder.mGrideView.setOnItemClickListener(null);
			return;
		}
		final List<ImageItem> finalMImgsList = new ArrayList<>();
		// String.split drops trailing empty parts, so "a.jpg," yields one item and gets one
		// column, while ",a.jpg" yields an empty first path followed by "a.jpg".
		if (simages.contains(",")) {
			String[] split = simages.split(",");
			for (int i = 0; i < split.length; i++) {
				ImageItem item = new ImageItem();
				item.path = split[i];
				finalMImgsList.add(item);
			}
		} else {
			ImageItem item = new ImageItem();
			item.path = simages;
			finalMImgsList.add(item);
		}

		// The same column count is given to both the grid and its adapter; for example, five paths
		// fall to the last branch and wrap as a row of 3 and a row of 2.
		if (finalMImgsList.size() == 2) {
			imgViewHolder.mGrideView.setNumColumns(2);
			mGridPicAdpter = new SquareImgGridViewAdpter(finalMImgsList, mContext, 2);
		} else if (finalMImgsList.size() == 1) {
			imgViewHolder.mGrideView.setNumColumns(1);
			mGridPicAdpter = new SquareImgGridViewAdpter(finalMImgsList, mContext, 1);
		} else {
			imgViewHolder.mGrideView.setNumColumns(3);
			mGridPicAdpter = new SquareImgGridViewAdpter(finalMImgsList, mContext, 3);
		}

		imgViewHolder.mGrideView.setAdapter(mGridPicAdpter);
		// The listener captures this row's own list, so a tap previews exactly this entry's images
		// starting at the tapped index.
		imgViewHolder.mGrideView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, final int itemPosition, long itemId) {
				Intent intent = new Intent(mContext, ImagePreviewDelActivity.class);
				// The cast holds because the list was created as an ArrayList above; the extras
				// are the keys the image picker's preview screen reads.
				intent.putExtra("extra_image_items", (ArrayList<ImageItem>) finalMImgsList);
				intent.putExtra("selected_image_position", itemPosition);
				intent.putExtra("extra_from_items", true);
				intent.putExtra("extra_is_downloadimg", true);
				intent.putExtra("extra_from_type", 1);
				intent.putExtra("extra_isvisibility", false);
				mContext.startActivity(intent);
			}
		});
	}

	/**
	 * The adapter calls onThumImgClick, clickLike and clickDelete from bound rows. Callers must
	 * set an implementation before any row is tapped, because the listeners call it without a null
	 * check.
	 */
	public interface onItemSquareClickListenner {
		void onThumImgClick(String videoId);

		void clickLike(String videoId, String uid, TextView item, TeamHomeBean.DataBean.SourceListBean dataBean);

		void clickShare(String imgUrl, String videoTitle, String shareId, int i);

		void clickDelete(int position);

	}

	private boolean isFullVideo;

	/**
	 * Opens the given player in window fullscreen from this adapter's context and records that in
	 * isFullVideo.
	 */
	private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
		standardGSYVideoPlayer.startWindowFullscreen(mContext, false, true);
		isFullVideo = true;
	}
}
