/*
 * Web pages keep loading in the same WebView, while any other URL scheme is handed to an external
 * app through ACTION_VIEW.
 */
package com.quanonor.web;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页在本 WebView 中打开，其他协议（weixin://、alipays://、tel: 等）交给对应应用
 */
public class MyWebViewClient extends WebViewClient {
    private Activity mActivity;

    public MyWebViewClient(Activity activity, WebView webView) {
        this.mActivity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The prefix test is case-sensitive. Returning false lets the WebView itself load http and
        // https URLs.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        try {
            // With no app for the scheme, the exception is printed and true is still returned, so
            // the WebView stays on the current page.
            mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        return true;
    }
}
