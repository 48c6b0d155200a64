/*
 * Binds each image post in a list to a row: author avatar, name, level and badge icons,
 * description, formatted time, comment count, follow button, like count and a grid of the post's
 * images. Rows are drawn from the shared data list. reloadData edits the follow or like flags in
 * that same list, so a redraw shows the new state. setGridAdpter fills each row's grid by
 * splitting a comma-separated path string and choosing one, two or three columns. Tapping a
 * picture opens the image picker's preview screen at that picture.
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
import com.ralleno.squaredance.model.bean.DanceIMGBean;
import com.ralleno.squaredance.ui.custom.CircleImageView;
import com.ralleno.squaredance.ui.custom.IconImagview;
import com.ralleno.squaredance.utils.APPCommonUtils;
import com.ralleno.squaredance.utils.GlideUtils;
import com.ralleno.squaredance.utils.StringUtils;
import com.ralleno.squaredance.utils.TimeUtils;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import java.util.ArrayList;
import java.util.List;

public class TAImgsRecyclerAdpter extends BaseQuickAdapter<DanceIMGBean.DataBean, BaseViewHolder> {
    /**
     * Overwritten on every row bind in setGridAdpter; each row's GridView keeps the adapter it was
     * given, so this field refers only to the most recent one.
     */
    private SquareImgGridViewAdpter mGridPicAdpter;
    /**
     * The same list handed to the base adapter, kept so reloadData edits the very items the rows
     * are drawn from.
     */
    private List<DanceIMGBean.DataBean> data;
    /**
     * Action codes for reloadData. Codes 1 and 2 set the follow flag on every item by the given
     * user. Codes 3 and 4 set the like flag on the item with the given post id.
     */
    public static final int STATE_ATTION = 1;
    public static final int STATE_CANCEL_ATTION = 2;

    public static final int STATE_ADD_LINKE = 3;
    public static final int STATE_CANCEL_LINKE = 4;

    public TAImgsRecyclerAdpter(@Nullable List<DanceIMGBean.DataBean> data) {
        super(R.layout.item_ta_img_list_img, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, DanceIMGBean.DataBean item) {
        CircleImageView mHeadIcon = helper.getView(R.id.mHeadIcon);

        // The share view is hidden on every row, although its click is still registered below.
        helper.setVisible(R.id.mTvShare, false);
        setGridAdpter(helper, item.getSImages());
        String time= TimeUtils.convertTimeToFormat(item.getCreateTime());
        GlideUtils.getUrlintoImagView(mContext, item.getAvatar(), mHeadIcon);
        helper.setText(R.id.mTvNickName, item.getNickname())
                .setText(R.id.mTvDesc, item.getDescribe())
                .setText(R.id.mTvTime,time)
                .setText(R.id.mTvCommitCount, item.getCommentNum());
        IconImagview mIvLeavel = helper.getView(R.id.mIvLeavel);
        IconImagview mIvUserFlag = helper.getView(R.id.mIvUserFlag);
        mIvUserFlag.setMasterOrTeacherBackRes(item.getMaster(), item.getDaren());
        mIvLeavel.setLeavelMember(item.getLevel_id());
        // Clicks on these child views go to the base adapter's child-click listener, so the screen
        // using this adapter handles follow, like, share and comment actions there.
        helper.addOnClickListener(R.id.mTvAttion).addOnClickListener(R.id.mTvLikeCount).addOnClickListener(R.id.mTvShare)
                .addOnClickListener(R.id.mTvCommitCount);

        // Daren "2" shows the crown and any other value hides it, which also resets a recycled
        // row; equals is called on the field, so it must not be null.
        if (item.getDaren().equals("2")) {
            helper.getView(R.id.mIvCrown).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.mIvCrown).setVisibility(View.GONE);
        }

        // Concern "2" draws the button in its followed state (grey background, orange text), and
        // any other value draws the follow prompt; reloadData writes these same "2" and "1"
        // values.
        if (item.getConcern().equals("2")) {
            ((TextView) helper.getView(R.id.mTvAttion)).setText("已关注");
            ((TextView) helper.getView(R.id.mTvAttion)).setTextColor(Color.parseColor("#ffb401"));
            ((TextView) helper.getView(R.id.mTvAttion)).setBackground(mContext.getResources().getDrawable(R.drawable.shape_btn_radius_gray));
        } else {
            ((TextView) helper.getView(R.id.mTvAttion)).setText("+关注");
            ((TextView) helper.getView(R.id.mTvAttion)).setTextColor(Color.parseColor("#ffffff"));
            ((TextView) helper.getView(R.id.mTvAttion)).setBackground(mContext.getResources().getDrawable(R.drawable.shape_btn_attion_radius));
        }
        // Like state "2" puts the filled icon left of the count, otherwise the empty icon; the
        // number is appended to "" to become text.
        if (item.getLikeState().equals("2")) {
            APPCommonUtils.setDrableLeft(mContext, ((TextView) helper.getView(R.id.mTvLikeCount)), R.drawable.dian_zan_full_1, item.getLikeNum() + "");

        } else {
            APPCommonUtils.setDrableLeft(mContext, ((TextView) helper.getView(R.id.mTvLikeCount)), R.drawable.dian_zan_empty, item.getLikeNum() + "");
        }
    }

    /**
     * Changes flags in place and redraws all rows only when refresh is true; with false, the
     * change appears when rows next bind. An empty list returns at once, and a stateBtn outside
     * 1–4 changes nothing.
     */
    public void reloadData(String uid, int stateBtn, boolean refresh) {
        if (data.size() == 0)
            return;
        switch (stateBtn) {
            case STATE_ATTION:
                // Every matching item is marked, since one user can have several posts in the
                // list.
                for (int i = 0; i < data.size(); i++) {
                    if (uid.equals(data.get(i).getUid())) {
                        data.get(i).setConcern("2");
                    }
                }
                break;
            case STATE_CANCEL_ATTION:
                for (int j = 0; j < data.size(); j++) {
                    if (uid.equals(data.get(j).getUid())) {
                        data.get(j).setConcern("1");
                    }
                }
                break;
            case STATE_ADD_LINKE:
                // Like codes match the argument against the post id (getId), not the user id, so
                // uid must carry a post id here.
                for (int i = 0; i < data.size(); i++) {
                    if (uid.equals(data.get(i).getId())) {
                        data.get(i).setLikeState("2");
                    }
                }
                break;
            case STATE_CANCEL_LINKE:
                for (int i = 0; i < data.size(); i++) {
                    if (uid.equals(data.get(i).getId())) {
                        data.get(i).setLikeState("1");
                    }
                }
                break;
        }

        if (refresh)
            notifyDataSetChanged();
    }

    /**
     * 设置图片数据
     */
    private void setGridAdpter(BaseViewHolder helper, String simages) {
        // An empty image string clears the grid.
        if (!StringUtils.isEmpty(simages)) {
            // Final so the click listener below captures this row's own list. A comma means
            // several paths: "a.jpg,b.jpg" splits into two items, while a string with no comma
            // becomes one item.
            final List<ImageItem> finalMImgsList = new ArrayList<>();
            if (simages.contains(",")) {
                String[] imags = simages.split(",");
                for (int j = 0; j < imags.length; j++) {
                    ImageItem imageItem = new ImageItem();
                    imageItem.path = imags[j];
                    finalMImgsList.add(imageItem);
                }
            } else {
                ImageItem imageItem = new ImageItem();
                imageItem.path = simages;
                finalMImgsList.add(imageItem);
            }
            // Column count follows item count: one item gives 1 column, two give 2, and three or
            // more give 3. The same count goes to the grid adapter.
            if (finalMImgsList.size() == 2) {
                ((GridView) helper.getView(R.id.mGridView)).setNumColumns(2);
                mGridPicAdpter = new SquareImgGridViewAdpter(finalMImgsList, mContext, 2);
            } else if (finalMImgsList.size() == 1) {
                ((GridView) helper.getView(R.id.mGridView)).setNumColumns(1);
                mGridPicAdpter = new SquareImgGridViewAdpter(finalMImgsList, mContext, 1);
            } else {//其余的都默认
                ((GridView) helper.getView(R.id.mGridView)).setNumColumns(3);
                mGridPicAdpter = new SquareImgGridViewAdpter(finalMImgsList, mContext, 3);
            }
            ((GridView) helper.getView(R.id.mGridView)).setAdapter(mGridPicAdpter);
            ((GridView) helper.getView(R.id.mGridView)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(mContext, ImagePreviewDelActivity.class);
                    // The cast holds because the list was created as an ArrayList above; these
                    // extras are read by the image picker's preview screen.
                    intent.putExtra("extra_image_items", (ArrayList<ImageItem>) finalMImgsList);
                    // The tapped cell's position, so the preview opens on that picture.
                    intent.putExtra("selected_image_position", position);
                    intent.putExtra("extra_from_items", true);
                    intent.putExtra("extra_from_type", 1);
                    intent.putExtra("extra_is_downloadimg", true);
                    intent.putExtra("extra_isvisibility", false);
                    mContext.startActivity(intent);
                }
            });
        } else {
            ((GridView) helper.getView(R.id.mGridView)).setAdapter(null);
            ((GridView) helper.getView(R.id.mGridView)).setOnItemClickListener(null);
        }
    }
}
