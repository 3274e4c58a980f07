/*
 * Reads through FileCache on each call and keeps nothing itself.
 */
package unnamed;

/** The device id cached in the product file cache (value A), which outlives a reinstall. */
public final class DeviceInfoCache {

    private DeviceInfoCache() {
    }

    public static String getCachedDeviceId() {
        return FileCache.getCachedValueA();
    }
}
