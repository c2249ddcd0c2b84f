/*
 * Binds the H5 screen's views to fields of the activity and routes four taps to its handler
 * methods. bind must run after the layout is inflated, because each id is looked up as required
 * and a missing view fails right there. unbind clears the same fields afterwards. Each view comes
 * from source through the Finder and is cast to the declared type of its field.
 */
package com.quanonor.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalbevik.widget.HProgressBarLoading;
import com.quanonor.R;

/**
 * Generic over subclasses of H5Activity, so a subclass binds into the same fields.
 */
public class H5Activity$$ViewBinder<T extends H5Activity> implements ButterKnife.ViewBinder<T> {
  /**
   * One view variable is reused throughout. Each step looks up an id and assigns the cast field.
   * For clickable ids it also installs a listener that calls back into target.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'img_back'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    // DebouncingOnClickListener blocks repeat clicks until it re-enables itself on a later
    // main-thread post, so a quick double tap reaches img_back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.img_back();
      }
    });
    view = finder.findRequiredView(source, R.id.img_close, "field 'img_close' and method 'img_close'");
    target.img_close = finder.castView(view, R.id.img_close, "field 'img_close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.img_close();
      }
    });
    // From here through base_loading the views are only stored, with no listener. The field
    // ll_img_right takes the view with id ll_blackimg_right.
    view = finder.findRequiredView(source, R.id.ll_blackimg_right, "field 'll_img_right'");
    target.ll_img_right = finder.castView(view, R.id.ll_blackimg_right, "field 'll_img_right'");
    view = finder.findRequiredView(source, R.id.h5_inter, "field 'h5_inter'");
    target.h5_inter = finder.castView(view, R.id.h5_inter, "field 'h5_inter'");
    view = finder.findRequiredView(source, R.id.h5img_left, "field 'h5img_left'");
    target.h5img_left = finder.castView(view, R.id.h5img_left, "field 'h5img_left'");
    view = finder.findRequiredView(source, R.id.h5txt_left, "field 'h5txt_left'");
    target.h5txt_left = finder.castView(view, R.id.h5txt_left, "field 'h5txt_left'");
    view = finder.findRequiredView(source, R.id.h5_shop, "field 'h5_shop'");
    target.h5_shop = finder.castView(view, R.id.h5_shop, "field 'h5_shop'");
    view = finder.findRequiredView(source, R.id.mwebview, "field 'mwebview'");
    target.mwebview = finder.castView(view, R.id.mwebview, "field 'mwebview'");
    view = finder.findRequiredView(source, R.id.top_progress, "field 'mTopProgress'");
    target.mTopProgress = finder.castView(view, R.id.top_progress, "field 'mTopProgress'");
    view = finder.findRequiredView(source, R.id.tv_center_badnet, "field 'mTvCenterBadnet'");
    target.mTvCenterBadnet = finder.castView(view, R.id.tv_center_badnet, "field 'mTvCenterBadnet'");
    view = finder.findRequiredView(source, R.id.base_loading, "field 'base_loading'");
    target.base_loading = finder.castView(view, R.id.base_loading, "field 'base_loading'");
    view = finder.findRequiredView(source, R.id.notuserinfo, "field 'notuserinfo'");
    target.notuserinfo = finder.castView(view, R.id.notuserinfo, "field 'notuserinfo'");
    view = finder.findRequiredView(source, R.id.notinfo_rl_new_user, "field 'notinfo_rl_new_user'");
    target.notinfo_rl_new_user = finder.castView(view, R.id.notinfo_rl_new_user, "field 'notinfo_rl_new_user'");
    // These two views get click handlers only. No field keeps them, so unbind has nothing to clear
    // for them.
    view = finder.findRequiredView(source, R.id.notinfo_getback, "method 'notinfo_getback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.notinfo_getback();
      }
    });
    view = finder.findRequiredView(source, R.id.notinfo_getnewback, "method 'notinfo_getnewback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.notinfo_getnewback();
      }
    });
  }

  /**
   * Nulls every bound field so the activity stops holding its views after unbinding. Listeners set
   * in bind are not removed and stay on the views.
   */
  @Override public void unbind(T target) {
    target.imgBack = null;
    target.img_close = null;
    target.ll_img_right = null;
    target.h5_inter = null;
    target.h5img_left = null;
    target.h5txt_left = null;
    target.h5_shop = null;
    target.mwebview = null;
    target.mTopProgress = null;
    target.mTvCenterBadnet = null;
    target.base_loading = null;
    target.notuserinfo = null;
    target.notinfo_rl_new_user = null;
  }
}
