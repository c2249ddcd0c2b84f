/*
 * Stores user and display settings as key-value pairs through SPreTool and prepares WebView
 * cookies. The save methods write each field under a fixed key, and the clean methods overwrite
 * those keys with empty strings. The getters read through the static mContext, which only the
 * constructor sets, so a Userinfo must be constructed before getUserId, getShop_id or any cookie
 * sync built from them. setWebCookie turns on cookies, then setCookie and syncCookie replace every
 * stored cookie with the version, user id, shop id and native-payment entries for one URL.
 */
package com.quanonor.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.jalbevik.utils.DebugLogs;
import com.jalbevik.utils.SPreTool;
import com.quanonor.AppContext;
import com.quanonor.bean.LoginBean;

import java.util.ArrayList;
import java.util.List;

public class Userinfo {
    /**
     * Static and shared: each new Userinfo replaces the context used by every getter.
     */
    private static Context mContext;
    private Activity mActivity;
    public Userinfo(Context context) {
        this.mContext = context;
    }

    /**
     * Writes twelve fields of bean, each under a key named after its getter.
     */
    public static void setSaveUserBean(Activity mContext,LoginBean.DataBean.UserBean bean){
        SPreTool.getInstance().putValue(mContext,"wx_user_id",bean.getWx_user_id());
        SPreTool.getInstance().putValue(mContext,"shop_id",bean.getShop_id());
        SPreTool.getInstance().putValue(mContext,"unionid",bean.getUnionid());
        SPreTool.getInstance().putValue(mContext,"openid",bean.getOpenid());
        SPreTool.getInstance().putValue(mContext,"nickname",bean.getNickname());
        SPreTool.getInstance().putValue(mContext,"headimgurl",bean.getHeadimgurl());
        SPreTool.getInstance().putValue(mContext,"referrer_id",bean.getReferrer_id());
        SPreTool.getInstance().putValue(mContext,"wx_user_group_ids",bean.getWx_user_group_ids());
        SPreTool.getInstance().putValue(mContext,"public_account_avatar",bean.getPublic_account_avatar());
        SPreTool.getInstance().putValue(mContext,"tags",bean.getTags());
        SPreTool.getInstance().putValue(mContext,"msg_push_enable",bean.getMsg_push_enable());
        SPreTool.getInstance().putValue(mContext,"mobile",bean.getMobile());
    }
    /**
     * Blanks the keys written by setSaveUserBean except mobile, which keeps its stored value.
     */
    public static void setCleanUserBean(Activity mContext){
        SPreTool.getInstance().putValue(mContext,"wx_user_id","");
        SPreTool.getInstance().putValue(mContext,"shop_id","");
        SPreTool.getInstance().putValue(mContext,"unionid","");
        SPreTool.getInstance().putValue(mContext,"openid","");
        SPreTool.getInstance().putValue(mContext,"nickname","");
        SPreTool.getInstance().putValue(mContext,"headimgurl","");
        SPreTool.getInstance().putValue(mContext,"referrer_id","");
        SPreTool.getInstance().putValue(mContext,"wx_user_group_ids","");
        SPreTool.getInstance().putValue(mContext,"public_account_avatar","");
        SPreTool.getInstance().putValue(mContext,"tags","");
        SPreTool.getInstance().putValue(mContext,"msg_push_enable","");
    }
    /**
     * Turns on cookies, including for file: URLs, before setCookie replaces the cookie store.
     */
    public static void setWebCookie(String url, Context mContext) {
        CookieManager.setAcceptFileSchemeCookies(true);
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.setAcceptFileSchemeCookies(true);
        setCookie(url,mContext);
    }
    /**
     * Writes all fourteen display settings; setCleanDisplay blanks the same fourteen keys.
     */
    public static void setSaveDisplay(Context context, String custom_url, String app_name, String app_icon, String termservice,
                                        String default_home, String public_msg, String home_icon_text, String home_icon, String chat_page_title, String home_bg, String public_msg_enable, String store_icon_link, String store_icon_text, String store_icon){

                    SPreTool.getInstance().putValue(context,"custom_url",custom_url);
                    SPreTool.getInstance().putValue(context,"app_name",app_name);
                    SPreTool.getInstance().putValue(context,"app_icon",app_icon);
                    SPreTool.getInstance().putValue(context,"termservice",termservice);
                    SPreTool.getInstance().putValue(context,"default_home",default_home);
                    SPreTool.getInstance().putValue(context,"public_msg",public_msg);
                    SPreTool.getInstance().putValue(context,"home_icon_text",home_icon_text);
                    SPreTool.getInstance().putValue(context,"home_icon",home_icon);
                    SPreTool.getInstance().putValue(context,"chat_page_title",chat_page_title);
                    SPreTool.getInstance().putValue(context,"home_bg",home_bg);
                    SPreTool.getInstance().putValue(context,"public_msg_enable",public_msg_enable);
                    SPreTool.getInstance().putValue(context,"store_icon_link",store_icon_link);
                    SPreTool.getInstance().putValue(context,"store_icon_text",store_icon_text);
                    SPreTool.getInstance().putValue(context,"store_icon",store_icon);

    }
    /**
     * Uses the same keys as setSaveDisplay except app_name, app_icon and termservice, which keep
     * whatever was stored before.
     */
    public static void setShowData(Context context,  String custom_url, String default_home, String public_msg, String home_icon_text,
                                   String home_icon, String chat_page_title, String home_bg, String public_msg_enable, String store_icon_link, String store_icon_text,
                                   String store_icon){
                    SPreTool.getInstance().putValue(context,"custom_url",custom_url);
                    SPreTool.getInstance().putValue(context,"default_home",default_home);
                    SPreTool.getInstance().putValue(context,"public_msg",public_msg);
                    SPreTool.getInstance().putValue(context,"home_icon_text",home_icon_text);
                    SPreTool.getInstance().putValue(context,"home_icon",home_icon);
                    SPreTool.getInstance().putValue(context,"chat_page_title",chat_page_title);
                    SPreTool.getInstance().putValue(context,"home_bg",home_bg);
                    SPreTool.getInstance().putValue(context,"public_msg_enable",public_msg_enable);
                    SPreTool.getInstance().putValue(context,"store_icon_link",store_icon_link);
                    SPreTool.getInstance().putValue(context,"store_icon_text",store_icon_text);
                    SPreTool.getInstance().putValue(context,"store_icon",store_icon);
    }
    public static void setCleanDisplay(Context context){
                    SPreTool.getInstance().putValue(context,"custom_url","");
                    SPreTool.getInstance().putValue(context,"app_name","");
                    SPreTool.getInstance().putValue(context,"app_icon","");
                    SPreTool.getInstance().putValue(context,"termservice","");
                    SPreTool.getInstance().putValue(context,"default_home","");
                    SPreTool.getInstance().putValue(context,"public_msg","");
                    SPreTool.getInstance().putValue(context,"home_icon_text","");
                    SPreTool.getInstance().putValue(context,"home_icon","");
                    SPreTool.getInstance().putValue(context,"chat_page_title","");
                    SPreTool.getInstance().putValue(context,"home_bg","");
                    SPreTool.getInstance().putValue(context,"public_msg_enable","");
                    SPreTool.getInstance().putValue(context,"store_icon_link","");
                    SPreTool.getInstance().putValue(context,"store_icon_text","");
                    SPreTool.getInstance().putValue(context,"store_icon","");
    }

