/*
 * One static identity method: decode returns the reference it is given, null included, and does no
 * other work.
 */
package com.xmbranch.app;

/** Gives back a hidden string. Its text is not in this project: the argument is returned unchanged. */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(String value) {
        return value;
    }
}
