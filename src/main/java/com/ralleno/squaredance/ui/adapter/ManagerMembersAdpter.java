/*
 * Binds team members to rows of item_dance_list that show a nickname, an avatar and a check box.
 * Which members are selected is stored in each bean's checked flag, not in the views, so every
 * bind re-reads it and a recycled row never keeps another member's state. Clicking a box flips the
 * bean's flag and calls notifyDataSetChanged so the list rebinds, but the member whose uid equals
 * leaderID is forced back to unchecked. reloadListView changes the display mode and the leader
 * together and refreshes once, while the plain setters only store the value.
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
import android.widget.TextView;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.TeamMemberListBean;
import com.ralleno.squaredance.ui.custom.CircleImageView;
import com.ralleno.squaredance.utils.GlideUtils;

import java.util.List;

public class ManagerMembersAdpter extends BaseAdapter {
	private List<TeamMemberListBean.DataBean> list = null;
	private Context mContext;
	private LayoutInflater inflater = null;
	/**
	 * Display mode, read on every bind: 1 hides the check boxes and any other value shows them.
	 */
	private int isShowState=1;
	private Activity activity;
	/**
	 * Compared with a row's uid only when that row's check box is clicked, so changing it does not
	 * uncheck boxes that are already checked.
	 */
	private String leaderID="";

	public ManagerMembersAdpter(Context mContext, List<TeamMemberListBean.DataBean> list) {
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
	 * Does not refresh the list, so rows already on screen keep their old check box visibility
	 * until the next rebind, which reloadListView triggers.
	 */
	public void setIsShowState(int isShowState) {
		this.isShowState = isShowState;
	}

	@Override
	public int getCount() {

		return list.size();
	}

	@Override
	public TeamMemberListBean.DataBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids follow positions rather than members when the
		// list changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final  TeamMemberListBean.DataBean bean= list.get(position);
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
		viewHolder.mTeamName.setText(list.get(position).getNickname());
		GlideUtils.getUrlintoImagView(mContext,bean.getAvatar(),viewHolder.mHeadIcon);
		// Reset from the bean on each bind because a recycled row's box still shows the previous
		// member's state.
		if (bean.isChecked()) {
			viewHolder.checkBox.setChecked(true);
		} else {
			viewHolder.checkBox.setChecked(false);
		}
		// A new listener replaces the old one on each bind and captures this position, so a click
		// reads the bean at that index when it happens.
		viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String ID=list.get(position).getUid();
				// The CheckBox has already toggled itself when this listener runs, so the leader's
				// flag is forced false and the refresh redraws the box unchecked; with leaderID
				// "u1", clicking the row whose uid is "u1" leaves it unchecked.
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
		TextView mTeamName;
		CircleImageView mHeadIcon;
		public ViewHolder(View convertView) {
			checkBox=(CheckBox)convertView.findViewById(R.id.check_box);
			mTeamName=(TextView)convertView.findViewById(R.id.dance_team_name);
			mHeadIcon=(CircleImageView) convertView.findViewById(R.id.mHeadIcon);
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
