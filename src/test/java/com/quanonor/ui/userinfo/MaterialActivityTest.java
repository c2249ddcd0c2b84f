/*
 * Opens MaterialActivity from UserinfoActivity and checks how the selected item drives the content
 * text and image grid. A grid tap must start PhotoBrowserActivity with all of the item's image
 * URLs, and the share dialog must build a share intent. pullLeft fakes a finger drag on the pull
 * group after scrolling the horizontal items list to its end. A first pull loads page 2 and a
 * second finds none. A third, after the stored user id is cleared, shows the same no-data toast.
 */
package com.quanonor.ui.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.jalbevik.utils.SPreTool;
import com.quanonor.Harness;
import com.quanonor.R;
import com.quanonor.ui.UserinfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The user centre's material row opens the material screen: items, image grid, pull left for more, share. */
@RunWith(RobolectricTestRunner.class)
public class MaterialActivityTest {

    @Before
    public void server() {
        Harness.server();
    }

    /**
     * Scrolls first so the position gets bound; a position that is not laid out has no view
     * holder.
     */
    private View cell(RecyclerView list, int position) {
        list.scrollToPosition(position);
        Harness.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger drags the items row from right to left, past its end, and lets go. */
    private void pullLeft(MaterialActivity screen, RecyclerView items) {
        // Scrolls to the last item and waits until the list cannot scroll further right, so the
        // drag below goes past the end instead of scrolling items.
        items.scrollToPosition(items.getAdapter().getItemCount() - 1);
        Harness.waitFor(() -> !items.canScrollHorizontally(1));
        View group = screen.findViewById(R.id.pull_group);
        long t = SystemClock.uptimeMillis();
        // x goes 300, 280, then -300 at y 50: a small first move, then a 580 px jump past the left
        // edge. Moves are 10 ms apart and the finger lifts at 50 ms.
        float[] xs = {300, 280, -300};
        group.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xs[0], 50, 0));
        for (int i = 1; i < xs.length; i++) {
            group.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, xs[i], 50, 0));
        }
        group.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, -300, 50, 0));
    }

    @Test
    public void itemsGridPullLeftAndShare() {
        Harness.login();
        UserinfoActivity centre = Robolectric.buildActivity(UserinfoActivity.class).setup().get();
        centre.findViewById(R.id.userinfo_material).performClick();
        MaterialActivity screen = Harness.open(Harness.next(centre));
        RecyclerView items = (RecyclerView) screen.findViewById(R.id.materia_recly_view);
        RecyclerView grid = (RecyclerView) screen.findViewById(R.id.gridView);
        TextView content = (TextView) screen.findViewById(R.id.material_content);
        // Page 1 holds five items, and the first one is selected on arrival, as its text and
        // two-image grid show.
        Harness.waitFor(() -> items.getAdapter().getItemCount() == 5);
        assertEquals("降噪耳机新品上市，限时优惠。", content.getText().toString());
        assertEquals(2, grid.getAdapter().getItemCount());

        cell(items, 2).performClick();                     // 智能手表, three images
        assertEquals("续航14天，支持心率监测。", content.getText().toString());
        // Grid position 2 is the third image, so the browser must get all three URLs with the
        // tapped one as current.
        cell(grid, 2).performClick();
        Intent photos = Harness.next(screen);
        assertEquals(PhotoBrowserActivity.class.getName(), photos.getComponent().getClassName());
        assertEquals(3, photos.getStringArrayExtra("imageUrls").length);
        assertTrue(photos.getStringExtra("curImageUrl").endsWith("files/m103c.png"));

        screen.findViewById(R.id.materia_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_btn_share).performClick();
        // The dialog's share button must first show the wait toast, then start a chooser wrapping
        // the send intent.
        Harness.toast("请稍后");
        Intent share = Harness.next(screen).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("续航14天，支持心率监测。", share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(3, share.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());

        pullLeft(screen, items);                           // page 2: 106-108
        // Page 2 appends three items to the five already shown, so the count is 8.
        Harness.waitFor(() -> items.getAdapter().getItemCount() == 8);
        cell(items, 7).performClick();
        assertEquals("注册即送50元券包。", content.getText().toString());
        pullLeft(screen, items);                           // no page 3
        Harness.toast("暂无数据");
        assertEquals(8, items.getAdapter().getItemCount());
        // Clears recorded toasts so the next toast check cannot pass on the earlier no-data toast.
        ShadowToast.reset();
        SPreTool.getInstance().putValue(screen, "wx_user_id", "");   // signed out meanwhile: the refusal carries no data
        pullLeft(screen, items);
        Harness.toast("暂无数据");
    }
}
