/*
 * Holds a response made of a message, an integer status and a data wrapper whose display_setting
 * object carries the app name and icon, home and store icons, backgrounds, public message, user
 * agreement and registration prompt settings. Values go in through setters and come out through
 * getters with no checks or conversions, so each String field starts null and keeps whatever is
 * set. The two registration fields are ints set to 0 at construction, so an object built without
 * setting them reports 0 rather than null.
 */
package com.quanonor.bean;

public class DisplaySetBean {

    private String msg;
    /**
     * An int defaults to 0 when never set, so a status of 0 cannot be told apart from an absent
     * one; BackDataBean keeps its status as a String instead.
     */
    private int status;
    /**
     * Null until setData is called, so a reader must check it before calling getDisplay_setting.
     */
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private DisplaySettingBean display_setting;

        public DisplaySettingBean getDisplay_setting() {
            return display_setting;
        }

        public void setDisplay_setting(DisplaySettingBean display_setting) {
            this.display_setting = display_setting;
        }

        /**
         * Shares many field names with LastDataBean in BackDataBean, such as home_icon, public_msg
         * and chat_page_title, but is a separate type, so values must be copied field by field
         * between the two.
         */
        public static class DisplaySettingBean {
            private String app_name;
            private String app_icon;
            private String default_home;
            private String custom_url;
            /**
             * The explicit 0 matches Java's default for int fields; it only makes the starting
             * value visible, and an unset field reads 0.
             */
            private int register_enabled=0;
            private int register_remind=0;
            private String home_icon;
            private String store_icon;
            private String home_icon_text;
            private String store_icon_text;
            private String chat_avatar;
            private String home_bg;
            private String download_bg;
            private String download_tips;
            /**
             * user_agreement and user_agreement_link are stored independently, so either can be
             * set while the other stays null.
             */
            private String user_agreement;
            private String user_agreement_link;
            private String public_msg;
            /**
             * Held as a String while register_enabled and register_remind are ints, so the two
             * kinds of flag need different comparisons.
             */
            private String public_msg_enable;
            private String store_icon_link;
            /**
             * The title and text are stored independently of register_remind; setting the int does
             * not fill them, and setting them does not change it.
             */
            private String register_remind_title;
            private String register_remind_text;
            private String ghz_qrcode;
            private String urgency_model;
            private String chat_page_title;

            public String getUser_agreement_link() {
                return user_agreement_link;
            }

            public void setUser_agreement_link(String user_agreement_link) {
                this.user_agreement_link = user_agreement_link;
            }

            public String getStore_icon_link() {
                return store_icon_link;
            }

            public void setStore_icon_link(String store_icon_link) {
                this.store_icon_link = store_icon_link;
            }

            public String getPublic_msg_enable() {
                return public_msg_enable;
            }

            public void setPublic_msg_enable(String public_msg_enable) {
                this.public_msg_enable = public_msg_enable;
            }

            public String getChat_page_title() {
                return chat_page_title;
            }

            public void setChat_page_title(String chat_page_title) {
                this.chat_page_title = chat_page_title;
            }

            /**
             * The setter for default_home appears further down, after the app_name accessors; both
             * act on the same field.
             */
            public String getDefault_home() {
                return default_home;
            }

            public String getApp_icon() {
                return app_icon;
            }

            public void setApp_icon(String app_icon) {
                this.app_icon = app_icon;
            }

            public String getApp_name() {
                return app_name;
            }

            public void setApp_name(String app_name) {
                this.app_name = app_name;
            }

            public void setDefault_home(String default_home) {
                this.default_home = default_home;
            }

            public String getCustom_url() {
                return custom_url;
            }

            public void setCustom_url(String custom_url) {
                this.custom_url = custom_url;
            }

            public String getUrgency_model() {
                return urgency_model;
            }

            public void setUrgency_model(String urgency_model) {
                this.urgency_model = urgency_model;
            }

            public String getGhz_qrcode() {
                return ghz_qrcode;
            }

            public void setGhz_qrcode(String ghz_qrcode) {
                this.ghz_qrcode = ghz_qrcode;
            }

            public String getRegister_remind_title() {
                return register_remind_title;
            }

            public void setRegister_remind_title(String register_remind_title) {
                this.register_remind_title = register_remind_title;
            }

            public String getRegister_remind_text() {
                return register_remind_text;
            }

            public void setRegister_remind_text(String register_remind_text) {
                this.register_remind_text = register_remind_text;
            }

            public String getHome_icon_text() {
                return home_icon_text;
            }

            public void setHome_icon_text(String home_icon_text) {
                this.home_icon_text = home_icon_text;
            }

            public String getHome_icon() {
                return home_icon;
            }

            public void setHome_icon(String home_icon) {
                this.home_icon = home_icon;
            }

            public String getStore_icon_text() {
                return store_icon_text;
            }

            public void setStore_icon_text(String store_icon_text) {
                this.store_icon_text = store_icon_text;
            }

            public String getStore_icon() {
                return store_icon;
            }

            public void setStore_icon(String store_icon) {
                this.store_icon = store_icon;
            }

            public String getPublic_msg() {
                return public_msg;
            }

            public void setPublic_msg(String public_msg) {
                this.public_msg = public_msg;
            }

            public String getChat_avatar() {
                return chat_avatar;
            }

            public void setChat_avatar(String chat_avatar) {
                this.chat_avatar = chat_avatar;
            }

            public String getHome_bg() {
                return home_bg;
            }

            public void setHome_bg(String home_bg) {
                this.home_bg = home_bg;
            }

            public String getDownload_bg() {
                return download_bg;
            }

            public void setDownload_bg(String download_bg) {
                this.download_bg = download_bg;
            }

            public String getDownload_tips() {
                return download_tips;
            }

            public void setDownload_tips(String download_tips) {
                this.download_tips = download_tips;
            }

            public String getUser_agreement() {
                return user_agreement;
            }

            public void setUser_agreement(String user_agreement) {
                this.user_agreement = user_agreement;
            }

            /**
             * Returns the primitive value, so a caller never gets null; a setting that was never
             * set reads 0.
             */
            public int getRegister_enabled() {
                return register_enabled;
            }

            public void setRegister_enabled(int register_enabled) {
                this.register_enabled = register_enabled;
            }

            public int getRegister_remind() {
                return register_remind;
            }

            public void setRegister_remind(int register_remind) {
                this.register_remind = register_remind;
            }
        }
    }
}
