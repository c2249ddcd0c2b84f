/*
 * Shows a paged material library: a horizontal list of items fetched through
 * mainControl.get_material_library, and below it the selected item's text and a three-column grid
 * of its image URLs. initData requests page 1, and releasing a leftward pull on pull_group sets
 * isMOre and requests the next page. Each response either replaces the horizontal list or extends
 * it, then toShow fills the text and grid from one item. toShow also records that item's text and
 * URLs in content and stringList for the share button and the photo browser. mNewDatas accumulates
 * every page received, and item taps are looked up there.
 */
package com.quanonor.ui.userinfo;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jalbevik.adapter.BaseAdapter;
import com.jalbevik.bast.BaseActivity;
import com.jalbevik.utils.DebugLogs;
import com.jalbevik.utils.SPreTool;
import com.jalbevik.utils.ToastUtils;
import com.google.gson.Gson;
import com.quanonor.R;
import com.quanonor.adapter.MaterialAdaper;
import com.quanonor.adapter.MaterialGridAdapter;
import com.quanonor.bean.MaterialBean;
import com.quanonor.widget.BindingDialog;
import com.quanonor.widget.PulToLeftViewGroupl;
import com.xu.my_library.ShareSysUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**素材库*/
public class MaterialActivity extends BaseActivity {

    @Bind(R.id.bar_ba_left)
    LinearLayout barBaLeft;
    @Bind(R.id.bar_txt_center)
    TextView barTxtCenter;
    @Bind(R.id.ba_ll_right)
    LinearLayout baLlRight;
    @Bind(R.id.materia_recly_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.gridView)
    RecyclerView gridView;
    @Bind(R.id.materia_share)
    LinearLayout materia_share;
    @Bind(R.id.pull_group)
    PulToLeftViewGroupl pull_group;
    @Bind(R.id.material_content)
    TextView material_content;
    @Bind(R.id.moved_view)
    LinearLayout moved_view;

    /**
     * Replaced by a fresh instance on a replace-mode response. The item listener is therefore set
     * after that swap in initNData, so it sits on the adapter actually shown.
     */
    MaterialAdaper mAdapter;
    MaterialGridAdapter gridAdapter;

    /**
     * Static handle to the latest instance, set in initView.
     */
    public static MaterialActivity activity;
    /**
     * Chooses between append (true) and replace (false) in initNData's response handler. Being
     * static, it is shared by every instance.
     */
    public static boolean isMOre = false;

