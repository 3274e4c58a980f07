package com.quavafen.stepaward.module.mine;

import com.quavafen.stepaward.module.fragment.EmptyFragment;

/** A tab page of its own, shown as a plain page until its content comes. */
public class PocketStepMineFragment extends EmptyFragment {
}
