/*
 * Shows comments in a RecyclerView, each with author info, text with emoji and a nested list of
 * replies. onBindViewHolder fills the cached views of ViewHolder from one bean and wires its
 * clicks. Taps on the reply button and on reply items go to the onClickLikeOrRecomListener set by
 * the owner, and a tap on the avatar opens a user page. Whether a comment's replies are expanded
 * is kept in the bean's hasClickMore flag, so a row rebound after scrolling shows the same state.
 */
package com.ralleno.squaredance.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.ralleno.squaredance.utils.GlideUtils;
import com.ralleno.squaredance.utils.TimeHelper;
import com.tb.emoji.EmojiUtil;

import java.io.IOException;
import java.util.List;

public class LeaveMessageAdapter extends BaseRecycleViewAdapter {

    public onClickLikeOrRecomListener getOnClickLikeOrRecomListener() {
        return onClickLikeOrRecomListener;
    }

    public void setOnClickLikeOrRecomListener(onClickLikeOrRecomListener onClickLikeOrRecomListener) {
        this.onClickLikeOrRecomListener = onClickLikeOrRecomListener;
    }

    /**
     * Null until setOnClickLikeOrRecomListener is called. It must be set before the reply button
     * or a reply item is tapped, because both call it directly.
     */
    private onClickLikeOrRecomListener onClickLikeOrRecomListener;
    private Context mContext;
    /**
     * The list passed to the constructor; getItemCount and each bind read it directly, so changes
     * to it show after the owner notifies the adapter.
     */
    private List<ReCommentListBean.DataBean> mCommentList;

    public LeaveMessageAdapter(Context mContext, List<ReCommentListBean.DataBean> mDataList) {
        this.mContext = mContext;
        this.mCommentList = mDataList;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.leave_adpter,
                parent, false);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder Holder, int position) {
        final ReCommentListBean.DataBean dataBean = mCommentList.get(position);
        final List<ReCommentListBean.DataBean.ReplyListBean> replyList = dataBean.getReplyList();
        // The comment's reply list must be non-null; when it is empty, the reply area below is
        // hidden.
        final boolean hasReply = replyList.size() > 0;
        final ViewHolder holder = (ViewHolder) Holder;

        GlideUtils.getUrlintoImagView(mContext, dataBean.getAvatar(), holder.mHeadIcon);
        holder.mIvLeavel.setLeavelMember(dataBean.getLevel_id());
        String commentTxt =
                dataBean.getContent();
        try {
            // Renders emoji in the comment text. If that throws IOException, the raw text is shown
            // instead.
            EmojiUtil.handlerEmojiText(holder.mCommitDes, commentTxt + "", mContext);
        } catch (IOException e) {
            e.printStackTrace();
            holder.mCommitDes.setText(commentTxt);
        }
        holder.mIvUserFlag.setMasterOrTeacherBackRes(dataBean.getMaster(), dataBean.getDaren());
        holder.mNickName.setText(dataBean.getNickname());
        holder.mHeadIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens NewUserInfoActivity when the author is the app's current user, and
                // UserCenterNewActivity for anyone else.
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

        // Appends three zeros to the creation time before parsing it as a long, so a value in
        // seconds such as 1234 becomes 1234000 milliseconds for TimeHelper.
        holder.mTvTime.setText(TimeHelper.getTimeRule2(Long.valueOf(dataBean.getCreateTime() + "" + "000")));
        // The more button shows only when there are more than 2 replies and they are not yet
        // expanded. Three replies with hasClickMore false show it; two replies or an expanded
        // comment hide it.
        if (replyList.size() > 2 && !dataBean.hasClickMore) {
            holder.mItemLookForMore.setVisibility(View.VISIBLE);
        } else {
            holder.mItemLookForMore.setVisibility(View.GONE);
        }
        holder.mReComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onClickLikeOrRecomListener.onReComment(dataBean, position);

            }
        });
        holder.mItemLookForMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marking the bean makes later binds of this comment call setAllDatas and hide the
                // button, so the expansion survives row recycling.
                dataBean.hasClickMore = true;
                List<ReCommentListBean.DataBean.ReplyListBean> replyList = mCommentList.get(position).getReplyList();

                holder.commentList.LookMore(replyList);

                holder.mItemLookForMore.setVisibility(View.GONE);
            }
        });
        final String id = dataBean.getId();
        // 处理评论列表
        if (hasReply) {
            holder.digCommentBody.setVisibility(View.VISIBLE);
            // Passes the reply list, the tapped reply's index, the parent comment's id and the
            // reply list view itself to the listener.
            holder.commentList.setOnItemClickListener(new CommentListView.OnItemClickListener() {
                @Override
                public void onItemClick(int commentPosition) {
                    onClickLikeOrRecomListener.onReCommentList(replyList, commentPosition, id, holder.commentList);

                }
            });
            holder.commentList.setOnItemLongClickListener(new CommentListView.OnItemLongClickListener() {
                @Override
                public void onItemLongClick(int commentPosition) {
                }
            });
            // An expanded comment gets every reply through setAllDatas; any other comment goes
            // through setDatas.
            if (dataBean.hasClickMore) {//点击查看更多后显示全部回复
                holder.commentList.setAllDatas(mContext, replyList);

            } else {
                holder.commentList.setDatas(mContext, replyList);

            }

            holder.commentList.setVisibility(View.VISIBLE);
        } else {
            // Hiding the reply area on a recycled row keeps a comment with no replies from showing
            // the previous row's replies.
            holder.digCommentBody.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        return mCommentList.size();
    }

    /**
     * Holds the row's views, looked up once when the row is inflated, so each bind skips searching
     * the layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout digCommentBody;
        CommentListView commentList;
        TextView mNickName;
        TextView mTvTime;
        IconImagview mIvLeavel;
        TextView mCommitDes;
        TextView mReComment;
        CommonTextView mItemLookForMore;
        IconImagview mIvUserFlag;
        CircleImageView mHeadIcon;


        public ViewHolder(View view) {
            super(view);
            digCommentBody = (LinearLayout) view.findViewById(R.id.digCommentBody);
            commentList = (CommentListView) view.findViewById(R.id.commentList);
            mNickName = (TextView) view.findViewById(R.id.mNickName);
            mTvTime = (TextView) view.findViewById(R.id.mTvTime);
            mIvLeavel = (IconImagview) view.findViewById(R.id.mIvLeavel);
            mCommitDes = (TextView) view.findViewById(R.id.mCommitDes);
            mItemLookForMore = (CommonTextView) view.findViewById(R.id.mItemLookForMore);
            mIvUserFlag = (IconImagview) view.findViewById(R.id.mIvUserFlag);
            mHeadIcon = (CircleImageView) view.findViewById(R.id.mHeadIcon);
            mReComment = (TextView) view.findViewById(R.id.mReComment);
        }
    }


    public interface onClickLikeOrRecomListener {
        void onAddLike(TextView likeCountTextView, ReCommentListBean.DataBean item);

        /**
         * Called when the reply button is tapped, with the comment and its adapter position.
         */
        void onReComment(ReCommentListBean.DataBean item, int commentPosition);

        /**
         * Called when a reply inside a comment's list is tapped.
         */
        void onReCommentList(List<ReCommentListBean.DataBean.ReplyListBean> replyList, int commentPosition, String id, CommentListView commentList);


    }
}
