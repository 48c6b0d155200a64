/*
 * Receives the result of a WeChat payment and reports it in one of two ways. If a sticky
 * PayShopEvent carrying a prepay ID was posted beforehand, the result is passed on as a sticky
 * ShoppingBean of "Y" or "N". Otherwise the user gets a toast and, on success, is sent to
 * MyCoinsActivity. After any pay response the activity finishes.
 */
package com.ralleno.squaredance.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ralleno.squaredance.model.bean.ShoppingBean;
import com.ralleno.squaredance.model.eventbus.PayShopEvent;
import com.ralleno.squaredance.ui.activity.mine.MyCoinsActivity;
import com.ralleno.squaredance.utils.StringUtils;
import com.ralleno.squaredance.utils.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
    private IWXAPI api;
    /**
     * Set only from a sticky PayShopEvent; stays null when none is pending.
     */
    private String prepayid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering before handleIntent lets EventBus deliver a pending sticky PayShopEvent
        // first. This runs on the main thread and the subscriber uses MAIN mode, so prepayid is
        // already set when onResp runs.
        EventBus.getDefault().register(this);
        api = WXAPIFactory.createWXAPI(this, Constants.APP_PAY_ID, false);

        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        req.toString();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of any other type are ignored and leave the activity open.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // 0 is success, -1 a general error and -2 user cancellation, matching the SDK's
            // ErrCode values; every other code is handled like a failure.
            switch (resp.errCode) {
                case 0:
                    if (StringUtils.isEmpty(prepayid)){
                        ToastUtils.showShort("支付成功");
                        startActivity(new Intent(WXPayEntryActivity.this, MyCoinsActivity.class));
                        finish();
                    }else {
                        // Posted sticky so a subscriber that registers after this activity closes
                        // still receives the outcome.
                        EventBus.getDefault().postSticky(new ShoppingBean("Y"));
                        finish();
                    }
                    break;
                case -1:
                    if (StringUtils.isEmpty(prepayid)){
                        ToastUtils.showShort("支付失败");
                        finish();
                    }else {
                        EventBus.getDefault().postSticky(new ShoppingBean("N"));
                        finish();
                    }
                    break;
                case -2:
                    if (StringUtils.isEmpty(prepayid)){
                        ToastUtils.showShort("支付取消");
                        finish();
                    }else {
                        EventBus.getDefault().postSticky(new ShoppingBean("N"));
                        finish();
                    }
                    break;
                default:
                    if (StringUtils.isEmpty(prepayid)){
                        ToastUtils.showShort("支付失败");
                        finish();
                    }else {
                        EventBus.getDefault().postSticky(new ShoppingBean("N"));
                        finish();
                    }
                    break;

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onPayInfo(PayShopEvent event){
        // With sticky = true this also runs at registration for an event posted earlier, such as
        // the one WXPayUtil posts before the payment starts.
        prepayid = event.getPrepayid();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering does not clear the sticky PayShopEvent, so a later instance reads the same
        // prepay ID unless WXPayUtil removes it first.
        EventBus.getDefault().unregister(this);
    }
}
