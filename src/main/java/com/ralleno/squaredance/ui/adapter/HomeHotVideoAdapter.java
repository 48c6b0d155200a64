/*
 * Supplies list rows from a list of HotRecommendBean.DataBean entries, one row per entry. getView
 * inflates one of two row layouts, chosen by AppUtil.isAdvertisement(), and looks up the child
 * views once. It keeps them in a HotVideoHolder stored as the view's tag and reuses that holder
 * when a row is recycled. Binding loads the cover and avatar images, then fills the title,
 * nickname, level, counters and the crown and teacher badges from the entry. The adapter keeps the
 * caller's list reference, so edits to that list show after notifyDataSetChanged.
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
import com.ralleno.squaredance.model.bean.HotRecommendBean;
import com.ralleno.squaredance.ui.custom.CircleImageView;
import com.ralleno.squaredance.utils.APPCommonUtils;
import com.ralleno.squaredance.utils.AppUtil;
import com.ralleno.squaredance.utils.GlideUtils;
import com.ralleno.squaredance.utils.Utils;

import java.util.List;

public class HomeHotVideoAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater = null;
    private List<HotRecommendBean.DataBean> mVideoInfoList;
    private SquareImgGridViewAdpter mGridPicAdpter;

    /**
     * The index argument is not stored; only the context and the list are kept, and the inflater
     * is built once here for getView.
     */
    public HomeHotVideoAdapter(Context context, final List<HotRecommendBean.DataBean> list, int index) {
        mVideoInfoList = list;
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Throws a NullPointerException if the adapter was built with a null list.
        return mVideoInfoList.size();
    }

    @Override
    public HotRecommendBean.DataBean getItem(int position) {
        return mVideoInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        HotVideoHolder holder;
        View view = null;
        // A null convertView means no recycled row is offered, so the row is inflated and its
        // children are found once and kept on the tag. Later reuse skips findViewById.
        if (convertView == null) {
            holder = new HotVideoHolder();
            int resId = R.layout.item_hot_content;
            // The layout is chosen only at inflation, so a recycled view keeps the layout it was
            // created with even if AppUtil.isAdvertisement() later returns another value.
            if (AppUtil.isAdvertisement()) {
                resId = R.layout.item_hot_content_d;
            }
            // Passing parent with false takes layout params from the parent without attaching the
            // row; the list attaches it itself.
            view = inflater.inflate(resId, parent, false);
            holder.mHeadIcon = (CircleImageView) view.findViewById(R.id.mHeadIcon);
            holder.mIvCrown = (ImageView) view.findViewById(R.id.mIvCrown);
            holder.iv_daren = (ImageView) view.findViewById(R.id.iv_daren);
            holder.mIvCover = (ImageView) view.findViewById(R.id.mIvCover);
            holder.mTvNickName = (TextView) view.findViewById(R.id.mTvNickName);
            holder.mTvTitle = (TextView) view.findViewById(R.id.mTvTitle);
            holder.mTvPlayCount = (TextView) view.findViewById(R.id.mTvPlayCount);
            holder.mTvLikeCount = (TextView) view.findViewById(R.id.mTvLikeCount);
            holder.mIvMark = (TextView) view.findViewById(R.id.mIvMark);
            holder.mTvLeavel = (TextView) view.findViewById(R.id.mTvLeavel);
            view.setTag(holder);
        } else {
            holder = (HotVideoHolder) convertView.getTag();
            view = convertView;
        }
        // When MyConstants.WUPAI is true, no field is set, so a recycled row keeps whatever an
        // earlier position put into it.
        if (!MyConstants.WUPAI) {
            final HotRecommendBean.DataBean dataBean = mVideoInfoList.get(position);
            // The cover URL is MyConstants.IMGHOST followed by the entry's cover path; centerCrop
            // fills the cover view and trims the overflow.
            Glide.with(Utils.getContext())
                    .load(MyConstants.IMGHOST + dataBean.getCover())
                    .centerCrop()
                    .into(holder.mIvCover);
            Log.e("===>>>>>>>Glide", ">>>>>===" + dataBean.getAvatar());
            holder.mTvTitle.setText("" + dataBean.getTitle());
            // the mark is only shown for category "1"
            holder.mIvMark.setVisibility(dataBean.getCid().equals("1") ? View.VISIBLE : View.GONE);
            // Level 0 hides the crown, 1 shows the golden icon, and any other value, negatives
            // included, shows the silver icon. The visible branches set both visibility and
            // background so a recycled row does not keep the previous row's badge.
            int member_status = dataBean.getLevel_id();
            if (member_status == 0) {
                holder.mIvCrown.setVisibility(View.GONE);
            } else if (member_status == 1) {
                holder.mIvCrown.setVisibility(View.VISIBLE);
                holder.mIvCrown.setBackground(mContext.getResources().getDrawable(R.drawable.golden_icon));
            } else {
                holder.mIvCrown.setVisibility(View.VISIBLE);
                holder.mIvCrown.setBackground(mContext.getResources().getDrawable(R.drawable.silver_icon));
            }
            // Only the value "2" gets the teacher medal, and any other value clears the background
            // so a reused row drops an old medal. getDaren() must not return null here, since
            // equals is called on it.
            if (dataBean.getDaren().equals("2")) {
                holder.iv_daren.setBackground(mContext.getResources().getDrawable(R.drawable.space_medal_teacher));
            } else {
                holder.iv_daren.setBackground(null);
            }
            // For example, a user level of 5 shows as "Lv5".
            holder.mTvLeavel.setText("Lv" + dataBean.getUserLevel());
            GlideUtils.getUrlintoImagView(Utils.getContext(), MyConstants.IMGHOST + dataBean.getAvatar(), holder.mHeadIcon);
            holder.mTvNickName.setText("" + dataBean.getNickname());
            // The like counter field shows the entry's share number.
            holder.mTvLikeCount.setText("" + dataBean.getShareNum());
            // The click count is turned into a string and passed through
            // APPCommonUtils.formatNumber before display.
            holder.mTvPlayCount.setText(APPCommonUtils.formatNumber("" + dataBean.getClickNum()));
        }

        return view;
    }

    /**
     * Holds the child views found once per inflated row, so binding a recycled row only sets their
     * content.
     */
    class HotVideoHolder {
        ImageView mIvCrown;
        ImageView iv_daren;
        TextView mTvMaster;
        TextView mTvLeavel;
        TextView mIvMark;
        TextView mTvLikeCount;
        TextView mTvPlayCount;
        TextView mTvTitle;
        CircleImageView mHeadIcon;
        TextView mTvNickName;
        ImageView mIvCover;

    }

    @Override
    public void notifyDataSetChanged() {
        // Logs each call, then passes to BaseAdapter, which tells registered observers to redraw
        // the rows.
        Log.e("===>>DataSetChanged", "notifyDataSetChanged");
        super.notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetInvalidated() {
        Log.e("===>>Invalidated", "notifyDataSetInvalidated");
        super.notifyDataSetInvalidated();
    }
}
