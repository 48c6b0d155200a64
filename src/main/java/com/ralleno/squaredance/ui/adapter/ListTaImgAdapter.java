/*
 * Binds a list of TaImgBean.DataBean posts to list rows. Each row shows an avatar, nickname,
 * formatted time, description, comment and like counts, a level, a badge driven by daren, a follow
 * button and a grid of picture thumbnails. getView recycles rows through IMGViewHolder and passes
 * each item to setImgTypeInfo, which fills the widgets and sends share, like and follow taps to
 * the one onItemSquareClickListenner set from outside. Tapping a thumbnail opens
 * ImagePreviewDelActivity on that post's pictures. The caller keeps the list in step after an
 * action by calling reloadData, which changes the like or follow flag on matching items and can
 * redraw.
 */
package com.ralleno.squaredance.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.TaImgBean;
import com.ralleno.squaredance.ui.custom.CircleImageView;
import com.ralleno.squaredance.ui.custom.MyGridView;
import com.ralleno.squaredance.utils.APPCommonUtils;
import com.ralleno.squaredance.utils.GlideUtils;
import com.ralleno.squaredance.utils.StringUtils;
import com.ralleno.squaredance.utils.TimeUtils;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.List;

public class ListTaImgAdapter extends BaseAdapter {
    public static final String TAG = "ListNormalAdapter";
    /**
     * Flags for reloadData: 3 and 4 set or clear the like state of items whose id matches, while 1
     * and 2 set or clear the follow state of items whose uid matches.
     */
    public static final int STATE_ADD_LINKE = 3;
    public static final int STATE_CANCEL_LINKE = 4;
    public static final int STATE_ATTION = 1;
    public static final int STATE_CANCEL_ATTION = 2;
    /**
     * Receives the share, like and follow taps from every row. The click handlers call it with no
     * null check, so it must be set before any row can be tapped.
     */
    private onItemSquareClickListenner onItemSquareClickListenner;
    private LayoutInflater inflater = null;
    private Context mContext;
    /**
     * Holds the grid adapter built most recently by setGridAdpter. Each bound row replaces it, so
     * it only ever refers to the last row bound.
     */
    private SquareImgGridViewAdpter mGridPicAdpter;
    /**
     * The caller's list, kept by reference. reloadData changes its items in place and getCount
     * reads its size on each call, so it must not be null.
     */
    private List<TaImgBean.DataBean> mVideoInfoList;

    public onItemSquareClickListenner getOnItemSquareClickListenner() {
        return onItemSquareClickListenner;
    }

    public void setOnItemSquareClickListenner(onItemSquareClickListenner onItemSquareClickListenner) {
        this.onItemSquareClickListenner = onItemSquareClickListenner;
    }

    public ListTaImgAdapter(Context context, List<TaImgBean.DataBean> list) {
        this.mVideoInfoList = list;
        this.mContext = context;
        inflater = LayoutInflater.from(context);

    }


    @Override
    public int getCount() {
        return mVideoInfoList.size();
    }

    @Override
    public TaImgBean.DataBean getItem(int position) {
        return mVideoInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so callers have to work by position rather than by id.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        IMGViewHolder holder = null;
        // A new row inflates item_list_img and stores its looked-up views in a holder kept as the
        // view's tag. A recycled row reads that holder back, so both paths reach setImgTypeInfo
        // with a filled holder.
        if (convertView == null) {
            holder = new IMGViewHolder();
            // With attachToRoot set to false, the parent supplies the layout params but the view
            // is not added to it; the list adds the row itself.
            view = inflater.inflate(R.layout.item_list_img, parent, false);
            //利用view对象，找到布局中的控件
            holder.mHeadIcon = (CircleImageView) view.findViewById(R.id.mHeadIcon);
            holder.mIvCrown = (ImageView) view.findViewById(R.id.mIvCrown);
            holder.mTvNickName = (TextView) view.findViewById(R.id.mTvNickName);
            holder.mTvTime = (TextView) view.findViewById(R.id.mTvTime);
            holder.mTvDesc = (TextView) view.findViewById(R.id.mTvDesc);
            holder.mTvCommitCount = (TextView) view.findViewById(R.id.mTvCommitCount);
            holder.mTvLikeCount = (TextView) view.findViewById(R.id.mTvLikeCount);
            holder.mTvAttion = (TextView) view.findViewById(R.id.mTvAttion);
            holder.mTvShare = (TextView) view.findViewById(R.id.mTvShare);
            holder.mTvMaster = (TextView) view.findViewById(R.id.mTvMaster);
            holder.mTvLeavel = (TextView) view.findViewById(R.id.mTvLeavel);
            //九宫格
            holder.mGrideView = (MyGridView) view.findViewById(R.id.mGridView);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (IMGViewHolder) view.getTag();
        }
        //根据位置得到对应的 数据
        TaImgBean.DataBean dataBean = mVideoInfoList.get(position);
        //对控件进行赋值
        setImgTypeInfo(position, dataBean, holder);

        return view;
    }

