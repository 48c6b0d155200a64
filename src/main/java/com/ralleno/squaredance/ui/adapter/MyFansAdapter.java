/*
 * Shows a list of fan users as rows built from item_fans_attion, each with avatar, nickname, level
 * and role badges and a follow button. getView reuses rows through a ViewHolder kept in the view
 * tag and passes each bean to setInfo. setInfo sets every changing view in both branches of each
 * check. A tap on the follow button passes the row's uid and the button to the registered
 * listener. After the follow state changes, reloadData rewrites the concern field of matching
 * beans and can trigger a redraw; the constructor holds the caller's list by reference, so those
 * edits land on the caller's beans.
 */
package com.ralleno.squaredance.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.GetFansListBean;
import com.ralleno.squaredance.ui.custom.CircleImageView;
import com.ralleno.squaredance.ui.custom.IconImagview;
import com.ralleno.squaredance.utils.GlideUtils;

import java.util.List;

public class MyFansAdapter extends BaseAdapter {

	public static final String TAG = "ListNormalAdapter";

	/**
	 * Type codes for reloadData; only STATE_ATTION and STATE_CANCEL_ATTION change anything there,
	 * and other values leave the beans as they are.
	 */
	public static final int STATE_ATTION = 1;
	public static final int STATE_CANCEL_ATTION = 2;
	public static final int STATE_ADD_LINKE = 3;
	public static final int STATE_CANCEL_LINKE = 4;

	private LayoutInflater inflater = null;
	/**
	 * The caller's list, read on every getCount, getView and reloadData call; as with any
	 * BaseAdapter, its size must not change without a notifyDataSetChanged.
	 */
	private List<GetFansListBean.DataBean> mVideoInfoList;

	private Context mContext;

	private SquareImgGridViewAdpter mGridPicAdpter;

	public MyFansAdapter(Context context, List<GetFansListBean.DataBean> data) {
		this.mVideoInfoList = data;
		this.mContext = context;
		inflater = LayoutInflater.from(mContext);
	}

	private onItemSquareClickListenner onItemSquareClickListenner;

	public MyFansAdapter.onItemSquareClickListenner getOnItemSquareClickListenner() {
		return onItemSquareClickListenner;
	}

	public void setOnItemSquareClickListenner(MyFansAdapter.onItemSquareClickListenner onItemSquareClickListenner) {
		this.onItemSquareClickListenner = onItemSquareClickListenner;
	}

	/**
	 * Callback for the follow button; it receives the button view as well as the uid of the row it
	 * was tapped in.
	 */
	public interface onItemSquareClickListenner {
		void clickAttion( String user_id, TextView mTvAttion );

	}

	@Override
	public int getCount() {
		return mVideoInfoList.size();
	}

	@Override
	public GetFansListBean.DataBean getItem( int position ) {
		return mVideoInfoList.get( position );
	}

	@Override
	public long getItemId( int position ) {
		return 0;
	}

	class ViewHolder {
		CircleImageView mHeadIcon;
		TextView mTvUserName;
		IconImagview mIvLeavel;
		IconImagview mIvUserFlag;
		TextView mTvDesc;
		TextView mTvAttion;
		ImageView iv_daren;
		ImageView mIvCrown;

	}

	/**
	 * Inflates a row only when no recycled view is offered; a recycled row already carries its
	 * ViewHolder as tag, so the eight view lookups happen once per row view.
	 */
	@Override
	public View getView( int position, View convertView, ViewGroup parent ) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate( R.layout.item_fans_attion, parent, false );
			holder.mHeadIcon = convertView.findViewById( R.id.mHeadIcon );
			holder.mTvUserName = convertView.findViewById( R.id.mTvUserName );
			holder.mIvLeavel = convertView.findViewById( R.id.mIvLeavel );
			holder.mIvUserFlag = convertView.findViewById( R.id.mIvUserFlag );
			holder.mTvDesc = convertView.findViewById( R.id.mTvDesc );
			holder.mTvAttion = convertView.findViewById( R.id.mTvAttion );
			holder.iv_daren = convertView.findViewById( R.id.iv_daren );
			holder.mIvCrown = convertView.findViewById( R.id.mIvCrown );

			convertView.setTag( holder );
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		setInfo( position, mVideoInfoList.get( position ), holder );

