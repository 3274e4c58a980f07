package com.obraren.stepaward.business;

public final class BuildConfig {
  public static final String appName = "demoapp";

  public static final String buildType = "release";

  public static final boolean debugEnabled = false;

  public static final String secondaryBaseUrl = "https://tool.service-two.example/";

  public static final String packageName = "com.obraren.stepaward.business";

  public static final String testBaseUrl = "http://test.service-one.example/";

  public static final String testSecondaryBaseUrl = "https://testtool.service-two.example/";

  public static final String toolBaseUrl = "https://tool.service-one.example/";

  public static final Integer versionCode = 1;
}
