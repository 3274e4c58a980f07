/*
 * Carries a single final int type with the reload request; the meaning of its values is not
 * defined here.
 */
package com.quavafen.stepaward.business.event;

/** Posted on EventBus when the account and the withdraw tiers are to be loaded again (the Mine page reloads). */
public class WithdrawRefreshEvent {

    public final int type;

    public WithdrawRefreshEvent(int type) {
        this.type = type;
    }
}
