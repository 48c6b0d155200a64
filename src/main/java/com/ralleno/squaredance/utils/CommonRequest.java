/*
 * Sends like and follow requests for the logged-in user and updates the tapped TextView and its
 * list adapter from the server's reply. Each public method first reads the stored user id; if it
 * is empty it shows a log-in prompt and sends nothing. The two like methods share one instance
 * flag, so while a like request is pending, a further like tap on either kind of item is dropped
 * until its reply or error arrives. The five follow methods differ only in adapter and bean type:
 * each sends the other user's id and sets the button to followed or not followed according to the
 * reply message.
 */
package com.ralleno.squaredance.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.DanceTeamInfoBean;
import com.ralleno.squaredance.model.bean.SquareVideoInfoBean;
import com.ralleno.squaredance.model.bean.TaImgBean;
import com.ralleno.squaredance.model.bean.TeamHomeBean;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.DanceServer;
import com.ralleno.squaredance.model.server.HomeServer;
import com.ralleno.squaredance.ui.activity.login.LoginActivity;
import com.ralleno.squaredance.ui.adapter.ImgsRecyclerAdpter;
import com.ralleno.squaredance.ui.adapter.ListNormalAdapter;
import com.ralleno.squaredance.ui.adapter.TeamDelAdapter;
import com.ralleno.squaredance.ui.adapter.TeamHomeAdapter;
import com.ralleno.squaredance.ui.adapter.UserCencerAdapter;
import com.lzy.okgo.callback.StringCallback;
import com.zhl.cbdialog.CBDialogBuilder;

import okhttp3.Call;
import okhttp3.Response;

public class CommonRequest {

    /**
     * Gate shared by both like overloads: true means a new like request may start, so one instance
     * serving a list lets only one like request be in flight at a time.
     */
    private boolean isAddLikeClick = true;

