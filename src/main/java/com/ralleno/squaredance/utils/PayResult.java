package com.ralleno.squaredance.utils;

import java.util.Map;

/**
 * Alipay's payV2 result map: resultStatus ("9000" is success, "8000" pending, "6001" cancelled,
 * ...), result (the signed reply to check on the server) and memo (a readable message).
 */
public class PayResult {

    private String mResultStatus;
    private String mResult;
    private String mMemo;

    /**
     * A null map gives an empty result, all three fields null.
     */
    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        for (Map.Entry<String, String> entry : rawResult.entrySet()) {
            String key = entry.getKey();
            if ("resultStatus".equals(key)) {
                mResultStatus = entry.getValue();
            } else if ("result".equals(key)) {
                mResult = entry.getValue();
            } else if ("memo".equals(key)) {
                mMemo = entry.getValue();
            }
        }
    }

    public String getResultStatus() {
        return mResultStatus;
    }

    public String getResult() {
        return mResult;
    }

    @Override
    public String toString() {
        return "resultStatus={" + mResultStatus + "};memo={" + mMemo + "};result={" + mResult + "}";
    }
}
