/*
 * Carries a state number and, for the open state, the withdraw config. The one-argument
 * constructor leaves the config null, which fits the closed state.
 */
package com.quavafen.stepaward.business.event;

import com.quavafen.stepaward.business.net.bean.account.WithdrawConfig;

/**
 * Posted on EventBus with the state of the guide withdrawal: 1, open (counting down or ready), with the config; 2, none
 * or no longer open.
 */
public class WithdrawStateEvent {

    public final int state;
    public final WithdrawConfig config;

    public WithdrawStateEvent(int state) {
        this(state, null);
    }

    public WithdrawStateEvent(int state, WithdrawConfig config) {
        this.state = state;
        this.config = config;
    }
}
