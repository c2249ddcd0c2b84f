package com.quanonor.web;

/**
 * 网页通过 window.JsCallBack 调用的接口
 */
public class MyJavaScriptInterface {
    /**
     * No methods are declared, so a page can call nothing through it.
     */
    public MyJavaScriptInterface() {
    }
}
