/*
 * Fills the four annotated view fields of a MyFragment from its layout and clears them again.
 */
package com.quanonor.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanonor.R;

public class MyFragment$$ViewBinder<T extends com.quanonor.ui.fragment.MyFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id and cast to the field's type; findRequiredView throws if the id
   * is absent, and the quoted field name appears in that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_rl_set, "field 'my_rl_set'");
    target.my_rl_set = finder.castView(view, R.id.my_rl_set, "field 'my_rl_set'");
    view = finder.findRequiredView(source, R.id.my_imagehead, "field 'my_imagehead'");
    target.my_imagehead = finder.castView(view, R.id.my_imagehead, "field 'my_imagehead'");
    view = finder.findRequiredView(source, R.id.my_name, "field 'my_name'");
    target.my_name = finder.castView(view, R.id.my_name, "field 'my_name'");
    view = finder.findRequiredView(source, R.id.my_phone, "field 'my_phone'");
    target.my_phone = finder.castView(view, R.id.my_phone, "field 'my_phone'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields lets the fragment drop its view references once its views are gone.
    target.my_rl_set = null;
    target.my_imagehead = null;
    target.my_name = null;
    target.my_phone = null;
  }
}
