/*
 * Carries the float-window A/B answer: whether to show the button, and a count from the server.
 * Fields that are never set stay false and 0.
 */
package com.quavafen.stepaward.business.ab.floatwindow;

/** The float button's A/B answer: whether the user's group shows it, and its times. */
public class FloatWindowABBean {

    private boolean show;
    private int times;

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }
}
