/*
 * RecyclerView form of the advert video list: the item at selectedPosition hides its cover, shows
 * the selection marker, and has its player set up and started, while every other item shows its
 * cover. A click reports the item's adapter position to the listener registered with
 * setOnItemClickLitener, and changeState sets the selection and rebinds every item. Video URLs are
 * MyConstants.VieDioHOST followed by each item's relative path.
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

import java.util.ArrayList;
import java.util.List;

public class FirstVideoAdapter extends RecyclerView.Adapter<FirstVideoAdapter.LineViewHolder> {
    public static final String TAG = "FirstVideoAdapter";
    private Context mContext;
    private List<AvBean.DataBean> mPracTiceList;
    private List<Boolean> isClicks;

    private OnItemClickListener mOnItemClickListener = null;
    private OnItemClickListener onItemClickListener;

    /**
     * Rows attach a click listener only when one is registered at bind time, so it must be set
     * before rows are bound, or changeState must be called afterwards to rebind them.
     */
    public void setOnItemClickLitener(
            OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Starts at 0, so the first item plays as soon as it is first bound.
     */
    private int selectedPosition = 0;

    public FirstVideoAdapter(List<AvBean.DataBean> practiceList, Context context) {
        mPracTiceList = practiceList;
        mContext = context;
        isClicks = new ArrayList<>();
        for (int i = 0; i < practiceList.size(); i++) {
            isClicks.add(false);
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(int pos);
    }

    @Override
    public LineViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.item_first_video, parent, false);
        return new LineViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(final LineViewHolder holder, int position) {
        GlideUtils.getUrlSquareintoImagView(mContext, mPracTiceList.get(position).getAdv_img(), holder.imageView);


        String vieDioHOST = MyConstants.VieDioHOST + mPracTiceList.get(position).getAdv_video();

        // Unlike the grid adapter, the player is set up only for the selected item, so unselected
        // items never load a video source here.
        if (selectedPosition == holder.getPosition()) {
            holder.imageView.setVisibility(View.GONE);
            holder.mSelect.setVisibility(View.VISIBLE);
            holder.mStanderVideo.setUp(vieDioHOST, true, "");
            holder.mStanderVideo.startPlayLogic();
        } else {
            holder.imageView.setVisibility(View.VISIBLE);
            holder.mSelect.setVisibility(View.GONE);
        }
        Log.e("ListNormalAdapter", "getView  " + vieDioHOST);

        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the click happens, not when the item is bound, so
                    // it is still correct after items have moved.
                    mOnItemClickListener.OnItemClick(holder.getAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mPracTiceList.size();
    }


    public class LineViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;//视频封面
        View mSelect; //选中标记
        EmptyControlVideo mStanderVideo;  //视频

        public LineViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.mImageVideo);
            mStanderVideo = (EmptyControlVideo) view.findViewById(R.id.mVideo);
            mSelect = view.findViewById(R.id.iv_selected);
        }
    }

    /**
     * notifyDataSetChanged rebinds every item, which stops showing the old selection and starts
     * playback on the new one.
     */
    public void changeState(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }
}
