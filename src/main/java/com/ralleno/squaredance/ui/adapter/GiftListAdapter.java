/*
 * Binds gift-ranking rows through BaseQuickAdapter, with an amount and its icon plus a round
 * avatar. convert chooses which amount to show: when camount is "0" it shows famount with a flower
 * icon, otherwise camount with a gold icon. Tapping an avatar opens GiftRankActivity with the sid
 * given at construction, using the context inherited from the base adapter.
 */
package com.ralleno.squaredance.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.GiftRankBean;
import com.ralleno.squaredance.ui.activity.dance.GiftRankActivity;
import com.ralleno.squaredance.ui.custom.CircleImageView;
import com.ralleno.squaredance.utils.GlideUtils;

import java.util.List;

public class GiftListAdapter extends BaseQuickAdapter<GiftRankBean.DataBean.RanklistBean, BaseViewHolder> {

    private Context context;
    /**
     * The same sid goes into the "sid" extra for every row's avatar click.
     */
    private String mSid;
    private OnItemClickListener mOnItemClickListener = null;
    public GiftListAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<GiftRankBean.DataBean.RanklistBean> data,String sid) {
        super(layoutResId, data);
        this.context = context;
        this.mSid = sid;
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftRankBean.DataBean.RanklistBean item) {
        // For example, camount "0" and famount "12" shows "12" with the flower icon, while camount
        // "5" shows "5" with the gold icon; camount must be non-null.
        if (item.getCamount().equals("0")){
            helper.setText(R.id.mNickName,item.getFamount());
            // The icon goes on the left at its intrinsic size; both branches set it, so a recycled
            // row always swaps out the previous icon.
            Drawable heart = context.getResources().getDrawable(R.drawable.square_icon_flower);
            ((TextView) helper.getView(R.id.mNickName)).setCompoundDrawablesWithIntrinsicBounds(heart, null, null, null);

        }else{
            helper.setText(R.id.mNickName,item.getCamount());
            Drawable heart = context.getResources().getDrawable(R.drawable.gift_icon_gold);
            ((TextView) helper.getView(R.id.mNickName)).setCompoundDrawablesWithIntrinsicBounds(heart, null, null, null);
        }
       final String useid = item.getUid();
        CircleImageView mHeadIcon = helper.getView(R.id.mHeadIcon);
        // The listener is set again on every bind; the intent carries only the adapter's sid and
        // no data from this row.
        mHeadIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GiftRankActivity.class);
                intent.putExtra("sid",mSid);
                mContext.startActivity(intent);
            }
        });

        // The avatar image is loaded from the item's avatar address through GlideUtils into the
        // same view that got the click handler.
        GlideUtils.getUrlintoImagView(item.getAvatar(),mHeadIcon);
    }
    public void setOnItemClickLitener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(String userbodyid, String useid);
    }

}
