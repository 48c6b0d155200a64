/*
 * Hot-selling goods list filled with two fixed items built in code rather than fetched. initData
 * builds the beans and then the adapter. Each row's picture comes from images2 by position, and
 * tapping any row opens GoodsInfoActivity without a goods id, so that page makes no request.
 */
package com.ralleno.squaredance.ui.activity.mine.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.GoodsBean;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.adapter.CommonAdapter;
import com.ralleno.squaredance.ui.adapter.ViewHolder;
import com.ralleno.squaredance.ui.custom.NestedListView;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 热销商品
 */
public class HotGoodsActivity extends BaseActivity {

    @InjectView(R.id.top_btn_left)
    TextView topBtnLeft;
    @InjectView(R.id.mListView)
    NestedListView mListView;
    private List<GoodsBean> goodsBeanList;
    private BaseAdapter goodsAdapter;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotgoods);
        ButterKnife.inject(this);
        mContext=this;
        initData();
    }

    /**
     * Builds exactly two sample beans, one per branch; the URL set as the goods description is
     * never read by the row binding below.
     */
    public void initData() {
        goodsBeanList=new ArrayList<>();
        GoodsBean bean;
        int lenth=2;
        for (int i = 0; i <lenth ; i++) {
            bean=new GoodsBean();
            if(i==0){
                bean.setGoodsHaveNum("12345");
                bean.setGoodsNoHaveNum("452");
                bean.setGoodsName("积分现金红包5元");
                bean.setGoodsCredit("500");
                bean.setGoodsDesc("http://photocdn.sohu.com/20151214/mp48374891_1450071442566_3.jpeg");
            }else{
                bean.setGoodsHaveNum("432243");
                bean.setGoodsNoHaveNum("3532");
                bean.setGoodsName("小米电饭煲");
                bean.setGoodsCredit("35000");
                bean.setGoodsDesc("http://photocdn.sohu.com/20151214/mp48374891_1450071442566_3.jpeg");
            }
            goodsBeanList.add(bean);
        }
        /******加载商品*****/
        loaddingRecommandBoutique();
    }

    private void loaddingRecommandBoutique() {
        // Binds each GoodsBean to an item_goodslist row and puts a label before the stock and
        // redeemed counts.
        goodsAdapter = new CommonAdapter<GoodsBean>(mContext, goodsBeanList, R.layout.item_goodslist) {
            @Override
            public void convert(ViewHolder holder, GoodsBean info) {
                // The picture is looked up by row position in images2, so the list must not hold
                // more items than images2 has entries, which is two here.
                holder.setBackgroundRes(R.id.goods_head,images2[holder.getPosition()]);
                holder.setText(R.id.goods_have,"剩余"+info.getGoodsHaveNum());
                holder.setText(R.id.goods_nohave,"已兑换"+info.getGoodsNoHaveNum());
                holder.setText(R.id.goods_credit,info.getGoodsCredit());
                holder.setText(R.id.goods_name,info.getGoodsName());
            }
        };
        mListView.setAdapter(goodsAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The intent carries no GOODSDESINFO extra, so GoodsInfoActivity shows an empty
                // page.
                startActivity(new Intent(mContext,GoodsInfoActivity.class));
            }
        });
    }

    /**
     * Drawables for rows 0 and 1; the field is initialized with the instance, before onCreate runs
     * initData.
     */
    private int[] images2={
            R.drawable.good1,R.drawable.good2
    };


    /**
     * Only the back button is bound here, and it closes the activity.
     */
    @OnClick(R.id.top_btn_left)
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.top_btn_left:
                finish();
                break;
        }
    }
}
