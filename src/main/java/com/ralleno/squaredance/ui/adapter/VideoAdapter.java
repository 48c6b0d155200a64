/*
 * Shows a paged list of video entries, each a cover image laid over a player. selectorPosition
 * holds the one chosen entry. Tapping a cover records it, saves that entry's video path in
 * preferences under FIRSTVIDEO and refreshes every item. The chosen entry then hides its cover,
 * shows the marker view and starts playback, while the others show their covers. Page 1 replaces
 * the list, and later pages are appended through onLoadMore.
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

public class VideoAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * -1 means no entry is chosen, since no adapter position equals it.
     */
    private int selectorPosition = -1;
    private List<AvBean.DataBean> mData;
    private OnRecyclerViewListener onRecyclerViewListener;


    public VideoAdapter(Context context, List<AvBean.DataBean> mData) {
        this.context = context;
        this.mData = mData;
    }

    /**
     * Null or empty pages are only logged. Otherwise the insert starts at the old count: 10 items
     * plus 5 new ones reports 5 insertions starting at position 10.
     */
    public void onLoadMore(List<AvBean.DataBean> data) {
        if (data == null || data.isEmpty()) {
            Log.d("onLoad", "onLoad fail data is null");
        } else {
            int startIndex = getItemCount();
            mData.addAll(data);
            notifyItemRangeInserted(startIndex, data.size());
        }
    }

    /**
     * A page number of 1 swaps in the new list with a full refresh; any other number appends.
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
     * Replaces the list without notifying, so the caller must refresh the view afterwards.
     */
    public void setData(List<AvBean.DataBean> mData) {
        this.mData = mData;
    }

    interface OnRecyclerViewListener {
        void onItemClick(int position);
    }

    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_first_video, null);
        VideoViewHolder viewHolder = new VideoViewHolder(view);
        return viewHolder;
    }

    /**
     * The non-empty payload routes the bind to the three-argument overload, which skips the full
     * rebind and leaves the item as it is.
     */
    public void updateItemProgress(int position) {
        notifyItemChanged(position, "itemChanged");
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The holder's current adapter position is used instead of the parameter, and the click
        // handler captures it.
        final int adapterPosition = holder.getAdapterPosition();
        VideoViewHolder viewHolder = (VideoViewHolder) holder;
        viewHolder.position = adapterPosition;
        String videoUrl = MyConstants.VieDioHOST + getItem(adapterPosition).getAdv_video();
        String imgUrl = MyConstants.VieDioHOST + getItem(adapterPosition).getAdv_img();
        // The player is set up with the item's video URL on every bind, before deciding whether
        // this item plays.
        viewHolder.mStanderVideo.setUp(videoUrl, true, null, "");
        GlideUtils.getUrlintoImagView(imgUrl, viewHolder.mImageVideo);
        // Only the chosen entry hides its cover and shows the marker, and startPlayLogic runs on
        // each rebind of it.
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
        // An empty payload list means a normal full bind; any payload leaves the view unchanged.
        if (payloads.isEmpty())
            onBindViewHolder(holder, position);
        else {
            VideoViewHolder viewholder = (VideoViewHolder) holder;

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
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
        // The chosen entry's video path is stored before the refresh, which rebinds every item and
        // starts the chosen one.
        PreferencesUtils.putString(context, MyConstants.FIRSTVIDEO, mData.get(position).getAdv_video());
        notifyDataSetChanged();
    }

}
