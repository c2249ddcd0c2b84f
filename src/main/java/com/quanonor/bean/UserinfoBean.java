/*
 * Holds the user-center response: a status and message, and data with profile fields, counters,
 * links, several enable flags, a bind-status color and text, a panel list (name, icon, type) and
 * share info (link, title, description, image). Every scalar is a String, nested objects and the
 * panel list stay null when absent, and nothing here sets or checks a value.
 */
package com.quanonor.bean;

import java.util.List;

/** get_User_center */
public class UserinfoBean {

    private String status;
    private String msg;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String nickname;
        private String mobile;
        private String headimgurl;
        /**
         * birthday and province_city are raw Strings; no date or place parsing happens here.
         */
        private String birthday;
        private String province_city;
        private String wx_user_id;
        private String msg_push_enable;
        private String from_type;
        /**
         * The three counts are Strings; parse them before arithmetic. Integer.parseInt("5") + 1 is
         * 6, while "5" + 1 is "51".
         */
        private String messages_count;
        private String history_msg_count;
        private String fans_count;
        private String history_msg_link;
        private String platform_introduce_link;
        /**
         * The *_enable values are String flags, not booleans.
         */
        private String bind_referrer_id_enable;
        private String bind_wechat_enable;
        private String recommend_enable;
        /**
         * Pairs a color String with a text String, and neither is parsed here. If color is handed
         * to Color.parseColor, a malformed value throws IllegalArgumentException.
         */
        private BindWechatStatusBean bind_wechat_status;
        /**
         * Entries keep the order they were received in, and each entry's type is a String that the
         * caller interprets.
         */
        private List<PanelBean> panel;
        /**
         * Bundles link, title, description and image, the same pieces ShowShare.shareChat takes as
         * url, title, description and imageURL.
         */
        private ShareInfoBean share_info;

        public String getNickname() {
            return nickname;
        }

        public String getMobile() {
            return mobile;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getProvince_city() {
            return province_city;
        }

        public String getWx_user_id() {
            return wx_user_id;
        }

        public String getMsg_push_enable() {
            return msg_push_enable;
        }

        public String getFrom_type() {
            return from_type;
        }

        public String getMessages_count() {
            return messages_count;
        }

        public String getHistory_msg_count() {
            return history_msg_count;
        }

        public String getFans_count() {
            return fans_count;
        }

        public String getHistory_msg_link() {
            return history_msg_link;
        }

        public String getPlatform_introduce_link() {
            return platform_introduce_link;
        }

        public String getBind_referrer_id_enable() {
            return bind_referrer_id_enable;
        }

        public String getBind_wechat_enable() {
            return bind_wechat_enable;
        }

        public String getRecommend_enable() {
            return recommend_enable;
        }

        public BindWechatStatusBean getBind_wechat_status() {
            return bind_wechat_status;
        }

        public List<PanelBean> getPanel() {
            return panel;
        }

        public ShareInfoBean getShare_info() {
            return share_info;
        }

        public static class BindWechatStatusBean {

            private String color;
            private String text;

            public String getColor() {
                return color;
            }

            public String getText() {
                return text;
            }
        }


        /**
         * This type is static like the other nested beans, so it can be created without a DataBean
         * instance.
         */
        public static class PanelBean {

            private String name;
            private String icon;
            private String type;

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }

            public String getType() {
                return type;
            }
        }


        public static class ShareInfoBean {

            private String link;
            private String title;
            private String description;
            private String image;

            public String getLink() {
                return link;
            }

            public String getTitle() {
                return title;
            }

            public String getDescription() {
                return description;
            }

            public String getImage() {
                return image;
            }
        }
    }
}
