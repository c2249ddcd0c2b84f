/*
 * Adapter for lists whose items share one layout. It inflates layoutResId for each holder and
 * wires the root view's click to the inherited listener. On bind it records the position and hands
 * the item to the subclass's convert. refreshData swaps the backing list and loadMoreData appends
 * to it; both redraw the whole list.
 */
package com.jalbevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 单一条目布局的列表适配器，子类在 convert 中填充条目
 */
public abstract class SimpleAdapter<T> extends BaseAdapter<BaseViewHolder> {

    protected String TAG = getClass().getSimpleName();
    protected Context context;
    protected int layoutResId;
    protected List<T> datas;
    /** 正在 convert 的条目位置 */
    private int position;

    public SimpleAdapter(Context context, int layoutResId, List<T> datas) {
        this.context = context;
        this.layoutResId = layoutResId;
        this.datas = datas;
    }

    protected abstract void convert(BaseViewHolder viewHoder, T item);

    public int getPosition() {
        return position;
    }

    /** 换为新的数据 */
    public void refreshData(List<T> list) {
        // Keeps the caller's list by reference, so later changes the caller makes to it show up
        // here.
        this.datas = list;
        notifyDataSetChanged();
    }

    /** 追加下一页数据 */
    public void loadMoreData(List<T> list) {
        // Appends into the current list object, which is the one last handed to the constructor or
        // refreshData.
        datas.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutResId, parent, false);
        final BaseViewHolder holder = new BaseViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The layout position is read at click time rather than captured at creation,
                    // so it follows items that have moved since the holder was made.
                    onItemClickListener.onItemClick(v, holder.getLayoutPosition());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Set before convert so the subclass can ask which row it is filling.
        this.position = position;
        convert(holder, datas.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound.
        return datas == null ? 0 : datas.size();
    }
}
