/*
 * Fills nine view fields of ActareaFragment from its layout: each id is found with
 * findRequiredView, so a missing id fails binding instead of leaving a null field, then cast to
 * the field's declared type. The two TextViews the fragment keeps in static fields, actarea_msg
 * and actarea_point, are not bound here; the fragment looks them up itself in initView.
 */
package com.quanonor.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalbevik.widget.HorizonScrollTextView;
import com.quanonor.R;

public class ActareaFragment$$ViewBinder<T extends ActareaFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actarea_item, "field 'actarea_item'");
    target.actarea_item = finder.castView(view, R.id.actarea_item, "field 'actarea_item'");
    view = finder.findRequiredView(source, R.id.actarea_history, "field 'actarea_history'");
    target.actarea_history = finder.castView(view, R.id.actarea_history, "field 'actarea_history'");
    view = finder.findRequiredView(source, R.id.actarea_past, "field 'actarea_past'");
    target.actarea_past = finder.castView(view, R.id.actarea_past, "field 'actarea_past'");
    view = finder.findRequiredView(source, R.id.actarea_sweep, "field 'actarea_sweep'");
    target.actarea_sweep = finder.castView(view, R.id.actarea_sweep, "field 'actarea_sweep'");
    // The view at this id must be a HorizonScrollTextView, otherwise castView fails for the
    // field's declared type.
    view = finder.findRequiredView(source, R.id.mHMarqueeView, "field 'mHMarqueeView'");
    target.mHMarqueeView = finder.castView(view, R.id.mHMarqueeView, "field 'mHMarqueeView'");
    view = finder.findRequiredView(source, R.id.actarea_head, "field 'actarea_head'");
    target.actarea_head = finder.castView(view, R.id.actarea_head, "field 'actarea_head'");
    view = finder.findRequiredView(source, R.id.actarea_oneitem, "field 'actarea_oneitem'");
    target.actarea_oneitem = finder.castView(view, R.id.actarea_oneitem, "field 'actarea_oneitem'");
    view = finder.findRequiredView(source, R.id.actarea_name, "field 'actarea_name'");
    target.actarea_name = finder.castView(view, R.id.actarea_name, "field 'actarea_name'");
    view = finder.findRequiredView(source, R.id.actarea_title, "field 'actarea_title'");
    target.actarea_title = finder.castView(view, R.id.actarea_title, "field 'actarea_title'");
  }

  /**
   * Nulls exactly the nine fields bind assigned; a field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.actarea_item = null;
    target.actarea_history = null;
    target.actarea_past = null;
    target.actarea_sweep = null;
    target.mHMarqueeView = null;
    target.actarea_head = null;
    target.actarea_oneitem = null;
    target.actarea_name = null;
    target.actarea_title = null;
  }
}
