/*
 * Attaches fifteen views from a layout source to fields of a MainActivityNew target, and detaches
 * them again. The bind method runs a lookup-then-cast pair for each view id, and unbind sets the
 * same fields to null. No listeners are attached, so the activity handles all interaction itself.
 */
package com.quanonor.ui.panew;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalbevik.view.listview.DropDownListView;
import com.quanonor.R;

/**
 * The type parameter lets one binder serve MainActivityNew or any subclass, since it only touches
 * fields declared on MainActivityNew.
 */
public class MainActivityNew$$ViewBinder<T extends MainActivityNew> implements ButterKnife.ViewBinder<T> {
  /**
   * ButterKnife's findRequiredView throws if the id is absent from source, and castView throws if
   * the view cannot be cast to the field's type. Both use the quoted string to name the field in
   * the error, so a layout edit that drops or retypes one of these views fails at bind time.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, since each view is only needed until it is cast into
    // its field.
    View view;
    view = finder.findRequiredView(source, R.id.img_left, "field 'img_left'");
    target.img_left = finder.castView(view, R.id.img_left, "field 'img_left'");
    // The quoted names give the target field and not the resource id; here the id txt_left feeds
    // the field txtLeft.
    view = finder.findRequiredView(source, R.id.txt_left, "field 'txtLeft'");
    target.txtLeft = finder.castView(view, R.id.txt_left, "field 'txtLeft'");
    view = finder.findRequiredView(source, R.id.txt_center, "field 'txt_center'");
    target.txt_center = finder.castView(view, R.id.txt_center, "field 'txt_center'");
    view = finder.findRequiredView(source, R.id.img_right1, "field 'img_right1'");
    target.img_right1 = finder.castView(view, R.id.img_right1, "field 'img_right1'");
    view = finder.findRequiredView(source, R.id.public_menu_soft, "field 'public_menu_soft'");
    target.public_menu_soft = finder.castView(view, R.id.public_menu_soft, "field 'public_menu_soft'");
    view = finder.findRequiredView(source, R.id.view_bottom_chat, "field 'view_bottom_chat'");
    target.view_bottom_chat = finder.castView(view, R.id.view_bottom_chat, "field 'view_bottom_chat'");
    view = finder.findRequiredView(source, R.id.view_chat_etmsg, "field 'view_chat_etmsg'");
    target.view_chat_etmsg = finder.castView(view, R.id.view_chat_etmsg, "field 'view_chat_etmsg'");
    view = finder.findRequiredView(source, R.id.view_chat_emoji, "field 'view_chat_emoji'");
    target.view_chat_emoji = finder.castView(view, R.id.view_chat_emoji, "field 'view_chat_emoji'");
    view = finder.findRequiredView(source, R.id.view_chat_sent, "field 'view_chat_sent'");
    target.view_chat_sent = finder.castView(view, R.id.view_chat_sent, "field 'view_chat_sent'");
    view = finder.findRequiredView(source, R.id.view_chat_more, "field 'view_chat_more'");
    target.view_chat_more = finder.castView(view, R.id.view_chat_more, "field 'view_chat_more'");
    view = finder.findRequiredView(source, R.id.mian_notice, "field 'mian_notice'");
    target.mian_notice = finder.castView(view, R.id.mian_notice, "field 'mian_notice'");
    // The ids and fields differ for the last few entries: llContent feeds mLlContent, llMore feeds
    // mLlMore and lv_chat feeds mlistView.
    view = finder.findRequiredView(source, R.id.llContent, "field 'mLlContent'");
    target.mLlContent = finder.castView(view, R.id.llContent, "field 'mLlContent'");
    view = finder.findRequiredView(source, R.id.llMore, "field 'mLlMore'");
    target.mLlMore = finder.castView(view, R.id.llMore, "field 'mLlMore'");
    view = finder.findRequiredView(source, R.id.iv_main_background, "field 'iv_main_background'");
    target.iv_main_background = finder.castView(view, R.id.iv_main_background, "field 'iv_main_background'");
    view = finder.findRequiredView(source, R.id.lv_chat, "field 'mlistView'");
    target.mlistView = finder.castView(view, R.id.lv_chat, "field 'mlistView'");
  }

  /**
   * This list must match the fields assigned in bind; a field bound there but not cleared here
   * keeps its view referenced after unbind.
   */
  @Override public void unbind(T target) {
    target.img_left = null;
    target.txtLeft = null;
    target.txt_center = null;
    target.img_right1 = null;
    target.public_menu_soft = null;
    target.view_bottom_chat = null;
    target.view_chat_etmsg = null;
    target.view_chat_emoji = null;
    target.view_chat_sent = null;
    target.view_chat_more = null;
    target.mian_notice = null;
    target.mLlContent = null;
    target.mLlMore = null;
    target.iv_main_background = null;
    target.mlistView = null;
  }
}
