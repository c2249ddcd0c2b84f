/*
 * Binds ForgetActivity's nine view fields from its layout, wires the back image to the activity's
 * top_back method, and on unbind clears the same nine fields.
 */
package com.quanonor.ui.activity.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanonor.R;

public class ForgetActivity$$ViewBinder<T extends com.quanonor.ui.activity.login.ForgetActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_left, "field 'txtLeft'");
    target.txtLeft = finder.castView(view, R.id.txt_left, "field 'txtLeft'");
    // img_back serves as both a field and a click target, so one lookup feeds both, and the
    // description names both uses so a failure message points to each.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'top_back'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    // ButterKnife's debouncing listener drops clicks that arrive while an earlier one is still
    // being handled, so rapid taps call top_back once. top_back must stay non-private for this
    // call to compile.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.top_back();
      }
    });
    view = finder.findRequiredView(source, R.id.forget_edit_phone, "field 'forgetEditPhone'");
    target.forgetEditPhone = finder.castView(view, R.id.forget_edit_phone, "field 'forgetEditPhone'");
    view = finder.findRequiredView(source, R.id.forget_code, "field 'forgetCode'");
    target.forgetCode = finder.castView(view, R.id.forget_code, "field 'forgetCode'");
    view = finder.findRequiredView(source, R.id.forget_btn_code, "field 'forgetBtnCode'");
    target.forgetBtnCode = finder.castView(view, R.id.forget_btn_code, "field 'forgetBtnCode'");
    view = finder.findRequiredView(source, R.id.forget_newpwd, "field 'forgetNewpwd'");
    target.forgetNewpwd = finder.castView(view, R.id.forget_newpwd, "field 'forgetNewpwd'");
    view = finder.findRequiredView(source, R.id.forget_pwd, "field 'forgetPwd'");
    target.forgetPwd = finder.castView(view, R.id.forget_pwd, "field 'forgetPwd'");
    view = finder.findRequiredView(source, R.id.forget_btn_submit, "field 'forgetBtnSubmit'");
    target.forgetBtnSubmit = finder.castView(view, R.id.forget_btn_submit, "field 'forgetBtnSubmit'");
    view = finder.findRequiredView(source, R.id.base_loading, "field 'base_loading'");
    target.base_loading = finder.castView(view, R.id.base_loading, "field 'base_loading'");
  }

  /**
   * Only the fields are cleared; the click listener set on img_back stays on the view and still
   * refers to target.
   */
  @Override public void unbind(T target) {
    target.txtLeft = null;
    target.imgBack = null;
    target.forgetEditPhone = null;
    target.forgetCode = null;
    target.forgetBtnCode = null;
    target.forgetNewpwd = null;
    target.forgetPwd = null;
    target.forgetBtnSubmit = null;
    target.base_loading = null;
  }
}
