/* Stand-in for LoopViewPager (com.hejunlin.superindicatorlibray): the callers use only ViewPager's own members
   (adapter, page margin, offscreen limit, page listener, transformer), and read page positions as plain
   indices into their list, so this is a support ViewPager without the endless wrap. Like a loop pager, it reports
   its first page selected when pages are set. */
package com.hejunlin.superindicatorlibray;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

public class LoopViewPager extends ViewPager {
    private final List<OnPageChangeListener> listeners = new ArrayList<>();

    public LoopViewPager(Context context) {
        super(context);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addOnPageChangeListener(OnPageChangeListener listener) {
        super.addOnPageChangeListener(listener);
        listeners.add(listener);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter != null && adapter.getCount() > 0) {
            for (OnPageChangeListener listener : listeners) {
                listener.onPageSelected(0);
            }
        }
    }
}
