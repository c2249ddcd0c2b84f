/*
 * Binds each article of a multi-article message into its own row. The SimpleAdapter base inflates
 * mainitem_list_imagetext1_item and calls convert once per ValueBean. convert logs the title, puts
 * it in the title view, and loads the item's cover image URL into the drawee view.
 */
package com.quanonor.adapter;

import android.content.Context;

import com.jalbevik.adapter.BaseViewHolder;
import com.jalbevik.adapter.SimpleAdapter;
import com.jalbevik.utils.DebugLogs;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quanonor.AppContext;
import com.quanonor.R;
import com.quanonor.bean.Imagetext1_itemBean;

import java.util.List;

public class Imagetext1_itemAdapter extends SimpleAdapter<Imagetext1_itemBean.ValueBean> {
    public Imagetext1_itemAdapter(Context context, List<Imagetext1_itemBean.ValueBean> data) {
        super(context, R.layout.mainitem_list_imagetext1_item, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHoder, Imagetext1_itemBean.ValueBean item) {
        DebugLogs.e("多图文标题===" + item.getTitle());
        viewHoder.getTextView(R.id.mainitem_listitem_singtitle).setText(item.getTitle());
        SimpleDraweeView imagetext2_image = viewHoder.getSimpleDraweeView(R.id.mainitem_listitem_sinimg);
        // The local name imagetext2_image points at the sinimg view of this row's layout.
        AppContext.loadPicture(imagetext2_image, item.getCover_img());
    }


}
