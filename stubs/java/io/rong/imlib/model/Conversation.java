// Stand-in for the RongCloud IM SDK, written for this app. Only the conversation type and
// notification status values the app passes; no IM server is reachable.
package io.rong.imlib.model;

/**
 * Holder of the conversation value types.
 */
public class Conversation {

    public enum ConversationType {
        GROUP
    }

    public enum ConversationNotificationStatus {
        DO_NOT_DISTURB, NOTIFY
    }
}
