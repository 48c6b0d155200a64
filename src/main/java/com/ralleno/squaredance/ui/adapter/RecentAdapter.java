/*
 * Shows recent topics in rows whose layout id the caller supplies, each with a title and a cover
 * image. convert captures the item's id, type and stype. A row tap passes them to the listener
 * registered through setOnItemClickLitener.
 */
package com.ralleno.squaredance.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.SquareInfoBean;
import com.ralleno.squaredance.utils.GlideUtils;

import java.util.List;

/**
 * <p>描述：近期话题</p>
 */
public class RecentAdapter extends BaseQuickAdapter<SquareInfoBean.DataBean.RecentlistBean,BaseViewHolder> {

    public RecentAdapter(@LayoutRes int layoutResId, @Nullable List<SquareInfoBean.DataBean.RecentlistBean> data) {
        super( layoutResId, data );

    }
    private OnItemClickListener mOnItemClickListener = null;
    @Override
    protected void convert(BaseViewHolder helper, final SquareInfoBean.DataBean.RecentlistBean item) {
        final String uid = item.getId();
        final String type = item.getType();
        final String stype = item.getStype();
        // The click handler is attached only if a listener exists when the row is bound, so the
        // listener should be set before the list is shown; rows bound earlier get it only when
        // rebound.
        if (mOnItemClickListener != null) {
            helper.itemView.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick( View view ) {
                    mOnItemClickListener.onItemClick(uid,type,stype);
                }
            } );
        }
        // Appending "" turns the title into a String for setText.
        helper.setText(R.id.tv_tittle, item.getTitle() + "");
        ImageView coverView = helper.getView(R.id.iv_topic_type);
        // mContext is the Context field inherited from BaseQuickAdapter.
        GlideUtils.getUrlintoImagView(mContext, item.getCover(), coverView);
    }

    public interface OnItemClickListener {
        /**
         * 点击回调
         */
        void onItemClick(String uid,String type,String stype);
    }
    public void setOnItemClickLitener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

}
