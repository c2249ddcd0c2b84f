/*
 * Hosts one YouzanFragment in youzan_container, passing the intent's url extra as its url
 * argument. The fragment gets the first chance to handle back presses.
 */
package com.quanonor.ui.activity.youzan;

import android.os.Bundle;

import com.jalbevik.bast.BaseActivity;
import com.quanonor.R;

/**
 * 有赞店铺页，extra "url"
 */
public class YouzanActivity extends BaseActivity {
    private YouzanFragment mFragment;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_youzan;
    }

    @Override
    public void initView() {
        mFragment = (YouzanFragment) getSupportFragmentManager().findFragmentById(R.id.youzan_container);
        if (mFragment != null) {   //重建时沿用恢复的页面
            return;
        }
        mFragment = new YouzanFragment();
        Bundle args = new Bundle();
        args.putString("url", getIntent().getStringExtra("url"));
        mFragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().add(R.id.youzan_container, mFragment).commit();
    }

    @Override
    public void initData() {
    }

    @Override
    public void onBackPressed() {
        // A true result from the fragment means it handled the press; only false closes the
        // activity. mFragment is assigned in initView, which must have run first.
        if (!mFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
