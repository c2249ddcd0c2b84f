/*
 * Shows a material library screen: a looping card pager of categories sits as a header above a
 * paged, pull-to-refresh list of material items. initFistData fetches page 1 with no category and
 * fills the pager with the returned categories. Selecting a card stores its id in cate_id and
 * reloads the list through initNData. Refresh and load-more reuse cate_id and the inherited
 * pageIndex. The static isMOre flag tells toShowData whether a successful response appends to the
 * list or replaces it.
 */
package com.quanonor.ui.fragment;

import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalbevik.adapter.BaseAdapter;
import com.jalbevik.bast.BaseFragment;
import com.jalbevik.utils.DebugLogs;
import com.jalbevik.utils.SPreTool;
import com.jalbevik.utils.ToastUtils;
import com.jalbevik.utils.XRecyclerViewHelper;
import com.google.gson.Gson;
import com.hejunlin.superindicatorlibray.LoopViewPager;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quanonor.R;
import com.quanonor.adapter.CardPagerAdapter;
import com.quanonor.adapter.MaterialListAdapter;
import com.quanonor.bean.MaterialClassBean;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.magicviewpager.transformer.RotateYTransformer;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

import okhttp3.Call;

/**
 * 素材库
 */
public class MaterialFragment extends BaseFragment implements XRecyclerView.LoadingListener {

    public XRecyclerView mRecyclerView;
    MaterialListAdapter mAdapter;
    LoopViewPager mViewPager;
    View view;
    String imgRes[] = {
            "http://file.caigou2003.com/p/2016-01-11/168cfd33ba55ea41fb5159b7dabef08c.jpg",
            "http://pic.86sme.com/201311/26/13-45-13-79-42000.png",
            "http://img.jieju.cn/upimg/2015-12/2015-12-181657438s.jpg",
            "http://img1.cache.netease.com/catchpic/B/BB/BBB4EDEE1A5FB9213E37D46332B45B6D.jpg",
            "http://img.jieju.cn/upimg/2015-12/2015-12-181657438s.jpg",
            "http://img.jieju.cn/upimg/2015-12/2015-12-181657438s.jpg"};

    /**
     * Categories shown as pager cards; replaced wholesale by the first response and indexed by the
     * selected page position.
     */
    List<MaterialClassBean.DataBean.CategoriesBean> mDataClass = new ArrayList<>();
    /**
     * Items currently in the list; pointed at each response's item list rather than copied into.
     */
    List<MaterialClassBean.DataBean.MaterialBean.ItemsBean> mDatas = new ArrayList<>();
    /**
     * Id of the most recently selected category, reused by onRefresh and onLoadMore so they stay
     * on that category.
     */
    private String cate_id = "";
    public static MaterialFragment fragment;
    /**
     * Static, so shared by every instance of this fragment: true makes the next non-empty page
     * append, false makes it replace the list.
     */
    public static boolean isMOre = false;
    int mPosition = 0;

    @Override
    protected int getLayoutResource() {
        return R.layout.frag_material;
    }

    @Override
    public void initView() {
        mRecyclerView = (XRecyclerView) rootView.findViewById(R.id.material_recly_view);
        XRecyclerViewHelper.init().setLinearLayoutV(getActivity(), mRecyclerView, 0);
        // Inflated against the activity's content view with attachToRoot false, so layout params
        // are resolved for a parent but the view is not attached there; it is attached only as the
        // list header below.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.view_material_top, (ViewGroup) getActivity().findViewById(android.R.id.content), false);
        mViewPager = (LoopViewPager) view.findViewById(R.id.id_selecteviewpager);
        mAdapter = new MaterialListAdapter(mContext,mDatas);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addHeaderView(view);
        // 50 px gap between cards, and up to 20 pages kept alive on each side of the current one,
        // so swiping back and forth does not rebuild cards.
        mViewPager.setPageMargin(50);
        mViewPager.setOffscreenPageLimit(20);
        // Pull-down and reach-end events come back to onRefresh and onLoadMore.
        mRecyclerView.setLoadingListener(this);

    }

    @Override
    public void initData() {
        // The category request is always for page 1.
        pageIndex = 1;
        initFistData();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                DebugLogs.e("mPosition==" + "分类position="+position);
            }

            @Override
            public void onPageSelected(int position) {
                // Switching category restarts paging in replace mode, and the new id is kept in
                // cate_id for later refresh and load-more; for example, selecting card 2 requests
                // page 1 of mDataClass.get(2)'s id.
                cate_id = mDataClass.get(position).getId();
                pageIndex = 1;
                isMOre = false;
                mPosition = position;
                DebugLogs.e("mPosition==" + "分类id="+cate_id);
                initNData(pageIndex,mDataClass.get(mPosition).getId());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
    }

