/*
 * Connects each widget field of the user-center activity to its view in the inflated layout, and
 * later drops those references. bind repeats one pattern per field: findRequiredView looks up the
 * view by resource id in source, then castView casts it to the field's declared type and writes it
 * straight into the target's field. Because of those direct writes, the fields must not be
 * private. Only the back button also gets a click handler, which calls the activity's top_back.
 * unbind nulls every field that bind set, so it belongs after bind, and the activity must not use
 * its views afterwards.
 */
package com.quanonor.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanonor.R;

/**
 * The type parameter lets this binder serve UserinfoActivity or any subclass, since every
 * assignment goes through T.
 */
public class UserinfoActivity$$ViewBinder<T extends com.quanonor.ui.UserinfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched, here the activity whose content view is already set. Lookups
   * run in declaration order, and the first missing or mistyped view throws, which stops the rest
   * of the binding.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only names the field in the exception that findRequiredView or
    // castView throws when the id is absent or the type is wrong, so it should stay in step with
    // the field name.
    view = finder.findRequiredView(source, R.id.txt_left, "field 'txtLeft'");
    target.txtLeft = finder.castView(view, R.id.txt_left, "field 'txtLeft'");
    // The description names both a field and a method because this one view serves two bindings:
    // the imgBack field and the top_back click handler attached just below.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'top_back'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a fast double tap on back runs top_back once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // top_back is package-private in the activity; this call compiles only because the binder
        // lives in the same package.
        target.top_back();
      }
    });
    view = finder.findRequiredView(source, R.id.img_close, "field 'imgClose'");
    target.imgClose = finder.castView(view, R.id.img_close, "field 'imgClose'");
    view = finder.findRequiredView(source, R.id.h5_inter, "field 'h5Inter'");
    target.h5Inter = finder.castView(view, R.id.h5_inter, "field 'h5Inter'");
    view = finder.findRequiredView(source, R.id.h5img_left, "field 'h5imgLeft'");
    target.h5imgLeft = finder.castView(view, R.id.h5img_left, "field 'h5imgLeft'");
    view = finder.findRequiredView(source, R.id.h5txt_left, "field 'h5txtLeft'");
    target.h5txtLeft = finder.castView(view, R.id.h5txt_left, "field 'h5txtLeft'");
    view = finder.findRequiredView(source, R.id.h5_shop, "field 'h5Shop'");
    target.h5Shop = finder.castView(view, R.id.h5_shop, "field 'h5Shop'");
    view = finder.findRequiredView(source, R.id.ll_blackimg_right, "field 'llBlackimgRight'");
    target.llBlackimgRight = finder.castView(view, R.id.ll_blackimg_right, "field 'llBlackimgRight'");
    view = finder.findRequiredView(source, R.id.img_right1, "field 'imgRight1'");
    target.imgRight1 = finder.castView(view, R.id.img_right1, "field 'imgRight1'");
    view = finder.findRequiredView(source, R.id.txt_right, "field 'txtRight'");
    target.txtRight = finder.castView(view, R.id.txt_right, "field 'txtRight'");
    // userinfoImg is declared as SimpleDraweeView, so the layout view with this id must be that
    // type or castView throws.
    view = finder.findRequiredView(source, R.id.userinfo_img, "field 'userinfoImg'");
    target.userinfoImg = finder.castView(view, R.id.userinfo_img, "field 'userinfoImg'");
    view = finder.findRequiredView(source, R.id.userinfo_name, "field 'userinfoName'");
    target.userinfoName = finder.castView(view, R.id.userinfo_name, "field 'userinfoName'");
    view = finder.findRequiredView(source, R.id.userinfo_phone, "field 'userinfoPhone'");
    target.userinfoPhone = finder.castView(view, R.id.userinfo_phone, "field 'userinfoPhone'");
    view = finder.findRequiredView(source, R.id.userinfo_rl_set, "field 'userinfoRlSet'");
    target.userinfoRlSet = finder.castView(view, R.id.userinfo_rl_set, "field 'userinfoRlSet'");
    view = finder.findRequiredView(source, R.id.userinfo_dyn, "field 'userinfoDyn'");
    target.userinfoDyn = finder.castView(view, R.id.userinfo_dyn, "field 'userinfoDyn'");
    view = finder.findRequiredView(source, R.id.userinfo_follow, "field 'userinfoFollow'");
    target.userinfoFollow = finder.castView(view, R.id.userinfo_follow, "field 'userinfoFollow'");
    view = finder.findRequiredView(source, R.id.userinfo_fans, "field 'userinfoFans'");
    target.userinfoFans = finder.castView(view, R.id.userinfo_fans, "field 'userinfoFans'");
    view = finder.findRequiredView(source, R.id.userinfo_msg, "field 'userinfoMsg'");
    target.userinfoMsg = finder.castView(view, R.id.userinfo_msg, "field 'userinfoMsg'");
    view = finder.findRequiredView(source, R.id.userinfo_imgtxt, "field 'userinfoImgtxt'");
    target.userinfoImgtxt = finder.castView(view, R.id.userinfo_imgtxt, "field 'userinfoImgtxt'");
    view = finder.findRequiredView(source, R.id.userinfo_friends, "field 'userinfoFriends'");
    target.userinfoFriends = finder.castView(view, R.id.userinfo_friends, "field 'userinfoFriends'");
    view = finder.findRequiredView(source, R.id.userinfo_wechat, "field 'userinfoWechat'");
    target.userinfoWechat = finder.castView(view, R.id.userinfo_wechat, "field 'userinfoWechat'");
    view = finder.findRequiredView(source, R.id.userinfo_customer, "field 'userinfoCustomer'");
    target.userinfoCustomer = finder.castView(view, R.id.userinfo_customer, "field 'userinfoCustomer'");
    view = finder.findRequiredView(source, R.id.userinfo_platform, "field 'userinfoPlatform'");
    target.userinfoPlatform = finder.castView(view, R.id.userinfo_platform, "field 'userinfoPlatform'");
    view = finder.findRequiredView(source, R.id.userinfo_seting, "field 'userinfoSeting'");
    target.userinfoSeting = finder.castView(view, R.id.userinfo_seting, "field 'userinfoSeting'");
    view = finder.findRequiredView(source, R.id.userinfo_ll_dyn, "field 'userinfoLlDyn'");
    target.userinfoLlDyn = finder.castView(view, R.id.userinfo_ll_dyn, "field 'userinfoLlDyn'");
    view = finder.findRequiredView(source, R.id.userinfo_ll_follow, "field 'userinfoLlFollow'");
    target.userinfoLlFollow = finder.castView(view, R.id.userinfo_ll_follow, "field 'userinfoLlFollow'");
    view = finder.findRequiredView(source, R.id.userinfo_ll_fans, "field 'userinfoLlFans'");
    target.userinfoLlFans = finder.castView(view, R.id.userinfo_ll_fans, "field 'userinfoLlFans'");
    view = finder.findRequiredView(source, R.id.userinfo_superior, "field 'userinfo_superior'");
    target.userinfo_superior = finder.castView(view, R.id.userinfo_superior, "field 'userinfo_superior'");
    view = finder.findRequiredView(source, R.id.userinfo_material, "field 'userinfo_material'");
    target.userinfo_material = finder.castView(view, R.id.userinfo_material, "field 'userinfo_material'");
    view = finder.findRequiredView(source, R.id.userinfo_rl_bangwechat, "field 'userinfo_rl_bangwechat'");
    target.userinfo_rl_bangwechat = finder.castView(view, R.id.userinfo_rl_bangwechat, "field 'userinfo_rl_bangwechat'");
    // Despite the iv in its id, this view is cast to TextView, and the activity calls setText and
    // setTextColor on it, so the layout must declare a TextView here.
    view = finder.findRequiredView(source, R.id.userinfo_iv_bangwechat, "field 'userinfo_iv_bangwechat'");
    target.userinfo_iv_bangwechat = finder.castView(view, R.id.userinfo_iv_bangwechat, "field 'userinfo_iv_bangwechat'");
  }

  /**
   * After this runs, any activity code that still touches these fields, such as a late network
   * callback calling setText, would throw NullPointerException.
   */
  @Override public void unbind(T target) {
    target.txtLeft = null;
    target.imgBack = null;
    target.imgClose = null;
    target.h5Inter = null;
    target.h5imgLeft = null;
    target.h5txtLeft = null;
    target.h5Shop = null;
    target.llBlackimgRight = null;
    target.imgRight1 = null;
    target.txtRight = null;
    target.userinfoImg = null;
    target.userinfoName = null;
    target.userinfoPhone = null;
    target.userinfoRlSet = null;
    target.userinfoDyn = null;
    target.userinfoFollow = null;
    target.userinfoFans = null;
    target.userinfoMsg = null;
    target.userinfoImgtxt = null;
    target.userinfoFriends = null;
    target.userinfoWechat = null;
    target.userinfoCustomer = null;
    target.userinfoPlatform = null;
    target.userinfoSeting = null;
    target.userinfoLlDyn = null;
    target.userinfoLlFollow = null;
    target.userinfoLlFans = null;
    target.userinfo_superior = null;
    target.userinfo_material = null;
    target.userinfo_rl_bangwechat = null;
    target.userinfo_iv_bangwechat = null;
  }
}
