/*
 * Constants for a release build: debug off, version code 1, version name "1.0", and a device-ID
 * provider authority.
 */
package unnamed;

public final class AppConstants {
	public static final boolean DEBUG = false;
	public static final String EMPTY_STRING = "";
	public static final int VERSION_CODE = 1;
	public static final String VERSION_NAME = "1.0";
	public static final String MIUI_DEVICE_ID_PROVIDER = "com.miui.deviceid";
	public static final String BUILD_TYPE = "release";
}
