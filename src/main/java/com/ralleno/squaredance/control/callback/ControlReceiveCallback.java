/*
 * Extends the raw ControlCallback and adds receive, which takes an untyped IResponse alongside
 * success and fail.
 */
package com.ralleno.squaredance.control.callback;

import com.ralleno.squaredance.model.bean.IResponse;

public interface ControlReceiveCallback extends ControlCallback {
    void receive(IResponse response);
}
