/*
 * Holds the server root, the endpoint URLs and shared request values as mutable statics. The root
 * is read from a system property and falls back to a built-in default. Each endpoint URL is the
 * root with the endpoint name appended.
 */
package com.jalbevik.api;

/**
 * 服务端地址与公共参数
 */
public class AppConfig {

    /** 服务端根地址 */
    public static String api = System.getProperty("quanonor.api", "http://127.0.0.1:18080/");

    /**
     * A fixed platform name, kept with the other shared values.
     */
    public static String os_name = "android";
    /** 店铺id */
    public static String shop_id = "1";
    /** 消息来源（推送时设置） 1/3=服务端消息 2=系统消息 */
    public static String source = "";
    /** 升级包文件名 */
    public static String app_pack = "quanonor.apk";

    /**
     * Built once at class initialization by plain concatenation, so api must end with a slash, and
     * changing api later leaves these URLs on the old root. For example, a root of "R/" gives
     * "R/getGuide_setting".
     */
    public static String getGuide_setting = api + "getGuide_setting";
    public static String getDisplay_setting = api + "getDisplay_setting";
    public static String getSend_auth_code = api + "getSend_auth_code";
    public static String getLogin = api + "getLogin";
    public static String getRegister = api + "getRegister";
    public static String getForget = api + "getForget";
    public static String getForget_Identity = api + "getForget_Identity";
    public static String getPublic_Account_Detail = api + "getPublic_Account_Detail";
    public static String getMsg_push_enable = api + "getMsg_push_enable";
    public static String getCustom_Menu = api + "getCustom_Menu";
    public static String getMessage = api + "getMessage";
    public static String getFans_reply = api + "getFans_reply";
    public static String getRead_msg = api + "getRead_msg";
    public static String getFans_upload_pic = api + "getFans_upload_pic";
    public static String getApp_login_wfx = api + "getApp_login_wfx";
    public static String getFirst_open_app = api + "getFirst_open_app";
    public static String get_App_last_version = api + "get_App_last_version";
    public static String get_Logged_sync = api + "get_Logged_sync";
    public static String get_First_login_reply = api + "get_First_login_reply";
    public static String get_User_center = api + "get_User_center";
    public static String get_User_setting = api + "get_User_setting";
    public static String get_set_avatar = api + "get_set_avatar";
    public static String get_city = api + "get_city";
    public static String get_set_password = api + "get_set_password";
    public static String get_chat_history = api + "get_chat_history";
    public static String get_invite_friends = api + "get_invite_friends";
    public static String get_bind_referrer_id = api + "get_bind_referrer_id";
    public static String get_user_login_store_init = api + "get_user_login_store_init";
    public static String get_bind_store_initialized = api + "get_bind_store_initialized";
    public static String get_referrer_info = api + "get_referrer_info";
    public static String get_has_bind_referrer_id = api + "get_has_bind_referrer_id";
    public static String get_shop_setting = api + "get_shop_setting";
    public static String get_material_library = api + "get_material_library";
    public static String get_material_share_increment = api + "get_material_share_increment";
    public static String get_index = api + "get_index";
}
