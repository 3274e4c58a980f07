/*
 * Scrambles a text with a repeating key and encodes the result as URL-safe Base64, with no padding
 * and no line breaks. A single shared instance is used.
 */
package com.obraren.tool.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Encodes a text for a URL: its UTF-8 bytes XORed with the key's, in URL-safe Base64. */
public final class TextCodec {

    private static final TextCodec INSTANCE = new TextCodec();

    private TextCodec() {
    }

    public static TextCodec getInstance() {
        return INSTANCE;
    }

    public String encode(String text, String key) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
        // The key repeats over the text: with a 2-byte key, text byte 2 is XORed with key byte 0.
        // The length check keeps the modulo from dividing by zero, so an empty key leaves the
        // bytes unchanged.
        for (int i = 0; keyBytes.length > 0 && i < bytes.length; i++) {
            bytes[i] ^= keyBytes[i % keyBytes.length];
        }
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
