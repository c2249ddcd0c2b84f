/*
 * Links a phone number to the user's account in two steps: request an SMS code for the typed
 * number, then submit the number with that code. Clicks on the two buttons reach onClick, which
 * calls sendCode or bindPhone. Each makes one asynchronous request and reacts to the server's code
 * string read with AppJson. A successful code request starts a 60-second resend countdown and
 * locks the phone field. A successful bind closes the screen. Leaving by the bar or the back key
 * checks the stored "mallFragment" preference, and when it is "1" reopens MainFragment and closes
 * the old MainFragment instance.
 */
package com.quanonor.ui.userinfo;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jalbevik.api.AppJson;
import com.jalbevik.api.MainControl;
import com.jalbevik.bast.BaseActivity;
import com.jalbevik.utils.DebugLogs;
import com.jalbevik.utils.SPreTool;
import com.jalbevik.utils.TimeCount;
import com.jalbevik.utils.ToastUtils;
import com.quanonor.R;
import com.quanonor.ui.MainFragment;
import com.xw.repo.XEditText;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;

/**
 * 描    述：绑定手机号码
 */
public class BindingPhoneActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.bar_ba_left)  //返回
            LinearLayout barBaLeft;
    @Bind(R.id.bar_txt_center)
    TextView barTxtCenter;

    @Bind(R.id.binding_edit_phone) //手机号码
            XEditText bindingEditPhone;
    @Bind(R.id.binding_code) //验证码
            XEditText bindingCode;
    @Bind(R.id.binding_btn_code)  //获取验证码
            Button bindingBtnCode;
    @Bind(R.id.binding_btn_submit) //提交 绑定
            Button bindingBtnSubmit;
    @Bind(R.id.base_loading)
    LinearLayout base_loading;

    /**
     * Set up in initData, and started only after a code request comes back with code "1".
     */
    private TimeCount timeCount;   //验证码重发倒计时


    @Override
    protected int getLayoutResource() {
        // The layout must contain every id bound above, or binding fails when the screen is built.
        return R.layout.activity_bindingphone;
    }


    @Override
    public void initView() {
        barTxtCenter.setText("绑定手机号");
    }

    /**
     * When the preference is "1", it opens MainFragment, finishes this screen and finishes the
     * previous MainFragment.fragment if one is held. Otherwise it just finishes.
     */
    @OnClick(R.id.bar_ba_left)
    void bar_ba_left() {
        String mallFragment = SPreTool.getInstance().getStringValue(mContext, "mallFragment");
        if ("1".equals(mallFragment)) {
            showActivity(MainFragment.class);
            finish();
            if (MainFragment.fragment != null) {
                MainFragment.fragment.finish();
            }
        }

        finish();
    }

    @Override
    public void initData() {
        // Set up as a countdown of 1000 * 60 = 60000 ms in 1000 ms steps tied to bindingBtnCode,
        // giving 60 ticks.
        timeCount = new TimeCount(1000 * 60, 1000, bindingBtnCode);
        // These two buttons are handled by the onClick switch below rather than by @OnClick
        // annotations.
        bindingBtnCode.setOnClickListener(this);
        bindingBtnSubmit.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // Any other view id falls through with no action.
        switch (view.getId()) {
            case R.id.binding_btn_code:  //发送验证码
                sendCode();
                break;
            case R.id.binding_btn_submit:  //提交绑定
                bindPhone();
                break;
        }
    }

    /**
     * 发送验证码
     */
    private void sendCode() {
        String phone = bindingEditPhone.getText().toString(); //手机号码

        // Only an empty string is rejected here; the number is not trimmed, so input of only
        // spaces is sent as typed.
        if (phone.isEmpty()) {
            ToastUtils.showToast(mContext, "请输入手机号！");
            base_loading.setVisibility(View.GONE);
        } else {
            // The loading view is shown before the request and hidden in both onError and
            // onResponse.
            base_loading.setVisibility(View.VISIBLE);
            MainControl.getSend_auth_code("1", phone, "", new StringCallback() {    //服务端生成并校验验证码
                @Override
                public void onError(Call call, Exception e, int id) {
                    DebugLogs.e("错误：=" + e);
                    base_loading.setVisibility(View.GONE);
                }

                @Override
                public void onResponse(String response, int id) {
                    base_loading.setVisibility(View.GONE);
                    DebugLogs.e("服务器返回的数据 ：=" + response);

                    try {
                        System.out.println("code==" + AppJson.getCode(response));
                        // Only code "1" counts as success; any other code shows the server
                        // message. A JSONException is only printed, and the loading view is
                        // already hidden by then.
                        if ("1".equals(AppJson.getCode(response))) {
                            DebugLogs.e("短信 ：=" + AppJson.getMsg(response));
                            timeCount.start();
                            // Turning off touch focus keeps the number from being edited after a
                            // code was sent for it.
                            bindingEditPhone.setFocusableInTouchMode(false);//设置手机号码不能编辑
                        } else {
                            ToastUtils.showToast(mContext, AppJson.getMsg(response));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });
        }

    }


    /**
     * 校验验证码后绑定手机号
     */
    public void bindPhone() {

        // Both values are trimmed, so " 138 " is sent as "138", and a field of only spaces counts
        // as empty.
        String mobile = bindingEditPhone.getText().toString().trim();
        String excode = bindingCode.getText().toString().trim();  //验证码

        // Hiding the loading view on a validation failure has no visible effect, because this
        // method never shows it.
        if (mobile.isEmpty()) {
            ToastUtils.showToast(mContext, "请输入手机号！");
            base_loading.setVisibility(View.GONE);
        } else if (excode.isEmpty()) {
            ToastUtils.showToast(mContext, "请输入验证码！");
            base_loading.setVisibility(View.GONE);
        } else {

            //绑定用户手机号接口
            String wx_user_id = SPreTool.getInstance().getStringValue(this, "wx_user_id");

            mainControl.get_User_setting(wx_user_id, "4", mobile, excode, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // A failed request is only logged, with no message to the user.
                    DebugLogs.e("错误：=" + e);
                }

                @Override
                public void onResponse(String response, int id) {
                    // On code "1" the server message is shown and the screen closes the same way
                    // as bar_ba_left. On "0" only the message is shown. Any other code, or a
                    // JSONException, produces no visible result.
                    if (response != null) {
                        try {
                            if ("1".equals(AppJson.getCode(response))) {
                                ToastUtils.showToast(mContext, AppJson.getMsg(response));
                                String mallFragment = SPreTool.getInstance().getStringValue(mContext, "mallFragment");
                                if ("1".equals(mallFragment)) {
                                    showActivity(MainFragment.class);
                                    finish();
                                    if (MainFragment.fragment != null) {
                                        MainFragment.fragment.finish();
                                    }
                                }

                                finish();
                            } else if ("0".equals(AppJson.getCode(response))) {
                                ToastUtils.showToast(mContext, AppJson.getMsg(response));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

        }

    }

    /**
     * The preference is read on every key press, though it is only used for the back key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        String mallFragment = SPreTool.getInstance().getStringValue(mContext, "mallFragment");
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With "1" stored, the event is consumed by returning true, so the default back
            // handling does not run.
            if ("1".equals(mallFragment)) {
                showActivity(MainFragment.class);
                finish();
                if (MainFragment.fragment != null) {
                    MainFragment.fragment.finish();
                }
                return true;
            }

            // Without "1" stored, the screen finishes and the back event is still passed to super.
            // Keys other than back go straight to super.
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }


}
