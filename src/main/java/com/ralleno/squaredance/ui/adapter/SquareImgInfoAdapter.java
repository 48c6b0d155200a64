package com.ralleno.squaredance.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.bean.ImageItem;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.utils.GlideUtils;

import java.util.List;

/**
 * The pictures of a post on its detail page, in a grid of 1, 2 or 3 columns (the caller sets the
 * same number on the GridView). In 2 and 3 columns the cells are square and cropped; a lone
 * picture is shown whole, as wide as the grid and as high as its shape needs.
 */
public class SquareImgInfoAdapter extends BaseAdapter {
    private List<ImageItem> mImages;
    private Context mContext;
    private int mColumns;

    public SquareImgInfoAdapter(List<ImageItem> images, Context context, int columns) {
        this.mImages = images;
        this.mContext = context;
        this.mColumns = Math.max(1, columns);
    }

    @Override
    public int getCount() {
        return mImages.size();
    }

    @Override
    public ImageItem getItem(int position) {
        return mImages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_square_img, parent, false);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_img);
        String url = SquareImgGridViewAdpter.toUrl(mImages.get(position).path);
        if (mColumns == 1) {
            imageView.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(mContext).load(url).dontAnimate().into(imageView);
        } else {
            int width = parent.getWidth() > 0 ? parent.getWidth() : mContext.getResources().getDisplayMetrics().widthPixels;
            imageView.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, width / mColumns));
            imageView.setAdjustViewBounds(false);
            GlideUtils.getUrlSquareintoImagView(mContext, url, imageView);
        }
        return convertView;
    }
}
