/*
 * Binds the views of ForgetIdentityActivity's layout to its fields and wires its two click
 * handlers. bind looks up each id in source through the Finder, casts the view to the field's type
 * and stores it on target. The back button and the call button also get click listeners that call
 * top_back and forge_call_btn. unbind clears the same nine fields, so it belongs after bind, and
 * target cannot reach the views once it has run.
 */
package com.quanonor.ui.activity.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanonor.R;

public class ForgetIdentityActivity$$ViewBinder<T extends ForgetIdentityActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing from source, so
    // every id bound here must exist in the layout.
    view = finder.findRequiredView(source, R.id.txt_left, "field 'txtLeft'");
    target.txtLeft = finder.castView(view, R.id.txt_left, "field 'txtLeft'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'top_back'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so rapid taps on img_back call top_back once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.top_back();
      }
    });
    view = finder.findRequiredView(source, R.id.img_close, "field 'img_close'");
    target.img_close = finder.castView(view, R.id.img_close, "field 'img_close'");
    view = finder.findRequiredView(source, R.id.h5_inter, "field 'h5_inter'");
    target.h5_inter = finder.castView(view, R.id.h5_inter, "field 'h5_inter'");
    view = finder.findRequiredView(source, R.id.ll_blackimg_right, "field 'll_blackimg_right'");
    target.ll_blackimg_right = finder.castView(view, R.id.ll_blackimg_right, "field 'll_blackimg_right'");
    view = finder.findRequiredView(source, R.id.forgeident_userimg, "field 'forgeidentUserimg'");
    target.forgeidentUserimg = finder.castView(view, R.id.forgeident_userimg, "field 'forgeidentUserimg'");
    view = finder.findRequiredView(source, R.id.forgeident_username, "field 'forgeidentUsername'");
    target.forgeidentUsername = finder.castView(view, R.id.forgeident_username, "field 'forgeidentUsername'");
    view = finder.findRequiredView(source, R.id.forgeident_code, "field 'forgeidentCode'");
    target.forgeidentCode = finder.castView(view, R.id.forgeident_code, "field 'forgeidentCode'");
    view = finder.findRequiredView(source, R.id.forgeident_call_btn, "field 'forgeidentCallBtn' and method 'forge_call_btn'");
    target.forgeidentCallBtn = finder.castView(view, R.id.forgeident_call_btn, "field 'forgeidentCallBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.forge_call_btn();
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.txtLeft = null;
    target.imgBack = null;
    target.img_close = null;
    target.h5_inter = null;
    target.ll_blackimg_right = null;
    target.forgeidentUserimg = null;
    target.forgeidentUsername = null;
    target.forgeidentCode = null;
    target.forgeidentCallBtn = null;
  }
}
