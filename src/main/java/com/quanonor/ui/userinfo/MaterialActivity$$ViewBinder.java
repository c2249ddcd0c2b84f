/*
 * Connects MaterialActivity's layout to its fields and click methods. bind looks up nine views by
 * id inside source, casts each to its field's type and stores it on target. It also attaches
 * debounced click listeners that call bar_ba_left and materia_share. unbind clears the same nine
 * fields afterwards. bind needs the layout already present in source, and the activity's initView
 * dereferences these fields, so bind must run first.
 */
package com.quanonor.ui.userinfo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanonor.R;

public class MaterialActivity$$ViewBinder<T extends com.quanonor.ui.userinfo.MaterialActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source. The quoted text names both the
    // field and the method, so that error says which binding failed.
    view = finder.findRequiredView(source, R.id.bar_ba_left, "field 'barBaLeft' and method 'bar_ba_left'");
    target.barBaLeft = finder.castView(view, R.id.bar_ba_left, "field 'barBaLeft'");
    // ButterKnife's debouncing listener disables itself on a click and re-enables by posting to
    // the main thread. A second tap arriving before that re-enable is dropped, so one quick double
    // tap does not call bar_ba_left twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.bar_ba_left();
      }
    });
    view = finder.findRequiredView(source, R.id.bar_txt_center, "field 'barTxtCenter'");
    target.barTxtCenter = finder.castView(view, R.id.bar_txt_center, "field 'barTxtCenter'");
    view = finder.findRequiredView(source, R.id.ba_ll_right, "field 'baLlRight'");
    target.baLlRight = finder.castView(view, R.id.ba_ll_right, "field 'baLlRight'");
    view = finder.findRequiredView(source, R.id.materia_recly_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.materia_recly_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
    // The share view is both stored and wired to materia_share, which shares whatever item the
    // activity last displayed.
    view = finder.findRequiredView(source, R.id.materia_share, "field 'materia_share' and method 'materia_share'");
    target.materia_share = finder.castView(view, R.id.materia_share, "field 'materia_share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.materia_share();
      }
    });
    view = finder.findRequiredView(source, R.id.pull_group, "field 'pull_group'");
    target.pull_group = finder.castView(view, R.id.pull_group, "field 'pull_group'");
    view = finder.findRequiredView(source, R.id.material_content, "field 'material_content'");
    target.material_content = finder.castView(view, R.id.material_content, "field 'material_content'");
    view = finder.findRequiredView(source, R.id.moved_view, "field 'moved_view'");
    target.moved_view = finder.castView(view, R.id.moved_view, "field 'moved_view'");
  }

  /**
   * Only the fields are cleared. The click listeners set in bind stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.barBaLeft = null;
    target.barTxtCenter = null;
    target.baLlRight = null;
    target.mRecyclerView = null;
    target.gridView = null;
    target.materia_share = null;
    target.pull_group = null;
    target.material_content = null;
    target.moved_view = null;
  }
}
