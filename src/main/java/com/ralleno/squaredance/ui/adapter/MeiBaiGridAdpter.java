/*
 * Shows integer levels as round text buttons in a grid, with at most one of them highlighted.
 * isClicks holds one flag per level and is built once in the constructor, where select names the
 * preselected index or is -1 for none. onItemClickAID moves the highlight and refreshes, and it
 * returns false when the index is already highlighted so callers can skip repeated work.
 */
package com.ralleno.squaredance.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralleno.squaredance.R;

import java.util.ArrayList;
import java.util.List;

public class MeiBaiGridAdpter extends BaseAdapter {

    private List<Integer> mBeautyList;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Parallel to mBeautyList and sized only once, so the level list must keep its size after
     * construction.
     */
    private List<Boolean> isClicks;


    public MeiBaiGridAdpter(Context context, List<Integer> beautyLevels, int select) {
        this.mBeautyList = beautyLevels;
        this.mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        isClicks = new ArrayList<>();
        for (int i = 0; i < mBeautyList.size(); i++) {
            isClicks.add(false);
        }
        // select must lie in 0..size-1 or set throws IndexOutOfBoundsException; with five levels
        // and select 2 the flags become false, false, true, false, false.
        if(select!=-1){
            isClicks.set(select, true);
        }
    }

    @Override
    public int getCount() {
        return mBeautyList.size();
    }

    @Override
    public Integer getItem(int position) {
        return mBeautyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LineViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new LineViewHolder();
            convertView = mInflater.inflate(R.layout.item_meibai, parent, false);
            viewHolder.mButton = (TextView) convertView.findViewById(R.id.mButton);
            viewHolder.mRl = (RelativeLayout) convertView.findViewById(R.id.mRootRLayout);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (LineViewHolder) convertView.getTag();
        }
		// Both the background and the text color are chosen from the flag on each bind, so a
		// recycled button drops an old highlight.
		viewHolder.mButton.setBackground(isClicks.get(position) ?
                mContext.getResources().getDrawable(R.drawable.shape_meibai_circle_solide_seleted):
                mContext.getResources().getDrawable(R.drawable.shape_meibai_circle_solide));
        viewHolder.mButton.setTextColor(isClicks.get(position) ?
                mContext.getResources().getColor(R.color.home_yellow):
                mContext.getResources().getColor(R.color.white));
        // Appending "" makes a String, because setText with a bare int would be read as a string
        // resource id.
        viewHolder.mButton.setText(mBeautyList.get(position)+"");
        return convertView;
    }

    class LineViewHolder{
       TextView mButton;
       RelativeLayout mRl;
    }
    /**
     * With the highlight on 2, index 4 clears every flag but 4 and returns true; calling it again
     * with 4 returns false and skips the refresh.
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



}
