/*
 * Connects the seven views of BindingPhoneActivity's layout to its fields, and routes back-bar
 * clicks to the activity's bar_ba_left method. unbind clears those same seven fields.
 */
package com.quanonor.ui.userinfo;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanonor.R;
import com.xw.repo.XEditText;

public class BindingPhoneActivity$$ViewBinder<T extends BindingPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The message names both the field and the method, because this one view also gets the click
    // handler below.
    view = finder.findRequiredView(source, R.id.bar_ba_left, "field 'barBaLeft' and method 'bar_ba_left'");
    target.barBaLeft = finder.castView(view, R.id.bar_ba_left, "field 'barBaLeft'");
    // DebouncingOnClickListener is ButterKnife's click wrapper that drops repeat clicks arriving
    // before the previous one has been handled, so a fast double tap calls bar_ba_left once.
    // target is final so this anonymous class can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.bar_ba_left();
      }
    });
    view = finder.findRequiredView(source, R.id.bar_txt_center, "field 'barTxtCenter'");
    target.barTxtCenter = finder.castView(view, R.id.bar_txt_center, "field 'barTxtCenter'");
    // Both edit fields are XEditText views, so castView fails at bind time if the layout uses a
    // plain EditText at these ids.
    view = finder.findRequiredView(source, R.id.binding_edit_phone, "field 'bindingEditPhone'");
    target.bindingEditPhone = finder.castView(view, R.id.binding_edit_phone, "field 'bindingEditPhone'");
    view = finder.findRequiredView(source, R.id.binding_code, "field 'bindingCode'");
    target.bindingCode = finder.castView(view, R.id.binding_code, "field 'bindingCode'");
    view = finder.findRequiredView(source, R.id.binding_btn_code, "field 'bindingBtnCode'");
    target.bindingBtnCode = finder.castView(view, R.id.binding_btn_code, "field 'bindingBtnCode'");
    view = finder.findRequiredView(source, R.id.binding_btn_submit, "field 'bindingBtnSubmit'");
    target.bindingBtnSubmit = finder.castView(view, R.id.binding_btn_submit, "field 'bindingBtnSubmit'");
    view = finder.findRequiredView(source, R.id.base_loading, "field 'base_loading'");
    target.base_loading = finder.castView(view, R.id.base_loading, "field 'base_loading'");
  }

  /**
   * Only the fields are nulled; the click listener set in bind stays on the view.
   */
  @Override public void unbind(T target) {
    target.barBaLeft = null;
    target.barTxtCenter = null;
    target.bindingEditPhone = null;
    target.bindingCode = null;
    target.bindingBtnCode = null;
    target.bindingBtnSubmit = null;
    target.base_loading = null;
  }
}
