// Stand-in for com.xu.my_library.ShareSysUtils: shares a text with its images through the system. The images
// (URLs) are downloaded into the cache first, then handed out through FileProvider7 with ACTION_SEND_MULTIPLE
// (ACTION_SEND for text alone). type 0 aims at WeChat's friend screen, 1 at its Moments screen (caption in
// "Kdescription"), when WeChat is installed; otherwise, and for other types, the system chooser is shown.
package com.xu.my_library;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.zhy.base.fileprovider.FileProvider7;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ShareSysUtils {

    private final Context context;

    public ShareSysUtils(Context context) {
        this.context = context;
    }

    public void shareTo(final int type, final String content, final List<String> images) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<Uri> uris = new ArrayList<Uri>();
                File dir = new File(context.getCacheDir(), "share");
                dir.mkdirs();
                for (int i = 0; images != null && i < images.size(); i++) {
                    File file = new File(dir, "share_" + i + ".jpg");
                    try {
                        download(images.get(i), file);
                        uris.add(FileProvider7.getUriForFile(context, file));
                    } catch (IOException e) {
                        // an image that cannot be fetched is left out
                    }
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        send(type, content, uris);
                    }
                });
            }
        }).start();
    }

    private static void download(String url, File file) throws IOException {
        InputStream in = new URL(url).openStream();
        OutputStream out = new FileOutputStream(file);
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        out.close();
        in.close();
    }

    private void send(int type, String content, ArrayList<Uri> uris) {
        Intent intent = new Intent();
        intent.putExtra(Intent.EXTRA_TEXT, content);
        if (uris.isEmpty()) {
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("text/plain");
        } else {
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            intent.setType("image/*");
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            intent.putExtra("Kdescription", content);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        String screen = type == 0 ? "com.tencent.mm.ui.tools.ShareImgUI"
                : type == 1 ? "com.tencent.mm.ui.tools.ShareToTimeLineUI" : null;
        if (screen != null) {
            intent.setComponent(new ComponentName("com.tencent.mm", screen));
        }
        if (screen == null || context.getPackageManager().queryIntentActivities(intent, 0).isEmpty()) {
            intent.setComponent(null);
            intent = Intent.createChooser(intent, null);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
