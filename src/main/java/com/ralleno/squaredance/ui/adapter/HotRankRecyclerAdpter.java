/*
 * Shows a ranking list of RankListBean.DataBean entries through BaseQuickAdapter and opens the
 * video player when a row is tapped. convert loads the avatar and cover, fills counts and names,
 * and picks which counter block to show from the type set by setClickType. The first three
 * positions show medal icons when the entry's showIcon flag is set. The type field starts at 0 and
 * is read on every bind, so rows already shown keep their old layout until they are bound again.
 */
package com.ralleno.squaredance.ui.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.RankListBean;
import com.ralleno.squaredance.ui.activity.home.VideoPlayNewActivity;
import com.ralleno.squaredance.ui.custom.CircleImageView;
import com.ralleno.squaredance.ui.custom.DrawableCenterTextView;
import com.ralleno.squaredance.utils.APPCommonUtils;
import com.ralleno.squaredance.utils.GlideUtils;

import java.util.List;

public class HotRankRecyclerAdpter extends BaseQuickAdapter<RankListBean.DataBean, BaseViewHolder> {
    private List<RankListBean.DataBean> data;
    /**
     * Ranking type from setClickType: 4 and 6 choose their own layouts, and every other value uses
     * the default one.
     */
    private int type;

    public HotRankRecyclerAdpter(@Nullable List<RankListBean.DataBean> data) {
        super(R.layout.item_rank, data);
        this.data = data;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final RankListBean.DataBean item) {
        LinearLayout ll_num = (LinearLayout) helper.getView(R.id.ll_num);
        LinearLayout ll_gift = (LinearLayout) helper.getView(R.id.ll_gift);
        CircleImageView mHeadIcon = helper.getView(R.id.mHeadIcon);
        ImageView mIvCover = helper.getView(R.id.mIvCover);
        DrawableCenterTextView mTvRankNum = helper.getView(R.id.mTvRankNum);
        GlideUtils.getUrlintoImagView(item.getAvatar(), mHeadIcon);
        GlideUtils.getUrlintoImagView(item.getCover(), mIvCover);
        // The total count is formatted by APPCommonUtils.formatNumber before display.
        helper.setText(R.id.mTvPlayCount, APPCommonUtils.formatNumber(item.getTotalNum()));
        helper.setText(R.id.mTvUserName, item.getNickname());
        helper.setText(R.id.mTeamNickName, item.getTitle());
        // Type 4 shows the count block with one label, type 6 hides it and shows coin and flower
        // counts instead, and any other type, including the default 0, shows the count block with
        // another label.
        if (type == 4) {
            ll_num.setVisibility(View.VISIBLE);
            ll_gift.setVisibility(View.GONE);
            helper.setText(R.id.mTvMarkType, "\u8bc4\u8bba\u6570");
        } else if (type == 6) {
            ll_num.setVisibility(View.GONE);
            ll_gift.setVisibility(View.VISIBLE);
            helper.setText(R.id.mTvCoins, "" + item.getTbNum());
            helper.setText(R.id.mTvFlow, "" + item.getFlowerNum());
        } else {
            ll_num.setVisibility(View.VISIBLE);
            ll_gift.setVisibility(View.GONE);
            helper.setText(R.id.mTvMarkType, "\u6708\u64ad\u91cf");
        }

        // The rank shown comes from the row's adapter position, so it follows list order rather
        // than a value in the entry.
        int position = helper.getPosition();
        boolean showIcon = item.isShowIcon();
        // the first three places get a medal icon instead of a number
        if (position == 0 && showIcon) {
            // setBounds must come before setCompoundDrawables, which does not size the drawable
            // itself; the text is cleared so only the medal shows.
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.first);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvRankNum.setCompoundDrawables(drawable, null, null, null);
            mTvRankNum.setText("");
        } else if (position == 1 && showIcon) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.two);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvRankNum.setCompoundDrawables(drawable, null, null, null);
            mTvRankNum.setText("");
        } else if (position == 2 && showIcon) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.three);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvRankNum.setCompoundDrawables(drawable, null, null, null);
            mTvRankNum.setText("");
        } else {
            // Other rows clear any medal left from reuse and show a one-based rank, so position 3
            // shows 4. A top-three row whose showIcon is false also ends up here.
            mTvRankNum.setTextColor(mContext.getResources().getColor(R.color.text_hei_3a));
            mTvRankNum.setBackground(null);
            mTvRankNum.setCompoundDrawables(null, null, null, null);
            mTvRankNum.setText((position + 1) + "");
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String videoType = item.getType();
                String videoId = item.getId();
                isJumpVideoPalyerActivity(videoType, videoId);
            }
        });

    }

    public void isJumpVideoPalyerActivity(String type, String id) {
        // The non-short-circuit | still yields true when either value is null, so nothing opens
        // unless both id and type are present.
        if ((id == null | type == null)) {
            return;
        }

        Intent intent;
        // Both branches build the same intent, so any non-null type opens VideoPlayNewActivity
        // with the id under VID.
        if (type.equals("1")) {
            intent = new Intent(mContext, VideoPlayNewActivity.class);
            intent.putExtra("VID", id);
        } else {
            intent = new Intent(mContext, VideoPlayNewActivity.class);
            intent.putExtra("VID", id);
        }
        mContext.startActivity(intent);
    }

    /***
     * Sets the ranking type that decides which counters are shown.
     * @param clickType
     */
    public void setClickType(int clickType) {
        // Only stores the value; callers must refresh the list for rows to pick up the new layout.
        this.type = clickType;
    }

}
