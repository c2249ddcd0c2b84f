/*
 * Tests the web page screen as the app reaches it: from the shop tab, from tab 1's past-articles
 * row, and from a bare intent. The shop path needs settings that only the chat stores, so
 * chatFirst opens the chat once before home's shop tab is used, and pref reads those settings
 * back. WebView behaviour is checked through Robolectric's shadow: the last loaded URL, the
 * cookies, and the page and chrome clients called directly. Rows of dialogs are clicked through
 * share and tap, which search the shown dialogs for a text.
 */
package com.quanonor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.jalbevik.utils.SPreTool;
import com.quanonor.Harness;
import com.quanonor.R;
import com.quanonor.stub.server.StubServer;
import com.quanonor.ui.MainFragment;
import com.quanonor.ui.activity.login.RegActivity;
import com.quanonor.ui.userinfo.BindingPhoneActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;



/** The web page screen: plain pages, the shop with its login steps, share sheet, back and close, file chooser. */
@RunWith(RobolectricTestRunner.class)
public class H5ActivityTest {

    @Before
    public void server() {
        Harness.server();
    }

    @Test
    public void shopTabLogsInToShopSharesAndGoesBackHome() {
        MainFragment home = chatFirst(Harness.login());
        // The stored shop link is the base that both the opened shop URL and the copied link are
        // compared with.
        String shop = pref(home, "store_icon_link");
        home.findViewById(R.id.tab_ll_iv2).performClick();
        H5Activity h5 = Harness.open(Harness.next(home));
        WebView web = (WebView) h5.findViewById(R.id.mwebview);
        Harness.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        // The shop URL carries the user id, the shop id and a token as query parameters, and the
        // same user id is set as a cookie for the shop's address.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(shop + "?afb_wx_user_id=10001&afb_shop_id=1&afb_token="));
        assertTrue(CookieManager.getInstance().getCookie(shop).contains("afb_wx_user_id=10001"));
        h5.findViewById(R.id.ll_blackimg_right).performClick();
        share("复制链接");
        Harness.waitFor(() -> ShadowToast.showedToast("复制成功"));
        // Copying the link gives the bare shop link, without the login parameters.
        assertEquals(shop, clip(h5));
        h5.findViewById(R.id.img_back).performClick();
        assertEquals(MainFragment.class.getName(), Harness.next(h5).getComponent().getClassName());
        // Back from the shop starts home again, and both the page and the old home finish.
        assertTrue(h5.isFinishing() && home.isFinishing());
    }

