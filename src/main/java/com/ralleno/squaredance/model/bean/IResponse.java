/*
 * Generic read-write holder for a single response value of type T.
 */
package com.ralleno.squaredance.model.bean;

public interface IResponse<T> {

    T getResponse();

    void setResponse(T response);
}
