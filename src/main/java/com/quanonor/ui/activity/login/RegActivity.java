/*
 * Runs phone-number registration in three parts: a verification code request, a registration
 * request, and a server setting that shows or hides the referrer row. Clicks on the three buttons
 * all reach onClick, which calls sendCode or regLogin or closes the screen. The two network calls
 * answer into the callCodeback and callback fields, which hide the loading overlay and branch on
 * the response code string: "1" takes the success path and "0" toasts the server message. The
 * countdown created in initView starts only after a code request succeeds, and a successful
 * registration saves the phone number under "mobile" in preferences before closing the screen.
 */
package com.quanonor.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jalbevik.api.AppJson;
import com.jalbevik.api.MainControl;
import com.jalbevik.bast.BaseActivity;
import com.jalbevik.utils.DebugLogs;
import com.jalbevik.utils.SPreTool;
import com.jalbevik.utils.TimeCount;
import com.jalbevik.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quanonor.R;
import com.quanonor.util.GlideRoundTransform;
import com.xw.repo.XEditText;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class RegActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.base_loading)
    LinearLayout base_loading;
    @Bind(R.id.reg_image)
    SimpleDraweeView regImage;
    @Bind(R.id.reg_countrynum)
    TextView regCountrynum;
    @Bind(R.id.reg_edit_phone)
    XEditText editPhone;
    @Bind(R.id.reg_code)
    XEditText regCode;
    @Bind(R.id.reg_btn_code)
    Button regBtnCode;
    @Bind(R.id.reg_referralsid)
    XEditText regReferralsid;
    @Bind(R.id.reg_btn_submit)
    Button regBtnSubmit;
    @Bind(R.id.reg_btn_logn)
    TextView regBtnLogn;
    @Bind(R.id.reg_title)
    TextView regTitle;
    @Bind(R.id.reg_imagehead)
    ImageView reg_imagehead;
    @Bind(R.id.ll_bind_referrer)
    LinearLayout ll_bind_referrer;
    /**
     * Created in initView and started in callCodeback, so initView has to run before any code
     * response is handled.
     */
    private TimeCount timeCount;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_reg;
    }


    @Override
    public void initView() {

        timeCount = new TimeCount(60000, 1000, regBtnCode);

        regBtnSubmit.setOnClickListener(this);
        regBtnLogn.setOnClickListener(this);
        regBtnCode.setOnClickListener(this);

        String app_name = SPreTool.getInstance().getStringValue(this, "app_name");
        String app_icon = SPreTool.getInstance().getStringValue(this, "app_icon");

        Glide.with(this).load(app_icon).transform(new GlideRoundTransform(this, 10)).into(reg_imagehead);
        regTitle.setText(app_name);

    }

    /**
     *   判断是否绑定推荐人
     */
    @Override
    public void initData() {

        // Only the bind_referrer_id_enable value of the shop settings is used, and it decides
        // whether the referrer row is visible.
        mainControl.get_shop_setting(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DebugLogs.e("异常="+e);
            }

            @Override
            public void onResponse(String response, int id) {
                DebugLogs.e("数据="+response);
                if (response == null) return;
                try {
                    if ("1".equals(AppJson.getCode(response))) {
                        String data=AppJson.getData(response);
                        JSONObject jsonObject=new JSONObject(data);
                        String bind_referrer_id_enable=jsonObject.getString("bind_referrer_id_enable");
                        // "1" shows the referrer row and "0" hides it; any other value, a missing
                        // key (getString throws JSONException, which is only printed) or a
                        // response code other than "1" leaves the row as the layout set it.
                        if("1".equals(bind_referrer_id_enable)){
                            ll_bind_referrer.setVisibility(View.VISIBLE);
                        }else if("0".equals(bind_referrer_id_enable)){
                            ll_bind_referrer.setVisibility(View.GONE);
                        }
                    } else if ("0".equals(AppJson.getCode(response))) {
                        ToastUtils.showToast(mContext, AppJson.getMsg(response));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // All three buttons share this listener from initView, so the view id picks the action;
        // reg_btn_logn only closes the screen.
        switch (v.getId()) {
            case R.id.reg_btn_code:
                sendCode();
                break;
            case R.id.reg_btn_submit:
                regLogin();
                break;
            case R.id.reg_btn_logn:
                finish();
                break;
            default:
                break;
        }

    }


//获取验证码
    StringCallback callCodeback = new StringCallback() {
        // A network failure only logs and hides the overlay, so the countdown is not started and
        // the user can ask again.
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
                if ("1".equals(AppJson.getCode(response))) {

                    DebugLogs.e("短信 ：=" + AppJson.getMsg(response));
                    // Starting the countdown and removing touch focus from the phone field happen
                    // only here, after the server accepts the request; an empty number never gets
                    // this far because sendCode returns before sending.
                    timeCount.start();
                    editPhone.setFocusableInTouchMode(false);

                } else if ("0".equals(AppJson.getCode(response))) {

                    ToastUtils.showToast(mContext, AppJson.getMsg(response));

                } else if (-1 == Integer.valueOf(AppJson.getCode(response))) {
                    ToastUtils.showToast(mContext, AppJson.getMsg(response));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    private void sendCode() {

        String mobile = editPhone.getText().toString().trim();

        // An empty number is rejected locally with a toast and no request; because of trim, a
        // number made only of spaces counts as empty.
        if (mobile.isEmpty()) {

            ToastUtils.showToast(mContext, "请输入手机号！");
            base_loading.setVisibility(View.GONE);
            return;
        }else{
            // the server makes the code, sends it by SMS and checks it on registration
            base_loading.setVisibility(View.VISIBLE);

            // The overlay stays visible until onResponse or onError in callCodeback hides it.
            MainControl.getSend_auth_code( "2",mobile,"",callCodeback);
        }

    }

    public void regLogin() {


        String mobile = editPhone.getText().toString().trim();
        final String excode = regCode.getText().toString().trim();
        String referrer_id = regReferralsid.getText().toString().trim();

        // The overlay is shown before validation, so each rejecting branch below has to hide it
        // again; on the request path callback hides it.
        base_loading.setVisibility(View.VISIBLE);


        // Only the phone number and code are required; referrer_id may be empty and is sent as it
        // is, even when the referrer row is hidden.
        if (mobile.isEmpty()) {

            ToastUtils.showToast(mContext, "请输入手机号！");
            base_loading.setVisibility(View.GONE);

        } else if (excode.isEmpty()) {
            ToastUtils.showToast(mContext, "请输入验证码！");
            base_loading.setVisibility(View.GONE);

        } else {


                MainControl.getRegLogin(mobile,excode,referrer_id,callback);

        }

    }

    StringCallback callback =new StringCallback() {
        @Override
        public void onError(Call call, Exception e, int id) {
            DebugLogs.e("错误：=" + e);
            base_loading.setVisibility(View.GONE);
        }

        @Override
        public void onResponse(String response, int id) {
            DebugLogs.e("数据：登录=" + response);
            base_loading.setVisibility(View.GONE);
            if (response == null) return;
            try {
                if ("1".equals(AppJson.getCode(response))) {
                    ToastUtils.showToast(mContext, AppJson.getMsg(response));
                    // The number is read from the field again rather than taken from the request,
                    // saved under "mobile", and then finish closes the screen.
                    String mobile = editPhone.getText().toString().trim();
                    SPreTool.getInstance().putValue(mContext, "mobile", mobile);
                    finish();

                } else if ("0".equals(AppJson.getCode(response))) {
                    ToastUtils.showToast(mContext, AppJson.getMsg(response));
                    DebugLogs.e("服务器返回的错误消息 ：=" + AppJson.getMsg(response));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };
}
