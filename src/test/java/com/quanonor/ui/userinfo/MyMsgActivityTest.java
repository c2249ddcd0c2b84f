/*
 * Builds a message history for a new user by calling MainControl directly, then opens
 * MyMsgActivity from home's history area and pages through it. post runs one MainControl call and
 * waits until the shared callback fills reply, so the calls run one at a time and in order. They
 * send a code, register, log in, add an article and a poster, then make five text exchanges. The
 * test expects newest first and ten rows a page, with the article and poster on page 2 opening
 * H5Activity and PictureDisplayActivity. Page 3 must be empty, and a pull to refresh must return
 * to page 1.
 */
package com.quanonor.ui.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalbevik.api.MainControl;
import com.jalbevik.utils.SPreTool;
import com.quanonor.Harness;
import com.quanonor.R;
import com.quanonor.stub.server.StubServer;
import com.quanonor.ui.MainFragment;
import com.quanonor.ui.PictureDisplayActivity;
import com.quanonor.ui.activity.H5Activity;
import com.zhy.http.okhttp.callback.StringCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import okhttp3.Call;

/** Tab 1's history opens MyMsgActivity, which pages through the user's stored messages by type. */
@RunWith(RobolectricTestRunner.class)
public class MyMsgActivityTest {

    /**
     * One-element array that the anonymous callback can write and the waits can read; null means
     * no reply yet.
     */
    private final String[] reply = new String[1];

    @Before
    public void server() {
        Harness.server();
    }

    /** Posts through MainControl as the app does, and waits for the stand-in's reply. */
    private void post(Runnable call) {
        // Reset before each call so the previous call's reply cannot satisfy this wait.
        reply[0] = null;
        call.run();
        Harness.waitFor(() -> reply[0] != null);
    }

    private final StringCallback cb = new StringCallback() {
        @Override
        public void onError(Call call, Exception e, int id) {
            // Errors are stored too, as the exception's text, so a failed call still ends the
            // wait.
            reply[0] = "" + e;
        }

        @Override
        public void onResponse(String response, int id) {
            reply[0] = response;
        }
    };

    /** The row view at this adapter position (the list's refresh header is position 0), scrolled into view. */
    private View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        Harness.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void loadMore(MyMsgActivity screen) {
        screen.onLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void historyPagesRowsByTypeAndTaps() {
        // The last eight digits of the current time make the mobile differ between runs, and the
        // 137 prefix brings it to eleven digits.
        String mobile = String.format("137%08d", System.currentTimeMillis() % 100000000);
        new MainControl(RuntimeEnvironment.getApplication());
        post(() -> MainControl.getSend_auth_code("2", mobile, "", cb));
        // Read only after post returned, so the server has already recorded the code for this
        // mobile.
        String code = StubServer.lastCode(mobile);
        post(() -> MainControl.getRegLogin(mobile, code, "", cb));
        MainFragment home = Harness.open(Harness.login(mobile, code));
        String id = SPreTool.getInstance().getStringValue(home, "wx_user_id");
        post(() -> MainControl.getMessage(id, "1", "article", "3", "", cb));   // type 2, oldest
        post(() -> MainControl.getMessage(id, "1", "poster", "3", "", cb));    // type 4
        for (int i = 0; i < 5; i++) {
            String text = "问题" + i;
            // text is a fresh local each iteration, so each lambda captures its own question.
            post(() -> MainControl.getFans_reply(id, "text", text, cb));   // a sent and a received text
        }

        home.findViewById(R.id.actarea_history).performClick();
        MyMsgActivity screen = Harness.open(Harness.next(home));
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.mymsg_recly_view);
        // Five exchanges give ten text rows, filling page 1; with header and footer the count is
        // 12. The older article and poster fall to page 2.
        Harness.waitFor(() -> list.getAdapter().getItemCount() == 12);   // header, 10 rows, footer
        // Newest first: the reply to the last question is at row 1 and the question itself is at
        // row 2.
        assertTrue(Harness.texts(row(list, 1)).contains("已收到您的消息「问题4」"));
        assertTrue(Harness.texts(row(list, 2)).contains("问题4"));

        loadMore(screen);
        // Page 2 adds the two remaining messages: 12 + 2 = 14.
        Harness.waitFor(() -> list.getAdapter().getItemCount() == 14);
        View article = row(list, 12);
        assertEquals("本周推荐：新品上市", ((TextView) article.findViewById(R.id.imagetext2_title)).getText().toString());
        // The article's date is today's, in yyyy-MM-dd form, since it was just created.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()),
                ((TextView) article.findViewById(R.id.imagetext2_data)).getText().toString());
        article.findViewById(R.id.msg_item).performClick();
        Intent h5 = Harness.next(screen);
        assertEquals(H5Activity.class.getName(), h5.getComponent().getClassName());
        assertTrue(h5.getStringExtra("url").endsWith("files/article1.html"));
        // The poster, added after the article, sits above it at row 11.
        row(list, 11).findViewById(R.id.msg_item).performClick();   // the poster
        Intent picture = Harness.next(screen);
        assertEquals(PictureDisplayActivity.class.getName(), picture.getComponent().getClassName());
        assertTrue(picture.getStringExtra("showImg").endsWith("files/poster.png"));

        loadMore(screen);
        Harness.toast("暂无数据");
        // An empty page 3 must leave the count unchanged.
        assertEquals(14, list.getAdapter().getItemCount());
        Harness.pull(list);                                   // page 1 anew
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The refresh drops the loaded pages and reloads page 1 alone, back to 12 entries.
        Harness.waitFor(() -> list.getAdapter().getItemCount() == 12);
    }
}
