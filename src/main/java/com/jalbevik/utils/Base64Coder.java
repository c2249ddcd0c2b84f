package com.jalbevik.utils;

import android.util.Base64;

/**
 * Base64 编码（图片上传）
 */
public class Base64Coder {

    /** 编码为每行76字符、以换行分隔的 Base64 文本 */
    public static String encodeLines(byte[] in) {
        return Base64.encodeToString(in, Base64.DEFAULT);
    }
}
