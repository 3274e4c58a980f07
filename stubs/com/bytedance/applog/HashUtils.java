package com.bytedance.applog;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Stand-in for the ByteDance AppLog SDK's hash helper (not served): the MD5 digest of bytes, in lower-case hex. */
public final class HashUtils {

    private HashUtils() {
    }

    public static String hash(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
