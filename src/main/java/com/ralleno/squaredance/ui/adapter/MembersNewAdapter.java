/*
 * Binds team members to item_dance_list rows that show a display name, an avatar, a role badge and
 * a check box. The display name is the member's DescCard when StringUtils.isEmpty finds it
 * non-empty, and the nickname otherwise, while userType "3" and "2" each show a different badge.
 * Selection is kept in each bean's checked flag and read back on every bind; a click flips the
 * flag and refreshes, except that the member whose uid equals leaderID is forced back to
 * unchecked. reloadListView sets the check box mode and the leader together and refreshes once.
 */
package com.ralleno.squaredance.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.MemberListNew;
import com.ralleno.squaredance.ui.custom.CircleImageView;
import com.ralleno.squaredance.utils.GlideUtils;
import com.ralleno.squaredance.utils.StringUtils;

import java.util.List;

public class MembersNewAdapter extends BaseAdapter {
	private List<MemberListNew.DataBean> list = null;
	private Context mContext;
	private LayoutInflater inflater = null;
	/**
	 * Read on every bind: 1 hides the check boxes and any other value shows them.
	 */
	private int isShowState=1;
	private Activity activity;
	private String mType;
	/**
	 * Compared with a row's uid only inside the click listener, so changing it does not uncheck a
	 * box that is already checked.
	 */
	private String leaderID="";

	public MembersNewAdapter(Context mContext, List<MemberListNew.DataBean> list) {
		this.list = list;
		this.mContext = mContext;
		inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public String getLeaderID() {
		return leaderID;
	}

	public void setLeaderID(String leaderID) {
		this.leaderID = leaderID;
	}

	public int getIsShowState() {
		return isShowState;
	}

	/**
	 * Only stores the mode; visible rows change after the next rebind, which reloadListView
	 * triggers.
	 */
	public void setIsShowState(int isShowState) {
		this.isShowState = isShowState;
	}

	@Override
	public int getCount() {

		return list.size();
	}

	@Override
	public MemberListNew.DataBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids follow positions rather than members.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final  MemberListNew.DataBean bean= list.get(position);
		final ViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_dance_list, parent, false);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		if(isShowState==1){
			viewHolder.checkBox.setVisibility(View.GONE);
		}else{
			viewHolder.checkBox.setVisibility(View.VISIBLE);
		}
		// Both badges are set in every branch so that a recycled row never keeps another member's
		// badge; any type other than "3" or "2" shows neither.
		if(bean.getUserType().equals("3")){
			viewHolder.mTeamLevel.setVisibility(View.VISIBLE);
			viewHolder.mTeamLevel1.setVisibility(View.GONE);
		}else if(bean.getUserType().equals("2")){
			viewHolder.mTeamLevel.setVisibility(View.GONE);
			viewHolder.mTeamLevel1.setVisibility(View.VISIBLE);
		}else{
			viewHolder.mTeamLevel.setVisibility(View.GONE);
			viewHolder.mTeamLevel1.setVisibility(View.GONE);
		}

		if(StringUtils.isEmpty(bean.getDescCard())){
			viewHolder.mTeamName.setText(bean.getNickname());
		}else{
			viewHolder.mTeamName.setText(bean.getDescCard());
		}

			GlideUtils.getUrlintoImagView(mContext,bean.getAvatar(),viewHolder.mHeadIcon);
		// Reset from the bean because a recycled box keeps the previous row's state.
		if (bean.isChecked()) {
			viewHolder.checkBox.setChecked(true);
		} else {
			viewHolder.checkBox.setChecked(false);
		}
		// Replaced on each bind; it captures this position and reads the bean at that index when
		// the click happens.
		viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String ID=list.get(position).getUid();
				// The CheckBox has already toggled itself when this runs, so forcing the flag
				// false and refreshing redraws the leader's box unchecked; with leaderID "u1",
				// clicking the row whose uid is "u1" leaves it unchecked.
				if(ID.equals(leaderID)){
					list.get(position).setChecked(false);
					notifyDataSetChanged();
					Log.e("ManagerMembersAdpter","onClick"+ID+">>>"+leaderID);
				}else{
					// Other members toggle, with checked becoming unchecked and the reverse, and
					// the rebind brings the box in line with the flag.
					if(list.get(position).isChecked()){
						Log.e("ManagerMembersAdpter","onClick"+ID+">>>false");
						list.get(position).setChecked(false);
						notifyDataSetChanged();
					}else{
						Log.e("ManagerMembersAdpter","onClick"+ID+">>>true");
						list.get(position).setChecked(true);
						notifyDataSetChanged();
					}
				}
			}
		});




		return convertView;
	}

	class ViewHolder {
		CheckBox checkBox;
		TextView mTeamLevel;
		TextView mTeamName;
		CircleImageView mHeadIcon;
		TextView mTeamLevel1;
		ImageView mChangeName;
		public ViewHolder(View convertView) {
			checkBox=(CheckBox)convertView.findViewById(R.id.check_box);
			mTeamName=(TextView)convertView.findViewById(R.id.dance_team_name);
			mTeamLevel=(TextView)convertView.findViewById(R.id.dance_team_level);
			mTeamLevel1=(TextView)convertView.findViewById(R.id.dance_team_level2);
			mHeadIcon=(CircleImageView) convertView.findViewById(R.id.mHeadIcon);
			mChangeName=(ImageView)convertView.findViewById(R.id.edit_name);
		}
	}

	/**
	 * Sets mode and leader together, then one notifyDataSetChanged rebinds the visible rows with
	 * the new box visibility.
	 */
	public void reloadListView(int isShowState,String leaderID){
		this.isShowState=isShowState;
		this.leaderID=leaderID;
		notifyDataSetChanged();
	}
}
