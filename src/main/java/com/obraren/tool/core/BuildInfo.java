/*
 * Holds fixed build constants for the core library package: version code 304, version name 3.0.4,
 * release type, debug off.
 */
package com.obraren.tool.core;

public final class BuildInfo {
    public static final int VERSION_CODE = 304;
    public static final boolean DEBUG = false;
    public static final String VERSION_NAME = "3.0.4";
    public static final String LIBRARY_PACKAGE_NAME = "com.obraren.tool.core";
    public static final String BUILD_TYPE = "release";

}
