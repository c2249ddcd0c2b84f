/*
 * Abstract base for a fragment that hosts a YouzanBrowser. A subclass supplies the layout id and
 * the id of the browser inside that layout. onCreateView inflates the layout and looks up the
 * browser, getWebView exposes it, and onBackPressed passes back navigation to the page.
 */
package com.quanonor.ui.activity.youzan;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.youzan.androidsdk.basic.YouzanBrowser;

/**
 * 承载有赞 YouzanBrowser 的 Fragment：布局由 getLayoutId() 给出，其中 getWebViewId() 为浏览器
 */
public abstract class WebViewFragment extends Fragment {
    private YouzanBrowser mWebView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // The cast requires the view with that id to be a YouzanBrowser. If no view has that id,
        // the field is null.
        mWebView = (YouzanBrowser) view.findViewById(getWebViewId());
        return view;
    }

    /**
     * Null until onCreateView has run.
     */
    protected YouzanBrowser getWebView() {
        return mWebView;
    }

    protected abstract int getWebViewId();

    protected abstract int getLayoutId();

    /** 网页能后退则后退并返回 true */
    public boolean onBackPressed() {
        // Returns false when the page has no history, leaving Back to the caller. Called before
        // onCreateView, mWebView is still null and this throws.
        return mWebView.pageGoBack();
    }
}
