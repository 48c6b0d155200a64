/*
 * Holds one mutable int message count, set through the constructor and readable or replaceable
 * later through the getter and setter.
 */
package com.ralleno.squaredance.model.bean;

public class OnMessageCountEvent {
    private int messageCount;

    public OnMessageCountEvent(int messageCount) {
        this.messageCount = messageCount;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }
}
