// Stand-in for me.imid.swipebacklayout.lib.SwipeBackLayout: wraps the activity's content (attachToActivity) and
// lets the user drag it away from the tracked edge; past 30 % of the way (or on a fling) it slides out and
// the activity finishes. A WebView set with setWebview keeps the drag while it can still scroll that way.
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {

    public static final int EDGE_LEFT = ViewDragHelper.EDGE_LEFT;
    public static final int EDGE_RIGHT = ViewDragHelper.EDGE_RIGHT;
    public static final int EDGE_BOTTOM = ViewDragHelper.EDGE_BOTTOM;
    public static final int EDGE_ALL = EDGE_LEFT | EDGE_RIGHT | EDGE_BOTTOM;

    /**
     * Fixed in this stub, while the library uses 0.3 as the default but lets setScrollThresHold
     * change it.
     */
    private static final float THRESHOLD = 0.3f;
    private static final int OVERSCROLL = 10;

    private final ViewDragHelper dragHelper;
    private Activity activity;
    private View content;
    private WebView webView;
    private boolean enable = true;
    private int edgeFlags = EDGE_LEFT;
    private int trackingEdge = EDGE_LEFT;
    private float scrollPercent;

    public SwipeBackLayout(Context context) {
        super(context);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(edgeFlags);
        dragHelper.setMinVelocity(400 * getResources().getDisplayMetrics().density);
    }

    public void setEdgeTrackingEnabled(int edgeFlags) {
        this.edgeFlags = edgeFlags;
        dragHelper.setEdgeTrackingEnabled(edgeFlags);
    }

    public void setEnableGesture(boolean enable) {
        this.enable = enable;
    }

    public void setWebview(WebView webView) {
        this.webView = webView;
    }

    public void attachToActivity(Activity activity) {
        this.activity = activity;
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        int background = a.getResourceId(0, 0);
        a.recycle();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        ViewGroup decorChild = (ViewGroup) decor.getChildAt(0);
        decorChild.setBackgroundResource(background);
        decor.removeView(decorChild);
        addView(decorChild);
        content = decorChild;
        decor.addView(this);
    }

    /**
     * Always leaves toward the right as if the left edge were tracked, whatever edges are enabled,
     * while the library slides out past the first enabled edge among left, right and bottom.
     */
    public void scrollToFinishActivity() {
        trackingEdge = EDGE_LEFT;
        dragHelper.smoothSlideViewTo(content, content.getWidth() + OVERSCROLL, 0);
        ViewCompat.postOnAnimation(this, settle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!enable || (webView != null && webView.canScrollHorizontally(-1))) {
            return false;
        }
        return dragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enable) {
            return false;
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    // Moves the content one frame further while it slides in or out.
    private final Runnable settle = new Runnable() {
        @Override
        public void run() {
            if (dragHelper.continueSettling(true)) {
                ViewCompat.postOnAnimation(SwipeBackLayout.this, this);
            }
        }
    };

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            for (int edge : new int[]{EDGE_LEFT, EDGE_RIGHT, EDGE_BOTTOM}) {
                if (child == content && (edgeFlags & edge) != 0 && dragHelper.isEdgeTouched(edge, pointerId)) {
                    trackingEdge = edge;
                    Utils.convertActivityToTranslucent(activity);
                    return true;
                }
            }
            return false;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return trackingEdge == EDGE_BOTTOM ? 0 : 1;
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return trackingEdge == EDGE_BOTTOM ? 1 : 0;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            int w = child.getWidth();
            if (trackingEdge == EDGE_LEFT) {
                return Math.min(w, Math.max(left, 0));
            } else if (trackingEdge == EDGE_RIGHT) {
                return Math.min(0, Math.max(left, -w));
            }
            return 0;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return trackingEdge == EDGE_BOTTOM ? Math.min(0, Math.max(top, -child.getHeight())) : 0;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            scrollPercent = trackingEdge == EDGE_BOTTOM
                    ? Math.abs((float) top / (content.getHeight() + OVERSCROLL))
                    : Math.abs((float) left / (content.getWidth() + OVERSCROLL));
            invalidate();
            if (scrollPercent >= 1 && !activity.isFinishing()) {
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }
        }

        @Override
        public void onViewReleased(View child, float xvel, float yvel) {
            int w = child.getWidth() + OVERSCROLL;
            int h = child.getHeight() + OVERSCROLL;
            boolean out = scrollPercent > THRESHOLD;
            int left = 0, top = 0;
            // A release past the threshold slides out even against a fling in this stub, while the
            // library uses the threshold only when the release velocity is zero.
            if (trackingEdge == EDGE_LEFT && (xvel > 0 || out)) {
                left = w;
            } else if (trackingEdge == EDGE_RIGHT && (xvel < 0 || out)) {
                left = -w;
            } else if (trackingEdge == EDGE_BOTTOM && (yvel < 0 || out)) {
                top = -h;
            }
            dragHelper.settleCapturedViewAt(left, top);
            ViewCompat.postOnAnimation(SwipeBackLayout.this, settle);
        }
    }
}
