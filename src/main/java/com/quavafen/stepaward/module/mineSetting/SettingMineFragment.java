package com.quavafen.stepaward.module.mineSetting;

import com.quavafen.stepaward.module.mine.MineFragment;

/** The Mine page under a tab id of its own. */
public class SettingMineFragment extends MineFragment {
}
