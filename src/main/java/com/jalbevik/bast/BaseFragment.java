/*
 * Base fragment that inflates getLayoutResource into rootView, binds ButterKnife to it, sets the
 * context and server access, then calls initView and initData before returning the view.
 */
package com.jalbevik.bast;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalbevik.api.MainControl;

import butterknife.ButterKnife;

/**
 * Fragment 基类：加载布局到 rootView、绑定控件，再依次调用 initView()、initData()
 */
public abstract class BaseFragment extends Fragment {

    protected View rootView;
    protected Context mContext;
    /** 服务端访问 */
    protected MainControl mainControl;
    /** 分页页码 */
    protected int pageIndex = 1;

    protected abstract int getLayoutResource();

    public abstract void initView();

    public abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container.
        rootView = inflater.inflate(getLayoutResource(), container, false);
        ButterKnife.bind(this, rootView);
        // Uses the host activity, which is attached by the time onCreateView runs.
        mContext = getActivity();
        mainControl = new MainControl(mContext);
        initView();
        initData();
        return rootView;
    }

    /** 打开页面 */
    public void showActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    /** 关闭所在的 Activity */
    public void finish() {
        // Relies on the fragment still being attached; getActivity() returns null otherwise.
        getActivity().finish();
    }
}
