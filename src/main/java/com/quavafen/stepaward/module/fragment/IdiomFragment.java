package com.quavafen.stepaward.module.fragment;

/** A tab page of its own, shown as a plain page until its content comes. */
public class IdiomFragment extends EmptyFragment {
}
