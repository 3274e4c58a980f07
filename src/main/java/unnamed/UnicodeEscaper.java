/*
 * Routes Guava's per-code-point hook to escapeCodePoint, the one method subclasses implement.
 */
package unnamed;

/** An {@link Escaper} that replaces whole code points; Guava's UnicodeEscaper does the scanning and copying. */
public abstract class UnicodeEscaper extends com.google.common.escape.UnicodeEscaper implements Escaper {

    /** The replacement for the code point {@code cp}, or null to keep it. */
    protected abstract char[] escapeCodePoint(int cp);

    /**
     * Final, so a subclass overrides escapeCodePoint and never this hook.
     */
    @Override
    protected final char[] escape(int cp) {
        return escapeCodePoint(cp);
    }
}
