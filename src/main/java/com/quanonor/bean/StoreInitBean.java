/*
 * Holds a status String, and under data a title, link and description.
 */
package com.quanonor.bean;

/** get_user_login_store_init: status "0" = no shop user yet, data = the invitation to share */
public class StoreInitBean {

    /**
     * Compare with "0".equals(status), so a status left null is simply not "0" instead of
     * throwing.
     */
    private String status;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private String link;
        private String description;

        public String getTitle() {
            return title;
        }

        public String getLink() {
            return link;
        }

        public String getDescription() {
            return description;
        }
    }
}
