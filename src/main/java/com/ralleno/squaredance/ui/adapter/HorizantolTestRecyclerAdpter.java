/*
 * Lists practice entries of a GetVedioBean in a RecyclerView, each row showing a title and a cover
 * image. Rows are inflated from item_practice_list, and each LineViewHolder looks up the title and
 * image views once. Binding sets the title and loads the cover with Glide, using
 * MyConstants.IMGHOST plus the entry's cover path. Row clicks pass the bound position to the
 * listener given to setOnItemClickLitener.
 */
package com.ralleno.squaredance.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.GetVedioBean;

import java.util.List;

public class HorizantolTestRecyclerAdpter extends RecyclerView.Adapter<HorizantolTestRecyclerAdpter.LineViewHolder> {
    private LayoutInflater mInflater;
    private Context mContext;
    private List<GetVedioBean.DataBean.PracticelistBean> mPracTiceList;
    private List<Boolean> isClicks;
    private OnItemClickListener mOnItemClickListener = null;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Must be set before rows bind; a row bound while no listener is set keeps no click handler
     * until it is bound again.
     */
    public void setOnItemClickLitener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public HorizantolTestRecyclerAdpter(List<GetVedioBean.DataBean.PracticelistBean> practicelist, Context context) {
        mInflater = LayoutInflater.from(context);
        this.mPracTiceList = practicelist;
        this.mContext = context;
    }

    public class LineViewHolder extends RecyclerView.ViewHolder {
        ImageView mImag;
        TextView mTitle;
        public LineViewHolder(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.mTitle);
            // The image view is found under the id mIvAvtor in the layout, and binding puts the
            // entry's cover into it.
            mImag = (ImageView) itemView.findViewById(R.id.mIvAvtor);
        }
    }

    @Override
    public LineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_practice_list, parent, false);
        LineViewHolder lineViewHolder = new LineViewHolder(view);
        return lineViewHolder;
    }

    @Override
    public void onBindViewHolder(final LineViewHolder holder, final int position) {
        GetVedioBean.DataBean.PracticelistBean item = mPracTiceList.get(position);
        holder.mTitle.setText(item.getTitle());
        // The cover path is appended directly to IMGHOST with no separator added, and Glide loads
        // the resulting string.
        String url = MyConstants.IMGHOST + mPracTiceList.get(position).getCover();
        Glide.with(mContext).load(url).into(holder.mImag);
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured when this row was last bound, not its current
                    // adapter position.
                    mOnItemClickListener.onItemClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Item count tracks the list passed to the constructor; it is read each time the
        // RecyclerView asks.
        return mPracTiceList.size();
    }
}
