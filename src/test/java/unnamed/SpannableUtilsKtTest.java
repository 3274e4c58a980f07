/*
 * Checks that applyForegroundColorSpan and applyAbsoluteSizeSpan span only the matching substring
 * of a builder and return the same builder, so the calls can be chained. A substring that is not
 * present adds no span, and parseColorSafe throws on a colour it cannot parse.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static unnamed.SpannableUtilsKt.applyAbsoluteSizeSpan;
import static unnamed.SpannableUtilsKt.applyForegroundColorSpan;

import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpannableUtilsKtTest {

  @Test
  public void colourAndSizeGoOnTheSubstringOnly() throws Exception {
    SpannableStringBuilder text = new SpannableStringBuilder("今日 8000 步");
    // The inner call returns the same builder, so the size span is applied to the same text as the
    // colour.
    applyAbsoluteSizeSpan(applyForegroundColorSpan(text, "8000", "#FF5722"), "8000", 24);
    applyForegroundColorSpan(text, "9000", "#FF5722");

    ForegroundColorSpan colour = text.getSpans(0, 9, ForegroundColorSpan.class)[0];
    AbsoluteSizeSpan size = text.getSpans(0, 9, AbsoluteSizeSpan.class)[0];
    // #FF5722 has no alpha part, so it parses with full alpha as 0xFFFF5722.
    assertEquals(0xFFFF5722, colour.getForegroundColor());
    assertEquals(24, size.getSize());
    // "8000" starts at index 3 of "今日 8000 步", after two characters and a space, and ends at 7.
    // The colour count of 1 shows that the absent "9000" added nothing.
    assertEquals("3-7 3-7 1", text.getSpanStart(colour) + "-" + text.getSpanEnd(colour) + " " + text.getSpanStart(size)
        + "-" + text.getSpanEnd(size) + " " + text.getSpans(0, 9, ForegroundColorSpan.class).length);
    // a colour that does not parse falls back to the hidden colour, which is empty and does not parse either
    assertThrows(RuntimeException.class, () -> SpannableUtilsKt.parseColorSafe("orange-ish"));
  }
}
