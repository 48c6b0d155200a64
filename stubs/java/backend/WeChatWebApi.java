/*
 * Stands in for WeChat's web API on api.weixin.qq.com, which the app calls over https (out of the
 * proxy's reach, so it plugs into OkGo's client). A login code that the WeChat app gives out names
 * its account: the code "X" belongs to the openid "o-X". The code buys an access token for that
 * account (when the app id is the app's), and the token buys the account's profile, whose
 * headimgurl (on AVATAR_HOST, plain http) BackendStandIn serves as it serves the other images.
 */
package backend;

import com.google.gson.JsonObject;
import com.ralleno.squaredance.wxapi.Constants;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class WeChatWebApi implements Interceptor {

    /** WeChat's image host, which holds the accounts' avatars. */
    static final String AVATAR_HOST = "thirdwx.qlogo.cn";

    @Override
    public Response intercept(Chain chain) throws IOException {
        HttpUrl url = chain.request().url();
        if (!"api.weixin.qq.com".equals(url.host())) {
            return chain.proceed(chain.request());
        }
        JsonObject body = new JsonObject();
        String path = url.encodedPath();
        String code = url.queryParameter("code");
        String openid = url.queryParameter("openid");
        if (path.equals("/sns/oauth2/access_token") && code != null && !code.isEmpty()
                && Constants.APP_ID.equals(url.queryParameter("appid"))) {
            body.addProperty("access_token", "token-o-" + code);
            body.addProperty("expires_in", 7200);
            body.addProperty("openid", "o-" + code);
            body.addProperty("scope", "snsapi_userinfo");
        } else if (path.equals("/sns/userinfo") && openid != null
                && ("token-" + openid).equals(url.queryParameter("access_token"))) {
            body.addProperty("openid", openid);
            body.addProperty("nickname", "微信" + openid.substring(openid.lastIndexOf('-') + 1));
            body.addProperty("sex", 1);
            body.addProperty("headimgurl", "http://" + AVATAR_HOST + "/mmopen/" + openid + ".png");
        } else {
            body.addProperty("errcode", 40029);
            body.addProperty("errmsg", "invalid code");
        }
        return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                .code(200).message("OK")
                .body(ResponseBody.create(MediaType.parse("application/json"), body.toString()))
                .build();
    }
}
