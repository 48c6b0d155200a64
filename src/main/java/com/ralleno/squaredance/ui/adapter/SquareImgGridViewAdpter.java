package com.ralleno.squaredance.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lzy.imagepicker.bean.ImageItem;
import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.utils.GlideUtils;

import java.util.List;

/**
 * The pictures of a post in a list row, in a grid of 1, 2 or 3 columns (the caller sets the same
 * number on the GridView). Cells are square in 2 and 3 columns; a lone picture is shown two
 * thirds as high as wide. Each picture fills its cell, cropped in the middle.
 */
public class SquareImgGridViewAdpter extends BaseAdapter {
    private List<ImageItem> mImages;
    private Context mContext;
    private int mColumns;

    public SquareImgGridViewAdpter(List<ImageItem> images, Context context, int columns) {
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
        // Before its first layout the grid has no width yet; the screen width stands in for it.
        int width = parent.getWidth() > 0 ? parent.getWidth() : mContext.getResources().getDisplayMetrics().widthPixels;
        int cell = width / mColumns;
        int height = mColumns == 1 ? cell * 2 / 3 : cell;
        // The cell keeps its own LayoutParams: the grid marks on them the cell it made while measuring.
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        if (params == null) {
            params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height);
        }
        params.height = height;
        imageView.setLayoutParams(params);
        GlideUtils.getUrlSquareintoImagView(mContext, toUrl(mImages.get(position).path), imageView);
        return convertView;
    }

    /**
     * Server paths are joined to MyConstants.IMGHOST; full addresses are kept.
     */
    static String toUrl(String path) {
        if (path != null && (path.startsWith("http://") || path.startsWith("https://"))) {
            return path;
        }
        return MyConstants.IMGHOST + (path == null ? "" : path);
    }
}
