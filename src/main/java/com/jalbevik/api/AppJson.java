/*
 * Reads the status, msg and data fields of the server's JSON reply text; each call parses the
 * whole text again.
 */
package com.jalbevik.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务端返回 {"status":"1","msg":"...","data":...} 的解析
 */
public class AppJson {

    /** 状态码: "1"成功 "0"失败 "-1"用户不存在 */
    public static String getCode(String json) throws JSONException {
        // Throws JSONException when the text is not a JSON object or has no status field; getMsg
        // and getData behave the same for their keys.
        return new JSONObject(json).getString("status");
    }

    public static String getMsg(String json) throws JSONException {
        return new JSONObject(json).getString("msg");
    }

    /** data 原样返回为字符串（对象或数组的 json 文本） */
    public static String getData(String json) throws JSONException {
        return new JSONObject(json).getString("data");
    }
}
