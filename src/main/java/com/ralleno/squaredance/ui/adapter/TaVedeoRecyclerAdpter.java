/*
 * Binds a video item to a row with its cover, title, level, crown badge, author avatar and name,
 * comment count and formatted play count. convert hands all the work to setInfo, which is public
 * so other code can fill a holder with the same steps.
 */
package com.ralleno.squaredance.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.MySpaceVedioInfo;
import com.ralleno.squaredance.utils.APPCommonUtils;
import com.ralleno.squaredance.utils.GlideUtils;
import com.ralleno.squaredance.utils.Utils;

import java.util.List;

public class TaVedeoRecyclerAdpter extends BaseQuickAdapter<MySpaceVedioInfo.DataBean, BaseViewHolder> {


    /**
     * The layout comes from the caller, so it must contain every view id that setInfo looks up.
     */
    public TaVedeoRecyclerAdpter(int layoutResId, @Nullable List<MySpaceVedioInfo.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MySpaceVedioInfo.DataBean item) {
        setInfo(helper, item);
    }

    public void setInfo(BaseViewHolder helper, MySpaceVedioInfo.DataBean item) {
        //获取封面
        ImageView imageview = (ImageView) helper.getView(R.id.mIvCover);
        // The cover field holds a path that is joined to MyConstants.IMGHOST; center-crop fills
        // the view.
        Glide.with(Utils.getContext()).load(MyConstants.IMGHOST + item.getCover()).centerCrop().into(imageview);

        helper.setText(R.id.mTvTitle, item.getTitle());//标题
        // A level of 3 displays as "Lv3".
        helper.setText(R.id.mTvLeavel, "Lv" + item.getUserLevel());//等级
        // Daren "2" shows the crown, and other values hide it so recycled rows reset.
        if (item.getDaren().equals("2")) {
            helper.setVisible(R.id.mIvCrown, true);
        } else {
            helper.setVisible(R.id.mIvCrown, false);
        }
        GlideUtils.getUrlintoImagView(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.mHeadIcon));//头像
        helper.setText(R.id.mTvNickName, item.getNickname());//用户名
        // This view is filled with the comment number.
        helper.setText(R.id.mTvLikeCount, "" + item.getCommentNum());//评论数
        helper.setText(R.id.mTvPlayCount, APPCommonUtils.formatNumber("" + item.getClickNum()));//播放量
    }
}
