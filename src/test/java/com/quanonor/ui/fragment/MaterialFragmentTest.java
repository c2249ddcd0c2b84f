/*
 * Exercises home's third tab, MaterialFragment, against the server that Harness.server() prepares
 * before each test. The main test finds the fragment among the support fragments and checks the
 * two-page category pager, the first page of items and an empty page 2. It then switches to the
 * second category and checks a share whose count rises after a pull to refresh. Finally, a tap on
 * a grid image must open PhotoBrowserActivity at the tapped photo. The second test clears the
 * stored user id before opening the tab and expects the no-data toast.
 */
package com.quanonor.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalbevik.utils.SPreTool;
import com.quanonor.Harness;
import com.quanonor.R;
import com.quanonor.ui.MainFragment;
import com.quanonor.ui.userinfo.PhotoBrowserActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Home tab 3 lists the materials by category, pages, shares (counted) and opens the photo browser. */
@RunWith(RobolectricTestRunner.class)
public class MaterialFragmentTest {

    @Before
    public void server() {
        Harness.server();
    }

    /** The row view at this position of the list (0 is the refresh header, 1 the category pager), in view. */
    private View row(RecyclerView list, int position) {
        // Scrolling first makes the RecyclerView bind the position;
        // findViewHolderForAdapterPosition returns null for a position that is not laid out.
        list.scrollToPosition(position);
        Harness.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Waits the 1 s the fragment gives the list's pull gestures, then for the list to hold `items` items. */
    private void settle(RecyclerView list, int items) {
        // Advancing the paused main looper by one second runs the delayed work the fragment posts,
        // before the item count is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The adapter count is items + 3, so four materials give 7, which the category switch
        // below also checks.
        Harness.waitFor(() -> list.getAdapter().getItemCount() == items + 3);   // refresh header, pager, footer
    }

    @Test
    public void categoriesPagesShareAndPhotos() {
        MainFragment home = Harness.open(Harness.login());
        home.findViewById(R.id.tab_ll_iv3).performClick();
        MaterialFragment tab = null;
        Harness.waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.main_container) != null);
        // The loop keeps the last MaterialFragment it meets; if none is present, tab stays null
        // and the next lines fail with a NullPointerException.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            tab = f instanceof MaterialFragment ? (MaterialFragment) f : tab;
        }
        // Copied into an effectively final local so the lambdas below can capture it.
        MaterialFragment material = tab;
        RecyclerView list = material.mRecyclerView;
        Harness.waitFor(() -> material.mViewPager.getAdapter() != null);
        assertEquals(2, material.mViewPager.getAdapter().getCount());
        settle(list, 4);                                   // category 1 on opening: 101, 103, 105, 107
        assertEquals("新品耳机上市", text(row(list, 2), R.id.material_list_tiele));
        // onLoadMore is called directly instead of scrolling to the footer; since the server has
        // no second page here, the list must keep its rows and a toast must appear.
        material.onLoadMore();                             // no page 2 in category 1
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Harness.toast("暂无数据");
        // Changing the pager page makes the list reload from page 1 of the other category, so the
        // wait below keys on the new first title.
        material.mViewPager.setCurrentItem(1);             // category 2, page 1 anew: 102, 104, 106, 108
        Harness.waitFor(() -> text(row(list, 2), R.id.material_list_tiele).equals("春季大促"));
        assertEquals(7, list.getAdapter().getItemCount());
        View first = row(list, 2);
        String shares = text(first, R.id.material_list_shrenum);
        // Every non-digit is stripped, so a label in the form 分享:12次 yields 12.
        int count = Integer.parseInt(shares.replaceAll("\\D", ""));

        first.findViewById(R.id.material_btn_share).performClick();
        Harness.toast("成功");
        Intent chooser = Harness.next(home);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("全场八折，满199减20。", share.getStringExtra(Intent.EXTRA_TEXT));
        // The chooser wraps a send intent with the item's text and one image stream.
        assertEquals(1, share.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        Harness.pull(list);                                // pull to refresh: the stand-in counted the share
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After the refresh the same row is read again and must show exactly one more share than
        // before.
        Harness.waitFor(() -> text(row(list, 2), R.id.material_list_shrenum).equals("分享:" + (count + 1) + "次"));

        RecyclerView grid = (RecyclerView) row(list, 4).findViewById(R.id.material_list_gridView);   // 106: two images
        Harness.waitFor(() -> grid.findViewHolderForAdapterPosition(1) != null);
        // Grid position 1 is the item's second image, so the browser must open showing 2/2.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        PhotoBrowserActivity photos = Harness.open(Harness.next(home));
        TextView indicator = (TextView) photos.findViewById(R.id.photo_indicator);
        assertEquals("2/2", indicator.getText().toString());
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) photos.findViewById(R.id.photo_pager);
        // The indicator must update as soon as the page changes, with no looper idling in between.
        pager.setCurrentItem(0);
        assertEquals("1/2", indicator.getText().toString());
    }

    @Test
    public void aRefusalWithoutDataShowsNoData() {
        MainFragment home = Harness.open(Harness.login());
        SPreTool.getInstance().putValue(home, "wx_user_id", "");   // signed out meanwhile: the refusal carries no data
        home.findViewById(R.id.tab_ll_iv3).performClick();
        Harness.toast("暂无数据");
    }
}