    @Test
    public void plainPageShowsTitleProgressLinksAndPicksAFile() {
        MainFragment home = Harness.open(Harness.login());
        // Tab 1's rows are usable once its article title has text.
        Harness.waitFor(() -> ((TextView) home.findViewById(R.id.actarea_title)).length() > 0);
        home.findViewById(R.id.actarea_past).performClick();
        H5Activity h5 = Harness.open(Harness.next(home));
        WebView web = (WebView) h5.findViewById(R.id.mwebview);
        String page = shadowOf(web).getLastLoadedUrl();
        assertTrue(page.endsWith("files/history.html"));
        // Plain pages get the shop id cookie too.
        assertTrue(CookieManager.getInstance().getCookie(page).contains("afb_shop_id=1"));
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        chrome.onProgressChanged(web, 40);
        // Progress below 100 shows the bar, and 100 makes it INVISIBLE, so its space stays
        // reserved.
        assertEquals(View.VISIBLE, h5.findViewById(R.id.top_progress).getVisibility());
        chrome.onReceivedTitle(web, "全诺服务号 - history");
        chrome.onProgressChanged(web, 100);
        assertEquals(View.INVISIBLE, h5.findViewById(R.id.top_progress).getVisibility());
        assertEquals("全诺服务号 - history", ((TextView) h5.findViewById(R.id.txt_left)).getText().toString());
        // The page's own URL is left to the WebView. A tel: link is taken over and started as an
        // intent with that URI as its data.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, page));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:4008001234"));
        assertEquals("tel:4008001234", shadowOf(h5).getNextStartedActivity().getDataString());
        Uri[][] picked = new Uri[1][];
        // The callback stores the picked array so the result can be checked after the chooser
        // returns.
        chrome.onShowFileChooser(web, value -> picked[0] = value, null);
        Intent chooser = shadowOf(h5).getNextStartedActivityForResult().intent;
        // The chooser wraps an intent that asks for images.
        assertEquals("image/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        Uri photo = Uri.parse("content://media/external/images/1");
        // Feeding back a result that holds the photo's URI makes the screen pass it to the
        // callback as a one-element array.
        shadowOf(h5).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(photo, picked[0][0]);
        Boolean[] located = new Boolean[1];
        chrome.onGeolocationPermissionsShowPrompt("http://other.example", (origin, allow, retain) -> located[0] = allow);
        assertNull(located[0]);                            // the user is asked first
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The dialog's click is handled through the main looper, so the looper idles before the
        // answer is read; the negative button denies location.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(false, located[0]);
        h5.findViewById(R.id.img_close).performClick();
        Harness.waitFor(h5::isFinishing);
    }

    @Test
    public void backWhileOfflineBeforeAnyPageLeavesTheShop() {
        MainFragment home = chatFirst(Harness.login());
        // A null active network makes the screen see no connection.
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        home.findViewById(R.id.tab_ll_iv2).performClick();
        H5Activity h5 = Harness.open(Harness.next(home));   // offline: the shop login can't start, so no page loads
        h5.findViewById(R.id.img_back).performClick();
        // Back still leads home even though the WebView holds no page.
        assertEquals(MainFragment.class.getName(), Harness.next(h5).getComponent().getClassName());
    }

    @Test
    public void newUserWhoIsNoShopMemberGetsTheNewUserPanel() {
        // The four-digit suffix runs from 1000 to 9999 and keeps the number at 11 digits; a
        // remainder of 3345 gives 13700004345.
        String mobile = "1370000" + (System.nanoTime() % 9000 + 1000);
        // The code sent during registration serves as the first password.
        MainFragment home = chatFirst(Harness.login(mobile, register(mobile)));
        home.findViewById(R.id.tab_ll_iv2).performClick();
        H5Activity h5 = Harness.open(Harness.next(home));
        View panel = h5.findViewById(R.id.notuserinfo);
        Harness.waitFor(() -> h5.findViewById(R.id.notinfo_rl_new_user).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // The left title reports that no user info was matched.
        assertEquals("没有匹配到用户信息", ((TextView) h5.findViewById(R.id.txt_left)).getText().toString());
        // The panel's invite button opens the share sheet. The copied link is an invite page with
        // this user's id as referrer.
        h5.findViewById(R.id.notinfo_getback).performClick();
        share("复制链接");
        Harness.waitFor(() -> ShadowToast.showedToast("复制成功"));
        assertTrue(clip(h5).endsWith("files/invite.html?referrer_id=" + pref(h5, "wx_user_id")));
        h5.findViewById(R.id.notinfo_getnewback).performClick();
        // Closing the new-user panel hides the whole panel.
        assertEquals(View.GONE, panel.getVisibility());
        // After logging in again with the latest code, the shop binding flag must end up as "1".
        MainFragment again = chatFirst(Harness.login(mobile, StubServer.lastCode(mobile)));
        Harness.waitFor(() -> "1".equals(pref(again, "is_bind_store_init")));
    }

    @Test
    public void shopWithoutBoundPhoneAsksToBindAndNoUrlIsRefused() {
        MainFragment home = chatFirst(Harness.login());
        // what get_Logged_sync stores for a user without a phone (the stand-in makes every account by phone)
        SPreTool.getInstance().putValue(home, "is_bind_store_init", "0");
        SPreTool.getInstance().putValue(home, "mobile_exist", "0");
        home.findViewById(R.id.tab_ll_iv2).performClick();
        H5Activity h5 = Harness.open(Harness.next(home));
        // With the phone flag at "0", the shop refuses and sends the user on to bind a phone.
        Harness.waitFor(() -> ShadowToast.showedToast("请先绑定手机号！"));
        assertEquals(BindingPhoneActivity.class.getName(), Harness.next(h5).getComponent().getClassName());
        assertTrue(h5.isFinishing());
        Harness.open(new Intent(home, H5Activity.class));   // as MainActivityNew opens it for an "ad" start
        // A bare intent has no URL, so the screen only shows an error toast.
        assertTrue(ShadowToast.showedToast("数据异常！"));
    }

    /** Opens home from the login, and the chat from home, which stores the shop's settings; returns home. */
    private static MainFragment chatFirst(Intent login) {
        MainFragment home = Harness.open(login);
        home.findViewById(R.id.actarea_item).performClick();
        Harness.open(Harness.next(home));
        // The shop tab reads the phone flag and the shop domain, so both must be stored, that is
        // non-empty, before it is used.
        Harness.waitFor(() -> !"".equals(pref(home, "mobile_exist")) && !"".equals(pref(home, "shop_domain")));
        return home;
    }

    /** Registers a new user through the register screen; returns the first password (the code sent). */
    private static String register(String mobile) {
        RegActivity reg = Robolectric.buildActivity(RegActivity.class).setup().get();
        ((EditText) reg.findViewById(R.id.reg_edit_phone)).setText(mobile);
        reg.findViewById(R.id.reg_btn_code).performClick();
        Harness.waitFor(() -> StubServer.lastCode(mobile) != null);
        ((EditText) reg.findViewById(R.id.reg_code)).setText(StubServer.lastCode(mobile));
        reg.findViewById(R.id.reg_btn_submit).performClick();
        // The register screen finishes once the account has been created.
        Harness.waitFor(reg::isFinishing);
        return StubServer.lastCode(mobile);
    }

    private static String pref(Context context, String key) {
        // chatFirst treats an empty value read here as not yet stored.
        return SPreTool.getInstance().getStringValue(context, key);
    }


    /** Taps an item of the share sheet (the chat's update notice may show after it). */
    private static void share(String item) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Every dialog still showing is searched, because another notice may be open alongside
            // the share sheet.
            if (d.isShowing()) {
                tap(d.getWindow().getDecorView(), item);
            }
        }
    }

    private static String clip(Context context) {
        return ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
    }

    private static void tap(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            ((View) root.getParent()).performClick();
        } else if (root instanceof ViewGroup) {
            // The search goes through all children, so every matching text in the tree gets its
            // parent clicked.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                tap(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }
}
