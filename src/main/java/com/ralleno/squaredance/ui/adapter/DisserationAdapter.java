/*
 * Fills a ListView with video entries, one DisssourceList.DataBean per row, showing cover, title,
 * uploader avatar, nickname, level, crown mark, comment count and formatted play count. Rows
 * follow the ListView holder pattern. A view is inflated only when convertView is null, and its
 * child views are stored in a HotVideoHolder that is set as the view's tag. Reused views get their
 * holder back from that tag. Data is bound only when MyConstants.WUPAI is false; otherwise the row
 * is returned as inflated or recycled.
 */
package com.ralleno.squaredance.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.DisssourceList;
import com.ralleno.squaredance.ui.custom.CircleImageView;
import com.ralleno.squaredance.utils.APPCommonUtils;
import com.ralleno.squaredance.utils.AppUtil;
import com.ralleno.squaredance.utils.GlideUtils;
import com.ralleno.squaredance.utils.Utils;

import java.util.List;

/**
 * Description <微舞适配器>
 */
public class DisserationAdapter extends android.widget.BaseAdapter {

    /**
     * Holds the caller's list reference; getCount and getView read it directly.
     */
    private List<DisssourceList.DataBean> mVideoInfoList;//图片数据
    private LayoutInflater inflater = null;
    private Context mContext;
    private SquareImgGridViewAdpter mGridPicAdpter;


    public DisserationAdapter(Context context, List<DisssourceList.DataBean> list, int position) {
        mVideoInfoList = list;
        mContext = context;
        inflater = LayoutInflater.from(mContext);

    }

    @Override
    public int getCount() {
        return mVideoInfoList.size();
    }

    @Override
    public DisssourceList.DataBean getItem(int position) {
        return mVideoInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HotVideoHolder holder;
        if (convertView == null) {
            int idCompat;
            holder = new HotVideoHolder();
            // The layout is picked from AppUtil.isAdvertisement only when a new view is inflated,
            // so a recycled view keeps the layout it was created with.
            idCompat = AppUtil.isAdvertisement() ? R.layout.item_hot_content_d : R.layout.item_hot_content;
            convertView = inflater.inflate(idCompat, parent, false);
            holder.mHeadIcon = (CircleImageView) convertView.findViewById(R.id.mHeadIcon);
            holder.mIvCrown = (ImageView) convertView.findViewById(R.id.mIvCrown);
            holder.mIvCover = (ImageView) convertView.findViewById(R.id.mIvCover);
            holder.mTvNickName = (TextView) convertView.findViewById(R.id.mTvNickName);
            holder.mTvTitle = (TextView) convertView.findViewById(R.id.mTvTitle);
            holder.mTvPlayCount = (TextView) convertView.findViewById(R.id.mTvPlayCount);
            holder.mTvLikeCount = (TextView) convertView.findViewById(R.id.mTvLikeCount);
            holder.mIvMark = (TextView) convertView.findViewById(R.id.mIvMark);
            holder.mTvLeavel = (TextView) convertView.findViewById(R.id.mTvLeavel);
            // The holder travels with the view as its tag, and the else branch reads it back from
            // there.
            convertView.setTag(holder);
        } else {
            holder = (HotVideoHolder) convertView.getTag();
        }

        if (!MyConstants.WUPAI) {
            final DisssourceList.DataBean listBean = mVideoInfoList.get(position);

            // Cover and avatar paths are prefixed with MyConstants.IMGHOST before loading, and the
            // cover is center-cropped to fill its view.
            Glide.with(Utils.getContext())
                    .load(MyConstants.IMGHOST + listBean.getCover())
                    .centerCrop()
                    .into(holder.mIvCover);
            Log.e("===>>>>>>>Glide", ">>>>>===" + listBean.getAvatar());
            holder.mTvTitle.setText("" + listBean.getTitle());

            //达人显示皇冠标记
            holder.mIvCrown.setVisibility(listBean.getDaren().equals("2") ? View.VISIBLE : View.GONE);

            // Prefixes the level, so level 3 shows "Lv3".
            holder.mTvLeavel.setText("Lv" + listBean.getUserLevel());
            GlideUtils.getUrlintoImagView(Utils.getContext(), MyConstants.IMGHOST + listBean.getAvatar(), holder.mHeadIcon);

            holder.mTvNickName.setText("" + listBean.getNickname());
            // The like-count view is filled with the comment count.
            holder.mTvLikeCount.setText("" + listBean.getCommentNum());
            // The click count is passed through APPCommonUtils.formatNumber instead of being shown
            // raw.
            holder.mTvPlayCount.setText(APPCommonUtils.formatNumber("" + listBean.getClickNum()));
        }
        return convertView;
    }


    @Override
    public void notifyDataSetChanged() {
        Log.e("===>>DataSetChanged", "notifyDataSetChanged");
        // Logs each refresh and then delegates, so the base class still notifies its observers.
        super.notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetInvalidated() {
        Log.e("===>>Invalidated", "notifyDataSetInvalidated");
        super.notifyDataSetInvalidated();
    }

    /**
     * Holds one row's child views so they are looked up only when the row is inflated.
     */
    class HotVideoHolder {

        TextView mTvMaster;//老师标签
        TextView mIvMark;//分类
        ImageView mIvCover;//封面
        ImageView mIvCrown;//老师标签
        TextView mTvTitle;//标题文字
        TextView mTvLeavel;//会员等级
        TextView mTvNickName;//昵称
        TextView mTvPlayCount;//观看
        CircleImageView mHeadIcon;
        TextView mTvLikeCount;//点赞数


    }
}
