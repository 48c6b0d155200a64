/*
 * Carries one message count, set at construction and changeable afterwards through
 * setMessageCount, with no range check.
 */
package com.ralleno.squaredance.model.bean;

public class OnHomeMessageEvent {

    private int messageCount;

    public OnHomeMessageEvent(int messageCount){
        this.messageCount = messageCount;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }
}
