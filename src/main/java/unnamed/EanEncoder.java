package unnamed;

/** Writes the bars of EAN/UPC symbols. */
final class EanEncoder {

    private EanEncoder() {
    }

    /**
     * Appends runs of alternating colour, the widths given by {@code pattern}, starting with {@code startColor}
     * (true is a bar) at {@code pos}; returns the number of modules written.
     */
    static int appendPattern(boolean[] target, int pos, int[] pattern, boolean startColor) {
        boolean color = startColor;
        int added = 0;
        for (int width : pattern) {
            for (int i = 0; i < width; i++) {
                target[pos++] = color;
            }
            added += width;
            color = !color;
        }
        return added;
    }
}
