/*
 * Receives push messages, flattens their "extra" JSON into a map and broadcasts it as JSON to
 * receivers holding the app's CHANGE_STATUS permission. When the app is not in the foreground, it
 * also posts a system notification, records a message click, and starts or stops
 * NotificationService depending on the message's custom topic. Any exception along the way is
 * caught and logged, which ends processing of that message.
 */
package com.quanonor.umeng;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.jalbevik.utils.TimeUtil;
import com.google.gson.Gson;
import com.quanonor.AppContext;
import com.quanonor.R;
import com.quanonor.ui.activity.MainActivity;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageService;
import com.umeng.message.common.UmLog;
import com.umeng.message.entity.UMessage;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 消息到达的回调接口
 */
public class MyPushIntentService extends UmengMessageService {
    private static final String TAG = MyPushIntentService.class.getName();
    /**
     * A single fixed notification id means each new notification replaces the one before it rather
     * than stacking.
     */
    private static int NOTIFY_ID = 1000;

    /**
     * Steps run strictly in order, so a parse failure in a later step still leaves the earlier
     * broadcast or notification in place.
     */
    @Override
    public void onMessage(Context context, Intent intent) {
        try {
            //通过"body"取得消息体
            String message = intent.getStringExtra("body");
            UMessage msg = new UMessage(new JSONObject(message));
            UmLog.d(TAG, "message=" + message);    //消息体
            UmLog.d(TAG, "custom=" + msg.custom); //自定义消息的内容
            UmLog.d(TAG, "title=" + msg.title);    //通知标题
            UmLog.d(TAG, "text=" + msg.text);      //通知内容
            Gson gson = new Gson();
            Map<String, Object> map = new HashMap<String, Object>();
            JSONObject messageJson = new JSONObject(message);
            // "extra" is parsed as a second JSON object from its string form, and msg_content
            // inside it is a third nested level.
            String extra = messageJson.getString("extra");
            JSONObject extraJson = new JSONObject(extra);
            String msg_content = extraJson.getString("msg_content");
            // An empty msg_content still yields the keys type, value and action, set to empty
            // strings, so receivers always see the same key set.
            if (!"".equals(msg_content)) {
                JSONObject contentJson = new JSONObject(msg_content);
                String value = contentJson.getString("value");
                map.put("type", contentJson.getString("type"));
                map.put("value", value);
                map.put("action", contentJson.getString("action"));
            } else {
                map.put("type", "");
                map.put("value", "");
                map.put("action", "");
            }
            // msg_id, type_id and source are required; getString throws JSONException if any is
            // missing, aborting before the broadcast.
            map.put("msg_id", extraJson.getString("msg_id"));
            map.put("type_id", extraJson.getString("type_id"));
            map.put("source", extraJson.getString("source"));
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd-hh-mm");
            // The date helper is given the current epoch time in milliseconds as a decimal string.
            map.put("date", TimeUtil.getFormatToday(new Date().getTime() + ""));
            Intent statusIntent = new Intent();
            statusIntent.setAction("com.quanonor.CHANGE_STATUS");
            // Gson turns the map into a JSON object, for example
            // {"type":"","value":"","action":"","msg_id":"7",...}.
            statusIntent.putExtra("data", gson.toJson(map));
            // Only receivers granted this permission get the broadcast.
            context.sendBroadcast(statusIntent, "com.quanonor.permission.CHANGE_STATUS");
            //app在前台时收到推送不显示通知栏
            if (true != AppContext.getInstance().getIsForeground()) {
                // The notification carries map.toString(), Java's {key=value, ...} form, not the
                // JSON sent in the broadcast above.
                sendNotification(context, context.getString(R.string.app_name), msg.text, map.toString());
                // The flag is fixed at true, so a click is recorded for every notification shown
                // here.
                boolean isClickOrDismissed = true;
                if (isClickOrDismissed) {
                    UTrack.getInstance(getApplicationContext()).trackMsgClick(msg);
                } else {
                    UTrack.getInstance(getApplicationContext()).trackMsgDismissed(msg);
                }

                //自定义消息的数据
                JSONObject customJson = new JSONObject(msg.custom);
                String topic = customJson.getString("topic");
                UmLog.d(TAG, "topic=" + topic);
                // Start and stop are guarded by a running check on the service's class name, so
                // repeated messages with the same topic have no further effect.
                if (topic != null && topic.equals("appName:startService")) {
                    if (!Helper.isServiceRunning(context, NotificationService.class.getName())) {
                        Intent in = new Intent();
                        in.setClass(context, NotificationService.class);
                        context.startService(in);
                    }
                }
                //接收到我方定义的关闭后台Service通知时，停止NotificationService的运行
                else if (topic != null && topic.equals("appName:stopService")) {
                    if (Helper.isServiceRunning(context, NotificationService.class.getName())) {
                        Intent in = new Intent();
                        in.setClass(context, NotificationService.class);
                        context.stopService(in);
                    }
                }
            }
        } catch (Exception e) {
            UmLog.e(TAG, e.getMessage());
        }
    }

    /**
     * 发送通知栏提示
     *
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void sendNotification(Context context, String title, String contentText, String data) {
        //得到一个通知管理系统的引用对象
        NotificationManager notifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        //明确的Intent到一个Activity..
        Intent resultIntent = new Intent(context, MainActivity.class);
        //设置FLAG_ACTIVITY_SINGLE_TOP避免MainActivity多次实例化
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // One intent is used twice: first sent as a permission-guarded broadcast, then wrapped as
        // the activity launch for the notification tap.
        resultIntent.setAction("com.quanonor.CHANGE_STATUS");
        resultIntent.putExtra("data", data);
        context.sendBroadcast(resultIntent, "com.quanonor.permission.CHANGE_STATUS");
        //增加了一个PendingIntent的功能，使其他进程可以对它进行操作。
        PendingIntent pi = PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(R.drawable.ic_logo)
                .setTicker("点击查看消息")
                .setContentTitle(title)
                .setContentText(contentText)
                .setContentIntent(pi)
                .setDefaults(Notification.DEFAULT_ALL)
                .build();
        // Auto-cancel removes the notification once the user taps it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notifyMgr.notify(NOTIFY_ID, notification);
    }

}
