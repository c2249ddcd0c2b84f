/*
 * Connects the password-change screen's views to UpdatePwdActivity's fields. It finds and casts
 * seven required views, in layout id order. The back area, the right area and the submit button
 * also get debouncing listeners that call bar_ba_left, ba_ll_right and updatepwd_btn_submit.
 * unbind clears the same seven fields but leaves the listeners attached to the views.
 */
package com.quanonor.ui.userinfo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanonor.R;

public class UpdatePwdActivity$$ViewBinder<T extends com.quanonor.ui.userinfo.UpdatePwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The label names both the field and the method, so an error for a missing view points to the
    // annotations that need it.
    view = finder.findRequiredView(source, R.id.bar_ba_left, "field 'barBaLeft' and method 'bar_ba_left'");
    target.barBaLeft = finder.castView(view, R.id.bar_ba_left, "field 'barBaLeft'");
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
    // The three password boxes hold, in order, the old password, the new password and its
    // confirmation.
    view = finder.findRequiredView(source, R.id.updatepwd_xt_pwd, "field 'updatepwdXtPwd'");
    target.updatepwdXtPwd = finder.castView(view, R.id.updatepwd_xt_pwd, "field 'updatepwdXtPwd'");
    view = finder.findRequiredView(source, R.id.updatepwd_xt_newpwd, "field 'updatepwdXtNewpwd'");
    target.updatepwdXtNewpwd = finder.castView(view, R.id.updatepwd_xt_newpwd, "field 'updatepwdXtNewpwd'");
    view = finder.findRequiredView(source, R.id.updatepwd_xt_okpwd, "field 'updatepwdXtOkpwd'");
    target.updatepwdXtOkpwd = finder.castView(view, R.id.updatepwd_xt_okpwd, "field 'updatepwdXtOkpwd'");
    view = finder.findRequiredView(source, R.id.updatepwd_btn_submit, "field 'updatepwdBtnSubmit' and method 'updatepwd_btn_submit'");
    target.updatepwdBtnSubmit = finder.castView(view, R.id.updatepwd_btn_submit, "field 'updatepwdBtnSubmit'");
    // Debouncing keeps a quick double tap on submit from sending two password-change requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updatepwd_btn_submit();
      }
    });
  }

  @Override public void unbind(T target) {
    target.barBaLeft = null;
    target.barTxtCenter = null;
    target.baLlRight = null;
    target.updatepwdXtPwd = null;
    target.updatepwdXtNewpwd = null;
    target.updatepwdXtOkpwd = null;
    target.updatepwdBtnSubmit = null;
  }
}
