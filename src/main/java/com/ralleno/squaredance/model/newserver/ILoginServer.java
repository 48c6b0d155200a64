/*
 * Declares one login operation taking a request object and an OkGo string callback.
 */
package com.ralleno.squaredance.model.newserver;

import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.lzy.okgo.callback.StringCallback;

public interface ILoginServer {
    void Login(MyBaseRequst requst, StringCallback callback);
}
