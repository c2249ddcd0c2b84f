package com.quanonor.ui.activity.youzan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jalbevik.utils.SPreTool;
import com.quanonor.Harness;
import com.quanonor.R;
import com.quanonor.ui.MainFragment;
import com.quanonor.ui.activity.H5Activity;
import com.quanonor.ui.activity.MainActivity;
import com.youzan.androidsdk.basic.YouzanBrowser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A Youzan shop (docking_type "2") opens in YouzanActivity; the page's share event sends its link. */
@RunWith(RobolectricTestRunner.class)
public class YouzanActivityTest {

    @Before
    public void server() {
        Harness.server();
    }

    @Test
    public void youzanShopOpensFromTheChatAndSharesTheGoodsLink() {
        MainFragment home = Harness.open(Harness.login());
        home.findViewById(R.id.actarea_item).performClick();
        MainActivity chat = Harness.open(Harness.next(home));
        // The shop link read next is stored by the login sync, so wait until that sync has stored
        // docking_type before reading it.
        Harness.waitFor(() -> "1".equals(SPreTool.getInstance().getStringValue(chat, "docking_type")));
        String shop = SPreTool.getInstance().getStringValue(chat, "store_icon_link");
        chat.gotoShopActivity(chat, shop);
        // With docking_type "1" the same link opens in H5Activity; this is the baseline before the
        // type is switched to Youzan.
        assertEquals(H5Activity.class.getName(), Harness.next(chat).getComponent().getClassName());
        // what get_Logged_sync stores for a shop docked to Youzan ("2") at this host; the stand-in's shop is type "1"
        SPreTool.getInstance().putValue(chat, "docking_type", "2");
        SPreTool.getInstance().putValue(chat, "docking_shop_url", "127.0.0.1");
        chat.gotoShopActivity(chat, shop);
        Intent started = Harness.next(chat);
        assertEquals(YouzanActivity.class.getName(), started.getComponent().getClassName());
        YouzanActivity youzan = Harness.open(started);
        YouzanBrowser page = (YouzanBrowser) youzan.findViewById(R.id.view);
        // The page is expected to load the shop link as given, unchanged.
        assertEquals(shop, shadowOf(page).getLastLoadedUrl());
        ((YouzanBrowser.JsBridge) shadowOf(page).getJavascriptInterface("YZAndroidJS")).postMessage(
                "{\"type\": \"share\", \"data\": {\"title\": \"降噪耳机\", \"desc\": \"新品上市 \", \"link\": \"" + shop + "?goods=1\"}}");
        Intent send = Harness.next(youzan);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The share's desc and link are joined with nothing between them, so the trailing space in
        // desc is what separates them: "新品上市 " + link.
        assertEquals("新品上市 " + shop + "?goods=1", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("降噪耳机", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // Back should step the page back once (one goBack call) rather than close the screen;
        // close then finishes it.
        shadowOf(page).setCanGoBack(true);
        youzan.findViewById(R.id.img_back).performClick();
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        youzan.findViewById(R.id.img_close).performClick();
        assertTrue(youzan.isFinishing());
    }

}
