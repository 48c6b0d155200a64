package com.ralleno.squaredance.model.eventbus;

/**
 * Posted when the user follows (action 1) or unfollows (action 2) the user uid, so lists can update
 * their follow buttons.
 */
public class NotifyAttionCancelEvent {

    private String uid;
    private int action;

    public NotifyAttionCancelEvent(String uid, int action) {
        this.uid = uid;
        this.action = action;
    }

    public String getUid() {
        return uid;
    }

    public int getAction() {
        return action;
    }
}
