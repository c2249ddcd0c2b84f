/*
 * Shows the account to follow: initData sends the stored wx_user_id to
 * mainControl.getPublic_Account_Detail, and discallback writes the account name and loads the
 * qrcode picture from the reply. It uses the same request and PersonalnfoBean as the customer
 * center page but reads other fields of it. Only the left bar has a handler, and it closes the
 * screen.
 */
package com.quanonor.ui.userinfo;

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
import com.quanonor.bean.PersonalnfoBean;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;

/**
 * 关注公众号
 */

public class FollowWeChatActivity extends BaseActivity {

    @Bind(R.id.bar_ba_left)
    LinearLayout barBaLeft;
    @Bind(R.id.bar_txt_center)
    TextView barTxtCenter;
    @Bind(R.id.ba_ll_right)
    LinearLayout baLlRight;
    @Bind(R.id.followechat_tv_name)
    TextView followechatTvName;
    @Bind(R.id.followechat_iv_qcod)
    SimpleDraweeView followechatIvQcod;


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_followechat;
    }

    @Override
    public void initView() {
        barTxtCenter.setText("关注公众号");

    }

    @Override
    public void initData() {

        // The reply is handled later in discallback; until then the name and code image keep their
        // layout state.
        String wx_user_id = SPreTool.getInstance().getStringValue(this, "wx_user_id");
        mainControl.getPublic_Account_Detail(wx_user_id, discallback);
    }

    @OnClick(R.id.bar_ba_left)
    void bar_ba_left() {
        finish();
    }

    /**
     * Errors are only logged, a code "0" shows the server message as a toast, and any other code
     * leaves the page as it was.
     */
    StringCallback discallback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e, int id) {
            DebugLogs.e("错误：=" + e);
        }

        @Override
        public void onResponse(String response, int id) {
            DebugLogs.e("数据：=" + response);
            try {
                if ("1".equals(AppJson.getCode(response))) {
                    Gson gson = new Gson();
                    PersonalnfoBean bean = gson.fromJson(response, PersonalnfoBean.class);
                    followechatTvName.setText(bean.getData().getPublic_account().getName());
                    AppContext.loadPicture(followechatIvQcod, bean.getData().getPublic_account().getQrcode());

                } else if ("0".equals(AppJson.getCode(response))) {
                    ToastUtils.showToast(mContext, AppJson.getMsg(response));
                }
            } catch (JSONException e) {
                // Failures in AppJson while reading the code or message are printed, and nothing
                // is shown to the user.
                e.printStackTrace();
            }
        }

    };
}
