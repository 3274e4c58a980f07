/*
 * Holds fixed build constants for the function library package: version code 305, version name
 * 3.0.5, release type, debug off.
 */
package com.obraren.tool.function;

public final class BuildInfo {
    public static final int VERSION_CODE = 305;
    public static final boolean DEBUG = false;
    public static final String VERSION_NAME = "3.0.5";
    public static final String LIBRARY_PACKAGE_NAME = "com.obraren.tool.function";
    public static final String BUILD_TYPE = "release";

}