		return convertView;
	}

	/**
	 * Fills one row from one bean. Because the row may be recycled, each badge and the follow
	 * button are set in every branch, either shown with a drawable or hidden.
	 */
	private void setInfo( int position, GetFansListBean.DataBean infoBean, ViewHolder holder ) {

		infoBean.getId();
		String uid = infoBean.getUid();

		GlideUtils.getUrlintoImagView( mContext, infoBean.getAvatar(), holder.mHeadIcon );
		holder.mTvUserName.setText( infoBean.getNickname() + "" );
		String daren = infoBean.getDaren();
		String master = infoBean.getMaster();

		// The user-flag and level views take the raw master and daren strings and the level id,
		// and choose their own images from them.
		holder.mIvUserFlag.setMasterOrTeacherBackRes( master, daren );
		holder.mIvLeavel.setLeavelMember( infoBean.getLevel_id() );
		int level_id = infoBean.getLevel_id();
		// level_id 1 and 2 show a crown drawable; any other value, such as 0 or 3, hides it with
		// GONE so the row closes the gap.
		if (level_id == 1) {//银牌
			holder.mIvCrown.setVisibility( View.VISIBLE );
			holder.mIvCrown.setBackground( mContext.getResources().getDrawable( R.drawable.silver_icon ) );
		} else if (level_id == 2) {//金牌
			holder.mIvCrown.setVisibility( View.VISIBLE );
			holder.mIvCrown.setBackground( mContext.getResources().getDrawable( R.drawable.golden_icon ) );
		} else {
			holder.mIvCrown.setVisibility( View.GONE );
		}
		// master is checked first: a bean with master "2" and daren "2" shows space_medal_man, and
		// the teacher medal appears only when master is anything but "2". Both strings must be
		// non-null here.
		if (master.equals( "2" )) {
			holder.iv_daren.setVisibility( View.VISIBLE );
			holder.iv_daren.setBackground( mContext.getResources().getDrawable( R.drawable.space_medal_man ) );
		} else if (daren.equals( "2" )) {
			holder.iv_daren.setVisibility( View.VISIBLE );
			holder.iv_daren.setBackground( mContext.getResources().getDrawable( R.drawable.space_medal_teacher ) );
		} else {
			holder.iv_daren.setVisibility( View.GONE );
		}

		// concern "2" gets the followed label in #ffb401 on the grey shape; any other value,
		// including the "1" written by reloadData, gets the white follow label on the attion
		// shape.
		if (infoBean.getConcern().equals( "2" )) {

			holder.mTvAttion.setText( "已关注" );
			holder.mTvAttion.setTextColor( Color.parseColor( "#ffb401" ) );
			holder.mTvAttion.setBackground( mContext.getResources().getDrawable( R.drawable.shape_btn_radius_gray ) );
		} else {
			holder.mTvAttion.setText( "+关注" );
			holder.mTvAttion.setTextColor( Color.parseColor( "#ffffff" ) );
			holder.mTvAttion.setBackground( mContext.getResources().getDrawable( R.drawable.shape_btn_attion_radius ) );
		}

		// The click listener is replaced on each bind, so a recycled button reports the uid of the
		// row it now shows; the adapter's listener field is read at tap time and must be set
		// before the first tap.
		holder.mTvAttion.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick( View v ) {
				onItemSquareClickListenner.clickAttion( uid, holder.mTvAttion );
			}
		} );

	}



	/**
	 * Updates the follow state of every bean whose uid equals user_id: STATE_ATTION sets concern
	 * "2" and STATE_CANCEL_ATTION sets "1". For example reloadData("42", STATE_ATTION, true) marks
	 * each row of user 42 followed and redraws the list. user_id must be non-null.
	 */
	public void reloadData( String user_id, int type, boolean isUpdate ) {
		// An empty list returns before the notify, even when isUpdate is true.
		if (mVideoInfoList.size() == 0) return;
		switch (type) {
			case STATE_ATTION:
				for (int i = 0; i < mVideoInfoList.size(); i++) {//刷新已关注状态
					if (user_id.equals( mVideoInfoList.get( i ).getUid() )) {
						mVideoInfoList.get( i ).setConcern( "2" );
					}
				}
				break;
			case STATE_CANCEL_ATTION:
				for (int i = 0; i < mVideoInfoList.size(); i++) {//刷新已关注状态
					if (user_id.equals( mVideoInfoList.get( i ).getUid() )) {
						mVideoInfoList.get( i ).setConcern( "1" );
					}
				}
		}

		// With isUpdate false the beans change, but visible rows keep their old button until the
		// next notify or rebind.
		if (isUpdate) {
			notifyDataSetChanged();
		}
	}

}
