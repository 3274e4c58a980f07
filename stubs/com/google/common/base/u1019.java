package com.google.common.base;

/**
 * Stand-in for an obfuscated Guava class that the first commit names (not in the published Guava): its one called
 * member is a null check, handed on to Guava's Preconditions.
 */
public final class u1019 {
    private u1019() {
    }

    public static <T> T ᖷ(T reference) {
        return Preconditions.checkNotNull(reference);
    }
}
