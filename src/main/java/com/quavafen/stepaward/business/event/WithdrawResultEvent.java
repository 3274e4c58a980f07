/*
 * Holds a withdrawal result as one of five int status codes, plus its texts and numbers, in public
 * mutable fields that the sender fills before posting.
 */
package com.quavafen.stepaward.business.event;

/**
 * The answer to a withdrawal that was not paid, posted on EventBus for the Mine page: the server's refusal (balance
 * not enough, the day's withdrawals used up, another failure, each with its texts and numbers) or the request's own
 * failure.
 */
public class WithdrawResultEvent {

    public static final int PAID = 0;
    public static final int BALANCE_NOT_ENOUGH = 1;
    public static final int EXCEED_LIMIT = 2;
    public static final int FAILED = 3;
    public static final int NETWORK_FAIL = 4;

    /**
     * One of the constants above; a status left unset reads 0, which equals PAID.
     */
    public int status;
    public String title;
    public String content;
    /**
     * The amount the withdrawal was for; withdrawCount and limitCount go with EXCEED_LIMIT.
     */
    public float money;
    public int withdrawCount;
    public int limitCount;
}
