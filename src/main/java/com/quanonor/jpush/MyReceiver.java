/*
 * Receives the push SDK's broadcasts and branches on the intent action. A custom message has its
 * EXTRA JSON flattened into a map, serialized with Gson, broadcast inside the app under a
 * permission and stored in AppContext static fields. The same data is then passed to
 * sendNotification, which broadcasts it again, updates the activity-area fragment's static views
 * when that fragment exists, and posts a system notification. Tapping a notification starts
 * MainActivity with the original extras. Any exception in onReceive is logged and swallowed.
 */
package com.quanonor.jpush;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jalbevik.utils.TimeUtil;
import com.google.gson.Gson;
import com.keman.jpushlibrary.Logger;
import com.quanonor.AppContext;
import com.quanonor.R;
import com.quanonor.ui.MainFragment;
import com.quanonor.ui.activity.MainActivity;
import com.quanonor.ui.fragment.ActareaFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Everything is inside one try block, so malformed JSON, a missing key or a null bundle
        // only produces a log line.
        try {
            Bundle bundle = intent.getExtras();
            Logger.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Logger.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                String contentText = bundle.getString("cn.jpush.android.MESSAGE");
                String extra = bundle.getString("cn.jpush.android.EXTRA");
                String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
                System.out.println("收到了自定义消息@@消息内容是:" + contentText);
                System.out.println("收到了自定义消息@@消息extra是:" + extra);
                System.out.println("收到了自定义消息@@消息title是:" + title);

                Gson gson = new Gson();
                Map<String, Object> map = new HashMap<String, Object>();
                // EXTRA must be a JSON object with msg_content, msg_id, type_id and source.
                // getString throws on a missing key, which drops the message before any broadcast
                // or notification is sent.
                JSONObject jsonObject = new JSONObject(extra);
                String msg_content = jsonObject.getString("msg_content");
                // msg_content is itself JSON text. For example,
                // {"type":"1","value":"x","action":"open"} gives type 1, value x and action open.
                // When msg_content is empty, all three are set to empty strings, so receivers
                // always see the same keys.
                if (!"".equals(msg_content)){
                    JSONObject m_content = new JSONObject(msg_content);
                    String value = m_content.getString("value");
                    map.put("type",m_content.getString("type"));
                    map.put("value",value);
                    map.put("action",m_content.getString("action"));
                }else{
                    map.put("type","");
                    map.put("value","");
                    map.put("action","");
                }
                map.put("msg_id",jsonObject.getString("msg_id"));
                map.put("type_id",jsonObject.getString("type_id"));
                map.put("source",jsonObject.getString("source"));
                Calendar c = Calendar.getInstance();
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd-hh-mm");//设置日期格式
                map.put("date",TimeUtil.getFormatToday(new Date().getTime()+""));
                Intent statusIntent = new Intent();
                statusIntent.setAction("com.quanonor.CHANGE_STATUS");
                statusIntent.putExtra("data",gson.toJson(map));
                statusIntent.putExtra("content",contentText);
                // Only receivers that hold this permission get the broadcast. The payload goes
                // under "data" and the message text under "content".
                context.sendBroadcast(statusIntent, "com.quanonor.permission.CHANGE_STATUS");
                // The last message is kept in these static fields so that code running later can
                // read it.
                AppContext.contentText=contentText;
                AppContext.data = gson.toJson(map);
                System.out.println("通知消息=222==istrue+"+AppContext.istrue);
                // The notification title is always the app name, not the pushed title.
                sendNotification(context, context.getString(R.string.app_name),contentText,gson.toJson(map));

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 用户点击打开了通知");
                // The push extras are forwarded for MainActivity to read. The second setFlags
                // replaces the first and sets NEW_TASK, which a start from a receiver context
                // needs, plus CLEAR_TOP, which brings an existing instance forward and removes
                // activities above it.
                Intent i = new Intent(context, MainActivity.class);
                i.putExtras(bundle);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i);

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
            } else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Logger.w(TAG, "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
            } else {
                Logger.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e){
            Logger.e(TAG, "[MyReceiver] " + e);
        }

    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one line per key. The notification id is read as an int and the connection flag
        // as a boolean to match the types they are stored with. EXTRA is expanded into one line
        // per JSON key. An empty EXTRA is skipped, and a parse error is logged while the other
        // keys are still printed.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logger.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it =  json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " +json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Logger.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    /**
     * No shown code changes this id, so each new notification replaces the previous one and only
     * the latest message stays visible.
     */
    private  static int NOTIFY_ID =1000;


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void sendNotification(Context context, String title, String contentText, String data) {
        // 创建一个NotificationManager的引用
        NotificationManager notifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // 定义Notification的各种属性
        Intent resultIntent = new Intent(context, MainFragment.class);
        // The same intent is broadcast (this time with the text under "contentText") and then
        // wrapped as the notification's PendingIntent. Because the request code is always 0 and
        // FLAG_UPDATE_CURRENT is set, an existing pending intent has its extras replaced by the
        // newest data.
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        resultIntent.setAction("com.quanonor.CHANGE_STATUS");
        resultIntent.putExtra("data",data);
        resultIntent.putExtra("contentText",contentText);
        context.sendBroadcast(resultIntent, "com.quanonor.permission.CHANGE_STATUS");
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, resultIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // The fragment's static views are changed only when an instance is registered and the text
        // is non-null: the message text is set and the point view is shown.
        if (ActareaFragment.actareaFragment!=null && contentText!=null){
            ActareaFragment.actareaFragment.setReceiver();
            ActareaFragment.actarea_msg.setText(contentText);
            ActareaFragment.actarea_point.setVisibility(View.VISIBLE);
        }

        // Notification.Builder.build needs API 16, which is why the method is marked JELLY_BEAN.
        // DEFAULT_ALL turns on the default sound, vibration and lights, and FLAG_AUTO_CANCEL
        // removes the notification once it is tapped.
        Notification notification= new Notification.Builder(context)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setTicker("点击查看消息")
                .setContentTitle(title)
                .setContentText(contentText)
                //设置PendingIntent
                .setContentIntent(pendingIntent)
                .setDefaults( Notification.DEFAULT_ALL)
                .build();

        // 点击后自动取消
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // 发送通知
        notifyMgr.notify(NOTIFY_ID, notification);
    }
}
