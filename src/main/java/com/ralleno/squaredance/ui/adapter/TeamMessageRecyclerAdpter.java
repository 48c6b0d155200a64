/*
 * Binds team messages to rows with title, content, a formatted date and an unread dot.
 */
package com.ralleno.squaredance.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.DanceTeamMessageList;
import com.ralleno.squaredance.utils.TimeHelper;

import java.util.List;

public class TeamMessageRecyclerAdpter extends BaseQuickAdapter<DanceTeamMessageList.DataBean, BaseViewHolder> {
    public TeamMessageRecyclerAdpter(@Nullable List<DanceTeamMessageList.DataBean> data) {
        super(R.layout.item_messagelist, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DanceTeamMessageList.DataBean item) {

        helper.setText(R.id.tv_message_title, item.getTitle());
        helper.setText(R.id.tv_message_simletitle, item.getContent());
        // createTime is a count of seconds as text; appending "000" turns it into milliseconds, so
        // "1500000000" becomes 1500000000000. Non-numeric text throws NumberFormatException.
        helper.setText(R.id.tv_datetiem, TimeHelper.getTimeRule2(Long.valueOf(Long.valueOf(item.getCreateTime())+ "000")));
        View view = helper.getView(R.id.iv_point);
        // isread "1" shows the dot. Otherwise INVISIBLE hides it but keeps its space, so the row
        // layout does not shift.
        if (item.getIsread().equals("1")) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.INVISIBLE);
        }

    }
}
