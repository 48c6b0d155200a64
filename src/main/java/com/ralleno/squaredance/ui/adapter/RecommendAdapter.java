/*
 * Shows suggested users to follow, each with name, description, avatar and a follow button, in
 * rows whose layout id the caller supplies. convert styles the button from the bean's concern
 * value and wires two taps to the registered listener. The button calls clickAttion with the uid
 * and the button; the avatar calls clickShare with the uid. After a follow change, reloadData
 * rewrites concern on matching beans in the adapter's own list and can redraw, and convert then
 * shows the new style.
 */
package com.ralleno.squaredance.ui.adapter;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.SquareVideoInfoBean;
import com.ralleno.squaredance.ui.custom.CircleImageView;
import com.ralleno.squaredance.utils.GlideUtils;

import java.util.List;

/**
 * <p>描述：推荐关注</p>
 */
public class RecommendAdapter extends BaseQuickAdapter<SquareVideoInfoBean.DataBean.ConcernListBean,BaseViewHolder> {

    /**
     * Type codes for reloadData: STATE_ATTION marks a user followed and STATE_CANCEL_ATTION
     * unfollowed; other values change nothing.
     */
    public static final int STATE_ATTION = 1;
    public static final int STATE_CANCEL_ATTION = 2;
    private onItemRecommendClickListenner onItemRecommendClickListenner;
    /**
     * This is the base adapter's own list, an empty one when none was given. It is kept so
     * reloadData can edit the beans that convert reads.
     */
    private List<SquareVideoInfoBean.DataBean.ConcernListBean> mVideoInfoList;

    public RecommendAdapter.onItemRecommendClickListenner getOnItemSquareClickListenner() {
        return onItemRecommendClickListenner;
    }

    public void setOnItemRecommendClickListenner( RecommendAdapter.onItemRecommendClickListenner onItemRecommendClickListenner) {
        this.onItemRecommendClickListenner = onItemRecommendClickListenner;
    }

    /**
     * Both methods are called from row taps and receive the uid read from the row's bean at tap
     * time.
     */
    public interface onItemRecommendClickListenner {
        void clickAttion(String user_id, TextView mTvAttion);
        void clickShare(String uid);
    }

    public RecommendAdapter( @LayoutRes int layoutResId, @Nullable List<SquareVideoInfoBean.DataBean.ConcernListBean> data) {
        super( layoutResId, data );
        this.mVideoInfoList = mData;

    }

    @Override
    protected void convert(BaseViewHolder helper, final SquareVideoInfoBean.DataBean.ConcernListBean item) {
        helper.setText(R.id.tv_usr_name, item.getNickname());
        helper.setText(R.id.tv_user_type, item.getDescribe());
        final  TextView  mTvAttion = helper.getView(R.id.mTvAttion);
        // concern "2" shows the followed style and any other value shows the follow button. Both
        // branches set text, colour and background because rows are recycled.
        if (item.getConcern().equals("2")) {
            mTvAttion.setText("已关注");
            mTvAttion.setTextColor(mContext.getResources().getColor(R.color.light_yellow));
            mTvAttion.setBackgroundResource(R.drawable.shape_btn_radius_gray);
        } else {
            mTvAttion.setText("+关注");
            mTvAttion.setTextColor(Color.parseColor("#ffffff"));
            mTvAttion.setBackgroundResource(R.drawable.shape_btn_attion_radius);
        }

        // Handlers are replaced on each bind, so a reused button or avatar refers to its current
        // item; the listener field is read on tap and must be set before the first tap.
        mTvAttion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemRecommendClickListenner.clickAttion(item.getUid(),mTvAttion);
            }
        });

        CircleImageView headView = helper.getView(R.id.iv_user_head);
        GlideUtils.getUrlintoImagView(mContext, item.getAvatar(), headView);

        headView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                onItemRecommendClickListenner.clickShare( item.getUid());
            }
        } );

    }

    /**
     * Sets concern on every bean whose uid equals user_id: "2" for STATE_ATTION, "1" for
     * STATE_CANCEL_ATTION. For reloadData("42", STATE_ATTION, true), each row of user 42 turns to
     * the followed style once notifyDataSetChanged rebinds it. user_id must be non-null.
     */
    public void reloadData( String user_id, int type, boolean isUpdate ) {
        // An empty list returns at once, skipping the notify even when isUpdate is true.
        if (mVideoInfoList.size() == 0) return;
        switch (type) {
            case STATE_ATTION:
                for (int i = 0; i < mVideoInfoList.size(); i++) {//刷新已关注状态
                    if (user_id.equals( mVideoInfoList.get( i ).getUid() )) {
                        mVideoInfoList.get( i ).setConcern( "2" );
                    }
                }
                break;
            case STATE_CANCEL_ATTION:
                for (int i = 0; i < mVideoInfoList.size(); i++) {//刷新已关注状态
                    if (user_id.equals( mVideoInfoList.get( i ).getUid() )) {
                        mVideoInfoList.get( i ).setConcern( "1" );
                    }
                }
        }

        // With isUpdate false the beans change, but visible buttons keep their old style until the
        // next rebind.
        if (isUpdate) {
            notifyDataSetChanged();
        }
    }
}
