/*
 * Holds one title string, null until setTitle is called.
 */
package com.quanonor.bean;

public class MaterialListBean{
    String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
