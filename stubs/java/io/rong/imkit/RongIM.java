// Stand-in for the RongCloud IM kit, written for this app. No RongCloud server is reachable, so
// the per-conversation notification setting is kept in memory for the life of the process
// (default NOTIFY) and every call answers at once, on the calling thread, through its callback.
package io.rong.imkit;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/**
 * IM entry point, one per process.
 */
public class RongIM {

    private static RongIM sInstance;

    private final Map<String, Conversation.ConversationNotificationStatus> mStatus = new HashMap<>();

    public static synchronized RongIM getInstance() {
        if (sInstance == null) {
            sInstance = new RongIM();
        }
        return sInstance;
    }

    /**
     * Answers the stored status of the conversation, NOTIFY when none was set.
     */
    public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId,
            RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        if (type == null || TextUtils.isEmpty(targetId)) {
            if (callback != null) {
                callback.onError(RongIMClient.ErrorCode.PARAMETER_ERROR);
            }
            return;
        }
        Conversation.ConversationNotificationStatus status;
        synchronized (mStatus) {
            status = mStatus.get(key(type, targetId));
        }
        if (status == null) {
            status = Conversation.ConversationNotificationStatus.NOTIFY;
        }
        if (callback != null) {
            callback.onSuccess(status);
        }
    }

    /**
     * Stores the status and answers it back.
     */
    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
            Conversation.ConversationNotificationStatus status,
            RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        if (type == null || TextUtils.isEmpty(targetId) || status == null) {
            if (callback != null) {
                callback.onError(RongIMClient.ErrorCode.PARAMETER_ERROR);
            }
            return;
        }
        synchronized (mStatus) {
            mStatus.put(key(type, targetId), status);
        }
        if (callback != null) {
            callback.onSuccess(status);
        }
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type.name() + ":" + targetId;
    }
}
