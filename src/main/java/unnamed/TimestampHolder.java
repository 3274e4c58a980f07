/*
 * Holds one process-wide timestamp in a static field; the setter and getter are not synchronized.
 */
package unnamed;

/**
 * 时间戳记录
 */
public class TimestampHolder {
    private static long timestamp;

    public static long getTimestamp() {
        return timestamp;
    }

    public static void setTimestamp(long timestamp) {
        TimestampHolder.timestamp = timestamp;
    }
}
