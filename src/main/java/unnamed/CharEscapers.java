/*
 * Static helpers around escapers: a shared identity escaper, an adapter that lifts a CharEscaper
 * to a UnicodeEscaper, single-character helpers that return a String, and a Builder for a
 * map-driven escaper. A null char array from an escaper means the input needs no escaping, and
 * charsToString passes that on as a null String. The Builder collects per-character replacements,
 * a safe range and a default replacement, and build wraps them in a MappedCharEscaper whose
 * defaultEscape returns that default.
 */
package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtCompatible;
import com.google.common.base.Preconditions;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.HashMap;
import java.util.Map;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

@Beta
@GwtCompatible
public final class CharEscapers {
    /**
     * Returns every string unchanged and rejects null through checkNotNull; escapeChar returning
     * null marks each character as needing no escape.
     */
    private static final Escaper IDENTITY =
            new CharEscaper() {
                @Override
                public String escape(String s) {
                    return Preconditions.checkNotNull(s);
                }

                @Override
                protected char[] escapeChar(char c) {
                    return null;
                }
            };

    private CharEscapers() {
    }

    private static UnicodeEscaper toUnicodeEscaper(final CharEscaper escaper) {
        return new UnicodeEscaper() {
            @Override
            protected char[] escapeCodePoint(int cp) {
                // A code point below the supplementary range fits in one char and is escaped
                // directly.
                if (cp < Character.MIN_SUPPLEMENTARY_CODE_POINT) {
                    return escaper.escapeChar((char) cp);
                } else {
                    // A supplementary code point is split into its high and low surrogates, and
                    // each half is escaped on its own.
                    char[] surrogatePair = new char[2];
                    Character.toChars(cp, surrogatePair, 0);
                    char[] hiChars = escaper.escapeChar(surrogatePair[0]);
                    char[] loChars = escaper.escapeChar(surrogatePair[1]);
                    // When neither half is escaped, the whole code point stays as it is.
                    if (hiChars == null && loChars == null) {
                        return null;
                    }
                    // An unescaped half takes one slot holding its original surrogate; for
                    // example, a two-char escape for the high half and none for the low gives
                    // three chars: the two escape chars, then the low surrogate.
                    int hiCount = hiChars != null ? hiChars.length : 1;
                    int loCount = loChars != null ? loChars.length : 1;
                    char[] output = new char[hiCount + loCount];
                    if (hiChars != null) {
                        for (int n = 0; n < hiChars.length; n++) {
                            output[n] = hiChars[n];
                        }
                    } else {
                        output[0] = surrogatePair[0];
                    }
                    if (loChars != null) {
                        for (int n = 0; n < loChars.length; n++) {
                            output[hiCount + n] = loChars[n];
                        }
                    } else {
                        output[hiCount] = surrogatePair[1];
                    }
                    return output;
                }
            }
        };
    }

    public static String escapeCodePoint(UnicodeEscaper escaper, int cp) {
        return charsToString(escaper.escapeCodePoint(cp));
    }

    static UnicodeEscaper asUnicodeEscaper(Escaper escaper) {
        Preconditions.checkNotNull(escaper);
        // A UnicodeEscaper is returned as is and a CharEscaper is wrapped; any other Escaper type
        // throws IllegalArgumentException.
        if (escaper instanceof UnicodeEscaper) {
            return (UnicodeEscaper) escaper;
        } else if (escaper instanceof CharEscaper) {
            return toUnicodeEscaper((CharEscaper) escaper);
        }

        throw new IllegalArgumentException(
                "Cannot create a UnicodeEscaper from: " + escaper.getClass().getName());
    }

    public static Escaper identity() {
        return IDENTITY;
    }

    private static String charsToString(char[] chars) {
        return chars == null ? null : new String(chars);
    }

    public static String escapeChar(CharEscaper escaper, char c) {
        return charsToString(escaper.escapeChar(c));
    }

    public static Builder builder() {
        return new Builder();
    }

    @Beta
    public static final class Builder {
        private final Map<Character, String> replacementMap;
        private char safeMin;
        private char safeMax;
        private String defaultReplacement;

        @CanIgnoreReturnValue
        public Builder safeRange(char safeMin, char safeMax) {
            this.safeMin = safeMin;
            this.safeMax = safeMax;
            return this;
        }

        @CanIgnoreReturnValue
        public Builder setDefaultReplacement(@NullableDecl String newDefaultReplacement) {
            defaultReplacement = newDefaultReplacement;
            return this;
        }

        @CanIgnoreReturnValue
        public Builder replace(char c, String replacement) {
            Preconditions.checkNotNull(replacement);
            // Replacing the same character again overwrites the earlier replacement.
            replacementMap.put(c, replacement);
            return this;
        }

        public Escaper build() {
            return new MappedCharEscaper(replacementMap, safeMin, safeMax) {
                // Read once when build creates the escaper, so a later setDefaultReplacement does
                // not change it; a null default makes defaultEscape return null.
                private final char[] replacementChars =
                        (defaultReplacement != null ? defaultReplacement.toCharArray() : null);

                @Override
                protected char[] defaultEscape(char c) {
                    return replacementChars;
                }
            };
        }

        private Builder() {
            this.replacementMap = new HashMap<>();
            // The safe range starts as the full char range until safeRange narrows it.
            this.safeMin = Character.MIN_VALUE;
            this.safeMax = Character.MAX_VALUE;
            this.defaultReplacement = null;
        }
    }
}
