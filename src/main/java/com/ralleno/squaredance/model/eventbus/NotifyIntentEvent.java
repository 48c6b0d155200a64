/*
 * Holds one mutable intent URL string, supplied at construction and stored unchanged, with no
 * check of its format.
 */
package com.ralleno.squaredance.model.eventbus;

public class NotifyIntentEvent {
    private String intentUrl;

    public NotifyIntentEvent(String intentUrl) {
        this.intentUrl = intentUrl;
    }

    public String getIntentUrl() {
        return intentUrl;
    }

    public void setIntentUrl(String intentUrl) {
        this.intentUrl = intentUrl;
    }
}
