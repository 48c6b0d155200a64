/*
 * BaseClingResponse carrying an Integer. The operation-and-message constructor leaves it null,
 * while the other stores the current volume for getResponse.
 */
package com.ralleno.squaredance.model.bean;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;

public class ClingVolumeResponse extends BaseClingResponse<Integer> {

    public ClingVolumeResponse(ActionInvocation actionInvocation, UpnpResponse operation, String defaultMsg) {
        super(actionInvocation, operation, defaultMsg);
    }

    public ClingVolumeResponse(ActionInvocation actionInvocation, Integer currentVolume) {
        super(actionInvocation, currentVolume);
    }
}
