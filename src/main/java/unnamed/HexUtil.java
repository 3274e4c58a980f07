/*
 * Decodes a hex string two characters per byte; for example, 4A gives 4<<4|10 = 74. It builds a
 * String from those bytes with the platform default charset. Empty input gives null, and an odd
 * trailing character is ignored.
 */
package unnamed;

public class HexUtil {
    static {
        String tag = "ALIVE2." + HexUtil.class.getSimpleName();
    }

    public static String decodeHex(String str) {
        byte[] data = null;
        if (!str.equals("")) {
            str = str.toUpperCase();
            String numStr = "0123456789ABCDEF";
            byte[] bytes = new byte[str.length() / 2];
            char[] chars = str.toCharArray();
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) (numStr.indexOf(chars[(i * 2) + 1]) | (numStr.indexOf(chars[i * 2]) << 4));
            }
            data = bytes;
        }
        return data != null ? new String(data) : null;
    }
}
