/*
 * Fills each row of item_comment_message_list from a MessageInfoBean.DataBean through
 * BaseQuickAdapter, which calls convert with the holder and the item for every bound row.
 */
package com.ralleno.squaredance.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.MessageInfoBean;
import com.ralleno.squaredance.utils.GlideUtils;
import com.ralleno.squaredance.utils.TimeUtils;

import java.util.List;

public class MessageRecyclerAdpter extends BaseQuickAdapter<MessageInfoBean.DataBean,BaseViewHolder > {

    public MessageRecyclerAdpter(@Nullable List<MessageInfoBean.DataBean> data){
        super(R.layout.item_comment_message_list,data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MessageInfoBean.DataBean item) {

        // Nickname and title are joined with no separator into one text.
        holder.setText(R.id.mTvNickName,item.getNickname()+item.getTitle());

        holder.setText(R.id.mTvDesc,item.getContent());

        holder.setText(R.id.mTvTime, TimeUtils.convertTimeToFormat(item.getCreateTime()));

        GlideUtils.getUrlintoImagView(item.getAvatar(),(ImageView) holder.getView(R.id.mHeadIcon));

        View mUnReadState=holder.getView(R.id.mViewPromit);
        // isread "1" shows the unread marker, and any other value hides it with INVISIBLE, which
        // keeps its space so rows stay aligned; a null isread throws here.
        if(item.getIsread().equals("1")){
            //未读
            mUnReadState.setVisibility(View.VISIBLE);
        }else{
            //已读
            mUnReadState.setVisibility(View.INVISIBLE);
        }
    }
}
