package unnamed;

import java.util.concurrent.TimeUnit;

/**
 * Implements a basic low-pass filter.
 */
public class LowPassFilter {
    private final Vector3 filtered = new Vector3();
    private final double rcConstant;
    private long lastTimestamp;
    private int sampleCount;

    private final Vector3 scratch = new Vector3();

    /**
     * @param cutoffFrequencyHz The filter's cutoff frequency, in Hertz.
     */
    public LowPassFilter(double cutoffFrequencyHz) {
        this.rcConstant = 1 / (2 * Math.PI * cutoffFrequencyHz);
    }

    public Vector3 getFiltered() {
        return filtered;
    }

    public int getSampleCount() {
        return sampleCount;
    }

    // Seconds per nanosecond
    private static final double TIME_SCALE = 1 / (double) TimeUnit.NANOSECONDS.convert(1, TimeUnit.SECONDS);

    /**
     * Filter some new data.
     */
    public void add(Vector3 x_new, long timestamp) {
        addScaled(x_new, timestamp, 1);
    }

    /**
     * Filter some new data. The timescale will be multiplied
     * by the given argument. This can be used to increase / reduce relative filtering on new data.
     */
    public void addScaled(Vector3 x_new, long timestamp, double timeScale) {
        sampleCount++;
        if (sampleCount == 1) {
            // Initialize the filter's output on the first iteration.
            filtered.copyFrom(x_new);
        } else {
            final double dt = timeScale * (timestamp - lastTimestamp) * TIME_SCALE;
            final double alpha = dt / (rcConstant + dt);

            // Do the filter...
            filtered.scale(1 - alpha);
            scratch.copyFrom(x_new);
            scratch.scale(alpha);

            Vector3.add(scratch, filtered, filtered);
        }

        lastTimestamp = timestamp;
    }
}
