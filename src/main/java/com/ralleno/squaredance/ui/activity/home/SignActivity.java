/*
 * Shows a weekly sign-in card and lets the user sign in once for the day. On creation it builds
 * seven day entries and asks the home server for this week's sign-in record. When that answer
 * arrives, it fills the reward and total texts, marks the signed days and hands the entries to a
 * horizontal list. The confirm button posts a sign-in with the gift id from that answer, and the
 * close area just finishes the activity. sid and weekBeans are shared between the response handler
 * and the click path, so signing in does nothing until the weekly record has loaded.
 */
package com.ralleno.squaredance.ui.activity.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.GetWeekBean;
import com.ralleno.squaredance.model.bean.WeekBean;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.HomeServer;
import com.ralleno.squaredance.ui.adapter.SignAdapter;
import com.ralleno.squaredance.utils.Density;
import com.ralleno.squaredance.utils.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 签到
 */
public class SignActivity extends Activity {
    @InjectView(R.id.mRecyclerViewGift)
    RecyclerView mRecyclerViewGift;
    @InjectView(R.id.mTvConfirm)
    TextView mTvConfirm;
    @InjectView(R.id.ll_content)
    LinearLayout llContent;
    @InjectView(R.id.rl_recharge_delete)
    RelativeLayout rlRechargeDelete;
    @InjectView(R.id.tv_flower)
    TextView tvFlower;
    @InjectView(R.id.tv_exp)
    TextView tvExp;
    @InjectView(R.id.tv_sign_num)
    TextView tvSignNum;
    @InjectView(R.id.iv_success)
    ImageView ivSuccess;
    @InjectView(R.id.ll_sign)
    LinearLayout llSign;
    /**
     * Days the server reports as already signed this week; each is matched to a local entry by its
     * week code.
     */
    private List<GetWeekBean.DataBean.WeeksignBean> weeksignBeans;
    /**
     * Seven display entries, Monday to Sunday, with week codes "1" to "7". This is the list the
     * adapter is given.
     */
    private List<WeekBean> weekBeans = new ArrayList<>();
    private String week;
    private Gson mGson;
    private View parentView;
    private Context mContext = this;
    private Activity mActivity = this;
    /**
     * Gift id from the weekly record. It stays null until that response is parsed.
     */
    private String sid;
    private SignAdapter mSignAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parentView = LayoutInflater.from(this).inflate(R.layout.activity_sign, null);
        setContentView(parentView);
        ButterKnife.inject(this);


