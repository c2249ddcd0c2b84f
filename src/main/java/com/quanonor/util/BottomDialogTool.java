/*
 * Shows a bottom sheet of share actions over an activity. Each show method stores the share
 * parameters in fields, builds a fresh BottomDialog using the current type and inflates a menu.
 * Item clicks are dispatched by comparing the item's title text. The handlers dismiss the dialog,
 * then share through ShowShare, copy the URL to the clipboard or reload the stored WebView.
 * onDisType only affects dialogs built after it is called.
 */
package com.quanonor.util;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.webkit.WebView;

import com.jalbevik.utils.DebugLogs;
import com.jalbevik.utils.ToastUtils;
import com.quanonor.R;
import com.quanonor.ShowShare;

import me.curzbin.library.BottomDialog;
import me.curzbin.library.Item;
import me.curzbin.library.OnItemClickListener;

/**
 * 弹出层工具类
 */
public class BottomDialogTool {

    /**
     * Replaced on each show call; the click handlers dismiss whichever dialog was built last.
     */
    BottomDialog dialog;
    private Activity mActivity;


    /**
     * 分享的一些参数
     **/
    WebView mwebview;
    String title, content, description, url, imageURL, copeurl;


    public BottomDialogTool(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Passed to the BottomDialog constructor; stays 0 unless onDisType is called first.
     */
    private int type = 0;

    public void onDisType(int type) {
        this.type = type;
    }


    public void showToShare(WebView webView,String title, String content, String description, String url, String imageURL) {
        this.title = title;
        this.content = content;
        this.description = description;
        this.url = url;
        this.imageURL = imageURL;
        this.mwebview=webView;
        DebugLogs.d("分享==title===url=" + url + "=imageURL=" + imageURL);
        dialog = new BottomDialog(mActivity,type);
        // With a WebView, the menu_share menu is used and the WebView is kept for the refresh
        // action; with null, menu_share_unt is used instead.
        if(webView!=null) {
            dialog.title(R.string.share_title)
                    .orientation(BottomDialog.HORIZONTAL)
                    .inflateMenu(R.menu.menu_share, listener)
                    .show();
        }else{
            dialog.title(R.string.share_title)
                    .orientation(BottomDialog.HORIZONTAL)
                    .inflateMenu(R.menu.menu_share_unt, listener)
                    .show();
        }
    }

    public void showToWeCat(String title, String content, String description, String url, String imageURL) {
        this.title = title;
        this.content = content;
        this.description = description;
        this.url = url;
        this.imageURL = imageURL;
        // Assigns the field to itself, so the WebView stays whatever an earlier showToShare
        // stored.
        this.mwebview=mwebview;
        DebugLogs.d("分享==title===url=" + url + "=imageURL=" + imageURL);
        dialog = new BottomDialog(mActivity,type);
        dialog.title(R.string.share_title)
                .orientation(BottomDialog.HORIZONTAL)
                .inflateMenu(R.menu.menu_share_wechat, new OnItemClickListener() {
                    @Override
                    public void click(Item item) {
                        //微信好友
                        if ("微信好友".equals(item.getTitle())) {
                            dialog.diss();
                            // The boolean picks the target: true for a friend chat here, false for
                            // moments in the shared listener.
                            new ShowShare(mActivity).shareChat(mActivity, true, title, content, description, url, imageURL);
                        }//复制链接
                        else if ("复制链接".equals(item.getTitle())) {
                            dialog.diss();
                            copy(url, mActivity);
                            ToastUtils.showToast(mActivity, "复制成功");
                        }
                    }
                })
                .show();
    }

    /**
     * Item的点击监听
     */
    OnItemClickListener listener = new OnItemClickListener() {
        @Override
        public void click(Item item) {
            System.out.println("id==" + item.getId());
            //微信好友
            if ("微信好友".equals(item.getTitle())) {
                dialog.diss();
                new ShowShare(mActivity).shareChat(mActivity, true, title, content, description, url, imageURL);
            }
            //微信朋友圈
            else if ("朋友圈".equals(item.getTitle())) {
                dialog.diss();
                new ShowShare(mActivity).shareChat(mActivity, false, title, content, description, url, imageURL);
            }
            //复制链接
            else if ("复制链接".equals(item.getTitle())) {
                dialog.diss();
                copy(url, mActivity);
                ToastUtils.showToast(mActivity, "复制成功");
            }else if ("刷新".equals(item.getTitle())) {
                dialog.diss();
                // Relies on the WebView stored by showToShare; if it was given null, this call
                // throws.
                mwebview.reload();
            }
        }
    };


    /**
     * Puts the trimmed text on the system clipboard. content must be non-null because trim is
     * called on it.
     */
    public static void copy(String content, Context context) {
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(content.trim());
    }

}
