/*
 * Binds feed posts (TaImgBean.DataBean) into BaseQuickAdapter rows, each showing the author's
 * avatar, name, badges, post text, time, counts, a follow button and a grid of the post's images.
 * convert fills a row from one bean and calls setGridAdpter, which turns the bean's
 * comma-separated image paths into a preview grid that opens a full-screen preview on tap.
 * reloadData edits the follow or like codes of matching beans in place and can redraw every row,
 * so the next convert call shows the new follow state.
 */
package com.ralleno.squaredance.ui.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.TaImgBean;
import com.ralleno.squaredance.ui.custom.CircleImageView;
import com.ralleno.squaredance.ui.custom.DrawableCenterTextView;
import com.ralleno.squaredance.ui.custom.IconImagview;
import com.ralleno.squaredance.utils.GlideUtils;
import com.ralleno.squaredance.utils.StringUtils;
import com.ralleno.squaredance.utils.TimeUtils;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import java.util.ArrayList;
import java.util.List;

public class ImgsRecyclerAdpter extends BaseQuickAdapter<TaImgBean.DataBean, BaseViewHolder> {
    /**
     * State codes for reloadData: 1 and 2 set the follow code of every post by one user, while 3
     * and 4 set the like code of one post.
     */
    public static final int STATE_ATTION = 1;// 关注
    public static final int STATE_CANCEL_ATTION = 2; // 取消关注
    public static final int STATE_ADD_LINKE = 3; // 点赞
    public static final int STATE_CANCEL_LINKE = 4; // 取消点赞
    /**
     * Shared by all rows and replaced on every bind, so it holds only the adapter of the row bound
     * last; each row's GridView keeps its own instance.
     */
    private SquareImgGridViewAdpter mGridPicAdpter;
    /**
     * Same reference as the list given to the base adapter; reloadData changes its beans in place
     * rather than swapping the list.
     */
    private List<TaImgBean.DataBean> data;

    public ImgsRecyclerAdpter(@Nullable List<TaImgBean.DataBean> data) {
        super(R.layout.item_ta_img_list_img, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, TaImgBean.DataBean item) {
        CircleImageView imageview = helper.getView(R.id.mHeadIcon);
        setGridAdpter(helper, item.getSImages());
        String time = TimeUtils.convertTimeToFormat(item.getCreateTime());
        GlideUtils.getUrlintoImagView(mContext, item.getAvatar(), imageview);
        helper.setText(R.id.mTvNickName, item.getNickname())
                .setText(R.id.mTvDesc, item.getDescribe())
                .setText(R.id.mTvTime, time)
                .setText(R.id.mTvTeamName, item.getTeamName())
                .setText(R.id.mTvCommitCount, item.getCommentNum());
        // The team name must be non-null. An empty name hides the team label and any other value
        // shows it; both branches run so a recycled row never keeps the previous post's
        // visibility.
        if (!item.getTeamName().equals("")) {
            helper.setVisible(R.id.mTvTeamName, true);
        } else {
            helper.setVisible(R.id.mTvTeamName, false);
        }
        DrawableCenterTextView mTvLikeCount = helper.getView(R.id.mTvShare);
        mTvLikeCount.setText(item.getSharetimes() + "");

        IconImagview mIvLeavel = helper.getView(R.id.mIvLeavel);
        IconImagview mIvUserFlag = helper.getView(R.id.mIvUserFlag);
        mIvUserFlag.setMasterOrTeacherBackRes(item.getMaster(), item.getDaren());
        mIvLeavel.setLeavelMember(item.getLevel_id());

        // Taps on these child views go to the adapter's item-child click callback, so the screen
        // using this adapter handles follow, like, share, team and comment taps.
        helper.addOnClickListener(R.id.mTvAttion)
                .addOnClickListener(R.id.mTvLikeCount).addOnClickListener(R.id.mTvShare).addOnClickListener(R.id.mTvTeamName)
                .addOnClickListener(R.id.mTvCommitCount);
        // A daren code of "2" shows the crown and any other value hides it.
        if (item.getDaren().equals("2")) {
            helper.getView(R.id.mIvCrown).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.mIvCrown).setVisibility(View.GONE);
        }
        // A concern code of "2", which reloadData sets for STATE_ATTION, draws the followed style;
        // any other value, such as the "1" set for STATE_CANCEL_ATTION, draws the follow button.
        if (item.getConcern().equals("2")) {
            ((TextView) helper.getView(R.id.mTvAttion)).setText("已关注");
            ((TextView) helper.getView(R.id.mTvAttion)).setTextColor(Color.parseColor("#ffb401"));
            ((TextView) helper.getView(R.id.mTvAttion)).setBackground(mContext.getResources().getDrawable(R.drawable.shape_btn_radius_gray));
        } else {//+关注  已关注
            ((TextView) helper.getView(R.id.mTvAttion)).setText("+关注");
            ((TextView) helper.getView(R.id.mTvAttion)).setTextColor(Color.parseColor("#ffffff"));
            ((TextView) helper.getView(R.id.mTvAttion)).setBackground(mContext.getResources().getDrawable(R.drawable.shape_btn_attion_radius));
        }

    }


