/*
 * Two static fields shared by the whole process, set and read with no lock. They start as false
 * and zero.
 */
package com.quavafen.stepaward.business.utils;

/** The sign-in tab's state: whether it is the selected tab, and the server's sign status for today. */
public final class SignTabState {

    public static boolean signTabVisible;

    public static int signStatus;

    private SignTabState() {
    }
}
