/*
 * Checks the launcher. On start it fetches the display settings, stores the app name and opens the
 * account login. If a user id is already stored, it opens the home screen instead. A reply that is
 * not JSON still leads to login. With no network it only toasts and stores nothing. One test
 * points a static AppConfig URL at a web page and restores it afterwards.
 */
package com.quanonor.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.jalbevik.api.AppConfig;
import com.jalbevik.utils.SPreTool;
import com.quanonor.Harness;
import com.quanonor.R;
import com.quanonor.ui.MainFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher stores the server's display settings and opens the account login, or home for a stored user. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void server() {
        Harness.server();
    }

    @Test
    public void startStoresDisplaySettingsAndOpensLogin() {
        LoginActivity launcher = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent next = Harness.next(launcher);
        assertEquals(LoginAccountActivity.class.getName(), next.getComponent().getClassName());
        // The app name from the server's settings is stored in SPreTool for the login screens to
        // read.
        assertEquals("全诺服务号", SPreTool.getInstance().getStringValue(launcher, "app_name"));
    }

    @Test
    public void storedUserGoesHome() {
        // Built without setup() only to obtain a context for storing the id before the real
        // launcher starts.
        LoginActivity launcher = Robolectric.buildActivity(LoginActivity.class).get();
        SPreTool.getInstance().putValue(launcher, "wx_user_id", "10001");
        Robolectric.buildActivity(LoginActivity.class).setup();
        // The started launcher is read from LoginActivity's static activity field, because the
        // setup() result is not kept.
        Intent next = Harness.next(LoginActivity.activity);
        assertEquals(MainFragment.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aReplyThatIsNoJsonStillOpensLogin() {
        // AppConfig.getDisplay_setting is a static field, so it is saved here and put back in the
        // finally block; otherwise later tests would fetch the web page too.
        String settings = AppConfig.getDisplay_setting;
        AppConfig.getDisplay_setting = AppConfig.api + "files/portal.html";   // a web page in place of the settings
        try {
            LoginActivity launcher = Robolectric.buildActivity(LoginActivity.class).setup().get();
            assertEquals(LoginAccountActivity.class.getName(), Harness.next(launcher).getComponent().getClassName());
        } finally {
            AppConfig.getDisplay_setting = settings;
        }
    }

    @Test
    public void noNetworkToastsAndWaits() {
        Context app = RuntimeEnvironment.getApplication();
        // A null active network makes the launcher take its offline path.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        LoginActivity launcher = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Harness.toast(app.getString(R.string.toast_nonetwork));
        // Offline, the launcher starts no screen and stores no app name, so it waits for the
        // network.
        assertNull(shadowOf(launcher).getNextStartedActivity());
        assertEquals("", SPreTool.getInstance().getStringValue(launcher, "app_name"));
    }
}
