/*
 * Binds each top-level comment into a RecyclerView row: avatar, level and master icons, nickname,
 * time, emoji-rendered text, like count and any nested replies. The adapter reads one DataBean per
 * position from the caller's list. Likes, replies and taps on a nested reply are not handled here.
 * They are forwarded to the onClickLikeOrRecomListener, which must be set before those views can
 * be tapped. Whether a comment's replies are expanded is stored on the DataBean as hasClickMore,
 * so that state follows the comment through view recycling.
 */
package com.ralleno.squaredance.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allen.library.CommonTextView;
import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.ReCommentListBean;
import com.ralleno.squaredance.ui.activity.home.NewUserInfoActivity;
import com.ralleno.squaredance.ui.activity.mine.usercenter.UserCenterNewActivity;
import com.ralleno.squaredance.ui.custom.CircleImageView;
import com.ralleno.squaredance.ui.custom.CommentListView;
import com.ralleno.squaredance.ui.custom.IconImagview;
import com.ralleno.squaredance.utils.APPCommonUtils;
import com.ralleno.squaredance.utils.GlideUtils;
import com.ralleno.squaredance.utils.TimeHelper;
import com.tb.emoji.EmojiUtil;

import java.io.IOException;
import java.util.List;

public class CommentAdpter extends BaseRecycleViewAdapter {
    private Context mContext;
    /**
     * Holds the caller's own list reference, so the caller can change the list and then notify the
     * adapter; every bound position must be a valid index into it.
     */
    private List<ReCommentListBean.DataBean> mCommentList;
    /**
     * Receives like, reply and reply-item taps; the click handlers call it without a null check,
     * so it must be set before rows can be tapped.
     */
    private onClickLikeOrRecomListener onClickLikeOrRecomListener;

    public CommentAdpter.onClickLikeOrRecomListener getOnClickLikeOrRecomListener() {
        return onClickLikeOrRecomListener;
    }

    public void setOnClickLikeOrRecomListener(CommentAdpter.onClickLikeOrRecomListener onClickLikeOrRecomListener) {
        this.onClickLikeOrRecomListener = onClickLikeOrRecomListener;
    }

