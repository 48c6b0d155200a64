/*
 * Fills a grid with square images loaded from the file path of each picked ImageItem, reusing row
 * views through a holder kept in each view's tag.
 */
package com.ralleno.squaredance.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.utils.GlideUtils;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.List;

public class VideoRecodingGridViewAdpter extends BaseAdapter {
    private List<ImageItem> mSquareImgList;
    private Context mContext;
    private LayoutInflater mInflater;

    public VideoRecodingGridViewAdpter(List<ImageItem> squareImgList, Context context, int feeling) {
        mSquareImgList = squareImgList;
        mContext = context;
        mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mSquareImgList.size();
    }

    @Override
    public ImageItem getItem(int position) {
        return mSquareImgList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImgViewHolder mImgViewHolder;
        View view;
        // A fresh row is inflated and its holder stored in the tag; a recycled row hands back its
        // holder, which saves the findViewById lookup.
        if (convertView == null) {
            mImgViewHolder = new ImgViewHolder();
            view = mInflater.inflate(R.layout.item_gridview_pic1, parent, false);
            mImgViewHolder.imageView = (ImageView) view.findViewById(R.id.mImageView);
            view.setTag(mImgViewHolder);
        } else {
            mImgViewHolder = (ImgViewHolder) convertView.getTag();
            view = convertView;
        }
        // The image is loaded on every call, since a recycled row still shows the picture of the
        // item it held before.
        GlideUtils.getUrlSquareintoImagView(mContext, mSquareImgList.get(position).path, mImgViewHolder.imageView);
        return view;
    }

    class ImgViewHolder {
        ImageView imageView;     //在Gride view中显示图片
    }

}
