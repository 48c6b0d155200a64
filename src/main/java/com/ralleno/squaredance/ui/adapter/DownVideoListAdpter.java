/*
 * Shows practice videos as a multi-select list. Each row has a title, a cover, a check box taken
 * from isClicks, and a subtitle that is visible only when the download database has a finished
 * entry for the video's URL. onItemClickPos flips a row's flag and refreshes the list, and
 * getCheckList turns the set flags into a list of positions.
 */
package com.ralleno.squaredance.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.gh.ghdownload.db.DBController;
import com.gh.ghdownload.entity.DownloadEntry;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.GetVedioBean;
import com.ralleno.squaredance.model.bean.IntegerBean;
import com.ralleno.squaredance.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class DownVideoListAdpter extends BaseAdapter {
    /**
     * The list is kept by reference; isClicks is sized to it only once, in the constructor, so
     * getView needs list to be no longer than that.
     */
    private List<GetVedioBean.DataBean.PracticelistBean> list = null;
    /**
     * 定义一个LayoutInflater来实例化item布局
     */
    private LayoutInflater inflater = null;
    private Context mContext;
    /**
     * One selection flag per row, starting at false; onItemClickPos and getCheckList both index it
     * by position.
     */
    private List<Boolean> isClicks;


    public DownVideoListAdpter(Context context, List<GetVedioBean.DataBean.PracticelistBean> mList) {
        list = mList;
        mContext = context;
        //实例化布局
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        isClicks = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            isClicks.add(false);
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public GetVedioBean.DataBean.PracticelistBean getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_down_video_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        GetVedioBean.DataBean.PracticelistBean mPracticeData = list.get(position);
        // Runs a database lookup on every bind, so the subtitle follows the current download state
        // each time a row is redrawn.
        if (isVideoDownLoad(mPracticeData.getVideoUrl())) {
            holder.mTvSubtitle.setVisibility(View.VISIBLE);
        }else {
            holder.mTvSubtitle.setVisibility(View.GONE);
        }
        // Appending "" makes a null title show as the text "null" instead of throwing.
        holder.mTVTitle.setText(mPracticeData.getTitle() + "");
        GlideUtils.getUrlintoImagView(mContext, mPracticeData.getCover(), holder.mHeadIcon);
        //根据选中状态设置CheckBox

        if (isClicks.get(position)) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        return convertView;
    }

    /**
     * 根据url  查看是否存在下载完了得视频
     * @param videoUrl
     */
    private boolean isVideoDownLoad(String videoUrl) {
        DownloadEntry data = DBController.getInstance(mContext).queryByUrl(videoUrl);
        if (data!=null){
            if (data.getStatus()== DownloadEntry.DownloadStatus.done){
                return true;
            }
        }
        return false;
    }

    /**
     * Flips the flag at position, redraws the list so the check box updates, and returns the new
     * state: true when the row has just been selected.
     */
    public boolean onItemClickPos(int position) {
        if (isClicks.get(position)) {
            isClicks.set(position,false);
            notifyDataSetChanged();
            return false;
        } else {
            isClicks.set(position,true);
            notifyDataSetChanged();
            return true;
        }

    }

    /**
     * Returns the selected positions in ascending order; for example, flags [false, true, true]
     * give two IntegerBeans with pos 1 and 2.
     */
    public List<IntegerBean> getCheckList() {
        //遍历 收集选中的位置
        List<IntegerBean> mList = new ArrayList<>();
        for (int i = 0; i < isClicks.size(); i++) {
            if (isClicks.get(i)){
                IntegerBean mInteger = new IntegerBean();
                mInteger.setPos(i);
                mList.add(mInteger);
            }
        }
        return mList;
    }


    /**
     * 利用ViewHolder来实现ListView的优化工作
     */
    class ViewHolder {
        TextView mTVTitle;
        TextView mTvSubtitle;
        ImageView mHeadIcon;
        CheckBox checkBox;
        public ViewHolder(View view) {
            checkBox = (CheckBox) view.findViewById(R.id.check_box);
            mTVTitle = view.findViewById(R.id.mTVTitle);
            mTvSubtitle = view.findViewById(R.id.mTvSubTitle);
            mHeadIcon = view.findViewById(R.id.mHeadIcon);
        }
    }
}
