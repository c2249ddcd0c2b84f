/*
 * Drives MainActivityNew directly after Harness.login(), checking its chat list, menu bar and
 * input bar against the server that Harness.server() sets up. The first test seeds a stored record
 * and walks a popup menu item and the vibration it triggers. It then swaps in longer menu JSON,
 * sends emoji text and receives a reply. Next it feeds the picture picker an undecodable file and
 * then a real JPEG. Last, it checks that a second instance restores the conversation. The second
 * test checks that a template reply survives a restart and opens its page. The third checks that
 * blank text and a missing network leave the list and the draft unchanged.
 */
package com.quanonor.ui.panew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quanonor.Harness;
import com.quanonor.R;
import com.quanonor.bean.MainBean;
import com.quanonor.dbmanager.MsgManager;
import com.quanonor.dbmanager.MsgRecord;
import com.quanonor.ui.PictureDisplayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

/** The newer chat screen, started directly: stored chat, menu, text with emoji, picture. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityNewTest {

    @Before
    public void server() {
        Harness.server();
    }

    @Test
    public void storedChatMenuEmojiTextAndPicture() throws IOException {
        Harness.login();
        // The record is inserted before the activity is built, so the welcome line is part of the
        // history the screen shows on start.
        MsgManager.insertMsgRecord(new MsgRecord(null, "欢迎关注全诺服务号", "" + System.currentTimeMillis(), "", "", "", 1));
        MainActivityNew chat = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        ListView list = (ListView) chat.findViewById(R.id.lv_chat);
        shown(list, "欢迎关注全诺服务号");
        ViewGroup menu = (ViewGroup) chat.findViewById(R.id.popMenuLayout);
        // The bar must hold three level-1 items before any tap, since the menu fills in only after
        // the server answers.
        Harness.waitFor(() -> menu.getChildCount() == 3);
        tap(menu, "最新文章");
        // Sub-items appear in a popup window, reached through the application shadow's latest
        // popup.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "本周推荐");
        // Choosing a sub-item is expected to vibrate for 200 ms.
        assertEquals(200, shadowOf((Vibrator) chat.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        // The first level-1 item is expandable with three children, one of type 5. The second is a
        // plain item of type 0 with no children.
        String longer = "{\"menus\":[{\"index\":\"0\",\"text\":\"服务\",\"expandable\":true,\"child\":["
                + "{\"index\":\"00\",\"type\":\"1\",\"value\":\"a\",\"text\":\"客服\"},"
                + "{\"index\":\"01\",\"type\":\"1\",\"value\":\"b\",\"text\":\"海报\"},"
                + "{\"index\":\"02\",\"type\":\"5\",\"value\":\"c\",\"text\":\"预约\"}]},"
                + "{\"index\":\"1\",\"text\":\"官网\",\"expandable\":false,\"type\":\"0\",\"value\":\"d\",\"child\":[]}]}";
        chat.setDataJson(longer, "{\"data\":" + longer + "}");   // a level-1 item with more items than the bar
        // The sub-items now come from the replaced JSON, so the popup searched next holds the
        // three children of the first item.
        tap(menu, "服务");
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "预约");
        // Each test clicks this before typing, which brings up the text input bar.
        chat.findViewById(R.id.public_menu_soft).performClick();
        chat.findViewById(R.id.view_chat_emoji).performClick();
        // The emoji grid shows the character, but the edit box receives its bracketed name, so the
        // box reads [微笑]你好 while the chat row shows the emoji again.
        tap(chat.findViewById(R.id.elEmotion), "\uD83D\uDE42");
        EditText edit = (EditText) chat.findViewById(R.id.view_chat_etmsg);
        edit.append("你好");
        assertEquals("[微笑]你好", edit.getText().toString());
        chat.findViewById(R.id.view_chat_sent).performClick();
        shown(list, "\uD83D\uDE42你好");
        shown(list, "小明您好，很高兴为您服务，请问有什么可以帮您？");
        // Typed after sending and never sent; the picture send below must leave it in the box.
        edit.setText("草稿");   // typed, not sent
        chat.findViewById(R.id.view_chat_more).performClick();
        // The more button starts a picker for a result, and its intent is reused to deliver both
        // replies below.
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        File photo = new File(chat.getCacheDir(), "photo.jpg");
        // With invalid data disallowed, the shadow bitmap factory decodes this text file to null,
        // which must raise the unreadable-picture toast and add no row.
        ShadowBitmapFactory.setAllowInvalidImageData(false);   // a file that is no picture decodes to null
        Files.write(photo.toPath(), "不是图片".getBytes("UTF-8"));
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("result", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        Harness.toast("图片无法读取");
        // A real 8x8 JPEG is written over the same path, so the second reply decodes.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("result", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        // The picture row is expected at index 4, the last of five rows.
        Harness.waitFor(() -> list.getAdapter().getCount() == 5);
        MainBean sent = (MainBean) list.getAdapter().getItem(4);
        assertEquals(7, sent.getType());
        assertTrue(sent.getImg().contains("/files/pic_10001_"));
        assertEquals("草稿", edit.getText().toString());
        // performItemClick with a null view goes straight to the list's click listener, which must
        // open the picture screen with the stored image path.
        list.performItemClick(null, 4, 0);
        Intent picture = shadowOf(chat).getNextStartedActivity();
        assertEquals(PictureDisplayActivity.class.getName(), picture.getComponent().getClassName());
        assertEquals(sent.getImg(), picture.getStringExtra("showImg"));
        // A fresh instance must show the reply again, so it was stored and not only held in
        // memory.
        MainActivityNew again = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        shown((ListView) again.findViewById(R.id.lv_chat), "小明您好，很高兴为您服务，请问有什么可以帮您？");
    }

    @Test
    public void templateReplyIsShownStoredAndOpens() {
        Harness.login();
        MainActivityNew chat = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        chat.findViewById(R.id.public_menu_soft).performClick();
        ((EditText) chat.findViewById(R.id.view_chat_etmsg)).setText("预约");
        chat.findViewById(R.id.view_chat_sent).performClick();
        shown((ListView) chat.findViewById(R.id.lv_chat), "预约成功通知");
        MainActivityNew again = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        ListView list = (ListView) again.findViewById(R.id.lv_chat);
        shown(list, "预约成功通知");
        // The template reply is the last row, and clicking it must open a page URL.
        list.performItemClick(null, list.getAdapter().getCount() - 1, 0);
        assertTrue(shadowOf(again).getNextStartedActivity().getStringExtra("url").endsWith("files/booking.html"));
    }

    @Test
    public void emptyTextAndNoNetworkSendNothing() {
        Harness.login();
        MainActivityNew chat = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        ListView list = (ListView) chat.findViewById(R.id.lv_chat);
        chat.findViewById(R.id.public_menu_soft).performClick();
        ((EditText) chat.findViewById(R.id.view_chat_etmsg)).setText("   ");
        chat.findViewById(R.id.view_chat_sent).performClick();
        Harness.toast("请输入聊天内容！");
        // A null active network makes the connectivity check see no connection.
        shadowOf((ConnectivityManager) chat.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ((EditText) chat.findViewById(R.id.view_chat_etmsg)).setText("在吗");
        chat.findViewById(R.id.view_chat_sent).performClick();
        Harness.toast(chat.getString(R.string.toast_nonetwork));
        // The count stays at 1, so neither the blank nor the offline attempt added a row.
        assertEquals(1, list.getAdapter().getCount());
        // An unsent message stays in the box when there is no network.
        assertEquals("在吗", ((EditText) chat.findViewById(R.id.view_chat_etmsg)).getText().toString());
    }

    /** Waits until the chat list shows this text. */
    private static void shown(ListView list, String text) {
        Harness.waitFor(() -> Harness.texts(list).contains(text));
    }

    /**
     * Unlike MyFragmentTest.tap, this clicks the matching TextView itself and keeps searching, so
     * every match under root is clicked, not only the first.
     */
    private static void tap(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                tap(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }
}
