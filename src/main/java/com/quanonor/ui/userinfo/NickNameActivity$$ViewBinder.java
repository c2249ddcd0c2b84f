/*
 * Connects the nickname screen's layout views to the fields of NickNameActivity and routes three
 * of them to the activity's click methods. bind looks up each required view by id, casts it into
 * its field and, for the back area, right area and submit button, installs a debouncing listener
 * that calls the matching method. unbind only clears the five fields; the listeners stay on the
 * views.
 */
package com.quanonor.ui.userinfo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanonor.R;

public class NickNameActivity$$ViewBinder<T extends com.quanonor.ui.userinfo.NickNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field and method when the id is missing from
    // the inflated layout, so layout and annotations must stay in step.
    view = finder.findRequiredView(source, R.id.bar_ba_left, "field 'barBaLeft' and method 'bar_ba_left'");
    target.barBaLeft = finder.castView(view, R.id.bar_ba_left, "field 'barBaLeft'");
    // The debouncing listener drops rapid repeat taps, so one quick double tap does not call
    // bar_ba_left twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bar_ba_left();
      }
    });
    view = finder.findRequiredView(source, R.id.bar_txt_center, "field 'barTxtCenter'");
    target.barTxtCenter = finder.castView(view, R.id.bar_txt_center, "field 'barTxtCenter'");
    view = finder.findRequiredView(source, R.id.ba_ll_right, "field 'baLlRight' and method 'ba_ll_right'");
    target.baLlRight = finder.castView(view, R.id.ba_ll_right, "field 'baLlRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ba_ll_right();
      }
    });
    view = finder.findRequiredView(source, R.id.nikname_xt, "field 'niknameXt'");
    target.niknameXt = finder.castView(view, R.id.nikname_xt, "field 'niknameXt'");
    view = finder.findRequiredView(source, R.id.nikname_btn_submit, "field 'niknameBtnSubmit' and method 'nikname_btn_submit'");
    target.niknameBtnSubmit = finder.castView(view, R.id.nikname_btn_submit, "field 'niknameBtnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nikname_btn_submit();
      }
    });
  }

  /**
   * Clearing the fields lets the views be collected after the screen is gone; the click listeners
   * are not removed here.
   */
  @Override public void unbind(T target) {
    target.barBaLeft = null;
    target.barTxtCenter = null;
    target.baLlRight = null;
    target.niknameXt = null;
    target.niknameBtnSubmit = null;
  }
}
