/*
 * Each test calls Harness.server(), logs in, and keeps the MainFragment that me() returns. It then
 * opens one screen by tapping a panel on that fragment and waits until an expected text is on
 * screen. After that it checks either the shown text or the Intent the screen starts. open() ties
 * the tap to that wait, so the assertions only see a screen whose content has arrived.
 */
package com.quanonor.ui.userinfo;

import static com.quanonor.ui.fragment.MyFragmentTest.me;
import static com.quanonor.ui.fragment.MyFragmentTest.panel;
import static com.quanonor.ui.fragment.MyFragmentTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.quanonor.Harness;
import com.quanonor.R;
import com.quanonor.ui.MainFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The invite, follow and service screens, each opened from its panel in tab 4. */
@RunWith(RobolectricTestRunner.class)
public class PublicAccountScreensTest {

    /**
     * Set again before every test, so panel() always searches the fragment of the current login.
     */
    private MainFragment home;

    @Before
    public void server() {
        Harness.server();
        home = me(Harness.login());
    }

    /**
     * panel() finds the row by its label and Harness.open starts the screen behind it. The wait
     * then polls the text of the whole window until it contains shows, so an open only returns
     * once its data is drawn.
     */
    private Activity open(String panel, String shows) {
        Activity screen = Harness.open(panel(home, panel));
        Harness.waitFor(() -> Harness.texts(screen.getWindow().getDecorView()).contains(shows));
        return screen;
    }

    @Test
    public void friendsShowsTheInviteAndSharesItsLink() {
        Activity friends = open("邀请好友", "邀请你加入全诺服务号");
        friends.findViewById(R.id.friends_ll_share).performClick();
        // The share click opens a dialog, and the test picks the friends entry by its label.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "微信好友");
        // The started Intent wraps the real share Intent in EXTRA_INTENT, as a chooser does, so
        // the text is read from the inner one.
        Intent sent = Harness.next(friends).getParcelableExtra(Intent.EXTRA_INTENT);
        // This is an exact match: both the newline and the base taken from the quanonor.api
        // property must agree, and referrer_id is fixed at 10001.
        assertEquals("注册即享新人礼包\n" + System.getProperty("quanonor.api") + "files/invite.html?referrer_id=10001",
                sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void followShowsTheAccountName() {
        Activity follow = open("关注公众号", "全诺服务号");
        // The name view itself must hold exactly this text, not just some view in the window.
        assertEquals("全诺服务号", ((TextView) follow.findViewById(R.id.followechat_tv_name)).getText().toString());
    }

    @Test
    public void customerCentreShowsTheServiceAndDials() {
        Activity service = open("客服中心", "全诺科技有限公司");
        String shown = Harness.texts(service.getWindow().getDecorView());
        // Passing shown as the message makes a failure print the whole window text.
        assertTrue(shown, shown.contains("400-800-1234") && shown.contains("020-87654321")
                && shown.contains("800123456") && shown.contains("广州市天河区体育西路1号"));
        // The phone row must open the dialer with ACTION_DIAL rather than place a call.
        service.findViewById(R.id.customer_rl_phone).performClick();
        Intent dial = Harness.next(service);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Uri equality compares the full string form, so the dashes in the number must match as
        // well.
        assertEquals(Uri.parse("tel:400-800-1234"), dial.getData());
    }
}
