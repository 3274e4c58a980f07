/*
 * The one setter returns the layout itself, so calls can be chained.
 */
package unnamed;

/** The pull-to-refresh layout that drives a RefreshHeader. */
public interface RefreshLayout {
  RefreshLayout setEnableNestedScroll(boolean enabled);
}
