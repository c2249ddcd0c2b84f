/*
 * Builds two dialogs from a stored Context and wires their buttons to sharing calls. showAlert
 * opens a non-cancelable alert whose one button hands the title, description, link and image to
 * ShowShare.shareChat and then closes it. showAlertToWeChat opens a full-width bottom sheet: its
 * share area shows a toast and calls ShareSysUtils.shareTo, and its cancel area or a touch outside
 * just closes it. Each call builds a new dialog, but only the one from showAlert is kept in a
 * field.
 */
package com.quanonor.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.quanonor.R;
import com.quanonor.ShowShare;
import com.xu.my_library.ShareSysUtils;

import java.util.List;

public class BindingDialog {

    /**
     * Used to build the dialogs, inflate layouts, show toasts and construct both share helpers, so
     * it must be a context that can host windows, such as an Activity.
     */
    private Context mActivity;
    /**
     * Set by each showAlert call; the button listener dismisses whatever dialog this field holds
     * when it is clicked.
     */
    private Dialog alert;


    public BindingDialog(Context mActivity) {
        this.mActivity = mActivity;
    }

    public void showAlert(final String title, final String description,
                          final String link, final String image) {
        alert = new AlertDialog.Builder(mActivity).create();
        alert.setCanceledOnTouchOutside(false);
        // Together with the line above, neither the back key nor a touch outside closes the alert;
        // only the button does.
        alert.setCancelable(false);
        alert.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                // Returning true consumes the key, so every key except search is swallowed before
                // the dialog's default handling.
                return keyCode != KeyEvent.KEYCODE_SEARCH;

            }
        });
        // The window content is replaced only after show(), because AlertDialog installs its own
        // layout when it is first shown and would otherwise overwrite the custom one.
        alert.show();
        Window window = alert.getWindow();
        window.setContentView(R.layout.dialog_binding);
        // A transparent window background lets the layout's own shape show without the default
        // dialog frame.
        window.setBackgroundDrawableResource(android.R.color.transparent);

        // Clearing this flag lets the soft keyboard appear for input fields inside the custom
        // layout.
        alert.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        Button bt_re_ok = (Button) window.findViewById(R.id.btn_qbinding);
        bt_re_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowShare cShareDialog = new ShowShare(mActivity);
                cShareDialog.shareChat(mActivity, true, title, description, description, link, image);
                alert.dismiss();
            }
        });


    }





    public void showAlertToWeChat(final String content, final List<String> stringList) {
        final Dialog bottomDialog = new Dialog(mActivity, R.style.BottomneDialog);

        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_tosharewechat, null);
        bottomDialog.setContentView(contentView);
        // getLayoutParams is non-null here because setContentView attached the view to the dialog;
        // its width is set to the screen width in pixels so the sheet spans the display.
        android.view.ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = mActivity.getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
        // Views are looked up after show() so the dialog window holds the inflated layout.
        LinearLayout bt_re_ok = (LinearLayout) bottomDialog.getWindow().findViewById(R.id.ll_btn_share);
        RelativeLayout ll_btn_cancel = (RelativeLayout) bottomDialog.getWindow().findViewById(R.id.ll_btn_cancel);
        bt_re_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareSysUtils mShareSysUtils = new ShareSysUtils(mActivity);
                Toast.makeText(mActivity, "请稍后", Toast.LENGTH_SHORT).show();
                mShareSysUtils.shareTo(1, content, stringList);
                bottomDialog.dismiss();
            }
        });
        ll_btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
            }
        });


    }
}
