/*
 * Two fields make the count. counted is the time banked by pauses, and countingFrom is the clock
 * reading from which running time accrues. elapsed adds the running part to counted only while
 * countingFrom is set. All the alias methods end in start, reset, pause, resume or stop, so only
 * those five change state.
 */
package unnamed;

import android.os.SystemClock;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * Times one stage for TimerRegistry: it counts the time it runs, from its delay after it starts, keeps the count
 * through a pause, and logs the stage's time when the stage ends. The registry's operations are grouped by what they
 * do to the stage: begin afresh, pause, go on, end with the time logged, log the time so far, or drop the time.
 */
public class StageTimer {

    private static final String TAG = "StageTimer";

    private long delay;
    /** When counting began or begins (start plus delay); -1 while not counting. */
    private long countingFrom = -1;
    /** The time counted before the last pause. */
    private long counted;

    public void setDelay(long delayMillis) {
        delay = delayMillis;
    }

    /** Begins counting, after the delay, unless the stage is counting already. */
    public void start() {
        if (countingFrom == -1) {
            // The start is moved forward by the delay: with 500 ms, elapsed stays at counted for
            // the first 500 ms, because elapsed clamps the negative difference to 0.
            countingFrom = SystemClock.elapsedRealtime() + delay;
        }
    }

    public void restart() {
        // reset clears countingFrom first; without it start would see a running timer and keep the
        // old start.
        reset();
        start();
    }

    public void rewind() {
        restart();
    }

    /** Stops counting and keeps the time counted. */
    public void pause() {
        // A second pause keeps the same count, since elapsed returns counted alone once
        // countingFrom is -1.
        counted = elapsed();
        countingFrom = -1;
    }

    public void pauseAll() {
        pause();
    }

    public void snooze() {
        pause();
    }

    /** Counts on from the time kept by a pause. */
    public void resume() {
        if (countingFrom == -1) {
            // Unlike start, resume applies no delay and counts on from now; start after a pause
            // also keeps counted but waits out the delay.
            countingFrom = SystemClock.elapsedRealtime();
        }
    }

    public void advance() {
        resume();
    }

    /** Ends the stage: logs its time and drops it. */
    public void stop() {
        // Logging comes before reset, which would otherwise make the logged time 0.
        flush();
        reset();
    }

    public void complete() {
        stop();
    }

    public void finishAll() {
        stop();
    }

    public void expire() {
        stop();
    }

    /** Logs the time counted so far. */
    public void flush() {
        LogUtils.logd(TAG, "stage took " + elapsed() + " ms");
    }

    /** Drops the time counted, without logging it. */
    public void reset() {
        counted = 0;
        countingFrom = -1;
    }

    public void cancel() {
        reset();
    }

    public void release() {
        reset();
    }

    public void dispose() {
        reset();
    }

    private long elapsed() {
        // Example: 300 ms banked, resumed at clock 10,000 and read at 10,250 gives 300 + 250 = 550
        // ms.
        return countingFrom == -1 ? counted : counted + Math.max(0, SystemClock.elapsedRealtime() - countingFrom);
    }
}
