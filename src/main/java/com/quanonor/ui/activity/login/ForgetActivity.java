/*
 * Runs a password reset: the user enters a phone number, requests a verification code, then
 * submits that code with a new password typed twice. sendCode and forgetLogin send their requests
 * through the inherited mainControl, and the results arrive in callCodeback and callback.
 * base_loading is a busy indicator shared by both flows: it is shown before a request and hidden
 * on every validation failure and in every callback path. A successful reset saves the phone
 * number under the "mobile" preference that initView prefills from, then closes the screen.
 */
package com.quanonor.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jalbevik.api.AppJson;
import com.jalbevik.bast.BaseActivity;
import com.jalbevik.utils.DebugLogs;
import com.jalbevik.utils.SPreTool;
import com.jalbevik.utils.TimeCount;
import com.jalbevik.utils.ToastUtils;
import com.quanonor.R;
import com.xw.repo.XEditText;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;

public class ForgetActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.base_loading)
    LinearLayout base_loading;
    @Bind(R.id.txt_left)
    TextView txtLeft;
    @Bind(R.id.forget_edit_phone)
    XEditText forgetEditPhone;
    @Bind(R.id.forget_code)
    XEditText forgetCode;
    @Bind(R.id.forget_btn_code)
    Button forgetBtnCode;
    @Bind(R.id.forget_newpwd)
    XEditText forgetNewpwd;
    @Bind(R.id.forget_pwd)
    XEditText forgetPwd;
    @Bind(R.id.forget_btn_submit)
    Button forgetBtnSubmit;
    private TimeCount timeCount;
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_forget;
    }
    @Override
    public void initView() {
        txtLeft.setVisibility(View.VISIBLE);
        imgBack.setVisibility(View.VISIBLE);
        txtLeft.setText("忘记密码");
        forgetBtnCode.setOnClickListener(this);
        forgetBtnSubmit.setOnClickListener(this);
        // The timer is built with 60000, 1000 and the code button but is not started here; it
        // starts only once the server accepts a code request, so each later send reuses this one
        // instance.
        timeCount = new TimeCount(60000, 1000, forgetBtnCode);
        String mobile = SPreTool.getInstance().getStringValue(mContext, "mobile");
        // Both a null and an empty stored value skip prefilling, so the field stays blank until a
        // reset has succeeded once.
        if(mobile!= null && !"".equals(mobile)) {
            forgetEditPhone.setText(mobile);
        }

    }

    @Override
    public void initData() {

    }
    @OnClick(R.id.img_back)
    void top_back(){
        finish();
    }
    @Override
    public void onClick(View v) {
        // Only the two button ids are handled here. img_back reaches top_back through the
        // generated binder, and any other id falls through with no effect.
        switch(v.getId()){
            case R.id.forget_btn_code:
                sendCode();
                break;
            case R.id.forget_btn_submit:
                forgetLogin();
                break;
        }
    }
    private void sendCode(){
        String mobile = forgetEditPhone.getText().toString().trim();
        // A number that is empty, or spaces only after trim, stops here with no request. Hiding
        // base_loading keeps it off even though it was not shown yet.
        if(mobile.isEmpty()){
            ToastUtils.showToast(mContext,"请输入手机号！");
            base_loading.setVisibility(View.GONE);
            return;
        }

        // the server makes the code, sends it by SMS and checks it in getForget
        base_loading.setVisibility(View.VISIBLE);
        mainControl.getSend_auth_code("1", mobile, "", callCodeback);

    }
    StringCallback callCodeback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e, int id){
            DebugLogs.e("错误：="+e);
            base_loading.setVisibility(View.GONE);
        }
        @Override
        public void onResponse(String response, int id){
            base_loading.setVisibility(View.GONE);
            DebugLogs.e("服务器返回的数据 ："+"="+response);
            try {
                System.out.println("code=="+AppJson.getCode(response));
                // Only code "1" counts as sent: the timer starts and the phone field stops taking
                // focus by touch, so the number cannot be retyped by tapping. Other codes show the
                // server message, and because base_loading was hidden above, a JSONException still
                // leaves it off.
                if("1".equals(AppJson.getCode(response))){
                    DebugLogs.e("短信 ："+"="+AppJson.getMsg(response));
                    timeCount.start();
                    forgetEditPhone.setFocusableInTouchMode(false);
                }else{
                    ToastUtils.showToast(mContext,AppJson.getMsg(response));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    };
    public void forgetLogin(){
        String mobile    = forgetEditPhone.getText().toString().trim();
        String excode    = forgetCode.getText().toString().trim();
        String newPwd    = forgetNewpwd.getText().toString().trim();
        String confirmPwd = forgetPwd.getText().toString().trim();
        // The indicator goes up before validation, so each failed check below must hide it again
        // before returning. Checks run in order: phone, code, new password, confirmation,
        // equality. For example, new "abc1" and confirm "abc2" pass the four empty checks, then
        // stop at the mismatch toast with no request sent.
        base_loading.setVisibility(View.VISIBLE);
        if(mobile.isEmpty()){
            ToastUtils.showToast(mContext,"请输入手机号！");
            base_loading.setVisibility(View.GONE);
            return;
        }
        if(excode.isEmpty()){
            ToastUtils.showToast(mContext,"请输入验证码！");
            base_loading.setVisibility(View.GONE);
            return;
        }
        if(newPwd.isEmpty()){
            ToastUtils.showToast(mContext,"请输入新密码");
            base_loading.setVisibility(View.GONE);
            return;
        }
        if(confirmPwd.isEmpty()){
            ToastUtils.showToast(mContext,"请输入确认密码！");
            base_loading.setVisibility(View.GONE);
            return;
        }
        if(!newPwd.equals(confirmPwd)){
            ToastUtils.showToast(mContext,"新密码和确认密码不一致，请重新输入！");
            base_loading.setVisibility(View.GONE);
            return;
        }
        // newPwd and confirmPwd are equal by this point, and both are sent.
        mainControl.getForgetLogn(mobile,excode,newPwd,confirmPwd,callback);
    }
    StringCallback callback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e, int id){
            DebugLogs.e("错误：="+e);
            base_loading.setVisibility(View.GONE);
        }
        @Override
        public void onResponse(String response, int id){
            DebugLogs.e("数据：登录=" + response);
            // The indicator is hidden before parsing, so a JSONException still clears it.
            base_loading.setVisibility(View.GONE);
            try {
                if (response != null) {
                    // Code "1" means success: a toast, the trimmed phone is saved, and the screen
                    // closes. Codes "0" and -1 only show the server message, and another numeric
                    // code such as 2 matches no branch and shows nothing.
                    if ("1".equals(AppJson.getCode(response))) {
                        ToastUtils.showToast(mContext, AppJson.getMsg(response));
                        String mobile = forgetEditPhone.getText().toString().trim();
                        SPreTool.getInstance().putValue(mContext,"mobile",mobile);
                        finish();
                    } else if("0".equals(AppJson.getCode(response))) {
                        ToastUtils.showToast(mContext,AppJson.getMsg(response));
                        DebugLogs.e("服务器返回的错误消息 ："+"="+AppJson.getMsg(response));
                    }else if(-1 == Integer.valueOf(AppJson.getCode(response))){
                        ToastUtils.showToast(mContext,AppJson.getMsg(response));
                        DebugLogs.e("服务器返回的错误消息 ："+"="+AppJson.getMsg(response));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };
}
