/*
 * Holds a referrer's headimgurl, nickname, name and mobile under data; all are Strings and stay
 * null when absent.
 */
package com.quanonor.bean;

/** get_referrer_info */
public class ReferrerBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String headimgurl;
        private String nickname;
        /**
         * name and nickname are separate fields, and neither falls back to the other here.
         */
        private String name;
        private String mobile;

        public String getHeadimgurl() {
            return headimgurl;
        }

        public String getNickname() {
            return nickname;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
