/*
 * Encodes eight digits as an EAN-8 bar pattern for ZXing's UPC/EAN writer: the string form builds
 * the bar array, and the matrix form checks the format and hands the rest to the parent class.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.oned.UPCEANWriter;

import java.util.Map;

public final class Ean8Writer extends UPCEANWriter {

    /**
     * Adds up to 67 modules: 3 + 28 + 5 + 28 + 3, the size of the array that encode fills.
     */
    private static final int CODE_WIDTH = 3 + // start guard
            (7 * 4) + // left bars
            5 + // middle guard
            (7 * 4) + // right bars
            3; // end guard

    @Override
    public boolean[] encode(String contents) {
        int length = contents.length();
        // Only the length is checked here; a non-digit character makes Integer.parseInt throw
        // NumberFormatException below.
        if (length != 8) {
            throw new IllegalArgumentException(
                    "Requested contents should be 8 digits long, but got " + length);
        }

        boolean[] result = new boolean[CODE_WIDTH];
        int pos = 0;

        // appendPattern returns the number of modules it wrote, so pos moves to the next free
        // slot; the boolean sets the colour of the first module.
        pos += appendPattern(result, pos, EanTables.START_END_PATTERN, true);

        for (int i = 0; i <= 3; i++) {
            int digit = Integer.parseInt(contents.substring(i, i + 1));
            pos += appendPattern(result, pos, EanTables.L_PATTERNS[digit], false);
        }

        pos += appendPattern(result, pos, EanTables.MIDDLE_PATTERN, false);

        for (int i = 4; i <= 7; i++) {
            int digit = Integer.parseInt(contents.substring(i, i + 1));
            pos += appendPattern(result, pos, EanTables.L_PATTERNS[digit], true);
        }

        appendPattern(result, pos, EanTables.START_END_PATTERN, true);

        return result;
    }
    @Override
    public com.google.zxing.common.BitMatrix encode(String contents, BarcodeFormat format,
                                                 int width, int height, Map<EncodeHintType,?> hints)
            throws WriterException {
        if (format != BarcodeFormat.EAN_8) {
            throw new IllegalArgumentException("Can only encode EAN_8, but got " + format);
        }
        return super.encode(contents, format, width, height, hints);
    }
}
