package com.quanonor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.quanonor.stub.server.StubServer;
import com.quanonor.ui.activity.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): `mvn -q test -Dtest=Start`. Starts the server stand-in on 18080, launches the
 * launcher under Robolectric with the real AppContext and manifest, waits for the display settings, follows the
 * launcher to the screen it opens, prints that screen's texts and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // Port 18080 unless -Dport is given.
        StubServer.start(Integer.getInteger("port", 18080));
        Activity launcher = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // next waits through the display-settings reply until the launcher starts its next screen.
        Activity screen = Harness.open(Harness.next(launcher));
        // A condition that is always true idles the main looper once, so posted work runs before
        // drawing.
        Harness.waitFor(() -> true);
        View decor = screen.getWindow().getDecorView();
        // The decor view must already be laid out. createBitmap throws on a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Relative to the working directory.
        File out = new File("target/start.png");
        try (FileOutputStream os = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("== " + screen.getClass().getSimpleName() + " (" + StubServer.class.getSimpleName()
                + " on " + System.getProperty("quanonor.api") + ")\n" + Harness.texts(decor) + "== screenshot: " + out);
    }
}
