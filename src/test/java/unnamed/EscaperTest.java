/*
 * Checks the escaper builders: CharEscapers.builder with a safe range, a default replacement and
 * explicit mappings, the identity escaper, wrapping as a UnicodeEscaper, and CharEscaperBuilder.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EscaperTest {

    @Test
    public void builtEscapersReplaceMappedAndUnsafeChars() {
        Escaper escaper = CharEscapers.builder().safeRange('a', 'z').setDefaultReplacement("?")
                .replace('&', "&amp;").build();
        // 'a' and 'b' lie in the safe range and stay, '&' uses its mapping, and the space and 'C'
        // fall outside the range, so each becomes '?'.
        assertEquals("a&amp;b??", escaper.escape("a&b C"));
        String text = "<a & b>";
        // identity returns the very same String instance, not a copy.
        assertSame(text, CharEscapers.identity().escape(text));
        assertThrows(NullPointerException.class, () -> CharEscapers.identity().escape(null));

        // as a UnicodeEscaper, a code point above the BMP is escaped as its two surrogates
        UnicodeEscaper unicode = CharEscapers.asUnicodeEscaper(CharEscapers.builder().replace('\uD83D', "<hi>").build());
        // The high surrogate matches its mapping and becomes <hi>. The low surrogate and the
        // brackets have no mapping here and pass through unchanged.
        assertEquals("[<hi>\uDE00]", unicode.escape("[\uD83D\uDE00]"));
        // A code point with no mapping gives null rather than its own text.
        assertNull(CharEscapers.escapeCodePoint(unicode, 'a'));
    }

    @Test
    public void charEscaperBuilderMapsItsChars() {
        CharEscaperBuilder builder = new CharEscaperBuilder().addEscape('<', "&lt;")
                .addEscapes(new char[] {'>', '"'}, "_");
        // addEscapes maps each listed char to the same string, so both '>' and '"' become '_',
        // while the space is left as is.
        assertEquals("&lt;a__ b", builder.toEscaper().escape("<a>\" b"));
        // A null replacement string is refused with NullPointerException.
        assertThrows(NullPointerException.class, () -> builder.addEscape('x', null));
    }
}
