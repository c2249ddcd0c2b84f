/*
 * Shares request helpers and request type codes for the panew screens through static members.
 * Building an instance stores the activity and replaces the shared static mainControl, so the
 * newest instance's context wins for every caller. getCustom_menu hands a wx_user_id to
 * MainControl and only logs the reply. MyStringCallback forwards a successful response body to a
 * CallBackData listener.
 */
package com.quanonor.ui.panew;

import android.app.Activity;

import com.jalbevik.api.MainControl;
import com.jalbevik.utils.DebugLogs;
import com.quanonor.ui.activity.HomeControl;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class NetworkControl {

    private Activity mContext;

    /**
     * Each construction overwrites the static mainControl, including for code that read it through
     * an earlier instance.
     */
    public NetworkControl(Activity context) {
        this.mContext = context;
        mainControl = new MainControl(context);
    }

    /**
     * Static, so one MainControl is shared across all NetworkControl instances and is null until
     * the first constructor call.
     */
    public static MainControl mainControl;
    public static HomeControl homeControl;

    /**
     * The codes run from 0 to 13 with no gaps, one per request type in the comments beside them.
     */
    public static final int guide_setting = 0;  //引导图
    public static final int display_setting = 1;  //显示设置
    public static final int send_auth_code = 2;  //发送验证码
    public static final int login = 3;  //NEW用户登录
    public static final int reglogin = 4;  //NEW用户注册登录
    public static final int forgetlogn = 5;  //忘记密码
    public static final int forgetprovince = 6;  //获取区域
    public static final int public_account_detail = 7;  //获取账号详情
    public static final int msg_push_enable = 8;  //消息推送开关状态
    public static final int custom_menu = 9;  //微信自定义菜单
    public static final int message = 10;  //推送消息-消息中心
    public static final int fans_reply = 11;  //微信粉丝回复消息
    public static final int read_msg = 12;  //消息中心-修改消息状态为已读
    public static final int fans_upload_pic = 13;  //微信粉丝回复图片

    public static void getForgetLogn(String mobile, String password, String confirm_password, StringCallback callBack) {
    }

    public static void getGuide_setting() {
    }

    public static void getDisplay_setting(StringCallback callBack) {
    }

    public static void getSend_auth_code(String type, String mobile, String code, StringCallback callBack) {
    }

    public static void getLogin(String type, String mobile, String password, String unionid, StringCallback callBack) {
    }

    public static void getRegLogin(String mobile, String referrer_id, StringCallback callBack) {
    }

    /**
     * 获取区域
     */
    public static void getForgetProvince(StringCallback callBack) {
    }

    /**
     * 获取账号详情
     */
    public static void getPublic_Account_Detail(StringCallback callBack) {
    }

    /**
     * 消息推送开关状态
     */
    public static void getMsg_push_enable(String wx_user_id, StringCallback callBack) {
    }

    /**
     * 获取菜单中的数据（结果只写入日志，不回调 callBack）
     */
    public static void getCustom_menu(String wx_user_id, StringCallback callBack) {
        // The call goes through MainControl's static method, not the mainControl field, so it
        // works before any NetworkControl is built.
        MainControl.getCustom_menu(wx_user_id, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Failures are only logged, so a caller sees nothing either way.
                DebugLogs.e("错误：=" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                DebugLogs.e("数据：=" + response);
            }
        });
    }


    /**
     * 推送消息-消息中心
     */
    public static void getMessage(String wx_user_id, String type, String type_id, StringCallback callBack) {
    }

    /**
     * 微信粉丝回复消息
     */
    public static void getFans_reply(String wx_user_id, String type, String text, StringCallback callBack) {
    }

    /**
     * 消息中心-修改消息状态为已读
     */
    public static void getRead_msg(String wx_user_id, String msg_id, StringCallback callBack) {
    }

    /**
     * 微信粉丝回复图片
     */
    public static void getFans_upload_pic(String wx_user_id, String pic_stream, StringCallback callBack) {
    }

    /**
     * As a non-static inner class, it can only be created through an enclosing NetworkControl
     * instance, and its constructor is package-private.
     */
    public class MyStringCallback extends StringCallback {
        /**
         * Starts at -1 and is replaced by the constructor argument.
         */
        public int type = -1;
        /**
         * Must be assigned before a response arrives, because onResponse calls it without a null
         * check and would throw otherwise.
         */
        public CallBackData backData;

        MyStringCallback(int type) {
            this.type = type;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            DebugLogs.e("错误：=" + e);
        }

        @Override
        public void onResponse(String response, int id) {
            DebugLogs.e("数据：=" + response);
            // The listener always receives type 0 here, whatever the type field holds.
            backData.BackData(0, response);
        }
    }

    /**
     * Package-private, so only classes in com.quanonor.ui.panew can implement it.
     */
    interface CallBackData {
        void BackData(int type, String json);
    }
}
