/*
 * Lists filter choices for a grid, where each entry is a filter path and a null or empty entry
 * stands for no filter, shown with a stock icon and a fixed label. Any other path is wrapped in
 * EffectFilter, whose name becomes the label and whose folder supplies icon.png, which Glide loads
 * as a bitmap. isClicks keeps one flag per entry to mark the highlighted choice, which gets a
 * home_yellow border and a white title, and onItemClickAID moves the highlight and refreshes.
 * showGuideView separately puts a guide overlay on a given view.
 */
package com.ralleno.squaredance.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aliyun.struct.effect.EffectFilter;
import com.blog.www.guideview.Guide;
import com.blog.www.guideview.GuideBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.CircleImageView;
import com.ralleno.squaredance.ui.custom.component.GuideLJComponent;

import java.util.ArrayList;
import java.util.List;

public class MeiyanGridAdpter extends BaseAdapter {
    /**
     * Reassigned on every getView, so it only refers to the row being bound at that moment.
     */
    LineViewHolder viewHolder =null;
    private List<String> mFilterList=new ArrayList<String>();
    /**
     * Holds the last guide built by showGuideView.
     */
    Guide guide;
    private Context mContext;
    private LayoutInflater mInflater;
    private List<Boolean> isClicks;

    /**
     * All flags start false, so no filter is highlighted until onItemClickAID is called.
     */
    public MeiyanGridAdpter(Context context, List<String> filterList) {
        this.mFilterList = filterList;
        this.mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        isClicks = new ArrayList<>();
        for (int i = 0; i < mFilterList.size(); i++) {
            isClicks.add(false);
        }
    }

    @Override
    public int getCount() {
        return mFilterList.size();
    }

    @Override
    public String getItem(int position) {
        return mFilterList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            viewHolder = new LineViewHolder();
            convertView = mInflater.inflate(R.layout.item_meibai_topconner_pic, parent, false);
            viewHolder.mImag=(CircleImageView)convertView.findViewById(R.id.mHeadIcon);
            viewHolder.mTvTitle=(TextView)convertView.findViewById(R.id.mNickName);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (LineViewHolder) convertView.getTag();
        }
        // the image loads asynchronously, so bind it to this row's holder
        final LineViewHolder rowHolder = viewHolder;
        String filterPath =mFilterList.get(position);
        // Default label, kept when the path is null or empty.
        String filtname="原片";
        if(filterPath==null||"".equals(filterPath)){
            Glide.with(mContext)
                    .load(R.mipmap.aliyun_svideo_none)
                    .asBitmap().into(new BitmapImageViewTarget(rowHolder.mImag));
        }else{
            // The filter's name replaces the default label, and its icon is read from icon.png
            // inside the folder that effectSticker.getPath() reports.
            EffectFilter effectSticker = new EffectFilter(filterPath);
            filtname=effectSticker.getName();
            if(effectSticker!=null){
                Glide.with(mContext)
                        .load(effectSticker.getPath() + "/icon.png")
                        .asBitmap().into(new BitmapImageViewTarget(rowHolder.mImag));
            }
        }
        viewHolder.mTvTitle.setText(filtname);
        // The border and title colors are both recomputed from the flag so that recycled cells
        // drop an old highlight.
        viewHolder.mImag.setBorderColor(isClicks.get(position)?
                mContext.getResources().getColor(R.color.home_yellow):
                mContext.getResources().getColor(R.color.light_gray));

        viewHolder.mTvTitle.setTextColor(isClicks.get(position)?
                mContext.getResources().getColor(R.color.white):
                mContext.getResources().getColor(R.color.normaltextcolor2));


        if(position==1){
            convertView.post(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
        return convertView;
    }

    /**
     * Single selection: an index that is already highlighted returns false with no refresh, and
     * any other index becomes the only true flag; with the highlight on 0, index 3 leaves only 3
     * set and the grid rebinds.
     */
    public boolean onItemClickAID(int index){
        if(isClicks.get(index)){
            return false;
        }else{
            for(int i=0;i<isClicks.size();i++){
                if(i==index){
                    isClicks.set(i, true);
                }else{
                    isClicks.set(i, false);
                }
            }
            notifyDataSetChanged();
        }
        return true;
    }

    /**
     * Builds a guide that targets the given view and adds a GuideLJComponent, then shows it on
     * mContext, which must be an Activity or the cast throws ClassCastException.
     */
    public void  showGuideView(final  View view){
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(view)
                .setAlpha(180)
                      .setFullingViewId(R.id.fullscreen_padview)
                    .setHighTargetGraphStyle(1)
                .setOverlayTarget(false)
                .setOutsideTouchable(false);

        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {            }

            @Override
            public void onDismiss() {
            }
        });

        builder.addComponent(new GuideLJComponent());
        guide =builder.createGuide();
        guide.setShouldCheckLocInWindow(false);
        guide.show((Activity) mContext);
    }
    /**
     * Cached as the cell's tag so that recycled cells skip findViewById.
     */
    class LineViewHolder{
        CircleImageView mImag;
        TextView mTvTitle;
    }



}
