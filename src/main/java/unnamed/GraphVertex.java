package unnamed;

/** A vertex of a graph; edges join two of them. */
final class GraphVertex {
}
