/*
 * Binds the scan result screen: bind finds each of six layout ids in the source through the
 * ButterKnife finder, casts it to the type of the matching ScanResultActivity field and stores it,
 * and unbind nulls the same six fields. A missing id makes findRequiredView fail with the quoted
 * field name in its message, so the layout must contain all six.
 */
package com.quanonor.ui.activity.scan;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanonor.R;

public class ScanResultActivity$$ViewBinder<T extends ScanResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_left, "field 'txtLeft'");
    target.txtLeft = finder.castView(view, R.id.txt_left, "field 'txtLeft'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.img_close, "field 'img_close'");
    target.img_close = finder.castView(view, R.id.img_close, "field 'img_close'");
    view = finder.findRequiredView(source, R.id.my_webresult, "field 'my_webresult'");
    target.my_webresult = finder.castView(view, R.id.my_webresult, "field 'my_webresult'");
    view = finder.findRequiredView(source, R.id.h5_inter, "field 'h5_inter'");
    target.h5_inter = finder.castView(view, R.id.h5_inter, "field 'h5_inter'");
    view = finder.findRequiredView(source, R.id.ll_blackimg_right, "field 'll_blackimg_right'");
    target.ll_blackimg_right = finder.castView(view, R.id.ll_blackimg_right, "field 'll_blackimg_right'");
  }

  @Override
  public void unbind(T target) {
    // After this the activity holds no references to these views.
    target.txtLeft = null;
    target.imgBack = null;
    target.img_close = null;
    target.my_webresult = null;
    target.h5_inter = null;
    target.ll_blackimg_right = null;
  }
}
