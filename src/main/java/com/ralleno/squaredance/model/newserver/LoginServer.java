/*
 * Sends a login form POST through OkGo to a host taken from the constants or a fallback URL.
 * getInstance creates the shared instance lazily and also sets the static host on every call.
 * homeUrl stays the empty string until getInstance has run at least once.
 */
package com.ralleno.squaredance.model.newserver;

import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

public class LoginServer implements ILoginServer {
    public static LoginServer instance;
    private static String defaultUrl = "http://app.dance.example/Apiand/Index/apppost";
    private static String homeUrl = "";

    public static synchronized LoginServer getInstance() {
        if (instance == null)
            instance = new LoginServer();
        // Evaluated on each call, not only the first, so the host follows the current API_HOST; a
        // null API_HOST falls back to the default URL.
        homeUrl = MyConstants.API_HOST != null ? MyConstants.API_HOST : defaultUrl;
        return instance;
    }

  @Override
  public void Login(MyBaseRequst requst, StringCallback callback) {
      // Posts five form fields with the result delivered to the caller's callback.
      OkGo.post(homeUrl)
              .params("action", "login")
              .params("type", requst.getType())
              .params("userName", requst.getUserName())
              .params("userPass", requst.getUserPass())
              .params("openid", isNull(requst.getOpenid()))
              .execute(callback);
  }
    /**
     * Turns a null string into an empty one so the openid field gets an empty value instead of
     * null.
     */
    public String isNull(String s){
        return s == null ? "" : s;
    }
}
