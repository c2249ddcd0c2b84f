/*
 * Looks up each view that LoginAccountActivity needs from its layout, casts it to the type of the
 * matching field and assigns it to that field. The views cover the password-login form, the
 * verification-code login views and a loading view. The back image also gets a click handler that
 * calls the activity's top_back. bind must run before any of these fields are read, and unbind
 * clears every field that bind assigned.
 */
package com.quanonor.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quanonor.R;
import com.xw.repo.XEditText;

/**
 * T is any LoginAccountActivity subtype; the fields are assigned directly, so each must be visible
 * from this package rather than private.
 */
public class LoginAccountActivity$$ViewBinder<T extends com.quanonor.ui.activity.login.LoginAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup: each view is first found by id, then cast and stored
    // before the next lookup overwrites it.
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the source,
    // so every view listed here must exist in the layout.
    view = finder.findRequiredView(source, R.id.txt_left, "field 'txtLeft'");
    // castView's return type is inferred from the field being assigned, so the layout's widget
    // class must match the field's declared type.
    target.txtLeft = finder.castView(view, R.id.txt_left, "field 'txtLeft'");
    // The description names both the field and the handler method because this one view serves
    // both.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'top_back'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    // The debouncing listener ignores repeat taps that arrive before the first tap's handling
    // finishes, so one burst of taps calls top_back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final so the anonymous listener can capture it; the click goes straight to the
        // activity method.
        target.top_back();
      }
    });
    view = finder.findRequiredView(source, R.id.acc_my_image, "field 'accMyImage'");
    target.accMyImage = finder.castView(view, R.id.acc_my_image, "field 'accMyImage'");
    view = finder.findRequiredView(source, R.id.acc_shopname, "field 'accShopname'");
    target.accShopname = finder.castView(view, R.id.acc_shopname, "field 'accShopname'");
    view = finder.findRequiredView(source, R.id.acc_login_countrynum, "field 'accLoginCountrynum'");
    target.accLoginCountrynum = finder.castView(view, R.id.acc_login_countrynum, "field 'accLoginCountrynum'");
    view = finder.findRequiredView(source, R.id.acc_edit_phone, "field 'accEditPhone'");
    target.accEditPhone = finder.castView(view, R.id.acc_edit_phone, "field 'accEditPhone'");
    view = finder.findRequiredView(source, R.id.acc_login_pwd, "field 'accLoginPwd'");
    target.accLoginPwd = finder.castView(view, R.id.acc_login_pwd, "field 'accLoginPwd'");
    view = finder.findRequiredView(source, R.id.acc_cb_auto, "field 'accCbAuto'");
    target.accCbAuto = finder.castView(view, R.id.acc_cb_auto, "field 'accCbAuto'");
    view = finder.findRequiredView(source, R.id.acc_ll_checkbox, "field 'accLlCheckbox'");
    target.accLlCheckbox = finder.castView(view, R.id.acc_ll_checkbox, "field 'accLlCheckbox'");
    view = finder.findRequiredView(source, R.id.acc_login_call, "field 'accLoginCall'");
    target.accLoginCall = finder.castView(view, R.id.acc_login_call, "field 'accLoginCall'");
    view = finder.findRequiredView(source, R.id.acc_login_forget_btn, "field 'accLoginForgetBtn'");
    target.accLoginForgetBtn = finder.castView(view, R.id.acc_login_forget_btn, "field 'accLoginForgetBtn'");
    view = finder.findRequiredView(source, R.id.acc_login_reg_btn, "field 'accLoginRegBtn'");
    target.accLoginRegBtn = finder.castView(view, R.id.acc_login_reg_btn, "field 'accLoginRegBtn'");
    view = finder.findRequiredView(source, R.id.acc_bt_loginwechat, "field 'accBtLoginwechat'");
    target.accBtLoginwechat = finder.castView(view, R.id.acc_bt_loginwechat, "field 'accBtLoginwechat'");
    view = finder.findRequiredView(source, R.id.acc_ll_loginwechat, "field 'llLoginwechat'");
    target.llLoginwechat = finder.castView(view, R.id.acc_ll_loginwechat, "field 'llLoginwechat'");
    view = finder.findRequiredView(source, R.id.base_loading, "field 'base_loading'");
    target.base_loading = finder.castView(view, R.id.base_loading, "field 'base_loading'");

    //------------------验证码登陆---------------
    view = finder.findRequiredView(source, R.id.acc_termservice, "field 'acc_termservice'");
    target.acc_termservice = finder.castView(view, R.id.acc_termservice, "field 'acc_termservice'");

    view = finder.findRequiredView(source, R.id.acc_ll_termservice, "field 'acc_ll_termservice'");
    target.acc_ll_termservice = finder.castView(view, R.id.acc_ll_termservice, "field 'acc_ll_termservice'");

    view = finder.findRequiredView(source, R.id.ll_checkbox, "field 'll_checkbox'");
    target.ll_checkbox = finder.castView(view, R.id.ll_checkbox, "field 'll_checkbox'");

    view = finder.findRequiredView(source, R.id.cb_auto, "field 'cbAuto'");
    target.cbAuto = finder.castView(view, R.id.cb_auto, "field 'cbAuto'");

    // Only the field is set for this view; no click handler is attached to it here.
    view = finder.findRequiredView(source, R.id.acc_btn_code, "field 'acc_btn_code'");
    target.acc_btn_code = finder.castView(view, R.id.acc_btn_code, "field 'acc_btn_code'");


  }

  @Override
  public void unbind(T target) {
    // Fields are cleared in the same order bind set them, so the activity no longer holds the
    // views; they must not be read after this call.
    target.txtLeft = null;
    target.imgBack = null;
    target.accMyImage = null;
    target.accShopname = null;
    target.accLoginCountrynum = null;
    target.accEditPhone = null;
    target.accLoginPwd = null;
    target.accCbAuto = null;
    target.accLlCheckbox = null;
    target.accLoginCall = null;
    target.accLoginForgetBtn = null;
    target.accLoginRegBtn = null;
    target.accBtLoginwechat = null;
    target.llLoginwechat = null;
    target.base_loading = null;
    //验证码登陆
    target.acc_termservice = null;
    target.acc_ll_termservice = null;
    target.ll_checkbox = null;
    target.cbAuto = null;
    target.acc_btn_code = null;

  }
}
