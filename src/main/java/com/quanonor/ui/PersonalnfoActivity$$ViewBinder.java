/*
 * Wires the views of PersonalnfoActivity to its fields. bind looks up each view id in the given
 * source, casts the view to the field's declared type and assigns it straight into the target's
 * package-visible fields. It also attaches the back-arrow click to target.top_back. unbind later
 * nulls the same fields so the activity stops holding the views. The description strings passed
 * with each lookup appear only in the error raised when a view is missing or has the wrong type.
 */
package com.quanonor.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allen.library.SuperTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quanonor.R;

import vn.luongvo.widget.iosswitchview.SwitchView;

/**
 * The generic bound keeps T to the activity or a subclass, so every assignment below can reach its
 * fields without casting target.
 */
public class PersonalnfoActivity$$ViewBinder<T extends com.quanonor.ui.PersonalnfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup throws if the id is absent from the inflated layout, so a layout missing
   * any of these ids fails here during bind rather than later with a null field. The single view
   * local is reused for every lookup.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_left, "field 'txtLeft'");
    target.txtLeft = (TextView) finder.castView(view, R.id.txt_left, "field 'txtLeft'");
    // The description names both the field and the method because this one view is also the click
    // source for top_back.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'top_back'");
    target.imgBack = (TextView) finder.castView(view, R.id.img_back, "field 'imgBack'");
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, so a fast double tap on back calls top_back once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.top_back();
      }
    });
    view = finder.findRequiredView(source, R.id.img_close, "field 'img_close'");
    target.img_close = (TextView) finder.castView(view, R.id.img_close, "field 'img_close'");
    // The id is ll_blackimg_right while the field is ll_img_right; the activity's click switch
    // matches on the id, not on the field name.
    view = finder.findRequiredView(source, R.id.ll_blackimg_right, "field 'll_img_right'");
    target.ll_img_right = (LinearLayout) finder.castView(view, R.id.ll_blackimg_right, "field 'll_img_right'");
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.ivAvatar = (SimpleDraweeView) finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.info_shopname, "field 'infoShopname'");
    target.infoShopname = (TextView) finder.castView(view, R.id.info_shopname, "field 'infoShopname'");
    view = finder.findRequiredView(source, R.id.info_introduce, "field 'infoIntroduce'");
    target.infoIntroduce = (TextView) finder.castView(view, R.id.info_introduce, "field 'infoIntroduce'");
    view = finder.findRequiredView(source, R.id.info_companyname, "field 'infoCompanyname'");
    target.infoCompanyname = (TextView) finder.castView(view, R.id.info_companyname, "field 'infoCompanyname'");
    view = finder.findRequiredView(source, R.id.info_customername, "field 'infoCustomername'");
    target.infoCustomername = (TextView) finder.castView(view, R.id.info_customername, "field 'infoCustomername'");
    view = finder.findRequiredView(source, R.id.info_customimg, "field 'infoCustomimg'");
    target.infoCustomimg = (SimpleDraweeView) finder.castView(view, R.id.info_customimg, "field 'infoCustomimg'");
    view = finder.findRequiredView(source, R.id.info_range, "field 'infoRange'");
    target.infoRange = (TextView) finder.castView(view, R.id.info_range, "field 'infoRange'");
    // superSwitchTv is the row around the switch, while switchview is the switch itself; the
    // activity attaches its change listener to switchview.
    view = finder.findRequiredView(source, R.id.super_switch_tv, "field 'superSwitchTv'");
    target.superSwitchTv = (RelativeLayout) finder.castView(view, R.id.super_switch_tv, "field 'superSwitchTv'");
    view = finder.findRequiredView(source, R.id.switchview, "field 'switchview'");
    target.switchview = (SwitchView) finder.castView(view, R.id.switchview, "field 'switchview'");
    view = finder.findRequiredView(source, R.id.info_service_tel, "field 'info_service_tel'");
    // The activity later writes the service phone number into this view with setRightString, so
    // its type must stay SuperTextView.
    target.info_service_tel = (SuperTextView) finder.castView(view, R.id.info_service_tel, "field 'info_service_tel'");
    view = finder.findRequiredView(source, R.id.info_history, "field 'infoHistory'");
    target.infoHistory = (SuperTextView) finder.castView(view, R.id.info_history, "field 'infoHistory'");
    view = finder.findRequiredView(source, R.id.info_location, "field 'infoLocation'");
    target.infoLocation = (SuperTextView) finder.castView(view, R.id.info_location, "field 'infoLocation'");
    view = finder.findRequiredView(source, R.id.info_nopublic, "field 'infoNopublic'");
    target.infoNopublic = (Button) finder.castView(view, R.id.info_nopublic, "field 'infoNopublic'");
    view = finder.findRequiredView(source, R.id.info_exit, "field 'info_exit'");
    target.info_exit = (Button) finder.castView(view, R.id.info_exit, "field 'info_exit'");
    view = finder.findRequiredView(source, R.id.info_qrcode, "field 'info_qrcode'");
    target.info_qrcode = (SimpleDraweeView) finder.castView(view, R.id.info_qrcode, "field 'info_qrcode'");
    view = finder.findRequiredView(source, R.id.info_ll_qrcode, "field 'info_ll_qrcode'");
    target.info_ll_qrcode = (RelativeLayout) finder.castView(view, R.id.info_ll_qrcode, "field 'info_ll_qrcode'");
    view = finder.findRequiredView(source, R.id.info_rl_tel, "field 'info_rl_tel'");
    target.info_rl_tel = (RelativeLayout) finder.castView(view, R.id.info_rl_tel, "field 'info_rl_tel'");
    view = finder.findRequiredView(source, R.id.h5_inter, "field 'h5_inter'");
    target.h5_inter = (LinearLayout) finder.castView(view, R.id.h5_inter, "field 'h5_inter'");
  }

  /**
   * Clears exactly the fields that bind assigned; listeners already set on the views, including
   * the back click, are not removed here.
   */
  @Override public void unbind(T target) {
    target.txtLeft = null;
    target.imgBack = null;
    target.img_close = null;
    target.ll_img_right = null;
    target.ivAvatar = null;
    target.infoShopname = null;
    target.infoIntroduce = null;
    target.infoCompanyname = null;
    target.infoCustomername = null;
    target.infoCustomimg = null;
    target.infoRange = null;
    target.superSwitchTv = null;
    target.switchview = null;
    target.info_service_tel = null;
    target.infoHistory = null;
    target.infoLocation = null;
    target.infoNopublic = null;
    target.info_exit = null;
    target.info_qrcode = null;
    target.info_ll_qrcode = null;
    target.info_rl_tel = null;
    target.h5_inter = null;
  }
}
