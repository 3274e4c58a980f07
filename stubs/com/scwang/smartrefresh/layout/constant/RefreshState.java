package com.scwang.smartrefresh.layout.constant;

/** Stand-in for SmartRefreshLayout 1.x's refresh states (not served): the states the code names. */
public enum RefreshState {
  /**
   * SmartRefreshLayout 1.x's own enum also has None, Loading and other states, which this stub
   * lacks.
   */
  PullDownToRefresh,
  Refreshing
}