    /**
     * 初始化数据
     */
    public void initFistData() {
        // Sent with an empty category id; only the category list of this response is used,
        // becoming the pager's cards, and its items are not shown.
        String wx_user_id = SPreTool.getInstance().getStringValue(getActivity(), "wx_user_id");
        mainControl.get_material_library(wx_user_id, pageIndex + "", "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DebugLogs.e("错误异常==" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                MaterialClassBean bean = gson.fromJson(response, MaterialClassBean.class);
                // The pager gets an adapter only when at least one category came back; otherwise
                // the user sees a no-data toast and the pager stays empty.
                if (bean.getData() != null && bean.getData().getCategories().size()>0) {
                    mDataClass = bean.getData().getCategories();
                    mViewPager.setAdapter(new CardPagerAdapter(mContext, mDataClass));
                    mViewPager.setPageTransformer(true, new RotateYTransformer());
                } else {
                    ToastUtils.showToast(mContext, getString(R.string.toast_nodata));
                }

            }
        });
    }

    /**
     * Loads one page of items for category id; the parameters are final, so the callback reads
     * this request's values even if the fields change before the response arrives, and pageIndex
     * here shadows the field.
     */
    public void initNData(final int pageIndex, final String id) {
        String wx_user_id = SPreTool.getInstance().getStringValue(getActivity(), "wx_user_id");
        mainControl.get_material_library(wx_user_id, "" + pageIndex, id, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                DebugLogs.e("错误异常==" + e);
            }

            @Override
            public void onResponse(String response, int i) {
                DebugLogs.e("=cate_id="+id+"pageIndex==" + pageIndex + "=数据=" + response);
                Gson gson = new Gson();
                MaterialClassBean bean = gson.fromJson(response, MaterialClassBean.class);
                // A non-empty page goes to toShowData, which appends or replaces depending on
                // isMOre.
                if (bean.getData() != null && bean.getData().getMaterial().getItems().size() > 0) {
                    toShowData(bean);
                } else {
                    //刷新控件
                    if (1 == pageIndex) {
                        // An empty first page empties the list and installs a fresh adapter, so
                        // items of the previous category do not stay visible; an empty later page,
                        // say page 3 after load-more, only shows the toast and keeps what is
                        // already loaded.
                        if (mDatas != null) {
                            mDatas.clear();
                        }
                        mAdapter = new MaterialListAdapter(mContext, mDatas);
                        mRecyclerView.setAdapter(mAdapter);
                        mAdapter.notifyDataSetChanged();
                    }
                    ToastUtils.showToast(mContext, getString(R.string.toast_nodata));
                }
            }
        });
    }

    /**
     * Displays a non-empty page: in load-more mode the new items are handed to loadMoreData on the
     * existing adapter; otherwise the list is rebuilt with a new adapter wrapped for entrance
     * animations.
     */
    public void toShowData(MaterialClassBean bean) {
        if (isMOre) {
            mDatas = bean.getData().getMaterial().getItems();
            mAdapter.loadMoreData(mDatas);
            mAdapter.notifyDataSetChanged();
        } else {
            if (mDatas != null) {
                // Clears the list the current adapter still holds, before mDatas is pointed at the
                // new items.
                mDatas.clear();
            }
            mDatas = bean.getData().getMaterial().getItems();
            if (!"[]".equals(bean.getData().getMaterial().getItems())) {
                mAdapter = new MaterialListAdapter(mContext, mDatas);
                AlphaInAnimationAdapter alphaAdapter = new AlphaInAnimationAdapter(mAdapter);
                // The scale adapter wraps the alpha adapter, which wraps the list adapter, so new
                // items fade and scale in; notifyDataSetChanged goes to the innermost adapter.
                ScaleInAnimationAdapter scaleAdapter = new ScaleInAnimationAdapter(alphaAdapter);
                mRecyclerView.setAdapter(scaleAdapter);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onRefresh() {
        // The handler is bound to the calling thread's looper and the reload runs 1000 ms later;
        // refreshComplete is called right after the request is sent, before its response arrives.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isMOre = false;
                pageIndex = 1;
                initNData(pageIndex,cate_id);
                mRecyclerView.refreshComplete();
            }
        },1000);
    }

    @Override
    public void onLoadMore() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isMOre = true;
                // Incremented before the request: from page 1, the first load-more asks for page
                // 2. It is not decreased if that page comes back empty.
                pageIndex ++;
                initNData(pageIndex,cate_id);
                mRecyclerView.refreshComplete();
            }
        },1000);
    }
}
