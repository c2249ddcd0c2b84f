/* Stand-in for the app's backend (part of StubServer): one answer per AppConfig URL constant that MainControl
   posts to, computed from the stored state and the posted form. Status "1" success, "0" refused with a
   message, "-1" when wx_user_id is given but is not a registered user. */
package com.quanonor.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Api {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final int HISTORY_PAGE = 10;
    private static final int MATERIAL_PAGE = 5;
    /** The calls that need a registered user (wx_user_id). */
    private static final String USER_CALLS = ",getPublic_Account_Detail,getMsg_push_enable,getCustom_Menu,getMessage,"
            + "getFans_reply,getFans_upload_pic,getRead_msg,get_First_login_reply,get_chat_history,get_Logged_sync,"
            + "get_User_center,get_User_setting,get_set_avatar,get_set_password,get_invite_friends,get_bind_referrer_id,"
            + "get_has_bind_referrer_id,get_referrer_info,get_user_login_store_init,get_bind_store_initialized,"
            + "getApp_login_wfx,get_material_library,get_material_share_increment,get_index,";

    private static JsonObject state;
    private static final Map<String, JsonObject> users = new LinkedHashMap<>();
    private static final Map<String, List<JsonObject>> msgs = new LinkedHashMap<>();
    private static int msgSeq;
    private static int userSeq;
    private static int opens;

    /** A refusal: ends a call with this status and message. */
    private static class Refuse extends RuntimeException {
        final String status;
        final JsonElement data;

        Refuse(String status, String msg) {
            this(status, msg, null);
        }

        Refuse(String status, String msg, JsonElement data) {
            super(msg);
            this.status = status;
            this.data = data;
        }
    }

    static void load(JsonObject data) {
        state = data;
        users.clear();
        msgs.clear();
        msgSeq = 1000;
        userSeq = 10001;
        opens = 0;
        for (JsonElement e : state.getAsJsonArray("users")) {
            addUser(e.getAsJsonObject());
        }
    }

    static String call(String name, Map<String, String> f) {
        try {
            JsonObject u = null;
            if (f.containsKey("wx_user_id")) {
                u = users.get(f.get("wx_user_id"));
                if (u == null) {
                    throw new Refuse("-1", "用户不存在，请重新登录");
                }
            }
            return reply("1", "成功", answer(name, f, u));
        } catch (Refuse r) {
            return reply(r.status, r.getMessage(), r.data);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return reply("0", "服务器错误：" + e, null);
        }
    }

    static String reply(String status, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return GSON.toJson(o);
    }

    private static JsonElement answer(String name, Map<String, String> f, JsonObject u) {
        JsonObject shop = state.getAsJsonObject("shop");
        JsonObject disp = state.getAsJsonObject("display");
        switch (name) {
            case "getGuide_setting":
                return obj("register_enabled", s(disp, "register_enabled"), "urgency_model", s(disp, "urgency_model"),
                        "register_and_login_enable", s(shop, "register_and_login_enable"),
                        "bind_referrer_id_enable", s(shop, "bind_referrer_id_enable"),
                        "bind_wechat_enable", s(shop, "bind_wechat_enable"), "recommend_enable", s(shop, "recommend_enable"));
            case "getDisplay_setting":
                return obj("display_setting", disp.deepCopy());
            case "getFirst_open_app":
                opens++;
                return obj("first_open", opens == 1 ? "1" : "0", "open_count", "" + opens, "app_name", s(disp, "app_name"));
            case "get_shop_setting":
                return shop.deepCopy();
            case "get_App_last_version":
                return state.getAsJsonObject("version").deepCopy();
            case "getForget_Identity": {
                JsonObject share = state.getAsJsonObject("share");
                return obj("app_icon", s(disp, "app_icon"), "app_name", s(disp, "app_name"),
                        "qrcode_url", s(disp, "ghz_qrcode"), "title", s(share, "title"),
                        "description", s(share, "description"), "image", s(share, "image"), "link", s(share, "link"));
            }
            case "get_city":
                return state.getAsJsonArray("cities").deepCopy();
            case "getSend_auth_code":
                return sendCode(f);
            case "getLogin":
                return login(f);
            case "getRegister":
                return register(f);
            case "getForget":
                return forget(f);
            default:
                break;
        }
        if (u == null) {
            throw new Refuse(USER_CALLS.contains("," + name + ",") ? "-1" : "0",
                    USER_CALLS.contains("," + name + ",") ? "请先登录" : "未知接口：" + name);
        }
        String id = s(u, "wx_user_id");
        switch (name) {
            case "getPublic_Account_Detail": {
                JsonObject pa = state.getAsJsonObject("public_account").deepCopy();
                pa.addProperty("msg_push_enable", s(u, "msg_push_enable"));
                return obj("public_account", pa);
            }
            case "getMsg_push_enable":
                u.addProperty("msg_push_enable", "1".equals(s(u, "msg_push_enable")) ? "0" : "1");
                return obj("msg_push_enable", s(u, "msg_push_enable"));
            case "getCustom_Menu":
                return menu();
            case "getMessage": {
                String key = need(f, "type_id", "菜单参数缺失");
                if (!state.getAsJsonObject("messages").has(key)) {
                    throw new Refuse("0", "菜单已更新，请重新进入");
                }
                return addMsg(u, key, "2");
            }
            case "getFans_reply": {
                String text = need(f, "text", "请输入聊天内容");
                addMsg(u, 1, "1", new JsonPrimitive(text));
                JsonObject reply = null;
                for (JsonElement e : state.getAsJsonArray("keywords")) {
                    if (reply == null && text.contains(s(e.getAsJsonObject(), "keyword"))) {
                        reply = addMsg(u, s(e.getAsJsonObject(), "msg"), "2");
                    }
                }
                if (reply == null) {
                    reply = addMsg(u, 1, "2", new JsonPrimitive(state.get("default_reply").getAsString().replace("{text}", text)));
                }
                return obj("msg_id", s(reply, "msg_id"));
            }
            case "getFans_upload_pic": {
                String url = StubServer.saveFile("pic_" + id, need(f, "pic_stream", "请选择图片"));
                JsonObject m = addMsg(u, 4, "1", new JsonPrimitive(url));
                return obj("msg_id", s(m, "msg_id"), "url", url);
            }
            case "getRead_msg": {
                String msgId = need(f, "msg_id", "消息id缺失");
                for (JsonObject m : msgs.get(id)) {
                    if (msgId.equals(s(m, "msg_id"))) {
                        return m.deepCopy();
                    }
                }
                throw new Refuse("0", "消息不存在");
            }
            case "get_First_login_reply":
                if ("1".equals(s(u, "first_reply"))) {
                    throw new Refuse("0", "欢迎回来，" + s(u, "nickname"));
                }
                u.addProperty("first_reply", "1");
                return addMsg(u, state.get("first_login_reply").getAsString(), "2");
            case "get_chat_history":
                return history(u, f);
            case "get_Logged_sync":
                return loggedSync(u);
            case "get_User_center":
                return userCenter(u);
            case "get_User_setting":
                return setting(u, f);
            case "get_set_avatar":
                u.addProperty("headimgurl", StubServer.saveFile("avatar_" + id, need(f, "pic_stream", "请选择图片")));
                return obj("avatar", s(u, "headimgurl"));
            case "get_set_password": {
                String old = f.containsKey("old_password") ? f.get("old_password") : "";
                String pwd = need(f, "password", "请输入新密码");
                if (!s(u, "password").isEmpty() && !old.equals(s(u, "password"))) {
                    throw new Refuse("0", "原密码错误");
                }
                if (!pwd.equals(f.get("confirm_password"))) {
                    throw new Refuse("0", "两次输入的密码不一致");
                }
                u.addProperty("password", pwd);
                return obj("wx_user_id", id);
            }
            case "get_invite_friends": {
                JsonObject share = state.getAsJsonObject("share");
                return obj("headimgurl", s(u, "headimgurl"), "image", s(share, "image"),
                        "invite_qrcode", StubServer.base + "files/qrcode_" + id + ".png", "my_invite_num", "" + fans(id),
                        "title", s(share, "title"), "description", s(share, "description"), "link", inviteLink(id));
            }
            case "get_bind_referrer_id": {
                String ref = need(f, "referrer_id", "请输入推荐人ID");
                if (!s(u, "referrer_id").isEmpty()) {
                    throw new Refuse("0", "您已绑定推荐人");
                }
                if (ref.equals(id) || !users.containsKey(ref)) {
                    throw new Refuse("0", ref.equals(id) ? "不能绑定自己为推荐人" : "推荐人不存在");
                }
                u.addProperty("referrer_id", ref);
                return obj("referrer_id", ref);
            }
            case "get_has_bind_referrer_id":
                if (s(u, "referrer_id").isEmpty()) {
                    throw new Refuse("0", "未绑定推荐人");
                }
                return obj("referrer_id", s(u, "referrer_id"));
            case "get_referrer_info": {
                JsonObject r = users.get(s(u, "referrer_id"));
                if (r == null) {
                    throw new Refuse("0", "未绑定推荐人");
                }
                return obj("wx_user_id", s(r, "wx_user_id"), "headimgurl", s(r, "headimgurl"),
                        "nickname", s(r, "nickname"), "name", s(r, "name"), "mobile", s(r, "mobile"));
            }
            case "get_user_login_store_init": {
                JsonObject share = state.getAsJsonObject("share");
                JsonObject data = obj("title", s(share, "title"), "link", inviteLink(id), "description", s(share, "description"));
                if (!state.getAsJsonArray("shop_members").contains(new JsonPrimitive(s(u, "mobile")))) {
                    throw new Refuse("0", "没有匹配到用户信息", data);
                }
                u.addProperty("store_init", "1");
                return data;
            }
            case "get_bind_store_initialized":
                u.addProperty("store_init", "1");
                return obj("is_bind_store_init", "1");
            case "getApp_login_wfx": {
                String url = need(f, "url", "缺少跳转地址");
                return new JsonPrimitive((url.contains("?") ? "&" : "?") + "afb_wx_user_id=" + id + "&afb_shop_id="
                        + s(shop, "shop_id") + "&afb_token=" + md5(id + s(u, "password") + s(shop, "shop_id")));
            }
            case "get_material_library":
                return materials(f);
            case "get_material_share_increment": {
                String itemId = need(f, "id", "素材id缺失");
                for (JsonElement e : state.getAsJsonObject("materials").getAsJsonArray("items")) {
                    JsonObject item = e.getAsJsonObject();
                    if (itemId.equals(s(item, "id"))) {
                        item.addProperty("share_num", "" + (Integer.parseInt(s(item, "share_num")) + 1));
                        u.addProperty("shares", "" + (Integer.parseInt(s(u, "shares")) + 1));
                        return obj("id", itemId, "share_num", s(item, "share_num"));
                    }
                }
                throw new Refuse("0", "素材不存在");
            }
            case "get_index": {
                JsonObject art = state.getAsJsonObject("messages").getAsJsonObject(state.getAsJsonObject("index").get("last_news").getAsString())
                        .getAsJsonArray("value").get(0).getAsJsonObject();
                return obj("public_msg", s(disp, "public_msg"), "app_name", s(disp, "app_name"), "app_icon", s(disp, "app_icon"),
                        "welcome_msg", fill(s(state.getAsJsonObject("index"), "welcome_msg"), u),
                        "news_history", s(state.getAsJsonObject("index"), "news_history"),
                        "last_news", obj("thumb", s(art, "cover_img"), "title", s(art, "title"), "link", s(art, "url")));
            }
            default:
                throw new Refuse("0", "未知接口：" + name);
        }
    }

    // ---- accounts ----

    private static JsonElement sendCode(Map<String, String> f) {
        String mobile = mobile(f.get("mobile"));
        if ("2".equals(f.get("type")) && byMobile(mobile) != null) {
            throw new Refuse("0", "该手机号已注册");
        }
        String code = "" + (1000 + new SecureRandom().nextInt(9000));   // the server's own code; the client's "code" is no SMS code
        StubServer.sms(mobile, code);
        return obj("mobile", mobile);
    }

    private static JsonElement login(Map<String, String> f) {
        JsonObject u;
        if ("weixin".equals(f.get("login_type"))) {
            u = null;
            String unionid = need(f, "unionid", "微信授权失败");
            for (JsonObject x : users.values()) {
                if (unionid.equals(s(x, "unionid"))) {
                    u = x;
                }
            }
            if (u == null) {
                throw new Refuse("0", "该微信未绑定账号，请先用手机号注册");
            }
        } else {
            String mobile = need(f, "mobile", "请输入手机号");
            String pwd = need(f, "password", "请输入密码");
            u = byMobile(mobile);
            if (u == null) {
                throw new Refuse("0", "该手机号未注册");
            }
            if (!pwd.equals(s(u, "password"))) {
                throw new Refuse("0", "密码错误");
            }
        }
        return obj("user", userBean(u));
    }

    private static JsonElement register(Map<String, String> f) {
        String mobile = mobile(f.get("mobile"));
        String code = checkCode(mobile, f);
        if (byMobile(mobile) != null) {
            throw new Refuse("0", "该手机号已注册");
        }
        String ref = f.containsKey("referrer_id") ? f.get("referrer_id").trim() : "";
        if (!ref.isEmpty() && !users.containsKey(ref)) {
            throw new Refuse("0", "推荐人不存在");
        }
        JsonObject u = obj("mobile", mobile, "password", code, "referrer_id", ref);
        addUser(u);
        return obj("user", userBean(u));
    }

    /** The code last sent to this mobile, when the request carries it. */
    private static String checkCode(String mobile, Map<String, String> f) {
        String code = StubServer.codes.get(mobile);
        if (code == null) {
            throw new Refuse("0", "请先获取验证码");
        }
        if (!code.equals(f.get("code"))) {
            throw new Refuse("0", "验证码不正确，请重新发送!");
        }
        return code;
    }

    private static JsonElement forget(Map<String, String> f) {
        String mobile = mobile(f.get("mobile"));
        JsonObject u = byMobile(mobile);
        if (u == null) {
            throw new Refuse("0", "该手机号未注册");
        }
        checkCode(mobile, f);
        String pwd = need(f, "password", "请输入新密码");
        if (!pwd.equals(f.get("confirm_password"))) {
            throw new Refuse("0", "两次输入的密码不一致");
        }
        u.addProperty("password", pwd);
        return obj("mobile", mobile);
    }

    private static JsonElement setting(JsonObject u, Map<String, String> f) {
        String type = need(f, "type", "设置类型缺失");
        String value = need(f, "value", "请输入内容");
        switch (type) {
            case "1":
                u.addProperty("nickname", value);
                break;
            case "2":
                if (!value.matches("\\d{4}-\\d{2}-\\d{2}")) {
                    throw new Refuse("0", "生日格式不正确");
                }
                u.addProperty("birthday", value);
                break;
            case "3": {
                String[] pc = value.split(",");
                boolean found = false;
                for (JsonElement e : state.getAsJsonArray("cities")) {
                    JsonObject p = e.getAsJsonObject();
                    found |= pc.length == 2 && pc[0].equals(s(p, "province"))
                            && p.getAsJsonArray("cities").contains(obj("city_name", pc[1]));
                }
                if (!found) {
                    throw new Refuse("0", "地区不存在");
                }
                u.addProperty("province_city", pc[0] + " " + pc[1]);
                break;
            }
            case "4": {
                String mobile = mobile(value);
                JsonObject other = byMobile(mobile);
                if (other != null && other != u) {
                    throw new Refuse("0", "该手机号已被绑定");
                }
                checkCode(mobile, f);
                u.addProperty("mobile", mobile);
                break;
            }
            default:
                throw new Refuse("0", "不支持的设置类型：" + type);
        }
        return obj("type", type, "value", value);
    }

    private static void addUser(JsonObject u) {
        if (!u.has("wx_user_id")) {
            while (users.containsKey("" + userSeq)) {
                userSeq++;
            }
            u.addProperty("wx_user_id", "" + userSeq);
        }
        String m = s(u, "mobile");
        String nick = "用户" + (m.length() > 4 ? m.substring(m.length() - 4) : m);
        String[][] defaults = {{"nickname", nick}, {"name", nick}, {"headimgurl", StubServer.base + "files/avatar.png"},
                {"birthday", ""}, {"province_city", ""}, {"unionid", ""}, {"openid", ""}, {"referrer_id", ""},
                {"tags", ""}, {"msg_push_enable", "1"}, {"from_type", "1"}, {"store_init", "0"},
                {"wx_user_group_ids", ""}, {"first_reply", "0"}, {"shares", "0"}, {"password", ""}};
        for (String[] kv : defaults) {
            if (!u.has(kv[0])) {
                u.addProperty(kv[0], kv[1]);
            }
        }
        users.put(s(u, "wx_user_id"), u);
        msgs.put(s(u, "wx_user_id"), new ArrayList<JsonObject>());
    }

    private static JsonObject userBean(JsonObject u) {
        return obj("wx_user_id", s(u, "wx_user_id"), "shop_id", s(state.getAsJsonObject("shop"), "shop_id"),
                "unionid", s(u, "unionid"), "openid", s(u, "openid"), "nickname", s(u, "nickname"),
                "headimgurl", s(u, "headimgurl"), "referrer_id", s(u, "referrer_id"),
                "wx_user_group_ids", s(u, "wx_user_group_ids"),
                "public_account_avatar", s(state.getAsJsonObject("display"), "chat_avatar"), "tags", s(u, "tags"),
                "msg_push_enable", s(u, "msg_push_enable"), "mobile", s(u, "mobile"));
    }

    private static JsonObject byMobile(String mobile) {
        for (JsonObject u : users.values()) {
            if (mobile.equals(s(u, "mobile"))) {
                return u;
            }
        }
        return null;
    }

    private static String mobile(String m) {
        if (m == null || !m.trim().matches("1\\d{10}")) {
            throw new Refuse("0", "请输入正确的手机号");
        }
        return m.trim();
    }

    private static int fans(String id) {
        int n = 0;
        for (JsonObject x : users.values()) {
            n += id.equals(s(x, "referrer_id")) ? 1 : 0;
        }
        return n;
    }

    private static String inviteLink(String id) {
        return s(state.getAsJsonObject("share"), "link") + "?referrer_id=" + id;
    }

    // ---- home, chat ----

    private static JsonObject loggedSync(JsonObject u) {
        JsonObject shop = state.getAsJsonObject("shop");
        JsonObject last = state.getAsJsonObject("display").deepCopy();
        last.addProperty("headimgurl", s(u, "headimgurl"));
        last.addProperty("avatar", s(u, "headimgurl"));
        last.addProperty("user_tags", s(u, "tags"));
        last.addProperty("need_bind_wechat", "1".equals(s(shop, "bind_wechat_enable")) && "1".equals(s(shop, "force_bind_wechat"))
                && s(u, "unionid").isEmpty() ? "1" : "0");
        last.add("office_account_banned_share", state.getAsJsonObject("office_share").deepCopy());
        last.add("shop_info", shop.deepCopy());
        last.add("user_info", obj("mobile_exist", s(u, "mobile").isEmpty() ? "0" : "1",
                "is_bind_store_init", s(u, "store_init"), "mobile", s(u, "mobile")));
        last.add("share_info", share(u));
        return obj("last_data", last);
    }

    private static JsonObject share(JsonObject u) {
        JsonObject share = state.getAsJsonObject("share").deepCopy();
        share.addProperty("link", inviteLink(s(u, "wx_user_id")));
        return share;
    }

    private static JsonObject userCenter(JsonObject u) {
        JsonObject shop = state.getAsJsonObject("shop");
        String id = s(u, "wx_user_id");
        int articles = 0;
        for (JsonObject m : msgs.get(id)) {
            articles += "2".equals(s(m, "type")) || "3".equals(s(m, "type")) ? 1 : 0;
        }
        JsonArray panel = new JsonArray();
        for (JsonElement e : state.getAsJsonArray("panels")) {
            String sw = s(e.getAsJsonObject(), "switch");
            if (sw.isEmpty() || "1".equals(s(shop, sw))) {
                panel.add(e.deepCopy());
            }
        }
        boolean bound = !s(u, "unionid").isEmpty();
        JsonObject o = obj("wx_user_id", id, "nickname", s(u, "nickname"), "headimgurl", s(u, "headimgurl"),
                "birthday", s(u, "birthday"), "province_city", s(u, "province_city"),
                "msg_push_enable", s(u, "msg_push_enable"), "from_type", s(u, "from_type"),
                "messages_count", "" + msgs.get(id).size(), "history_msg_count", "" + articles, "fans_count", "" + fans(id),
                "share_count", s(u, "shares"),
                "history_msg_link", s(state.getAsJsonObject("index"), "news_history"),
                "platform_introduce_link", s(state.getAsJsonObject("display"), "platform_introduce_link"),
                "bind_referrer_id_enable", s(shop, "bind_referrer_id_enable"), "recommend_enable", s(shop, "recommend_enable"),
                "bind_wechat_enable", bound ? "1" : "0",
                "bind_wechat_status", obj("color", bound ? "#1AAD19" : "#999999", "text", bound ? "已绑定" : "未绑定"),
                "panel", panel, "share_info", share(u));
        o.add("mobile", s(u, "mobile").isEmpty() ? JsonNull.INSTANCE : u.get("mobile"));
        return o;
    }

    private static JsonObject menu() {
        JsonObject disp = state.getAsJsonObject("display");
        JsonObject messages = state.getAsJsonObject("messages");
        JsonArray menus = new JsonArray();
        JsonArray seed = state.getAsJsonObject("menu").getAsJsonArray("menus");
        for (int i = 0; i < seed.size(); i++) {
            JsonObject m = seed.get(i).getAsJsonObject();
            JsonObject item = obj("index", "" + i, "text", s(m, "text"), "expandable", m.has("child"));
            JsonArray child = new JsonArray();
            if (m.has("child")) {
                JsonArray c = m.getAsJsonArray("child");
                for (int j = 0; j < c.size(); j++) {
                    String key = s(c.get(j).getAsJsonObject(), "msg");
                    child.add(obj("index", "" + i + j, "type", s(messages.getAsJsonObject(key), "type"), "value", key,
                            "text", s(c.get(j).getAsJsonObject(), "text")));
                }
            } else {
                item.addProperty("type", s(messages.getAsJsonObject(s(m, "msg")), "type"));
                item.addProperty("value", s(m, "msg"));
            }
            item.add("child", child);
            menus.add(item);
        }
        return obj("version_id", s(state.getAsJsonObject("menu"), "version_id"), "shop_domain", s(state.getAsJsonObject("shop"), "docking_shop_url"),
                "public_msg_enable", s(disp, "public_msg_enable"), "public_msg", s(disp, "public_msg"), "menus", menus);
    }

    /** Stores the catalogue message `key` (placeholders filled for this user) as received by the user. */
    private static JsonObject addMsg(JsonObject u, String key, String action) {
        JsonObject m = state.getAsJsonObject("messages").getAsJsonObject(key);
        JsonElement value = JsonParser.parseString(fill(GSON.toJson(m.get("value")), u));
        return addMsg(u, m.get("type").getAsInt(), action, value);
    }

    private static JsonObject addMsg(JsonObject u, int type, String action, JsonElement value) {
        if (type == 5 && value.isJsonObject()) {
            value = new JsonPrimitive(GSON.toJson(value));   // a template's value is a JSON string
        }
        JsonObject m = obj("msg_id", "" + (++msgSeq), "type", "" + type, "action", action, "value", value,
                "time", "" + System.currentTimeMillis() / 1000);
        msgs.get(s(u, "wx_user_id")).add(m);
        return m;
    }

    /** A text the service sends the user by push: stored like a reply; returns the push's extra fields. */
    static String push(String wxUserId, String text) {
        JsonObject m = addMsg(users.get(wxUserId), 1, "2", new JsonPrimitive(text));
        return GSON.toJson(obj("msg_content", "", "msg_id", s(m, "msg_id"), "type_id", s(m, "type"), "source", "1"));
    }

    /** MyMsgBean rows, newest first; "open URL" messages (type 0) are no chat rows. */
    private static JsonArray history(JsonObject u, Map<String, String> f) {
        int page = Math.max(1, Integer.parseInt(need(f, "page", "页码缺失")));
        List<JsonObject> rows = new ArrayList<>();
        List<JsonObject> all = msgs.get(s(u, "wx_user_id"));
        for (int i = all.size() - 1; i >= 0; i--) {
            if (!"0".equals(s(all.get(i), "type"))) {
                rows.add(all.get(i));
            }
        }
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * HISTORY_PAGE; i < Math.min(rows.size(), page * HISTORY_PAGE); i++) {
            JsonObject m = rows.get(i);
            int type = Integer.parseInt(s(m, "type"));
            JsonElement v = m.get("value");
            JsonArray value = new JsonArray();
            if (type == 2 || type == 3) {
                value = v.getAsJsonArray().deepCopy();
            } else if (type == 5) {
                JsonObject t = JsonParser.parseString(v.getAsString()).getAsJsonObject();
                value.add(obj("title", s(t, "title"), "digest", s(t, "content"), "url", s(t, "url")));
            } else if (type == 4 || type == 7) {
                value.add(obj("cover_img", v.getAsString(), "url", v.getAsString()));
            } else {
                value.add(obj("title", v.getAsString()));
            }
            for (JsonElement e : value) {
                for (String k : new String[]{"title", "cover_img", "url", "digest"}) {
                    if (!e.getAsJsonObject().has(k)) {
                        e.getAsJsonObject().addProperty(k, "");
                    }
                }
            }
            out.add(obj("msg_id", s(m, "msg_id"), "type", s(m, "type"), "action", s(m, "action"),
                    "create_time", s(m, "time"), "msg_content", obj("value", value)));
        }
        return out;
    }

    /** MaterialClassBean: data{categories, material{items}}, items of cate_id (all when empty), page by page. */
    private static JsonObject materials(Map<String, String> f) {
        JsonObject lib = state.getAsJsonObject("materials");
        String cate = f.containsKey("cate_id") ? f.get("cate_id") : "";
        int page = Math.max(1, Integer.parseInt(need(f, "page", "页码缺失")));
        List<JsonElement> items = new ArrayList<>();
        for (JsonElement e : lib.getAsJsonArray("items")) {
            if (cate.isEmpty() || cate.equals(s(e.getAsJsonObject(), "cate_id"))) {
                items.add(e);
            }
        }
        JsonArray pageItems = new JsonArray();
        for (int i = (page - 1) * MATERIAL_PAGE; i < Math.min(items.size(), page * MATERIAL_PAGE); i++) {
            pageItems.add(items.get(i).deepCopy());
        }
        return obj("categories", lib.getAsJsonArray("categories").deepCopy(),
                "material", obj("items", pageItems, "page", "" + page, "total", "" + items.size()));
    }

    // ---- files ----

    static String version() {
        return s(state.getAsJsonObject("version"), "version_name");
    }

    static String page(String name) {
        String title = s(state.getAsJsonObject("display"), "app_name") + " - " + name.replace(".html", "");
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1></body></html>";
    }

    // ---- helpers ----

    private static String fill(String text, JsonObject u) {
        return text.replace("{nickname}", s(u, "nickname")).replace("{app_name}", s(state.getAsJsonObject("display"), "app_name"));
    }

    private static String need(Map<String, String> f, String key, String msg) {
        String v = f.get(key);
        if (v == null || v.trim().isEmpty()) {
            throw new Refuse("0", msg);
        }
        return v.trim();
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Boolean ? new JsonPrimitive((Boolean) v) : new JsonPrimitive(String.valueOf(v)));
        }
        return o;
    }

    private static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
