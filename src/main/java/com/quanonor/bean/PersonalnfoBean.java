/*
 * Holds a public account's details under data.public_account: name, avatar, introduce, main_part,
 * service name, avatar and contact fields, address and address_url, business scope, push flag, QR
 * code and history URL. Every field is a String that is only read, so a missing key gives null
 * from its getter.
 */
package com.quanonor.bean;

/** getPublic_Account_Detail */
public class PersonalnfoBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Reached as getData().getPublic_account(); both levels can be null.
         */
        private PublicAccountBean public_account;

        public PublicAccountBean getPublic_account() {
            return public_account;
        }

        public static class PublicAccountBean {

            private String name;
            private String avatar;
            private String introduce;
            private String main_part;
            private String service_name;
            private String service_avatar;
            /**
             * The tel, fax and QQ values are kept as text, so leading zeros and separators stay
             * intact.
             */
            private String service_tel;
            private String service_fax;
            private String service_qq;
            private String address;
            private String address_url;
            private String business_scope;
            /**
             * Holds the same kind of String flag as LoginBean's msg_push_enable; compare its text
             * instead of parsing a boolean.
             */
            private String msg_push_enable;
            private String qrcode;
            private String history_url;

            public String getName() {
                return name;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getIntroduce() {
                return introduce;
            }

            public String getMain_part() {
                return main_part;
            }

            public String getService_name() {
                return service_name;
            }

            public String getService_avatar() {
                return service_avatar;
            }

            public String getService_tel() {
                return service_tel;
            }

            public String getService_fax() {
                return service_fax;
            }

            public String getService_qq() {
                return service_qq;
            }

            public String getAddress() {
                return address;
            }

            public String getAddress_url() {
                return address_url;
            }

            public String getBusiness_scope() {
                return business_scope;
            }

            public String getMsg_push_enable() {
                return msg_push_enable;
            }

            public String getQrcode() {
                return qrcode;
            }

            public String getHistory_url() {
                return history_url;
            }
        }
    }
}
