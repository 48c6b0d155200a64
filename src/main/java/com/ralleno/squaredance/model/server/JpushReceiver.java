/*
 * Handles JPush broadcasts: custom messages and opened notifications drive the UI, and every other
 * event is only logged. processCustomMessage turns a custom message into a local notification
 * whose tap intent is an opened-notification broadcast aimed back at this receiver. The Handler
 * then builds and posts that notification from the notifyManager and notifyBuilder fields that
 * processCustomMessage has just filled. When a notification is opened, the first key of its JSON
 * extra selects the target screen in getMessageType, and that key's value is passed on to the
 * screen. For example, an extra of {"vid":"42"} opens VideoPlayNewActivity with RECERIVE set to
 * "42".
 */
package com.ralleno.squaredance.model.server;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.activity.home.H5BannerActivity;
import com.ralleno.squaredance.ui.activity.home.VideoPlayNewActivity;
import com.ralleno.squaredance.ui.activity.mine.usercenter.MessageAllActivity;
import com.ralleno.squaredance.ui.home_fragment.HomeActivity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JpushReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";
    private static String TYPE_MID = "mid";
    /**
     * Type key of the last opened notification, taken from the first key of its JSON extra.
     */
    private String mCustomMessage;

    private NotificationManager nm;
    private Bitmap bitmap = null;
    /**
     * Set by processCustomMessage and read by the Handler, so a message must not reach the Handler
     * before a custom message has been processed.
     */
    private NotificationManager notifyManager = null;
    private NotificationCompat.Builder notifyBuilder = null;
    private Notification notification = null;

    // 显示的图片的链接地址
    private String url = "";

    @Override
    public void onReceive(Context context, Intent intent) {

        if (null == nm)
            nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Bundle bundle = intent.getExtras();
        Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: ");

        // The registration id is only logged here; nothing in this class stores or sends it.
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
            processCustomMessage(context, bundle);
            String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
            String bundle2 = bundle.getString(JPushInterface.EXTRA_EXTRA);
            System.out.println("收到了自定义消息@@消息内容是:" + message);
            System.out.println("收到了自定义消息@@消息extra是:" + bundle2);

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户点击打开了通知");

            // extra 中第一个 key 是消息类型，其值是消息内容
            String js = bundle.getString(JPushInterface.EXTRA_EXTRA);
            // A missing extra leaves mCustomMessage and mMessageContent as they were, null on a
            // fresh receiver, and getMessageType opens nothing for a null type.
            if (js != null) {
                try {
                    JSONObject json = new JSONObject(js);
                    Iterator<String> it = json.keys();
                    // Only the first key is used. With {"url":"page","x":"1"} the type is "url",
                    // the content is "page" and "x" is ignored; an empty object sets nothing.
                    if (it.hasNext()) {
                        mCustomMessage = it.next();
                        mMessageContent = json.optString(mCustomMessage);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>" + mCustomMessage + "   " + mMessageContent);
            // 然后根据mCustomMessage判断
            getMessageType(context, mCustomMessage, mMessageContent);

        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the receiver; every message, whatever its what value, builds the notification and posts it.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // With a bitmap only the large icon is set; without one the app's small icon is used.
            if (bitmap != null)
                notifyBuilder.setLargeIcon(bitmap);
            else
                notifyBuilder.setSmallIcon(R.mipmap.dance_hd);

            notification = notifyBuilder.build();
            notification.defaults |= Notification.DEFAULT_SOUND;
            notification.defaults |= Notification.DEFAULT_VIBRATE;
            // The fixed id 1000 means each new notification replaces the previous one rather than
            // stacking beside it.
            notifyManager.notify(1000, notification);
        }
    };

    /**
     * Maps the type key to a screen: "mid", "vid", "tbstatus" and "url" each open a different
     * activity with s as the RECERIVE extra, while any other key, or null, does nothing.
     */
    private void getMessageType(Context context, String type, String s) {
        if (type != null) {
            switch (type) {
                case "mid":
                    System.out.println("  //打开自定义的Activity");
                    Intent intent = new Intent(context, MessageAllActivity.class);
                    Log.e("JpushReceiver", "getMessageType" + s);
                    // FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context has no task to
                    // start an activity in; CLEAR_TOP reuses an existing instance by clearing the
                    // activities above it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("RECERIVE", s);
                    context.startActivity(intent);
                    break;
                case "vid":
                    Intent intent1 = new Intent(context, VideoPlayNewActivity.class);
                    Log.e("JpushReceiver", "getMessageType" + s);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent1.putExtra("RECERIVE", s);
                    context.startActivity(intent1);
                    break;
                case "tbstatus":
                    Intent intent2 = new Intent(context, HomeActivity.class);
                    Log.e("JpushReceiver", "getMessageType" + s);
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent2.putExtra("RECERIVE", s);
                    context.startActivity(intent2);
                    break;
                case "url":
                    Intent intent3 = new Intent(context, H5BannerActivity.class);
                    Log.e("JpushReceiver", "getMessageType" + s);
                    intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent3.putExtra("RECERIVE", s);
                    // H5BannerActivity loads the page named by WEB_PATH.
                    intent3.putExtra("WEB_PATH", s);
                    context.startActivity(intent3);
                    break;
                default:
            }
        }
    }


    /**
     * A tap on the notification comes back to this receiver as an opened notification, carrying
     * all original push extras plus "push" = true, so it leads where getMessageType sends it.
     */
    private void processCustomMessage(Context context, Bundle bundle) {
        // Replaces the shared manager and builder on each custom message, so the Handler builds
        // from the most recent message.
        notifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notifyBuilder = new NotificationCompat.Builder(context);

        String title = bundle.getString(JPushInterface.EXTRA_TITLE);
        String msg = bundle.getString(JPushInterface.EXTRA_MESSAGE);

        String stateExtra = bundle.getString(JPushInterface.EXTRA_EXTRA);
        String key = "";

        JSONObject object = null;
        if (stateExtra != null) {
            try {
                object = new JSONObject(stateExtra);
                Iterator<String> dataIL = object.keys();

                while (dataIL.hasNext()) {
                    key = dataIL.next();
                    System.out.println("收到了key 是" + key);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The explicit class routes the tap broadcast straight back to this receiver's
        // opened-notification branch.
        Intent intent = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setClass(context, JpushReceiver.class);
        bundle.putBoolean("push", true);
        intent.putExtras(bundle);

        // Request code 1000 with FLAG_UPDATE_CURRENT reuses one PendingIntent and overwrites its
        // extras, so a tap always carries the latest message's extras, in step with the single
        // notification id.
        PendingIntent contentIntent = PendingIntent.getBroadcast(context, 1000, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        notifyBuilder.setContentTitle(title);
        notifyBuilder.setContentText(msg);

        notifyBuilder.setContentIntent(contentIntent);

        notifyBuilder.setAutoCancel(true);
        // Both this thread and the next line post to the handler, and handleMessage runs on the
        // handler's looper; because the id is the same, the second post replaces the first.
        new Thread(new Runnable() {

            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        }).start();
        handler.sendEmptyMessage(1);
    }

    /**
     * Value under the first key of the last opened notification's extra, passed to the target
     * screen as RECERIVE.
     */
    private String mMessageContent;
}
