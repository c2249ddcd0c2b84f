/*
 * Supplies MenuBean rows through SimpleAdapter, which receives the bottomitem_list layout id and
 * the data list from the constructor.
 */
package com.quanonor.adapter;

import android.content.Context;

import com.jalbevik.adapter.BaseViewHolder;
import com.jalbevik.adapter.SimpleAdapter;
import com.quanonor.R;
import com.quanonor.bean.MenuBean;

import java.util.List;

public class MenuAdapter extends SimpleAdapter<MenuBean> {

    public MenuAdapter(Context context, List<MenuBean> datas) {
        super(context, R.layout.bottomitem_list, datas);
    }

    @Override
    protected void convert(BaseViewHolder viewHoder, MenuBean item) {

    }

}
