/*
 * Receives WeChat callbacks for login and for shared messages. On creation and on each new intent,
 * the SDK handler dispatches to onReq or onResp. A successful login response carries an
 * authorization code. That code becomes an access-token URL, which is posted on the default
 * EventBus as a WXUserTokenEvent before the activity finishes. Other outcomes map to a string
 * resource shown as a toast, except user cancellation, which shows nothing.
 */
package com.ralleno.squaredance.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.eventbus.WXUserTokenEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends WechatHandlerActivity implements IWXAPIEventHandler {
    
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created with the login app ID; the false argument turns off the SDK's signature check.
        api = WXAPIFactory.createWXAPI(this, Constants.APP_ID, false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent in step with the callback now being handled
        // when the running activity is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        Log.v("--------->", "onReq");
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.v("-------onResp-------->", "baseresp.getType = " + resp.getType());
        int result = 0;
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // Only authorization responses carry a code; any other successful response just
                // shows the success toast.
                SendAuth.Resp res = resp instanceof SendAuth.Resp ? (SendAuth.Resp) resp : null;
                if (res != null){
                    getAccess_token(res.code);
                }
                result = R.string.errcode_success;
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = R.string.errcode_cancel;
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = R.string.errcode_deny;
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                result = R.string.errcode_unsupported;
                break;
            default:
                result = R.string.errcode_unknown;
                break;
        }

        // Cancellation is detected by comparing resource IDs, so result must hold a resource ID,
        // not text.
        if (result != R.string.errcode_cancel){
            Toast.makeText(this, result, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 拼出获取微信access_token的地址，并通过EventBus发出
     *
     * @param code
     */
    private void getAccess_token(String code) {
        // Example: code "abc" yields a URL ending in &code=abc&grant_type=authorization_code; the
        // code is appended as received, without URL encoding.
        String path = "https://api.weixin.qq.com/sns/oauth2/access_token?appid="
                + Constants.APP_ID
                + "&secret="
                + Constants.API_KEY
                + "&code="
                + code
                + "&grant_type=authorization_code";

        // 日志中隐藏secret
        Log.v("getAccess_token：", path.replace(Constants.API_KEY, "***"));

        // No HTTP request is made here; subscribers to WXUserTokenEvent receive only the URL and
        // must fetch the token themselves.
        EventBus.getDefault().post(new WXUserTokenEvent(path));

        // finish only schedules the close, so onResp still goes on to show its success toast
        // afterwards.
        finish();
    }

    @Override
    public void onGetMessageFromWXReq(WXMediaMessage wxMediaMessage) {
        // Opening a message from WeChat simply relaunches this app's launcher entry.
        Intent iLaunchMyself = getPackageManager().getLaunchIntentForPackage(getPackageName());
        startActivity(iLaunchMyself);
    }

    @Override
    public void onShowMessageFromWXReq(WXMediaMessage wxMediaMessage) {
        if (wxMediaMessage != null && wxMediaMessage.mediaObject != null
                && (wxMediaMessage.mediaObject instanceof WXAppExtendObject)) {
            WXAppExtendObject obj = (WXAppExtendObject) wxMediaMessage.mediaObject;
            Toast.makeText(this, obj.extInfo, Toast.LENGTH_SHORT).show();
        }
    }
}
