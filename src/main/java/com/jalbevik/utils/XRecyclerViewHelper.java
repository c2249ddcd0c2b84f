/*
 * Applies a vertical linear layout manager to an XRecyclerView, optionally stacking items from the
 * bottom.
 */
package com.jalbevik.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * XRecyclerView 布局设置
 */
public class XRecyclerViewHelper {

    /**
     * Returns a new stateless helper on each call.
     */
    public static XRecyclerViewHelper init() {
        return new XRecyclerViewHelper();
    }

    /**
     * 竖直列表
     *
     * @param fromEnd 1=从底部排列（聊天列表，最新在下） 0=从顶部排列
     */
    public void setLinearLayoutV(Context context, XRecyclerView recyclerView, int fromEnd) {
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        // Any value other than 1 stacks from the top.
        manager.setStackFromEnd(1 == fromEnd);
        recyclerView.setLayoutManager(manager);
    }
}
