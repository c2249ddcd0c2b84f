/* Stand-in for LoopViewPager (com.hejunlin.superindicatorlibray): the callers use only ViewPager's own members
   (adapter, page margin, offscreen limit, page listener, transformer), and read page positions as plain
   indices into their list, so this is a support ViewPager without the endless wrap. */
package com.hejunlin.superindicatorlibray;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class LoopViewPager extends ViewPager {

    public LoopViewPager(Context context) {
        super(context);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
