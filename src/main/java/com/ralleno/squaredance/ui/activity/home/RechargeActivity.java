/*
 * Lets the user pick one of five fixed top-up amounts and confirm it to place a payment order.
 * initView fills the list with Coins of 1, 5, 10, 20 and 50 and tracks the selection in an item
 * click listener, which writes the chosen amount into rechargenum. The confirm click runs
 * makeorder, which reads rechargenum and builds a request from the uid, the amount and a derived
 * token. On a zero return code it passes the order data to WXPayUtil to send a pay request;
 * otherwise it toasts the server message. rechargenum is the state shared between the list
 * listener and the order path.
 */
package com.ralleno.squaredance.ui.activity.home;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.Coins;
import com.ralleno.squaredance.model.bean.OrderBean;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.UserServer;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.adapter.MyRechargeAdapter;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.ralleno.squaredance.ui.custom.ListViewForScrollView;
import com.ralleno.squaredance.utils.Md5Util;
import com.ralleno.squaredance.utils.ToastUtils;
import com.ralleno.squaredance.wxapi.WXPayUtil;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class RechargeActivity extends BaseActivity {
    @InjectView(R.id.mActionBar)
    ActionBarLayout mActionBar;
    @InjectView(R.id.lv_main)
    ListViewForScrollView lvMain;
    @InjectView(R.id.mTvConfirm)
    TextView mTvConfirm;


    /**
     * Shared by the adapter and the click listener; checked flags are changed in place and shown
     * by notifyDataSetChanged.
     */
    List<Coins> datas = new ArrayList<>();

    private Gson mGson;
    private Context mContext = this;
    /**
     * Amount to pay, or 0 while no row is selected, in which case makeorder stops early.
     */
    private int rechargenum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        ButterKnife.inject(this);
        mGson = new Gson();
        initView();
    }


    private IWXAPI iwxapi;

    private void makeorder() {
        // Guards against ordering with no amount chosen, either before any tap or after the
        // selected row was tapped again.
        if (rechargenum == 0) {
            ToastUtils.showShort("请选择要充值的金额");
            return;
        }
        final MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(MyApplication.getInstance().getUid());
        requst.setData_total(String.valueOf(rechargenum));
        // The token is derived from the uid, the amount as a string and the endpoint path, so it
        // must use the same amount string as data_total.
        requst.setToken(Md5Util.apiTokenOrder(MyApplication.getInstance().getUid(), String.valueOf(rechargenum), "Gift/addPayOrder"));
        UserServer.getInstance().make_order(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Logger.v(s);
                // The body is parsed into OrderBean before the return code is checked; on a
                // non-zero code only the message is used.
                OrderBean bean = mGson.fromJson(s, OrderBean.class);
                hideProgressDialog();

                int returnCode = MyBaseRequst.getReturnCode(s);
                String returnMessage = MyBaseRequst.getReturnMessage(s);
                // A return code of 0 counts as success.
                if (returnCode == 0) {
                    WXPayUtil.getInstance(mContext, bean.getData()).sendPayRequset();
                } else {
                    ToastUtils.showShort(returnMessage);

                }
            }
        });
    }


    private void initView() {
        mActionBar.setOnlyLeftActionBarLayout(RechargeActivity.this, "跳币充值", "");
        //设置listview数据
        datas.add(new Coins(1));
        datas.add(new Coins(5));
        datas.add(new Coins(10));
        datas.add(new Coins(20));
        datas.add(new Coins(50));
        final MyRechargeAdapter myAdapter = new MyRechargeAdapter(mContext);
        myAdapter.setDatas(datas);
        lvMain.setAdapter(myAdapter);
        lvMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Index of the selected row, or -1 for none; this state lives in the listener, not the
            // activity.
            private int currentNum = -1;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clearing every flag first leaves at most one row checked after the branches
                // below.
                for (Coins coins : datas) {
                    coins.setChecked(false);
                }
                //第一次点击
                if (currentNum == -1) {
                    datas.get(position).setChecked(true);
                    currentNum = position;
                } else {//有点击行为
                    // Tapping the already selected row deselects it, so currentNum returns to -1.
                    if (currentNum == position) {//再次点击
                        for (Coins coins : datas) {
                            coins.setChecked(false);
                        }
                        currentNum = -1;
                    } else if (currentNum != position) {//点击的行不同时
                        for (Coins coins : datas) {
                            coins.setChecked(false);
                        }
                        datas.get(position).setChecked(true);
                        currentNum = position;
                    }
                }

                rechargenum = currentNum + 1;
                // Maps the row index to its amount; for example tapping row 3 gives currentNum 3
                // and rechargenum 20, and tapping it again gives -1 and rechargenum 0.
                switch (currentNum) {
                    case -1:
                        rechargenum = currentNum + 1;
                        break;
                    case 0:
                        rechargenum = 1;
                        break;
                    case 1:
                        rechargenum = 5;
                        break;
                    case 2:
                        rechargenum = 10;
                        break;
                    case 3:
                        rechargenum = 20;
                        break;
                    case 4:
                        rechargenum = 50;
                        break;
                    // Any index past the five rows yields 0, which makeorder rejects.
                    default:
                        rechargenum = 0;
                        break;
                }

                // Redraws the rows so the changed checked flags become visible.
                myAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Also reached through the injector's click listener on the confirm view.
     */
    @OnClick(R.id.mTvConfirm)
    public void onViewClicked() {
        makeorder();
    }
}
