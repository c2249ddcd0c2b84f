/*
 * Puts a description and a URL into one plain-text ACTION_SEND intent and opens the system chooser
 * with it. Any app that accepts text/plain can receive it, and isChat picks only the chooser's
 * title.
 */
package com.quanonor;

import android.content.Context;
import android.content.Intent;

/**
 * 分享到微信（好友/朋友圈），通过系统分享面板发出
 */
public class ShowShare {
    private Context mContext;

    public ShowShare(Context context) {
        this.mContext = context;
    }

    /**
     * @param isChat true=微信好友 false=朋友圈
     */
    public void shareChat(Context context, boolean isChat, String title, String content, String description, String url, String imageURL) {
        StringBuilder text = new StringBuilder();
        // The text is the description, a newline, then the URL, and a null or empty description is
        // skipped. Description "Hi" with url "u" gives "Hi\nu", description "" gives "u", and a
        // null url adds nothing.
        if (description != null && !"".equals(description)) {
            text.append(description).append("\n");
        }
        if (url != null) {
            text.append(url);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TITLE, title);
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        Intent chooser = Intent.createChooser(intent, isChat ? "分享给微信好友" : "分享到朋友圈");
        // NEW_TASK lets the chooser start from the passed context even when that context is not an
        // Activity.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
