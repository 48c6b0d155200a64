/*
 * Lists team members in a ListView and lets the user check at most one of them, never the member
 * whose uid equals leaderID. Selection is stored on each member bean through setChecked, not in
 * the adapter, so it lives in the caller's list and is reread on every redraw. isShowState decides
 * whether the checkboxes appear at all. reloadListView changes the mode and leaderID together and
 * then redraws the list.
 */
package com.ralleno.squaredance.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.MemberListNew;
import com.ralleno.squaredance.ui.custom.CircleImageView;
import com.ralleno.squaredance.utils.GlideUtils;
import com.ralleno.squaredance.utils.StringUtils;

import java.util.List;

public class ChangeLeaderAdapter extends android.widget.BaseAdapter {
    private List<MemberListNew.DataBean> list = null;
    private Context mContext;
    private LayoutInflater inflater = null;
    /**
     * 1 hides the checkboxes; any other value shows them.
     */
    private int isShowState = 1;
    /**
     * Uid of the member whose checkbox is forced back to unchecked whenever it is clicked.
     */
    private String leaderID = "";

    public String getLeaderID() {
        return leaderID;
    }

    public void setLeaderID(String mLeaderID) {
        leaderID = mLeaderID;
    }

    public int getIsShowState() {
        return isShowState;
    }

    public void setIsShowState(int mIsShowState) {
        this.isShowState = mIsShowState;
    }

    private Activity activity;

    public ChangeLeaderAdapter(Context mContext, List<MemberListNew.DataBean> list) {
        this.list = list;
        this.mContext = mContext;
        inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Caches a row's child views so recycled rows skip the findViewById lookups.
     */
    class ViewHolder {
        CheckBox checkBox;
        TextView mTeamName;
        TextView mTeamLevel;
        TextView mTeamLevel1;
        CircleImageView mHeadIcon;

        public ViewHolder(View view) {
            checkBox = (CheckBox) view.findViewById(R.id.check_box);
            mTeamName = (TextView) view.findViewById(R.id.dance_team_name);
            mTeamLevel = (TextView) view.findViewById(R.id.dance_team_level);
            mTeamLevel1 = (TextView) view.findViewById(R.id.dance_team_level2);
            mHeadIcon = (CircleImageView) view.findViewById(R.id.mHeadIcon);
        }
    }

    public int getCount() {
        return list.size();
    }

    public MemberListNew.DataBean getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        MemberListNew.DataBean bean = list.get(position);

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_dance_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Visibility is set both ways on every bind because recycled rows keep their previous
        // setting.
        if (isShowState == 1) {
            holder.checkBox.setVisibility(View.GONE);
        } else {
            holder.checkBox.setVisibility(View.VISIBLE);
        }
        // userType "3" shows the first level label, "2" shows the second, and any other value
        // shows neither. equals is called on getUserType, so it must not return null.
        if (bean.getUserType().equals("3")) {
            holder.mTeamLevel.setVisibility(View.VISIBLE);
            holder.mTeamLevel1.setVisibility(View.GONE);
        } else if (bean.getUserType().equals("2")) {
            holder.mTeamLevel.setVisibility(View.GONE);
            holder.mTeamLevel1.setVisibility(View.VISIBLE);
        } else {
            holder.mTeamLevel.setVisibility(View.GONE);
            holder.mTeamLevel1.setVisibility(View.GONE);
        }
        // The card description is used as the display name, with the nickname as fallback when
        // StringUtils.isEmpty reports it empty.
        if (!StringUtils.isEmpty(bean.getDescCard())) {
            holder.mTeamName.setText(bean.getDescCard());
        } else {
            holder.mTeamName.setText(bean.getNickname());
        }
        GlideUtils.getUrlintoImagView(mContext, bean.getAvatar(), holder.mHeadIcon);

        // The checkbox mirrors the bean's flag, so after each redraw the display matches the
        // model.
        if (bean.isChecked()) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        // A new listener is attached on each bind so the captured position matches the row now
        // shown.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String UID = list.get(position).getUid();

                // A CheckBox toggles itself on click, so the leader's bean is cleared and the list
                // redrawn to undo that tick.
                if (UID.equals(leaderID)) {
                    list.get(position).setChecked(false);
                    notifyDataSetChanged();
                    Log.e("ManagerMembersAdpter", "onClick" + UID + ">>>" + leaderID);
                } else {
                    // Clicking a member who is already checked ends with no member selected.
                    if (list.get(position).isChecked()) {
                        Log.e("ManagerMembersAdpter", "onClick" + UID + ">>>false");
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setChecked(false);
                        }
                        list.get(position).setChecked(false);
                        notifyDataSetChanged();
                    } else {
                        // Clearing every bean before checking the clicked one keeps the selection
                        // to one member; e.g. with A,B,C and B checked, a click on C leaves only C
                        // checked.
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setChecked(false);
                        }
                        Log.e("ManagerMembersAdpter", "onClick" + UID + ">>>true");
                        list.get(position).setChecked(true);
                        notifyDataSetChanged();
                    }
                }
            }
        });
        return convertView;
    }

    /**
     * Sets the display mode and leader uid together, then redraws so every row picks up both.
     */
    public void reloadListView(int state, String leaderID) {
        isShowState = state;
        this.leaderID = leaderID;
        notifyDataSetChanged();
    }

}
