// Stand-in for me.imid.swipebacklayout.lib.app.SwipeBackActivityHelper (with the app's setWebview): onActivityCreate
// clears the window background and makes the SwipeBackLayout, onPostCreate wraps the activity's content in it.
package me.imid.swipebacklayout.lib.app;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebView;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

public class SwipeBackActivityHelper {

    private final Activity activity;
    private SwipeBackLayout swipeBackLayout;
    private WebView webView;

    public SwipeBackActivityHelper(Activity activity) {
        this.activity = activity;
    }

    public void setWebview(WebView webView) {
        this.webView = webView;
        if (swipeBackLayout != null) {
            swipeBackLayout.setWebview(webView);
        }
    }

    public void onActivityCreate() {
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        activity.getWindow().getDecorView().setBackgroundDrawable(null);
        // This stub builds the SwipeBackLayout in code and adds no swipe listener, whereas the
        // library inflates it from its own layout and registers a listener that turns the window
        // translucent when an edge is touched.
        swipeBackLayout = new SwipeBackLayout(activity);
        swipeBackLayout.setWebview(webView);
    }

    public void onPostCreate() {
        swipeBackLayout.attachToActivity(activity);
    }

    public View findViewById(int id) {
        return swipeBackLayout == null ? null : swipeBackLayout.findViewById(id);
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }
}
