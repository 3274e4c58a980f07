/*
 * A value passed to onStepChange: the day's count, which can be changed later, and a fixed
 * timestamp.
 */
package com.youbale.stepcounter.bean;

/** A new count of today's steps and when it was counted (ms since the epoch). */
public class StepEvent {

    private int todayStepNum;
    private final long currentTime;

    public StepEvent(int todayStepNum, long currentTime) {
        this.todayStepNum = todayStepNum;
        this.currentTime = currentTime;
    }

    public int getTodayStepNum() {
        return todayStepNum;
    }

    /**
     * The count can be changed but the time is final, so a listener may adjust the number but
     * never the moment it was taken.
     */
    public void setTodayStepNum(int todayStepNum) {
        this.todayStepNum = todayStepNum;
    }

    public long getCurrentTime() {
        return currentTime;
    }
}
