/*
 * Drives one screen from a single server reply. getCourseInfo fetches the course, and setPagerInfo
 * copies it into the views and into the two lists that the lesson and comment adapters wrap. A
 * successful pay, like, comment or reply ends by calling getCourseInfo again. Buying goes from a
 * lesson click or the buy button to choosePayType and then payCourse. A reply goes from an adapter
 * callback to showInput, which sets the hint, and then to sendComment, which picks the endpoint
 * from that hint. Shared state is mData and isBought from the last load, the reply targets and the
 * isClick gate; the adapters are built on the first load and only notified afterwards.
 */
package com.ralleno.squaredance.ui.activity.home;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.CourseInfoBean;
import com.ralleno.squaredance.model.bean.ReCommentListBean;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.DanceServer;
import com.ralleno.squaredance.model.server.HomeServer;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.activity.dance.CourseGiftListActivity;
import com.ralleno.squaredance.ui.activity.login.LoginActivity;
import com.ralleno.squaredance.ui.activity.mine.usercenter.ClassPlayActivity;
import com.ralleno.squaredance.ui.adapter.CommentAdpter;
import com.ralleno.squaredance.ui.adapter.CommonAdapter;
import com.ralleno.squaredance.ui.adapter.ViewHolder;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.ralleno.squaredance.ui.custom.CommentListView;
import com.ralleno.squaredance.ui.custom.ListViewNoInterceptScrollView;
import com.ralleno.squaredance.utils.APPCommonUtils;
import com.ralleno.squaredance.utils.AppUtil;
import com.ralleno.squaredance.utils.GlideUtils;
import com.ralleno.squaredance.utils.StringUtils;
import com.ralleno.squaredance.utils.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;
import com.zhl.cbdialog.CBDialogBuilder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Detail of a paid set course ("跳吧课堂"), opened with the course id in the extra "VID"
 * (TiaoBaClassActivity, HomeFragment136, HotVideoInnerFragment). It shows the cover, the prices
 * and the lessons, plays a lesson in ClassPlayActivity when the server reports it bought or free,
 * buys the course or one lesson with credits or coins (payCourseSource) and lists the comments
 * with like and reply. What is bought is only ever read from getCourseInfo: after a purchase the
 * page shows the server's message and loads the course again.
 */
public class ClassInfoActivity extends BaseActivity {

    /**
     * The bound fields are package-private, not private, because the generated
     * ClassInfoActivity$$ViewInjector in this package assigns them directly; they stay null until
     * ButterKnife.inject runs in onCreate.
     */
    @InjectView(R.id.mActionBar)
    ActionBarLayout mActionBar;
    @InjectView(R.id.mIvCover)
    ImageView mIvCover;
    @InjectView(R.id.mTvTitle)
    TextView mTvTitle;
    @InjectView(R.id.mTvDesc)
    TextView mTvDesc;
    @InjectView(R.id.tv_class_num)
    TextView tvClassNum;
    @InjectView(R.id.mClassPrice)
    TextView mClassPrice;
    @InjectView(R.id.tv_sliver_price)
    TextView tvSliverPrice;
    @InjectView(R.id.tv_gold_price)
    TextView tvGoldPrice;
    @InjectView(R.id.mLessonListView)
    ListViewNoInterceptScrollView mLessonListView;
    @InjectView(R.id.tv_gift_list)
    TextView tvGiftList;
    @InjectView(R.id.mTvCommentNum)
    TextView mTvCommentNum;
    @InjectView(R.id.mAllCommentListView)
    RecyclerView mAllCommentRecycView;
    @InjectView(R.id.mEdInputCommit)
    EditText mEdInputCommit;
    @InjectView(R.id.mTvSend)
    TextView mTvSend;
    @InjectView(R.id.mTvBuy)
    TextView mTvBuy;

    // Pay types of payCourseSource: credits or coins.
    private static final String PAY_INTEGRAL = "1";
    private static final String PAY_COIN = "2";
    // Purchase types of payCourseSource: the whole course or one lesson.
    private static final String BUY_COURSE = "1";
    private static final String BUY_LESSON = "2";

