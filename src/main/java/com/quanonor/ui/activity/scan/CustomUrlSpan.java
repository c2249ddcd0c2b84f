/*
 * A clickable text span that, when tapped, starts an ACTION_VIEW intent for its stored URL,
 * letting whichever installed app handles that URL open it.
 */
package com.quanonor.ui.activity.scan;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 文本中的链接，点击用浏览器打开
 */
public class CustomUrlSpan extends ClickableSpan {
    private Context context;
    private String url;

    public CustomUrlSpan(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Required because the stored context may not be an Activity. Starting an activity from a
        // non-Activity context without NEW_TASK throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
