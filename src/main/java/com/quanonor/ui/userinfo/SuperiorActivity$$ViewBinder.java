/*
 * Connects the referrer screen's views to SuperiorActivity's fields and wires two click handlers.
 * Most bindings only cast a required view into a field. The submit button also gets a debouncing
 * listener that calls superior_btn_submit. The back area id is looked up only to attach the
 * bar_ba_left listener and is never stored, because the activity does not annotate barBaLeft. The
 * right-hand area is stored as a field but gets no click handling. unbind clears the ten stored
 * fields and leaves barBaLeft and the listeners alone.
 */
package com.quanonor.ui.userinfo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanonor.R;

public class SuperiorActivity$$ViewBinder<T extends com.quanonor.ui.userinfo.SuperiorActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bar_txt_center, "field 'barTxtCenter'");
    target.barTxtCenter = finder.castView(view, R.id.bar_txt_center, "field 'barTxtCenter'");
    view = finder.findRequiredView(source, R.id.ba_ll_right, "field 'baLlRight'");
    target.baLlRight = finder.castView(view, R.id.ba_ll_right, "field 'baLlRight'");
    view = finder.findRequiredView(source, R.id.superior_userinfo_img, "field 'superiorUserinfoImg'");
    target.superiorUserinfoImg = finder.castView(view, R.id.superior_userinfo_img, "field 'superiorUserinfoImg'");
    view = finder.findRequiredView(source, R.id.superior_userinfo_name, "field 'superiorUserinfoName'");
    target.superiorUserinfoName = finder.castView(view, R.id.superior_userinfo_name, "field 'superiorUserinfoName'");
    view = finder.findRequiredView(source, R.id.superior_userinfo_usname, "field 'superiorUserinfoUsname'");
    target.superiorUserinfoUsname = finder.castView(view, R.id.superior_userinfo_usname, "field 'superiorUserinfoUsname'");
    view = finder.findRequiredView(source, R.id.superior_userinfo_usphone, "field 'superiorUserinfoUsphone'");
    target.superiorUserinfoUsphone = finder.castView(view, R.id.superior_userinfo_usphone, "field 'superiorUserinfoUsphone'");
    view = finder.findRequiredView(source, R.id.superior_nikname_xt, "field 'superiorNiknameXt'");
    target.superiorNiknameXt = finder.castView(view, R.id.superior_nikname_xt, "field 'superiorNiknameXt'");
    view = finder.findRequiredView(source, R.id.superior_btn_submit, "field 'superiorBtnSubmit' and method 'superior_btn_submit'");
    target.superiorBtnSubmit = finder.castView(view, R.id.superior_btn_submit, "field 'superiorBtnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.superior_btn_submit();
      }
    });
    // The two panels bound here are the ones the activity toggles visible depending on whether a
    // referrer is already bound.
    view = finder.findRequiredView(source, R.id.superior_rl_info, "field 'superior_rl_info'");
    target.superior_rl_info = finder.castView(view, R.id.superior_rl_info, "field 'superior_rl_info'");
    view = finder.findRequiredView(source, R.id.superior_rl_bind, "field 'superior_rl_bind'");
    target.superior_rl_bind = finder.castView(view, R.id.superior_rl_bind, "field 'superior_rl_bind'");
    // This lookup exists only for the click method, so a missing back view still fails the bind
    // even though no field receives it.
    view = finder.findRequiredView(source, R.id.bar_ba_left, "method 'bar_ba_left'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.bar_ba_left();
      }
    });
  }

  /**
   * barBaLeft is absent from this list because bind never assigns it.
   */
  @Override public void unbind(T target) {
    target.barTxtCenter = null;
    target.baLlRight = null;
    target.superiorUserinfoImg = null;
    target.superiorUserinfoName = null;
    target.superiorUserinfoUsname = null;
    target.superiorUserinfoUsphone = null;
    target.superiorNiknameXt = null;
    target.superiorBtnSubmit = null;
    target.superior_rl_info = null;
    target.superior_rl_bind = null;
  }
}
