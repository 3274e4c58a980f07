/*
 * A value object for one graph edge: it holds a source vertex, a target vertex, a label and a
 * directed flag. Equality and hashing use only source, target and label, and any of them may be
 * null.
 */
package unnamed;

final class GraphEdge {

  private final GraphVertex source;

  private final GraphVertex target;

  private final GraphLabel label;

  private final boolean directed;

  GraphEdge(GraphVertex source, GraphVertex target, GraphLabel label, boolean directed) {
	this.source = source;
	this.target = target;
	this.label = label;
	this.directed = directed;
  }

  private static boolean equalNullable(Object o1, Object o2) {
	return o1 == null ? o2 == null : o1.equals(o2);
  }

  private static int hashNullable(Object o) {
	return o == null ? 0 : o.hashCode();
  }

  @Override
  public boolean equals(Object obj) {
	// The directed flag takes no part here, so two edges that differ only in direction type are
	// equal.
	if (!(obj instanceof GraphEdge)) {
	  return false;
	}
	GraphEdge other = (GraphEdge) obj;
	return equalNullable(source, other.source)
		&& equalNullable(target, other.target)
		&& equalNullable(label, other.label);
  }

  @Override
  public int hashCode() {
	// XOR makes an edge and its reversed twin hash alike, but equals still compares source against
	// source and target against target, so the two stay distinct.
	return hashNullable(source) ^ hashNullable(target) ^ hashNullable(label);
  }

  @Override
  public String toString() {
	return "[ " + source + " , " + target + " : " + (label == null ? "null" : label.getValue()) + " ]";
  }

  /**
   * An edge with a null target counts as terminal, and toString then prints null for that end.
   */
  public boolean isTerminal() {
	return target == null;
  }

  GraphVertex getTarget() {
	return this.target;
  }

  boolean isDirected() {
	return directed;
  }

  GraphLabel getLabel() {
	return this.label;
  }

  GraphVertex getSource() {
	return this.source;
  }

}