    /**
     * 视频点赞
     */
    public void addVideoLike(final TextView textView, final SquareVideoInfoBean.DataBean dataBean) {
        // An empty or missing stored user id means nobody is logged in; the prompt is shown
        // instead of sending.
        String uid = MyApplication.getInstance().getProperty("UID");
        if (StringUtils.isEmpty(uid)) {
            noLoginPrimit(textView.getContext());
            return;
        }
        if (!isAddLikeClick) {
            return;//防止重复请求接口
        }
        // Closed here and reopened when the reply or an error arrives. Taps made while the request
        // is pending are dropped.
        isAddLikeClick = false;
        final String videoid = dataBean.getId();

        // The request carries the current user id and the video id; the server's reply decides
        // whether the item ends up liked or not.
        final MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(uid);
        requst.setId(videoid);
        HomeServer.getInstance().addVideoLike(requst, new StringCallback() {

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Reopens the gate on failure; without this, every later like tap on this instance
                // would be ignored.
                isAddLikeClick = true;
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Reopened before the reply is parsed, so an exception while parsing cannot leave
                // the gate closed.
                isAddLikeClick = true;
                int code = MyBaseRequst.getReturnCode(s);
                String msg = MyBaseRequst.getReturnMessage(s);
                // Only code 0 with exactly this message counts as liked; every other reply, error
                // codes included, takes the un-like branch and lowers the count.
                if (code == 0 && msg.equals("点赞成功")) {
                    // getLikeNum must be a decimal integer string or valueOf throws; e.g. "12"
                    // becomes "13" with like state "2" here, while the else branch turns "12" into
                    // "11" with state "1".
                    Integer likeNum = Integer.valueOf(dataBean.getLikeNum());
                    dataBean.setLikeNum((likeNum + 1) + "");
                    dataBean.setLikeState("2");

                    // The label shows the new count next to the full icon, computed from the same
                    // old value that was stored on the bean.
                    APPCommonUtils.setDrableLeft(textView, R.drawable.dian_zan_full_1, (likeNum + 1) + "");
                    APPCommonUtils.showGoodsImge(R.drawable.dian_zan_full_1, textView);

                } else {
                    Integer likeNum = Integer.valueOf(dataBean.getLikeNum());
                    dataBean.setLikeNum((likeNum - 1) + "");
                    dataBean.setLikeState("1");

                    APPCommonUtils.setDrableLeft(textView, R.drawable.dian_zan_empty, (likeNum - 1) + "");
                    APPCommonUtils.showGoodsImge(R.drawable.dian_zan_empty, textView);
                }
            }
        });

    }


    /**
     * 舞图 点赞
     */
    public void addVideoLike(final TextView textView, final TaImgBean.DataBean itemsBean) {

        // Same flow as the video overload and the same gate, so a pending video like also blocks
        // an image like.
        String uid = MyApplication.getInstance().getProperty("UID");
        if (StringUtils.isEmpty(uid)) {
            noLoginPrimit(textView.getContext());
            return;
        }
        if (!isAddLikeClick) {
            return;
        }
        isAddLikeClick = false;
        final String imgid = itemsBean.getId();

        final MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(uid);
        requst.setId(imgid);

        // The image id goes through the same HomeServer like call that the video overload uses.
        HomeServer.getInstance().addVideoLike(requst, new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                isAddLikeClick = true;
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                isAddLikeClick = true;
                int code = MyBaseRequst.getReturnCode(s);
                String msg = MyBaseRequst.getReturnMessage(s);
                // Same rule and arithmetic as the video version, applied to the image bean, e.g.
                // "5" becomes "6" with state "2", otherwise "4" with state "1".
                if (code == 0 && msg.equals("点赞成功")) {
                    Integer likeNum = Integer.valueOf(itemsBean.getLikeNum());
                    itemsBean.setLikeNum((likeNum + 1) + "");
                    itemsBean.setLikeState("2");

                    APPCommonUtils.setDrableLeft(textView, R.drawable.dian_zan_full_1, (likeNum + 1) + "");
                    APPCommonUtils.showGoodsImge(R.drawable.dian_zan_full_1, textView);

                } else {
                    Integer likeNum = Integer.valueOf(itemsBean.getLikeNum());
                    itemsBean.setLikeNum((likeNum - 1) + "");
                    itemsBean.setLikeState("1");

                    APPCommonUtils.setDrableLeft(textView, R.drawable.dian_zan_empty, (likeNum - 1) + "");
                    APPCommonUtils.showGoodsImge(R.drawable.dian_zan_empty, textView);
                }
            }
        });

    }

    /**
     * 关注
     */
    public void attionDance(final ListNormalAdapter mAdpter, final SquareVideoInfoBean.DataBean bean, final TextView textView) {
        // Follow or unfollow a video's author from a ListNormalAdapter row; the uid check comes
        // first so logged-out users only see the prompt.
        String uid = MyApplication.getInstance().getProperty("UID");
        if (StringUtils.isEmpty(uid)) {
            noLoginPrimit(textView.getContext());
            return;
        }
        String mBuid = bean.getUid();
        // Without the other user's id nothing is sent and the tap gives no feedback.
        if (mBuid == null) return;
        final MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(uid);
        requst.setBuid(mBuid);
        // The same addConcern request is used whether the user ends up following or not; the reply
        // message tells which state resulted.
        DanceServer.getInstance().addConcern(requst, new StringCallback() {


            @Override
            public void onSuccess(String s, Call call, Response response) {
                String msg = MyBaseRequst.getReturnMessage(s);
                if (MyBaseRequst.getReturnCode(s) == 0) {
                    //更新数据
                    if (msg.equals("关注成功")) {
                        mAdpter.reloadData(mBuid, 1, false);
                        textView.setText("已关注");
                        textView.setTextColor(Color.parseColor("#ffb401"));
                        textView.setBackgroundResource(R.drawable.shape_btn_radius_gray);
                        APPCommonUtils.showGoodsText("关注成功!", textView);
                        // notifyDataSetChanged runs after reloadData so the list redraws its rows
                        // with the new state.
                        mAdpter.notifyDataSetChanged();
                    } else {
                        mAdpter.reloadData(mBuid, 2, false);
                        textView.setText("+关注");
                        textView.setTextColor(Color.parseColor("#ffffff"));
                        textView.setBackgroundResource(R.drawable.shape_btn_attion_radius);
                        mAdpter.notifyDataSetChanged();
                    }
                } else {
                    // A nonzero code leaves the button as it was and only shows the server's
                    // message.
                    ToastUtils.showShort(msg);
                }
            }
        });
    }

    /**
     * 关注
     */
    public void attionDance(final TeamHomeAdapter mAdpter, final TeamHomeBean.DataBean.SourceListBean bean, final TextView textView) {
        // Same follow flow, updating a TeamHomeAdapter from a team home list item.
        String uid = MyApplication.getInstance().getProperty("UID");
        if (StringUtils.isEmpty(uid)) {
            noLoginPrimit(textView.getContext());
            return;
        }
        String mBuid = bean.getUid();
        if (mBuid == null) return;
        final MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(uid);
        requst.setBuid(mBuid);
        DanceServer.getInstance().addConcern(requst, new StringCallback() {

            @Override
            public void onSuccess(String s, Call call, Response response) {
                String msg = MyBaseRequst.getReturnMessage(s);
                if (MyBaseRequst.getReturnCode(s) == 0) {
                    //更新数据
                    if (msg.equals("关注成功")) {
                        // State 1 for followed and 2 for not followed, the same values the other
                        // overloads pass.
                        mAdpter.reloadData(mBuid, 1, false);
                        textView.setText("已关注");
                        textView.setTextColor(Color.parseColor("#ffb401"));
                        textView.setBackgroundResource(R.drawable.shape_btn_radius_gray);
                        APPCommonUtils.showGoodsText("关注成功!", textView);
                        mAdpter.notifyDataSetChanged();
                    } else {
                        mAdpter.reloadData(mBuid, 2, false);
                        textView.setText("+关注");
                        textView.setTextColor(Color.parseColor("#ffffff"));
                        textView.setBackgroundResource(R.drawable.shape_btn_attion_radius);
                        mAdpter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtils.showShort(msg);
                }
            }
        });
    }


    /**
     * Same follow flow, updating a UserCencerAdapter from a team home list item.
     */
    public void attionDance(final UserCencerAdapter mAdpter, final TeamHomeBean.DataBean.SourceListBean bean, final TextView textView) {
        String uid = MyApplication.getInstance().getProperty("UID");
        if (StringUtils.isEmpty(uid)) {
            noLoginPrimit(textView.getContext());
            return;
        }
        String mBuid = bean.getUid();//对方的ID
        if (mBuid == null) return;
        final MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(uid);
        requst.setBuid(mBuid);
        DanceServer.getInstance().addConcern(requst, new StringCallback() {

            @Override
            public void onSuccess(String s, Call call, Response response) {
                String msg = MyBaseRequst.getReturnMessage(s);
                if (MyBaseRequst.getReturnCode(s) == 0) {
                    //更新数据
                    if (msg.equals("关注成功")) {
                        mAdpter.reloadData(mBuid, 1, false);
                        textView.setText("已关注");
                        textView.setTextColor(Color.parseColor("#ffb401"));
                        textView.setBackgroundResource(R.drawable.shape_btn_radius_gray);
                        APPCommonUtils.showGoodsText("关注成功!", textView);
                        mAdpter.notifyDataSetChanged();
                    } else {
                        mAdpter.reloadData(mBuid, 2, false);
                        textView.setText("+关注");
                        textView.setTextColor(Color.parseColor("#ffffff"));
                        textView.setBackgroundResource(R.drawable.shape_btn_attion_radius);
                        mAdpter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtils.showShort(msg);
                }
            }
        });
    }


    /**
     * Same follow flow, updating a TeamDelAdapter from a dance team item.
     */
    public void attionDance(final TeamDelAdapter mAdpter, final DanceTeamInfoBean.DataBean.SourceListBean bean, final TextView textView) {
        String uid = MyApplication.getInstance().getProperty("UID");
        if (StringUtils.isEmpty(uid)) {
            noLoginPrimit(textView.getContext());
            return;
        }
        String mBuid = bean.getUid();//对方的ID
        if (mBuid == null) return;
        final MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(uid);
        requst.setBuid(mBuid);
        DanceServer.getInstance().addConcern(requst, new StringCallback() {

            @Override
            public void onSuccess(String s, Call call, Response response) {
                String msg = MyBaseRequst.getReturnMessage(s);
                if (MyBaseRequst.getReturnCode(s) == 0) {
                    //更新数据
                    if (msg.equals("关注成功")) {
                        mAdpter.reloadData(mBuid, 1, false);
                        textView.setText("已关注");
                        textView.setTextColor(Color.parseColor("#ffb401"));
                        textView.setBackgroundResource(R.drawable.shape_btn_radius_gray);
                        APPCommonUtils.showGoodsText("关注成功!", textView);
                        mAdpter.notifyDataSetChanged();
                    } else {
                        mAdpter.reloadData(mBuid, 2, false);
                        textView.setText("+关注");
                        textView.setTextColor(Color.parseColor("#ffffff"));
                        textView.setBackgroundResource(R.drawable.shape_btn_attion_radius);
                        mAdpter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtils.showShort(msg);
                }
            }
        });
    }


    /**
     * Same follow flow, updating an ImgsRecyclerAdpter from an image item.
     */
    public void attionDance(final ImgsRecyclerAdpter mAdpter, final TaImgBean.DataBean bean, final TextView textView) {
        String uid = MyApplication.getInstance().getProperty("UID");
        if (StringUtils.isEmpty(uid)) {
            noLoginPrimit(textView.getContext());
            return;
        }
        String mBuid = bean.getUid();//对方的ID
        if (mBuid == null) return;
        final MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(uid);
        requst.setBuid(mBuid);
        DanceServer.getInstance().addConcern(requst, new StringCallback() {

            @Override
            public void onSuccess(String s, Call call, Response response) {
                String msg = MyBaseRequst.getReturnMessage(s);
                if (MyBaseRequst.getReturnCode(s) == 0) {
                    //更新数据
                    if (msg.equals("关注成功")) {
                        mAdpter.reloadData(mBuid, 1, false);
                        textView.setText("已关注");
                        textView.setTextColor(Color.parseColor("#ffb401"));
                        textView.setBackgroundResource(R.drawable.shape_btn_radius_gray);
                        APPCommonUtils.showGoodsText("关注成功!", textView);
                        mAdpter.notifyDataSetChanged();
                    } else {
                        mAdpter.reloadData(mBuid, 2, false);
                        textView.setText("+关注");
                        textView.setTextColor(Color.parseColor("#ffffff"));
                        textView.setBackgroundResource(R.drawable.shape_btn_attion_radius);
                        mAdpter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtils.showShort(msg);
                }
            }
        });
    }


    /**
     * Shows the "log in first" dialog on the screen of the tapped view (context): a dialog needs
     * an activity's window, the application context has none.
     */
    private void noLoginPrimit(final Context context) {
        new CBDialogBuilder(context)
                .setTouchOutSideCancelable(true)
                .showCancelButton(true)
                .setTitle("请先登录")
                .setMessage("")
                .setConfirmButtonText("确定")
                .setCancelButtonText("取消")
                .showIcon(false)
                .setDialogAnimation(CBDialogBuilder.DIALOG_ANIM_SLID_TOP)
                .setDialoglocation(10)
                .setButtonClickListener(true, new CBDialogBuilder.onDialogbtnClickListener() {
                    @Override
                    public void onDialogbtnClick(Context context, Dialog dialog, int which) {
                        // Button index 0 opens the login screen; index 1 only closes the dialog;
                        // other indexes do nothing.
                        switch (which) {
                            case 0:
                                Intent intent = new Intent(context, LoginActivity.class);
                                context.startActivity(intent);
                                break;
                            case 1:
                                dialog.dismiss();
                                break;

                        }
                    }
                })
                .create().show();
    }
}