    /**
     * 填充值
     */
    private void setImgTypeInfo(final int position, final TaImgBean.DataBean dataBean, final IMGViewHolder holder) {
        // Every widget and listener is set again on each bind, and each check sets both of its
        // outcomes, because a recycled holder still carries the previous item's values.
        final String id = dataBean.getId();
        final String uid = dataBean.getUid();
        String images = dataBean.getSImages();
        // The grid is built first; when the image string is empty, its adapter and click listener
        // are cleared.
        setGridAdpter(holder, images);

        GlideUtils.getUrlintoImagView(mContext, dataBean.getAvatar(), holder.mHeadIcon);

        holder.mTvNickName.setText(dataBean.getNickname());

        String desc = dataBean.getDescribe();
        holder.mTvDesc.setText(desc);
        String time = TimeUtils.convertTimeToFormat(dataBean.getCreateTime());
        holder.mTvTime.setText(time);
        holder.mTvCommitCount.setText(dataBean.getCommentNum());
        final String daren = dataBean.getDaren();
        Log.e(TAG, "getView  " + daren);
        // daren must be non-null because equals is called on it. A value of "2" shows both the
        // master label and the crown; any other value hides both.
        if (daren.equals("2")) {
            holder.mTvMaster.setVisibility(View.VISIBLE);
            holder.mIvCrown.setVisibility(View.VISIBLE);
        } else {
            holder.mTvMaster.setVisibility(View.GONE);
            holder.mIvCrown.setVisibility(View.GONE);
        }

        holder.mTvLeavel.setText("Lv" + dataBean.getUserLevel());
        // A concern of "2" gets the followed text, color and gray background, and any other value
        // gets the follow-invite styling. Both branches set all three so a recycled row does not
        // keep the old look.
        if (dataBean.getConcern().equals("2")) {
            holder.mTvAttion.setText("已关注");
            holder.mTvAttion.setTextColor(Color.parseColor("#ffb401"));
            holder.mTvAttion.setBackground(mContext.getResources().getDrawable(R.drawable.shape_btn_radius_gray));
        } else {
            holder.mTvAttion.setText("+关注");
            holder.mTvAttion.setTextColor(Color.parseColor("#ffffff"));
            holder.mTvAttion.setBackground(mContext.getResources().getDrawable(R.drawable.shape_btn_attion_radius));
        }

        // The share URL is MyConstants.IMGHOST followed by the cover path; for example, a cover
        // "a.jpg" becomes IMGHOST + "a.jpg". The final variable lets the click handler below
        // capture it.
        final String imgUrl = MyConstants.IMGHOST + dataBean.getCover();

        /**
         * 分享的点击事件
         */
        holder.mTvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemSquareClickListenner.clickShare(id, imgUrl);
            }
        });
/**
 * 点赞的点击事件
 */
        holder.mTvLikeCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Like passes the post id, the like-count view and the bean. The list's like state
                // is changed separately, through reloadData with STATE_ADD_LINKE or
                // STATE_CANCEL_LINKE, keyed on that same id.
                onItemSquareClickListenner.clickLike(id, holder.mTvLikeCount, dataBean);
            }
        });
/**
 * 关注的点击事件
 */
        holder.mTvAttion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Follow is keyed on the author's uid rather than the post id, which is the key
                // reloadData's STATE_ATTION and STATE_CANCEL_ATTION compare against getUid.
                onItemSquareClickListenner.clickAttion(uid, holder.mTvAttion);
            }
        });
