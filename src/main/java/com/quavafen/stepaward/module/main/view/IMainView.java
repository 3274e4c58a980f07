package com.quavafen.stepaward.module.main.view;

/** The home screen as MainTabPresenter drives it. */
public interface IMainView {

    void trulyFinish();
}
