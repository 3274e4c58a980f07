/*
 * A plain bean for the daily goal, which DrinkRepository saves as JSON in preferences and reads
 * back.
 */
package com.gmiles.drinkcounter.bean;

/** The drinker's settings: the daily goal, in ml. */
public class BasicInfo {

    private float goal;

    public BasicInfo() {
    }

    public BasicInfo(float goal) {
        this.goal = goal;
    }

    public float getGoal() {
        return goal;
    }

    public void setGoal(float goal) {
        this.goal = goal;
    }
}
