/*
 * Wires the registration screen's views into a RegActivity: bind looks up each of twelve layout
 * ids in the given source through the ButterKnife finder, casts the view to the type of the
 * matching field and stores it, and unbind clears the same twelve fields. RegActivity declares
 * those fields package-private, so this class must stay in the same package to write them.
 */
package com.quanonor.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quanonor.R;
import com.xw.repo.XEditText;

public class RegActivity$$ViewBinder<T extends RegActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the id is absent from the
    // source, so a layout missing any of these ids stops binding rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.reg_image, "field 'regImage'");
    // castView takes its target type from the field being assigned, so changing a field's widget
    // type in RegActivity needs no edit here as long as the layout view matches it.
    target.regImage = finder.castView(view, R.id.reg_image, "field 'regImage'");
    view = finder.findRequiredView(source, R.id.reg_title, "field 'regTitle'");
    target.regTitle = finder.castView(view, R.id.reg_title, "field 'regTitle'");
    view = finder.findRequiredView(source, R.id.reg_countrynum, "field 'regCountrynum'");
    target.regCountrynum = finder.castView(view, R.id.reg_countrynum, "field 'regCountrynum'");
    view = finder.findRequiredView(source, R.id.reg_edit_phone, "field 'editPhone'");
    target.editPhone = finder.castView(view, R.id.reg_edit_phone, "field 'editPhone'");
    view = finder.findRequiredView(source, R.id.reg_code, "field 'regCode'");
    target.regCode = finder.castView(view, R.id.reg_code, "field 'regCode'");
    view = finder.findRequiredView(source, R.id.reg_btn_code, "field 'regBtnCode'");
    target.regBtnCode = finder.castView(view, R.id.reg_btn_code, "field 'regBtnCode'");
    view = finder.findRequiredView(source, R.id.reg_referralsid, "field 'regReferralsid'");
    target.regReferralsid = finder.castView(view, R.id.reg_referralsid, "field 'regReferralsid'");
    view = finder.findRequiredView(source, R.id.reg_btn_submit, "field 'regBtnSubmit'");
    target.regBtnSubmit = finder.castView(view, R.id.reg_btn_submit, "field 'regBtnSubmit'");
    view = finder.findRequiredView(source, R.id.reg_btn_logn, "field 'regBtnLogn'");
    target.regBtnLogn = finder.castView(view, R.id.reg_btn_logn, "field 'regBtnLogn'");
    view = finder.findRequiredView(source, R.id.base_loading, "field 'base_loading'");
    target.base_loading = finder.castView(view, R.id.base_loading, "field 'base_loading'");
    view = finder.findRequiredView(source, R.id.reg_imagehead, "field 'reg_imagehead'");
    target.reg_imagehead = finder.castView(view, R.id.reg_imagehead, "field 'reg_imagehead'");
    view = finder.findRequiredView(source, R.id.ll_bind_referrer, "field 'll_bind_referrer'");
    target.ll_bind_referrer = finder.castView(view, R.id.ll_bind_referrer, "field 'll_bind_referrer'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field drops the activity's view references; any code that reads these
    // fields after unbind sees null.
    target.regImage = null;
    target.regTitle = null;
    target.regCountrynum = null;
    target.editPhone = null;
    target.regCode = null;
    target.regBtnCode = null;
    target.regReferralsid = null;
    target.regBtnSubmit = null;
    target.regBtnLogn = null;
    target.base_loading = null;
    target.reg_imagehead = null;
    target.ll_bind_referrer = null;
  }
}
