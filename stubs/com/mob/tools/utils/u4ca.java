package com.mob.tools.utils;

import java.nio.charset.StandardCharsets;

/** Stand-in for MobTools' byte helpers (obfuscated; not served): bytes to a UTF-8 string. */
public final class u4ca {
  private u4ca() {
  }

  public static String ᑐ(byte[] bytes, int offset, int length) {
    return new String(bytes, offset, length, StandardCharsets.UTF_8);
  }
}
