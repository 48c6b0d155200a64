package com.ralleno.squaredance.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.bean.ImageItem;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the pictures picked for a post, followed by an add tile while fewer than maxImgCount
 * are picked. A tap on a picture reports its position; a tap on the add tile reports -1.
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectedPicViewHolder> {
    /**
     * The position reported for the add tile.
     */
    private static final int IMAGE_ITEM_ADD = -1;
    private int maxImgCount;
    private Context mContext;
    private List<ImageItem> mData;
    private LayoutInflater mInflater;
    private OnRecyclerViewItemClickListener listener;
    /**
     * True while the last tile is the add tile.
     */
    private boolean isAdded;

    public ImagePickerAdapter(Context mContext, List<ImageItem> data, int maxImgCount) {
        this.mContext = mContext;
        this.maxImgCount = maxImgCount;
        this.mInflater = LayoutInflater.from(mContext);
        setImages(data);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Shows a copy of data (so later changes to the caller's list need another call).
     */
    public void setImages(List<ImageItem> data) {
        mData = new ArrayList<>(data);
        isAdded = mData.size() < maxImgCount;
        notifyDataSetChanged();
    }

    /**
     * The picked pictures, without the add tile.
     */
    public List<ImageItem> getImages() {
        return new ArrayList<>(mData);
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedPicViewHolder(mInflater.inflate(R.layout.item_image_picker, parent, false));
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return isAdded ? mData.size() + 1 : mData.size();
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView iv_img;
        private View iv_text;
        private int clickPosition;

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
            iv_text = itemView.findViewById(R.id.iv_text);
        }

        void bind(int position) {
            itemView.setOnClickListener(this);
            if (isAdded && position == mData.size()) {
                // The glide request of a picture that was here before must not land on the tile.
                Glide.clear(iv_img);
                iv_img.setImageResource(R.drawable.image_picker_add);
                iv_text.setVisibility(View.VISIBLE);
                clickPosition = IMAGE_ITEM_ADD;
            } else {
                GlideUtils.getUrlSquareintoImagView(mContext, mData.get(position).path, iv_img);
                iv_text.setVisibility(View.GONE);
                clickPosition = position;
            }
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(v, clickPosition);
            }
        }
    }
}
