/*
 * Checks the user-centre tab and holds helpers used by other tests. me opens home and waits for
 * tab 4's content. panel taps a named row in the centre's list and returns the started intent. tap
 * climbs from the view showing a text to its nearest clickable ancestor. newUser registers a fresh
 * mobile through RegActivity. The test checks the name and phone text, that each panel starts its
 * activity, that the web panel passes a URL, and that the WeChat bind panel starts a chooser whose
 * share text carries a referrer id.
 */
package com.quanonor.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quanonor.Harness;
import com.quanonor.R;
import com.quanonor.stub.server.StubServer;
import com.quanonor.ui.MainFragment;
import com.quanonor.ui.activity.H5Activity;
import com.quanonor.ui.activity.login.RegActivity;
import com.quanonor.ui.userinfo.CustomerCenterActivity;
import com.quanonor.ui.userinfo.FollowWeChatActivity;
import com.quanonor.ui.userinfo.FriendsActivity;
import com.quanonor.ui.userinfo.SuperiorActivity;
import com.quanonor.ui.userinfo.UserSetActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Tab 4 shows the user centre; each panel opens its screen. The helpers serve the other "me" tests too. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    /**
     * Incremented on each newUser call, so within one run the mobiles are 13640000001, 13640000002
     * and so on.
     */
    private static int users;

    @Before
    public void server() {
        Harness.server();
    }

    @Test
    public void showsTheUserAndEachPanelOpensItsScreen() {
        MainFragment home = me(Harness.login());
        // The collected text is also passed as the assertion message, so a failure prints
        // everything the screen showed.
        String shown = Harness.texts(home.getWindow().getDecorView());
        assertTrue(shown, shown.contains("小明\n手机号：13800000000\n"));
        String[] panels = {"邀请好友", "关注公众号", "客服中心", "我的推荐人", "设置"};
        Class<?>[] screens = {FriendsActivity.class, FollowWeChatActivity.class, CustomerCenterActivity.class,
                SuperiorActivity.class, UserSetActivity.class};
        // panels and screens are parallel arrays: index i pairs a row name with the activity class
        // it must start.
        for (int i = 0; i < panels.length; i++) {
            assertEquals(screens[i].getName(), panel(home, panels[i]).getComponent().getClassName());
        }
        Intent web = panel(home, "平台介绍");
        assertEquals(H5Activity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("files/platform.html"));
        Intent share = panel(home, "绑定微信");
        Harness.toast("分享到微信!");
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("invite.html?referrer_id=10001"));
        home.findViewById(R.id.my_rl_set).performClick();
        assertEquals(UserSetActivity.class.getName(), Harness.next(home).getComponent().getClassName());
    }

    /** Opens home from the login's intent and shows tab 4, once the user centre has arrived. */
    public static MainFragment me(Intent login) {
        MainFragment home = Harness.open(login);
        home.findViewById(R.id.tab_ll_iv4).performClick();
        // Waiting on the phone label keeps callers from tapping panels before the user centre has
        // loaded.
        Harness.waitFor(() -> Harness.texts(home.getWindow().getDecorView()).contains("手机号："));
        return home;
    }

    /** Taps the panel with this name and returns the intent it starts. */
    public static Intent panel(Activity home, String name) {
        tap(home.findViewById(R.id.my_recly_view), name);
        return Harness.next(home);
    }

    /** Taps the clickable view that holds the text (a row, a cell, a sheet item). */
    public static void tap(View root, String text) {
        View v = find(root, text);
        // Climbs parents until one is clickable; if no ancestor is clickable, the climb reaches a
        // parent that is not a View and the cast throws.
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /**
     * Depth-first search in child order; returns the first TextView whose whole text equals the
     * given text, or null when none does.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        // The instanceof check in the loop condition gives leaf views zero iterations.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Registers a fresh user through the register screen; returns {mobile, password} (the code is the password). */
    public static String[] newUser() {
        // %07d zero-pads the counter to seven digits, so the first call yields 13640000001, an
        // eleven-digit mobile.
        String mobile = String.format("1364%07d", ++users);
        RegActivity reg = Robolectric.buildActivity(RegActivity.class).setup().get();
        ((EditText) reg.findViewById(R.id.reg_edit_phone)).setText(mobile);
        reg.findViewById(R.id.reg_btn_code).performClick();
        // The verification code is read from the server's record of the last code sent to this
        // mobile, once the code request has reached it.
        Harness.waitFor(() -> StubServer.lastCode(mobile) != null);
        ((EditText) reg.findViewById(R.id.reg_code)).setText(StubServer.lastCode(mobile));
        reg.findViewById(R.id.reg_btn_submit).performClick();
        // The register screen finishing is the sign that submission succeeded.
        Harness.waitFor(reg::isFinishing);
        return new String[]{mobile, StubServer.lastCode(mobile)};
    }
}
