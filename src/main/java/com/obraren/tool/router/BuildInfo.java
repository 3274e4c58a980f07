package com.obraren.tool.router;

public final class BuildInfo {
    public static final int VERSION_CODE = 305;
    public static final boolean DEBUG = false;
    public static final String VERSION_NAME = "3.0.5.1";
    public static final String LIBRARY_PACKAGE_NAME = "com.obraren.tool.router";
    public static final String BUILD_TYPE = "release";

}
