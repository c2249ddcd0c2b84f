// Stand-in for the Youzan shop SDK's com.youzan.androidsdk.basic.YouzanBrowser: a WebView that passes page events
// to the subscribed Abs*Event: "webReady" when a page has loaded, "fileChooser" when the page asks for a file
// (receiveFile returns the pick to the page), and messages the page posts to the JavaScript object YZAndroidJS,
// postMessage('{"type": "share", "data": {title, desc, link, imgUrl}}') or '{"type": "getUserInfo",
// "data": {"needLogin": true}}'.
package com.youzan.androidsdk.basic;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.youzan.androidsdk.event.AbsAuthEvent;
import com.youzan.androidsdk.event.AbsChooserEvent;
import com.youzan.androidsdk.event.AbsShareEvent;
import com.youzan.androidsdk.event.AbsStateEvent;
import com.youzan.androidsdk.event.Event;
import com.youzan.androidsdk.model.goods.GoodsShareModel;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class YouzanBrowser extends WebView {

    public static final int REQUEST_CODE_FILE = 0x1a0;

    private final Map<String, Event> events = new HashMap<String, Event>();
    private ValueCallback<Uri[]> fileCallback;

    public YouzanBrowser(Context context) {
        this(context, null);
    }

    public YouzanBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                Event event = events.get("webReady");
                if (event != null) {
                    ((AbsStateEvent) event).call(getContext());
                }
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                Event event = events.get("fileChooser");
                if (event == null) {
                    return false;
                }
                fileCallback = callback;
                ((AbsChooserEvent) event).call(getContext(), params.createIntent(), REQUEST_CODE_FILE);
                return true;
            }
        });
        addJavascriptInterface(new JsBridge(), "YZAndroidJS");
    }

    public class JsBridge {
        @JavascriptInterface
        public void postMessage(final String message) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    onMessage(message);
                }
            });
        }
    }

    public void subscribe(Event event) {
        events.put(event.subscribe(), event);
    }

    public boolean pageGoBack() {
        if (canGoBack()) {
            goBack();
            return true;
        }
        return false;
    }

    public void receiveFile(int requestCode, Intent data) {
        if (requestCode == REQUEST_CODE_FILE && fileCallback != null) {
            fileCallback.onReceiveValue(data == null || data.getData() == null ? null : new Uri[]{data.getData()});
            fileCallback = null;
        }
    }

    private void onMessage(String message) {
        try {
            JSONObject json = new JSONObject(message);
            Event event = events.get(json.getString("type"));
            JSONObject data = json.optJSONObject("data");
            if (event instanceof AbsShareEvent) {
                ((AbsShareEvent) event).call(getContext(), new GoodsShareModel(data));
            } else if (event instanceof AbsAuthEvent) {
                ((AbsAuthEvent) event).call(getContext(), data == null || data.optBoolean("needLogin", true));
            }
        } catch (JSONException e) {
            Log.e("YouzanBrowser", "bad page message " + message);
        }
    }
}
