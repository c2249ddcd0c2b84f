/*
 * Holds the latest-version response: a status and message, plus version_code, version_name,
 * download_url and content, which are read only through getters.
 */
package com.quanonor.bean;

/** get_App_last_version */
public class AppVersion {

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

        /**
         * This is a String, so ordering versions needs parsing: compared as text, "10" sorts
         * before "9".
         */
        private String version_code;
        private String download_url;
        private String version_name;
        private String content;

        public String getVersion_code() {
            return version_code;
        }

        public String getDownload_url() {
            return download_url;
        }

        public String getVersion_name() {
            return version_name;
        }

        public String getContent() {
            return content;
        }
    }
}