    /**
     * Updates every bean that matches id: states 1 and 2 compare id with the author uid, and
     * states 3 and 4 compare it with the post id. The id must be non-null. An empty list returns
     * at once and an unknown state changes nothing. Rows are redrawn only when reload is true, so
     * several changes can be applied with false and then drawn once with true.
     */
    public void reloadData(String id, int state, boolean reload) {
        if (data.size() == 0) {
            return;
        }
        switch (state) {
            case STATE_ATTION:
                for (int i = 0; i < data.size(); i++) {
                    if (id.equals(data.get(i).getUid())) {
                        data.get(i).setConcern("2");
                    }
                }
                break;
            case STATE_CANCEL_ATTION:
                for (int i = 0; i < data.size(); i++) {
                    if (id.equals(data.get(i).getUid())) {
                        data.get(i).setConcern("1");
                    }
                }
                break;
            case STATE_ADD_LINKE:
                for (int i = 0; i < data.size(); i++) {
                    if (id.equals(data.get(i).getId())) {
                        data.get(i).setLikeState("2");
                    }
                }
                break;
            case STATE_CANCEL_LINKE:
                for (int i = 0; i < data.size(); i++) {
                    if (id.equals(data.get(i).getId())) {
                        data.get(i).setLikeState("1");
                    }
                }
                break;
        }
        if (reload) {
            notifyDataSetChanged();

        }
    }

    /**
     * Turns a comma-separated path string into preview items and sizes the grid. For example,
     * "a.jpg,b.jpg" gives 2 items in 2 columns. String.split drops trailing empties, so "a.jpg,"
     * gives 1 item in 1 column. A null or empty string clears the grid's adapter and click listener.
     */
    private void setGridAdpter(BaseViewHolder helper, String string) {
        if (!StringUtils.isEmpty(string)) {
            final List<ImageItem> finalMImgsList = new ArrayList<>();
            ImageItem picItem;
            if (string.contains(",")) {
                String[] split = string.split(",");
                for (int i = 0; i < split.length; i++) {
                    picItem = new ImageItem();
                    picItem.path = split[i];
                    finalMImgsList.add(picItem);
                }
            } else {
                picItem = new ImageItem();
                picItem.path = string;
                finalMImgsList.add(picItem);
            }
            // The column count follows the image count. One image gives 1 column, two give 2, and
            // three or more give 3, so five images fill a row of 3 and a row of 2. The grid
            // adapter gets the same count.
            if (finalMImgsList.size() == 2) {
                ((GridView) helper.getView(R.id.mGridView)).setNumColumns(2);
                mGridPicAdpter = new SquareImgGridViewAdpter(finalMImgsList, mContext, 2);
            } else if (finalMImgsList.size() == 1) {
                ((GridView) helper.getView(R.id.mGridView)).setNumColumns(1);
                mGridPicAdpter = new SquareImgGridViewAdpter(finalMImgsList, mContext, 1);

            } else {
                ((GridView) helper.getView(R.id.mGridView)).setNumColumns(3);
                mGridPicAdpter = new SquareImgGridViewAdpter(finalMImgsList, mContext, 3);
            }
            ((GridView) helper.getView(R.id.mGridView)).setAdapter(mGridPicAdpter);
            ((GridView) helper.getView(R.id.mGridView)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intentPreview = new Intent(mContext, ImagePreviewDelActivity.class);
                    // The cast holds because the list was created as an ArrayList.
                    intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) finalMImgsList);
                    intentPreview.putExtra("selected_image_position", position);
                    intentPreview.putExtra("extra_from_items", true);
                    intentPreview.putExtra("extra_from_type", 1);
                    intentPreview.putExtra("extra_is_downloadimg", true);
                    intentPreview.putExtra("extra_isvisibility", false);
                    mContext.startActivity(intentPreview);
                }
            });
        } else {
            ((GridView) helper.getView(R.id.mGridView)).setAdapter(null);
            ((GridView) helper.getView(R.id.mGridView)).setOnItemClickListener(null);
        }
    }
}
