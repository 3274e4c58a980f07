/*
 * Decodes UPC-E barcodes on top of the EanTables helpers. decodeMiddle reads six digits, building
 * a 6-bit mask of which digits used the G parity form. That mask is matched against the parity
 * tables, which recover both the number-system digit and the check digit, neither of which is
 * drawn as a bar pattern. checkChecksum verifies the code in its expanded UPC-A form, and
 * decodeEnd locates the six-module end guard.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitArray;

/**
 * <p>Implements decoding of the UPC-E format.</p>
 */
public final class UpcEReader extends EanTables {

	/**
	 * The end guard: six alternating elements, each one module wide.
	 */
	private static final int[] GUARD_PATTERN = {1, 1, 1, 1, 1, 1};
	// parity patterns for number system 0 and 1, indexed by check digit
	private static final int[][] L_AND_G_PATTERNS = {
			{0x38, 0x34, 0x32, 0x31, 0x2C, 0x26, 0x23, 0x2A, 0x29, 0x25},
			{0x07, 0x0B, 0x0D, 0x0E, 0x13, 0x19, 0x1C, 0x15, 0x16, 0x1A}
	};
	/**
	 * Widths of the four bars and spaces of one digit. They are zeroed at the start of each
	 * decodeMiddle call and reused.
	 */
	private final int[] counters = new int[4];

	@Override
	protected int decodeMiddle(BitArray row, int[] startRange, StringBuilder result) throws NotFoundException {
		int[] counters = this.counters;
		counters[0] = 0;
		counters[1] = 0;
		counters[2] = 0;
		counters[3] = 0;
		int end = row.getSize();
		int rowOffset = startRange[1];

		int lgPatternFound = 0;

		// A match of 10 or more marks the G form of digit bestMatch % 10. For example, if only the
		// first and third digits are G, bits 5 and 3 are set, giving mask 0x28. The loop also
		// stops early if the row ends.
		for (int x = 0; x < 6 && rowOffset < end; x++) {
			int bestMatch = EanTables.decodeDigit(row, counters, rowOffset, EanTables.DIGIT_PATTERNS);
			result.append((char) ('0' + bestMatch % 10));
			for (int counter : counters) {
				rowOffset += counter;
			}
			if (bestMatch >= 10) {
				lgPatternFound |= 1 << (5 - x);
			}
		}

		// The six digits are all decoded before the number system and check digit are added, so
		// this must come after the loop.
		appendNumberSystemDigits(result, lgPatternFound);

		return rowOffset;
	}

	private static void appendNumberSystemDigits(StringBuilder result, int lgPatternFound) throws NotFoundException {
		for (int numberSystem = 0; numberSystem <= 1; numberSystem++) {
			for (int d = 0; d < 10; d++) {
				// For example, mask 0x38 matches number system 0 with check digit 0, so "0" is
				// inserted in front and "0" appended. Mask 0x07 gives number system 1 with check
				// digit 0.
				if (lgPatternFound == L_AND_G_PATTERNS[numberSystem][d]) {
					result.insert(0, (char) ('0' + numberSystem));
					result.append((char) ('0' + d));
					return;
				}
			}
		}
		// A mask found in neither row is not a valid UPC-E parity, so decoding fails.
		throw NotFoundException.getNotFoundInstance();
	}

	@Override
	protected boolean checkChecksum(String upce) throws FormatException {
		// The UPC-E check digit is the UPC-A check digit of the expanded code, so the expansion
		// comes before the shared checksum.
		return super.checkChecksum(convertToUpcA(upce));
	}

	@Override
	protected int[] decodeEnd(BitArray row, int endStart) throws NotFoundException {
		return EanTables.findGuardPattern(row, endStart, true, GUARD_PATTERN);
	}

	/**
	 * Expands a UPC-E value back into its full, equivalent UPC-A code value.
	 *
	 * @param upce UPC-E code as string of digits
	 * @return equivalent UPC-A code as string of digits
	 */
	public static String convertToUpcA(String upce) {
		// The input needs eight digits: number system, six data digits, then check digit. Its
		// sixth data digit selects the expansion rule.
		char[] upceChars = new char[6];
		upce.getChars(1, 7, upceChars, 0);
		StringBuilder result = new StringBuilder(12);
		result.append(upce.charAt(0));
		char lastChar = upceChars[5];
		switch (lastChar) {
			// Last data digit 0 to 2: it becomes the third manufacturer digit. For example,
			// "01234505" expands to "0" "12" "0" "0000" "345" "5", giving "012000003455".
			case '0':
			case '1':
			case '2':
				result.append(upceChars, 0, 2);
				result.append(lastChar);
				result.append("0000");
				result.append(upceChars, 2, 3);
				break;
			// Last data digit 3: three manufacturer digits are followed by five zeros and the
			// first two data digits after those three.
			case '3':
				result.append(upceChars, 0, 3);
				result.append("00000");
				result.append(upceChars, 3, 2);
				break;
			// Last data digit 4: four manufacturer digits are followed by five zeros and the fifth
			// data digit.
			case '4':
				result.append(upceChars, 0, 4);
				result.append("00000");
				result.append(upceChars[4]);
				break;
			// Last data digit 5 to 9: five data digits, four zeros, then the last digit itself.
			default:
				result.append(upceChars, 0, 5);
				result.append("0000");
				result.append(lastChar);
				break;
		}
		// The check digit is copied unchanged, giving 12 digits.
		return result.append(upce.charAt(7)).toString();
	}

	@Override
	BarcodeFormat getBarcodeFormat() {
		return BarcodeFormat.UPC_E;
	}

}
