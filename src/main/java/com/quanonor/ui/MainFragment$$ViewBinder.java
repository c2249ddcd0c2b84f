/*
 * Connects MainFragment's view fields to the views of its layout and later clears them. bind looks
 * up each id in source through the Finder, requires the view to exist, casts it to the field's
 * type and assigns it; the text passed with each id names the field in any failure message. unbind
 * sets the same sixteen fields back to null. Adding, removing or renaming a view therefore means
 * changing both methods here together with the matching @Bind field in MainFragment.
 */
package com.quanonor.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.quanonor.R;

/**
 * The bound T lets one binder serve MainFragment and any subclass of it. Fields are written
 * directly from this class, so in MainFragment they must stay non-private.
 */
public class MainFragment$$ViewBinder<T extends com.quanonor.ui.MainFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the given description instead of returning null when the id is
   * absent from source. castView converts the View to the type of the field it is assigned to.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.software_bar_title, "field 'software_bar_title'");
    target.software_bar_title = finder.castView(view, R.id.software_bar_title, "field 'software_bar_title'");
    view = finder.findRequiredView(source, R.id.main_container, "field 'main_container'");
    target.main_container = finder.castView(view, R.id.main_container, "field 'main_container'");
    view = finder.findRequiredView(source, R.id.tab_iv1, "field 'tab_iv1'");
    target.tab_iv1 = finder.castView(view, R.id.tab_iv1, "field 'tab_iv1'");
    view = finder.findRequiredView(source, R.id.tab_text_tv1, "field 'tab_text_tv1'");
    target.tab_text_tv1 = finder.castView(view, R.id.tab_text_tv1, "field 'tab_text_tv1'");
    view = finder.findRequiredView(source, R.id.tab_iv2, "field 'tab_iv2'");
    target.tab_iv2 = finder.castView(view, R.id.tab_iv2, "field 'tab_iv2'");
    view = finder.findRequiredView(source, R.id.tab_text_tv2, "field 'tab_text_tv2'");
    target.tab_text_tv2 = finder.castView(view, R.id.tab_text_tv2, "field 'tab_text_tv2'");
    view = finder.findRequiredView(source, R.id.tab_ll_iv2, "field 'tab_ll_iv2'");
    target.tab_ll_iv2 = finder.castView(view, R.id.tab_ll_iv2, "field 'tab_ll_iv2'");
    view = finder.findRequiredView(source, R.id.tab_iv3, "field 'tab_iv3'");
    target.tab_iv3 = finder.castView(view, R.id.tab_iv3, "field 'tab_iv3'");
    view = finder.findRequiredView(source, R.id.tab_text_tv3, "field 'tab_text_tv3'");
    target.tab_text_tv3 = finder.castView(view, R.id.tab_text_tv3, "field 'tab_text_tv3'");
    view = finder.findRequiredView(source, R.id.tab_ll_iv3, "field 'tab_ll_iv3'");
    target.tab_ll_iv3 = finder.castView(view, R.id.tab_ll_iv3, "field 'tab_ll_iv3'");
    view = finder.findRequiredView(source, R.id.tab_iv4, "field 'tab_iv4'");
    target.tab_iv4 = finder.castView(view, R.id.tab_iv4, "field 'tab_iv4'");
    view = finder.findRequiredView(source, R.id.tab_text_tv4, "field 'tab_text_tv4'");
    target.tab_text_tv4 = finder.castView(view, R.id.tab_text_tv4, "field 'tab_text_tv4'");
    view = finder.findRequiredView(source, R.id.tab_ll_iv4, "field 'tab_ll_iv4'");
    target.tab_ll_iv4 = finder.castView(view, R.id.tab_ll_iv4, "field 'tab_ll_iv4'");
    view = finder.findRequiredView(source, R.id.tab_ll_iv1, "field 'tab_ll_iv1'");
    target.tab_ll_iv1 = finder.castView(view, R.id.tab_ll_iv1, "field 'tab_ll_iv1'");
    // Here the ids (img_back, ll_blackimg_right) differ from the field names (imgBack,
    // ll_img_right), and the description quotes the field name, not the id.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.ll_blackimg_right, "field 'll_img_right'");
    target.ll_img_right = finder.castView(view, R.id.ll_blackimg_right, "field 'll_img_right'");
  }

  /**
   * Only the references on target are cleared; the views themselves are untouched. After this, any
   * use of these fields in MainFragment dereferences null.
   */
  @Override public void unbind(T target) {
    target.software_bar_title = null;
    target.main_container = null;
    target.tab_iv1 = null;
    target.tab_text_tv1 = null;
    target.tab_iv2 = null;
    target.tab_text_tv2 = null;
    target.tab_ll_iv2 = null;
    target.tab_iv3 = null;
    target.tab_text_tv3 = null;
    target.tab_ll_iv3 = null;
    target.tab_iv4 = null;
    target.tab_text_tv4 = null;
    target.tab_ll_iv4 = null;
    target.tab_ll_iv1 = null;
    target.imgBack = null;
    target.ll_img_right = null;
  }
}
