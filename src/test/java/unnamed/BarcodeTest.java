/*
 * Checks the one-dimensional barcode classes against zxing's own. Ean8Writer is compared with
 * EAN8Writer, and UpcEReader decodes a row drawn by UPCEWriter. The GaloisField arithmetic and its
 * polynomials are checked too.
 */
package unnamed;

import static org.junit.Assert.*;

import com.google.zxing.*;
import com.google.zxing.common.BitArray;
import com.google.zxing.oned.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BarcodeTest {

    @Test
    public void ean8GivesTheBarsAndRefusesBadInput() throws Exception {
        Ean8Writer writer = new Ean8Writer();
        assertArrayEquals(new EAN8Writer().encode("96385074"), writer.encode("96385074"));
        // A requested width of 10 is smaller than the code, so it is not honoured; the matrix
        // comes out 76 wide.
        assertEquals(67 + 9, writer.encode("96385074", BarcodeFormat.EAN_8, 0, 10, null).getWidth());
        // Seven digits and a non-digit are both refused, as is any format other than EAN_8.
        assertThrows(IllegalArgumentException.class, () -> writer.encode("9638507"));
        assertThrows(IllegalArgumentException.class, () -> writer.encode("9638507x"));
        assertThrows(IllegalArgumentException.class,
                () -> writer.encode("96385074", BarcodeFormat.UPC_A, 0, 10, null));
    }

    @Test
    public void upcEDecodesARowAndConvertsToUpcA() throws Exception {
        boolean[] bars = new UPCEWriter().encode("01234565");
        // Ten blank modules lead and trail the bars, giving the row quiet space on both sides.
        BitArray row = new BitArray(bars.length + 20);
        for (int i = 0; i < bars.length; i++) {
            if (bars[i]) {
                row.set(i + 10);
            }
        }
        Result result = new UpcEReader().decodeRow(0, row, null);
        assertEquals("01234565", result.getText());
        // Expansion follows the last middle digit. In 01234565 it is 6, so 0, then 12345, then
        // 0000 and 6, then check 5, give 012345000065. In 01234502 it is 0, so 0, 12, 0, 0000, 345
        // and check 2 give 012000003452.
        assertEquals("012345000065", UpcEReader.convertToUpcA(result.getText()));
        assertEquals("012000003452", UpcEReader.convertToUpcA("01234502"));
        // An all-blank row has no guard pattern, so decoding throws NotFoundException.
        assertThrows(NotFoundException.class, () -> new UpcEReader().decodeRow(0, new BitArray(80), null));
    }

    @Test
    public void galoisFieldArithmeticAndPolynomials() {
        GaloisField gf = GaloisField.DEFAULT;
        // The field's modulus is 929: 900 + 100 = 1000 wraps to 71, and 5 − 10 wraps to 924.
        assertEquals(71, gf.add(900, 100));
        assertEquals(924, gf.subtract(5, 10));
        // Any nonzero element times its inverse is 1, and log undoes exp; zero has no inverse and
        // throws.
        assertEquals(1, gf.multiply(400, gf.inverse(400)));
        assertEquals(3, gf.log(gf.exp(3)));
        assertThrows(ArithmeticException.class, () -> gf.inverse(0));

        // buildMonomial(2, 5) is 5x², so its degree is 2 and its x² coefficient is 5.
        GfPolynomial monomial = gf.buildMonomial(2, 5);
        assertEquals(2, monomial.getDegree());
        assertEquals(5, monomial.getCoefficient(2));
    }
}
