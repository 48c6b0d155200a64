/*
 * Starts a WeChat payment from order data supplied by the caller. The constructor sets which
 * result path WXPayEntryActivity will take by posting or removing a sticky PayShopEvent, and it
 * registers the pay app ID with WeChat. sendPayRequset then copies the order fields into a PayReq
 * and hands it to the WeChat app. The payment result arrives later in WXPayEntryActivity.
 */
package com.ralleno.squaredance.wxapi;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.ralleno.squaredance.model.bean.OrderBean;
import com.ralleno.squaredance.model.eventbus.PayShopEvent;
import com.ralleno.squaredance.utils.StringUtils;
import com.ralleno.squaredance.utils.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayUtil {
    private IWXAPI msgApi = null;
    private ProgressDialog dialog;// 加载动画
    private Context mContext;
    private PayReq request;
    private String type;       // 支付的类型

    private OrderBean.DataBean payInfo;

    public WXPayUtil(Context context, OrderBean.DataBean payInfo) {
        this.mContext = context;
        this.payInfo = payInfo;
        type = payInfo.getType();
        if (StringUtils.isEmpty(type)){  // 无支付类型时把prepayid交给支付回调页
            EventBus.getDefault().postSticky(new PayShopEvent(payInfo.getPrepayid()));
        } else {
            // Clearing any earlier event stops a previous order's prepay ID from making
            // WXPayEntryActivity post a ShoppingBean instead of showing a toast.
            EventBus.getDefault().removeStickyEvent(PayShopEvent.class);
        }
        // Registration uses the pay app ID from Constants, while the request's appId comes from
        // the order data.
        msgApi = WXAPIFactory.createWXAPI(context, null);
        msgApi.registerApp(Constants.APP_PAY_ID);
        dialog = new ProgressDialog(context);
    }

    /**
     * Returns a new instance on every call, so each call posts or clears the sticky event again.
     */
    public static WXPayUtil getInstance(Context context, OrderBean.DataBean payInfo) {
        return new WXPayUtil(context, payInfo);
    }

    /**
     * 微信支付
     */
    public void sendPayRequset() {
        // Only checks that WeChat is installed; without it, no dialog is shown and no request is
        // sent.
        if (!isWXAppInstalledAndSupported()) {
            ToastUtils.showShort("请先安装微信");
            return;
        }
        dialog.setMessage("处理中...");
        dialog.show();// 加载动画
        // 发送支付请求
        request = new PayReq();
        request.appId = payInfo.getAppId();                                     // 微信开放平台审核通过的应用APPID
        request.partnerId = payInfo.getPartenar();                              // 微信支付分配的商户号
        request.prepayId = payInfo.getPrepayid();                               // 微信返回的支付交易会话ID
        request.packageValue = "Sign=WXPay";                                    // 暂填写固定值Sign=WXPay
        request.nonceStr = payInfo.getNonceStr();                               // 随机字符串，防重发
        request.timeStamp = payInfo.getTimeStamp();                             // 时间戳，防重发
        request.sign = payInfo.getPaySign();                                   // 签名
        Log.v("wx", "appid=" + payInfo.getAppId() + "&partnerid=" + payInfo.getPartenar() + "&prepayid="
                + payInfo.getPrepayid() + "&package=Sign=WXPay&noncestr="
                + payInfo.getNonceStr() + "&timestamp="+payInfo.getTimeStamp()+"&sign=" + payInfo.getPaySign());
        msgApi.sendReq(request);                                               // 在支付之前，如果应用没有注册到微信，应该先调用IWXMsg.registerApp将应用注册到微信
        // The payment result comes back through WXPayEntryActivity rather than this call, so the
        // dialog closes as soon as sendReq returns.
        if (dialog.isShowing()){
            dialog.dismiss();
        }
    }

    /**
     * 判断微信是否安装
     */
    private boolean isWXAppInstalledAndSupported() {
        return msgApi.isWXAppInstalled();
    }

}
