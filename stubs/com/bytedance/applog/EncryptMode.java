package com.bytedance.applog;

/** Stand-in for the ByteDance AppLog SDK's encryption modes (not served), numbered in order; another number: null. */
public enum EncryptMode {
    NONE, DEFAULT;

    public static EncryptMode fromValue(int value) {
        return value >= 0 && value < values().length ? values()[value] : null;
    }
}
