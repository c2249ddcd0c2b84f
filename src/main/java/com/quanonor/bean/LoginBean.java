/*
 * Holds the login response: a status and message, and under data.user the account's ids, nickname,
 * head image, referrer, group and tag strings, push flag and mobile. Every value, ids included, is
 * a String. Nothing in this class sets a field, so a key missing from the response leaves its
 * getter returning null.
 */
package com.quanonor.bean;

/** getLogin */
public class LoginBean {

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

        private UserBean user;

        public UserBean getUser() {
            return user;
        }

        /**
         * Reached as getData().getUser(); either level may be null, so check both before reading a
         * field.
         */
        public static class UserBean {

            private String wx_user_id;
            private String shop_id;
            private String unionid;
            private String openid;
            private String nickname;
            private String headimgurl;
            private String referrer_id;
            /**
             * Kept as one String; if it holds several ids, the caller must split them.
             */
            private String wx_user_group_ids;
            private String public_account_avatar;
            private String tags;
            /**
             * This is a String flag, not a boolean, so compare its text.
             */
            private String msg_push_enable;
            private String mobile;

            public String getWx_user_id() {
                return wx_user_id;
            }

            public String getShop_id() {
                return shop_id;
            }

            public String getUnionid() {
                return unionid;
            }

            public String getOpenid() {
                return openid;
            }

            public String getNickname() {
                return nickname;
            }

            public String getHeadimgurl() {
                return headimgurl;
            }

            public String getReferrer_id() {
                return referrer_id;
            }

            public String getWx_user_group_ids() {
                return wx_user_group_ids;
            }

            public String getPublic_account_avatar() {
                return public_account_avatar;
            }

            public String getTags() {
                return tags;
            }

            public String getMsg_push_enable() {
                return msg_push_enable;
            }

            public String getMobile() {
                return mobile;
            }
        }
    }
}
