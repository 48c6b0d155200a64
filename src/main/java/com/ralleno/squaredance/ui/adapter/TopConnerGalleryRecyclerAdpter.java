/*
 * Lists users as avatar-and-nickname cells and reports the tapped user's uid through
 * OnItemClickListener. Each bind loads the avatar from MyConstants.IMGHOST joined to the stored
 * path and sets the nickname. A click handler is attached only if a listener exists at bind time,
 * so it must be set before rows bind.
 */
package com.ralleno.squaredance.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.model.bean.TopConnerListBean;
import com.ralleno.squaredance.ui.custom.CircleImageView;
import com.ralleno.squaredance.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class TopConnerGalleryRecyclerAdpter extends RecyclerView.Adapter<TopConnerGalleryRecyclerAdpter.LineViewHolder> {
    private List<TopConnerListBean.DataBean> mPracTiceList;
    private Context mContext;
    private List<Boolean> isClicks;
    private OnItemClickListener mOnItemClickListener = null;

    /**
     * list must be non-null. isClicks gets one false entry per item at construction and is not
     * resized when the list changes.
     */
    public TopConnerGalleryRecyclerAdpter(List<TopConnerListBean.DataBean> list, Context context) {
        mPracTiceList = list;
        mContext = context;
        isClicks = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            isClicks.add(false);
        }

    }

    //define interface
    public interface OnItemClickListener {
        void onItemClick(String uid);
    }


    /**
     * Rows bound before this call get no click handler until they bind again.
     */
    public void setOnItemClickLitener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public LineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //加载条目
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_topconner_pic, parent, false);
        return new LineViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LineViewHolder holder, final int position) {
        TopConnerListBean.DataBean entity = mPracTiceList.get(position);
        // The avatar field is a relative path here, joined to the image host before loading.
        GlideUtils.getUrlintoImagView(mContext, MyConstants.IMGHOST + entity.getAvatar(), holder.mHeadIcon);
        holder.mNickName.setText(entity.getNickname());
        // Copied into a final local so the click handler reports this row's user.
        final String uid = entity.getUid();
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(uid);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mPracTiceList.size();
    }

    /**
     * Holds the avatar and nickname views, found once per inflated cell and reused on every
     * rebind.
     */
    public class LineViewHolder extends RecyclerView.ViewHolder {
        CircleImageView mHeadIcon;//头像
        TextView mNickName;

        public LineViewHolder(View itemView) {
            super(itemView);
            mHeadIcon = (CircleImageView) itemView.findViewById(R.id.mHeadIcon);
            mNickName = (TextView) itemView.findViewById(R.id.mNickName);
        }
    }
}
