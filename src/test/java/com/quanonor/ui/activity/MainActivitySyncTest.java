/*
 * Drives the chat screen end to end against the server that Harness.server() provides. The first
 * test registers a fresh number and logs in, then opens the chat from the home screen. It checks
 * the synced title, the shop entry and its stored link, the update dialog's download, and a
 * greeting row that is not added again when the chat is reopened. The nested Downloads shadow
 * stands in for DownloadManager. Its enqueue fetches each file at once and records it in static
 * maps, which query reads back and the test inspects. The second test stores an unknown user id
 * and checks that the chat returns the user to login.
 */
package com.quanonor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalbevik.utils.SPreTool;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quanonor.Harness;
import com.quanonor.R;
import com.quanonor.stub.server.StubServer;
import com.quanonor.ui.activity.login.LoginActivity;
import com.quanonor.ui.activity.login.RegActivity;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

/** What opening the chat syncs and offers: title and shop icon, the app update, the first-login greeting once. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainActivitySyncTest.Downloads.class)
public class MainActivitySyncTest {

    /**
     * Runs before every test so that each screen opened below has a server to call.
     */
    @Before
    public void server() {
        Harness.server();
    }

    @Test
    public void openingSyncsOffersTheUpdateAndGreetsOnce() {
        // Expected links are built from this base, so the assertions hold for whatever host the
        // property names.
        String base = System.getProperty("quanonor.api");
        // A number that has never been registered gets the first-login greeting; its last four
        // digits appear in the greeting text checked below.
        Activity home = Harness.open(register("13700000201"));
        MainActivity chat = chat(home);
        // All three conditions are awaited together: title set, a dialog shown and at least one
        // row. Each of them arrives asynchronously, so the assertions could otherwise run before
        // the data lands.
        Harness.waitFor(() -> "全诺服务号".equals(text(chat, R.id.txt_center)) && ShadowDialog.getLatestDialog() != null
                && rows(chat) > 0);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.main_shop).getVisibility());
        // The shop link is read back from SPreTool storage, which shows that the sync stored it
        // and did not only display it.
        assertEquals(base + "files/shop.html", SPreTool.getInstance().getStringValue(chat, "store_icon_link"));
        // rows(chat) - 1 is the index of the newest message, so the greeting must be the last row.
        assertTrue(Harness.texts(row(chat, rows(chat) - 1)).contains("欢迎关注全诺服务号，用户0201！"));

        // The most recent dialog is taken as the update offer; the title check on the next line
        // confirms that it is.
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本v1.1", text(update.getWindow().getDecorView(), R.id.file_name));
        // The click reaches Downloads.enqueue, which fetches the file before returning, so the
        // dialog can see it finished when it queries.
        update.findViewById(R.id.down).performClick();
        Harness.waitFor(() -> !update.isShowing());
        // The stored row gives bytes downloaded equal to total size, so the progress reads 100%.
        assertEquals("100%", text(update.getWindow().getDecorView(), R.id.progress));
        // fetched is keyed by the full URL string, and its value is the body decoded as UTF-8.
        assertEquals("placeholder update package 1.1", Downloads.fetched.get(base + "files/app-update.apk"));

        chat.finish();
        // Reopens from the same home screen and the same login, so the first-login state persisted
        // by the first visit applies.
        MainActivity again = chat(home);
        Harness.waitFor(() -> "全诺服务号".equals(text(again, R.id.txt_center)));
        // Exactly one row means the greeting was reloaded, not appended a second time.
        assertEquals(1, rows(again));
        assertFalse(ShadowToast.showedToast("欢迎回来，用户0201")); // the server's refusal, were it asked again
    }

    @Test
    public void staleUserIsSentToLogin() {
        // An id the server does not know is stored before the launcher starts, so the launcher
        // treats it as a logged-in user.
        SPreTool.getInstance().putValue(RuntimeEnvironment.getApplication(), "wx_user_id", "99999");
        // The instance returned by setup() is not kept; the launcher is read back through
        // LoginActivity's static activity field on the next line.
        Robolectric.buildActivity(LoginActivity.class).setup();
        MainActivity chat = chat(Harness.open(Harness.next(LoginActivity.activity)));
        Harness.toast("用户不存在，请重新登录");
        // The chat's next started intent must target LoginActivity, and the chat must be
        // finishing, so it does not stay on the back stack.
        assertEquals(LoginActivity.class.getName(), Harness.next(chat).getComponent().getClassName());
        assertTrue(chat.isFinishing());
    }

    /** Registers a new user with the code the stand-in sends, logs in and returns the home screen's intent. */
    private static Intent register(String mobile) {
        RegActivity reg = Robolectric.buildActivity(RegActivity.class).setup().get();
        ((EditText) reg.findViewById(R.id.reg_edit_phone)).setText(mobile);
        reg.findViewById(R.id.reg_btn_code).performClick();
        // Code sending is asynchronous, so this waits until StubServer has recorded a code for
        // this exact number.
        Harness.waitFor(() -> StubServer.lastCode(mobile) != null);
        ((EditText) reg.findViewById(R.id.reg_code)).setText(StubServer.lastCode(mobile));
        reg.findViewById(R.id.reg_btn_submit).performClick();
        // The activity finishing is the only sign that the registration was accepted.
        Harness.waitFor(reg::isFinishing);
        // The code doubles as the first password, as ForgetActivityTest's register also relies on.
        return Harness.login(mobile, StubServer.lastCode(mobile));
    }

    /** Opens the chat from home tab 1. */
    private static MainActivity chat(Activity home) {
        // The tab-1 item starts the chat; Harness.next returns that intent and Harness.open
        // launches it as a MainActivity.
        home.findViewById(R.id.actarea_item).performClick();
        return Harness.open(Harness.next(home));
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Subtracts one because adapter position 0 is not a message; row() adds the one back. For
     * example, three messages give getItemCount() 4 and rows 3, and the last message sits at
     * position 3.
     */
    private static int rows(MainActivity chat) {
        return ((XRecyclerView) chat.findViewById(R.id.booking_recly_view)).getAdapter().getItemCount() - 1;
    }

    private static View row(MainActivity chat, int i) {
        XRecyclerView list = (XRecyclerView) chat.findViewById(R.id.booking_recly_view);
        // The list only creates holders for laid-out positions, so it scrolls there first.
        list.scrollToPosition(i + 1);
        // Idling the main looper runs the pending layout, so findViewHolderForAdapterPosition on
        // the next line does not return null.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(i + 1).itemView;
    }

    /** The system's download service, which Robolectric lacks: fetches each enqueued file at once. */
    @Implements(DownloadManager.class)
    public static class Downloads extends ShadowDownloadManager {
        /**
         * Read directly by the test to check which URL was fetched and what came back.
         */
        static final Map<String, String> fetched = new ConcurrentHashMap<>();
        /**
         * Maps a download id to its column values, in the same order as the cursor columns built
         * in query.
         */
        private static final Map<Long, Object[]> rows = new ConcurrentHashMap<>();

        @Implementation
        protected long enqueue(DownloadManager.Request request) {
            // Robolectric's shadow of the request exposes the URI and destination that the app
            // set.
            ShadowDownloadManager.ShadowRequest r = Shadow.extract(request);
            try (InputStream in = new URL(r.getUri().toString()).openStream()) {
                byte[] bytes = in.readAllBytes();
                File file = new File(r.getDestination().getPath());
                Files.write(file.toPath(), bytes);
                fetched.put(r.getUri().toString(), new String(bytes, "UTF-8"));
                // The id is size() + 1 taken before the put, and the return is size() after it, so
                // both agree: the first enqueue gets 1, the second gets 2.
                rows.put(rows.size() + 1L, new Object[]{DownloadManager.STATUS_SUCCESSFUL, "App更新", file.toURI(),
                        bytes.length, bytes.length});
                return rows.size();
            } catch (IOException e) {
                // enqueue cannot declare a checked exception, so a failed fetch or write is
                // rethrown unchecked and fails the test.
                throw new UncheckedIOException(e);
            }
        }

        @Implementation
        protected Cursor query(DownloadManager.Query query) {
            // Column order must match the Object[] stored by enqueue, because addRow fills the
            // columns by position.
            MatrixCursor c = new MatrixCursor(new String[]{DownloadManager.COLUMN_STATUS, DownloadManager.COLUMN_TITLE,
                    DownloadManager.COLUMN_LOCAL_URI, DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR,
                    DownloadManager.COLUMN_TOTAL_SIZE_BYTES});
            // Only ids named in the query and present in rows are returned, so an unknown id
            // yields an empty cursor, not an error.
            for (long id : ((ShadowDownloadManager.ShadowQuery) Shadow.extract(query)).getIds()) {
                if (rows.containsKey(id)) {
                    c.addRow(rows.get(id));
                }
            }
            return c;
        }
    }
}
