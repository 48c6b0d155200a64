/*
 * Specialises BaseClingResponse for PositionInfo. Each of its three constructors passes straight
 * to the matching base constructor, so fields and getResponse behave exactly as in the parent.
 */
package com.ralleno.squaredance.model.bean;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.support.model.PositionInfo;

public class ClingPositionResponse extends BaseClingResponse<PositionInfo> implements IResponse<PositionInfo> {

    public ClingPositionResponse(ActionInvocation actionInvocation) {
        super(actionInvocation);
    }

    public ClingPositionResponse(ActionInvocation actionInvocation, UpnpResponse operation, String defaultMsg) {
        super(actionInvocation, operation, defaultMsg);
    }

    /**
     * The PositionInfo given here becomes what getResponse returns.
     */
    public ClingPositionResponse(ActionInvocation actionInvocation, PositionInfo positionInfo) {
        super(actionInvocation, positionInfo);
    }
}
