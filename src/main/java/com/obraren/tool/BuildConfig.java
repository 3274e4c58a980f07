package com.obraren.tool;

public final class BuildConfig {
  public static final String buildType = "release";

  public static final boolean debugEnabled = false;

  public static final String packageName = "com.obraren.tool";

  public static final String versionName = "3.0.0";

  public static final int versionCode = 300;
}
