/*
 * Signs a user in with a phone number and password. initView wires five views to the shared
 * onClick switch, and initData fills the shop name, rounded icon and terms row from values saved
 * in SPreTool. onResume pre-fills a saved phone number. login validates both inputs, shows the
 * loading overlay and hands the request to MainControl together with the callback field. On code
 * "1" the callback saves the user, opens MainFragment and closes both this screen and the
 * LoginActivity instance; any other code shows the server's message.
 */
package com.quanonor.ui.activity.login;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.jalbevik.api.AppJson;
import com.jalbevik.api.MainControl;
import com.jalbevik.bast.BaseActivity;
import com.jalbevik.utils.DebugLogs;
import com.jalbevik.utils.SPreTool;
import com.jalbevik.utils.ToastUtils;
import com.quanonor.R;
import com.quanonor.bean.LoginBean;
import com.quanonor.ui.MainFragment;
import com.quanonor.ui.activity.H5Activity;
import com.quanonor.util.GlideRoundTransform;
import com.quanonor.util.Userinfo;
import com.xw.repo.XEditText;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;

/**
 * 手机号+密码登录
 */
public class LoginAccountActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.txt_left)
    TextView txtLeft;
    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.acc_my_image)
    SimpleDraweeView accMyImage;
    @Bind(R.id.acc_shopname)
    TextView accShopname;
    @Bind(R.id.acc_login_countrynum)
    TextView accLoginCountrynum;
    @Bind(R.id.acc_edit_phone)
    XEditText accEditPhone;
    @Bind(R.id.acc_login_pwd)
    XEditText accLoginPwd;
    @Bind(R.id.acc_cb_auto)
    CheckBox accCbAuto;
    @Bind(R.id.acc_ll_checkbox)
    LinearLayout accLlCheckbox;
    @Bind(R.id.acc_login_call)
    Button accLoginCall;
    @Bind(R.id.acc_login_forget_btn)
    TextView accLoginForgetBtn;
    @Bind(R.id.acc_login_reg_btn)
    TextView accLoginRegBtn;
    @Bind(R.id.acc_bt_loginwechat)
    Button accBtLoginwechat;
    @Bind(R.id.acc_ll_loginwechat)
    LinearLayout llLoginwechat;
    @Bind(R.id.base_loading)
    LinearLayout base_loading;
    //------------------验证码登陆---------------
    @Bind(R.id.acc_termservice)
    TextView acc_termservice;
    @Bind(R.id.acc_ll_termservice)
    LinearLayout acc_ll_termservice;
    @Bind(R.id.ll_checkbox)
    LinearLayout ll_checkbox;
    @Bind(R.id.cb_auto)
    CheckBox cbAuto;
    @Bind(R.id.acc_btn_code)
    Button acc_btn_code;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_login_account;
    }

    @Override
    public void initView() {
        txtLeft.setVisibility(View.VISIBLE);
        txtLeft.setText("登录");
        // The five views registered here are dispatched by id in onClick. The back arrow is
        // handled separately through the @OnClick method top_back.
        accLoginCall.setOnClickListener(this);
        accLoginRegBtn.setOnClickListener(this);
        accLoginForgetBtn.setOnClickListener(this);
        accBtLoginwechat.setOnClickListener(this);
        acc_termservice.setOnClickListener(this);
    }

    @Override
    public void initData() {
        String app_name = SPreTool.getInstance().getStringValue(mContext, "app_name");
        String app_icon = SPreTool.getInstance().getStringValue(mContext, "app_icon");
        String termservice = SPreTool.getInstance().getStringValue(mContext, "termservice");
        accShopname.setText(app_name);
        Glide.with(this).load(app_icon).transform(new GlideRoundTransform(this, 10)).into(accMyImage);
        // The terms checkbox row is shown only when a terms URL has been stored. A null or ""
        // value hides it with GONE, so it takes no space.
        accLlCheckbox.setVisibility(termservice == null || "".equals(termservice) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 注册、找回密码成功后会保存手机号
        String mobile = SPreTool.getInstance().getStringValue(mContext, "mobile");
        // Fills the field only while it is still empty, so returning to this screen never
        // overwrites a number the user has already typed.
        if (mobile != null && !"".equals(mobile) && accEditPhone.getText().toString().isEmpty()) {
            accEditPhone.setText(mobile);
        }
    }

    @OnClick(R.id.img_back)
    void top_back() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.acc_login_call:
                login();
                break;
            case R.id.acc_login_reg_btn:
                showActivity(RegActivity.class);
                break;
            case R.id.acc_login_forget_btn:
                showActivity(ForgetActivity.class);
                break;
            case R.id.acc_bt_loginwechat:
                // This button opens ForgetIdentityActivity, the same way the register and forget
                // buttons open their screens.
                showActivity(ForgetIdentityActivity.class);
                break;
            case R.id.acc_termservice:
                Intent intent = new Intent(mContext, H5Activity.class);
                // The terms URL is read from SPreTool again at click time rather than kept from
                // initData.
                intent.putExtra("url", SPreTool.getInstance().getStringValue(mContext, "termservice"));
                intent.putExtra("default_type", "1");
                startActivity(intent);
                break;
        }
    }

    private void login() {
        // Both inputs are trimmed before the checks, so input made only of spaces counts as empty.
        // For example, "  " becomes "" and produces the first toast.
        String mobile = accEditPhone.getText().toString().trim();
        String password = accLoginPwd.getText().toString().trim();
        if (mobile.isEmpty()) {
            ToastUtils.showToast(mContext, "请输入手机号！");
            return;
        }
        if (password.isEmpty()) {
            ToastUtils.showToast(mContext, "请输入密码！");
            return;
        }
        // The overlay stays visible until the callback answers. Both onError and onResponse hide
        // it.
        base_loading.setVisibility(View.VISIBLE);
        // The result does not come back from this call. It arrives later in the callback field
        // below.
        MainControl.getLogin("mobile", mobile, password, "", "", callback);
    }

    /**
     * One callback instance serves every login attempt made from this screen.
     */
    StringCallback callback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e, int id) {
            DebugLogs.e("错误：=" + e);
            // A network failure is only logged. The overlay is hidden, but the user sees no
            // message.
            base_loading.setVisibility(View.GONE);
        }

        @Override
        public void onResponse(String response, int id) {
            DebugLogs.e("数据：登录=" + response);
            base_loading.setVisibility(View.GONE);
            try {
                // "1" is the only success code. AppJson.getCode can throw the JSONException caught
                // below, and any other code shows the server's msg text as a toast.
                if ("1".equals(AppJson.getCode(response))) {
                    LoginBean bean = new Gson().fromJson(response, LoginBean.class);
                    // Assumes a success response carries data.user. Only JSONException is caught
                    // here, so a missing data object would fail outside this try.
                    Userinfo.setSaveUserBean(LoginAccountActivity.this, bean.getData().getUser());
                    showActivity(MainFragment.class);
                    // Closes the entry login screen through its static reference, so Back from the
                    // main screen does not return to a login page. The reference is null when that
                    // screen does not exist.
                    if (LoginActivity.activity != null) {
                        LoginActivity.activity.finish();
                    }
                    finish();
                } else {
                    ToastUtils.showToast(mContext, AppJson.getMsg(response));
                }
            } catch (JSONException e) {
                // Only the stack trace is printed. The overlay was already hidden above, so the
                // screen stays usable.
                e.printStackTrace();
            }
        }
    };
}