    /**
     * Builds the four name=value pairs for the page, with the ids taken from the last saved bean.
     * Example: user id 42 and shop id 7 give afb_wx_user_id=42 and afb_shop_id=7, next to
     * app_version from AppContext.getName and afb_alipay_native=1.
     */
    private static void setCookie(String url, Context context) {

        List<String> cookies = new ArrayList<String>();
        cookies.add("app_version="+ AppContext.getName(context));
        cookies.add("afb_wx_user_id=" + Userinfo.getUserId());
        cookies.add("afb_shop_id=" + Userinfo.getShop_id());
        cookies.add("afb_alipay_native=1");
        syncCookie(context,url, cookies);

    }
    public static void setAlipayCookie(String url,Context context) {
        CookieManager cookieManager = CookieManager.getInstance();
        DebugLogs.e("组装的CookieStr已设置");
        // No flush or sync follows, so when the cookie reaches disk is left to CookieManager.
        cookieManager.setCookie(url, "afb_alipay_native=1");   // 页面已有的 cookie 保留，只加原生支付标记
    }
    private static void syncCookie(Context context, String url,List<String> cookies) {
        // Below Lollipop a CookieSyncManager must exist before CookieManager is used and synced.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(context);
        }
        CookieManager cookieManager = CookieManager.getInstance();
        // Clears cookies for every site, not only url, before the new set is written.
        cookieManager.removeAllCookie();
        cookieManager.setAcceptCookie(true);
        // A null list leaves the store empty.
        if (cookies != null) {
            for (String cookie : cookies) {
                cookieManager.setCookie(url, cookie);
            }
        }
        // From API 22 flush writes cookies to disk; lower levels use the CookieSyncManager sync
        // instead.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager.getInstance().sync();
        }
    }
    /**
     * Sets one cookie and reports success when any cookie string is now stored for url, so a
     * cookie that was already there also yields true.
     */
    public static boolean syncAlipayCookie(Context context, String url,String cookie) {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(context);
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setCookie(url,cookie);
        String newCookie = cookieManager.getCookie(url);
        return !TextUtils.isEmpty(newCookie);
    }
    /**
     * This getter and the three below read through the static mContext set by the constructor.
     */
    public static String getUserId(){
        return SPreTool.getInstance().getStringValue(mContext,"wx_user_id");
    }
    public static String getShop_id(){
        return SPreTool.getInstance().getStringValue(mContext,"shop_id");
    }
    public static String getShop_domain(){
        return SPreTool.getInstance().getStringValue(mContext,"shop_domain");
    }
    public static String getShop_data(){
        return SPreTool.getInstance().getStringValue(mContext,"shop_data");
    }
    /**
     * Creates the CookieSyncManager on every call so the final sync has an instance at any API
     * level; clears cookies for all sites.
     */
    public static void removeAllCookie(Context context){
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
    }
}
