package com.quanonor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.jalbevik.utils.SPreTool;
import com.quanonor.dbmanager.MsgManager;
import com.quanonor.ui.MainFragment;
import com.quanonor.ui.activity.MainActivity;
import com.quanonor.ui.activity.login.LoginAccountActivity;
import com.quanonor.ui.activity.login.LoginActivity;
import com.quanonor.ui.userinfo.UserSetActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Logging out from the settings, or on a status "-1" reply, clears the user and the stored chat. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Before
    public void server() {
        Harness.server();
    }

    @Test
    public void logOutFromSettings() {
        MainFragment home = Harness.open(Harness.login());
        // Stores a message first, so loggedOut can show that logging out clears it.
        chat(home);
        home.findViewById(R.id.tab_ll_iv4).performClick();
        // Waits for the seeded user's name, so tab 4 has its server reply before the settings
        // open.
        Harness.waitFor(() -> "小明".contentEquals(((TextView) home.findViewById(R.id.my_name)).getText()));
        home.findViewById(R.id.my_rl_set).performClick();
        UserSetActivity settings = Harness.open(Harness.next(home));
        settings.findViewById(R.id.userset_bt_exit).performClick();
        loggedOut(settings);
        // Logging out also finishes the home tabs.
        assertTrue(home.isFinishing());
    }

    @Test
    public void unknownUserReplyLogsOut() {
        MainFragment home = Harness.open(Harness.login());
        // The chat is closed, but its stored message stays for loggedOut to check.
        chat(home).finish();
        SPreTool.getInstance().putValue(home, "wx_user_id", "19999"); // a user the server no longer knows
        home.findViewById(R.id.actarea_item).performClick();
        MainActivity chat = Harness.open(Harness.next(home));
        Harness.toast("用户不存在，请重新登录");
        loggedOut(chat);
    }

    /** Opens the chat from tab 1, as a user does, sends a text and waits until the chat has stored it. */
    private static MainActivity chat(MainFragment home) {
        home.findViewById(R.id.actarea_item).performClick();
        MainActivity chat = Harness.open(Harness.next(home));
        ((EditText) chat.findViewById(R.id.view_chat_etmsg)).setText("你好");
        chat.findViewById(R.id.view_chat_sent).performClick();
        // Waits until the sent text is in the local database.
        Harness.waitFor(() -> !MsgManager.queryAll().isEmpty());
        return chat;
    }

    /** The screen opened the launcher; no user or message is left, so the launcher goes on to the account login. */
    private static void loggedOut(Activity screen) {
        LoginActivity launcher = Harness.open(Harness.next(screen));
        assertTrue(screen.isFinishing());
        // The stored user id reads as empty.
        assertEquals("", SPreTool.getInstance().getStringValue(launcher, "wx_user_id"));
        assertTrue(MsgManager.queryAll().isEmpty());
        // With no user left, the launcher opens the account login.
        assertEquals(LoginAccountActivity.class.getName(), Harness.next(launcher).getComponent().getClassName());
    }
}
