/*
 * Detail page for one points-redeemable goods item. It reads a goods id from the launching intent,
 * fetches that item from the server, and fills the banner and text views from the response. The
 * response also supplies the goods id and point price, kept in id and money, which the redeem
 * button passes on to ReceiveInfoActivity. Banner pages come from a comma-separated image path
 * string, and each page is shown through LocalImageHolderView with MyConstants.IMGHOST prefixed.
 */
package com.ralleno.squaredance.ui.activity.mine.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.GoodsInfoBean;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.UserServer;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.ralleno.squaredance.ui.custom.ObservableScrollView;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * @description 积分商品的详情页
 */
public class GoodsInfoActivity extends BaseActivity {

    @InjectView(R.id.mConvenBanner)
    ConvenientBanner mConvenBanner;
    @InjectView(R.id.mActionBar)
    ActionBarLayout mActionBar;
    @InjectView(R.id.goods_name)
    TextView mGoodsName;
    @InjectView(R.id.goods_nohave)
    TextView mGoodsNohave;
    @InjectView(R.id.goods_have)
    TextView mGoodsHave;
    @InjectView(R.id.goods_intro)
    TextView mGoodsIntro;
    @InjectView(R.id.goods_need_know)
    TextView mGoodsNeedKnow;
    @InjectView(R.id.scrollview)
    ObservableScrollView scrollview;
    @InjectView(R.id.item_base_money)
    TextView mItemBaseMoney;
    @InjectView(R.id.btnregist)
    Button btnregist;
    @InjectView(R.id.ll_go_zhifu)
    LinearLayout llGoZhifu;
    /**
     * The activity itself, kept so inner classes and callbacks can start activities and load
     * images with it.
     */
    private Context mContext;
    /**
     * Image paths for the banner, rebuilt by getImgList on each successful load.
     */
    private List<String> mUrlList;
    private MyBaseRequst requst;
    /**
     * Goods id from the GOODSDESINFO extra; it is null when the page was opened without that
     * extra.
     */
    private String mGID;
    private Gson mGson;
    /**
     * Extra keys under which onClick passes the goods id and point price to ReceiveInfoActivity.
     */
    public static final String SHANGP_ID = "SHANGP_ID";
    public static final String MONEY = "money";
    /**
     * Goods id and point price copied from the last loaded response; both stay null until a load
     * succeeds, and onClick sends them as they are.
     */
    private String id;
    private String money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goodsinfo);
        // Views must be injected before the load starts, because the success callback writes into
        // them.
        ButterKnife.inject(this);
        mContext=this;
        getIntent2Loadding();
        init();
    }

    private void init() {
        mGson=new Gson();
        mActionBar.setOnlyLeftActionBarLayout(this,getString(R.string.des),getString(R.string.shopping_mall));
    }

    /**
     * Nothing loads unless the intent carries "GOODSDESINFO", and the page then stays empty. The
     * progress dialog is shown only when that id is present, and is hidden in onSuccess or onError.
     */
    private void getIntent2Loadding() {
        Intent intent=getIntent();
        if(intent!=null){
            mGID = intent.getStringExtra("GOODSDESINFO");
            if(mGID!=null){
                showProgressDialog();
                requst=new MyBaseRequst();
                requst.setId(mGID);
                UserServer.getInstance().GetGoodsInfo(requst, new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        hideProgressDialog();
                        Logger.json(s);
                        // The response body is parsed whole; if it has no data object, the page
                        // stays blank and no error is raised.
                        GoodsInfoBean bean=mGson.fromJson(s,GoodsInfoBean.class);
                        GoodsInfoBean.DataBean dataBean= bean.getData();
                        if(dataBean!=null){
                            setPageInfo(dataBean);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        hideProgressDialog();
                    }
                });
            }
        }
    }

    /**
     * Fills every view from one response, building the banner first, and stores the point price
     * and id for the redeem button.
     */
    private void setPageInfo(GoodsInfoBean.DataBean dataBean) {
        /***banner设置***/
        getImgList(dataBean.getGoodsImages());
        /***文字信息设置***/
        mGoodsName.setText(dataBean.getGoodsName());
        mGoodsNohave.setText("已兑换 "+dataBean.getSaleNum());
        mGoodsHave.setText("剩余 "+dataBean.getInventory());
        mGoodsIntro.setText(dataBean.getDesc());
        mGoodsNeedKnow.setText(dataBean.getNotes());
        money=dataBean.getPoint();
        mItemBaseMoney.setText(money);
        id=dataBean.getId();

    }


    /**
     * Splits the comma-separated image string into mUrlList. For example, "a.jpg,b.jpg" gives
     * [a.jpg, b.jpg] and "a.jpg" gives one entry. split drops trailing empty parts, so "a.jpg,"
     * also gives one entry. The banner is rebuilt afterwards.
     */
    private void getImgList(String goodsImages) {
        mUrlList=new ArrayList<>();
        if(!goodsImages.contains(",")){
            /***只有一张图片***/
            mUrlList.add(goodsImages);
        }else{
            String[] s=goodsImages.split(",");
            for (int i = 0; i < s.length; i++) {
                mUrlList.add(s[i]);
            }
        }
        loaddingBannerEvent();
    }

    /**
     * Hands mUrlList to the banner with a creator that makes a new LocalImageHolderView for each
     * page, and sets the indicator drawables for the unselected and selected dot.
     */
    private void loaddingBannerEvent() {
        /*****************商品图片轮播******************/
        mConvenBanner.setPages(
                new CBViewHolderCreator() {
                    @Override
                    public Object createHolder() {
                        return new LocalImageHolderView();
                    }
                }, mUrlList)
                .setPageIndicator(new int[]{R.drawable.shape_home_bannernormal, R.drawable.shape_home_bannerred})
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                    }
                });
    }

    /**
     * One holder per banner page: createView makes the ImageView, and UpdateUI later loads that
     * page's path into the same view.
     */
    public class LocalImageHolderView implements Holder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            //你可以通过layout文件来创建，也可以像我一样用代码创建，不一定是Image，任何控件都可以进行翻页
            imageView = new ImageView(context);
            // FIT_XY stretches each image to fill the page and ignores its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            // Page data is a path relative to MyConstants.IMGHOST, so the two are joined to form
            // the URL that Glide loads.
            Glide.with(mContext).load(MyConstants.IMGHOST+data).crossFade().into(imageView);
        }
    }


    @OnClick(R.id.btnregist)
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btnregist:
                // Opens the receive-info page with the stored goods id and point price as extras.
                Intent intent=new Intent(mContext,ReceiveInfoActivity.class);
                intent.putExtra(SHANGP_ID,id);
                intent.putExtra(MONEY,money);
                startActivity(intent);
                break;
        }
    }
}
