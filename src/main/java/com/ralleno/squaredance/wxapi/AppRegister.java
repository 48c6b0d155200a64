/*
 * Registers this app with WeChat under the login app ID each time the receiver gets a broadcast,
 * whatever the broadcast's action.
 */
package com.ralleno.squaredance.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {

    /**
     *  微信集成三方
     * @param context
     * @param intent
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // The API is created without an app ID, so the ID comes only from the registerApp call
        // below.
        final IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        // 将该app注册到微信
        api.registerApp(Constants.APP_ID);

    }
}
