/*
 * Binds dance video entries to list cards; BaseQuickAdapter calls convert for each item, and
 * convert hands the work to setInfo.
 */
package com.ralleno.squaredance.ui.adapter;

import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.DanceVideoBean;
import com.ralleno.squaredance.utils.APPCommonUtils;
import com.ralleno.squaredance.utils.GlideUtils;
import com.ralleno.squaredance.utils.Utils;

import java.util.List;

public class VedeoRecyclerAdpter extends BaseQuickAdapter<DanceVideoBean.DataBean, BaseViewHolder> {

    public VedeoRecyclerAdpter(int layoutResId, @Nullable List<DanceVideoBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DanceVideoBean.DataBean item) {
        setInfo(helper, item);
    }

    public void setInfo(BaseViewHolder helper, DanceVideoBean.DataBean item) {
        ImageView mIvCover = helper.getView(R.id.mIvCover);
        // The cover URL is MyConstants.IMGHOST followed by the item's cover path, loaded
        // center-cropped.
        Glide.with(Utils.getContext()).load(MyConstants.IMGHOST + item.getCover()).centerCrop().into(mIvCover);
        Log.e("===>>>>>>>Glide", ">>>>>" + "===");
        helper.setText(R.id.mTvTitle, item.getTitle());
        View mTvMaster = helper.getView(R.id.mTvMaster);
        String userLevel = item.getUserLevel();
        // Only a daren value of "2" shows the master badge; any other value hides it, which also
        // resets recycled cards.
        if (item.getDaren().equals("2")) {
            mTvMaster.setVisibility(View.VISIBLE);
        } else {
            mTvMaster.setVisibility(View.GONE);

        }
        // The level is prefixed with "Lv", so a userLevel of "3" shows as "Lv3".
        helper.setText(R.id.mTvLeavel, "Lv" + userLevel);
        GlideUtils.getUrlintoImagView(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.mHeadIcon));

        helper.setText(R.id.mTvNickName, item.getNickname());
        helper.setText(R.id.mTvLikeCount, item.getCommentNum() + "");
        // The raw click count is turned into text and passed through APPCommonUtils.formatNumber
        // before display.
        String clickNum = APPCommonUtils.formatNumber(item.getClickNum() + "");
        helper.setText(R.id.mTvPlayCount, clickNum);
    }

}
