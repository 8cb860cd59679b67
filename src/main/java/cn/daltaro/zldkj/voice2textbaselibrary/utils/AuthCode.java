/*
 * Encodes the string's UTF-8 bytes as URL-safe Base64 with no line breaks and no '=' padding. For
 * example, "ab" becomes "YWI".
 */
package cn.daltaro.zldkj.voice2textbaselibrary.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * 文件名编码:URL 安全的 Base64,可用作文件名
 */
public class AuthCode {
    public static String encode(String str) {
        return Base64.encodeToString(str.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
