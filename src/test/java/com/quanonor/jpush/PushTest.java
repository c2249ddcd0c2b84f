/*
 * Sends push messages into the app the way JPush and Umeng deliver them, then checks where they
 * end up: the chat's message list, the home tab's preview row and red point, and the notification
 * posted under id 1000. Each test starts from openChat, which logs in, opens home and then opens
 * the chat from the intent home starts, so both screens stay alive and can be inspected side by
 * side. A status broadcast sent from another installed package must leave the chat unchanged.
 */
package com.quanonor.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quanonor.Harness;
import com.quanonor.R;
import com.quanonor.dbmanager.MsgManager;
import com.quanonor.stub.server.StubServer;
import com.quanonor.ui.activity.MainActivity;
import com.quanonor.umeng.MyPushIntentService;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A JPush broadcast and an Umeng message reach the chat, tab 1 and the notification bar. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Robolectric's application for this test. Receivers and the message service are handed this
     * context, and the shadows of its system services are read and set through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private Activity home;
    /**
     * Held as a controller rather than as an activity, so tests can move the chat through pause,
     * stop and resume to put it in or out of the front.
     */
    private ActivityController<MainActivity> chat;

    @Before
    public void openChat() {
        Harness.server();
        home = Harness.open(Harness.login());
        home.findViewById(R.id.actarea_item).performClick();
        // The chat is built from the intent the click on home started, so it gets the same extras
        // it would get on a device.
        chat = Robolectric.buildActivity(MainActivity.class, Harness.next(home)).setup();
        // The chat counts as ready once its centre title has text; before that its list may still
        // be empty.
        Harness.waitFor(() -> ((TextView) chat.get().findViewById(R.id.txt_center)).getText().length() > 0);
    }

    @Test
    public void jpushMessage() throws Exception {
        // as on a device, the app's own task is the running one (tab 1 asks)
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = chat.get().getComponentName();
        // The shadow ActivityManager reports this one task, so code that asks which activity runs
        // on top sees the chat.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        // Baseline count of stored messages; the wait below compares against it to detect the
        // newly fetched message.
        int stored = MsgManager.queryAll().size();
        Intent push = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED");
        push.putExtra("cn.jpush.android.MESSAGE", "您的订单已发货");
        push.putExtra("cn.jpush.android.EXTRA", StubServer.push("10001", "订单 1001 已发货，请注意查收"));
        deliver(push);
        assertEquals("您的订单已发货", notification().extras.getString(Notification.EXTRA_TEXT));
        Harness.waitFor(() -> MsgManager.queryAll().size() > stored); // tab 1 fetched and stored it
        assertEquals("您的订单已发货", ((TextView) home.findViewById(R.id.actarea_msg)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.actarea_point).getVisibility());
        chat.pause().stop().restart().start().resume();   // the chat, back in front, shows it
        Harness.waitFor(() -> last().contains("订单 1001 已发货，请注意查收"));
    }

    @Test
    public void umengMessage() {
        // The extra carries an empty content, and the app answers with a "message does not exist"
        // toast instead of showing it.
        start("{\"msg_content\":\"\",\"msg_id\":\"1\",\"type_id\":\"1\",\"source\":\"1\"}", "旧消息");
        Harness.toast("消息不存在");
        start(StubServer.push("10001", "订单 1002 已签收"), "订单已签收");
        Harness.waitFor(() -> last().contains("订单 1002 已签收"));
        assertNull(notification()); // none while the app is in front
        chat.pause().stop();
        // After pause and stop the chat is no longer in front, so this message posts a
        // notification carrying the body text.
        start(StubServer.push("10001", "订单 1003 已评价"), "订单已评价");
        assertEquals("订单已评价", notification().extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void anotherAppsStatusBroadcastIsNotShown() throws Exception {
        PackageInfo other = new PackageInfo();
        other.packageName = "com.other.app";
        other.applicationInfo = new ApplicationInfo();
        other.applicationInfo.packageName = other.packageName;
        shadowOf(app.getPackageManager()).installPackage(other);
        app.createPackageContext(other.packageName, 0).sendBroadcast(new Intent("com.quanonor.CHANGE_STATUS").putExtra("data",
                "{\"msg_id\":\"1\",\"type\":\"1\",\"action\":\"2\",\"source\":\"2\",\"value\":\"恭喜中奖，点击领取\"}"));
        // Idling the main looper lets the broadcast reach any registered receiver before the chat
        // is read; -1 means the text appears in none of the last item's views.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-1, last().indexOf("恭喜中奖"));
    }

    /** Hands the broadcast to the receivers the manifest declares for it, as the system does. */
    private void deliver(Intent intent) throws Exception {
        // Receivers come from the manifest's declarations. Each one is built with its no-argument
        // constructor and called synchronously on this thread, so work it posts elsewhere still
        // needs the waits in the tests.
        for (ResolveInfo r : app.getPackageManager().queryBroadcastReceivers(intent, 0)) {
            ((BroadcastReceiver) Class.forName(r.activityInfo.name).getDeclaredConstructor().newInstance()).onReceive(app, intent);
        }
    }

    /** Umeng starts the app's message service with the message JSON. */
    private void start(String extra, String text) {
        // The text is pasted into the JSON unescaped, so it must not contain quotes or
        // backslashes; extra is inserted as a raw JSON object.
        String body = "{\"msg_id\":\"u1\",\"display_type\":\"custom\",\"body\":{\"title\":\"全诺服务号\",\"text\":\"" + text
                + "\",\"custom\":\"{}\"},\"extra\":" + extra + "}";
        Intent intent = new Intent(app, MyPushIntentService.class).putExtra("body", body);
        // create and then startCommand, with flags 0 and start id 1, run the service's handling of
        // this one intent without a real service manager.
        Robolectric.buildService(MyPushIntentService.class, intent).create().startCommand(0, 1);
    }

    private Notification notification() {
        // Returns null when nothing is posted under id 1000, which umengMessage relies on.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1000);
    }

    private String last() {
        XRecyclerView list = (XRecyclerView) chat.get().findViewById(R.id.booking_recly_view);
        int n = list.getAdapter().getItemCount() - 1;
        // With fewer than two adapter items an empty string is returned. For a count of 5, n is 4
        // and item 4 is read.
        if (n < 1) {
            return "";
        }
        // The last item's view holder exists only after it is laid out, so the list scrolls to it
        // and the main looper idles before the lookup.
        list.scrollToPosition(n);
        shadowOf(Looper.getMainLooper()).idle();
        return Harness.texts(list.findViewHolderForAdapterPosition(n).itemView);
    }
}
