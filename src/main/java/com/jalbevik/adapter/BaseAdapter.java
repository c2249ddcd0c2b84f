/*
 * Base for RecyclerView adapters that gives subclasses a shared item click listener, set by
 * callers and fired by subclasses such as SimpleAdapter.
 */
package com.jalbevik.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 适配器基类：条目点击回调
 */
public abstract class BaseAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public interface OnItemClickListener {
        /**
         * @param position 条目在所在 RecyclerView 中的位置（XRecyclerView 含刷新头，需减1）
         */
        void onItemClick(View view, int position);
    }

    /**
     * Protected so subclasses can fire it; it stays null until set, and subclasses must check for
     * that before calling it.
     */
    protected OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
