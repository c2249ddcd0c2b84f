/*
 * Opens the older user centre with no extras after logging in, checks the user's name, phone and
 * WeChat state, then clicks each row and checks which screen it starts. rows and screens are
 * parallel arrays, and the last three rows also carry a page URL that is checked against pages. A
 * second test stores an unknown user id without logging in and expects a return to login.
 */
package com.quanonor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.jalbevik.utils.SPreTool;
import com.quanonor.Harness;
import com.quanonor.R;
import com.quanonor.ui.activity.H5Activity;
import com.quanonor.ui.activity.login.LoginActivity;
import com.quanonor.ui.userinfo.CustomerCenterActivity;
import com.quanonor.ui.userinfo.FollowWeChatActivity;
import com.quanonor.ui.userinfo.FriendsActivity;
import com.quanonor.ui.userinfo.MaterialActivity;
import com.quanonor.ui.userinfo.MyMsgActivity;
import com.quanonor.ui.userinfo.SuperiorActivity;
import com.quanonor.ui.userinfo.UserSetActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The older user centre, started as the chat's title pop-up starts it (no extras). */
@RunWith(RobolectricTestRunner.class)
public class UserinfoActivityTest {

    @Before
    public void server() {
        Harness.server();
    }

    @Test
    public void showsTheUserAndEveryLinkOpensItsScreen() {
        Harness.login("13500000000", "123456");    // the seeded user who has bound WeChat
        UserinfoActivity centre = Robolectric.buildActivity(UserinfoActivity.class).setup().get();
        Harness.waitFor(() -> Harness.texts(centre.getWindow().getDecorView()).contains("手机号：13500000000"));
        String shown = Harness.texts(centre.getWindow().getDecorView());
        // The name and phone must appear as one pair of lines, the WeChat row must read as bound,
        // and the screen must offer no share.
        assertTrue(shown, shown.contains("阿华\n手机号：13500000000\n") && shown.contains("已绑定") && !shown.contains("分享"));
        centre.findViewById(R.id.userinfo_rl_bangwechat).performClick();
        // This seeded user is already bound, so the bind row answers with a toast.
        Harness.toast("已经绑定微信！");
        int[] rows = {R.id.userinfo_rl_set, R.id.userinfo_seting, R.id.userinfo_msg, R.id.userinfo_ll_dyn,
                R.id.userinfo_friends, R.id.userinfo_wechat, R.id.userinfo_customer, R.id.userinfo_superior,
                R.id.userinfo_material, R.id.userinfo_ll_follow, R.id.userinfo_imgtxt, R.id.userinfo_platform};
        Class<?>[] screens = {UserSetActivity.class, UserSetActivity.class, MyMsgActivity.class, MyMsgActivity.class,
                FriendsActivity.class, FollowWeChatActivity.class, CustomerCenterActivity.class, SuperiorActivity.class,
                MaterialActivity.class, H5Activity.class, H5Activity.class, H5Activity.class};
        // Pages for rows 9 to 11, in order: the two history rows, then the platform row.
        String[] pages = {"history.html", "history.html", "platform.html"};
        for (int i = 0; i < rows.length; i++) {
            centre.findViewById(rows[i]).performClick();
            Intent next = Harness.next(centre);
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // The short-circuit keeps pages from being indexed for i below 9. At i = 11 it reads
            // pages[2], which is platform.html.
            assertTrue(i < 9 || next.getStringExtra("url").endsWith("files/" + pages[i - 9]));
        }
    }

    @Test
    public void unknownUserGoesBackToLogin() {
        // Only the stored user id is set and no login takes place, so the centre asks the server
        // about an id it does not know.
        SPreTool.getInstance().putValue(RuntimeEnvironment.getApplication(), "wx_user_id", "99999");
        UserinfoActivity centre = Robolectric.buildActivity(UserinfoActivity.class).setup().get();
        Harness.toast("用户不存在，请重新登录");
        assertEquals(LoginActivity.class.getName(), Harness.next(centre).getComponent().getClassName());
        assertTrue(centre.isFinishing());
    }
}
