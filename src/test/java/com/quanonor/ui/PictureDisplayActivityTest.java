package com.quanonor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Matrix;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.quanonor.Harness;
import com.quanonor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The public account's QR code opens full screen from the stand-in's /files/, zooms on double tap, closes on a tap. */
@RunWith(RobolectricTestRunner.class)
public class PictureDisplayActivityTest {

    @Before
    public void server() {
        Harness.server();
    }

    @Test
    public void qrCodeShowsFullScreenZoomsAndCloses() {
        Harness.login();
        // the chat's avatars open the public account's details this way
        PersonalnfoActivity info = Robolectric.buildActivity(PersonalnfoActivity.class).setup().get();
        // showImg is set when the account data arrives; until then the QR row has no picture to
        // open.
        Harness.waitFor(() -> info.showImg != null);
        assertTrue(info.showImg.endsWith("/files/qrcode.png"));
        info.findViewById(R.id.info_ll_qrcode).performClick();
        PictureDisplayActivity picture = Harness.open(Harness.next(info));
        ImageView image = (ImageView) picture.findViewById(R.id.show_webimage_imageview);
        Harness.waitFor(() -> image.getDrawable() != null);
        assertEquals(View.GONE, picture.findViewById(R.id.id_loading).getVisibility());
        // The scale at which the picture first fits; both zoom checks compare against it.
        float fit = scale(image);
        tap(image, 0);
        // Taps at 0 and 150 ms form one double tap. For a fit of 0.5, the scale becomes 1.0.
        tap(image, 150);
        assertEquals(2 * fit, scale(image), 0.01f);
        tap(image, 600);
        // This pair starts 450 ms after the previous one, far enough apart to count as a new
        // double tap, which zooms back to the fit.
        tap(image, 750);
        assertEquals(fit, scale(image), 0.01f);
        tap(image, 1500);
        // A lone tap is acted on only after a delay, so the looper runs one second of time before
        // the screen is checked for finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(picture.isFinishing());
    }

    @Test
    public void aPictureThatFailsToLoadEndsTheLoading() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PictureDisplayActivity.class)
                .putExtra("showImg", System.getProperty("quanonor.api") + "files/gone.gif");   // the stand-in has no such file
        PictureDisplayActivity picture = Harness.open(intent);
        Harness.toast("图片加载失败");
        assertEquals(View.GONE, picture.findViewById(R.id.id_loading).getVisibility());
    }

    private static float scale(ImageView image) {
        float[] values = new float[9];
        image.getImageMatrix().getValues(values);
        // MSCALE_X is the horizontal scale among the nine values of the 3x3 matrix.
        return values[Matrix.MSCALE_X];
    }

    /** A finger tap at the centre, `at` ms after the first. */
    private static void tap(View view, long at) {
        // Event times are moved into the future by `at` instead of advancing the clock, so a
        // series of taps keeps its spacing. Each lift comes 50 ms after its press.
        long start = SystemClock.uptimeMillis() + at;
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
