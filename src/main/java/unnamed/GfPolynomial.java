/*
 * Stores a polynomial's coefficients with leading zeros stripped, so the degree is always the
 * array length minus one.
 */
package unnamed;

import java.util.Arrays;

/** A polynomial over a {@link GaloisField}; coefficients from the highest degree down. */
final class GfPolynomial {

    private final int[] coefficients;

    /**
     * The field argument is not kept. At least one entry survives: {0,3,1} becomes {3,1} (degree
     * 1) and {0,0} becomes {0}; only an empty array stays empty, giving degree -1.
     */
    GfPolynomial(GaloisField field, int[] coefficients) {
        int firstNonZero = 0;
        while (firstNonZero < coefficients.length - 1 && coefficients[firstNonZero] == 0) {
            firstNonZero++;
        }
        this.coefficients = Arrays.copyOfRange(coefficients, firstNonZero, coefficients.length);
    }

    int getDegree() {
        return coefficients.length - 1;
    }

    /** The coefficient of x^degree. */
    int getCoefficient(int degree) {
        // Indexes from the end: for {3,1}, getCoefficient(0) is 1 and getCoefficient(1) is 3. A
        // degree above getDegree() or below 0 throws.
        return coefficients[coefficients.length - 1 - degree];
    }
}
