package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtCompatible;
import com.google.common.base.Preconditions;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.HashMap;
import java.util.Map;

/**
 * {@code CharEscaperBuilder} instances are useful for constructing mapping {@link CharEscaper}
 * instances.
 *
 */
@Beta
@GwtCompatible
public final class CharEscaperBuilder {
  private static class ArrayCharEscaper extends CharEscaper {
    private final char[][] replacementArray;
    private final int arrayLength;

    ArrayCharEscaper(char[][] replacementArray) {
      this.replacementArray = replacementArray;
      this.arrayLength = replacementArray.length;
    }

    @Override
    public String escape(String s) {
      for (int i = 0, len = s.length(); i < len; i++) {
        char c = s.charAt(i);
        if (c < replacementArray.length && replacementArray[c] != null) {
          return escapeSlow(s, i);
        }
      }
      return s;
    }

    @Override
    protected char[] escapeChar(char c) {
      return (c < arrayLength ? replacementArray[c] : null);
    }
  }

  private int maxChar = -1;
  private final Map<Character, String> replacements = new HashMap<Character, String>();

  /** Construct a new replacement mapping. */
  public CharEscaperBuilder() {}

  /** Return a new Escaper based on this instance's current state. */
  public Escaper toEscaper() {
    return new ArrayCharEscaper(toArray());
  }

  /**
   * Add a replacement string for the given input character. The specified character will be escaped
   * if it's in the input string.
   *
   * @param c the character to be escaped
   * @param replacement the string to use as a replacement
   * @return {@code this} for chaining
   */
  @CanIgnoreReturnValue
  public CharEscaperBuilder addEscape(char c, String replacement) {
    replacements.put(c, Preconditions.checkNotNull(replacement));
    if (c > maxChar) {
      maxChar = c;
    }
    return this;
  }

  /**
   * Add replacements for multiple character inputs as a single operation. This is equivalent to
   * calling {@code addEscape()} for each character in {@code chars}.
   *
   * @param chars the characters to be escaped
   * @param replacement the string to use as a replacement
   * @return {@code this} for chaining
   */
  @CanIgnoreReturnValue
  public CharEscaperBuilder addEscapes(char[] chars, String replacement) {
    Preconditions.checkNotNull(replacement);
    for (char c : chars) {
      addEscape(c, replacement);
    }
    return this;
  }

  /** Convert this builder to a character array for use by an ArrayCharEscaper. */
  public char[][] toArray() {
    char[][] result = new char[maxChar + 1][];
    for (Map.Entry<Character, String> entry : replacements.entrySet()) {
      result[entry.getKey()] = entry.getValue().toCharArray();
    }
    return result;
  }
}
