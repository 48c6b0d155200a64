/*
 * Shows advert videos in a grid, where exactly one position, selectorPosition, plays its video and
 * shows the selection marker while every other cell shows its cover image. Tapping a cell's video
 * calls changeState, which moves the selection and redraws every cell, so the old cell goes back
 * to its cover and the new one starts playing. Video URLs are built by putting
 * MyConstants.VieDioHOST in front of each item's relative path.
 */
package com.ralleno.squaredance.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.AvBean;
import com.ralleno.squaredance.ui.custom.EmptyControlVideo;
import com.ralleno.squaredance.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class FirstGridAdapter extends BaseAdapter {
    private List<AvBean.DataBean> mList = new ArrayList<>();
    private Context mContext;
    /**
     * Starts at 0, so the first item is selected and plays as soon as it is bound.
     */
    private int selectorPosition;


    public FirstGridAdapter(Context context, List<AvBean.DataBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public AvBean.DataBean getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the id; the null check gives 0 when there is no list.
        return mList != null ? i : 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ChildHolderOne viewHolderOne;
        if (convertView == null) {
            // The holder is built only when a new cell is inflated; a recycled cell takes it back
            // from its tag.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_first_video, viewGroup, false);
            //实例化ChideHolderOne 将它作为标签设置
            viewHolderOne = new ChildHolderOne();

            viewHolderOne.imageView = (ImageView) convertView.findViewById(R.id.mImageVideo);
            viewHolderOne.tvTitle = convertView.findViewById(R.id.iv_selected);
            viewHolderOne.mStanderVideo = (EmptyControlVideo) convertView.findViewById(R.id.mVideo);
            convertView.setTag(viewHolderOne);
        } else {
            viewHolderOne = (ChildHolderOne) convertView.getTag();
        }
        AvBean.DataBean mDanceList = mList.get(position);
        String videoUrl = mDanceList.getAdv_video();


        // The item holds only a relative path, and the host constant is put in front of it to form
        // the full URL.
        String vieDioHOST = MyConstants.VieDioHOST + videoUrl;
        GlideUtils.getUrlSquareintoImagView(mContext, mDanceList.getAdv_img(), viewHolderOne.imageView);
        // Every cell's player is set up on every bind, but only the selected cell calls
        // startPlayLogic; the others just show their cover on top.
        viewHolderOne.mStanderVideo.setUp(vieDioHOST, true, null, mDanceList.getAdv_title());
        if (selectorPosition == position) {//选中的Item隐藏封面并播放
            viewHolderOne.imageView.setVisibility(View.GONE);
            viewHolderOne.tvTitle.setVisibility(View.VISIBLE);
            viewHolderOne.mStanderVideo.startPlayLogic();
        } else {//未选中的Item显示封面
            viewHolderOne.imageView.setVisibility(View.VISIBLE);
            viewHolderOne.tvTitle.setVisibility(View.GONE);
        }

        //点击视频切换选中项
        viewHolderOne.mStanderVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeState(position);
            }
        });
        return convertView;
    }

    /**
     * 更改selectorPosition的值，并且调用刷新适配器
     *
     * @param position
     */
    public void changeState(int position) {
        // Redraws all cells so that the previously selected one reverts to its cover and the new
        // one starts playing.
        selectorPosition = position;
        notifyDataSetChanged();
    }

    class ChildHolderOne {
        ImageView imageView;//视频封面
        View tvTitle; //选中标记
        EmptyControlVideo mStanderVideo;  //视频
    }
}
