/*
 * Checks the account login screen. It shows the app name and icon stored by the launcher. Its
 * register, forget-password and identity buttons start their screens. A correct phone and password
 * reach the home screen and store the user's id and nickname. Empty fields are refused before any
 * request is sent, and a wrong password is refused after one. type fills both fields, and click
 * taps a view and returns the class of the screen it started.
 */
package com.quanonor.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalbevik.utils.SPreTool;
import com.quanonor.Harness;
import com.quanonor.R;
import com.quanonor.ui.MainFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The account login shows the stored app icon and name, opens its linked screens, logs in or refuses. */
@RunWith(RobolectricTestRunner.class)
public class LoginAccountActivityTest {

    @Before
    public void server() {
        Harness.server();
    }

    @Test
    public void showsAppLinksAndLogsIn() {
        // Reached through the launcher, so the display settings are stored before this screen
        // reads them.
        LoginAccountActivity login = Harness.open(Harness.next(Robolectric.buildActivity(LoginActivity.class).setup().get()));
        assertEquals("全诺服务号", ((TextView) login.findViewById(R.id.acc_shopname)).getText().toString());
        // The icon loads asynchronously, so the test waits for a drawable.
        Harness.waitFor(() -> ((ImageView) login.findViewById(R.id.acc_my_image)).getDrawable() != null);
        assertEquals(RegActivity.class.getName(), click(login, R.id.acc_login_reg_btn));
        assertEquals(ForgetActivity.class.getName(), click(login, R.id.acc_login_forget_btn));
        assertEquals(ForgetIdentityActivity.class.getName(), click(login, R.id.acc_bt_loginwechat));
        type(login, "13800000000", "123456");
        // A successful login starts MainFragment, and the user's id and nickname are stored for
        // later screens.
        assertEquals(MainFragment.class.getName(), click(login, R.id.acc_login_call));
        assertEquals("10001", SPreTool.getInstance().getStringValue(login, "wx_user_id"));
        assertEquals("小明", SPreTool.getInstance().getStringValue(login, "nickname"));
    }

    @Test
    public void emptyFieldsAndWrongPasswordAreRefused() {
        LoginAccountActivity login = Robolectric.buildActivity(LoginAccountActivity.class).setup().get();
        View loading = login.findViewById(R.id.base_loading);
        // Empty fields are checked in order: a missing phone is reported first, then a missing
        // password.
        type(login, "", "123456");
        login.findViewById(R.id.acc_login_call).performClick();
        Harness.toast("请输入手机号！");
        type(login, "13800000000", "");
        login.findViewById(R.id.acc_login_call).performClick();
        Harness.toast("请输入密码！");
        // The loading view stays hidden, which shows that validation stops before any request.
        assertEquals(View.GONE, loading.getVisibility());
        type(login, "13800000000", "654321");
        login.findViewById(R.id.acc_login_call).performClick();
        // Read straight after the click, while the request is still in flight.
        assertEquals(View.VISIBLE, loading.getVisibility());
        Harness.toast("密码错误");
        assertNull(shadowOf(login).getNextStartedActivity());
        // A refused login stores no user id.
        assertEquals("", SPreTool.getInstance().getStringValue(login, "wx_user_id"));
    }

    private static void type(LoginAccountActivity login, String mobile, String password) {
        ((EditText) login.findViewById(R.id.acc_edit_phone)).setText(mobile);
        ((EditText) login.findViewById(R.id.acc_login_pwd)).setText(password);
    }

    private static String click(LoginAccountActivity login, int id) {
        login.findViewById(id).performClick();
        // Reads the next intent the login screen started, so a click that starts nothing fails
        // here.
        return Harness.next(login).getComponent().getClassName();
    }
}
