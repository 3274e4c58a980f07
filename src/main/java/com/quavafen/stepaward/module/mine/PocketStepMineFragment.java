package com.quavafen.stepaward.module.mine;

/** The Mine page under a tab id of its own. */
public class PocketStepMineFragment extends MineFragment {
}
