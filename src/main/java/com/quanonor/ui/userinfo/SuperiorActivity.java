/*
 * Shows the user's referrer or lets the user bind one. initData asks the server whether a referrer
 * is bound. On code "1" it reveals the info panel and calls setUserInfo, which makes a second
 * request and fills the avatar, nickname, name and phone from a ReferrerBean. On code "0" it
 * reveals the bind panel, where superior_btn_submit sends the typed referrer id and closes the
 * screen on success. Every request uses the user id stored under "wx_user_id" in shared
 * preferences, and both panels are only ever made visible, never hidden again.
 */
package com.quanonor.ui.userinfo;

import android.view.View;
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
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.quanonor.AppContext;
import com.quanonor.R;
import com.quanonor.bean.ReferrerBean;
import com.xw.repo.XEditText;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;

public class SuperiorActivity extends BaseActivity {
    LinearLayout barBaLeft;
    @Bind(R.id.bar_txt_center)
    TextView barTxtCenter;
    @Bind(R.id.ba_ll_right)
    LinearLayout baLlRight;
    @Bind(R.id.superior_userinfo_img)
    SimpleDraweeView superiorUserinfoImg;
    @Bind(R.id.superior_userinfo_name)
    TextView superiorUserinfoName;
    @Bind(R.id.superior_userinfo_usname)
    TextView superiorUserinfoUsname;
    @Bind(R.id.superior_userinfo_usphone)
    TextView superiorUserinfoUsphone;
    @Bind(R.id.superior_nikname_xt)
    XEditText superiorNiknameXt;
    @Bind(R.id.superior_btn_submit)
    Button superiorBtnSubmit;


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_superior;
    }
    /**
     * These two panels are the mutually exclusive areas switched on by the server's reply codes.
     */
    @Bind(R.id.superior_rl_info)
    LinearLayout superior_rl_info;
    @Bind(R.id.superior_rl_bind)
    LinearLayout superior_rl_bind;
    @Override
    public void initView() {
        barTxtCenter.setText("我的推荐人");

    }

    @Override
    public void initData() {
        String usid=SPreTool.getInstance().getStringValue(this,"wx_user_id");
        // The reply arrives through the HTTP library's callback and drives which panel appears.
        // Failures are only logged, so neither panel becomes visible.
        mainControl.get_has_bind_referrer_id(usid, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DebugLogs.e("错误=="+e);
            }

            @Override
            public void onResponse(String response, int id) {
                DebugLogs.e("数据=="+response);
                // A null reply is skipped, and unknown codes change nothing, leaving both panels
                // in their layout state.
                if (response!=null){
                    try {
                      if ("1".equals(AppJson.getCode(response))){
                          superior_rl_info.setVisibility(View.VISIBLE);
                          // The bound-status reply carries only the flag, so the referrer's
                          // details need this second request.
                          setUserInfo();
                      }else if ("0".equals(AppJson.getCode(response))){
                          superior_rl_bind.setVisibility(View.VISIBLE);
                      }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        });

    }
    /**
     * Fetches the referrer's profile and copies it into the info panel. Code "0" here reveals the
     * bind panel without hiding the info panel that initData already showed.
     */
    public void setUserInfo(){
        String usid=SPreTool.getInstance().getStringValue(this,"wx_user_id");
        mainControl.get_referrer_info(usid, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DebugLogs.e("错误==" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                DebugLogs.e("数据==" + response);
                if (response != null) {
                    try {
                        if ("1".equals(AppJson.getCode(response))) {
                            superior_rl_info.setVisibility(View.VISIBLE);
                            Gson gson = new Gson();
                            // Gson maps the whole reply onto ReferrerBean; the displayed values
                            // come from its data object.
                            ReferrerBean bean = gson.fromJson(response, ReferrerBean.class);
                            // AppContext.loadPicture loads the head image URL into the drawee
                            // view; the text views get nickname, name and mobile in that order.
                            AppContext.loadPicture(superiorUserinfoImg,bean.getData().getHeadimgurl());
                            superiorUserinfoName.setText(bean.getData().getNickname());
                            superiorUserinfoUsname.setText(bean.getData().getName());
                            superiorUserinfoUsphone.setText(bean.getData().getMobile());
                        } else if ("0".equals(AppJson.getCode(response))) {
                            superior_rl_bind.setVisibility(View.VISIBLE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
    @OnClick(R.id.bar_ba_left)
    void bar_ba_left(){
        finish();
    }
    @OnClick(R.id.superior_btn_submit)
    void superior_btn_submit(){
        String usid=SPreTool.getInstance().getStringValue(this,"wx_user_id");
        // The referrer id is read from the box named superiorNiknameXt and trimmed; blank input
        // only shows a prompt and sends nothing.
        String referrer_id=superiorNiknameXt.getText().toString().trim();
        if (referrer_id.isEmpty()){
            ToastUtils.showToast(mContext,"请输入推荐人ID");
        }else {
            // Code "1" shows the server message and closes the screen. Code "0" shows the message
            // and keeps the screen open for another try.
            mainControl.get_bind_referrer_id(usid, referrer_id, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    DebugLogs.e("错误==" + e);
                }

                @Override
                public void onResponse(String response, int id) {
                    DebugLogs.e("数据==" + response);
                    if (response != null) {
                        try {
                            if ("1".equals(AppJson.getCode(response))) {
                                ToastUtils.showToast(mContext,AppJson.getMsg(response));
                                finish();
                            } else if ("0".equals(AppJson.getCode(response))) {
                                ToastUtils.showToast(mContext,AppJson.getMsg(response));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }
}
