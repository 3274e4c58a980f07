/*
 * Carries one immutable int code; receivers tell events apart by getWhat().
 */
package com.obraren.sceneadsdk.model.event;

/** An event of the lock screen, posted on EventBus; what tells which. */
public class LSEvent {

    private final int what;

    public LSEvent(int what) {
        this.what = what;
    }

    public int getWhat() {
        return what;
    }
}