    /**
     * The activity itself serves as the Context for adapters, dialogs, intents and the login
     * check; the initializer runs at construction, before onCreate.
     */
    private Context mContext = this;
    private Gson mGson;
    private String mCourseId;
    /**
     * Holds the last successfully loaded course and stays null until the first one arrives;
     * choosePayType returns early while it is null, and payCourse relies on that when it reads
     * getTotalNum.
     */
    private CourseInfoBean.DataBean mData;
    /**
     * True only when the last load's isBuy was exactly "1"; it drives the buy button, the lesson
     * labels and canPlay.
     */
    private boolean isBought;
    /**
     * Both lists are created once and then only cleared and refilled, because the adapters keep
     * references to these same instances.
     */
    private List<CourseInfoBean.DataBean.CourseListBean> mLessonList;
    private CommonAdapter<CourseInfoBean.DataBean.CourseListBean> mLessonAdapter;
    private List<ReCommentListBean.DataBean> mCommentList;
    private CommentAdpter mCommentAdapter;
    // Targets of a reply, set when a comment ("回复@") or a reply in its thread ("回复:") is tapped.
    private ReCommentListBean.DataBean mReplyComment;
    /**
     * Target of a reply inside a thread: the parent comment id and the uid of the person answered,
     * set together in onReCommentList and cleared in resetInput.
     */
    private String mReplyCommentId;
    private String mReplyUid;
    // Only one like request at a time.
    private boolean isClick = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.inject, because the injector looks up every
        // view in it and throws on any missing id.
        setContentView(R.layout.activity_class_info);
        ButterKnife.inject(this);
        mActionBar.setOnlyLeftActionBarLayout(this, "课程详情", "");
        mGson = new Gson();
        mLessonList = new ArrayList<>();
        mCommentList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // A RecyclerView lays out nothing without a layout manager, so one is set here before any
        // adapter arrives.
        mAllCommentRecycView.setLayoutManager(manager);
        mCourseId = getIntent().getStringExtra("VID");
        // Without a course id the page shows a toast and loads nothing, so mData stays null and
        // the pay dialog cannot open.
        if (mCourseId == null) {
            ToastUtils.showShort("未获取到课程信息,请重试");
            return;
        }
        getCourseInfo();
    }

    /**
     * Loads the course; it is called again after every purchase, comment, reply and like, so the
     * page always shows the server's state.
     */
    private void getCourseInfo() {
        // Each load shows the progress dialog, and both callbacks hide it, so an error does not
        // leave the dialog on screen.
        showProgressDialog();
        MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(MyApplication.getInstance().getProperty("UID"));
        requst.setId(mCourseId);
        HomeServer.getInstance().getCourseInfo(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                hideProgressDialog();
                Logger.json(s);
                // Only return code 0 is parsed; on any other code, or when data is null, mData and
                // the views keep what the previous load set.
                if (MyBaseRequst.getReturnCode(s) == 0) {
                    CourseInfoBean courseInfoBean = mGson.fromJson(s, CourseInfoBean.class);
                    mData = courseInfoBean.getData();
                    if (mData != null) {
                        setPagerInfo(mData);
                    }
                } else {
                    ToastUtils.showShort(MyBaseRequst.getReturnMessage(s));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                hideProgressDialog();
                // A network failure leaves the page as the previous load left it.
                ToastUtils.showShort("获取失败,请重试");
            }
        });
    }

    /**
     * Runs on every successful load and rewrites the course views from data, so the only things
     * carried over from an earlier load are the adapter objects.
     */
    private void setPagerInfo(CourseInfoBean.DataBean data) {
        GlideUtils.getUrlSquareintoImagView(mContext, data.getsImages(), mIvCover);
        mTvTitle.setText(data.getTitle());
        mTvDesc.setText(data.getDescribe());
        // Same price texts as the course list, e.g. "¥100积分/5跳币".
        tvClassNum.setText("共" + data.getTotalNum() + "课");
        mClassPrice.setText("¥" + data.getIntegral() + "积分/" + data.getCoin_amount() + "跳币");
        // The silver and gold prices use the same credits/coins format, without the leading "¥".
        tvSliverPrice.setText(data.getSilver_integral() + "积分/" + data.getSilver_coin_amount() + "跳币");
        tvGoldPrice.setText(data.getGold_integral() + "积分/" + data.getGold_coin_amount() + "跳币");
        // Any value other than "1", including null, counts as not bought.
        isBought = "1".equals(data.getIsBuy());
        mTvBuy.setText(isBought ? "已购买" : "购买课程");
        // Disabling the button is one guard; onViewClicked checks isBought again before it opens
        // the pay dialog.
        mTvBuy.setEnabled(!isBought);
        mLessonList.clear();
        if (data.getCourseList() != null) {
            mLessonList.addAll(data.getCourseList());
        }
        setLessonAdapter();
        mCommentList.clear();
        if (data.getCommentList() != null) {
            mCommentList.addAll(data.getCommentList());
        }
        // The server's count wins when present; when it is empty the list size is used, so three
        // loaded comments and an empty commentNum show "全部评论(3)".
        String commentNum = StringUtils.isEmpty(data.getCommentNum()) ? mCommentList.size() + "" : data.getCommentNum();
        mTvCommentNum.setText("全部评论(" + commentNum + ")");
        setCommentAdapter();
    }

    /**
     * A lesson plays when the server says the course or the lesson is bought, or the lesson is a
     * free preview.
     */
    private boolean canPlay(CourseInfoBean.DataBean.CourseListBean lesson) {
        // For example, isBought false, isFree "1" and isBuy "0" plays the lesson; with all three
        // unset or "0", the click goes on to the login check and the pay dialog.
        return isBought || "1".equals(lesson.getIsFree()) || "1".equals(lesson.getIsBuy());
    }

    private void setLessonAdapter() {
        // The adapter and the click listener are built on the first load only; later loads just
        // refresh the same list.
        if (mLessonAdapter != null) {
            mLessonAdapter.notifyDataSetChanged();
            return;
        }
        mLessonAdapter = new CommonAdapter<CourseInfoBean.DataBean.CourseListBean>(mContext, mLessonList, R.layout.item_class_lesson) {
            @Override
            public void convert(ViewHolder holder, CourseInfoBean.DataBean.CourseListBean lesson) {
                // Numbering is one-based from the row position, so the first row reads "1. "
                // followed by the title.
                holder.setText(R.id.mTvLessonTitle, (holder.getPosition() + 1) + ". " + lesson.getTitle());
                holder.setImageByUrl(R.id.mIvLessonCover, MyConstants.IMGHOST + lesson.getCover(), 1);
                String state;
                // The label order mirrors canPlay: a bought course or lesson shows "播放" even when
                // the lesson is also free, a free lesson that is not bought shows "试看", and any
                // other lesson shows "购买".
                if (isBought || "1".equals(lesson.getIsBuy())) {
                    state = "播放";
                } else if ("1".equals(lesson.getIsFree())) {
                    state = "试看";
                } else {
                    state = "购买";
                }
                holder.setText(R.id.mTvLessonState, state);
            }
        };
        mLessonListView.setAdapter(mLessonAdapter);
        // The item click is attached once with the adapter, but it reads the current list and
        // isBought at click time, so each reload changes what it does.
        mLessonListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position indexes mLessonList directly, the same list the adapter
                // draws.
                CourseInfoBean.DataBean.CourseListBean lesson = mLessonList.get(position);
                if (canPlay(lesson)) {
                    // ClassPlayActivity plays VieDioHOST + VID.
                    Intent intent = new Intent(mContext, ClassPlayActivity.class);
                    intent.putExtra("VID", lesson.getVideoUrl());
                    startActivity(intent);
                } else if (!AppUtil.noLogin2Jump(mContext, LoginActivity.class)) {
                    choosePayType(lesson);
                }
            }
        });
    }

    /**
     * The adapter wraps mCommentList, which is changed in place. Like and reply need a login.
     */
    private void setCommentAdapter() {
        if (mCommentAdapter != null) {
            mCommentAdapter.notifyDataSetChanged();
            return;
        }
        mCommentAdapter = new CommentAdpter(mContext, mCommentList);
        mAllCommentRecycView.setAdapter(mCommentAdapter);
        mCommentAdapter.setOnClickLikeOrRecomListener(new CommentAdpter.onClickLikeOrRecomListener() {
            @Override
            public void onAddLike(TextView mLikeCount, ReCommentListBean.DataBean mCommitListBean) {
                if (AppUtil.noLogin2Jump(mContext, LoginActivity.class)) {
                    return;
                }
                addCommentLike(mLikeCount, mCommitListBean);
            }

            @Override
            public void onReComment(ReCommentListBean.DataBean mCommitListBean, int mPosition) {
                if (AppUtil.noLogin2Jump(mContext, LoginActivity.class)) {
                    return;
                }
                // Only mReplyComment is set here; leftover thread fields from an earlier tap do
                // not matter, because sendComment tests the "回复@" hint prefix first.
                mReplyComment = mCommitListBean;
                showInput("回复@" + mCommitListBean.getNickname());
            }

            @Override
            public void onReCommentList(List<ReCommentListBean.DataBean.ReplyListBean> mReCommentListData, int position, String mRecomID, CommentListView mListView) {
                if (AppUtil.noLogin2Jump(mContext, LoginActivity.class)) {
                    return;
                }
                // position indexes the thread's reply list, and mRecomID, the parent comment's id,
                // becomes the id sent with the reply.
                ReCommentListBean.DataBean.ReplyListBean reply = mReCommentListData.get(position);
                mReplyCommentId = mRecomID;
                mReplyUid = reply.getUid();
                showInput("回复:" + reply.getNickname());
            }
        });
    }

    /**
     * The title names the prices; the server picks the amount for the user's member level and
     * answers whether the purchase went through. lesson null buys the whole course.
     */
    private void choosePayType(final CourseInfoBean.DataBean.CourseListBean lesson) {
        // Without a loaded course there is no price to show, so nothing opens.
        if (mData == null) {
            return;
        }
        String title;
        if (lesson == null) {
            title = "购买课程 ¥" + mData.getIntegral() + "积分/" + mData.getCoin_amount() + "跳币";
        } else {
            title = "购买本课:" + lesson.getTitle();
        }
        final String[] payTypes = {"积分支付", "跳币支付"};
        new CBDialogBuilder(mContext)
                .setTouchOutSideCancelable(true)
                .showConfirmButton(false)
                .setTitle(title)
                .setDialoglocation(10)
                .setDialogAnimation(CBDialogBuilder.DIALOG_ANIM_SLID_BOTTOM)
                .setItems(payTypes, new CBDialogBuilder.onDialogItemClickListener() {
                    @Override
                    public void onDialogItemClick(CBDialogBuilder.DialogItemAdapter adapter, Context context, CBDialogBuilder cbDialogBuilder, Dialog dialog, int position) {
                        // The sheet is dismissed before the request starts, so only payCourse's
                        // progress dialog stays on screen.
                        dialog.dismiss();
                        // Item order matters: position 0 maps to PAY_INTEGRAL ("1"), and any other
                        // position maps to PAY_COIN ("2").
                        payCourse(position == 0 ? PAY_INTEGRAL : PAY_COIN, lesson);
                    }
                }).create().show();
    }

    /**
     * Posts payCourseSource: sid is the course, cid the lesson (empty for the whole course),
     * total_num the number of lessons bought. Nothing is unlocked here: a success reloads the
     * course, whose reply tells what is bought; a refusal only shows the server's message (a
     * "跳币不足" one offers the recharge page).
     */
    private void payCourse(String payType, CourseInfoBean.DataBean.CourseListBean lesson) {
        showProgressDialog("请稍候...");
        MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(MyApplication.getInstance().getUid());
        requst.setSid(mCourseId);
        requst.setPay_type(payType);
        // For the whole course, a total of 12 lessons sends cid "", type "1" and total_num "12"; a
        // single lesson sends its own id, type "2" and total_num "1".
        if (lesson == null) {
            requst.setCid("");
            requst.setType(BUY_COURSE);
            requst.setTotal_num(mData.getTotalNum());
        } else {
            requst.setCid(lesson.getId());
            requst.setType(BUY_LESSON);
            requst.setTotal_num("1");
        }
        HomeServer.getInstance().payCourseSource(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                hideProgressDialog();
                Logger.json(s);
                String returnMessage = MyBaseRequst.getReturnMessage(s);
                // Code 0 shows the server's message and then reloads, and that reload is how
                // isBought and the lesson labels change.
                if (MyBaseRequst.getReturnCode(s) == 0) {
                    ToastUtils.showShort(returnMessage);
                    getCourseInfo();
                } else if (returnMessage != null && returnMessage.contains("跳币不足")) {
                    showRechargeDialog(returnMessage);
                } else {
                    ToastUtils.showShort(returnMessage);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                hideProgressDialog();
                ToastUtils.showShort("购买失败,请重试");
            }
        });
    }

    private void showRechargeDialog(String msg) {
        // The null negative listener still closes the dialog, because AlertDialog dismisses on any
        // button; only the positive button opens RechargeActivity.
        new AlertDialog.Builder(mContext)
                .setTitle("提示")
                .setMessage(msg + ",是否前往充值？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        startActivity(new Intent(mContext, RechargeActivity.class));
                    }
                })
                .setNegativeButton("取消", null)
                .create()
                .show();
    }

    /**
     * The server toggles the like; like count and state are shown from its answer, then the
     * course is loaded again.
     */
    private void addCommentLike(final TextView mLikeCount, final ReCommentListBean.DataBean comment) {
        // A tap on any comment's like while a request is pending is ignored, not queued.
        if (!isClick) {
            return;
        }
        isClick = false;
        MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(MyApplication.getInstance().getUid());
        requst.setId(comment.getId());
        requst.setResid(mCourseId);
        DanceServer.getInstance().addCourseCommentLike(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The gate is reopened first in both callbacks, so a failed or refused like does
                // not block later ones.
                isClick = true;
                String returnMessage = MyBaseRequst.getReturnMessage(s);
                if (MyBaseRequst.getReturnCode(s) == 0) {
                    // Only this exact success message fills the like icon; any other success
                    // message skips the icon and just reloads.
                    if ("点赞成功".equals(returnMessage)) {
                        APPCommonUtils.showGoodsImge(R.drawable.dian_zan_full_1, mLikeCount);
                    }
                    getCourseInfo();
                } else {
                    ToastUtils.showShort(returnMessage);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // An error only reopens the gate and shows no message.
                isClick = true;
            }
        });
    }

    /**
     * The hint routes the text: "说点什么吧" comments on the course, "回复@" answers a comment,
     * "回复:" answers inside a comment's thread.
     */
    private void sendComment() {
        String content = mEdInputCommit.getText().toString();
        // Empty input stops here with a toast and sends nothing.
        if (StringUtils.isEmpty(content)) {
            ToastUtils.showShort("说点什么吧亲(￣.￣) (￣< ￣)");
            return;
        }
        // The hint is read once, before any request, to choose among the three endpoints below.
        String hint = mEdInputCommit.getHint().toString();
        MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(MyApplication.getInstance().getUid());
        requst.setContent(content);
        StringCallback callback = new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The server's message is shown for any return code; only code 0 clears the input
                // and reloads.
                hideProgressDialog();
                ToastUtils.showShort(MyBaseRequst.getReturnMessage(s));
                if (MyBaseRequst.getReturnCode(s) == 0) {
                    resetInput();
                    getCourseInfo();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                hideProgressDialog();
                ToastUtils.showShort("提交失败,请重试");
            }
        };
        // Each reply branch needs both its hint prefix and its target; a prefix without a target
        // falls through to a plain course comment.
        if (hint.startsWith("回复@") && mReplyComment != null) {
            requst.setId(mReplyComment.getId());
            requst.setResid(mCourseId);
            requst.setReuid(mReplyComment.getUid());
            showProgressDialog("提交中...");
            DanceServer.getInstance().addCourseCommentReply(requst, callback);
        } else if (hint.startsWith("回复:") && mReplyCommentId != null) {
            requst.setId(mReplyCommentId);
            requst.setResid(mCourseId);
            requst.setReuid(mReplyUid);
            showProgressDialog("提交中...");
            DanceServer.getInstance().addCourseCommentReply(requst, callback);
        } else {
            // A plain comment sends the course id as id and sets no resid or reuid.
            requst.setId(mCourseId);
            showProgressDialog("提交中...");
            HomeServer.getInstance().addCourseComment(requst, callback);
        }
    }

    /**
     * The hint set here is what sendComment later reads to decide where the text goes.
     */
    private void showInput(String hint) {
        mEdInputCommit.setHint(hint);
        mEdInputCommit.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT makes this an implicit keyboard request, which the system may decline.
        imm.showSoftInput(mEdInputCommit, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Putting the default hint back sends the next text as a new comment.
     */
    private void resetInput() {
        mEdInputCommit.setText("");
        mEdInputCommit.setHint("说点什么吧~");
        mReplyComment = null;
        mReplyCommentId = null;
        mReplyUid = null;
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The keyboard is hidden only after a successful send, because resetInput is called only
        // from sendComment's success path.
        imm.hideSoftInputFromWindow(mEdInputCommit.getWindowToken(), 0);
    }

    @OnClick({R.id.mTvBuy, R.id.mTvSend, R.id.tv_gift_list})
    public void onViewClicked(View view) {
        // All three bound views share this handler and are told apart by id.
        switch (view.getId()) {
            case R.id.mTvBuy:
                // The isBought check repeats the button's disabled state; a true noLogin2Jump
                // result skips the dialog.
                if (!isBought && !AppUtil.noLogin2Jump(mContext, LoginActivity.class)) {
                    choosePayType(null);
                }
                break;
            case R.id.mTvSend:
                if (!AppUtil.noLogin2Jump(mContext, LoginActivity.class)) {
                    sendComment();
                }
                break;
            case R.id.tv_gift_list:
                // The gifts the user sent in this course (giftsCourseList).
                if (!AppUtil.noLogin2Jump(mContext, LoginActivity.class) && mCourseId != null) {
                    Intent intent = new Intent(mContext, CourseGiftListActivity.class);
                    // The gift list receives the course id as "sid", along with the stored
                    // nickname and uid.
                    intent.putExtra("sid", mCourseId);
                    intent.putExtra("name", MyApplication.getInstance().getProperty("NICKNAME"));
                    intent.putExtra("uid", MyApplication.getInstance().getUid());
                    startActivity(intent);
                }
                break;
            default:
        }
    }
}
