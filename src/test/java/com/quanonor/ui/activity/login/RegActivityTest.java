/*
 * Checks registration. It opens the register screen from account login and waits for the referrer
 * field. It requests a code, submits a wrong code and expects a refusal. Then it submits the right
 * code with a referrer id. The stored number and a login using the code as password confirm the
 * account exists. A second test checks that an already registered number gets no code and the
 * button stays usable.
 */
package com.quanonor.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.jalbevik.utils.SPreTool;
import com.quanonor.Harness;
import com.quanonor.R;
import com.quanonor.stub.server.StubServer;
import com.quanonor.ui.MainFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Register from the login screen with the code sent to the phone, then log in with the stand-in's password. */
@RunWith(RobolectricTestRunner.class)
public class RegActivityTest {

    @Before
    public void server() {
        Harness.server();
    }

    @Test
    public void registerWithCodeThenLogIn() {
        String mobile = "13700000301";
        LoginAccountActivity login = Robolectric.buildActivity(LoginAccountActivity.class).setup().get();
        login.findViewById(R.id.acc_login_reg_btn).performClick();
        RegActivity reg = Harness.open(Harness.next(login));
        // The referrer field becomes visible asynchronously; the test waits for it before typing.
        Harness.waitFor(() -> reg.findViewById(R.id.ll_bind_referrer).getVisibility() == View.VISIBLE);
        set(reg, R.id.reg_edit_phone, mobile);
        reg.findViewById(R.id.reg_btn_code).performClick();
        // The code button is disabled once a code has been sent, so lastCode is now set.
        Harness.waitFor(() -> !reg.findViewById(R.id.reg_btn_code).isEnabled());
        String code = StubServer.lastCode(mobile);
        set(reg, R.id.reg_code, code.equals("111111") ? "222222" : "111111");
        reg.findViewById(R.id.reg_btn_submit).performClick();
        Harness.toast("验证码不正确，请重新发送!");
        // A wrong code leaves the screen open, so the same screen is reused with the right code.
        assertFalse(reg.isFinishing());
        set(reg, R.id.reg_code, code);
        set(reg, R.id.reg_referralsid, "10000");
        reg.findViewById(R.id.reg_btn_submit).performClick();
        Harness.waitFor(reg::isFinishing);
        // The registered number is stored under "mobile", which is where the forget screen's
        // prefill comes from.
        assertEquals(mobile, SPreTool.getInstance().getStringValue(reg, "mobile"));
        // The code itself is the new account's password.
        assertEquals(MainFragment.class.getName(), Harness.login(mobile, code).getComponent().getClassName());
    }

    @Test
    public void registeredPhoneGetsNoCode() {
        RegActivity reg = Robolectric.buildActivity(RegActivity.class).setup().get();
        set(reg, R.id.reg_edit_phone, "13800000000");
        reg.findViewById(R.id.reg_btn_code).performClick();
        // This number is already registered, so the request is refused and no countdown starts,
        // which leaves the button enabled.
        Harness.toast("该手机号已注册");
        assertTrue(reg.findViewById(R.id.reg_btn_code).isEnabled());
    }

    private static void set(RegActivity reg, int id, String text) {
        ((EditText) reg.findViewById(id)).setText(text);
    }
}
