package com.zaltatia.zhichacha.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digest of a text, used for the {@code token} parameter of the sign-in calls.
 */
public class MD5 {

    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    public MD5() {
    }

    /**
     * Returns the MD5 digest of the UTF-8 bytes of the text as 32 lower-case hex characters.
     */
    public static String GetMD5Code(String strObj) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(strObj.getBytes(StandardCharsets.UTF_8));
            //转成十六进制字符串
            char[] out = new char[digest.length * 2];
            for (int i = 0; i < digest.length; i++) {
                int b = digest[i] & 0xff;
                out[i * 2] = HEX_DIGITS[b >>> 4];
                out[i * 2 + 1] = HEX_DIGITS[b & 0x0f];
            }
            return new String(out);
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform provides MD5.
            throw new IllegalStateException(e);
        }
    }
}
