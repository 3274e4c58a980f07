/*
 * Six interchangeable static lookups that each return the very reference they receive, null
 * included, so callers may use any of them alike.
 */
package com.xmbranch.app;

/**
 * Gives back the app's hidden strings. The text of each is not in this project: every method returns its
 * argument unchanged.
 */
public final class ResourceStrings {

    /**
     * The private constructor stops instances from being made; only the static methods are used.
     */
    private ResourceStrings() {
    }

    public static String getString(String value) {
        return value;
    }

    public static String get(String value) {
        return value;
    }

    public static String decode(String value) {
        return value;
    }

    public static String text(String value) {
        return value;
    }

    public static String lookup(String value) {
        return value;
    }

    public static String resolve(String value) {
        return value;
    }
}
