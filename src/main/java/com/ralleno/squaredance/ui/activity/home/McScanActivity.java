package com.ralleno.squaredance.ui.activity.home;

import android.content.Intent;

import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.DanceServer;
import com.ralleno.squaredance.utils.LogUtil;
import com.ralleno.squaredance.utils.ToastUtils;
import com.lzy.okgo.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Scans the code of a "魔方" device (host or tablet) for McBindActivity, which passes its
 * "bind_device_id". The scanned code is looked up with `codeInfo`; its reply tells the kind of
 * code in data (1 = 主机码, otherwise 平板码) and returnCode 2 when the code is bound to another
 * team. Both go with the code to McScanResultActivity, where the user confirms the binding.
 */
public class McScanActivity extends CaptureActivity {

    @Override
    protected void handleDecode(final String text) {
        final String code = text.trim();
        final String bindDeviceId = getIntent().getStringExtra("bind_device_id");
        MyBaseRequst requst = new MyBaseRequst();
        requst.setCardId(code);
        showProgressDialog();
        DanceServer.getInstance().codeInfo(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LogUtil.v(s);
                hideProgressDialog();
                int returnCode = MyBaseRequst.getReturnCode(s);
                // 0: a free code; 2: bound to another team, which the result screen shows and
                // blocks. Anything else (unknown code, bad reply) lets the user scan again.
                if (returnCode == 0 || returnCode == 2) {
                    Intent intent = new Intent(mContext, McScanResultActivity.class);
                    intent.putExtra("code", code);
                    intent.putExtra("bind_device_id", bindDeviceId);
                    intent.putExtra("data", getCodeType(s));
                    intent.putExtra("returnCode", returnCode);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtils.showShort(MyBaseRequst.getReturnMessage(s));
                    rescanLater();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                hideProgressDialog();
                ToastUtils.showShort("网络异常，请重试");
                rescanLater();
            }
        });
    }

    /** The kind of code from the reply's data: 1 for a host code, 0 when missing. */
    private static int getCodeType(String json) {
        try {
            return new JSONObject(json).optInt("data", 0);
        } catch (JSONException e) {
            return 0;
        }
    }
}
