/*
 * Exercises the chat reached from home tab 1 with the account that Harness.login() signs in. It
 * covers bottom-menu popups, the input bar, picker results, the emoji panel and taps on the
 * different row kinds. Within one test, every chat() call reuses the lazily created home field and
 * opens a new chat from it. This is how a test compares a reopened chat with the first one. Row
 * helpers share the +1 adapter offset. Each action is followed by a waitFor on the row count,
 * because replies arrive asynchronously.
 */
package com.quanonor.ui.activity;

import static com.quanonor.Harness.next;
import static com.quanonor.Harness.texts;
import static com.quanonor.Harness.toast;
import static com.quanonor.Harness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalbevik.utils.SPreTool;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quanonor.Harness;
import com.quanonor.R;
import com.quanonor.ui.PersonalnfoActivity;
import com.quanonor.ui.PictureDisplayActivity;
import com.yuyh.library.imgsel.ui.ISListActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The chat reached from home tab 1; menu replies, sending text, pictures and emoji, taps on rows. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Set on the first chat() call; JUnit makes a new instance per test, so each test logs in
     * once.
     */
    private Activity home;

    @Before
    public void server() {
        Harness.server();
        // Grants camera and storage permissions up front, so flows that check them proceed without
        // a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void menuRepliesShowByTypeAndStayStored() {
        MainActivity chat = chat();
        // Arguments are zero-based: level-1 item 1, then entry 0 of the popup it opens.
        menu(chat, 1, 0);
        assertTrue(texts(last(chat)).contains("小明您好，客服在线时间为工作日"));
        menu(chat, 1, 1);
        // This reply type is shown as a picture in the left-hand image view, not as text.
        assertEquals(View.VISIBLE, last(chat).findViewById(R.id.list_imgleft).getVisibility());
        menu(chat, 1, 2);
        assertTrue(texts(last(chat)).contains("小明，您已成功预约到店服务"));
        menu(chat, 0, 0);
        assertTrue(texts(last(chat)).contains("本周推荐：新品上市"));
        menu(chat, 0, 1);
        assertTrue(texts(last(chat)).contains("如何挑选适合自己的耳机"));
        ((ViewGroup) chat.findViewById(R.id.popMenuLayout)).getChildAt(2).performClick();
        assertTrue(next(chat).getStringExtra("url").endsWith("/files/website.html"));
        List<String> shown = rows(chat);
        // A freshly opened chat must list the same row texts in the same order, which shows the
        // replies were stored and reloaded.
        assertEquals(shown, rows(chat()));
    }

    @Test
    public void sendTextShowsItAndTheReply() {
        MainActivity chat = input(chat());
        EditText text = (EditText) chat.findViewById(R.id.view_chat_etmsg);
        int count = count(chat);
        // Text of spaces only is refused with a toast, and no row is added.
        text.setText("  ");
        chat.findViewById(R.id.view_chat_sent).performClick();
        toast("请输入聊天内容！");
        text.setText("你好");
        chat.findViewById(R.id.view_chat_sent).performClick();
        // Two new rows: the sent message, then the reply. The sent one is at index count, just
        // after the previous last row.
        waitFor(() -> count(chat) == count + 2);
        assertEquals("你好", ((TextView) row(chat, count).findViewById(R.id.tv_chatcontent)).getText().toString());
        assertTrue(texts(last(chat)).contains("小明您好，很高兴为您服务"));
        // The input box is cleared after a successful send.
        assertEquals("", text.getText().toString());
    }

    @Test
    public void pickedPictureIsUploadedAndShownAsSent() throws Exception {
        MainActivity chat = input(chat());
        int count = count(chat);
        EditText text = (EditText) chat.findViewById(R.id.view_chat_etmsg);
        text.setText("草稿");   // typed, not sent
        chat.findViewById(R.id.view_chat_more).performClick();
        Intent pick = next(chat);
        assertEquals(ISListActivity.class.getName(), pick.getComponent().getClassName());
        File jpg = new File(chat.getCacheDir(), "pick.jpg");
        ShadowBitmapFactory.setAllowInvalidImageData(false);   // a file that is no picture decodes to null
        Files.write(jpg.toPath(), "不是图片".getBytes("UTF-8"));
        // The first result points at the undecodable file and must end in a toast.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("result", new ArrayList<>(Collections.singletonList(jpg.getPath()))));
        toast("图片无法读取");
        // The same path now holds a real 8×8 JPEG, so the second result decodes.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", jpg);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(jpg.getPath());
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", paths));
        // Only one row is added: a picture gets no reply row.
        waitFor(() -> count(chat) == count + 1);
        assertEquals(View.VISIBLE, last(chat).findViewById(R.id.list_imgright).getVisibility());
        assertEquals("草稿", text.getText().toString());
        last(chat).performClick();
        Intent show = next(chat);
        assertEquals(PictureDisplayActivity.class.getName(), show.getComponent().getClassName());
        // Opening the shown URL returns image/jpeg, so the picture was uploaded and is served back
        // from the server.
        assertEquals("image/jpeg", new URL(show.getStringExtra("showImg")).openConnection().getContentType());
    }

    @Test
    public void emojiPanelTogglesAndEmojiShowInMessages() {
        MainActivity chat = input(chat());
        View panel = chat.findViewById(R.id.elEmotion);
        View emoji = chat.findViewById(R.id.view_chat_emoji);
        // Each tap toggles the panel between VISIBLE and GONE.
        emoji.performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        emoji.performClick();
        assertEquals(View.GONE, panel.getVisibility());
        emoji.performClick();
        ((ViewGroup) ((ViewGroup) panel).getChildAt(0)).getChildAt(0).performClick();
        EditText text = (EditText) chat.findViewById(R.id.view_chat_etmsg);
        assertEquals("[微笑]", text.getText().toString());
        int count = count(chat);
        chat.findViewById(R.id.view_chat_sent).performClick();
        waitFor(() -> count(chat) == count + 2);
        // The sent row renders the code as the emoji character; trim drops any padding around it.
        assertEquals("\uD83D\uDE42", texts(row(chat, count).findViewById(R.id.tv_chatcontent)).trim());
        // The reply quotes the emoji back as the rendered character, not as the bracketed code.
        assertTrue(texts(last(chat)).contains("「\uD83D\uDE42」"));
    }

    @Test
    public void tapsOnRowsOpenTheirScreens() {
        MainActivity chat = chat();
        menu(chat, 0, 0);
        // Each reply kind opens its own target: an article link, a booking link, or the picture
        // viewer with the poster.
        last(chat).performClick();
        assertTrue(next(chat).getStringExtra("url").endsWith("/files/article1.html"));
        menu(chat, 1, 2);
        last(chat).performClick();
        assertTrue(next(chat).getStringExtra("url").endsWith("/files/booking.html"));
        menu(chat, 1, 1);
        last(chat).performClick();
        assertTrue(next(chat).getStringExtra("showImg").endsWith("/files/poster.png"));
        menu(chat, 1, 0);
        // The avatar in a text reply opens the profile screen.
        last(chat).findViewById(R.id.list_notice_image).performClick();
        assertEquals(PersonalnfoActivity.class.getName(), next(chat).getComponent().getClassName());
        // A long press shows a popup whose text includes the copy label.
        last(chat).performLongClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing() && texts(popup.getContentView()).contains(chat.getString(R.string.copy)));
        input(chat);
        ((EditText) chat.findViewById(R.id.view_chat_etmsg)).setText("看看 www.quanonor.com");
        int count = count(chat);
        chat.findViewById(R.id.view_chat_sent).performClick();
        waitFor(() -> count(chat) == count + 2);
        TextView reply = (TextView) last(chat).findViewById(R.id.list_notice_txt);
        ((Spanned) reply.getText()).getSpans(0, reply.length(), ClickableSpan.class)[0].onClick(reply);
        Intent browser = next(chat);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString().startsWith("http://www.quanonor.com"));
    }

    @Test
    public void errorsShowTheServersMsgOrNoNetwork() {
        MainActivity chat = chat();
        SPreTool.getInstance().putValue(chat, "firstMsg", "0");   // as logging out does (UserSetActivity)
        // Reopening after firstMsg is reset to "0" is what produces the welcome-back toast.
        chat = chat();
        toast("欢迎回来，小明");
        int count = count(chat);
        // A null active network makes the app's connectivity check report offline.
        shadowOf((ConnectivityManager) chat.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ((ViewGroup) chat.findViewById(R.id.popMenuLayout)).getChildAt(2).performClick();
        // When offline, the third menu item toasts the no-network message and adds no row.
        toast(chat.getString(R.string.toast_nonetwork));
        assertEquals(count, count(chat));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void chatOutlastsItsEmptyNoticeFlipping() {
        MainActivity chat = chat();
        // Advances the main looper clock by four seconds, so any callbacks scheduled in that time
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // The menu still having three items shows the screen survived those callbacks.
        assertEquals(3, ((ViewGroup) chat.findViewById(R.id.popMenuLayout)).getChildCount());
    }

    /** Logs in (once), taps tab 1's chat entry and waits for the menu and the first-login reply. */
    private MainActivity chat() {
        // Logs in only once per test; later calls open another chat from the same home screen.
        if (home == null) {
            home = Harness.open(Harness.login());
        }
        home.findViewById(R.id.actarea_item).performClick();
        MainActivity chat = Harness.open(next(home));
        // A chat is ready once the menu has its three items and firstMsg has become "1", which
        // marks that the first-login handling has run.
        waitFor(() -> ((ViewGroup) chat.findViewById(R.id.popMenuLayout)).getChildCount() == 3
                && "1".equals(SPreTool.getInstance().getStringValue(chat, "firstMsg")));
        return chat;
    }

    /** Swaps the bottom menu for the input bar. */
    private static MainActivity input(MainActivity chat) {
        // Tapping this view swaps the bottom menu for the input bar; tests that type text call
        // this first.
        chat.findViewById(R.id.public_menu_soft).performClick();
        return chat;
    }

    /** Taps level-1 menu item l1, then its l2-th item in the list it opens, and waits for the reply's row. */
    private static void menu(MainActivity chat, int l1, int l2) {
        // Waits for any growth in the row count, not a fixed amount, because the reply kinds add
        // different numbers of rows.
        int count = count(chat);
        ((ViewGroup) chat.findViewById(R.id.popMenuLayout)).getChildAt(l1).performClick();
        // The popup is fetched from the application shadow, because PopupWindow is not part of the
        // activity's view tree.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ViewGroup) popup.getContentView()).getChildAt(l2).performClick();
        waitFor(() -> count(chat) > count);
    }

    private static XRecyclerView list(MainActivity chat) {
        return (XRecyclerView) chat.findViewById(R.id.booking_recly_view);
    }

    private static int count(MainActivity chat) {
        // Minus one for the list's leading non-message item, matching row()'s i + 1.
        return list(chat).getAdapter().getItemCount() - 1;
    }

    /** The i-th message row, scrolled into view. */
    private static View row(MainActivity chat, int i) {
        list(chat).scrollToPosition(i + 1);
        // Idling lays out the scrolled position, so a holder exists for it.
        shadowOf(Looper.getMainLooper()).idle();
        return list(chat).findViewHolderForAdapterPosition(i + 1).itemView;
    }

    private static View last(MainActivity chat) {
        // The newest message, at index count - 1.
        return row(chat, count(chat) - 1);
    }

    private static List<String> rows(MainActivity chat) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < count(chat); i++) {
            // Each row is scrolled into view in turn, because off-screen positions have no holder.
            rows.add(texts(row(chat, i)));
        }
        return rows;
    }
}
