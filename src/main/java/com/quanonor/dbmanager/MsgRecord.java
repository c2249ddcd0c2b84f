/*
 * Plain data holder for one stored chat message, filled through the full constructor or the
 * setters and read back through the getters, with no logic between them. Any parsing of the
 * numeric or JSON text it carries is left to the code that reads it.
 */
package com.quanonor.dbmanager;

/**
 * A stored chat message (greenDAO entity, table MSG_RECORD). type as in HomeControl;
 * time in milliseconds; a several-articles message keeps its whole JSON in title.
 */
public class MsgRecord {

    /**
     * Boxed rather than primitive, so a record built with the no-argument constructor has a null
     * id.
     */
    private Long id;
    private String title;
    /**
     * Kept as text rather than a number, so code that compares or orders records by time has to
     * parse it first.
     */
    private String time;
    private String img;
    private String digest;
    private String url;
    /**
     * Primitive int, so a record created with the no-argument constructor and never given a type
     * reads back as 0.
     */
    private int type;

    public MsgRecord() {
    }

    public MsgRecord(Long id, String title, String time, String img, String digest, String url, int type) {
        this.id = id;
        this.title = title;
        this.time = time;
        this.img = img;
        this.digest = digest;
        this.url = url;
        this.type = type;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
