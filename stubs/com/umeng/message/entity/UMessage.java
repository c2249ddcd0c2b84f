// Stand-in for com.umeng.message.entity.UMessage: an Umeng message read from its JSON,
// {"msg_id", "display_type", "body": {"title", "text", "ticker", "custom"}, "extra": {...}}.
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UMessage {

    public String msg_id;
    public String display_type;
    public String title;
    public String text;
    public String ticker;
    public String custom;
    public Map<String, String> extra = new HashMap<String, String>();

    /**
     * Only these fields are read here, while the Umeng class also reads others from the message,
     * such as after_open, url and activity.
     */
    public UMessage(JSONObject json) throws JSONException {
        msg_id = json.optString("msg_id");
        display_type = json.optString("display_type");
        JSONObject body = json.getJSONObject("body");
        title = body.optString("title");
        text = body.optString("text");
        ticker = body.optString("ticker");
        custom = body.optString("custom");
        JSONObject ex = json.optJSONObject("extra");
        if (ex != null) {
            for (Iterator<String> it = ex.keys(); it.hasNext(); ) {
                String key = it.next();
                extra.put(key, ex.getString(key));
            }
        }
    }
}
