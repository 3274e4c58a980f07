/*
 * Carries one step count, fixed when the event is made, to EventBus subscribers.
 */
package com.quavafen.stepaward.business.event;

/** Posted on EventBus when today's step count changes. */
public class StepChangeEvent {

    private final int stepCount;

    public StepChangeEvent(int stepCount) {
        this.stepCount = stepCount;
    }

    public int getStepCount() {
        return stepCount;
    }
}
