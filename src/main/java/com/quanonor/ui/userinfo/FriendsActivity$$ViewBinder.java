/*
 * Wires the nine views of a FriendsActivity into its fields: two SimpleDraweeViews for the head
 * and main image, an ImageView for the invite code, text views for the title and invite count, and
 * the share row. Only the back bar and the share row get click handlers, each behind a debouncing
 * listener. Each required lookup fails with the quoted field name when the id is missing, and
 * unbind clears the same nine fields.
 */
package com.quanonor.ui.userinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quanonor.R;

public class FriendsActivity$$ViewBinder<T extends FriendsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bar_ba_left, "field 'barBaLeft' and method 'bar_ba_left'");
    target.barBaLeft = finder.castView(view, R.id.bar_ba_left, "field 'barBaLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bar_ba_left();
      }
    });
    view = finder.findRequiredView(source, R.id.bar_txt_center, "field 'barTxtCenter'");
    target.barTxtCenter = finder.castView(view, R.id.bar_txt_center, "field 'barTxtCenter'");
    view = finder.findRequiredView(source, R.id.ba_ll_right, "field 'baLlRight'");
    target.baLlRight = finder.castView(view, R.id.ba_ll_right, "field 'baLlRight'");
    view = finder.findRequiredView(source, R.id.friends_iv_image, "field 'friendsIvImage'");
    target.friendsIvImage = finder.castView(view, R.id.friends_iv_image, "field 'friendsIvImage'");
    // friends_iv_head is looked up after friendsIvImage here, though the activity declares it
    // last; each lookup stands alone, so their order does not matter.
    view = finder.findRequiredView(source, R.id.friends_iv_head, "field 'friends_iv_head'");
    target.friends_iv_head = finder.castView(view, R.id.friends_iv_head, "field 'friends_iv_head'");
    view = finder.findRequiredView(source, R.id.friends_tv_txt, "field 'friendsTvTxt'");
    target.friendsTvTxt = finder.castView(view, R.id.friends_tv_txt, "field 'friendsTvTxt'");
    view = finder.findRequiredView(source, R.id.friends_tv_code, "field 'friends_tv_code'");
    target.friends_tv_code = finder.castView(view, R.id.friends_tv_code, "field 'friends_tv_code'");
    view = finder.findRequiredView(source, R.id.friends_iv_code, "field 'friendsIvCode'");
    target.friendsIvCode = finder.castView(view, R.id.friends_iv_code, "field 'friendsIvCode'");
    // The share row's click calls friends_ll_share, which opens the share dialog with the values
    // saved from the last reply.
    view = finder.findRequiredView(source, R.id.friends_ll_share, "field 'friendsLlShare' and method 'friends_ll_share'");
    target.friendsLlShare = finder.castView(view, R.id.friends_ll_share, "field 'friendsLlShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.friends_ll_share();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners capture target and stay on the views.
   */
  @Override public void unbind(T target) {
    target.barBaLeft = null;
    target.barTxtCenter = null;
    target.baLlRight = null;
    target.friendsIvImage = null;
    target.friends_iv_head = null;
    target.friendsTvTxt = null;
    target.friends_tv_code = null;
    target.friendsIvCode = null;
    target.friendsLlShare = null;
  }
}
