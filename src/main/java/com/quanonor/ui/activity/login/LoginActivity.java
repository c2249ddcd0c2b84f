/*
 * Start-up screen that asks the server for display settings and stores them on success, then
 * always moves on. With no saved wx_user_id it goes to the account login; otherwise it goes to the
 * home screen. Both the error path and the reply path end in toNext, which finishes this screen,
 * so it never stays on the back stack.
 */
package com.quanonor.ui.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.jalbevik.api.MainControl;
import com.jalbevik.bast.BaseActivity;
import com.jalbevik.utils.DebugLogs;
import com.jalbevik.utils.SPreTool;
import com.jalbevik.utils.ToastUtils;
import com.quanonor.R;
import com.quanonor.bean.DisplaySetBean;
import com.quanonor.ui.MainFragment;
import com.quanonor.util.Userinfo;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 启动页：取显示设置，已登录进首页，否则进账号登录
 */
public class LoginActivity extends BaseActivity {
    /**
     * Holds the most recently created instance; nothing here clears it after finish.
     */
    public static Activity activity;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        activity = this;
    }

    @Override
    public void initData() {
        MainControl.getDisplay_setting(callback);
    }

    StringCallback callback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e, int id) {
            DebugLogs.e("错误：=" + e);
            // A failed request still moves on, keeping whatever display settings were saved
            // earlier.
            toNext();
        }

        @Override
        public void onResponse(String response, int id) {
            DebugLogs.e("显示设置=" + response);
            try {
                DisplaySetBean bean = new Gson().fromJson(response, DisplaySetBean.class);
                // Status 1 means success. Any other status shows the server's msg and leaves the
                // stored settings unchanged.
                if (bean.getStatus() == 1) {
                    DisplaySetBean.DataBean.DisplaySettingBean setting = bean.getData().getDisplay_setting();
                    Userinfo.setSaveDisplay(mContext, setting.getCustom_url(), setting.getApp_name(), setting.getApp_icon(), setting.getUser_agreement_link(),
                            setting.getDefault_home(), setting.getPublic_msg(), setting.getHome_icon_text(), setting.getHome_icon(), setting.getChat_page_title(),
                            setting.getHome_bg(), setting.getPublic_msg_enable(), setting.getStore_icon_link(), setting.getStore_icon_text(), setting.getStore_icon());
                } else {
                    ToastUtils.showToast(mContext, bean.getMsg());
                }
            } catch (JsonParseException | NullPointerException e) {   // 不是显示设置的回复：照常进入下一页
                DebugLogs.e("显示设置错误：=" + e);
            }
            toNext();
        }
    };

    private void toNext() {
        // A missing id or an empty one counts as logged out, since TextUtils.isEmpty covers null.
        String wx_user_id = SPreTool.getInstance().getStringValue(mContext, "wx_user_id");
        if (TextUtils.isEmpty(wx_user_id)) {
            startActivity(new Intent(mContext, LoginAccountActivity.class));
        } else {
            startActivity(new Intent(mContext, MainFragment.class));
        }
        // Finishing after starting the next screen means back never returns here.
        finish();
    }
}
