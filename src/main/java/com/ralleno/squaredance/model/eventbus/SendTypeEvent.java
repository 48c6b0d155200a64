package com.ralleno.squaredance.model.eventbus;

/**
 * Carries the user's relation to his team (gxStatus of the team info) to pages opened later.
 */
public class SendTypeEvent {

    private String type;

    public SendTypeEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
