/*
 * Runs a lucky-draw wheel. On opening it asks the server how many free draws the user has and
 * labels the button. Each accepted press posts a draw request, free while freeTime is above zero
 * and paid otherwise. A successful reply starts the wheel, stores the prize id, video URL and
 * remark, then stops the wheel on that prize after at least five seconds of spinning. One second
 * after the stop animation ends, DialogVideoActivity opens with the prize video; a reply about too
 * few coins offers the recharge screen instead.
 */
package com.ralleno.squaredance.ui.activity.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.IsFreeBean;
import com.ralleno.squaredance.model.bean.LotteryBean;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.UserServer;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.custom.LuckyMonkeyPanelView;
import com.ralleno.squaredance.utils.Md5Util;
import com.ralleno.squaredance.utils.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 抽奖页面
 */
public class LotteryActivity extends BaseActivity {

    private LuckyMonkeyPanelView luckyPanelView;
    private Button btn_action;
    /**
     * Prize id from the last successful draw; it is 1-based, since the wheel is stopped at
     * MARK_LUCKY - 1.
     */
    private int MARK_LUCKY = 0;
    /**
     * Time of the last accepted press in milliseconds. Both the five-second click guard and the
     * minimum spin in getLuck measure from it; its starting value of 0 lets the first press
     * through.
     */
    private long drawTime;
    private View parentV;
    /**
     * Static, so it is shared by every instance; the runnables posted to it check isFinishing
     * before touching this activity.
     */
    private static Handler handler = new Handler();
    /**
     * Free draws left as reported by the server; 0 makes the next draw paid. It is decremented
     * locally after each successful draw.
     */
    private int freeTime = 0;
    private Gson gson = new Gson();
    private String sType;
    private String videoUrl = "";
    private String remark = "";
    private Context context = this;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parentV = LayoutInflater.from(this).inflate(R.layout.activity_lottery, null);
        setContentView(parentV);
        getFreeLottery();
        luckyPanelView = (LuckyMonkeyPanelView) findViewById(R.id.lucky_panel);
        btn_action = (Button) findViewById(R.id.btn_action);
        btn_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 记录点击的时间
                 */
                if (System.currentTimeMillis() - drawTime < 5000) {
                    Toast.makeText(LotteryActivity.this, "心急吃不了热豆腐，请5秒后再点击哦", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!luckyPanelView.isGameRunning()) {
                    // Set before the request is sent, so presses during a slow reply are also
                    // refused, and getLuck counts the spin time from the press itself.
                    drawTime = System.currentTimeMillis();
                    // The draw type is "1" (free) while the server-reported count is positive and
                    // "2" (paid) when it is zero.
                    if (freeTime == 0) {
                        sType = "2";
                    } else {
                        sType = "1";
                    }
                    getLotteryInfo();

                }
            }
        });
    }


    /**
     * 请求抽奖结果
     */
    private void getLotteryInfo() {
        final MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(MyApplication.getInstance().getUid());
        requst.setType(sType);
        // The token is built from the uid, the draw type and the action name, so it differs
        // between free and paid draws.
        requst.setToken(Md5Util.apiTokenActive(MyApplication.getInstance().getUid(), sType, "getLotteryInfo"));
        UserServer.getInstance().getLotteryInfo(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Logger.v(s);
                // A return code of 0 means a prize was drawn; any other code is reported using the
                // server's message.
                int code = requst.getReturnCode(s);
                String msg = requst.getReturnMessage(s);
                if (code == 0) {
                    LotteryBean lotteryBean = gson.fromJson(s, LotteryBean.class);
                    MARK_LUCKY = lotteryBean.getData().getId();
                    videoUrl = lotteryBean.getData().getVideoUrl();
                    remark = lotteryBean.getData().getRemark();
                    // The wheel starts before getLuck schedules its stop, so the delayed stop
                    // finds it spinning.
                    luckyPanelView.startGame();
                    getLuck();
                    // Never goes below zero. For example, two free draws count down 2 → 1 → 0,
                    // after which presses send type "2".
                    if (freeTime > 0) {
                        freeTime = freeTime - 1;
                    }
                } else {
                    // Only a message containing this coin-shortage phrase opens the recharge
                    // dialog; other failures just show a toast.
                    if (msg.contains("跳币不足")) {
                        showDialog(context, msg);
                    } else {
                        ToastUtils.showShort(msg);
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Only defers to the base callback. No message is shown, the wheel stays idle, and
                // drawTime still blocks presses for five seconds.
                super.onError(call, response, e);
            }


        });
    }


    /**
     * Shows a fixed prompt that back presses and outside taps cannot dismiss. Confirm opens
     * RechargeActivity; cancel just closes the dialog.
     */
    private void showDialog(final Context context, String msg) {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("您的跳币不足，是否前往充值？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        startActivity(new Intent(context, RechargeActivity.class));
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                })
                .setCancelable(false)
                .create()
                .show();
    }


    private void getFreeLottery() {
        final MyBaseRequst requstBean = new MyBaseRequst();
        requstBean.setUid(MyApplication.getInstance().getUid());
        UserServer.getInstance().getFreeLottery(requstBean, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Logger.v(s);
                IsFreeBean isFreeBean = gson.fromJson(s, IsFreeBean.class);
                // isfree is read as a count of free draws. At 0 the button offers a paid draw of
                // five coins; otherwise, for example, 2 shows "2次免费机会".
                freeTime = isFreeBean.getData().getIsfree();
                if (freeTime == 0) {
                    btn_action.setText("5跳币抽一次");
                } else {
                    btn_action.setText(freeTime + "次免费机会");
                }
            }

        });
    }




    private void getLuck() {
        // Milliseconds since the accepted press; the stop waits for whatever remains of 5000. A
        // reply after 1200 ms gives a 3800 ms delay, and one after 6000 ms gives 0.
        long seconds = System.currentTimeMillis() - drawTime;
        long sec = 0;
        if (seconds < 5000) {
            sec = 5000 - seconds;
        }
        //转盘至少转动5秒后再停下
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Keeps a delayed runnable from driving views or starting activities after the
                // user has left.
                if (isFinishing()) return;
                // Turns the 1-based prize id into the wheel's position; for example, id 3 stops at
                // position 2.
                luckyPanelView.tryToStop(MARK_LUCKY - 1);
                // Each draw replaces the listener, so only the latest draw's video and remark are
                // opened.
                luckyPanelView.setGameListener(new LuckyMonkeyPanelView. LuckyMonkeyAnimationListener() {
                    @Override
                    public void onAnimationEnd() {
                        // Waits one second after the wheel stops, then opens the video dialog,
                        // passing the remark as "giftname".
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (isFinishing()) return;
                                Intent intent = new Intent(context, DialogVideoActivity.class);
                                intent.putExtra("videoUrl", videoUrl);
                                intent.putExtra("giftname", remark);
                                startActivity(intent);
                            }
                        },1000);
                    }
                });
            }
        }, sec);
    }

}
