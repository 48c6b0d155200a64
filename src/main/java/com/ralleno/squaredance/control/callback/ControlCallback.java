/*
 * Callback contract whose success and fail methods each receive an IResponse carrying a payload of
 * type T.
 */
package com.ralleno.squaredance.control.callback;

import com.ralleno.squaredance.model.bean.IResponse;

public interface ControlCallback<T> {
    void success(IResponse<T> response);

    void fail(IResponse<T> response);
}