        mGson = new Gson();
        weeksignBeans = new ArrayList<>();
        weekBeans = new ArrayList<>();
        initData();
        Density.setOrientation(mActivity,"height");

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerViewGift.setLayoutManager(layoutManager);

    }

    private void addSignin() {
        // Guards against a tap that comes before the weekly record has supplied the gift id.
        if (sid == null) {
            return;
        }
        final MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(MyApplication.getInstance().getUid());
        requst.setSid(sid);
        HomeServer.getInstance().addSignin(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // A return code of 0 means the sign-in was accepted; any other code shows the
                // server's message instead.
                int returnCode = requst.getReturnCode(s);
                String returnMessage = requst.getReturnMessage(s);
                if (returnCode == 0) {
                    llSign.setVisibility(View.GONE);
                    ivSuccess.setVisibility(View.VISIBLE);
                    // Swaps the sign-in panel for the success image and closes the screen 3000 ms
                    // later.
                    new Handler().postDelayed(new Runnable(){
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 3000);

                }else {
                    ToastUtils.showShort(returnMessage);
                }
            }
        });
    }

    private void initData() {

        week = getWeek();
        // Builds unsigned entries with week codes "1" to "7", in the same order as the names set
        // below, so index 0 is Monday.
        for (int i = 1; i <8 ; i++) {
            WeekBean temp = new WeekBean();
            temp.setSign(false);
            temp.setWeek(""+i);;
            weekBeans.add(temp);
        }
        weekBeans.get(0).setWeekname("周一");
        weekBeans.get(1).setWeekname("周二");
        weekBeans.get(2).setWeekname("周三");
        weekBeans.get(3).setWeekname("周四");
        weekBeans.get(4).setWeekname("周五");
        weekBeans.get(5).setWeekname("周六");
        weekBeans.get(6).setWeekname("周天");

        // Relabels the entry whose code equals today's code from getWeek. For example, on a
        // Wednesday getWeek returns "3", so index 2 gets the today label.
        for (int i = 0; i < weekBeans.size(); i++) {
            if (week.equals(weekBeans.get(i).getWeek())){
                weekBeans.get(i).setWeekname("今天");
            }
        }

        final MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(MyApplication.getInstance().getUid());

        HomeServer.getInstance().getWeeksign(requst, new StringCallback() {

            @Override
            public void onSuccess(String s, Call call, Response response) {
                    GetWeekBean getWeekBean = mGson.fromJson(s, GetWeekBean.class);
                    tvFlower.setText(getWeekBean.getData().getGift().getFlower());
                    tvExp.setText(getWeekBean.getData().getGift().getIntegral());
                    tvSignNum.setText("————累计签到："+getWeekBean.getData().getTotalNum()+"天————");
                    weeksignBeans = getWeekBean.getData().getWeeksign();
                    // Kept for addSignin, which sends it as sid.
                    sid = getWeekBean.getData().getGift().getId();

                    // A sign value of 1 marks today as already signed, and the button is disabled.
                    // Otherwise the button is selected and left enabled.
                    if (getWeekBean.getData().getSign() == 1) {
                        mTvConfirm.setEnabled(false);
                        mTvConfirm.setText("今日已签到");
                    }else {
                        mTvConfirm.setText("今日签到");
                        mTvConfirm.setSelected(true);
                    }


                    // Marks each local entry whose week code equals a reported day. Codes outside
                    // "1" to "7" match nothing and are ignored, and a repeated code just sets the
                    // same flag again.
                    for (int i = 0; i < weeksignBeans.size(); i++) {

                        for (int j = 0; j < weekBeans.size(); j++) {
                            if (weeksignBeans.get(i).getWeek().equals(weekBeans.get(j).getWeek())){
                                weekBeans.get(j).setSign(true);
                            }
                        }
                    }


                    setmSignAdapter(weekBeans);
            }
        });

    }

    /**
     * Creates a new adapter on every call, so a later call replaces the whole content of the list.
     */
    private void setmSignAdapter(List<WeekBean> weekBeans) {
        mSignAdapter = new SignAdapter(mContext, R.layout.item_sign,
                weekBeans);
        mRecyclerViewGift.setAdapter(mSignAdapter);
    }

    /**
     * Converts Calendar.DAY_OF_WEEK, where Sunday is 1 and Saturday is 7, to a Monday-first code.
     * Monday (2) gives "1", Saturday (7) gives "6" and Sunday (1) gives "7". Any other value also
     * yields "7".
     */
    public static String getWeek() {
        String Week = "";

        Calendar c = Calendar.getInstance();
        int wek = c.get(Calendar.DAY_OF_WEEK);

        switch (wek) {
            case 1:
                return Week += "7";
            case 2:
                return Week += "1";
            case 3:
                return Week += "2";
            case 4:
                return Week += "3";
            case 5:
                return Week += "4";
            case 6:
                return Week += "5";
            case 7:
                return Week += "6";
        }
        return Week += "7";
    }

    /**
     * Shared click handler for the two bound views: the confirm button tries to sign in, and the
     * close area finishes the activity.
     */
    @OnClick({R.id.mTvConfirm, R.id.rl_recharge_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvConfirm:
                addSignin();
                break;
            case R.id.rl_recharge_delete:
                finish();
                break;
        }
    }
}
