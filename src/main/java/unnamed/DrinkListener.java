/*
 * Both values arrive together in one call, for example intake 1.5 and goal 2.0.
 */
package unnamed;

/** Hears a drink data source: today's intake or the goal changed. */
public interface DrinkListener {

    void onDrinkChanged(float intake, float goal);
}
