/*
 * Started service that turns a Umeng message, passed as a JSON string in the "UmengMsg" extra,
 * into a status-bar notification. onStartCommand parses the string into a UMessage, and
 * showNotification builds a notification that opens MainActivity when tapped. Parse failures are
 * logged and skipped.
 */
package com.quanonor.umeng;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.quanonor.R;
import com.quanonor.ui.activity.MainActivity;
import com.umeng.message.common.UmLog;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

/**
 * 后台服务：把启动时带来的友盟消息（extra "UmengMsg"）显示在通知栏
 */
public class NotificationService extends Service {
    private static final String TAG = NotificationService.class.getName();
    /**
     * Every notification uses this same id, so a new message replaces the previous one instead of
     * stacking.
     */
    private static int NOTIFY_ID = 1001;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent can be null when the system re-delivers a start. A missing intent or extra
        // posts nothing.
        String msgStr = intent == null ? null : intent.getStringExtra("UmengMsg");
        if (msgStr != null) {
            try {
                // Any exception from JSON parsing, building the UMessage or posting is caught and
                // only logged.
                showNotification(new UMessage(new JSONObject(msgStr)));
            } catch (Exception e) {
                UmLog.e(TAG, e.getMessage());
            }
        }
        // NOT_STICKY: if the process is killed, the service is not recreated until it is started
        // again. Nothing here calls stopSelf.
        return START_NOT_STICKY;
    }

    private void showNotification(UMessage msg) {
        Intent intent = new Intent(this, MainActivity.class);
        // SINGLE_TOP reuses MainActivity when it is already at the top of its task, delivering the
        // intent through onNewIntent.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 with the same intent yields one shared PendingIntent for all
        // notifications. FLAG_IMMUTABLE is required when targeting Android 12 and later.
        PendingIntent pi = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new Notification.Builder(this)
                .setSmallIcon(R.drawable.ic_logo)
                .setTicker("点击查看消息")
                .setContentTitle(msg.title)
                .setContentText(msg.text)
                .setContentIntent(pi)
                .setAutoCancel(true)
                .build();
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The same id replaces the previous notification, and setAutoCancel removes it once
        // tapped.
        manager.notify(NOTIFY_ID, notification);
    }
}
