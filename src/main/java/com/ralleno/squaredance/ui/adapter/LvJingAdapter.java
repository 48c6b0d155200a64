/*
 * Shows a row of filter choices, each a circular icon with a name, built from a list of filter
 * folder paths; a null or empty path stands for the unfiltered original. Taps report the row's
 * adapter position to an optional OnItemClickListener.
 */
package com.ralleno.squaredance.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.aliyun.struct.effect.EffectFilter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class LvJingAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * 点击事件
     */
    private LvJingAdapter.OnItemClickListener mOnItemClickListener = null;
    /**
     * The same list object is handed to the superclass, so indexing it here reaches the items the
     * base adapter binds.
     */
    private List<String> mFilter = new ArrayList<>();

    public LvJingAdapter(@LayoutRes int layoutResId, @Nullable List<String> mFilter) {
        super(layoutResId, mFilter);
        this.mFilter = mFilter;
    }

    @Override
    protected void convert(final BaseViewHolder helper, String item) {
        // A click listener is attached only if one was registered before this row was bound; a
        // listener set later reaches only rows bound after that.
        if (mOnItemClickListener != null) {
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onItemClick(helper.getAdapterPosition());
                }
            });
        }
        final CircleImageView imageView = helper.getView(R.id.mHeadIcon);
        // The path is looked up by adapter position rather than taken from item; both name the
        // same entry as long as the list and the adapter agree.
        String path = mFilter.get(helper.getAdapterPosition());
        if (path == null || "".equals(path)) {
            // Both loads go through a view target, so a new load replaces the row's earlier one.
            Glide.with(mContext).load(R.mipmap.aliyun_svideo_none).asBitmap().into(new BitmapImageViewTarget(imageView));
            helper.setText(R.id.mNickName, "原片");
        } else {
            // For a real path, the icon is loaded from icon.png inside that folder, so a path
            // /x/filt gives /x/filt/icon.png, and the label comes from EffectFilter's name.
            EffectFilter filter = new EffectFilter(path);
            String filterName = filter.getName();
            if (filter != null) {
                Glide.with(mContext).load(filter.getPath() + "/icon.png").asBitmap().into(new BitmapImageViewTarget(imageView));
            }
            helper.setText(R.id.mNickName, filterName);
        }
    }

    public void setOnItemClickLitener(LvJingAdapter.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);

    }
}
