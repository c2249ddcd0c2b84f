/*
 * Binds the mall fragment's views to its fields after the layout is inflated. bind looks up each
 * required view by resource ID through the Finder, casts it to the field's type and stores it on
 * the target. It also attaches a debouncing click listener that forwards taps on the
 * notinfo_getnewback view to the fragment's method of the same name. unbind clears the five view
 * fields but leaves the click listener on its view.
 */
package com.quanonor.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanonor.R;

public class MallFragment$$ViewBinder<T extends com.quanonor.ui.fragment.MallFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the ID is missing from the layout,
    // so every ID listed here must exist in frag_mall.
    view = finder.findRequiredView(source, R.id.top_progress, "field 'mTopProgress'");
    target.mTopProgress = finder.castView(view, R.id.top_progress, "field 'mTopProgress'");
    view = finder.findRequiredView(source, R.id.tv_center_badnet, "field 'mTvCenterBadnet'");
    target.mTvCenterBadnet = finder.castView(view, R.id.tv_center_badnet, "field 'mTvCenterBadnet'");
    view = finder.findRequiredView(source, R.id.base_loading, "field 'base_loading'");
    target.base_loading = finder.castView(view, R.id.base_loading, "field 'base_loading'");
    view = finder.findRequiredView(source, R.id.notuserinfo, "field 'notuserinfo'");
    target.notuserinfo = finder.castView(view, R.id.notuserinfo, "field 'notuserinfo'");
    view = finder.findRequiredView(source, R.id.notinfo_rl_new_user, "field 'notinfo_rl_new_user'");
    target.notinfo_rl_new_user = finder.castView(view, R.id.notinfo_rl_new_user, "field 'notinfo_rl_new_user'");
    view = finder.findRequiredView(source, R.id.notinfo_getnewback, "method 'notinfo_getnewback'");
    // The debouncing listener ignores extra clicks that arrive while one is being handled, so a
    // quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.notinfo_getnewback();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTopProgress = null;
    target.mTvCenterBadnet = null;
    target.base_loading = null;
    target.notuserinfo = null;
    target.notinfo_rl_new_user = null;
  }
}
