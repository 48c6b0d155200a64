/*
 * IResponse over an ActionInvocation that stores the invocation, plus an optional operation and
 * message from the second constructor.
 */
package com.ralleno.squaredance.model.bean;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;

public class ClingResponse implements IResponse<ActionInvocation> {
    private ActionInvocation mActionInvocation;
    private UpnpResponse operation;
    private String defaultMsg;

    public ClingResponse(ActionInvocation actionInvocation) {
        mActionInvocation = actionInvocation;
    }

    public ClingResponse(ActionInvocation actionInvocation, UpnpResponse operation, String defaultMsg) {
        mActionInvocation = actionInvocation;
        this.operation = operation;
        this.defaultMsg = defaultMsg;
    }

    /**
     * Replaces the invocation that was given at construction.
     */
    @Override
    public void setResponse(ActionInvocation actionInvocation) {
        mActionInvocation = actionInvocation;
    }

    /**
     * Returns null whatever invocation is stored, including one set through setResponse or a
     * constructor.
     */
    @Override
    public ActionInvocation getResponse() {
        return null;
    }
}
