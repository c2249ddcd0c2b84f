/*
 * Lists material posts, each with title, content, creation time, share count, a nested
 * three-column grid of its images, and a share button. Tapping a grid image opens
 * PhotoBrowserActivity with the whole image array and the tapped URL. Tapping share hands the
 * content and images to ShareSysUtils, then reports the share through MainControl and shows the
 * server's message.
 */
package com.quanonor.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.jalbevik.adapter.BaseAdapter;
import com.jalbevik.adapter.BaseViewHolder;
import com.jalbevik.adapter.SimpleAdapter;
import com.jalbevik.api.AppJson;
import com.jalbevik.api.MainControl;
import com.jalbevik.utils.SPreTool;
import com.jalbevik.utils.ToastUtils;
import com.quanonor.R;
import com.quanonor.bean.MaterialClassBean;
import com.quanonor.ui.userinfo.PhotoBrowserActivity;
import com.xu.my_library.ShareSysUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;

public class MaterialListAdapter extends SimpleAdapter<MaterialClassBean.DataBean.MaterialBean.ItemsBean> {

    public MaterialListAdapter(Context context, List<MaterialClassBean.DataBean.MaterialBean.ItemsBean> datas) {
        super(context, R.layout.material_list_item, datas);
    }

    /**
     * Reassigned on every convert call, so it refers to the grid of the most recently bound row.
     * Each row's click listener is attached right after assignment, before the next bind replaces
     * the field.
     */
    MaterialGridAdapter gridAdapter;
    List<String> mGridDatas =new ArrayList<>();

    @Override
    protected void convert(BaseViewHolder viewHoder, final MaterialClassBean.DataBean.MaterialBean.ItemsBean item) {

        TextView tiele = viewHoder.getTextView(R.id.material_list_tiele);
        TextView content = viewHoder.getTextView(R.id.material_list_content);
        TextView list_time = viewHoder.getTextView(R.id.material_list_time);
        TextView shrenum = viewHoder.getTextView(R.id.material_list_shrenum);
        Button btn_share = viewHoder.getButton(R.id.material_btn_share);
        RecyclerView gridView = viewHoder.getRecyclerView(R.id.material_list_gridView);
        // Every bind creates a new GridLayoutManager and MaterialGridAdapter, replacing whatever a
        // recycled row held.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        gridView.setLayoutManager(gridLayoutManager);
        gridAdapter = new MaterialGridAdapter(context, item.getImages());
        gridView.setAdapter(gridAdapter);
        tiele.setText(item.getTitle());
        content.setText(item.getContent());
        list_time.setText(item.getCreate_time());
        shrenum.setText("分享:"+item.getShare_num()+"次");

        gridAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The array is built from item.getImages(), the same list given to the grid, so
                // the click position indexes it directly with no offset.
                String[] imageUrls=item.getImages().toArray(new String[item.getImages().size()]);
                Intent intent = new Intent();     intent.putExtra("imageUrls", imageUrls);
                intent.putExtra("curImageUrl", imageUrls[position]);
                intent.setClass(context, PhotoBrowserActivity.class);
                context.startActivity(intent);
            }
        });

        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareSysUtils sysUtils = new ShareSysUtils(context);
                Toast.makeText(context, "请稍后", Toast.LENGTH_SHORT).show();
                sysUtils.shareTo(1,item.getContent(),item.getImages());
                // The increment request is sent as soon as shareTo returns. It is keyed by the
                // wx_user_id preference and the item id.
                MainControl mainControl = new MainControl(context);
                String wx_user_id = SPreTool.getInstance().getStringValue(context, "wx_user_id");
                mainControl.get_material_share_increment(wx_user_id, item.getId(), new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A code of "1" or "0" shows the server's message. Any other code, or a
                        // JSONException, shows nothing, and the share count text on the row is not
                        // changed here.
                        if (response!=null){
                            try {
                                if ("1".equals(AppJson.getCode(response))){
                                    ToastUtils.showToast(context, AppJson.getMsg(response));
                                }else  if ("0".equals(AppJson.getCode(response))){
                                    ToastUtils.showToast(context, AppJson.getMsg(response));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        });
    }


}
