/*
 * Caches the child views of a reused list row in a SparseArray stored as the row's tag, so
 * findViewById runs at most once per id per row.
 */
package com.jalbevik.utils;

import android.util.SparseArray;
import android.view.View;

public class Tool {

    /**
     * ListView 复用视图的子控件缓存（存于 convertView 的 tag）
     */
    public static class ViewHolder {
        @SuppressWarnings("unchecked")
        public static <T extends View> T get(View view, int id) {
            // The row's tag must be null or this SparseArray, since any other tag object fails the
            // cast.
            SparseArray<View> holder = (SparseArray<View>) view.getTag();
            if (holder == null) {
                holder = new SparseArray<>();
                view.setTag(holder);
            }
            View child = holder.get(id);
            if (child == null) {
                child = view.findViewById(id);
                holder.put(id, child);
            }
            return (T) child;
        }
    }
}
