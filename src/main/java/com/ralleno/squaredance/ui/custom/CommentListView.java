/*
 * Shows a vertical list of comment replies, building each row from an inflated item layout that
 * holds an avatar, a time and a styled comment text. Callers hand in replies through setDatas,
 * setAllDatas or LookMore; each of these updates mDatas and then calls notifyDataSetChanged, which
 * rebuilds every child through getView. Names and the avatar open one of two user pages, chosen by
 * comparing the reply's uid with the app's current uid. Row click and long-press reach the
 * registered listeners only when that row's CircleMovementMethod reports isPassToTv.
 */
package com.ralleno.squaredance.ui.custom;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.ReCommentListBean;
import com.ralleno.squaredance.model.server.SpannableClickable;
import com.ralleno.squaredance.ui.activity.home.NewUserInfoActivity;
import com.ralleno.squaredance.ui.activity.mine.usercenter.UserCenterNewActivity;
import com.ralleno.squaredance.ui.test.UrlUtils;
import com.ralleno.squaredance.utils.GlideUtils;
import com.ralleno.squaredance.utils.StringUtils;
import com.ralleno.squaredance.utils.TimeHelper;
import com.tb.emoji.EmojiUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CommentListView extends LinearLayout {
    private int itemColor; // 每个item的颜色值
    private int itemSelectorColor; // 每个item的选中背景颜色值
    private OnItemClickListener onItemClickListener; // 每个item的点击事件
    private OnItemLongClickListener onItemLongClickListener; // 每个item的长按事件
    private LayoutInflater layoutInflater;
    /**
     * Full reply list kept by setDatas only; the other setters leave it unchanged.
     */
    private List<ReCommentListBean.DataBean.ReplyListBean> mAllDatas;
    /**
     * The rows actually rendered; it stays null until setDatas or setAllDatas runs, so LookMore
     * needs one of them first.
     */
    private List<ReCommentListBean.DataBean.ReplyListBean> mDatas;
    /**
     * Set only by the one-argument constructor, setDatas and setAllDatas, so views built from XML
     * have no context for avatars or user pages until a data setter runs.
     */
    private Context mContext;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    /**
     * 初始化设置数据源，最多显示前两条
     *
     * @param datas
     */
    public void setDatas(Context context, List<ReCommentListBean.DataBean.ReplyListBean> datas) {
        // A null list becomes an empty one, which clears every row; with 5 replies only indices 0
        // and 1 are shown, and with 2 or fewer all of them are.
        this.mAllDatas = datas == null ? new ArrayList<ReCommentListBean.DataBean.ReplyListBean>() : datas;
        mDatas = new ArrayList<>();
        if (mAllDatas.size() > 2) {
            mDatas.add(mAllDatas.get(0));
            mDatas.add(mAllDatas.get(1));
        } else {
            this.mDatas.addAll(mAllDatas);
        }
        mContext = context;
        notifyDataSetChanged();
    }

    /**
     * 初始化设置数据源
     */
    public void setAllDatas(Context context, List<ReCommentListBean.DataBean.ReplyListBean> datas) {
        // References are copied into a fresh list, so later adds or removes on the caller's list
        // do not change the rows.
        this.mDatas = new ArrayList<>();
        this.mDatas.addAll(datas == null ? new ArrayList<ReCommentListBean.DataBean.ReplyListBean>() : datas);
        mContext = context;
        notifyDataSetChanged();
    }

    /**
     * 获取数据源
     */
    public List<ReCommentListBean.DataBean.ReplyListBean> getDatas() {
        // Returns the live list; after editing it, call notifyDataSetChanged to redraw.
        return this.mDatas;
    }


    public CommentListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(attrs);
    }

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
    }

    /**
     * This constructor skips initAttrs, so itemColor and itemSelectorColor stay 0.
     */
    public CommentListView(Context context) {
        super(context);
        this.mContext = context;
    }

    protected void initAttrs(AttributeSet attrs) {
        // Colors come from the PraiseListView styleable, with color resources as defaults when the
        // attribute is absent.
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs,
                R.styleable.PraiseListView, 0, 0);
        try {
            itemColor = a.getColor(R.styleable.PraiseListView_item_color,
                    getResources().getColor(R.color.praise_item_default));
            itemSelectorColor = a.getColor(
                    R.styleable.PraiseListView_item_selector_color, getResources()
                            .getColor(R.color.praise_item_selector_default));
        } finally {
            // Recycling sits in finally so the TypedArray is released even if reading a color
            // throws.
            a.recycle();
        }
    }

    /**
     * 直接填充数据
     */
    public void notifyDataSetChanged() {
        // Every child is removed first so repeated calls rebuild the list instead of appending
        // duplicates.
        this.removeAllViews();
        if (mDatas == null || mDatas.size() == 0)
            return;
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        // One params object, with a 10-pixel bottom margin, is shared by all rows.
        params.bottomMargin = 10;
        for (int i = 0; i < mDatas.size(); i++) {
            View view = getView(i);
            if (view == null) {
                throw new NullPointerException("item is null please init.");
            }
            this.addView(view, i, params);
        }
    }

    /**
     * 返回每个条目View
     */
    private View getView(final int position) {
        if (layoutInflater == null)
            layoutInflater = LayoutInflater.from(getContext());
        // Inflating with no parent means the layout root's own params are dropped;
        // notifyDataSetChanged supplies them when adding the row.
        View view = layoutInflater.inflate(R.layout.item_comment, null, false);
        final TextView commentTv = (TextView) view.findViewById(R.id.commentTv);
        TextView timeTv = (TextView) view.findViewById(R.id.mTvTime);
        CircleImageView headIconIv = (CircleImageView) view.findViewById(R.id.mHeadIcon);
        // A separate movement method per row lets the click handlers below check the state of
        // their own text view.
        final CircleMovementMethod circleMovementMethod = new CircleMovementMethod(
                itemSelectorColor, itemSelectorColor);
        ReCommentListBean.DataBean.ReplyListBean comm = mDatas.get(position);
        String avatar = comm.getAvatar();
        GlideUtils.getUrlintoImagView(mContext, avatar, headIconIv);
        final String nickname = comm.getNickname();
        String renickname = comm.getRenickname();
        // createTime is in seconds; append "000" to get milliseconds
        timeTv.setText(TimeHelper.getTimeRule2(Long.valueOf(comm.getCreateTime() + "000")));
        // The text ends up as either "name: content" or "name", a newline, the reply marker,
        // "rename: content"; only the name parts carry click spans.
        final SpannableStringBuilder spannableString = new SpannableStringBuilder();
        final String uid = comm.getUid();
        spannableString.append(setClickableSpan(nickname, uid));
        if (!StringUtils.isEmpty(renickname)) {
            spannableString.append("\n回复 ");
            spannableString.append(setClickableSpan(renickname, comm.getReuid()));
        }
        spannableString.append(": ");

        spannableString.append(UrlUtils.formatUrlString(comm.getContent()));
        try {
            // The emoji helper gets the plain text of the builder; its spans are then copied onto
            // the shown text, or the builder is set directly when it throws IOException.
            EmojiUtil.handlerEmojiText(commentTv, "" + spannableString.toString(), mContext);
            CharSequence shown = commentTv.getText();
            // Spans are reapplied at their builder offsets only when the displayed text matches
            // the builder's text character for character; otherwise the row keeps whatever the
            // emoji helper set, without name links.
            if (shown != null && shown.toString().equals(spannableString.toString())) {
                SpannableStringBuilder merged = new SpannableStringBuilder(shown);
                for (Object span : spannableString.getSpans(0, spannableString.length(), Object.class)) {
                    merged.setSpan(span, spannableString.getSpanStart(span),
                            spannableString.getSpanEnd(span), spannableString.getSpanFlags(span));
                }
                commentTv.setText(merged);
            }
        } catch (IOException e) {
            e.printStackTrace();
            commentTv.setText(spannableString);
        }
        // The movement method is set after the text so it applies to the final spannable.
        commentTv.setMovementMethod(circleMovementMethod);
        commentTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (circleMovementMethod.isPassToTv()) {
                    if (onItemClickListener != null)
                        onItemClickListener.onItemClick(position);
                }
            }
        });
        commentTv.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning false when isPassToTv is not set leaves the long press unconsumed.
                if (circleMovementMethod.isPassToTv()) {
                    if (onItemLongClickListener != null)
                        onItemLongClickListener.onItemLongClick(position);
                    return true;
                }
                return false;
            }
        });

        // The avatar uses the same routing as the name spans, always for the reply's author uid.
        headIconIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (uid.equals(MyApplication.getInstance().getUid())) {
                    Intent intent = new Intent(mContext, NewUserInfoActivity.class);
                    intent.putExtra("", uid);
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, UserCenterNewActivity.class);
                    intent.putExtra("", uid);
                    mContext.startActivity(intent);
                }
            }
        });
        return view;
    }

    @NonNull
    private SpannableString setClickableSpan(String nickname, final String uid) {
        // The span covers the whole name in itemColor; SPAN_EXCLUSIVE_EXCLUSIVE keeps text
        // appended right after it, such as ": ", out of the link.
        SpannableString spName = new SpannableString(nickname);
        spName.setSpan(new SpannableClickable(itemColor) {
            @Override
            public void onClick(View widget) {
                if (uid.equals(MyApplication.getInstance().getUid())) {
                    Intent intent = new Intent(mContext, NewUserInfoActivity.class);
                    intent.putExtra("", uid);
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, UserCenterNewActivity.class);
                    intent.putExtra("", uid);
                    mContext.startActivity(intent);
                }
            }
        }, 0, spName.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spName;
    }

    /**
     * 条目点击事件
     */
    public interface OnItemClickListener {
        /**
         * The position is an index into mDatas as rendered.
         */
        void onItemClick(int position);
    }

    /**
     * 条目长按事件
     */
    public interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }

    /**
     * Replaces the contents of the current mDatas in place, for example swapping the two-row
     * preview for every reply.
     */
    public void LookMore(List<ReCommentListBean.DataBean.ReplyListBean> data){
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }


}
