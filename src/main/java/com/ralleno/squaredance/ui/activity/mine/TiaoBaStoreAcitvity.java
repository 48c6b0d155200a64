/*
 * Hosts the shop web page in a WebView and links it to native features. onCreate builds the start
 * URL with the user's uid and calls initWeb. initWeb sets up the WebView, loads the page and
 * registers four JavaScript objects: cart, group buy, Alipay and WeChat payment. MyWebViewClient
 * tracks goods-detail pages and records goodsId and activeId; the share button and the group-buy
 * bridge later pass these to getGoodsBean. A payment result arrives either through mHandler
 * (Alipay) or through a sticky ShoppingBean event. Either way the result page is reloaded with
 * isReload set, so the next finished page clears the back history.
 */
package com.ralleno.squaredance.ui.activity.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alipay.sdk.app.EnvUtils;
import com.alipay.sdk.app.PayTask;
import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.GoodsShareBean;
import com.ralleno.squaredance.model.bean.OrderBean;
import com.ralleno.squaredance.model.bean.ShoppingBean;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.UserServer;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.utils.PayResult;
import com.ralleno.squaredance.utils.ShareShopUtil;
import com.ralleno.squaredance.utils.StringUtils;
import com.ralleno.squaredance.wxapi.WXPayUtil;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.zhl.cbdialog.CBDialogBuilder;

import java.net.URLDecoder;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商城web页
 */
public class TiaoBaStoreAcitvity extends BaseActivity {

    @InjectView(R.id.mWebView)
    WebView mWeb;
    @InjectView(R.id.top_btn_left)
    TextView topBtnLeft;
    @InjectView(R.id.top_btn_center)
    TextView topBtnCenter;
    @InjectView(R.id.top_btn_right)
    TextView topBtnRight;

    /**
     * Inflated root layout; getGoodsBean passes it to ShareShopUtil.setParentView.
     */
    private View parentView;
    private Context context = this;
    /**
     * Decoded goods-detail URL with "/#" removed, set and parsed for activeId in onPageFinished.
     */
    private String goodsuri;
    /**
     * 商品id
     */
    private String goodsId;
    /**
     * The activeId query value of the last goods-detail page; null if that page had none, since
     * getQueryParameter returns null for a missing key.
     */
    private String activeId;
    private Gson gson;
    /**
     * URL last built for loading; OnShopping's posted runnable reads it when it runs, not when it
     * is posted.
     */
    private String path;
    /**
     * 商户网站唯一订单号
     */
    @SuppressLint("SetJavaScriptEnabled")
    private String out_trade_no = "";
    /**
     * 支付宝商品生成完成的订单号
     */
    @SuppressLint("SetJavaScriptEnabled")
    private String trade_no = "";


    //重载H5标题，右按钮(店铺页除外)
    private boolean isReload = false;

    /**
     * 获取url中指定参数的值
     *
     * @param url
     * @param name
     * @return
     */
    public static String getValueByName(String url, String name) {
        // Takes everything after the first '?' (the whole string if there is none, since indexOf
        // gives -1 and substring(0) keeps it all). It returns the first '&' pair containing name
        // anywhere, with "name=" removed. Example: "a?k=1&name=5" with name "name" gives "5". No
        // match gives "".
        String result = "";
        int index = url.indexOf("?");
        String temp = url.substring(index + 1);
        String[] keyValue = temp.split("&");
        for (String str : keyValue) {
            if (str.contains(name)) {
                result = str.replace(name + "=", "");
                break;
            }
        }
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parentView = LayoutInflater.from(this).inflate(
                R.layout.activity_shop_tiaoba, null);
        setContentView(parentView);
        // Must follow setContentView so the views exist before initWeb uses mWeb.
        ButterKnife.inject(this);
        // The isRegistered check avoids a double registration. A sticky ShoppingBean already
        // posted is delivered at register time, so OnShopping can run before onCreate finishes.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        gson = new Gson();

        //获商城页地址
        path = MyConstants.SHOPURL + "?uid=" + MyApplication.getInstance().getUid();

        //订单id
        Intent intent = getIntent();
        // An empty prepayid only resets path to the same home URL built above. A non-empty path
        // extra overrides both: extra "x" loads "x?uid=" plus the uid.
        String prepayid = intent.getStringExtra("prepayid");
        String path_ = intent.getStringExtra("path");

        //加载商城首页
        if (StringUtils.isEmpty(prepayid)) {
            path = MyConstants.SHOPURL + "?uid=" + MyApplication.getInstance().getUid();
        }

        if (!StringUtils.isEmpty(path_)) {
            path = path_ + "?uid=" + MyApplication.getInstance().getUid();
        }

        initWeb(path);
    }

