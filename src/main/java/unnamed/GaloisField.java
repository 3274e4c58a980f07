package unnamed;

/** Galois field of prime order with tables for exponent and logarithm. */
public final class GaloisField
{
    // expTable[i] = generator^i mod order
    private final int[] expTable;
    // logTable[expTable[i]] = i, the inverse of expTable
    private final int[] logTable;

    private final GfPolynomial zeroPoly;
    private final GfPolynomial onePoly;
    private final int order;

    // 929 is prime, 3 is primitive to 929
    public static final GaloisField DEFAULT = new GaloisField(929, 3);

    /**
     * Create Galois field with size order and primitive generator
     */
    private GaloisField(int order, int generator)
    {
        this.order = order;
        this.expTable = new int[order];
        this.logTable = new int[order];

        int j = 1;
        for (int i = 0; i < order; i++)
        {
            expTable[i] = j;
            j = (j * generator) % order;
        }

        for (int i = 0; i < order - 1; i++)
        {
            logTable[expTable[i]] = i;
        }

        this.zeroPoly = new GfPolynomial(this, new int[]{0});
        this.onePoly = new GfPolynomial(this, new int[]{1});
    }

    GfPolynomial getZero()
    {
        return zeroPoly;
    }

    GfPolynomial getOne()
    {
        return onePoly;
    }

    GfPolynomial buildMonomial(int degree, int coeff)
    {
        if (degree < 0)
        {
            throw new IllegalArgumentException();
        }
        if (coeff == 0)
        {
            return zeroPoly;
        }
        int[] coefficients = new int[degree + 1];
        coefficients[0] = coeff;
        return new GfPolynomial(this, coefficients);
    }

    // Addition modulo order
    int add(int a, int b)
    {
        return (a + b) % order;
    }

    // Subtraction modulo order
    int subtract(int a, int b)
    {
        return (a + order - b) % order;
    }

    int exp(int a)
    {
        return expTable[a];
    }

    // Multiplicative inverse; 0 has none
    int inverse(int a)
    {
        if (a == 0)
        {
            throw new ArithmeticException();
        }
        return expTable[order - logTable[a] - 1];
    }

    int multiply(int a, int b)
    {
        if (a == 0 || b == 0)
        {
            return 0;
        }
        return expTable[(logTable[a] + logTable[b]) % (order - 1)];
    }

    int getSize()
    {
        return order;
    }

    // NOTE input must not be 0
    int log(int a)
    {
        if (a == 0)
        {
            throw new IllegalArgumentException();
        }
        return logTable[a];
    }
}
