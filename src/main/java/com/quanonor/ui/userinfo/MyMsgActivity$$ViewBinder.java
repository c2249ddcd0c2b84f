/*
 * Binds MyMsgActivity's three title-bar views. It looks each up by id in source, casts it into its
 * field, and attaches debounced listeners so the left view calls bar_ba_left and the right view
 * calls ba_ll_right. unbind nulls the three fields. The message list is not bound here; the
 * activity finds it itself by id.
 */
package com.quanonor.ui.userinfo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanonor.R;

public class MyMsgActivity$$ViewBinder<T extends com.quanonor.ui.userinfo.MyMsgActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws if the id is missing from source. The text names the field and the method so that
    // error points to this binding.
    view = finder.findRequiredView(source, R.id.bar_ba_left, "field 'barBaLeft' and method 'bar_ba_left'");
    target.barBaLeft = finder.castView(view, R.id.bar_ba_left, "field 'barBaLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.bar_ba_left();
      }
    });
    view = finder.findRequiredView(source, R.id.bar_txt_center, "field 'barTxtCenter'");
    target.barTxtCenter = finder.castView(view, R.id.bar_txt_center, "field 'barTxtCenter'");
    view = finder.findRequiredView(source, R.id.ba_ll_right, "field 'baLlRight' and method 'ba_ll_right'");
    target.baLlRight = finder.castView(view, R.id.ba_ll_right, "field 'baLlRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.ba_ll_right();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.barBaLeft = null;
    target.barTxtCenter = null;
    target.baLlRight = null;
  }
}
