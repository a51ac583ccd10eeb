package com.wy.guandong.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as lowercase hex. yang_encode is the signature sent with requests; the server checks
 * it the same way, as the MD5 of the value it signs.
 */
public class MD5Utils {

    /**
     * Request signature of a value, for example a user id: the lowercase hex MD5 of its UTF-8
     * bytes.
     */
    public static String yang_encode(String value) {
        return getMD5(value);
    }

    public static String md5(String value) {
        return getMD5(value);
    }

    public static String getMD5(String value) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(value.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                hex.append(Character.forDigit((b >> 4) & 0xf, 16));
                hex.append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
