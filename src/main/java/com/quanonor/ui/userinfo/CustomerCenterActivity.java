/*
 * Shows a customer service page: initData reads the stored wx_user_id and asks mainControl for
 * account details, and discallback fills the name, phone, fax, address and customerTvQq views from
 * the reply. The phone number from that reply is also kept in phone, so tapping its row opens the
 * dialer with it. The left and right bar buttons both close the screen.
 */
package com.quanonor.ui.userinfo;

import android.content.Intent;
import android.net.Uri;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jalbevik.api.AppJson;
import com.jalbevik.bast.BaseActivity;
import com.jalbevik.utils.DebugLogs;
import com.jalbevik.utils.SPreTool;
import com.jalbevik.utils.ToastUtils;
import com.google.gson.Gson;
import com.quanonor.R;
import com.quanonor.bean.PersonalnfoBean;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;

/**
 *  客服中心
 */

public class CustomerCenterActivity extends BaseActivity {

    @Bind(R.id.bar_ba_left)
    LinearLayout barBaLeft;
    @Bind(R.id.bar_txt_center)
    TextView barTxtCenter;
    @Bind(R.id.ba_ll_right)
    LinearLayout baLlRight;
    @Bind(R.id.userinfo_msg)
    TextView userinfoMsg;
    @Bind(R.id.customer_tv_name)
    TextView customerTvName;
    @Bind(R.id.customer_tv_phone)
    TextView customerTvPhone;
    @Bind(R.id.customer_tv_fax)
    TextView customerTvFax;
    @Bind(R.id.customer_tv_qq)
    TextView customerTvQq;
    @Bind(R.id.customer_tv_ddress)
    TextView customerTvDdress;
    @Bind(R.id.customer_rl_phone)
    RelativeLayout customer_rl_phone;

    /**
     * Starts empty and is set only by a code-1 reply, so a tap on the phone row before that reply
     * arrives opens the dialer with nothing after "tel:".
     */
    String phone = "";

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_customercenter;
    }

    @Override
    public void initView() {
        barTxtCenter.setText("客服中心");

    }

    @Override
    public void initData() {
        String wx_user_id = SPreTool.getInstance().getStringValue(this, "wx_user_id");
        // The reply is handled later in discallback; until then the views keep their layout
        // contents.
        mainControl.getPublic_Account_Detail(wx_user_id, discallback);
    }

    @OnClick(R.id.bar_ba_left)
    void bar_ba_left() {
        finish();
    }

    @OnClick(R.id.ba_ll_right)
    void ba_ll_right() {
        finish();
    }

    StringCallback discallback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e, int id) {
            // A failed request is only logged; the views keep their layout contents and phone
            // stays empty.
            DebugLogs.e("错误：=" + e);
        }

        @Override
        public void onResponse(String response, int id) {
            DebugLogs.e("数据：=" + response);
            try {
                // A code of "1" is parsed in full, "0" shows the server message as a toast, and
                // any other code is ignored without notice.
                if ("1".equals(AppJson.getCode(response))) {
                    Gson gson = new Gson();
                    // Gson maps the whole reply onto PersonalnfoBean; the follow page reads the
                    // same bean type but uses its name and qrcode instead.
                    PersonalnfoBean bean = gson.fromJson(response, PersonalnfoBean.class);
                    customerTvName.setText(bean.getData().getPublic_account().getMain_part());
                    customerTvPhone.setText(bean.getData().getPublic_account().getService_tel());
                    customerTvFax.setText(bean.getData().getPublic_account().getService_fax());
                    customerTvDdress.setText(bean.getData().getPublic_account().getAddress());
                    customerTvQq.setText(bean.getData().getPublic_account().getService_qq());
                    phone = bean.getData().getPublic_account().getService_tel();

                } else if ("0".equals(AppJson.getCode(response))) {
                    ToastUtils.showToast(mContext, AppJson.getMsg(response));
                }
            } catch (JSONException e) {
                // The JSONException comes from AppJson reading the code or message; it is printed
                // and the screen is left as it was.
                e.printStackTrace();
            }
        }

    };

    @OnClick(R.id.customer_rl_phone)
    void customer_rl_phone() {
        // 用intent启动拨打电话
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // ACTION_DIAL only opens the dial screen with the number filled in, and the user still
        // places the call.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
