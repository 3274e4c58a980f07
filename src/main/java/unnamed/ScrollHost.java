/*
 * Gives a header or helper the RefreshLayout it belongs to.
 */
package unnamed;

/** The pull-to-refresh layout's side that its header and helpers reach. */
public interface ScrollHost {
  RefreshLayout getRefreshLayout();
}
