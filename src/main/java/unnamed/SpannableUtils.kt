/*
 * Styles the first occurrence of a substring in a SpannableStringBuilder by absolute text size or
 * foreground color, returning the builder so calls chain. Color text is parsed by parseColorSafe,
 * which falls back to a string from ResourceStrings when parsing throws. newClearedSpannable
 * copies text without its styling.
 */
package unnamed

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan

import com.xmbranch.app.ResourceStrings

@Throws(Exception::class)
inline fun SpannableStringBuilder.applyAbsoluteSizeSpan(
    substring: String,
    spanSize: Int,
): SpannableStringBuilder {
    // Only the first match is styled, since indexOf returns the earliest index; in "a-b-a" with
    // substring "a" the span covers 0 to 1. An empty substring is skipped.
    if (contains(substring) && substring.isNotEmpty()) {
        // The true flag makes spanSize density-independent pixels; exclusive bounds keep text
        // inserted at either edge unstyled.
        setSpan(
            AbsoluteSizeSpan(spanSize, true),
            indexOf(substring),
            indexOf(substring) + substring.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
    }
    return this
}

inline fun SpannableStringBuilder.applyForegroundColorSpan(
    substring: String,
    colorSpan: String,
): SpannableStringBuilder {
    // A missing color string skips styling instead of reaching the fallback color.
    if (contains(substring) && colorSpan.isNotEmpty() && substring.isNotEmpty()) {
        setSpan(
            ForegroundColorSpan(parseColorSafe(colorSpan)),
            indexOf(substring),
            indexOf(substring) + substring.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
    }
    return this
}

// Utility to parse color strings safely
fun parseColorSafe(colorStr: String): Int {
    return try {
        Color.parseColor(colorStr)
    } catch (e: Exception) {
        Color.parseColor(ResourceStrings.decode(""))
    }
}

// Utility to create a new SpannableStringBuilder from a char sequence, with its spans cleared
inline fun newClearedSpannable(str: CharSequence): SpannableStringBuilder {
    val spannable = SpannableStringBuilder(str)
    // Removes spans copied from a Spanned input, leaving plain text for new styling.
    spannable.clearSpans()
    return spannable
}
