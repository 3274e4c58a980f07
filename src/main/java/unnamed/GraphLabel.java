/*
 * An immutable holder for an edge's label string, set once by the constructor.
 */
package unnamed;

/** The label that an edge carries. */
final class GraphLabel {
    private final String value;

    GraphLabel(String value) {
        this.value = value;
    }

    String getValue() {
        return value;
    }
}
