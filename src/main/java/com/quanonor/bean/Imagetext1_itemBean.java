/*
 * Has the same nesting as MyMsgBean.DataBean.MsgContentBean but without digest, so parsing a
 * type-3 row's data JSON gives each article's title, cover_img and url.
 */
package com.quanonor.bean;

import java.util.List;

/** The data of a multi-article chat row (type 3): {value:[{title, cover_img, url, ...}]} */
public class Imagetext1_itemBean {

    private List<ValueBean> value;

    public List<ValueBean> getValue() {
        return value;
    }

    public static class ValueBean {

        private String title;
        private String cover_img;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getCover_img() {
            return cover_img;
        }

        public String getUrl() {
            return url;
        }
    }
}
