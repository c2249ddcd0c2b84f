/*
 * Opens the public account's detail page with a plain intent after logging in, then checks its
 * texts, the push switch, the history and share links, and logging out. open waits for the
 * account's contact number to appear, which marks the page's data as loaded.
 */
package com.quanonor.ui;

import static com.quanonor.ui.fragment.MyFragmentTest.newUser;
import static com.quanonor.ui.fragment.MyFragmentTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.jalbevik.utils.SPreTool;
import com.quanonor.Harness;
import com.quanonor.R;
import com.quanonor.ui.activity.H5Activity;
import com.quanonor.ui.activity.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import vn.luongvo.widget.iosswitchview.SwitchView;

/** The public account's page, started as the chat's avatars start it (no extras). */
@RunWith(RobolectricTestRunner.class)
public class PersonalnfoActivityTest {

    @Before
    public void server() {
        Harness.server();
    }

    private static PersonalnfoActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalnfoActivity.class);
        PersonalnfoActivity info = Robolectric.buildActivity(PersonalnfoActivity.class, intent).setup().get();
        Harness.waitFor(() -> Harness.texts(info.getWindow().getDecorView()).contains("400-800-1234"));
        return info;
    }

    @Test
    public void showsTheAccountSwitchesPushSharesAndLogsOut() {
        // The two values newUser returns are used as login's two arguments.
        String[] user = newUser();
        Harness.login(user[0], user[1]);
        PersonalnfoActivity info = open();
        String shown = Harness.texts(info.getWindow().getDecorView());
        for (String value : new String[]{"全诺服务号", "为您提供最新的产品资讯和贴心服务", "全诺科技有限公司", "小诺", "电子产品销售；技术咨询服务", "分享"}) {
            // Wrapping each value in line breaks makes it match only as a whole line of the shown
            // texts, not as part of a longer one.
            assertTrue(shown, shown.contains("\n" + value + "\n"));
        }
        SwitchView push = (SwitchView) info.findViewById(R.id.switchview);
        assertTrue(push.isChecked());
        push.performClick();
        // A second page opened afresh shows the switch off, so the change outlives the first page.
        assertFalse(((SwitchView) open().findViewById(R.id.switchview)).isChecked());

        info.findViewById(R.id.info_history).performClick();
        Intent history = Harness.next(info);
        assertEquals(H5Activity.class.getName(), history.getComponent().getClassName());
        assertTrue(history.getStringExtra("url").endsWith("files/history.html"));
        info.findViewById(R.id.ll_blackimg_right).performClick();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "微信好友");
        // The share starts a chooser, and the shared intent travels as the chooser's EXTRA_INTENT.
        Intent share = Harness.next(info).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("全诺服务号", share.getStringExtra(Intent.EXTRA_SUBJECT));
        // The shared text is the account description, a line break, and then a link to the history
        // page.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).matches("为您提供最新的产品资讯和贴心服务\nhttp.*/files/history.html"));

        info.findViewById(R.id.info_exit).performClick();
        assertEquals(LoginActivity.class.getName(), Harness.next(info).getComponent().getClassName());
        // Logging out clears the stored user id to an empty string.
        assertEquals("", SPreTool.getInstance().getStringValue(info, "wx_user_id"));
        assertTrue(info.isFinishing());
    }
}
