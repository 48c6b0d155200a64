/*
 * Binds topic cards showing the topic name after a "#", the participant count and a rounded-corner
 * image. Taps report the topic's id and name through OnItemClickListener. The listener is checked
 * at bind time, so it must be set before rows bind.
 */
package com.ralleno.squaredance.ui.adapter;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.TopTopicBean;
import com.ralleno.squaredance.utils.GlideUtils;

import java.util.List;

public class TopTopicAdapter extends BaseQuickAdapter<TopTopicBean.DataBean, BaseViewHolder> {
    private OnItemClickListener mOnItemClickListener = null;
    //define interface
    public interface OnItemClickListener {
        void onItemClick(String uid,String tagName);
    }
    public void setOnItemClickLitener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }
    public TopTopicAdapter(@LayoutRes int layoutResId, @Nullable List<TopTopicBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopTopicBean.DataBean item) {
        // The id and name are copied to final locals so the click handler reports this card's
        // topic; the value passed as uid is the topic id.
        final String uid =  item.getId();
        final String tagName =  item.getName();
        if (mOnItemClickListener != null) {
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(uid,tagName);
                }
            });
        }
        helper.setText(R.id.tv_topic_type, "#" + item.getName());
        // A total of 12 shows as "12人参与".
        helper.setText(R.id.tv_topic_num,  item.getTotal()+"人参与");
        ImageView view = helper.getView(R.id.iv_topic_type);
        ColorMatrix cm = new ColorMatrix();
        // Saturation 1 is the identity colour matrix, so the image keeps its full colour; setting
        // the filter on each bind replaces any other filter a recycled view held.
        cm.setSaturation(1);
        view.setColorFilter(new ColorMatrixColorFilter(cm));
        GlideUtils.getUrlintoConnerImagView(mContext, item.getImgurl(), view);

    }
}
