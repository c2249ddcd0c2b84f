package com.quanonor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quanonor.stub.server.StubServer;
import com.zhy.http.okhttp.OkHttpUtils;
import com.quanonor.ui.activity.login.LoginAccountActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import okhttp3.Dispatcher;

/** What the tests share: the server stand-in on a free port, waiting for replies, following started screens. */
public final class Harness {

    private Harness() {
    }

    /** Starts the server stand-in (once per sandbox) and points the app's setting at it, before AppConfig is first read. */
    public static void server() {
        System.setProperty("quanonor.api", "http://127.0.0.1:" + StubServer.start(0) + "/");
        try { // ButterKnife keeps its clicks off until the looper runs: an earlier test may have ended before that
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (replies arrive on OkHttp's threads), or fails after 30 s. */
    public static void waitFor(BooleanSupplier done) {
        // Deadline 30 s from now.
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            // Replies from OkHttp's threads are posted to the main looper. Idling runs them before
            // the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                // A short sleep between polls, so the loop does not spin while requests are in
                // flight.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until no request is in flight and every reply has been handled. */
    public static void settle() {
        Dispatcher requests = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        // Zero running calls does not yet mean their callbacks ran. The final idle runs what they
        // posted.
        waitFor(() -> requests.runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the activity starts another screen, and returns that intent (permission requests passed over). */
    public static Intent next(Activity activity) {
        final Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so a permission request is dropped
        // and the next intent is checked.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null
                && !PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next[0].getAction()));
        return next[0];
    }

    /** Opens the screen the intent names, the way the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            // The intent must name its component. With an implicit intent, getComponent() is null
            // and this line fails.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in through the account login screen, as a user does, and returns the screen that login opens. */
    public static Intent login(String mobile, String password) {
        LoginAccountActivity screen = Robolectric.buildActivity(LoginAccountActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.acc_edit_phone)).setText(mobile);
        ((EditText) screen.findViewById(R.id.acc_login_pwd)).setText(password);
        // The click goes through ButterKnife's debounced listener, which server() re-enables.
        screen.findViewById(R.id.acc_login_call).performClick();
        return next(screen);
    }

    /** Logs the stand-in's seeded user in. */
    public static Intent login() {
        // Must match the user seeded in StubServer.
        return login("13800000000", "123456");
    }

    /** Scrolls the list to its top, then drags a finger 400 px down it and lets go, as a user pulls to refresh. */
    public static void pull(RecyclerView list) {
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        // Every event shares time t. The finger lands at y 10.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        // Eight moves, y 60 to 410 in steps of 50: 400 px below the start.
        for (int y = 60; y <= 410; y += 50) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 410, 0));
    }

    /** Waits for a toast with this text. */
    public static void toast(String text) {
        // Only the latest toast counts. A matching toast already replaced by another is not seen.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Every visible text of the view tree, one per line (what the start command prints). */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // Views not VISIBLE are skipped along with all their children. Empty texts are left out.
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                out.append(((TextView) view).getText()).append('\n');
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    out.append(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return out.toString();
    }
}
