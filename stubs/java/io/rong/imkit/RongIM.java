// Stand-in for the RongCloud IM kit, written for this app. No RongCloud server is reachable, so
// a connect checks the token itself (the app's backend stand-in makes a token as the user id in
// Base64), the per-conversation notification setting is kept in memory for the life of the
// process (default NOTIFY), and every call answers at once, on the calling thread, through its
// callback. A conversation opens as the kit opens it: a VIEW intent of
// rong://<package>/conversation/<type>?targetId=..&title=.., which the app's manifest routes to
// its conversation screen.
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Locale;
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
     * Connects as the user the token was made for: onSuccess with the user id, onTokenIncorrect
     * for an empty token or one that holds no user id.
     */
    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        String userId = null;
        if (!TextUtils.isEmpty(token)) {
            try {
                userId = new String(Base64.decode(token, Base64.NO_WRAP), Charset.forName("UTF-8"));
            } catch (IllegalArgumentException e) {
                userId = null;
            }
        }
        if (callback == null) {
            return;
        }
        if (userId == null || !userId.matches("\\d+")) {
            callback.onTokenIncorrect();
        } else {
            callback.onSuccess(userId);
        }
    }

    /**
     * Opens the group's conversation screen with the title shown on it.
     */
    public void startGroupChat(Context context, String targetGroupId, String title) {
        Uri uri = Uri.parse("rong://" + context.getPackageName()).buildUpon()
                .appendPath("conversation")
                .appendPath(Conversation.ConversationType.GROUP.name().toLowerCase(Locale.US))
                .appendQueryParameter("targetId", targetGroupId)
                .appendQueryParameter("title", title)
                .build();
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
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
