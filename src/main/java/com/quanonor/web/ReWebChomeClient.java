/*
 * WebChromeClient that shows page-load progress in a progress bar and puts the page title into
 * H5Activity's title text when hosted there. It asks the user before granting geolocation to a
 * page. File-chooser requests go to the callback supplied by the hosting screen: the older
 * openFileChooser form carries a single Uri callback, and onShowFileChooser carries an array.
 */
package com.quanonor.web;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalbevik.widget.HProgressBarLoading;
import com.quanonor.ui.activity.H5Activity;

/**
 * 网页标题、加载进度、定位、选择文件
 */
public class ReWebChomeClient extends WebChromeClient {
    private Activity mActivity;
    private HProgressBarLoading mProgress;
    private OpenFileChooserCallBack mCallBack;

    public ReWebChomeClient(Activity activity, WebView webView, HProgressBarLoading progress, TextView tvBadnet, OpenFileChooserCallBack callBack) {
        this.mActivity = activity;
        this.mProgress = progress;
        this.mCallBack = callBack;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // INVISIBLE rather than GONE keeps the bar's layout space once loading reaches 100.
        mProgress.setVisibility(newProgress < 100 ? View.VISIBLE : View.INVISIBLE);
        mProgress.setNormalProgress(newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (mActivity instanceof H5Activity) {
            // Titles are ignored when the host is any other activity.
            H5Activity.txtLeft.setText(title);
        }
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
        DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the positive button grants access. Passing false for retain means the
                // choice is not remembered for later requests.
                callback.invoke(origin, which == DialogInterface.BUTTON_POSITIVE, false);
            }
        };
        // setCancelable(false) forces the user to pick a button, so the callback is always
        // invoked.
        new AlertDialog.Builder(mActivity).setMessage(origin + " 想使用您的位置").setCancelable(false)
                .setPositiveButton("允许", answer).setNegativeButton("拒绝", answer).show();
    }

    // Android 4.1+
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        mCallBack.openFileChooserCallBack(uploadMsg, acceptType);
    }

    // Android 5.0+
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        mCallBack.openFileChooserImplForAndroid5(filePathCallback);
        // Returning true tells the WebView that the chooser is handled, so the callback must later
        // receive a result or null.
        return true;
    }

    public interface OpenFileChooserCallBack {
        void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType);

        void openFileChooserImplForAndroid5(ValueCallback<Uri[]> uploadMsg);
    }
}
