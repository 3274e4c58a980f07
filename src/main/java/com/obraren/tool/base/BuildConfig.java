package com.obraren.tool.base;

public final class BuildConfig {
  public static final String buildType = "release";

  public static final boolean debugEnabled = false;

  public static final String packageName = "com.obraren.tool.base";

  public static final String versionName = "3.0.4";

  public static final int versionCode = 304;
}
