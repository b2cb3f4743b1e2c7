package com.brabelor.lib;

import android.util.Base64;

/**
 * Base64 (RFC 4648, '=' 패딩, 줄바꿈 없음)
 */
public class Base64Coder {

    public static char[] encode(byte[] in) {
        return Base64.encodeToString(in, Base64.NO_WRAP).toCharArray();
    }

    public static byte[] decode(String s) {
        return Base64.decode(s, Base64.NO_WRAP);
    }
}
