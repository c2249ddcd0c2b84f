/*
 * Holds a three-level response: a message and status at the top, a data wrapper below them, and
 * under that one last_data record of page, icon, share, shop and user settings, some of which are
 * nested objects. Each value is a plain mutable field behind a getter and setter with no checks,
 * so a field that is never set stays null and a setter stores null or any string as given. The
 * nested types are static, so each can be built and filled on its own and then attached to its
 * parent with the matching setter. Nothing creates child objects by default, so a reader walking a
 * chain such as getData().getLast_data().getShop_info() must null-check each level.
 */
package com.quanonor.bean;

/**
 * Top-level response object. equals and hashCode are not overridden, so two responses holding the
 * same values still compare as different objects.
 */
public class BackDataBean {

    private String msg;
    /**
     * status is kept as text, unlike DisplaySetBean where it is an int, so a check on it needs
     * String.equals; == compares references.
     */
    private String status;
    /**
     * Stays null until setData is called, so any read of nested values must check it first.
     */
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Wrapper with a single child. The accessor names keep the underscore, so the bean property
     * name is exactly last_data, the same as the field.
     */
    public static class DataBean {

        /**
         * Null until setLast_data is called; DataBean builds no default instance.
         */
        private LastDataBean last_data;

        public LastDataBean getLast_data() {
            return last_data;
        }

        public void setLast_data(LastDataBean last_data) {
            this.last_data = last_data;
        }

        /**
         * The settings record itself. Its fields are declared in three groups across the class
         * body, and all of them belong to the same instance whatever their position.
         */
        public static class LastDataBean {

            private String default_home;
            private String custom_url;
            private String public_msg;
            /**
             * Held as a String rather than a boolean, so the flag arrives as whatever text was set
             * and this class attaches no meaning to it.
             */
            private String public_msg_enable;
            private String chat_avatar;
            private String home_bg;
            private String download_bg;
            private String download_tips;
            private String chat_page_title;
            /**
             * headimgurl and avatar are separate fields, and setting one leaves the other
             * unchanged.
             */
            private String headimgurl;
            private String user_tags;
            private String home_icon_text;
            private String home_icon;
            private String store_icon_text;
            private String store_icon;
            /**
             * Another flag kept as text; it is stored independently of store_icon and
             * store_icon_link, so setting one does not set or clear the others.
             */
            private String store_icon_show;
            private String store_icon_link;
            private String avatar;

            public String getStore_icon_link() {
                return store_icon_link;
            }

