/*
 * Decides each char's escape for CharEscaper. A mapped replacement wins first. A char inside the
 * safe range comes back as null and stays as it is. Every other char goes to the subclass.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * A {@link CharEscaper} with a replacement map; chars that have no replacement and lie outside
 * [safeMin, safeMax] go to {@link #defaultEscape(char)}.
 */
public abstract class MappedCharEscaper extends CharEscaper {
    private final Map<Character, String> replacements;
    private final char safeMin;
    private final char safeMax;

    protected MappedCharEscaper(Map<Character, String> replacements, char safeMin, char safeMax) {
        // The map is copied, so later changes to the caller's map do not reach this escaper.
        this.replacements = new HashMap<>(replacements);
        this.safeMin = safeMin;
        this.safeMax = safeMax;
    }

    @Override
    protected final char[] escapeChar(char c) {
        String replacement = replacements.get(c);
        if (replacement != null) {
            return replacement.toCharArray();
        }
        // Both bounds are inclusive: with safeMin 'a' and safeMax 'z', 'z' returns null while '{'
        // goes to defaultEscape.
        return c >= safeMin && c <= safeMax ? null : defaultEscape(c);
    }

    /** The replacement for an unmapped char outside the safe range, or null to keep it. */
    protected abstract char[] defaultEscape(char c);
}
