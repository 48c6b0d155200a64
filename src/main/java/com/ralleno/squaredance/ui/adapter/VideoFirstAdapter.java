/*
 * Shows a paged list of video entries, each a cover image over a player, and lets one be chosen.
 * Tapping a cover sets selectorPosition and saves four fields of that entry to preferences: notes
 * under VIDEOCANEDIT, title under VIDEONAME, video path under FIRSTVIDEO and image under
 * VIDEOCOVER. It then refreshes every item. The rebind hides the chosen cover, shows its marker
 * and starts its player, while the others show their covers. Page 1 replaces the list, and later
 * pages are appended with a ranged insert notification.
 */
package com.ralleno.squaredance.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.AvBean;
import com.ralleno.squaredance.ui.custom.EmptyControlVideo;
import com.ralleno.squaredance.utils.GlideUtils;
import com.ralleno.squaredance.utils.PreferencesUtils;

import java.util.List;

public class VideoFirstAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * -1 means no entry is chosen; it matches no adapter position.
     */
    private int selectorPosition = -1;
    private List<AvBean.DataBean> mData;
    private VideoFirstAdapter.OnRecyclerViewListener onRecyclerViewListener;


    public VideoFirstAdapter(Context context, List<AvBean.DataBean> mData) {
        this.context = context;
        this.mData = mData;
    }

    public void onLoadMore(List<AvBean.DataBean> data) {
        if (data == null || data.isEmpty()) {
            Log.d("onLoad", "onLoad fail data is null");
        } else {
            // New items go after the old ones: with 20 items and 10 new, positions 20 to 29 are
            // reported inserted. Null or empty pages are only logged.
            int startIndex = getItemCount();
            mData.addAll(data);
            notifyItemRangeInserted(startIndex, data.size());
        }
    }

    /**
     * Page 1 replaces the list with a full refresh; every other page number appends.
     */
    public void setDataAndNotifyDataSetChangedByPageNum(List<AvBean.DataBean> mData, int mPageNo) {
        if (mPageNo == 1) {
            setDataAndNotifyDataSetChanged(mData);
        } else {
            onLoadMore(mData);
        }
    }

    public void setDataAndNotifyDataSetChanged(List<AvBean.DataBean> mData) {
        setData(mData);
        notifyDataSetChanged();
    }

    /**
     * No notification here, so callers other than setDataAndNotifyDataSetChanged must refresh the
     * view themselves.
     */
    public void setData(List<AvBean.DataBean> mData) {
        this.mData = mData;
    }

    interface OnRecyclerViewListener {
        void onItemClick(int position);
    }

    public void setOnRecyclerViewListener(VideoFirstAdapter.OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout's root layout parameters are not applied
        // against the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_first_video2, null);
        VideoFirstAdapter.VideoViewHolder viewHolder = new VideoFirstAdapter.VideoViewHolder(view);
        return viewHolder;
    }

    /**
     * The payload makes RecyclerView call the three-argument bind with it, which leaves the view
     * unchanged.
     */
    public void updateItemProgress(int position) {
        notifyItemChanged(position, "itemChanged");
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The holder's adapter position, not the parameter, picks the data, and the click handler
        // captures it.
        final int adapterPosition = holder.getAdapterPosition();
        VideoFirstAdapter.VideoViewHolder viewHolder = (VideoFirstAdapter.VideoViewHolder) holder;
        viewHolder.position = adapterPosition;
        String videoUrl = MyConstants.VieDioHOST + getItem(adapterPosition).getAdv_video();
        String imgUrl = MyConstants.VieDioHOST + getItem(adapterPosition).getAdv_img();
        viewHolder.mStanderVideo.setUp(videoUrl, true, null, "");
        GlideUtils.getUrlintoImagView(imgUrl, viewHolder.mImageVideo);
        // The chosen entry hides its cover, shows the marker and starts its player; every other
        // entry shows its cover and hides the marker, which also resets recycled holders.
        if (selectorPosition == adapterPosition) {
            viewHolder.mImageVideo.setVisibility(View.GONE);
            viewHolder.mTvTitle.setVisibility(View.VISIBLE);
            viewHolder.mStanderVideo.startPlayLogic();
        } else {
            viewHolder.mImageVideo.setVisibility(View.VISIBLE);
            viewHolder.mTvTitle.setVisibility(View.GONE);

        }
        viewHolder.mImageVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeState(adapterPosition);
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // Without payloads this is a normal full bind.
        if (payloads.isEmpty())
            onBindViewHolder(holder, position);
        else {
            VideoFirstAdapter.VideoViewHolder viewholder = (VideoFirstAdapter.VideoViewHolder) holder;

        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items.
        return mData == null ? 0 : mData.size();
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView mImageVideo;
        private View mTvTitle;
        private EmptyControlVideo mStanderVideo;
        private int position;

        private VideoViewHolder(View view) {
            super(view);
            mImageVideo = (ImageView) view.findViewById(R.id.mImageVideo);
            mTvTitle = view.findViewById(R.id.iv_selected);
            mStanderVideo = (EmptyControlVideo) view.findViewById(R.id.mVideo);
            mImageVideo.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onRecyclerViewListener != null) {
                onRecyclerViewListener.onItemClick(position);
            }
        }
    }

    private AvBean.DataBean getItem(int position) {
        return mData.get(position);
    }

    private void changeState(int position) {
        selectorPosition = position;
        // The four preferences are written before notifyDataSetChanged, which rebinds every item
        // so only this one plays.
        PreferencesUtils.putString(context, MyConstants.VIDEOCANEDIT, mData.get(position).getAdv_notes());
        PreferencesUtils.putString(context, MyConstants.VIDEONAME, mData.get(position).getAdv_title());
        PreferencesUtils.putString(context, MyConstants.FIRSTVIDEO, mData.get(position).getAdv_video());
        PreferencesUtils.putString(context, MyConstants.VIDEOCOVER, mData.get(position).getAdv_img());
        notifyDataSetChanged();
    }

}