    public CommentAdpter(Context context, List<ReCommentListBean.DataBean> CommentList) {
        mContext = context;
        mCommentList = CommentList;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View mView = null;

        // Every row uses the single commit_adpter layout and viewType is ignored; attachToRoot is
        // false because RecyclerView adds the view itself.
        mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.commit_adpter, parent, false);
        return new ViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {

        final ReCommentListBean.DataBean dataBean = mCommentList.get(position);
        final List<ReCommentListBean.DataBean.ReplyListBean> replyList = dataBean.getReplyList();
        // True when the comment has at least one reply; further down it decides whether the nested
        // reply block is shown at all.
        boolean mHasMore = replyList.size() > 0 ? true : false;//判断此评论是否有回复消息

        final ViewHolder holder = (ViewHolder) viewHolder;
        GlideUtils.getUrlintoImagView(mContext, dataBean.getAvatar(), holder.mHeadIcon);
        holder.mIvLeavel.setLeavelMember(dataBean.getLevel_id());


        String content = dataBean.getContent();

        // A type of "3" shows the background image, the gift icon and its amount, with white text;
        // any other type hides them and uses the grey text color. Both branches set all four views
        // because a holder can be reused for rows of a different type.
        if(dataBean.getType().equals("3")){
            holder.iv_bg.setVisibility(View.VISIBLE);
            holder.mCommitDes.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.iv_gift.setVisibility(View.VISIBLE);
            holder.tv_gift_num.setVisibility(View.VISIBLE);
        }else {
            holder.iv_bg.setVisibility(View.GONE);
            holder.mCommitDes.setTextColor(mContext.getResources().getColor(R.color.text_666));
            holder.iv_gift.setVisibility(View.GONE);
            holder.tv_gift_num.setVisibility(View.GONE);
        }
        GlideUtils.getUrlintoImagView(dataBean.getImgUrl(), holder.iv_gift);
        // Shows the amount with an X prefix, so an amount of 5 reads "X5".
        holder.tv_gift_num.setText("X"+dataBean.getAmount());
        // EmojiUtil renders emoji codes inside the text; if it throws IOException, the raw content
        // is set instead so the row still shows the comment.
        try {
            EmojiUtil.handlerEmojiText(holder.mCommitDes, "" + content, mContext);
        } catch (IOException e) {
            e.printStackTrace();
            holder.mCommitDes.setText(content);
        }




        holder.mIvUserFlag.setMasterOrTeacherBackRes(dataBean.getMaster(), dataBean.getDaren());
        holder.mNickName.setText(dataBean.getNickname());

        // A status of "2" shows the filled like icon and any other non-null status shows the empty
        // one, both beside the upvote count; when the status is null the like view is not updated
        // here.
        String likeStatus = dataBean.getLikeStatus();
        if (likeStatus != null) {
            if (likeStatus.equals("2")) {
                //-----就是要把有边框的改为没有的----
                APPCommonUtils.setDrableLeft(mContext, holder.mTvLikeCount, R.drawable.dian_zan_full_1, "" + dataBean.getUpvote());
            } else {
                //-----就是要把没有的改为有边框的----
                APPCommonUtils.setDrableLeft(mContext, holder.mTvLikeCount, R.drawable.dian_zan_empty, "" + dataBean.getUpvote());
            }
        }


        holder.mHeadIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the logged-in user's own avatar opens NewUserInfoActivity and any other
                // user's avatar opens UserCenterNewActivity; both pass the comment author's uid.
                if (dataBean.getUid().equals(MyApplication.getInstance().getUid())) {
                    Intent intent = new Intent(mContext, NewUserInfoActivity.class);
                    intent.putExtra("", dataBean.getUid());
                    mContext.startActivity(intent);

                } else {

                    Intent intent = new Intent(mContext, UserCenterNewActivity.class);
                    intent.putExtra("", dataBean.getUid());
                    mContext.startActivity(intent);

                }
            }
        });
        // createTime is in seconds, and appending "000" turns it into milliseconds before parsing;
        // for example "12" becomes 12000.
        holder.mTvTime.setText(TimeHelper.getTimeRule2(Long.valueOf(dataBean.getCreateTime()+"000")));

        // The look-more button appears only when there are more than two replies and this comment
        // has not been expanded yet.
        if (replyList.size() > 2 && !dataBean.hasClickMore) {
            holder.mItemLookForMore.setVisibility(View.VISIBLE);
        } else {
            holder.mItemLookForMore.setVisibility(View.GONE);
        }

        holder.mTvLikeCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands the listener both the like view and the comment bean.
                onClickLikeOrRecomListener.onAddLike(holder.mTvLikeCount, dataBean);
            }
        });

        holder.mReComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the value captured when this row was bound.
                onClickLikeOrRecomListener.onReComment(dataBean, position);
            }

        });

        holder.mItemLookForMore.setOnClickListener(new View.OnClickListener() {//查看更多回复
            @Override
            public void onClick(View view) {
                // Recorded on the bean, not on the holder, so when the row is bound again the
                // expanded state is restored through setAllDatas below.
                dataBean.hasClickMore = true;
                // Reads the replies through mCommentList.get(position), using the position
                // captured at bind time.
                holder.commentList.LookMore(mCommentList.get(position).getReplyList());
                holder.mItemLookForMore.setVisibility(View.GONE);
            }
        });

        final String id = dataBean.getId();
        // Only rows with replies get the nested list and its listeners; rows without replies hide
        // the whole reply body.
        if (mHasMore) {
            holder.digCommentBody.setVisibility(View.VISIBLE);
            holder.commentList.setOnItemClickListener(new CommentListView.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Forwards the whole reply list, the tapped reply index, this comment's id and
                    // the nested list view.
                    onClickLikeOrRecomListener.onReCommentList(replyList, position, id, holder.commentList);
                }
            });
            holder.commentList.setOnItemLongClickListener(new CommentListView.OnItemLongClickListener() {
                @Override
                public void onItemLongClick(int position) {
                }
            });

            // Expanded comments are filled with setAllDatas and the rest with setDatas, so a
            // recycled row keeps its comment's expanded state.
            if (dataBean.hasClickMore) {
                holder.commentList.setAllDatas(mContext, replyList);
            } else {
                holder.commentList.setDatas(mContext, replyList);
            }
            holder.commentList.setVisibility(View.VISIBLE);
        } else {
            holder.digCommentBody.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        // One row per top-level comment; replies are drawn inside their parent's row and do not
        // count as rows.
        return mCommentList.size();
    }


    public interface onClickLikeOrRecomListener {
        void onAddLike(TextView mLikeCount, ReCommentListBean.DataBean mCommitListBean);

        void onReComment(ReCommentListBean.DataBean mCommitListBean, int mPosition);

        /**
         * Called with the nested reply list, the tapped index, the parent comment id and the list
         * view that shows the replies.
         */
        void onReCommentList(List<ReCommentListBean.DataBean.ReplyListBean> mReCommentListData, int position, String mRecomID, CommentListView mListView);

    }

    /**
     * 继承了RecyclerView.ViewHolder
     * 类似 ListView 中 findViewById() 的操作
     * ListView 中 getView(int position, View convertView, ViewGroup parent) 中的 ViewHolder
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout digCommentBody;
        CommentListView commentList;
        TextView mNickName;//姓名、昵称
        TextView mTvTime;//时间
        IconImagview mIvLeavel;//会员等级
        TextView mCommitDes;//评论的文字内容
        CommonTextView mItemLookForMore;// 查看更多回复（recyclerview的item的列表控件）
        IconImagview mIvUserFlag;//老师头像标记（优秀舞者）
        CircleImageView mHeadIcon;//用户头像
        TextView mTvLikeCount;//喜欢数
        TextView mReComment;//回复的评论
        ImageView iv_bg;
        TextView tv_gift_num;
        ImageView iv_gift;

        /**
         * Looks up every child view once, when the holder is created, so binding never repeats
         * findViewById.
         */
        public ViewHolder(View convertView) {
            super(convertView);
            digCommentBody = (LinearLayout) convertView.findViewById(R.id.digCommentBody);
            commentList = (CommentListView)convertView.findViewById(R.id.commentList);
            mNickName = (TextView)convertView.findViewById(R.id.mNickName);
            mTvTime = (TextView)convertView.findViewById(R.id.mTvTime);
            mIvLeavel = (IconImagview)convertView.findViewById(R.id.mIvLeavel);
            mCommitDes = (TextView)convertView.findViewById(R.id.mCommitDes);
            mItemLookForMore = (CommonTextView)convertView.findViewById(R.id.mItemLookForMore);
            mIvUserFlag = (IconImagview)convertView.findViewById(R.id.mIvUserFlag);
            mHeadIcon = (CircleImageView)convertView.findViewById(R.id.mHeadIcon);
            mTvLikeCount = (TextView)convertView.findViewById(R.id.mTvLikeCount);
            mReComment = (TextView)convertView.findViewById(R.id.mReComment);
            tv_gift_num = (TextView)convertView.findViewById(R.id.tv_gift_num);
            iv_bg = (ImageView)convertView.findViewById(R.id.iv_bg);
            iv_gift = (ImageView)convertView.findViewById(R.id.iv_gift);

        }
    }

}
