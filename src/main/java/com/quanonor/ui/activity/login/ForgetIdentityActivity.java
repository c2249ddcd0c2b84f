/*
 * Shows an app icon, an app name and a QR code loaded from the server, and lets the user share a
 * link taken from the same response. initView sets up the title bar, and initData sends the
 * request with callback. onResponse fills the views and stores title, description, image and link
 * in fields. forge_call_btn reads those four fields, so they are null until a response with status
 * 1 arrives.
 */
package com.quanonor.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jalbevik.bast.BaseActivity;
import com.jalbevik.utils.DebugLogs;
import com.jalbevik.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.quanonor.AppContext;
import com.quanonor.R;
import com.quanonor.bean.ForgetIdentityBean;
import com.quanonor.util.BottomDialogTool;
import com.quanonor.util.GlideRoundTransform;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 忘记身份
 */
public class ForgetIdentityActivity extends BaseActivity {
    /**
     * Share values written only by onResponse on status 1 and read by forge_call_btn.
     */
    String title;
    String description;
    String image;
    String link;
    @Bind(R.id.forgeident_code)
    SimpleDraweeView forgeidentCode;
    @Bind(R.id.forgeident_username)
    TextView forgeidentUsername;
    @Bind(R.id.forgeident_userimg)
    SimpleDraweeView forgeidentUserimg;
    @Bind(R.id.forgeident_call_btn)
    Button forgeidentCallBtn;
    @Bind(R.id.txt_left)
    TextView txtLeft;
    @Bind(R.id.img_back)
    TextView imgBack;
    @Bind(R.id.img_close)
    TextView img_close;
    @Bind(R.id.h5_inter)
    LinearLayout h5_inter;
    @Bind(R.id.ll_blackimg_right)
    LinearLayout ll_blackimg_right;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_forgetidentity;
    }

    /**
     * Shows the back button and the left title text, and hides the close button and the right-hand
     * image container of the title bar.
     */
    @Override
    public void initView() {
        txtLeft.setVisibility(View.VISIBLE);
        imgBack.setVisibility(View.VISIBLE);
        img_close.setVisibility(View.GONE);
        ll_blackimg_right.setVisibility(View.GONE);
        txtLeft.setText("忘记身份");
        h5_inter.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        // The answer arrives later in callback, a field set when the activity is constructed, so
        // it is already assigned here.
        mainControl.getForget_Identity(callback);
    }

    @OnClick(R.id.img_back)
    void top_back() {
        finish();
    }

    @OnClick(R.id.forgeident_call_btn)
    void forge_call_btn() {
        BottomDialogTool dialogTool = new BottomDialogTool(this);
        // Passes the share values stored by the last status-1 response, with null as the first
        // argument.
        dialogTool.showToShare(null, title, description, description, link, image);
    }

    StringCallback callback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e, int id) {
            // Errors are only logged; the views keep their layout defaults.
            DebugLogs.e("错误：=" + e);
        }

        @Override
        public void onResponse(String response, int id) {
            DebugLogs.e("数据：=" + response);
            Gson gson = new Gson();
            ForgetIdentityBean forgetIdentityBean = gson.fromJson(response, ForgetIdentityBean.class);
            // Status 1 fills the views, status 0 shows the server's message as a toast, and any
            // other status changes nothing.
            if (1 == forgetIdentityBean.getStatus()) {
                Glide.with(mContext).load(forgetIdentityBean.getData().getApp_icon()).transform(new GlideRoundTransform(mContext, 10)).into(forgeidentUserimg);
                forgeidentUsername.setText(forgetIdentityBean.getData().getApp_name());
                AppContext.loadPicture(forgeidentCode, forgetIdentityBean.getData().getQrcode_url());
                title = forgetIdentityBean.getData().getTitle();
                description = forgetIdentityBean.getData().getDescription();
                image = forgetIdentityBean.getData().getImage();
                link = forgetIdentityBean.getData().getLink();
            }
            if (forgetIdentityBean.getStatus() == 0) {
                ToastUtils.showToast(mContext, forgetIdentityBean.getMsg());
            }
        }
    };

}
