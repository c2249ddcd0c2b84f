/*
 * Changes the user's password. Tapping submit reads the old password, the new password and its
 * confirmation, all trimmed. It checks only the two new fields, then sends all three with the
 * stored "wx_user_id" through mainControl. A shared callback shows the server message for codes
 * "1" and "0", and closes the screen only on "1". initData has nothing to load for this screen.
 */
package com.quanonor.ui.userinfo;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jalbevik.api.AppJson;
import com.jalbevik.bast.BaseActivity;
import com.jalbevik.utils.DebugLogs;
import com.jalbevik.utils.SPreTool;
import com.jalbevik.utils.ToastUtils;
import com.quanonor.R;
import com.xw.repo.XEditText;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;

public class UpdatePwdActivity extends BaseActivity {
    @Bind(R.id.bar_ba_left)
    LinearLayout barBaLeft;
    @Bind(R.id.bar_txt_center)
    TextView barTxtCenter;
    @Bind(R.id.ba_ll_right)
    LinearLayout baLlRight;
    @Bind(R.id.updatepwd_xt_pwd)
    XEditText updatepwdXtPwd;
    @Bind(R.id.updatepwd_xt_newpwd)
    XEditText updatepwdXtNewpwd;
    @Bind(R.id.updatepwd_xt_okpwd)
    XEditText updatepwdXtOkpwd;
    @Bind(R.id.updatepwd_btn_submit)
    Button updatepwdBtnSubmit;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_updatepwd;
    }

    @Override
    public void initView() {
        barTxtCenter.setText("修改密码");

    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.bar_ba_left)
    void bar_ba_left(){
        finish();
    }
    @OnClick(R.id.ba_ll_right)
    void ba_ll_right(){
        finish();
    }
    @OnClick(R.id.updatepwd_btn_submit)
    void updatepwd_btn_submit(){
        // The old password is not validated, so an empty value is sent as-is for the server to
        // judge.
        String oldpassword=updatepwdXtPwd.getText().toString().trim();
        String password=updatepwdXtNewpwd.getText().toString().trim();
        String confirm_password=updatepwdXtOkpwd.getText().toString().trim();
        String wx_user_id=SPreTool.getInstance().getStringValue(this,"wx_user_id");
        // Checks run in this order and stop at the first failure, so only one toast appears. For
        // example, new "abc" with confirm "abd" passes both empty checks and stops at the mismatch
        // message.
        if (password.isEmpty()){
            ToastUtils.showToast(mContext,"请输入新密码!");
        }else  if (confirm_password.isEmpty()){
            ToastUtils.showToast(mContext,"请输入确认新密码!");
        }else if (!password.equals(confirm_password)){
            ToastUtils.showToast(mContext,"请输入新密码和确认密码不一致!");
        }else {
            DebugLogs.e("密码===");
            // The confirmation is still sent even though it equals the new password at this point.
            mainControl.get_set_password(wx_user_id,oldpassword,password,confirm_password,callback);
        }
    }
     /**
      * Codes other than "1" or "0" give no feedback. Parse errors only print a stack trace, and
      * network errors are only logged, so the screen stays open.
      */
     StringCallback callback=new StringCallback() {
        @Override
        public void onError(Call call, Exception e, int id) {
            DebugLogs.e("错误：="+e);
        }

        @Override
        public void onResponse(String response, int id) {
            DebugLogs.e("数据：="+response);
            try {
                if ("1".equals(AppJson.getCode(response))){
                    ToastUtils.showToast(mContext,AppJson.getMsg(response));
                    finish();
                }else if ("0".equals(AppJson.getCode(response))){

                    ToastUtils.showToast(mContext,AppJson.getMsg(response));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    };
}
