/*
 * Shows featured videos in item_home_best_choic_content rows through BaseQuickAdapter, whose
 * convert is called for each bound row and passes straight to setInfo. setInfo loads cover and
 * avatar from the bean URLs as given, with no host prefix. It also fills title, comment count,
 * formatted play count, crown and nickname.
 */
package com.ralleno.squaredance.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.HomePagerBean;
import com.ralleno.squaredance.utils.APPCommonUtils;
import com.ralleno.squaredance.utils.GlideUtils;

import java.util.List;

/**
 * <p>描述：精选</p>
 */
public class PopularityWPAdpter extends BaseQuickAdapter<HomePagerBean.DataBean.ShowVideoListBean,BaseViewHolder> {


    public PopularityWPAdpter( @Nullable List<HomePagerBean.DataBean.ShowVideoListBean> data) {
        super( R.layout.item_home_best_choic_content, data );
    }

    @Override
    protected void convert(BaseViewHolder helper, HomePagerBean.DataBean.ShowVideoListBean item) {
        setInfo(helper,item);
    }

    public void setInfo(BaseViewHolder helper,HomePagerBean.DataBean.ShowVideoListBean infoBean){

        ImageView mIvCover = helper.getView( R.id.mIvCover );
        ImageView mHeadIcon = helper.getView(R.id.mHeadIcon);
        GlideUtils.getUrlintoImagView(infoBean.getCover(), mIvCover);
        helper.setText(R.id.mTvTitle, infoBean.getTitle());
        helper.setText(R.id.mTvLikeCount, infoBean.getCommentNum() + "");
        helper.setText(R.id.mTvPlayCount, APPCommonUtils.formatNumber(infoBean.getClickNum() + ""));
        // The crown shows only when daren equals "2"; both outcomes are set because holders are
        // reused.
        helper.getView(R.id.mIvCrown).setVisibility(infoBean.getDaren().equals("2") ? View.VISIBLE : View.GONE);

        GlideUtils.getUrlintoImagView(infoBean.getAvatar(),mHeadIcon);
        helper.setText(R.id.mTvNickName, infoBean.getNickname());

    }
}