    /**
     * 提示框
     */
    private void showCBDialog() {
        new CBDialogBuilder(context)
                .setTouchOutSideCancelable(true)
                .showCancelButton(true)
                .setTitle("提示")
                .setMessage("您确定要退出商城吗?")
                .setConfirmButtonText("确定")
                .setCancelButtonText("取消")
                .showIcon(false)
                .setDialogAnimation(CBDialogBuilder.DIALOG_ANIM_SLID_TOP)
                .setDialoglocation(10)
                .setButtonClickListener(true,
                        new CBDialogBuilder.onDialogbtnClickListener() {
                            @Override
                            public void onDialogbtnClick(Context context,
                                                         Dialog dialog, int whichBtn) {
                                // Button 0 closes the activity, button 1 only dismisses the
                                // dialog, and any other index does nothing.
                                switch (whichBtn) {
                                    case 0:
                                        finish();
                                        break;
                                    case 1:
                                        dialog.dismiss();
                                        break;
                                }
                            }

                        }).create().show();
    }

    /**
     * 初始化商城
     *
     * @param url
     */
    private void initWeb(String url) {
        // Called again for every native navigation (cart, payment results), so each call reapplies
        // the settings and wipes cache and history before loading.
        mWeb.getSettings().setJavaScriptEnabled(true);// 启用js
        mWeb.getSettings().setAppCacheEnabled(true);
        mWeb.getSettings().setUseWideViewPort(true);// 将图片调整到适合webview的大小
        mWeb.getSettings().setLoadWithOverviewMode(true);
        mWeb.getSettings().setDomStorageEnabled(true);
        mWeb.getSettings().setDefaultTextEncodingName("utf-8");
        mWeb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWeb.getSettings().setBuiltInZoomControls(true);
        mWeb.getSettings().setSupportZoom(true);
        mWeb.getSettings().setDomStorageEnabled(true);
        // clearHistory keeps the current entry, so the page shown before loadUrl can still become
        // a back entry. Callers therefore also set isReload, and onPageFinished clears history
        // again.
        mWeb.clearCache(true);
        mWeb.clearHistory();
        // 当webview获得焦点时希望键盘做出的布局调整
        mWeb.requestFocus();

        // Hardware layer from KitKat on, software layer below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWeb.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            mWeb.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        mWeb.getSettings().setDatabaseEnabled(true);
        mWeb.getSettings().setLayoutAlgorithm(
                WebSettings.LayoutAlgorithm.SINGLE_COLUMN);


        mWeb.loadUrl(url);

        // Each initWeb call installs a fresh client and re-adds all four bridges under the same
        // JavaScript names, replacing the objects from the previous call.
        mWeb.setWebViewClient(new MyWebViewClient());

        // 供js调用拼团接口
        mWeb.addJavascriptInterface(new AndroidtoJs4(),
                "exec_spellGroup_Android");
        // 供js调用购物车
        mWeb.addJavascriptInterface(new AndroidtoJs3(),
                "exec_shopping_Android");
        // 供js调用微信支付
        mWeb.addJavascriptInterface(new AndroidtoJs2(),
                "exec_wx_pay_Android");
        // 供js调用支付宝支付
        mWeb.addJavascriptInterface(new AndroidtoJs(),
                "exec_pay_Android");

        mWeb.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Prefixing "" turns a null title into the text "null" rather than passing null to
                // setText.
                topBtnCenter.setText("" + title);
            }

        });
    }

    // 打电话和打开相机需要动态检测权限
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // tel: links are handled natively and consumed by returning true. Any other URL only
            // toggles the share button (visible for goods-detail) and falls through to the
            // default, which lets the WebView load it.
            super.shouldOverrideUrlLoading(view, url);
            // 判断是否包含电话号码
            if (url.startsWith("tel:")) {
                // 获取手机号
                String mobile = url.substring(url.lastIndexOf("/") + 1);
                Log.e("mobile----------->", mobile);
                Intent intent2 = new Intent();
                intent2.setAction(Intent.ACTION_CALL);
                intent2.setData(Uri.parse(mobile));

                // 判断权限
                if (ActivityCompat.checkSelfPermission(TiaoBaStoreAcitvity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    // Without CALL_PHONE, no call is placed; only the permission request (code 1)
                    // is shown, and the link still counts as handled.
                    ActivityCompat.requestPermissions(TiaoBaStoreAcitvity.this, new String[]{Manifest.permission.CALL_PHONE}, 1);

                } else {

                    startActivity(intent2);
                }

                return true;
            } else if (url.contains("goods-detail")) {

                topBtnRight.setVisibility(View.VISIBLE);

            } else {
                topBtnRight.setVisibility(View.GONE);

            }


            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            hideProgressDialog();

            // Removes "/#" so the hash route's query becomes a real query that Uri can read.
            // Example: "h/#/goods-detail/42?activeId=7" splits into "h" and
            // "/goods-detail/42?activeId=7", joined as "h/goods-detail/42?activeId=7", which gives
            // activeId "7".
            if (url.contains("goods-detail")) {
                //商品详情分享
                String uri = URLDecoder.decode(url);
                String[] s = uri.split("/#");

                // Only the first two pieces are joined; any further "/#" pieces are dropped.
                if (s != null && s.length > 1) {
                    goodsuri = s[0] + s[1];
                } else {
                    goodsuri = uri;
                }


                Uri uri1 = Uri.parse(goodsuri);

                activeId = uri1.getQueryParameter("activeId");

                topBtnRight.setVisibility(View.VISIBLE);

                // 获取商品id
                goodsId = url.toString();
                // Taken from the raw url, not the decoded one: the text after "goods-detail/" up
                // to any '?', so "42" in the example above.
                String[] ids = goodsId.split("goods-detail/");

                goodsId = ids[1];

                if (goodsId.contains("?")) {
                    String[] ids2 = goodsId.split("\\?");

                    goodsId = ids2[0];
                }

            } else {
                topBtnRight.setVisibility(View.GONE);
            }

            // Runs once after a page loaded by a bridge or payment result, so Back cannot return
            // to the pages before it; the flag is then reset so later pages keep their history.
            if (isReload) {
                mWeb.clearHistory();
                isReload = false;
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Shows the progress dialog that onPageFinished hides.
            view.getSettings().setJavaScriptEnabled(true);
            //在这里显示自定义进度框
            showProgressDialog();
        }

        // 证书错误时取消加载
        @Override
        public void onReceivedSslError(WebView view,
                                       SslErrorHandler handler, SslError error) {
            handler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    /**
     * 购物车跳转
     */
    private class AndroidtoJs3 {

        @JavascriptInterface
        public void shopping() {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // JavaScript bridge methods are called off the main thread, so the WebView and
                    // views are touched only inside runOnUiThread. Reloads the shop with
                    // pay=new_pay, shows the back button and sets isReload so the cart page starts
                    // with no history.
                    path = MyConstants.SHOPURL + "?uid=" + MyApplication.getInstance().getUid() + "&pay=new_pay";
                    initWeb(path);
                    topBtnLeft.setVisibility(View.VISIBLE);
                    isReload = true;
                }
            });

        }
    }

    /**
     * 拼团跳转
     */
    private class AndroidtoJs4 {

        @JavascriptInterface
        public void spellGroup() {

            runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    // Uses the goodsId and activeId saved by the last goods-detail onPageFinished;
                    // it sends the same request as the share button.
                    getGoodsBean(goodsId, activeId);
                }
            });

        }
    }

    /**
     * 支付宝支付（沙箱环境）
     */
    private class AndroidtoJs {

        @JavascriptInterface
        public void pay(final String orderInfo) {
            // payV2 blocks until the payment ends, so it runs on a new thread. The result map goes
            // to mHandler, which handles it on the main thread.
            Log.v("-----------", orderInfo);

            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    EnvUtils.setEnv(EnvUtils.EnvEnum.SANDBOX);
                    PayTask alipay = new PayTask(TiaoBaStoreAcitvity.this);
                    Map<String, String> result = alipay.payV2(orderInfo, true);
                    Log.i("msp", result.toString());

                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);

                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

    /**
     * 微信支付
     */
    private class AndroidtoJs2 {
        @JavascriptInterface
        public void wxpay(String orderInfo) {
            Log.v("-----------", orderInfo);

            // orderInfo must be JSON for OrderBean.DataBean. Gson returns null for an empty
            // string, so no request is sent then; malformed JSON throws instead.
            OrderBean.DataBean data = gson.fromJson(orderInfo, OrderBean.DataBean.class);

            if (data != null) {
                WXPayUtil.getInstance(context, data).sendPayRequset();
            }
        }
    }

    @SuppressWarnings("unused")
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        // Created in a field initializer on the main thread, so messages are handled there.
        // runOnUiThread below therefore runs at once. Both branches load the result page with
        // status Y or N, hide the back button and set isReload.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // The unchecked cast relies on AndroidtoJs putting the payV2 result map in
                    // obj.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                initWeb(MyConstants.SHOPSUSSESS + "?status=Y");
                                topBtnLeft.setVisibility(View.GONE);
                                isReload = true;
                            }
                        });


                        Toast.makeText(TiaoBaStoreAcitvity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                initWeb(MyConstants.SHOPSUSSESS + "?status=N");
                                topBtnLeft.setVisibility(View.GONE);
                                isReload = true;
                            }
                        });

                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(TiaoBaStoreAcitvity.this, "支付失败"  , Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
            }
        }

        ;
    };

    /**
     * 支付宝支付结果
     */
    private static final int SDK_PAY_FLAG = 1;

    @SuppressLint("SetJavaScriptEnabled")
    private String payInfo;
    public static final String PARTNER = "";
    public static final String SELLER = "";
    public static final String RSA_PRIVATE = "";


    /**
     * EvenBus
     *
     * @param payID
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void OnShopping(ShoppingBean payID) {
        // A sticky main-thread subscriber, so an event posted before registration still arrives.
        // The payID becomes the status: payID "Y" loads SHOPSUSSESS + "?status=Y". path is
        // assigned before the runnable that reads it is posted.
        String payID_ = payID.getPayID();
        path = MyConstants.SHOPSUSSESS + "?status=" + payID_;
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                initWeb(path);
                topBtnLeft.setVisibility(View.GONE);
                isReload = true;
            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The WebView is destroyed here, and unregistering pairs with the register in onCreate so
        // EventBus drops its reference to this activity.
        if (mWeb != null) {
            mWeb.clearHistory();
            mWeb.destroy();
        }
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.top_btn_left, R.id.top_btn_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_btn_left:
                // Goes back within the WebView unless there is no history or the current URL
                // contains "home"; in either case the activity closes.
                if (mWeb.canGoBack()) {
                    String url = mWeb.getUrl();


                    if (url.contains("home")) {
                        finish();
                    } else {
                        mWeb.goBack();
                    }
                } else {
                    finish();
                }
                break;

            case R.id.top_btn_right:
                // Requests share data for the goods page last finished.
                getGoodsBean(goodsId, activeId);
                break;

        }
    }

    /**
     * 点击返回键如果可以返回则返回上一个界面，不可以则退出程序
     *
     * @param keyCode 物理键盘code
     * @param event   事件
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only Back with WebView history is consumed, using the same "home" rule as the left
        // button; otherwise the default Back handling applies.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWeb.canGoBack()) {
            if (mWeb.canGoBack()) {
                String url = mWeb.getUrl();
                if (url.contains("home")) {
                    finish();
                } else {
                    mWeb.goBack();
                }
            } else {
                finish();
            }

            return true;
        }
        return super.onKeyDown(keyCode, event);

    }


    /**
     * 分享获取数据
     *
     * @param goodsId 商品id
     * @param vid     活动id
     */
    private void getGoodsBean(String goodsId, String vid) {
        // Sends goods id, activity id and uid to the server. On success it parses GoodsShareBean
        // and opens ShareShopUtil with the decoded share URL, the raw response and the coin range.
        // The title is the price, then "元", then the goods title: price 19 and title "X" gives
        // "19元X".
        MyBaseRequst request = new MyBaseRequst();
        request.setId(goodsId);
        request.setVid(vid);
        request.setUid(MyApplication.getInstance().getUid());

        UserServer.getInstance().getGoodsBean(request, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.v("-----", s);
                GoodsShareBean goodsShareBean = gson.fromJson(s, GoodsShareBean.class);

                //佣金
                int min_coin = goodsShareBean.getData().getMin_coin();
                int max_coin = goodsShareBean.getData().getMax_coin();

                String shareUrl = goodsShareBean.getData().getShare_url();

                String url = URLDecoder.decode(shareUrl);

                new ShareShopUtil(context, url, "", true, s, min_coin, max_coin)
                        .setParentView(parentView)
                        .setActiveSubTitle(goodsShareBean.getData().getGoods_descript())
                        .setActiveImg(MyConstants.IMGHOST + goodsShareBean.getData().getGoods_pic())
                        .setActiveTitle(goodsShareBean.getData().getGoods_sale_price() + "元" + goodsShareBean.getData().getGoods_title());


            }
        });

    }

}
