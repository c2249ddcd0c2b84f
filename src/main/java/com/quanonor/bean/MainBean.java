package com.quanonor.bean;

/**
 * One row of the chat list (HomeControl builds it from a message, MainAdapter / ChattingListAdapter show it).
 * type: 0 H5, 1 text, 2 article, 3 several articles, 4 image, 5 template, 6 sent text, 7 sent image.
 */
public class MainBean {

    private int type;
    private String title;
    private String img;
    private String digest;
    private String url;
    /** the message JSON (type 3: {value:[...]}) */
    private String data;
    /** time in milliseconds, as a String */
    public String time;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getDigest() {
        return digest;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
