/*
 * Checks the password reset flow. The test registers a number, opens the forget screen from
 * account login, and requests a reset code. It submits mismatching passwords first, then matching
 * ones. Afterwards it logs in with the new password through Harness.login, and checks that the old
 * password is refused on the login screen already open.
 */
package com.quanonor.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.quanonor.Harness;
import com.quanonor.R;
import com.quanonor.stub.server.StubServer;
import com.quanonor.ui.MainFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Reset the password with the code sent to the phone; the new password logs in, the old one is refused. */
@RunWith(RobolectricTestRunner.class)
public class ForgetActivityTest {

    @Before
    public void server() {
        Harness.server();
    }

    @Test
    public void resetPasswordThenLogIn() {
        String mobile = "13700000401";
        // old is the password from registration, kept to show that it stops working after the
        // reset.
        String old = register(mobile);
        LoginAccountActivity login = Robolectric.buildActivity(LoginAccountActivity.class).setup().get();
        login.findViewById(R.id.acc_login_forget_btn).performClick();
        ForgetActivity forget = Harness.open(Harness.next(login));
        // The forget screen comes up already filled with the number that was just registered.
        assertEquals(mobile, ((EditText) forget.findViewById(R.id.forget_edit_phone)).getText().toString());
        forget.findViewById(R.id.forget_btn_code).performClick();
        // The code button is disabled once a code has been sent, so lastCode now returns the reset
        // code, not the registration code.
        Harness.waitFor(() -> !forget.findViewById(R.id.forget_btn_code).isEnabled());
        set(forget, R.id.forget_code, StubServer.lastCode(mobile));
        set(forget, R.id.forget_newpwd, "new456");
        set(forget, R.id.forget_pwd, "new457");
        // new456 and new457 differ, so the submit must be refused with a toast and the screen must
        // stay open.
        forget.findViewById(R.id.forget_btn_submit).performClick();
        Harness.toast("新密码和确认密码不一致，请重新输入！");
        assertFalse(forget.isFinishing());
        set(forget, R.id.forget_pwd, "new456");
        forget.findViewById(R.id.forget_btn_submit).performClick();
        // The screen finishing is the sign that the reset was accepted.
        Harness.waitFor(forget::isFinishing);
        // Login with the new password must reach MainFragment.
        assertEquals(MainFragment.class.getName(), Harness.login(mobile, "new456").getComponent().getClassName());
        set(login, R.id.acc_edit_phone, mobile);
        set(login, R.id.acc_login_pwd, old);
        // The old password must be refused with a toast, and no screen may start.
        login.findViewById(R.id.acc_login_call).performClick();
        Harness.toast("密码错误");
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** Registers the phone as a user does, and returns its first password (the code, see README). */
    private static String register(String mobile) {
        RegActivity reg = Robolectric.buildActivity(RegActivity.class).setup().get();
        set(reg, R.id.reg_edit_phone, mobile);
        reg.findViewById(R.id.reg_btn_code).performClick();
        Harness.waitFor(() -> StubServer.lastCode(mobile) != null);
        set(reg, R.id.reg_code, StubServer.lastCode(mobile));
        reg.findViewById(R.id.reg_btn_submit).performClick();
        Harness.waitFor(reg::isFinishing);
        // Read after registration completes, so this is the code that was accepted, which serves
        // as the first password.
        return StubServer.lastCode(mobile);
    }

    private static void set(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }
}
