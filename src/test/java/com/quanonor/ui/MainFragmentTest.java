/*
 * Drives the home screen that the login leads to: its four bottom tabs and where each action of
 * tab 1 goes. logIn runs the launcher first so the display settings, the shop link among them, are
 * stored before login. It then keeps a controller for home so tests can send it to the background
 * and back. Checks read the screen's texts by view id and the intents that clicks start.
 */
package com.quanonor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.quanonor.Harness;
import com.quanonor.R;
import com.quanonor.ui.activity.H5Activity;
import com.quanonor.ui.activity.MainActivity;
import com.quanonor.ui.activity.login.LoginActivity;
import com.quanonor.ui.activity.scan.ScanActivity;
import com.quanonor.ui.userinfo.MyMsgActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The home's four tabs and the actions of tab 1. */
@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {

    /**
     * Kept so tabs can restart home as if it were returning from the shop page.
     */
    private ActivityController<MainFragment> controller;
    private MainFragment home;

    @Before
    public void logIn() {
        Harness.server();
        // the launcher stores the display settings (the shop link among them), then the user logs in
        Harness.next(Robolectric.buildActivity(LoginActivity.class).setup().get());
        controller = Robolectric.buildActivity(MainFragment.class, Harness.login()).setup();
        home = controller.get();
        // Tab 1 counts as loaded once its article title has text, and every check of tab 1 relies
        // on that.
        Harness.waitFor(() -> text(R.id.actarea_title).length() > 0);
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private Intent click(int id) {
        home.findViewById(id).performClick();
        // Returns the intent the click started, as read through Harness.next.
        return Harness.next(home);
    }

    private static void assertOpens(Class<?> screen, String url, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Both screens that show a page get the page through the "url" extra.
        assertEquals(url, intent.getStringExtra("url"));
    }

    @Test
    public void tabs() {
        assertEquals("首页", text(R.id.software_bar_title));
        assertEquals("全诺服务号", text(R.id.actarea_name));
        assertEquals("新店开业，全场八折，详情点击菜单查看", text(R.id.mHMarqueeView));
        assertEquals("Hi 小明，欢迎来到全诺服务号", text(R.id.actarea_msg));
        assertEquals("本周推荐：新品上市", text(R.id.actarea_title));

        Intent shop = click(R.id.tab_ll_iv2);
        assertOpens(H5Activity.class, System.getProperty("quanonor.api") + "files/shop.html", shop);
        assertEquals("1", shop.getStringExtra("default_type"));
        controller.pause().stop().restart().start().resume();   // back from the shop page: tab 1 shows again
        assertEquals("首页", text(R.id.software_bar_title));
        assertTrue(home.findViewById(R.id.actarea_title).isShown());

        home.findViewById(R.id.tab_ll_iv3).performClick();
        Harness.waitFor(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // lets the list lay out its header
            ViewPager categories = (ViewPager) home.findViewById(R.id.id_selecteviewpager);
            // The categories pager is built only after the tab's data arrives, so both the view
            // and its adapter may be null while this waits.
            return categories != null && categories.getAdapter() != null;
        });
        assertEquals("素材", text(R.id.software_bar_title));
        assertEquals(2, ((ViewPager) home.findViewById(R.id.id_selecteviewpager)).getAdapter().getCount());

        home.findViewById(R.id.tab_ll_iv4).performClick();
        // Tab 4 fills in the user's name from the server, so its texts are checked only after the
        // name shows.
        Harness.waitFor(() -> text(R.id.my_name).length() > 0);
        assertEquals("我的", text(R.id.software_bar_title));
        assertEquals("小明", text(R.id.my_name));
        assertEquals("手机号：13800000000", text(R.id.my_phone));
    }

    @Test
    public void homeActions() {
        String base = System.getProperty("quanonor.api");
        // The first row of tab 1 opens the chat, MainActivity.
        assertEquals(MainActivity.class.getName(), click(R.id.actarea_item).getComponent().getClassName());
        assertEquals(MyMsgActivity.class.getName(), click(R.id.actarea_history).getComponent().getClassName());
        assertOpens(H5Activity.class, base + "files/history.html", click(R.id.actarea_past));
        assertOpens(H5Activity.class, base + "files/article1.html", click(R.id.actarea_oneitem));
        assertEquals(ScanActivity.class.getName(), click(R.id.actarea_sweep).getComponent().getClassName());
    }
}
