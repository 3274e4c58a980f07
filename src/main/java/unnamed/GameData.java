package unnamed;

/** The pull-to-refresh layout that drives a RefreshHeader. */
public interface GameData {
  GameData setEnableNestedScroll(boolean enabled);
}
