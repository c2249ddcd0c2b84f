// Stand-in for com.youzan.spiderman.cache.CacheUrl (Youzan's web cache): a URL the cache may keep, sorted into
// image or script (js/css) by its path's extension, and named by the MD5 of the URL.
package com.youzan.spiderman.cache;

import android.net.Uri;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CacheUrl {

    private final String url;
    private final String extension;

    public CacheUrl(Uri uri) {
        url = uri.toString();
        String path = uri.getPath() == null ? "" : uri.getPath().toLowerCase();
        extension = path.substring(path.lastIndexOf('.') + 1);
    }

    public boolean isImg() {
        return extension.matches("png|jpg|jpeg|gif|webp");
    }

    public boolean isScript() {
        return extension.matches("js|css");
    }

    public String getMd5() {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }
}
