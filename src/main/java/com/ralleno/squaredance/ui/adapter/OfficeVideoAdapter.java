/*
 * Binds OfficeVideo beans to rows from item_office_video, reusing each row's HotVideoHolder
 * through the view tag. When MyConstants.WUPAI is false, getView loads the cover and avatar from
 * MyConstants.IMGHOST plus the bean's relative path, and fills title, crown, level, nickname and
 * counts. When it is true, the row comes back as inflated or recycled, with no bean data bound.
 * The two notify overrides log and then pass to BaseAdapter, so attached lists still refresh.
 */
package com.ralleno.squaredance.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.OfficeVideo;
import com.ralleno.squaredance.ui.custom.CircleImageView;
import com.ralleno.squaredance.utils.APPCommonUtils;
import com.ralleno.squaredance.utils.AppUtil;
import com.ralleno.squaredance.utils.GlideUtils;
import com.ralleno.squaredance.utils.Utils;

import java.util.List;

/**
 * <p>描述：热门</p>
 */
public class OfficeVideoAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;
    private List<OfficeVideo.DataBean> mVideoInfoList;

    private Context mContext;

    private SquareImgGridViewAdpter mGridPicAdpter;

    /**
     * The list is held by reference, so changes the caller makes to it show after a notify.
     */
    public OfficeVideoAdapter(Context context, List<OfficeVideo.DataBean> data, int viewType) {
        this.mVideoInfoList = data;
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);


    }

    @Override
    public int getCount() {
        return mVideoInfoList.size();
    }

    @Override
    public OfficeVideo.DataBean getItem(int position) {
        return mVideoInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    class HotVideoHolder {
        CircleImageView mHeadIcon;
        ImageView mIvCrown;
        TextView mTvNickName;
        TextView mTvMaster;
        TextView mIvMark;
        TextView mTvLeavel;
        ImageView mIvCover;
        TextView mTvTitle;
        TextView mTvPlayCount;
        TextView mTvLikeCount;

    }

    /**
     * Each row view is inflated and its views looked up once; recycled views return the holder
     * stored with setTag.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HotVideoHolder holder = null;
        if (convertView == null) {
            holder = new HotVideoHolder();
            AppUtil.isAdvertisement();
            convertView = inflater.inflate(R.layout.item_office_video, parent, false);
            holder.mHeadIcon = (CircleImageView) convertView.findViewById(R.id.mHeadIcon);
            holder.mIvCrown = (ImageView) convertView.findViewById(R.id.mIvCrown);
            holder.mIvCover = (ImageView) convertView.findViewById(R.id.mIvCover);
            holder.mTvNickName = (TextView) convertView.findViewById(R.id.mTvNickName);
            holder.mTvTitle = (TextView) convertView.findViewById(R.id.mTvTitle);
            holder.mTvPlayCount = (TextView) convertView.findViewById(R.id.mTvPlayCount);
            holder.mTvLikeCount = (TextView) convertView.findViewById(R.id.mTvLikeCount);
            holder.mIvMark = (TextView) convertView.findViewById(R.id.mIvMark);
            holder.mTvLeavel = (TextView) convertView.findViewById(R.id.mTvLeavel);

            convertView.setTag(holder);
        } else {
            holder = (HotVideoHolder) convertView.getTag();
        }

        // With WUPAI true no bean is read, so the list content has no effect on the row.
        if (!MyConstants.WUPAI) {
            OfficeVideo.DataBean infoBean = mVideoInfoList.get(position);
            // The cover path is joined to IMGHOST and center-cropped to fill the image view.
            Glide.with(Utils.getContext())
                    .load(MyConstants.IMGHOST + infoBean.getCover())
                    .centerCrop()
                    .into(holder.mIvCover);

            Log.e("===>>>>>>>Glide", ">>>>>===" + infoBean.getAvatar());
            holder.mTvTitle.setText(infoBean.getTitle() + "");
            // daren "2" shows the crown and any other value hides it; this is set on every bind
            // because rows are recycled, and getDaren must be non-null.
            holder.mIvCrown.setVisibility(infoBean.getDaren().equals("2") ? View.VISIBLE : View.GONE);
            // The level number is prefixed, so a level of 3 reads Lv3.
            holder.mTvLeavel.setText("Lv" + infoBean.getUserLevel());

            GlideUtils.getUrlintoImagView(Utils.getContext(), MyConstants.IMGHOST + infoBean.getAvatar(), holder.mHeadIcon);
            holder.mTvNickName.setText(infoBean.getNickname() + "");
            // The like-count view is filled from getCommentNum, and the play count is passed to
            // APPCommonUtils.formatNumber as a string.
            holder.mTvLikeCount.setText(infoBean.getCommentNum() + "");
            holder.mTvPlayCount.setText(APPCommonUtils.formatNumber(infoBean.getClickNum() + ""));

        }


        return convertView;
    }

    /**
     * Logs each call, then calls super, which tells registered observers such as the ListView to
     * redraw; dropping the super call would stop refreshes.
     */
    @Override
    public void notifyDataSetChanged() {
        Log.e("===>>DataSetChanged", "notifyDataSetChanged");
        super.notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetInvalidated() {
        Log.e("===>>Invalidated", "notifyDataSetInvalidated");
        super.notifyDataSetInvalidated();
    }
}