//设置点赞
        if (dataBean.getLikeState().equals("2")) {
            APPCommonUtils.setDrableLeft(mContext, holder.mTvLikeCount, R.drawable.dian_zan_full_1, dataBean.getLikeNum() + "");
        } else {
            APPCommonUtils.setDrableLeft(mContext, holder.mTvLikeCount, R.drawable.dian_zan_empty, dataBean.getLikeNum() + "");
        }

    }

    private void setGridAdpter(IMGViewHolder holder, String rltImgs) {
        // When StringUtils treats the string as empty, the grid's adapter and click listener are
        // cleared so a recycled row shows no pictures from an earlier post.
        if (StringUtils.isEmpty(rltImgs)) {
            holder.mGrideView.setAdapter(null);
            holder.mGrideView.setOnItemClickListener(null);
            return;
        }
        final List<ImageItem> finalMImgsList = new ArrayList<>();
        // The contains check only tells a single path from a list. split drops trailing empty
        // strings, so "a,b," yields two items while "a,,b" yields three with an empty middle path.
        if (rltImgs.contains(",")) {
            String[] split = rltImgs.split(",");
            for (int i = 0; i < split.length; i++) {
                ImageItem imageItem = new ImageItem();
                imageItem.path = split[i];
                finalMImgsList.add(imageItem);
            }
        } else {
            ImageItem imageItem = new ImageItem();
            imageItem.path = rltImgs;
            finalMImgsList.add(imageItem);
        }
        // Two images get two columns, one image gets one, and every other count gets three; for
        // example, four images lay out as a row of three and a row of one. The same count is given
        // to SquareImgGridViewAdpter.
        if (finalMImgsList.size() == 2) {
            holder.mGrideView.setNumColumns(2);
            mGridPicAdpter = new SquareImgGridViewAdpter(finalMImgsList, mContext, 2);

        } else if (finalMImgsList.size() == 1) {
            holder.mGrideView.setNumColumns(1);
            mGridPicAdpter = new SquareImgGridViewAdpter(finalMImgsList, mContext, 1);
        } else {

            holder.mGrideView.setNumColumns(3);
            mGridPicAdpter = new SquareImgGridViewAdpter(finalMImgsList, mContext, 3);
        }
        //设置数据
        holder.mGrideView.setAdapter(mGridPicAdpter);

        // The click handler captures this row's own finalMImgsList, so the preview opens on the
        // tapped post's images even though mGridPicAdpter is shared across rows.
        holder.mGrideView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intentPreview = new Intent(mContext, ImagePreviewDelActivity.class);
                // The cast holds because the list was created as an ArrayList. The preview gets
                // the whole list, and the tapped grid position as the picture to show first.
                intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) finalMImgsList);
                intentPreview.putExtra("selected_image_position", position);
                intentPreview.putExtra("extra_from_items", true);
                intentPreview.putExtra("extra_from_type", 1);
                intentPreview.putExtra("extra_isvisibility", false);
                mContext.startActivity(intentPreview);
            }
        });

    }

    /**
     * Caches one row's views so a recycled row skips findViewById; getView fills the fields once,
     * when the row is inflated.
     */
    static class IMGViewHolder {
        GSYVideoManager mStanderVideo;
        CircleImageView mHeadIcon;
        TextView mTvNickName;
        TextView mTvTime;
        TextView mTvDesc;
        TextView mTvLikeCount;
        ImageView mIvCrown;
        TextView mTvCommitCount;
        ImageView imageView;
        TextView mTvAttion;
        TextView mTvShare;
        TextView mTvMaster;
        TextView mTvLeavel;
        MyGridView mGrideView;

    }

    /**
     * 刷新数据
     *
     * @param uid      要刷新的UID(关注)或ID(点赞)
     * @param flage    要刷新的状态
     * @param isUpdate 是否更新
     */
    public void reloadData(String uid, int flage, boolean isUpdate) {
        // An empty list returns at once, with no redraw even when isUpdate is true.
        if (mVideoInfoList.size() == 0) {
            return;
        }
        // uid must be non-null because equals is called on it. Like flags match on the post id and
        // follow flags on the author uid, so following one author marks every post by that author.
        // Any other flag changes nothing but still redraws when isUpdate is true.
        switch (flage) {
            case STATE_ADD_LINKE:

                for (int i = 0; i < mVideoInfoList.size(); i++) {
                    if (uid.equals(mVideoInfoList.get(i).getId())) {
                        mVideoInfoList.get(i).setLikeState("2");
                    }
                }
                break;

            case STATE_CANCEL_LINKE:

                for (int i = 0; i < mVideoInfoList.size(); i++) {
                    if (uid.equals(mVideoInfoList.get(i).getId())) {
                        mVideoInfoList.get(i).setLikeState("1");
                    }
                }
                break;

            case STATE_ATTION:

                for (int i = 0; i < mVideoInfoList.size(); i++) {
                    if (uid.equals(mVideoInfoList.get(i).getUid())) {
                        mVideoInfoList.get(i).setConcern("2");
                    }
                }
                break;

            case STATE_CANCEL_ATTION:

                for (int i = 0; i < mVideoInfoList.size(); i++) {
                    if (uid.equals(mVideoInfoList.get(i).getUid())) {
                        mVideoInfoList.get(i).setConcern("1");
                    }
                }
                break;
        }
        // With isUpdate false the items change, but visible rows keep their old look until the
        // next redraw.
        if (isUpdate) {
            notifyDataSetChanged();
        }

    }

    /**
     * 定义接口
     */
    public interface onItemSquareClickListenner {
        void onThumImgClick(String imgUrl);

        void clickLike(String id, TextView mTvLikeCount, TaImgBean.DataBean dataBean);

        void clickShare(String id, String imgUrl);

        void clickAttion(String uid, TextView mTvAttion);

    }
}
