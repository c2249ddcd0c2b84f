/*
 * Wires the four header views of YouzanFragment from an inflated layout: bind looks up each id
 * with findRequiredView and casts it into the matching field, and unbind nulls the same four
 * fields so the fragment lets go of those views.
 */
package com.quanonor.ui.activity.youzan;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanonor.R;

public class YouzanFragment$$ViewBinder<T extends YouzanFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.img_close, "field 'img_close'");
    target.img_close = finder.castView(view, R.id.img_close, "field 'img_close'");
    view = finder.findRequiredView(source, R.id.h5_inter, "field 'h5_inter'");
    target.h5_inter = finder.castView(view, R.id.h5_inter, "field 'h5_inter'");
    // The id ll_blackimg_right fills the field ll_img_right; renaming either side must keep this
    // pairing, and the quoted field name is only the description the finder reports when the view
    // is missing.
    view = finder.findRequiredView(source, R.id.ll_blackimg_right, "field 'll_img_right'");
    target.ll_img_right = finder.castView(view, R.id.ll_blackimg_right, "field 'll_img_right'");
  }

  /**
   * Clears exactly the fields bind set; a field added to bind needs a matching null here.
   */
  @Override public void unbind(T target) {
    target.imgBack = null;
    target.img_close = null;
    target.h5_inter = null;
    target.ll_img_right = null;
  }
}
