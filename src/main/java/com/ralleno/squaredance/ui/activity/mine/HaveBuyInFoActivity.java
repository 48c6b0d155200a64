/*
 * Shows the details of one purchased order whose id comes in the "SHOPPING_ID" extra. onCreate
 * binds the views and builds a request from the stored UID and that id, then asks DanceServer for
 * the order. The JSON reply is parsed with Gson into HaveBuyInfoBean, and setPagerInfo writes its
 * data object into the text and image views. The back control finishes the activity and the goods
 * row opens GoodsInfoActivity.
 */
package com.ralleno.squaredance.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.HaveBuyInfoBean;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.DanceServer;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.activity.mine.shop.GoodsInfoActivity;
import com.ralleno.squaredance.utils.GlideUtils;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * @TODO 已购买详情
 */
public class HaveBuyInFoActivity extends BaseActivity {

    @InjectView(R.id.top_btn_left)
    TextView topBtnLeft;
    @InjectView(R.id.goods_head)
    ImageView goodsHead;
    @InjectView(R.id.goods_name)
    TextView goodsName;
    @InjectView(R.id.goods_buy_time)
    TextView goodsBuyTime;
    @InjectView(R.id.goods_credit)
    TextView goodsCredit;
    @InjectView(R.id.orderNumber)
    TextView orderNumber;
    @InjectView(R.id.orderName)
    TextView orderName;
    @InjectView(R.id.orderPhone)
    TextView orderPhone;
    @InjectView(R.id.orderAddress)
    TextView orderAddress;
    @InjectView(R.id.mTvDesAddress)
    TextView mTvDesAddress;
    @InjectView(R.id.kuaidiNumber)
    TextView kuaidiNumber;
    @InjectView(R.id.goods_info)
    RelativeLayout goodsInfo;
    /**
     * Created in onCreate before the request is sent, because the success callback uses it to
     * parse the reply.
     */
    private Gson mGson;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_havebuyinfo);
        ButterKnife.inject(this);
        mContext = this;
        mGson = new Gson();
        Intent intent = getIntent();
        // Without an intent or an id there is nothing to fetch, so the screen keeps its layout
        // defaults.
        if (intent == null) return;
        String id = intent.getStringExtra("SHOPPING_ID");
        if (id == null) return;
        MyBaseRequst myBaseRequst = new MyBaseRequst();
        // The uid is read from the application's stored properties under "UID".
        myBaseRequst.setUid(MyApplication.getInstance().getProperty("UID"));
        myBaseRequst.setId(id);
        DanceServer.getInstance().getOrderInfo(myBaseRequst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // onSuccess receives the response body as a string; it is parsed here and only its
                // data part is shown.
                HaveBuyInfoBean haveBuyInfoBean = mGson.fromJson(s, HaveBuyInfoBean.class);
                HaveBuyInfoBean.DataBean dataBean = haveBuyInfoBean.getData();
                setPagerInfo(dataBean);
            }
        });
    }

    /**
     * 设置界面信息
     */
    private void setPagerInfo(HaveBuyInfoBean.DataBean dataBean) {
        // The thumbnail value is appended to MyConstants.IMGHOST to form the image URL handed to
        // GlideUtils.
        GlideUtils.getUrlintoImagView(mContext, MyConstants.IMGHOST + dataBean.getThumb(), goodsHead);
        goodsName.setText(dataBean.getGoodsName());
        goodsBuyTime.setText(dataBean.getCreateTime());
        goodsCredit.setText(dataBean.getOrderpoint());
        orderNumber.setText(dataBean.getOrdernum());
        orderName.setText(dataBean.getConsignee());
        orderPhone.setText(dataBean.getMobile());
        orderAddress.setText(dataBean.getArea());
        mTvDesAddress.setText(dataBean.getAddress());
    }

    @OnClick({R.id.top_btn_left, R.id.goods_info})
    public void onClick(View view) {
        // Dispatches on the clicked view's id; the injector routes both bound clicks here.
        switch (view.getId()) {
            case R.id.top_btn_left:
                finish();
                break;
            case R.id.goods_info:
                // Opens GoodsInfoActivity without extras.
                startActivity(new Intent(mContext, GoodsInfoActivity.class));
                break;

        }
    }
}
