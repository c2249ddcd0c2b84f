/*
 * Builds a request signature by joining sorted parameters, appending time and page, and hashing
 * the result to lowercase hex MD5.
 */
package com.jalbevik.utils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求签名
 */
public class MD5Utils {

    /**
     * 参数按键名排序，用=连接键值、&连接各参数，末尾加上 time 和 page，取32位小写MD5
     */
    public static String getSignature(HashMap<String, String> map, String time, String page) {
        StringBuilder sb = new StringBuilder();
        // The TreeMap copy sorts the keys and leaves the caller's map unchanged; a null value
        // becomes an empty string.
        for (Map.Entry<String, String> entry : new TreeMap<>(map).entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue());
        }
        // Time and page are appended with no separator. For example, {b=2, a=null} with time "100"
        // and page "1" gives "a=&b=21001".
        sb.append(time).append(page);
        return md5(sb.toString());
    }

    public static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            // The BigInteger drops leading zero bytes, so %032x pads the hex back to 32
            // characters.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}