    /**
     * Holds only the latest page; each response reassigns it to that response's list.
     */
    List<MaterialBean.DataBean> mDatas = new ArrayList<>();
    /**
     * Every item received so far, page after page. Item-tap positions are looked up here rather
     * than in mDatas, which holds only the latest page.
     */
    List<MaterialBean.DataBean> mNewDatas = new ArrayList<>();
    /**
     * Image URLs of the item currently in the grid; toShow reassigns it to that item's list.
     */
    List<String> mGridDatas =new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_material;
    }

    @Override
    public void initView() {
        activity=this;
        barTxtCenter.setText("素材专区");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // Three columns, so nine images fill three rows.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(mContext,3);
        gridView.setLayoutManager(gridLayoutManager);

        mAdapter = new MaterialAdaper(mContext, mDatas);
        mRecyclerView.setAdapter(mAdapter);

        gridAdapter=new MaterialGridAdapter(mContext,mGridDatas);
        gridView.setAdapter(gridAdapter);

        pull_group.setMoveViews(moved_view);
        pull_group.setOnPullToLeftListener(new PulToLeftViewGroupl.OnPullToLeftListener() {
            @Override
            public void onStartToUpload() {
                
            }
            @Override
            public void onReleaseFingerToUpload() {
                isMOre=true;
                pageIndex++;
                initNData(pageIndex);
                mAdapter.notifyDataSetChanged();
                pull_group.completeToUpload();
            }
        });

    }

    @Override
    public void initData() {
        pageIndex=1;
        initNData(pageIndex);
    }
    @OnClick({R.id.bar_ba_left})
    void bar_ba_left(){
        finish();
    }

    /**
     * The parameter shadows the inherited pageIndex and is final so the callback can log it. It
     * sends the stored wx_user_id, the page as a string and an empty third argument. The response
     * is parsed as JSON into MaterialBean.
     */
    public void initNData(final int pageIndex){
        String wx_user_id=SPreTool.getInstance().getStringValue(this,"wx_user_id");
        mainControl.get_material_library(wx_user_id, pageIndex+"", "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                DebugLogs.e("错误异常=="+e);
            }

            @Override
            public void onResponse(String response, int i) {
                DebugLogs.e("页数==pageIndex=="+pageIndex+"=数据="+response);
                Gson gson=new Gson();
                MaterialBean bean=gson.fromJson(response,MaterialBean.class);
                // Null or empty data only shows the no-data toast, leaving the lists and grid as
                // they were.
                if (bean.getData() != null && bean.getData().size() > 0) {
                    // Append mode hands the page to loadMoreData. Replace mode clears the old list
                    // and installs a new adapter. Both add the page to mNewDatas, so pages of 5
                    // and then 4 items leave 9 there.
                    if (isMOre) {
                        mDatas = bean.getData();
                        mAdapter.loadMoreData(mDatas);
                        mNewDatas.addAll(mDatas);
                    }else {
                        if (mDatas != null) {
                            mDatas.clear();
                        }
                        mDatas = bean.getData();
                        mAdapter = new MaterialAdaper(mContext, mDatas);
                        mRecyclerView.setAdapter(mAdapter);
                        mNewDatas.addAll(mDatas);
                    }
                    mAdapter.notifyDataSetChanged();
                    // Shows item 0 of the page just received, in either mode.
                    toShow(mDatas,0);

                    mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // Marks the tapped item selected, then shows it from the accumulated
                            // list. Tapping position 6 after pages of 5 and 4 shows the second
                            // item of page two.
                            mAdapter.setSelectItem(position);
                            mAdapter.notifyDataSetChanged();
                            toShow(mNewDatas,position);
                        }
                    });
                }else {
                    ToastUtils.showToast(mContext,getString(R.string.toast_nodata));
                }
            }
        });

    }

    private String[] stringItem = { "https://www.fotor.com/images2/features/photo_effects/e_bw.jpg",
            "https://www.fotor.com/images2/features/photo_effects/e_bw.jpg",
            "https://www.fotor.com/images2/features/photo_effects/e_bw.jpg",
            "https://www.fotor.com/images2/features/photo_effects/e_bw.jpg",
            "https://www.fotor.com/images2/features/photo_effects/e_bw.jpg",
            "https://www.fotor.com/images2/features/photo_effects/e_bw.jpg",
            "https://www.fotor.com/images2/features/photo_effects/e_bw.jpg",
            "https://www.fotor.com/images2/features/photo_effects/e_bw.jpg",
            "https://www.fotor.com/images2/features/photo_effects/e_bw.jpg" };

    private List<String> stringList=new ArrayList<>();
    private String content="";
    /**
     * position must be a valid index into datas, or get throws. Takes the item's image URLs and
     * text and puts the text in material_content. It copies the URLs into stringList and keeps the
     * text in content, both read by the share button. The grid then gets a new adapter over the
     * URL list.
     */
    public void toShow(List<MaterialBean.DataBean> datas,int position){
        if (stringList!=null){
            stringList.clear();
        }
        //功能：给GridView赋值
        MaterialBean.DataBean dataBean=datas.get(position);
        mGridDatas=dataBean.getImages();

        material_content.setText(dataBean.getContent());
        for (int i=0;i<mGridDatas.size();i++){
            stringList.add(mGridDatas.get(i));
        }
        content=dataBean.getContent();
        gridAdapter=new MaterialGridAdapter(mContext,mGridDatas);
        gridView.setAdapter(gridAdapter);

        // The inner position is the grid index and shadows the method's parameter. Tapping the
        // third image sends every URL plus imageUrls[2] as the current one to
        // PhotoBrowserActivity.
        gridAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String[] imageUrls = stringList.toArray(new String[stringList.size()]);
                Intent intent = new Intent();
                intent.putExtra("imageUrls", imageUrls);
                intent.putExtra("curImageUrl", imageUrls[position]);
                intent.setClass(mContext, PhotoBrowserActivity.class);
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.materia_share})
    void materia_share(){
        new ShareSysUtils(this);
        BindingDialog binding=new BindingDialog(this);
        binding.showAlertToWeChat(content,stringList);
    }
}
