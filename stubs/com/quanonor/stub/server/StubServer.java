/* Stand-in for the app's backend, which cannot be had: a small working server on 127.0.0.1 (JDK HttpServer).
   POST /<AppConfig constant name> answers {"status","msg","data"} from in-memory state seeded from
   stubs/server-data.json (system property quanonor.data); GET /files/<name> serves uploaded images, placeholder
   images (one coloured shape each), placeholder pages and the update file. The endpoints are in Api. */
package com.quanonor.stub.server;

import com.google.gson.JsonParser;
import com.jalbevik.utils.MD5Utils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public class StubServer {

    private static HttpServer server;
    static String base;
    /** Codes sent per mobile (the SMS). */
    static final Map<String, String> codes = new HashMap<>();
    /** Uploaded files by name. */
    static final Map<String, byte[]> files = new HashMap<>();

    public static synchronized int start(int port) {
        if (server != null) {
            return server.getAddress().getPort();
        }
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            base = "http://127.0.0.1:" + s.getAddress().getPort() + "/";
            String text = new String(Files.readAllBytes(Paths.get(System.getProperty("quanonor.data", "stubs/server-data.json"))),
                    StandardCharsets.UTF_8);
            codes.clear();
            files.clear();
            Api.load(JsonParser.parseString(text.replace("{base}", base)).getAsJsonObject());
            s.createContext("/", StubServer::handle);
            s.start();
            server = s;
        } catch (IOException e) {
            throw new IllegalStateException("server stand-in cannot start: " + e, e);
        }
        System.setProperty("quanonor.api", base);
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The last code sent to this mobile by getSend_auth_code, or null. */
    public static synchronized String lastCode(String mobile) {
        return codes.get(mobile);
    }

    /** Stores a text the service sends this user and returns what the push services carry for it (their "extra"). */
    public static synchronized String push(String wxUserId, String text) {
        return Api.push(wxUserId, text);
    }

    public static void main(String[] args) throws InterruptedException {
        int port = start(18080);
        System.out.println("Server stand-in on http://127.0.0.1:" + port + "/");
        Thread.currentThread().join();
    }

    static void sms(String mobile, String code) {
        codes.put(mobile, code);
        System.out.println("SMS to " + mobile + ": " + code);
    }

    /** Stores an uploaded Base64 image and returns the URL it is served at. */
    static String saveFile(String prefix, String b64) {
        byte[] bytes = Base64.getMimeDecoder().decode(b64);
        String name = prefix + "_" + (files.size() + 1) + ".jpg";
        files.put(name, bytes);
        return base + "files/" + name;
    }

    /** The PNG behind an image URL that has no upload: one solid shape, its form and colour taken from the name. */
    static byte[] placeholder(String name) throws IOException {
        int hash = name.hashCode() & 0x7fffffff;
        BufferedImage image = new BufferedImage(120, 120, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(Color.getHSBColor(hash % 1000 * 0.618034f % 1, 0.35f, 0.95f));
        switch (hash % 4) {
            case 0: g.fillOval(10, 10, 100, 100); break;
            case 1: g.fillRect(15, 15, 90, 90); break;
            case 2: g.fillPolygon(new int[]{60, 110, 10}, new int[]{12, 100, 100}, 3); break;
            default: g.fillPolygon(new int[]{60, 110, 60, 10}, new int[]{5, 60, 115, 60}, 4);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body;
        String type = "application/json; charset=utf-8";
        int code = 200;
        synchronized (StubServer.class) {
            if (path.startsWith("/files/")) {
                String name = path.substring(7);
                body = files.get(name);
                type = "image/jpeg";
                if (body == null && (name.endsWith(".png") || name.endsWith(".jpg"))) {
                    body = placeholder(name);
                    type = "image/png";
                } else if (body == null && name.endsWith(".apk")) {
                    body = ("placeholder update package " + Api.version()).getBytes(StandardCharsets.UTF_8);
                    type = "application/vnd.android.package-archive";
                } else if (body == null && name.endsWith(".html")) {
                    body = Api.page(name).getBytes(StandardCharsets.UTF_8);
                    type = "text/html; charset=utf-8";
                } else if (body == null) {
                    body = "not found".getBytes(StandardCharsets.UTF_8);
                    type = "text/plain";
                    code = 404;
                }
            } else {
                Map<String, String> form = form(readAll(ex.getRequestBody()));
                String reply = checkSign(form) ? Api.call(path.substring(1), form) : Api.reply("0", "签名错误", null);
                body = reply.getBytes(StandardCharsets.UTF_8);
            }
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** sign = MD5Utils.getSignature(fields less sign, user_info, pic_stream; timestamp; its last 5 chars). */
    private static boolean checkSign(Map<String, String> form) {
        String time = form.get("timestamp");
        if (time == null || time.length() < 5 || form.get("sign") == null) {
            return false;
        }
        HashMap<String, String> signed = new HashMap<>(form);
        signed.remove("sign");
        signed.remove("user_info");
        signed.remove("pic_stream");
        return form.get("sign").equals(MD5Utils.getSignature(signed, time, time.substring(time.length() - 5)));
    }

    private static Map<String, String> form(String body) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }
}
