package com.scwang.smartrefresh.layout.constant;

/** Stand-in for SmartRefreshLayout 1.x's header styles (not served): the style the code names. */
public enum SpinnerStyle {
  /**
   * SmartRefreshLayout 1.x's own enum also has Scale, FixedBehind, FixedFront and MatchLayout;
   * this stub has only Translate.
   */
  Translate
}
