/*
 * Builds a signed string: it hashes the content with the key appended, then adds the digest in
 * lowercase hex after a dot.
 */
package com.quavafen.stepaward.business.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Signs what the app reports to the server: the content followed by '.' and the SHA-256 of the content and key. */
public final class StepSignUtils {

    private static final StepSignUtils INSTANCE = new StepSignUtils();

    private StepSignUtils() {
    }

    public static StepSignUtils getInstance() {
        return INSTANCE;
    }

    public String sign(String content, String key) throws Exception {
        // The key is appended to the content, and the result is encoded as UTF-8 before hashing.
        byte[] digest = MessageDigest.getInstance("SHA-256").digest((content + key).getBytes(StandardCharsets.UTF_8));
        StringBuilder signed = new StringBuilder(content).append('.');
        for (byte b : digest) {
            // %02x keeps leading zeros, so each of the 32 digest bytes adds exactly two hex
            // digits, 64 in all; a byte of 10 gives "0a".
            signed.append(String.format("%02x", b));
        }
        return signed.toString();
    }
}
