/*
 * Generic IResponse that keeps a Cling ActionInvocation together with either an operation and
 * message pair or a typed result, depending on which constructor is used. getResponse and
 * setResponse read and write only the typed result.
 */
package com.ralleno.squaredance.model.bean;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;

public class BaseClingResponse<T> implements IResponse<T> {
    protected ActionInvocation mActionInvocation;
    protected UpnpResponse operation;
    protected String defaultMsg;
    protected T info;

    public BaseClingResponse(ActionInvocation actionInvocation) {
        mActionInvocation = actionInvocation;
    }

    /**
     * In this form info stays null until setResponse is called.
     */
    public BaseClingResponse(ActionInvocation actionInvocation, UpnpResponse operation, String defaultMsg) {
        mActionInvocation = actionInvocation;
        this.operation = operation;
        this.defaultMsg = defaultMsg;
    }

    /**
     * In this form operation and defaultMsg stay null.
     */
    public BaseClingResponse(ActionInvocation actionInvocation, T t) {
        mActionInvocation = actionInvocation;
        info = t;
    }


    /**
     * Only info is exposed; operation and defaultMsg have no accessors and can be reached only
     * from subclasses or the package.
     */
    @Override
    public T getResponse() {
        return info;
    }

    @Override
    public void setResponse(T response) {
        info = response;
    }
}
