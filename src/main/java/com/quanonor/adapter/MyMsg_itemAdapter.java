/*
 * Adapts the entries of one multi-article message for the nested list built in setImagetext1View.
 * Each row shows an entry's title and loads its cover image through AppContext.loadPicture.
 */
package com.quanonor.adapter;

import android.content.Context;

import com.jalbevik.adapter.BaseViewHolder;
import com.jalbevik.adapter.SimpleAdapter;
import com.jalbevik.utils.DebugLogs;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quanonor.AppContext;
import com.quanonor.R;
import com.quanonor.bean.MyMsgBean;

import java.util.List;

public class MyMsg_itemAdapter extends SimpleAdapter<MyMsgBean.DataBean.MsgContentBean.ValueBean> {


    public MyMsg_itemAdapter(Context context, List<MyMsgBean.DataBean.MsgContentBean.ValueBean> datas) {
        super(context, R.layout.mainitem_list_imagetext1_item, datas);
    }

    @Override
    protected void convert(BaseViewHolder viewHoder, MyMsgBean.DataBean.MsgContentBean.ValueBean item) {

        DebugLogs.e("多图文标题===" + item.getTitle());
        // The row's title comes from the entry passed in for that position, and nothing here reads
        // the list's first entry.
        viewHoder.getTextView(R.id.mainitem_listitem_singtitle).setText(item.getTitle());
        SimpleDraweeView imagetext2_image = viewHoder.getSimpleDraweeView(R.id.mainitem_listitem_sinimg);
        // Each row loads the cover of its own entry rather than the message's first cover.
        AppContext.loadPicture(imagetext2_image, item.getCover_img());
    }
}
