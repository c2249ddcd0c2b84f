/*
 * Holds a chat-history response: a status and a list of messages. Each message has a type, an
 * action, a create_time, and content made of a list of items with title, cover_img, url and
 * digest.
 */
package com.quanonor.bean;

import java.util.List;

/** get_chat_history */
public class MyMsgBean {

    private String status;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String type;
        /** "1" sent, "2" received */
        private String action;
        /** Unix seconds */
        private String create_time;
        private MsgContentBean msg_content;

        public String getType() {
            return type;
        }

        public String getAction() {
            return action;
        }

        /**
         * Multiply by 1000 to get the millisecond String that MainBean.time keeps: "60" becomes
         * "60000".
         */
        public String getCreate_time() {
            return create_time;
        }

        public MsgContentBean getMsg_content() {
            return msg_content;
        }

        public static class MsgContentBean {

            /**
             * Stays null if value is absent. Each item adds digest to the fields
             * Imagetext1_itemBean reads.
             */
            private List<ValueBean> value;

            public List<ValueBean> getValue() {
                return value;
            }

            public static class ValueBean {

                private String title;
                private String cover_img;
                private String url;
                private String digest;

                public String getTitle() {
                    return title;
                }

                public String getCover_img() {
                    return cover_img;
                }

                public String getUrl() {
                    return url;
                }

                public String getDigest() {
                    return digest;
                }
            }
        }
    }
}
