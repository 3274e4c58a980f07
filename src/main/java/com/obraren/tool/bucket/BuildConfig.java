package com.obraren.tool.bucket;

public final class BuildConfig {
  public static final String buildType = "release";

  public static final boolean debugEnabled = false;

  public static final String packageName = "com.obraren.tool.bucket";

  public static final String versionName = "3.2.8.4.1";

  public static final int versionCode = 328;
}
