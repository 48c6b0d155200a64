/*
 * Shows background pictures from a list of BackPicBean.DataBean entries in a RecyclerView, one
 * image per entry. onCreateViewHolder inflates item_gridview_pic1 and keeps its image view in a
 * LineViewHolder. onBindViewHolder draws the entry's cover, or a fallback picture when the cover
 * is null. It also wires row clicks to the listener given to setOnItemClickLitener, which receives
 * the row position.
 */
package com.ralleno.squaredance.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.BackPicBean;
import com.ralleno.squaredance.utils.GlideUtils;

import java.util.List;

public class HorizantolRecyclerAdpter extends RecyclerView.Adapter<HorizantolRecyclerAdpter.LineViewHolder> {
    private LayoutInflater mInflater;
    private Context mContext;
    private List<BackPicBean.DataBean> mBgList;
    private List<Boolean> isClicks;
    private OnItemClickListener mOnItemClickListener = null;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Set the listener before rows are bound: a row bound while it is null gets no click handler
     * until it is bound again.
     */
    public void setOnItemClickLitener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public HorizantolRecyclerAdpter(List<BackPicBean.DataBean> bgList, Context context) {
        mInflater = LayoutInflater.from(context);
        this.mBgList = bgList;
        this.mContext = context;
    }

    public class LineViewHolder extends RecyclerView.ViewHolder {
        ImageView mImageView;

        public LineViewHolder(View itemView) {
            super(itemView);
            mImageView = (ImageView) itemView.findViewById(R.id.mImageView);
        }
    }

    @Override
    public LineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_gridview_pic1, parent, false);
        LineViewHolder lineViewHolder = new LineViewHolder(view);
        return lineViewHolder;
    }

    @Override
    public void onBindViewHolder(final LineViewHolder holder, final int position) {
        // A null cover shows the no_pic drawable, and any non-null cover is loaded through
        // GlideUtils. The fallback is set as the image while the else branch clears the
        // background.
        if (mBgList.get(position).getCover() == null) {
            holder.mImageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.no_pic));
        } else {
            holder.mImageView.setBackground(null);
            GlideUtils.getUrlSquareintoImagView(mContext, mBgList.get(position).getCover(), holder.mImageView);
        }
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is captured at bind time, so after inserts or removals without
                    // a rebind the click reports the index the row had when bound.
                    mOnItemClickListener.onItemClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the list passed to the constructor, which is kept by reference.
        return mBgList.size();
    }
}
