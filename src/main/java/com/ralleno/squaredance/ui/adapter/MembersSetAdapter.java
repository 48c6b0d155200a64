/*
 * Binds team members to rows of item_dance_list for a ListView, showing a name, an avatar, a role
 * badge, an edit-name icon and an optional selection checkbox. The mType string fixed at
 * construction and each member's userType decide which controls appear. isShowState and leaderID,
 * set through the setters or reloadListView, decide whether checkboxes show and which member can
 * never be selected. Selection lives in each DataBean's checked flag: checkbox clicks update the
 * bean and call notifyDataSetChanged, and getView redraws every checkbox from the beans, so
 * callers read the selection back from the list they passed in.
 */
package com.ralleno.squaredance.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.MemberListNew;
import com.ralleno.squaredance.ui.activity.mine.danceteam.ChangeNameActivity;
import com.ralleno.squaredance.ui.custom.CircleImageView;
import com.ralleno.squaredance.utils.GlideUtils;
import com.ralleno.squaredance.utils.StringUtils;

import java.util.List;

public class MembersSetAdapter extends android.widget.BaseAdapter {
    /**
     * The caller's list is held by reference, so changes made to it show after
     * notifyDataSetChanged; getView and both click listeners read it by position.
     */
    private List<MemberListNew.DataBean> list = null;

    private LayoutInflater inflater = null;
    private Context mContext;
    /**
     * 1 hides every row's checkbox; any other value shows them.
     */
    private int isShowState=1;
    /**
     * Uid of the member whose checkbox clicks are always turned back to unchecked; empty by
     * default.
     */
    private String leaderID="";
    private String mType;
    private Activity activity;
    /**
     * mType must be non-null, since getView calls equals on it for every row.
     */
    public  MembersSetAdapter(Context context, List<MemberListNew.DataBean> list,String mType) {
        this.list = list;
        this.mContext = context;
        this.mType=mType;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final MemberListNew.DataBean dataBean = list.get(position);
        final ViewHolder holder;
        // Rows are recycled: a new row caches its views in a ViewHolder tag and a reused row gets
        // that holder back, so every view below is set on both sides of each test to clear state
        // left by the previous member.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_dance_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (isShowState == 1) {
            holder.checkBox.setVisibility(View.GONE);
        } else {
            holder.checkBox.setVisibility(View.VISIBLE);
        }

        // mType "2" shows the edit-name icon on all rows and mType "3" hides it on all rows. mType
        // "4" shows it except for members whose userType is "2", and any other mType hides it; for
        // example, mType "4" with userType "3" shows the icon.
        if (mType.equals("2")) {
            holder.mChangeName.setVisibility(View.VISIBLE);
        } else if(mType.equals("3")){
            holder.mChangeName.setVisibility(View.GONE);
        }else if(mType.equals("3") && MyApplication.getInstance().getUid().equals(dataBean.getUid())){
            holder.mChangeName.setVisibility(View.VISIBLE);
        }else if(mType.equals("4") && !(dataBean.getUserType().equals("2"))){
            holder.mChangeName.setVisibility(View.VISIBLE);
        }else {
            holder.mChangeName.setVisibility(View.GONE);
        }


        // userType "3" shows the first level badge, "2" shows the second, and anything else shows
        // neither; getUserType must not return null.
        if(dataBean.getUserType().equals("3")){
            holder.mTeamLevel.setVisibility(View.VISIBLE);
            holder.mTeamLevel1.setVisibility(View.GONE);
        }else if (dataBean.getUserType().equals("2")){
            holder.mTeamLevel.setVisibility(View.GONE);
            holder.mTeamLevel1.setVisibility(View.VISIBLE);
        }else {
            holder.mTeamLevel.setVisibility(View.GONE);
            holder.mTeamLevel1.setVisibility(View.GONE);
        }
        // The card description is used whenever StringUtils reports it non-empty; otherwise the
        // nickname is shown.
        if(!StringUtils.isEmpty(list.get(position).getDescCard())){
            holder.mTeamName.setText(list.get(position).getDescCard());
        }else{
            holder.mTeamName.setText(list.get(position).getNickname());
        }
        if(!StringUtils.isEmpty(dataBean.getAvatar())){
            GlideUtils.getUrlintoImagView(mContext,dataBean.getAvatar(),holder.mHeadIcon);
        }else{
            // Glide.clear cancels any image load still pending for this recycled view, so a
            // previous member's avatar cannot land on top of the default picture set next.
            Glide.clear(holder.mHeadIcon);
            holder.mHeadIcon.setImageResource(R.drawable.tou_xiang);
        }

        if (dataBean.isChecked()) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        // The listener reads list.get(position) at click time, so it opens ChangeNameActivity for
        // the member now at that position and passes that member's uid as "cid".
        holder.mChangeName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mid =list.get(position).getUid();
                Intent intent=new Intent(mContext, ChangeNameActivity.class);
                intent.putExtra("cid",mid);
                mContext.startActivity(intent);
            }
        });
        // The click has already toggled the CheckBox itself; each path sets the bean's flag and
        // calls notifyDataSetChanged so getView redraws the box from the bean, which undoes the
        // toggle for members who may not be picked.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mUserType = list.get(position).getUserType();
                // userType "2" can never be selected, and under mType "4" neither can userType
                // "3"; for example, mType "4" with userType "3" leaves the box unchecked.
                if(mUserType.equals("2")){
                    list.get(position).setChecked(false);
                    notifyDataSetChanged();
                    return;

                }else {
                    if(mType.equals("4") && mUserType.equals("3")){
                        list.get(position).setChecked(false);
                        notifyDataSetChanged();
                        return;
                    }
                }
                String mid =list.get(position).getUid();
                // The leader set through setLeaderID or reloadListView is never selectable either.
                if(mid.equals(leaderID)){
                    list.get(position).setChecked(false);
                    notifyDataSetChanged();
                    Log.e("ManagerMembersAdpter", "onClick"+mid+">>>"+leaderID);
                    return;
                }

                // Any other member flips between checked and unchecked.
                if(list.get(position).isChecked()){

                    Log.e("ManagerMembersAdpter", "onClick"+mid+">>>false");
                    list.get(position).setChecked(false);
                    notifyDataSetChanged();
                }else {
                    Log.e("ManagerMembersAdpter", "onClick"+mid+">>>true");
                    list.get(position).setChecked(true);
                    notifyDataSetChanged();
                }
            }
        });
        return convertView;
    }

    /**
     * The position argument becomes isShowState, so passing 1 hides the checkboxes; the leader uid
     * is replaced and all rows redraw.
     */
    public void reloadListView(int position,String LeaderUid){
        this.isShowState=position;
        this.leaderID=LeaderUid;
        notifyDataSetChanged();
    }

    /**
     * Looks up a row's views once per inflated row, so recycled rows skip findViewById.
     */
    class ViewHolder {
        TextView mTeamName;
        TextView mTeamLevel;
        TextView mTeamLevel1;
        CircleImageView mHeadIcon;
        ImageView mChangeName;
        CheckBox checkBox;

        public ViewHolder(View convertView) {
            checkBox = (CheckBox) convertView.findViewById(R.id.check_box);
            mTeamName = (TextView) convertView.findViewById(R.id.dance_team_name);
            mTeamLevel = (TextView) convertView.findViewById(R.id.dance_team_level);
            mTeamLevel1 = (TextView) convertView.findViewById(R.id.dance_team_level2);
            mHeadIcon= (CircleImageView) convertView.findViewById(R.id.mHeadIcon);
            mChangeName=(ImageView)convertView.findViewById(R.id.edit_name);
        }
    }
}
