/*
 * Routes Guava's escape(char) to the subclass's escapeChar. Making escape final keeps subclasses
 * from going around that hook.
 */
package unnamed;

/** An {@link Escaper} that replaces single chars; Guava's CharEscaper does the scanning and copying. */
public abstract class CharEscaper extends com.google.common.escape.CharEscaper implements Escaper {

    /** The replacement for {@code c}, or null to keep it. */
    protected abstract char[] escapeChar(char c);

    @Override
    protected final char[] escape(char c) {
        return escapeChar(c);
    }
}
