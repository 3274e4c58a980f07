package com.quavafen.stepaward.module.fuli.fragment;

import com.quavafen.stepaward.module.fragment.EmptyFragment;

/** A tab page of its own, shown as a plain page until its content comes. */
public class DynamicFuLiFragment extends EmptyFragment {
}
