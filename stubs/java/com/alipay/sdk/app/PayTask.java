// Stand-in for the Alipay SDK, written for this app. No Alipay app or server is reachable, so no
// payment can happen: payV2 always answers "not paid" (resultStatus 6001, the code Alipay uses
// when the user leaves the cashier) and says why in memo. It never answers 9000 (paid).
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * One payment attempt. payV2 is called off the main thread, as with the real SDK.
 */
public class PayTask {

    private static final String TAG = "PayTask";
    private static final String STATUS_NOT_PAID = "6001";

    /**
     * The activity would host Alipay's cashier; there is none here.
     */
    public PayTask(Activity activity) {
    }

    /**
     * Returns the result map with the keys resultStatus, result and memo.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Log.i(TAG, "Alipay is not available here; order not paid (" + EnvUtils.getEnv() + ")");
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", STATUS_NOT_PAID);
        result.put("result", "");
        result.put("memo", "Alipay is not reachable from this build (stand-in, "
                + EnvUtils.getEnv() + "): the order was not paid");
        return result;
    }
}
