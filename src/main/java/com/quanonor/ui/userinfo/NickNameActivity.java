/*
 * Edits the user's nickname: the screen is prefilled from an intent extra, and on submit the
 * trimmed text goes to the server through the base class's mainControl. A single shared callback
 * handles the reply. If the server returns code "1", it shows the server message and closes the
 * screen. If it returns "0", it shows the message and stays open. The view fields are filled by
 * the generated binder before initView and initData read them.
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

public class NickNameActivity extends BaseActivity {
    @Bind(R.id.bar_ba_left)
    LinearLayout barBaLeft;
    @Bind(R.id.bar_txt_center)
    TextView barTxtCenter;
    @Bind(R.id.ba_ll_right)
    LinearLayout baLlRight;
    @Bind(R.id.nikname_xt)
    XEditText niknameXt;
    @Bind(R.id.nikname_btn_submit)
    Button niknameBtnSubmit;
    /**
     * Starts empty, but initData replaces it with the "nickname" intent extra.
     */
    private String nickname="";

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_nickname;
    }
    @Override
    public void initView() {
        barTxtCenter.setText("修改昵称");

    }

    @Override
    public void initData() {
        nickname=getIntent().getStringExtra("nickname");
        // The edit box is prefilled only when the passed nickname has text; otherwise it keeps the
        // layout's content.
        if (!nickname.isEmpty()){
            niknameXt.setText(nickname);
        }
    }
    @OnClick(R.id.bar_ba_left)
    void bar_ba_left(){
        finish();
    }
    @OnClick(R.id.ba_ll_right)
    void ba_ll_right(){
        finish();
    }
    @OnClick(R.id.nikname_btn_submit)
    void nikname_btn_submit(){
        // This local shadows the field, so the submitted value is always the current box text,
        // trimmed; for example "  Tom " becomes "Tom".
        String nickname=niknameXt.getText().toString().trim();
        if (nickname.isEmpty()){
            ToastUtils.showToast(mContext,"请输入昵称！");
        }else {
        String usid=SPreTool.getInstance().getStringValue(this,"wx_user_id");
            // The user id comes from shared preferences under "wx_user_id". The call also carries
            // the constant "1", the nickname, an empty string and the shared callback.
            mainControl.get_User_setting(usid,"1",nickname,"",callback);
        }

    }
    /**
     * Kept as a field so every submit reuses one callback. Codes other than "1" or "0" produce no
     * feedback. A reply that cannot be parsed only prints a stack trace.
     */
    StringCallback callback=new StringCallback() {
        @Override
        public void onError(Call call, Exception e, int id) {
            // Network failures are only logged, so the user sees no toast and the screen stays
            // open.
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
