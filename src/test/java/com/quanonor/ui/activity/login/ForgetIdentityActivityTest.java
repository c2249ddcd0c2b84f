/*
 * Opens the forgotten-identity screen from the account login's second login button. It waits for
 * the name, the icon and the QR image to load, then opens the share sheet. The copy-link option
 * must toast and put a link ending in the invite page on the clipboard. find walks the sheet's
 * view tree to locate that option by its label.
 */
package com.quanonor.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanonor.Harness;
import com.quanonor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The forgotten-identity screen shows the app's icon, name and QR code, and shares the link. */
@RunWith(RobolectricTestRunner.class)
public class ForgetIdentityActivityTest {

    @Before
    public void server() {
        Harness.server();
    }

    @Test
    public void showsAccountAndShares() {
        LoginAccountActivity login = Robolectric.buildActivity(LoginAccountActivity.class).setup().get();
        // This button opens the identity screen, not a login.
        login.findViewById(R.id.acc_bt_loginwechat).performClick();
        ForgetIdentityActivity screen = Harness.open(Harness.next(login));
        TextView name = (TextView) screen.findViewById(R.id.forgeident_username);
        // The name arrives asynchronously, so the test waits for any text before comparing it.
        Harness.waitFor(() -> name.getText().length() > 0);
        assertEquals("全诺服务号", name.getText().toString());
        // The icon and the QR code each load on their own, so the test waits until both views have
        // drawables.
        Harness.waitFor(() -> ((ImageView) screen.findViewById(R.id.forgeident_userimg)).getDrawable() != null
                && ((ImageView) screen.findViewById(R.id.forgeident_code)).getDrawable() != null);
        screen.findViewById(R.id.forgeident_call_btn).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        View root = sheet.getWindow().getDecorView();
        // Passing the texts as the message shows what the sheet actually contained if the check
        // fails. The labels must appear adjacent and in this order.
        assertTrue(Harness.texts(root), Harness.texts(root).contains("微信好友\n朋友圈\n复制链接"));
        ((View) find(root, "复制链接").getParent()).performClick();
        Harness.toast("复制成功");
        ClipboardManager clip = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the suffix is checked, so the assertion does not depend on the server's host.
        assertTrue(clip.getText().toString().endsWith("/files/invite.html"));
    }

    private static TextView find(View view, String text) {
        // contentEquals compares the characters of any CharSequence, so styled text still matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        // The instanceof check in the loop condition means leaf views skip the loop. The search is
        // depth-first and returns the first match in child order, or null if nothing matches.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