            public void setStore_icon_link(String store_icon_link) {
                this.store_icon_link = store_icon_link;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getStore_icon_show() {
                return store_icon_show;
            }

            public void setStore_icon_show(String store_icon_show) {
                this.store_icon_show = store_icon_show;
            }

            /**
             * More fields of the same record, declared after some accessors. Placement in the
             * class body has no effect on behaviour or on the order in which values are set.
             */
            private String need_bind_wechat;
            /**
             * Same four-field shape as share_info (link, title, description, image) but a distinct
             * type, so one cannot be assigned to the other; values must be copied field by field.
             */
            private OfficeAccountBannedShareBean office_account_banned_share;
            /**
             * Null unless setShop_info is called; the ShopInfoBean flags are reachable only
             * through this reference.
             */
            private ShopInfoBean shop_info;
            /**
             * Null unless setUser_info is called, so a reader of the mobile fields must check this
             * level first.
             */
            private UserInfoBean user_info;

            public String getHeadimgurl() {
                return headimgurl;
            }

            public void setHeadimgurl(String headimgurl) {
                this.headimgurl = headimgurl;
            }

            public String getUser_tags() {
                return user_tags;
            }

            public void setUser_tags(String user_tags) {
                this.user_tags = user_tags;
            }

            /**
             * Declared apart from the other fields but part of the same record; it is null until
             * setShare_info is called.
             */
            private ShareInfoBean share_info;

            public ShareInfoBean getShare_info() {
                return share_info;
            }

            public void setShare_info(ShareInfoBean share_info) {
                this.share_info = share_info;
            }

            public String getDefault_home() {
                return default_home;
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

            public String getPublic_msg_enable() {
                return public_msg_enable;
            }

            public void setPublic_msg_enable(String public_msg_enable) {
                this.public_msg_enable = public_msg_enable;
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

            public String getChat_page_title() {
                return chat_page_title;
            }

            public void setChat_page_title(String chat_page_title) {
                this.chat_page_title = chat_page_title;
            }

            public String getNeed_bind_wechat() {
                return need_bind_wechat;
            }

            public void setNeed_bind_wechat(String need_bind_wechat) {
                this.need_bind_wechat = need_bind_wechat;
            }

            /**
             * Returns the stored reference, not a copy, so changes made through it show up in this
             * record.
             */
            public OfficeAccountBannedShareBean getOffice_account_banned_share() {
                return office_account_banned_share;
            }

            public void setOffice_account_banned_share(OfficeAccountBannedShareBean office_account_banned_share) {
                this.office_account_banned_share = office_account_banned_share;
            }

            public ShopInfoBean getShop_info() {
                return shop_info;
            }

            /**
             * Stores the given reference as is; later changes to that ShopInfoBean are seen
             * through getShop_info.
             */
            public void setShop_info(ShopInfoBean shop_info) {
                this.shop_info = shop_info;
            }

            public UserInfoBean getUser_info() {
                return user_info;
            }

            public void setUser_info(UserInfoBean user_info) {
                this.user_info = user_info;
            }
            /**
             * Four text fields with no validation, so a link is not checked to be a well-formed
             * URL and an image value may be any string.
             */
            public static class ShareInfoBean{

                private String link;
                private String title;
                private String description;
                private String image;

                public String getLink() {
                    return link;
                }

                public void setLink(String link) {
                    this.link = link;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getDescription() {
                    return description;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }
            }

            /**
             * Same fields and accessors as ShareInfoBean but a separate class, so an edit to one
             * class does not carry over to the other.
             */
            public static class OfficeAccountBannedShareBean {

                private String link;
                private String title;
                private String description;
                private String image;

                public String getLink() {
                    return link;
                }

                public void setLink(String link) {
                    this.link = link;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getDescription() {
                    return description;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }
            }

            /**
             * Groups shop-level switches and docking settings, all as strings. The fields ending
             * in _enable hold whatever text was set, and nothing here converts them to booleans.
             */
            public static class ShopInfoBean {

                private String init_new_user_login_store_enable;
                private String old_data_model_enable;
                private String office_account_banned;
                private String bind_referrer_id_enable;
                /**
                 * docking_shop_url and docking_type are stored independently; nothing here ties a
                 * docking_type value to whether a shop URL is present.
                 */
                private String docking_shop_url;
                private String docking_type;
                private String bind_wechat_enable;
                private String register_and_login_enable;

                /**
                 * The accessors are not in the same order as the field declarations; each pair
                 * still reads and writes only its own field.
                 */
                public String getDocking_type() {
                    return docking_type;
                }

                public void setDocking_type(String docking_type) {
                    this.docking_type = docking_type;
                }

                public String getDocking_shop_url() {
                    return docking_shop_url;
                }

                public void setDocking_shop_url(String docking_shop_url) {
                    this.docking_shop_url = docking_shop_url;
                }

                public String getOld_data_model_enable() {
                    return old_data_model_enable;
                }

                public void setOld_data_model_enable(String old_data_model_enable) {
                    this.old_data_model_enable = old_data_model_enable;
                }

                public String getInit_new_user_login_store_enable() {
                    return init_new_user_login_store_enable;
                }

                public void setInit_new_user_login_store_enable(String init_new_user_login_store_enable) {
                    this.init_new_user_login_store_enable = init_new_user_login_store_enable;
                }

                public String getRegister_and_login_enable() {
                    return register_and_login_enable;
                }

                public void setRegister_and_login_enable(String register_and_login_enable) {
                    this.register_and_login_enable = register_and_login_enable;
                }

                public String getBind_referrer_id_enable() {
                    return bind_referrer_id_enable;
                }

                public void setBind_referrer_id_enable(String bind_referrer_id_enable) {
                    this.bind_referrer_id_enable = bind_referrer_id_enable;
                }

                public String getBind_wechat_enable() {
                    return bind_wechat_enable;
                }

                public void setBind_wechat_enable(String bind_wechat_enable) {
                    this.bind_wechat_enable = bind_wechat_enable;
                }

                /**
                 * office_account_banned sits in ShopInfoBean, while the
                 * office_account_banned_share object sits one level up in LastDataBean; the two
                 * are not linked by this code.
                 */
                public String getOffice_account_banned() {
                    return office_account_banned;
                }

                public void setOffice_account_banned(String office_account_banned) {
                    this.office_account_banned = office_account_banned;
                }
            }

            /**
             * mobile and mobile_exist are separate fields, so mobile_exist can hold a value that
             * does not match whether mobile is null or empty; this class keeps no link between
             * them.
             */
            public static class UserInfoBean {

                private String mobile_exist;
                private String is_bind_store_init;
                private String mobile;

                public String getIs_bind_store_init() {
                    return is_bind_store_init;
                }

                public void setIs_bind_store_init(String is_bind_store_init) {
                    this.is_bind_store_init = is_bind_store_init;
                }

                public String getMobile() {
                    return mobile;
                }

                public void setMobile(String mobile) {
                    this.mobile = mobile;
                }

                public String getMobile_exist() {
                    return mobile_exist;
                }

                public void setMobile_exist(String mobile_exist) {
                    this.mobile_exist = mobile_exist;
                }
            }
        }
    }
}
