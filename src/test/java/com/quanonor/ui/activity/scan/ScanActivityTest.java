/*
 * Drives the scan flow under Robolectric. A click on home's scan area starts ScanActivity. The
 * test then fires the preview surface's callbacks by hand, reads the private camera field by
 * reflection, and feeds preview frames through the shadow camera. A blank frame must start
 * nothing. A frame carrying an encoded QR code must finish the scanner, release the camera and
 * start ScanResultActivity. That screen must show the decoded text with exactly one CustomUrlSpan,
 * which opens the link with ACTION_VIEW.
 */
package com.quanonor.ui.activity.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.text.Spanned;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.quanonor.Harness;
import com.quanonor.R;
import com.quanonor.ui.MainFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

/** Home's scan opens the camera; a QR code in a preview frame opens the result with its text and link. */
@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {

    @Before
    public void server() {
        Harness.server();
    }

    @Test
    public void qrCodeInAFrameOpensTheResultWithItsLink() throws Exception {
        MainFragment home = Harness.open(Harness.login());
        home.findViewById(R.id.actarea_sweep).performClick();
        ScanActivity scan = Harness.open(Harness.next(home));
        SurfaceView preview = (SurfaceView) scan.findViewById(R.id.scan_preview);
        // The fake surface holder only records callbacks, so each one is told by hand that the
        // surface exists; the assertion below expects the camera preview to be running after this.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        // The camera lives in a private field of ScanActivity, so reflection is the way the test
        // reaches it to get its shadow and feed frames.
        Field field = ScanActivity.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(scan);
        assertTrue(shadowOf(camera).isPreviewing());
        Camera.Size size = camera.getParameters().getPreviewSize();
        // NV21 holds a full luminance plane plus a chroma plane half that size, so a 640x480
        // preview would need 640*480*3/2 = 460800 bytes; all 0xff gives a plain white frame with
        // nothing to decode.
        byte[] blank = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(blank, (byte) 0xff);
        shadowOf(camera).invokePreviewCallback(blank);
        // A frame with no code must leave the scanner running with no activity started.
        assertNull(shadowOf(scan).getNextStartedActivity());
        String text = "关注全诺服务号 http://www.quanonor.com/app 领取新人礼包";
        shadowOf(camera).invokePreviewCallback(frame(text, size.width, size.height));
        Intent next = Harness.next(scan);
        assertTrue(scan.isFinishing() && shadowOf(camera).isReleased());
        ScanResultActivity result = Harness.open(next);
        TextView shown = (TextView) result.findViewById(R.id.my_webresult);
        assertEquals(text, shown.getText().toString());
        // Exactly one CustomUrlSpan is expected anywhere in the shown text, and clicking it must
        // start a VIEW intent for the URL inside the text.
        CustomUrlSpan[] links = ((Spanned) shown.getText()).getSpans(0, text.length(), CustomUrlSpan.class);
        assertEquals(1, links.length);
        links[0].onClick(shown);
        Intent open = shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("http://www.quanonor.com/app", open.getDataString());
    }

    /** An NV21 preview frame (white, luminance first) showing the text as a QR code. */
    private static byte[] frame(String text, int width, int height) throws WriterException {
        // The code is square and sized to the shorter side so it fits the frame; a 640x480 preview
        // would give a 480x480 matrix placed in the top-left corner.
        int side = Math.min(width, height);
        // The UTF-8 hint is needed because the text holds Chinese characters, which ZXing's
        // default QR character set cannot encode.
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        byte[] nv21 = new byte[width * height * 3 / 2];
        Arrays.fill(nv21, (byte) 0xff);
        for (int y = 0; y < qr.getHeight(); y++) {
            for (int x = 0; x < qr.getWidth(); x++) {
                // Only the luminance plane is written, row by row with stride width. Dark modules
                // become 0 and light ones 0xff. The chroma bytes keep the 0xff from the fill.
                nv21[y * width + x] = qr.get(x, y) ? 0 : (byte) 0xff;
            }
        }
        return nv21;
    }
}
