/*
 * An implementation supplies its view and spinner style and receives the layout's callbacks. It
 * gets a ScrollHost with heights at initialization and offsets and heights while pulled or moved.
 * It gets the RefreshLayout when released, when animating, when finishing and on each state
 * change. onFinish returns an int to the layout.
 */
package unnamed;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/** The header of a pull-to-refresh layout: its view, and what it does as the layout is pulled and refreshes. */
public interface RefreshHeader {
  View getView();

  SpinnerStyle getSpinnerStyle();

  void setPrimaryColors(int... colors);

  void onInitialized(ScrollHost kernel, int height, int extendHeight);

  void onPulling(float percent, int offset, int height);

  void onReleased(RefreshLayout refreshLayout, int height, int extendHeight);

  void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

  void onStartAnimator(RefreshLayout refreshLayout, int height, int extendHeight);

  int onFinish(RefreshLayout refreshLayout, boolean success);

  boolean isSupportHorizontalDrag();

  void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
