/*
 * Each test makes a new account and taps the settings row on its fragment. It then builds
 * UserSetActivity with an ActivityController from the Intent that tap started. Setup waits until
 * the phone field shows the account's phone and Harness.settle() has run. Each test then drives
 * one path: nickname; birthday, region and push switch; avatar upload; password then phone.
 * Results are checked on the live screen after back() replays a return, or on a new screen opened
 * from the same Intent, where the values must come from the server.
 */
package com.quanonor.ui.userinfo;

import static com.quanonor.ui.fragment.MyFragmentTest.me;
import static com.quanonor.ui.fragment.MyFragmentTest.newUser;
import static com.quanonor.ui.fragment.MyFragmentTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import ch.ielse.view.SwitchView;

import com.quanonor.Harness;
import com.quanonor.R;
import com.quanonor.stub.server.StubServer;
import com.quanonor.ui.MainFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;

/** The settings screen (from tab 4's settings row) and the screens it opens; each change reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class UserSetActivityTest {

    /**
     * Holds the phone and password of this test's account. The password test uses user[1] as the
     * old password, and the phone test builds a new number from user[0].
     */
    private String[] user;
    /**
     * Kept so back() can drive the same instance's lifecycle. setup() leaves it resumed, so
     * pause() is a valid first step.
     */
    private ActivityController<UserSetActivity> set;
    private UserSetActivity screen;

    @Before
    public void openSettings() {
        Harness.server();
        user = newUser();
        MainFragment home = me(Harness.login(user[0], user[1]));
        home.findViewById(R.id.my_rl_set).performClick();
        set = Robolectric.buildActivity(UserSetActivity.class, Harness.next(home)).setup();
        screen = set.get();
        // The phone showing the account's own number proves the first user fetch has filled the
        // screen.
        Harness.waitFor(() -> text(screen, R.id.userset_iv_phone).equals(user[0]));
        Harness.settle(); // onCreate and onStart each fetch the user: both replies are in before a change
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Back in front after another screen: onRestart, onStart (which fetches again), onResume. */
    private void back() {
        set.pause().stop().restart().resume();
    }

    @Test
    public void nicknameChangeShowsOnReturn() {
        screen.findViewById(R.id.userset_rl_nickname).performClick();
        Intent intent = Harness.next(screen);
        NickNameActivity nick = Harness.open(intent);
        EditText field = (EditText) nick.findViewById(R.id.nikname_xt);
        // The field opens prefilled with the nickname the settings screen is showing.
        assertEquals(text(screen, R.id.userset_iv_nickname), field.getText().toString());
        // A lone space counts as empty and gets the enter-nickname toast instead of being saved.
        field.setText(" ");
        nick.findViewById(R.id.nikname_btn_submit).performClick();
        Harness.toast("请输入昵称！");
        field.setText("阿明");
        nick.findViewById(R.id.nikname_btn_submit).performClick();
        Harness.waitFor(nick::isFinishing);
        back();
        // The new name shows only after back(), through the fetch that onStart makes.
        Harness.waitFor(() -> text(screen, R.id.userset_iv_nickname).equals("阿明"));
    }

    @Test
    public void birthdayRegionAndPushSwitchReachTheServer() {
        screen.findViewById(R.id.userset_rl_bir).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Finds the row that holds the year, month and day columns of the birthday dialog.
        ViewGroup row = columns(picker);
        // The month is 1-based here (6 is June), matching the month column, which runs from 1 to
        // 12.
        int[] date = {1995, 6, 15};
        // n counts only NumberPicker children, so any other view in the row is skipped. setValue
        // does not call the change listener, so the day range stays as it was, and 15 fits the day
        // count of every month.
        for (int i = 0, n = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i) instanceof NumberPicker) {
                ((NumberPicker) row.getChildAt(i)).setValue(date[n++]);
            }
        }
        // The chosen date shows on the screen right after OK, before any server reply.
        tap(picker, "确定");
        assertEquals("1995-06-15", text(screen, R.id.userset_iv_bir));
        screen.findViewById(R.id.userset_rl_address).performClick();
        // OK without moving the columns takes the picker's initial choice, which the screen must
        // show as one joined string.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals("四川省绵阳市", text(screen, R.id.userset_iv_address));
        SwitchView push = (SwitchView) screen.findViewById(R.id.user_switchview);
        // A new account starts with push on, and one click turns it off.
        assertTrue(push.isOpened());
        push.performClick();

        // A new screen from the same Intent must read all three values back from the server. There
        // the region comes back with a space between province and city, unlike the joined text
        // shown right after picking.
        UserSetActivity again = Harness.open(screen.getIntent());
        Harness.waitFor(() -> text(again, R.id.userset_iv_address).equals("四川省 绵阳市"));
        assertEquals("1995-06-15", text(again, R.id.userset_iv_bir));
        assertFalse(((SwitchView) again.findViewById(R.id.user_switchview)).isOpened());

        // The screen built next starts with no active network. Its empty address shows that
        // neither the city list nor the saved region is loaded.
        shadowOf((ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        UserSetActivity offline = Robolectric.buildActivity(UserSetActivity.class, screen.getIntent()).setup().get();
        offline.findViewById(R.id.userset_rl_address).performClick();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");   // no cities fetched: nothing chosen
        assertEquals("", text(offline, R.id.userset_iv_address));
    }

    /**
     * Depth-first search that returns the parent of the first NumberPicker found, or null when
     * there is none. The loop condition rechecks the ViewGroup type, so a plain View ends the
     * search at once.
     */
    private static ViewGroup columns(View v) {
        if (v instanceof NumberPicker) {
            return (ViewGroup) v.getParent();
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ViewGroup found = columns(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void avatarFromThePickerReachesTheServer() throws Exception {
        // A real image file written from the embedded Base64 bytes, for the picker result to point
        // at.
        File image = File.createTempFile("avatar", ".png");
        Files.write(image.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
        // The avatar row starts a picker screen. The test never runs it and answers with
        // receiveResult instead, passing a path list under "result".
        screen.findViewById(R.id.userset_rl_img).performClick();
        Intent picker = Harness.next(screen);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(image.getPath());
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", paths));
        // The uploaded URL must start with files/avatar_ and the invitation code shown on screen.
        // The part after the last underscore is not checked, so contains() is used.
        String uploaded = "files/avatar_" + text(screen, R.id.userset_iv_invitationcode) + "_";
        Harness.waitFor(() -> shown(screen).contains(uploaded));
        UserSetActivity again = Harness.open(screen.getIntent());
        // A newly opened screen must load the same uploaded URL from the server.
        Harness.waitFor(() -> shown(again).contains(uploaded));
    }

    /** The URL that Glide loads into the avatar view. */
    private static String shown(Activity a) {
        // The avatar view's tag holds Glide's request. Its model field, read by reflection, is
        // what it loads, and no request yet gives an empty string.
        Object request = a.findViewById(R.id.userset_iv_img).getTag();
        return request == null ? "" : String.valueOf(ReflectionHelpers.<Object>getField(request, "model"));
    }

    @Test
    public void passwordThenPhoneChangeLetTheUserLogInWithBoth() {
        screen.findViewById(R.id.userset_iv_pwd).performClick();
        UpdatePwdActivity pwd = Harness.open(Harness.next(screen));
        EditText[] fields = {(EditText) pwd.findViewById(R.id.updatepwd_xt_pwd),
                (EditText) pwd.findViewById(R.id.updatepwd_xt_newpwd), (EditText) pwd.findViewById(R.id.updatepwd_xt_okpwd)};
        // Each row is old, new and confirm. The first row has both a wrong old password and a
        // mismatched confirm, yet it expects the mismatch toast, so that check must come before
        // the server check. The second row fails on the old password, and the third succeeds.
        String[][] tries = {{"000000", "abc123", "abc124"}, {"000000", "abc123", "abc123"}, {user[1], "abc123", "abc123"}};
        String[] toasts = {"请输入新密码和确认密码不一致!", "原密码错误", "成功"};
        for (int t = 0; t < tries.length; t++) {
            for (int i = 0; i < 3; i++) {
                fields[i].setText(tries[t][i]);
            }
            pwd.findViewById(R.id.updatepwd_btn_submit).performClick();
            Harness.toast(toasts[t]);
        }
        // The success toast was already awaited, so finish() has been called by this point.
        assertTrue(pwd.isFinishing());

        // An account that already has a phone only gets a toast, so the bind screen is opened
        // directly.
        screen.findViewById(R.id.userset_rl_phone).performClick();
        Harness.toast("您已经绑定过手机号!");
        // Keeps the number's length and changes its start. For example, a phone of 13800001234
        // becomes 13650001234.
        String mobile = "1365" + user[0].substring(4);
        BindingPhoneActivity bind = Harness.open(new Intent(screen, BindingPhoneActivity.class));
        ((EditText) bind.findViewById(R.id.binding_edit_phone)).setText(mobile);
        bind.findViewById(R.id.binding_btn_code).performClick();
        // lastCode stays null until a code has been sent to that number, so this waits for the
        // send-code request to reach the server.
        Harness.waitFor(() -> StubServer.lastCode(mobile) != null);
        EditText code = (EditText) bind.findViewById(R.id.binding_code);
        // A wrong code must be refused before the real one is entered.
        code.setText("000000");
        bind.findViewById(R.id.binding_btn_submit).performClick();
        Harness.toast("验证码不正确，请重新发送!");
        code.setText(StubServer.lastCode(mobile));
        bind.findViewById(R.id.binding_btn_submit).performClick();
        Harness.waitFor(bind::isFinishing);
        // Logging in with the new phone and the new password must reach MainFragment, which proves
        // both changes were saved.
        assertEquals(MainFragment.class.getName(), Harness.login(mobile, "abc123").getComponent().getClassName());
    }
}
