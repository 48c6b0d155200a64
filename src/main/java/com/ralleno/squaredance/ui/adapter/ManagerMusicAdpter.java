/*
 * Binds dance tracks to item_manager_music rows that show a title, a formatted duration, a cover
 * and a check box. Which tracks are chosen lives in each bean's checked flag; a click flips the
 * flag and notifyDataSetChanged rebinds, so the box always mirrors the bean. The cover is fetched
 * with Glide from MyConstants.IMGHOST followed by the bean's cover path.
 */
package com.ralleno.squaredance.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.DanceListDesBean;
import com.ralleno.squaredance.utils.CommonUtil;

import java.util.List;

public class ManagerMusicAdpter extends BaseAdapter {
	private List<DanceListDesBean.DataBean> list = null;
	private Context context;
	private LayoutInflater inflater = null;

	public ManagerMusicAdpter(Context context, List<DanceListDesBean.DataBean> list) {
		this.list = list;
		this.context = context;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
		// The position is reused as the id, so ids follow positions rather than tracks.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_manager_music, parent, false);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.tv_music_name.setText(list.get(position).getTitle());
		// The play time is scaled by 1000 before formatting, so 95 becomes 95000, which is passed
		// to CommonUtil.stringForTime with mode 1.
		String time= CommonUtil.stringForTime(Integer.valueOf(list.get(position).getPlayTime()) * 1000,1);
		viewHolder.tv_music_time.setText("时长:"+time);
		// Set from the bean on every bind so a recycled row does not keep the previous track's
		// check.
		if (list.get(position).isChecked()) {
			viewHolder.checkBox.setChecked(true);
		} else {
			viewHolder.checkBox.setChecked(false);
		}
		// A new listener replaces the old one on each bind and captures this row's position, so a
		// click updates the bean that is at that index when it happens.
		viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(list.get(position).isChecked()){
					list.get(position).setChecked(false);
					notifyDataSetChanged();
				}else{
					list.get(position).setChecked(true);
					notifyDataSetChanged();
				}
			}
		});
		// Glide clears any earlier request on the same ImageView, so a recycled row ends up
		// showing this track's cover.
		Glide.with(context).load(MyConstants.IMGHOST+list.get(position).getCover()).into(viewHolder.iv_music_type);
		return convertView;
	}

	class ViewHolder {
		CheckBox checkBox;
		TextView tv_music_name,tv_music_time;
		ImageView iv_music_type;
		public ViewHolder(View convertView) {
			checkBox=(CheckBox)convertView.findViewById(R.id.checkHaveCar);
			tv_music_name=(TextView)convertView.findViewById(R.id.tv_music_name);
			tv_music_time=(TextView)convertView.findViewById(R.id.tv_music_time);
			iv_music_type=(ImageView)convertView.findViewById(R.id.iv_music_type);
		}
	}

}
