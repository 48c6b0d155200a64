/*
 * Shows a weekly sign-in panel. On creation it reads the TEAM_ID extra, builds seven day entries
 * from Monday to Sunday and asks HomeServer for the current user's sign-in state for that value.
 * The reply sets the points and running total, marks the days already signed, enables or locks the
 * confirm button, and stores a level id. Confirm sends a sign-in with that level id and the same
 * extra. On success the sign panel is replaced by a success image and the screen closes three
 * seconds later, while the close button finishes at once.
 */
package com.ralleno.squaredance.ui.activity.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.ralleno.squaredance.model.bean.GetMcWeekBean;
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
public class McSignActivity extends Activity {

    /**
     * Every annotated field is assigned by ButterKnife.inject in onCreate, so none of them may be
     * used before that call.
     */
    @InjectView(R.id.iv_success)
    ImageView ivSuccess;
    @InjectView(R.id.tv_flower)
    TextView tvFlower;
    @InjectView(R.id.tv_exp)
    TextView tvExp;
    @InjectView(R.id.mRecyclerViewGift)
    RecyclerView mRecyclerViewGift;
    @InjectView(R.id.tv_sign_num)
    TextView tvSignNum;
    @InjectView(R.id.mTvConfirm)
    TextView mTvConfirm;
    @InjectView(R.id.ll_content)
    LinearLayout llContent;
    @InjectView(R.id.rl_recharge_delete)
    RelativeLayout rlRechargeDelete;
    @InjectView(R.id.ll_sign)
    LinearLayout llSign;
    private View parentView;
    /**
     * Holds exactly seven entries, index 0 for Monday through index 6 for Sunday, and backs the
     * day adapter.
     */
    private List<WeekBean> weekBeans = new ArrayList<>();
    private Context mContext = this;
    private Activity mActivity = this;
    private Gson mGson;
    /**
     * Replaced wholesale by the server's list of days already signed this week.
     */
    private List<GetWeekBean.DataBean.WeeksignBean> weeksignBeans;
    private SignAdapter mSignAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mc_sign);
        // Injection must come after setContentView, because the views are looked up in the layout
        // set just before.
        ButterKnife.inject(this);

        mGson = new Gson();
        weeksignBeans = new ArrayList<>();
        weekBeans = new ArrayList<>();
        // The extra read under key TEAM_ID is sent as playTime in both requests, and is null if
        // the intent lacks it.
        time = getIntent().getStringExtra("TEAM_ID");
        initData(time);
        Density.setOrientation(mActivity, "height");
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        // Horizontal layout lays the seven day cells out in a single row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerViewGift.setLayoutManager(layoutManager);
    }

    /**
     * 星期
     * @return
     */
    public static String getWeek() {
        int week = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        String weekStr = "7";
        switch (week) {
            case Calendar.SUNDAY:
                weekStr = "7";
                break;
            case Calendar.MONDAY:
                weekStr = "1";
                break;
            case Calendar.TUESDAY:
                weekStr = "2";
                break;
            case Calendar.WEDNESDAY:
                weekStr = "3";
                break;
            case Calendar.THURSDAY:
                weekStr = "4";
                break;
            case Calendar.FRIDAY:
                weekStr = "5";
                break;
            case Calendar.SATURDAY:
                weekStr = "6";
                break;
            default:
                weekStr = "7";
        }
        return weekStr;
    }

    private String week, time;
    /**
     * Entry i gets week "i+1", so these strings line up with getWeek's numbering and with the week
     * values the server returns.
     */
    private void initData(String playTime) {
        week = getWeek();
        for (int i = 1; i < 8; i++) {
            WeekBean weekBean = new WeekBean();
            weekBean.setSign(false);
            weekBean.setWeek("" + i);
            weekBeans.add(weekBean);
        }
        weekBeans.get(0).setWeekname("周一");
        weekBeans.get(1).setWeekname("周二");
        weekBeans.get(2).setWeekname("周三");
        weekBeans.get(3).setWeekname("周四");
        weekBeans.get(4).setWeekname("周五");
        weekBeans.get(5).setWeekname("周六");
        weekBeans.get(6).setWeekname("周天");
        // Only the entry whose week string equals today's is relabelled; for example, a Friday
        // gives "5" and renames index 4.
        for (int i = 0; i < weekBeans.size(); i++) {
            if(week.equals(weekBeans.get(i).getWeek())){
                weekBeans.get(i).setWeekname("今天");
            }
        }

        MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(MyApplication.getInstance().getUid());
        requst.setPlayTime(playTime);
        HomeServer.getInstance().getMcWeeksign(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                GetMcWeekBean getWeekBean = mGson.fromJson(s, GetMcWeekBean.class);
                tvExp.setText(getWeekBean.getData().getIntegral());
                tvSignNum.setText("————累计签到："+getWeekBean.getData().getTotalNum()+"天————");
                // This list is used below to mark the signed days.
                weeksignBeans = getWeekBean.getData().getWeeksign();//本周签到天数
                // Saved for addSignin, and stays 0 until this reply has arrived.
                level_id = getWeekBean.getData().getLevel_id();
                // Only a value of 1 locks the button; any other value leaves it enabled and
                // selected so it shows as active.
                if (getWeekBean.getData().getSign() == 1){//判断今天是否签到
                    mTvConfirm.setEnabled(false);
                    mTvConfirm.setText("魔方今日已签到");
                }else {
                    mTvConfirm.setText("魔方今日签到");
                    mTvConfirm.setSelected(true);
                }

                // Each signed day sets the matching entry's flag. With server weeks "1" and "3",
                // entries 0 and 2 are marked, and days not in the list stay false.
                for (int j= 0;j<weeksignBeans.size();j++){
                    for (int i= 0;i<weekBeans.size();i++){
                        if(weeksignBeans.get(j).getWeek().equals(weekBeans.get(i).getWeek())){
                            weekBeans.get(i).setSign(true);
                        }

                    }
                }

                // A new adapter is built from the updated list on each reply, not just refreshed.
                setmSignAdapter(weekBeans);
            }
        });
    }


    private void setmSignAdapter(List<WeekBean> list) {
        mSignAdapter = new SignAdapter(mContext, R.layout.item_sign, list);
        mRecyclerViewGift.setAdapter(mSignAdapter);
    }

    private int level_id;
    private void addSignin(){
        MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(MyApplication.getInstance().getUid());
        // Sends the level id taken from the week reply, converted to text.
        requst.setLevel_id(""+level_id);
        requst.setPlayTime(time);
        HomeServer.getInstance().addMcSignin(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // A return code of 0 counts as success; any other code shows the server's own
                // message and keeps the screen open.
                if (requst.getReturnCode(s) == 0){
                    llSign.setVisibility(View.GONE);
                    ivSuccess.setVisibility(View.VISIBLE);
                    // The close is delayed 3000 ms so the success image stays visible before
                    // finish.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            finish();
                        }
                    }, 3000);
                }else {
                    ToastUtils.showShort(requst.getReturnMessage(s));
                }
            }
        });
    }

    @OnClick({R.id.rl_recharge_delete, R.id.mTvConfirm})
    public void onViewClicked(View view) {
        // Both clickable views route here, and the view id picks the action.
        switch (view.getId()) {
            case R.id.mTvConfirm://魔方签到
                addSignin();
                break;
            case R.id.rl_recharge_delete:
                finish();
                break;
        }
    }

}
