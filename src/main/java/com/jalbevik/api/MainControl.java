/*
 * Wraps the app's server endpoints as methods that each gather endpoint-specific form fields, post
 * them, and hand the response to a StringCallback. Most go through getGinHandle, which merges the
 * device and app fields from getMap, a seconds timestamp and the caller's fields, signs the merged
 * map with MD5Utils, and posts the form to an AppConfig URL. getLogin and the two picture uploads
 * build the same signed map inline so that one field can be added after signing and stay out of
 * the signature. The only state is the static mContext, which the constructor sets and every
 * static and instance method reads, so an instance must be created before any call. Request
 * methods other than getGinHandle check connectivity first; static ones show a toast when offline
 * and instance ones return silently, and in both cases the callback is never invoked.
 */
package com.jalbevik.api;

import android.content.Context;
import android.os.Build;

import com.jalbevik.R;
import com.jalbevik.bast.BastApp;
import com.jalbevik.utils.Confirm;
import com.jalbevik.utils.DebugLogs;
import com.jalbevik.utils.MD5Utils;
import com.jalbevik.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Date;
import java.util.HashMap;

/**
 * 主要服务端访问接口类
 */
public class MainControl {


    /**
     * Shared by every call on this class, static or not; it is only assigned in the constructor,
     * so static helpers such as getMap and time-based signing depend on at least one MainControl
     * having been constructed, and a later construction replaces the context for all callers.
     */
    public static Context mContext;

    /**
     * Its only job is to publish the given context into the static field; the instance carries no
     * other state, so instance methods behave the same whichever instance they are called on.
     */
    public MainControl(Context _context) {
        mContext = _context;
    }

    /**
     * 获取当前时间戳（秒）
     */
    public static String time() {
        // Date.getTime() is in milliseconds, so the string is normally 13 digits.
        String time = String.valueOf(new Date().getTime());//1408091510658
        // Keeping the first 10 characters drops the last three millisecond digits, turning e.g.
        // 1408091510658 into 1408091510 seconds; this relies on the millisecond value having
        // exactly 13 digits.
        String result = time.substring(0, 10); //[0,10)1~10
        return result;
    }


