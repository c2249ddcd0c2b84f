/*
 * Holds a response with an int status and a message. Its data gives an app's icon and name, a
 * qrcode_url, and a title, description, image and link.
 */
package com.quanonor.bean;

/** getForget_Identity */
public class ForgetIdentityBean {

    /**
     * Unlike the String status in several other beans here, this status is an int, and it stays 0
     * when not filled.
     */
    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String app_icon;
        private String app_name;
        private String qrcode_url;
        private String title;
        private String description;
        private String image;
        private String link;

        public String getApp_icon() {
            return app_icon;
        }

        public String getApp_name() {
            return app_name;
        }

        public String getQrcode_url() {
            return qrcode_url;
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

        public String getLink() {
            return link;
        }
    }
}
