/*
 * Binds the user-settings screen's views to fields of the target activity and wires two click
 * handlers, and unbind clears those fields again. Every view is looked up by its resource id in
 * the source, cast to the field's declared type and stored on the target. The two bar items also
 * get click listeners that call back into the activity. The view layout must therefore contain
 * every id listed here with a matching widget type.
 */
package com.quanonor.ui.userinfo;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ch.ielse.view.SwitchView;

import com.quanonor.R;

public class UserSetActivity$$ViewBinder<T extends com.quanonor.ui.userinfo.UserSetActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws if the id is absent from the source, and castView throws if
   * the widget type differs. The quoted description string only names the field or method in that
   * error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same local view is reused for the listener below, so the listener must be set before the
    // variable is overwritten by the next lookup.
    view = finder.findRequiredView(source, R.id.bar_ba_left, "field 'barBaLeft' and method 'bar_ba_left'");
    target.barBaLeft = (LinearLayout) finder.castView(view, R.id.bar_ba_left, "field 'barBaLeft'");
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap on the left bar
    // item runs bar_ba_left only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.bar_ba_left();
      }
    });
    view = finder.findRequiredView(source, R.id.bar_txt_center, "field 'barTxtCenter'");
    target.barTxtCenter = (TextView) finder.castView(view, R.id.bar_txt_center, "field 'barTxtCenter'");
    // Same pattern as the left item: the right bar item is both stored as a field and wired to
    // ba_ll_right.
    view = finder.findRequiredView(source, R.id.ba_ll_right, "field 'baLlRight' and method 'ba_ll_right'");
    target.baLlRight = (LinearLayout) finder.castView(view, R.id.ba_ll_right, "field 'baLlRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.ba_ll_right();
      }
    });
    view = finder.findRequiredView(source, R.id.userset_tv_img, "field 'usersetTvImg'");
    target.usersetTvImg = (TextView) finder.castView(view, R.id.userset_tv_img, "field 'usersetTvImg'");
    view = finder.findRequiredView(source, R.id.userset_iv_img, "field 'usersetIvImg'");
    target.usersetIvImg = (ImageView) finder.castView(view, R.id.userset_iv_img, "field 'usersetIvImg'");
    view = finder.findRequiredView(source, R.id.userset_rl_img, "field 'usersetRlImg'");
    target.usersetRlImg = (RelativeLayout) finder.castView(view, R.id.userset_rl_img, "field 'usersetRlImg'");
    view = finder.findRequiredView(source, R.id.userset_iv_nickname, "field 'usersetIvNickname'");
    target.usersetIvNickname = (TextView) finder.castView(view, R.id.userset_iv_nickname, "field 'usersetIvNickname'");
    view = finder.findRequiredView(source, R.id.userset_rl_nickname, "field 'usersetRlNickname'");
    target.usersetRlNickname = (RelativeLayout) finder.castView(view, R.id.userset_rl_nickname, "field 'usersetRlNickname'");
    view = finder.findRequiredView(source, R.id.userset_iv_bir, "field 'usersetIvBir'");
    target.usersetIvBir = (TextView) finder.castView(view, R.id.userset_iv_bir, "field 'usersetIvBir'");
    view = finder.findRequiredView(source, R.id.userset_rl_bir, "field 'usersetRlBir'");
    target.usersetRlBir = (RelativeLayout) finder.castView(view, R.id.userset_rl_bir, "field 'usersetRlBir'");
    view = finder.findRequiredView(source, R.id.userset_iv_pwd, "field 'usersetIvPwd'");
    target.usersetIvPwd = (TextView) finder.castView(view, R.id.userset_iv_pwd, "field 'usersetIvPwd'");
    view = finder.findRequiredView(source, R.id.userset_iv_phone, "field 'userset_iv_phone'");
    target.userset_iv_phone = (TextView) finder.castView(view, R.id.userset_iv_phone, "field 'userset_iv_phone'");
    view = finder.findRequiredView(source, R.id.userset_iv_phone_right, "field 'userset_iv_phone_right'");
    target.userset_iv_phone_right = (ImageView) finder.castView(view, R.id.userset_iv_phone_right, "field 'userset_iv_phone_right'");
    view = finder.findRequiredView(source, R.id.userset_rl_phone, "field 'userset_rl_phone'");
    target.userset_rl_phone = (RelativeLayout) finder.castView(view, R.id.userset_rl_phone, "field 'userset_rl_phone'");
    view = finder.findRequiredView(source, R.id.userset_iv_address, "field 'usersetIvAddress'");
    target.usersetIvAddress = (TextView) finder.castView(view, R.id.userset_iv_address, "field 'usersetIvAddress'");
    view = finder.findRequiredView(source, R.id.userset_rl_address, "field 'usersetRlAddress'");
    target.usersetRlAddress = (RelativeLayout) finder.castView(view, R.id.userset_rl_address, "field 'usersetRlAddress'");
    // The layout id user_switchview differs from the field name switchview, so renaming either
    // side needs both updated here.
    view = finder.findRequiredView(source, R.id.user_switchview, "field 'switchview'");
    target.switchview = (SwitchView) finder.castView(view, R.id.user_switchview, "field 'switchview'");
    // Despite its name, this field is cast to RelativeLayout, so the layout element with this id
    // must be a RelativeLayout or binding fails.
    view = finder.findRequiredView(source, R.id.super_switch_tv, "field 'superSwitchTv'");
    target.superSwitchTv = (RelativeLayout) finder.castView(view, R.id.super_switch_tv, "field 'superSwitchTv'");
    view = finder.findRequiredView(source, R.id.userset_iv_invitationcode, "field 'userset_iv_invitationcode'");
    target.userset_iv_invitationcode = (TextView) finder.castView(view, R.id.userset_iv_invitationcode, "field 'userset_iv_invitationcode'");
    view = finder.findRequiredView(source, R.id.userset_bt_exit, "field 'usersetBtExit'");
    target.usersetBtExit = (Button) finder.castView(view, R.id.userset_bt_exit, "field 'usersetBtExit'");
  }

  /**
   * Nulls each field that bind assigned, so the activity holds no view references after unbinding.
   * The click listeners stay set on the views themselves.
   */
  @Override public void unbind(T target) {
    target.barBaLeft = null;
    target.barTxtCenter = null;
    target.baLlRight = null;
    target.usersetTvImg = null;
    target.usersetIvImg = null;
    target.usersetRlImg = null;
    target.usersetIvNickname = null;
    target.usersetRlNickname = null;
    target.usersetIvBir = null;
    target.usersetRlBir = null;
    target.usersetIvPwd = null;
    target.userset_iv_phone = null;
    target.userset_iv_phone_right = null;
    target.userset_rl_phone = null;
    target.usersetIvAddress = null;
    target.usersetRlAddress = null;
    target.switchview = null;
    target.superSwitchTv = null;
    target.userset_iv_invitationcode = null;
    target.usersetBtExit = null;
  }
}
