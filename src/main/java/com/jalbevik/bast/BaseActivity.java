/*
 * Base activity that drives a fixed setup order: swipe-back helper, layout from getLayoutResource,
 * ButterKnife binding, then context and server access, and finally initView and initData. It also
 * implements the swipe-back contract by handing each call to the helper.
 */
package com.jalbevik.bast;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.jalbevik.api.MainControl;

import butterknife.ButterKnife;
import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.Utils;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityBase;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityHelper;

/**
 * Activity 基类：设置布局、绑定控件，再依次调用 initView()、initData()；可右滑返回
 */
public abstract class BaseActivity extends AppCompatActivity implements SwipeBackActivityBase {

    /**
     * Set to this activity during onCreate, before initView runs.
     */
    protected Context mContext;
    /** 服务端访问 */
    protected MainControl mainControl;
    /** 分页页码 */
    protected int pageIndex = 1;

    /**
     * Created at the start of onCreate; it must exist before onPostCreate and the swipe-back
     * methods use it.
     */
    private SwipeBackActivityHelper mHelper;

    protected abstract int getLayoutResource();

    public abstract void initView();

    public abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHelper = new SwipeBackActivityHelper(this);
        mHelper.onActivityCreate();
        // The layout must be in place before ButterKnife.bind, which looks up the annotated views
        // in it.
        setContentView(getLayoutResource());
        ButterKnife.bind(this);
        mContext = this;
        // Created before initView and initData so subclasses can call the server from either.
        mainControl = new MainControl(this);
        initView();
        initData();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mHelper.onPostCreate();
    }

    /** 打开页面 */
    public void showActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return mHelper.getSwipeBackLayout();
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        getSwipeBackLayout().setEnableGesture(enable);
    }

    @Override
    public void scrollToFinishActivity() {
        // The window is made translucent first so the activity underneath shows while this one
        // slides away.
        Utils.convertActivityToTranslucent(this);
        getSwipeBackLayout().scrollToFinishActivity();
    }
}
