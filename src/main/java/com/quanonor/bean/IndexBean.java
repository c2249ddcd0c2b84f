/*
 * Holds the index response's data: public and welcome message texts, the app's name and icon, a
 * news_history value, and a last_news object with thumb, title and link.
 */
package com.quanonor.bean;

/** get_index */
public class IndexBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String public_msg;
        private String app_name;
        private String app_icon;
        private String welcome_msg;
        /**
         * news_history is a plain String, unlike last_news, which is its own nested object.
         */
        private String news_history;
        /**
         * last_news stays null when absent, so check it before reading thumb, title or link.
         */
        private LastNewsBean last_news;

        public String getPublic_msg() {
            return public_msg;
        }

        public String getApp_name() {
            return app_name;
        }

        public String getApp_icon() {
            return app_icon;
        }

        public String getWelcome_msg() {
            return welcome_msg;
        }

        public String getNews_history() {
            return news_history;
        }

        public LastNewsBean getLast_news() {
            return last_news;
        }

        public static class LastNewsBean {

            private String thumb;
            private String title;
            private String link;

            public String getThumb() {
                return thumb;
            }

            public String getTitle() {
                return title;
            }

            public String getLink() {
                return link;
            }
        }
    }
}
