/*
 * Looks up each of the ten annotated views of a CustomerCenterActivity in the given source, casts
 * it to its field's type and stores it on the target, and wires three of them to the activity's
 * click handlers. findRequiredView fails for any id it cannot find, so bind needs the layout to be
 * in place first. unbind clears the same ten fields.
 */
package com.quanonor.ui.userinfo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanonor.R;

public class CustomerCenterActivity$$ViewBinder<T extends CustomerCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description goes into the exception thrown when the id is absent, and castView
    // reuses its field part if the view has the wrong type.
    view = finder.findRequiredView(source, R.id.bar_ba_left, "field 'barBaLeft' and method 'bar_ba_left'");
    target.barBaLeft = finder.castView(view, R.id.bar_ba_left, "field 'barBaLeft'");
    // Clicks go through DebouncingOnClickListener, which drops further clicks until it re-enables
    // itself, so a fast double tap calls bar_ba_left once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bar_ba_left();
      }
    });
    view = finder.findRequiredView(source, R.id.bar_txt_center, "field 'barTxtCenter'");
    target.barTxtCenter = finder.castView(view, R.id.bar_txt_center, "field 'barTxtCenter'");
    // Both the left bar and this right bar call finish on the activity, so either one closes the
    // screen.
    view = finder.findRequiredView(source, R.id.ba_ll_right, "field 'baLlRight' and method 'ba_ll_right'");
    target.baLlRight = finder.castView(view, R.id.ba_ll_right, "field 'baLlRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ba_ll_right();
      }
    });
    view = finder.findRequiredView(source, R.id.userinfo_msg, "field 'userinfoMsg'");
    target.userinfoMsg = finder.castView(view, R.id.userinfo_msg, "field 'userinfoMsg'");
    view = finder.findRequiredView(source, R.id.customer_tv_name, "field 'customerTvName'");
    target.customerTvName = finder.castView(view, R.id.customer_tv_name, "field 'customerTvName'");
    view = finder.findRequiredView(source, R.id.customer_tv_phone, "field 'customerTvPhone'");
    target.customerTvPhone = finder.castView(view, R.id.customer_tv_phone, "field 'customerTvPhone'");
    view = finder.findRequiredView(source, R.id.customer_tv_fax, "field 'customerTvFax'");
    target.customerTvFax = finder.castView(view, R.id.customer_tv_fax, "field 'customerTvFax'");
    view = finder.findRequiredView(source, R.id.customer_tv_qq, "field 'customerTvQq'");
    target.customerTvQq = finder.castView(view, R.id.customer_tv_qq, "field 'customerTvQq'");
    view = finder.findRequiredView(source, R.id.customer_tv_ddress, "field 'customerTvDdress'");
    target.customerTvDdress = finder.castView(view, R.id.customer_tv_ddress, "field 'customerTvDdress'");
    // This row is both stored and clickable; its handler opens the dialer with the number the
    // activity holds in phone.
    view = finder.findRequiredView(source, R.id.customer_rl_phone, "field 'customer_rl_phone' and method 'customer_rl_phone'");
    target.customer_rl_phone = finder.castView(view, R.id.customer_rl_phone, "field 'customer_rl_phone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.customer_rl_phone();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind capture target and stay on the
   * views.
   */
  @Override public void unbind(T target) {
    target.barBaLeft = null;
    target.barTxtCenter = null;
    target.baLlRight = null;
    target.userinfoMsg = null;
    target.customerTvName = null;
    target.customerTvPhone = null;
    target.customerTvFax = null;
    target.customerTvQq = null;
    target.customerTvDdress = null;
    target.customer_rl_phone = null;
  }
}