    /**
     * 获取公共参数
     * @return .
     */
    public static HashMap<String, String> getMap() {
        // Declared outside the try so the return after the catch can still hand back whatever was
        // built.
        HashMap<String, String> initParams = null;
        // If any put throws, the exception is only printed and the map is returned holding just
        // the entries added before the failure.
        try {
            initParams = new HashMap<String, String>();
            // These six keys are merged into every signed request, so they take part in every
            // signature computed in this class.
            initParams.put("versionCode", BastApp.getCode(mContext) + "");
            initParams.put("versionName", BastApp.getName(mContext));
            initParams.put("os_name", AppConfig.os_name);
            initParams.put("shop_id", AppConfig.shop_id);
            initParams.put("os_version", Build.VERSION.RELEASE);
            initParams.put("device_name", Build.MODEL);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return initParams;
    }

    /**
     * 是否销售
     *
     * @return 是否可用于销售
     */
    public static boolean getStatu(int status) {
        // Only statuses 0 and 1 count as sellable; for example 2 or -1 return false.
        return (1 == status || 0 == status);
    }


    /**
     * 提交数据.公共
     *
     * @param url    .
     * @param params .
     * @param event  .
     */
    public static void getGinHandle(String url, HashMap<String, String> params, StringCallback event) {
        // Each call builds a fresh map, so nothing from earlier requests leaks into this one.
        HashMap<String, String> map = new HashMap<>();
        String time = time();//时间戳
        // The last five characters of the seconds timestamp, e.g. 1408091510 gives 91510; this is
        // passed to the signature helper and is unrelated to any "page" field a caller puts in
        // params.
        String page = time.substring(time.length() - 5, time.length());//获取time末尾5位
        // Common fields go in first so that the caller's params, added after, overwrite any key
        // with the same name; for example getApp_login_wfx's shop_id replaces AppConfig.shop_id.
        map.putAll(MainControl.getMap());//公共参数
        map.put("timestamp", time);//时间戳
        // Caller fields are added before signing, so every one of them is covered by the sign
        // value.
        map.putAll(params);//其他参数
        //排列参数，用=符号连接,所有参数用&符连接，最后组成一个字符串
        String md5 = MD5Utils.getSignature(map, time, page);
        // Added after the signature is computed, so sign is not part of its own input; putting it
        // in earlier would make the server's recomputed signature differ.
        map.put("sign", md5);//sign这个要放到最后加进去

        DebugLogs.e("地址url=" + url);
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(url);
        // The request is executed with the callback, which receives the response body as a string
        // or an error.
        postFormBuilder.params(map).build().execute(event);
    }

    /**
     * 主要功能开关
     */
    public static void getGuide_setting(StringCallback event) {
        // When offline the user sees a toast and the method returns before any request is built,
        // so the callback is never called.
        if (!Confirm.isNetwork(mContext)) {
            ToastUtils.showToast(mContext, mContext.getString(R.string.toast_nonetwork));

            return;
        }
        HashMap<String, String> map = new HashMap<>();
        // Sends an empty caller map, so only the common fields, timestamp and sign are posted.
        getGinHandle(AppConfig.getGuide_setting, map, event);
    }

    /**
     * 模块显示开关
     */
    public static void getDisplay_setting(StringCallback event) {
        if (!Confirm.isNetwork(mContext)) {
            ToastUtils.showToast(mContext, mContext.getString(R.string.toast_nonetwork));

            return;
        }
        HashMap<String, String> map = new HashMap<>();
        // Same shape as getGuide_setting: no extra fields, only the common signed ones.
        getGinHandle(AppConfig.getDisplay_setting, map, event);
    }


    /**
     * 获取验证码
     *
     * @param type   验证码类型 login=登录 register=注册 password=修改密码
     * @param mobile 手机号码
     * @param code   图像验证码
     * @param event  .
     */
    public static void getSend_auth_code(String type, String mobile, String code, StringCallback event) {
        if (!Confirm.isNetwork(mContext)) {
            ToastUtils.showToast(mContext, mContext.getString(R.string.toast_nonetwork));

            return;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("mobile", mobile);
        map.put("code", code);
        // The image code the user typed is sent as "code" and is covered by the signature like the
        // other two fields.
        getGinHandle(AppConfig.getSend_auth_code, map, event);
    }

    /**
     * 登录
     *
     * @param type          登录类型 weixin=微信登录 mobile=手机号码登录
     * @param mobile        手机号码
     * @param password      登录密码
     * @param unionid       微信unionid
     * @param user_info     微信用户信息 type=weixin 必须提交 用户信息
     */
    public static void getLogin(String type, String mobile, String password, String unionid, String user_info, StringCallback event) {
        if (!Confirm.isNetwork(mContext)) {
            ToastUtils.showToast(mContext, mContext.getString(R.string.toast_nonetwork));

            return;
        }
        // Login does not use getGinHandle because user_info must be added after signing, so the
        // timestamp, page and signature steps are repeated here in the same order.
        String time = time();//时间戳
        String page = time.substring(time.length() - 5, time.length());//获取time末尾5位
        HashMap<String, String> map = new HashMap<>();
        map.putAll(MainControl.getMap());
        // The login type goes under "login_type", not "type" as in other requests.
        map.put("login_type", type);
        map.put("mobile", mobile);
        map.put("password", password);
        map.put("unionid", unionid);
        map.put("timestamp", time);

        //排列参数，用=符号连接,所有参数用&符连接，最后组成一个字符串
        String md5 = MD5Utils.getSignature(map, time, page);

        // As in getGinHandle, sign is added only after it has been computed over every other field
        // in the map.
        map.put("sign", md5);//sign这个要放到最后加进去
        //user_info 不参与签名
        map.put("user_info", user_info);

        // user_info is posted but excluded from the signature, so its content can change without
        // affecting the sign value.
        DebugLogs.e("AppConfig.getLogin==" + AppConfig.getLogin + "=user_info=" + user_info);
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(AppConfig.getLogin);
        postFormBuilder.params(map).build().execute(event);
    }

    /**
     * 注册
     *
     * @param mobile      手机号码
     * @param code        短信验证码
     * @param referrer_id 推荐人id
     */
    public static void getRegLogin(String mobile, String code, String referrer_id, StringCallback event) {
        if (!Confirm.isNetwork(mContext)) {
            ToastUtils.showToast(mContext, mContext.getString(R.string.toast_nonetwork));

            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("code", code);
        map.put("referrer_id", referrer_id);
        // Caller fields are signed together with the common fields by getGinHandle.
        getGinHandle(AppConfig.getRegister, map, event);
    }

    /**
     * 忘记密码
     *
     * @param mobile           手机号码
     * @param code             短信验证码
     * @param password         登录密码
     * @param confirm_password 重复密码
     */
    public static void getForgetLogn(String mobile, String code, String password, String confirm_password, StringCallback event) {
        if (!Confirm.isNetwork(mContext)) {
            ToastUtils.showToast(mContext, mContext.getString(R.string.toast_nonetwork));

            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("code", code);
        map.put("password", password);
        map.put("confirm_password", confirm_password);
        // Both password fields are passed through as given; the comparison of password and
        // confirm_password is not done here.
        getGinHandle(AppConfig.getForget, map, event);
    }

    /**
     * 忘记密码
     *
     */
    public static void getForget_Identity(StringCallback event) {
        if (!Confirm.isNetwork(mContext)) {
            ToastUtils.showToast(mContext, mContext.getString(R.string.toast_nonetwork));

            return;
        }
        HashMap<String, String> map = new HashMap<>();
        // Posts only the common signed fields to the identity endpoint.
        getGinHandle(AppConfig.getForget_Identity, map, event);
    }

    /**
     * 微信公众号信息
     *
     * @param wx_user_id 登录成功后返回的用户id
     */
    public static void getPublic_Account_Detail(String wx_user_id, StringCallback event) {
        if (!Confirm.isNetwork(mContext)) {
            ToastUtils.showToast(mContext, mContext.getString(R.string.toast_nonetwork));

            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("wx_user_id", wx_user_id);
        // Single-field request keyed by the user id returned at login, the same pattern used by
        // most methods below.
        getGinHandle(AppConfig.getPublic_Account_Detail, map, event);
    }

    /**
     * 本地信息推送状态
     *
     * @param wx_user_id 登录成功后返回的用户id
     */
    public static void getMsg_push_enable(String wx_user_id, StringCallback event) {
        if (!Confirm.isNetwork(mContext)) {
            ToastUtils.showToast(mContext, mContext.getString(R.string.toast_nonetwork));

            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("wx_user_id", wx_user_id);
        // Same payload shape as getPublic_Account_Detail, sent to the push-status endpoint.
        getGinHandle(AppConfig.getMsg_push_enable, map, event);
    }

    /**
     * 底部自动定义菜单
     *
     * @param wx_user_id 登录成功后返回的用户id
     */
    public static void getCustom_menu(String wx_user_id, StringCallback event) {
        if (!Confirm.isNetwork(mContext)) {
            ToastUtils.showToast(mContext, mContext.getString(R.string.toast_nonetwork));

            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("wx_user_id", wx_user_id);
        // Same payload shape again, sent to the custom-menu endpoint.
        getGinHandle(AppConfig.getCustom_Menu, map, event);
    }

    /**
     * 基本消息
     *
     * @param wx_user_id
     * @param type       .消息类型 101=系统消息 11=重要消息 10=普通消息
     * @param type_id    条件
     * @param version_id 消息列表id，最后一个id 用来做下拉刷新的
     */
    public static void getMessage(String wx_user_id, String type, String type_id, String version_id, String text, StringCallback event) {
        // When offline this returns before building the map, so no request is made and the
        // callback is not called.
        if (!Confirm.isNetwork(mContext)) {
            ToastUtils.showToast(mContext, mContext.getString(R.string.toast_nonetwork));

            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("wx_user_id", wx_user_id);
        map.put("type", type);
        map.put("type_id", type_id);
        map.put("text", text);
        map.put("version_id", version_id);
        // All five caller fields, including text, are signed by getGinHandle.
        getGinHandle(AppConfig.getMessage, map, event);
    }

    /**
     * 微信 回复
     *
     * @param wx_user_id 登录成功后返回的用户id
     * @param type       文本text 卡片?
     * @param text       文本
     */
    public static void getFans_reply(String wx_user_id, String type, String text, StringCallback event) {
        if (!Confirm.isNetwork(mContext)) {
            ToastUtils.showToast(mContext, mContext.getString(R.string.toast_nonetwork));

            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("wx_user_id", wx_user_id);
        map.put("type", type);
        map.put("text", text);
        // Posts the reply type and text, both covered by the signature.
        getGinHandle(AppConfig.getFans_reply, map, event);
    }

    /**
     * 读消息.
     *
     * @param wx_user_id 登录成功后返回的用户id
     * @param msg_id     消息id
     */
    public static void getRead_msg(String wx_user_id, String msg_id, StringCallback event) {
        if (!Confirm.isNetwork(mContext)) {
            ToastUtils.showToast(mContext, mContext.getString(R.string.toast_nonetwork));

            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("wx_user_id", wx_user_id);
        map.put("msg_id", msg_id);
        // Besides the two caller fields, a fixed source value from AppConfig is added and signed
        // with them.
        map.put("source", AppConfig.source);
        DebugLogs.e("wx_user_id==" + wx_user_id + "msg_id==" + msg_id + "url==" + AppConfig.getRead_msg);
        getGinHandle(AppConfig.getRead_msg, map, event);
    }

    /**
     * 微信图片上传
     *
     * @param wx_user_id 登录成功后返回的用户id
     * @param pic_stream pic_stream 图片数据流
     */
    public static void getFans_upload_pic(String wx_user_id, String pic_stream, StringCallback event) {
        if (!Confirm.isNetwork(mContext)) {
            ToastUtils.showToast(mContext, mContext.getString(R.string.toast_nonetwork));

            return;
        }
        // Built inline rather than through getGinHandle so that the picture data can be added
        // after signing.
        String time = time();//时间戳
        String page = time.substring(time.length() - 5, time.length());//获取time末尾5位
        HashMap<String, String> map = new HashMap<>();
        map.putAll(MainControl.getMap());//公共参数
        map.put("timestamp", time);//时间戳
        map.put("wx_user_id", wx_user_id);

        //排列参数，用=符号连接,所有参数用&符连接，最后组成一个字符串
        String md5 = MD5Utils.getSignature(map, time, page);
        // The signature covers only the common fields, the timestamp and wx_user_id.
        map.put("sign", md5);//sign这个要放到最后加进去
        //pic_stream 不参与签名
        map.put("pic_stream", pic_stream);

        // Unlike getGinHandle this path logs nothing before posting.
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(AppConfig.getFans_upload_pic);

        postFormBuilder.params(map).build().execute(event);
    }

    /**
     * 免登接口（非注册用户.
     *  @param shop_id    店铺id  每个微信后台,用户返回的，固定 AppConfig.shop_id
     * @param wx_user_id 登录成功后返回的用户id
     * @param url        需要跳转登录后的地址，及商品详情
     */
    public void getApp_login_wfx(String shop_id, String wx_user_id, String url, StringCallback event) {
        // Instance methods from here on return silently when offline, with no toast and no
        // callback.
        if (!Confirm.isNetwork(mContext)) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        // Because caller fields are merged after the common ones, this shop_id argument overwrites
        // the shop_id taken from AppConfig before signing.
        map.put("shop_id", shop_id);
        map.put("wx_user_id", wx_user_id);
        map.put("url", url);
        DebugLogs.e("免登==shop_id=" + shop_id + "=wx_user_id=" + wx_user_id + "=url=" + url);
        getGinHandle(AppConfig.getApp_login_wfx, map, event);
    }

    /**
     * 第一次启动app立即发此通，
     */
    public void getFirst_open_app(StringCallback event) {
        // Only the connectivity check runs before posting; no caller fields are sent.
        if (!Confirm.isNetwork(mContext)) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();

        getGinHandle(AppConfig.getFirst_open_app, map, event);
    }

    /**
     * APP升级接口
     * 1.进入启动者界面第一步-->检查版本
     *
     * @param wx_user_id 登录成功后返回的用户id
     * @param shop_id    店铺id
     */
    public void getVersion(String wx_user_id, String shop_id, StringCallback event) {
        if (!Confirm.isNetwork(mContext)) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("wx_user_id", wx_user_id);
        // The shop_id argument is sent under the key "type".
        map.put("type", shop_id);

        getGinHandle(AppConfig.get_App_last_version, map, event);
    }

    /**
     * 关注后，第一次登录
     * 1.目的是登录，后台保存用户数据
     *
     * @param wx_user_id 登录成功后返回的用户id
     */
    public void getLogged_sync(String wx_user_id, StringCallback event) {
        if (!Confirm.isNetwork(mContext)) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("wx_user_id", wx_user_id);

        // Posts just wx_user_id; getFirst_login_reply sends the same payload to a different
        // endpoint.
        getGinHandle(AppConfig.get_Logged_sync, map, event);
    }

    /**
     * 关注后，第一次登录
     * 1.目的是登录，后台保存用户数据
     *
     * @param wx_user_id 登录成功后返回的用户id
     */
    public void getFirst_login_reply(String wx_user_id, StringCallback event) {
        if (!Confirm.isNetwork(mContext)) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("wx_user_id", wx_user_id);

        // Identical payload to getLogged_sync, but posted to the first-login-reply endpoint.
        getGinHandle(AppConfig.get_First_login_reply, map, event);
    }

    /**
     * 个人中心
     *
     * @param wx_user_id 登录成功后返回的用户id
     */
    public void getUser_center(String wx_user_id, StringCallback event) {
        if (!Confirm.isNetwork(mContext)) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("wx_user_id", wx_user_id);

        // Single-field signed request for the user-center data.
        getGinHandle(AppConfig.get_User_center, map, event);
    }

    /**
     * 个人或店铺信息设置,AB控制表\开关控制表
     *
     * @param wx_user_id 登录成功后返回的用户id
     * @param type       type=nickname 昵称 value=未知 xxxxx
     *                   type=avatar 用户头像,使用get_set_avatar方法上传图片 value=未知上传时，使用 get_set_avatar
     *                   type=bg 店铺背景
     *                   type=regional 地区设置 value=10102 (对应的id，请求getCity获取id）
     *                   type=sex 性别设置 value=0 未知, value=1 男, value=2 女
     *                   type=bio 个性介绍 value=个性介绍
     *                   type=mobile 手机绑定 value=手机号码
     *                   type=mobile_send 提交的手机号码, debug 模式下返回验证码
     *                   type=mobile_sure 验证码提交 value=10545 ,type=mobile不要提交
     *                   type=system_save 换取系统缓存缩存空间，调用这个方法
     * @param value      .
     * @param code       短信验证码（手机绑定时提交，其他为空）
     */
    public void get_User_setting(String wx_user_id, String type, String value, String code, StringCallback event) {
        if (!Confirm.isNetwork(mContext)) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("wx_user_id", wx_user_id);
        map.put("type", type);
        map.put("value", value);
        map.put("code", code);
        // All four fields are always put in the map, including code when the setting type does not
        // use it.
        getGinHandle(AppConfig.get_User_setting, map, event);
    }

    /**
     * 设置用户头像
     *
     * @param wx_user_id 登录成功后返回的用户id
     * @param pic_stream pic_stream 图片数据流
     */
    public void get_set_avatar(String wx_user_id, String pic_stream, StringCallback event) {
        if (!Confirm.isNetwork(mContext)) {
            return;
        }
        // Same inline signing as getFans_upload_pic, so pic_stream stays outside the signature.
        String time = time();//时间戳
        String page = time.substring(time.length() - 5, time.length());//获取time末尾5位
        HashMap<String, String> map = new HashMap<>();
        map.putAll(MainControl.getMap());//公共参数
        map.put("timestamp", time);//时间戳
        map.put("wx_user_id", wx_user_id);

        //排列参数，用=符号连接,所有参数用&符连接，最后组成一个字符串
        String md5 = MD5Utils.getSignature(map, time, page);
        // The sign is computed before pic_stream is added to the map.
        map.put("sign", md5);//sign这个要放到最后加进去
        //pic_stream 不参与签名
        map.put("pic_stream", pic_stream);

        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(AppConfig.get_set_avatar);
        // The avatar endpoint gets the signed map plus the unsigned picture data.
        postFormBuilder.params(map).build().execute(event);
    }

    /**
     * 城市选择
     *
     * @param wx_user_id     登录成功后返回的用户id
     */
    public void get_city(String wx_user_id,  StringCallback event) {
        if (!Confirm.isNetwork(mContext)) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("wx_user_id", wx_user_id);
        // Single-field signed request to the city endpoint.
        getGinHandle(AppConfig.get_city, map, event);
    }

    /**
     * 密码设置
     *
     * @param wx_user_id       登录成功后返回的用户id
     * @param old_password     旧密码（安全设置步骤为空）
     * @param password         密码
     * @param confirm_password 重复密码
     */
    public void get_set_password(String wx_user_id, String old_password, String password, String confirm_password, StringCallback event) {
        if (!Confirm.isNetwork(mContext)) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("wx_user_id", wx_user_id);
        map.put("old_password", old_password);
        map.put("password", password);
        map.put("confirm_password", confirm_password);
        // old_password is always sent, even when the caller passes it empty.
        getGinHandle(AppConfig.get_set_password, map, event);
    }

    /**
     * 历史会话列表，支持分页
     *
     * @param wx_user_id 登录成功后返回的用户id
     * @param page       第几页
     */
    public void get_chat_history(String wx_user_id, String page, StringCallback event) {
        if (!Confirm.isNetwork(mContext)) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("wx_user_id", wx_user_id);
        // This "page" is a caller field and is signed like the others; it does not replace the
        // timestamp-derived value that getGinHandle passes to the signature helper.
        map.put("page", page);
        getGinHandle(AppConfig.get_chat_history, map, event);
    }

    /**
     * 邀请好友
     *
     * @param wx_user_id 登录成功后返回的用户id
     */
    public void get_invite_friends(String wx_user_id, StringCallback event) {
        if (!Confirm.isNetwork(mContext)) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("wx_user_id", wx_user_id);
        // Single-field signed request for the invite data.
        getGinHandle(AppConfig.get_invite_friends, map, event);
    }

    /**
     * 绑定推荐人id
     * 1.点击分享进入商城后，在登录页面，或任意地方，输入推荐人id，点击绑定
     *
     * @param wx_user_id  登录成功后返回的用户id
     * @param referrer_id 推荐人id
     */
    public void get_bind_referrer_id(String wx_user_id, String referrer_id, StringCallback event) {
        if (!Confirm.isNetwork(mContext)) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("wx_user_id", wx_user_id);
        map.put("referrer_id", referrer_id);
        // Both the user id and the referrer id are signed by getGinHandle.
        getGinHandle(AppConfig.get_bind_referrer_id, map, event);
    }

    /**
     * 用户登录后初始化店铺
     *
     * @param wx_user_id  登录成功后返回的用户id
     */
    public void get_user_login_store_init(String wx_user_id, StringCallback event) {
        if (!Confirm.isNetwork(mContext)) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("wx_user_id", wx_user_id);
        // Single-field signed request to the store-init endpoint.
        getGinHandle(AppConfig.get_user_login_store_init, map, event);
    }

    /**
     * 绑定推荐人id,是否返回，初始化推广店铺
     * 1.有绑定就显示
     *
     * @param wx_user_id  登录成功后返回的用户id
     */
    public void get_bind_store_initialized(String wx_user_id, StringCallback event) {
        if (!Confirm.isNetwork(mContext)) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("wx_user_id", wx_user_id);
        // Single-field signed request asking whether a bound promoted store exists.
        getGinHandle(AppConfig.get_bind_store_initialized, map, event);
    }

    /**
     * 推荐人信息.
     * 1.登录成功页面，右上角输出推荐人信息
     *   2.如果绑定了用户就返回推荐人信息
     *
     * @param wx_user_id  登录成功后返回的用户id
     */
    public void get_referrer_info(String wx_user_id, StringCallback event) {
        if (!Confirm.isNetwork(mContext)) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("wx_user_id", wx_user_id);
        // Single-field signed request for the referrer details.
        getGinHandle(AppConfig.get_referrer_info, map, event);
    }

    /**
     * 是否有绑定推荐人ID直接用这接口
     * @param wx_user_id  登录成功后返回的用户id
     */
    public void get_has_bind_referrer_id(String wx_user_id, StringCallback event) {
        if (!Confirm.isNetwork(mContext)) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("wx_user_id", wx_user_id);
        // Single-field signed request answering whether a referrer id is bound.
        getGinHandle(AppConfig.get_has_bind_referrer_id, map, event);
    }

    /**
     * 店铺设置
     */
    public void get_shop_setting( StringCallback event) {
        if (!Confirm.isNetwork(mContext)) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        // No caller fields: only the common signed fields are posted.
        getGinHandle(AppConfig.get_shop_setting, map, event);
    }

    /**
     * 获取素材库方法
     *
     * @param wx_user_id  登录成功后返回的用户id
     * @param page        分页id
     * @param id          查询id
     */
    public void get_material_library(String wx_user_id, String page,String id, StringCallback event) {
        if (!Confirm.isNetwork(mContext)) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();

        map.put("wx_user_id", wx_user_id);
        map.put("page", page);
        // The id argument is sent under the key "cate_id".
        map.put("cate_id", id);
        DebugLogs.e("uttlll=="+AppConfig.get_material_library);
        getGinHandle(AppConfig.get_material_library, map, event);
    }

    /**
     * 素材分享统计
     * @param wx_user_id  登录成功后返回的用户id
     * @param id  素材id
     */
    public void get_material_share_increment(String wx_user_id, String id,  StringCallback event) {
        if (!Confirm.isNetwork(mContext)) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("wx_user_id", wx_user_id);
        map.put("id", id);
        // Posts the user id and material id so the server can count a share.
        getGinHandle(AppConfig.get_material_share_increment, map, event);
    }

    /**
     * 首页展示的分类，轮播商品，推荐商品，固定分类商品
     *
     * @param wx_user_id  登录成功后返回的用户id
     */
    public void get_index(String wx_user_id,  StringCallback event) {
        if (!Confirm.isNetwork(mContext)) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("wx_user_id", wx_user_id);
        // Single-field signed request for the home-page data.
        getGinHandle(AppConfig.get_index, map, event);
    }


    public void get_test( StringCallback event) {
        if (!Confirm.isNetwork(mContext)) {
            return;
        }
       HashMap<String, String> map = new HashMap<>();
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url("http://www.mocky.io/v2/5aa9cbf733000076002da5e8");

        postFormBuilder.params(map).build().execute(event);
    }

}
