// Stand-in for com.youzan.androidsdk.model.goods.GoodsShareModel: what a shop page shares, read from its JSON
// {"title", "desc", "link", "imgUrl"}.
package com.youzan.androidsdk.model.goods;

import org.json.JSONObject;

public class GoodsShareModel {

    private final String title;
    private final String desc;
    private final String link;
    private final String imgUrl;

    public GoodsShareModel(JSONObject json) {
        title = json.optString("title");
        desc = json.optString("desc");
        link = json.optString("link");
        imgUrl = json.optString("imgUrl");
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getLink() {
        return link;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
