/*
 * Shows a one-button dialog with a title, a message and an image that Glide loads from QRcode,
 * closed by its OK button.
 */
package com.quanonor.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quanonor.R;

public class PublicSignDialog {
    private Activity mActivity;
    private Dialog alert;
    public PublicSignDialog(Activity context) {
        this.mActivity = context;
    }
    /**
     * Each call creates and shows a new dialog; alert holds only the latest, and that is the one
     * the OK listener dismisses.
     */
    public void setDialogView( String QRcode,String remind_title, String remind_text){
        alert = new AlertDialog.Builder(mActivity).create();
        // show() runs before setContentView so the custom layout replaces the AlertDialog's own
        // content, which is built on first show.
        alert.show();
        Window window = alert.getWindow();
        window.setContentView(R.layout.dialog_qrcode);
        // A transparent window background leaves only the layout's own drawing visible.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Clearing this flag lets the window take input-method focus.
        alert.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        TextView dialog_title = (TextView) window.findViewById(R.id.dialog_title);
        TextView dialog_text = (TextView) window.findViewById(R.id.dialog_text);
        ImageView imqrcode = (ImageView) window.findViewById(R.id.dialog_imqrcode);
        Button dialog_ok = (Button) window.findViewById(R.id.dialog_ok);

        Glide.with(mActivity)
                .load(QRcode)
                .fitCenter()
                .into(imqrcode);
        dialog_title.setText(remind_title);
        dialog_text.setText(remind_text);
        dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });
    }
}
