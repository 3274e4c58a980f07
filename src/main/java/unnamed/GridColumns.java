/*
 * Works out how many grid items of the given width in dp fit across the screen, rounding to the
 * nearest count and never going below one.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

public class GridColumns {
    public static int columnCount(Context context, int itemWidthInDp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float screenWidthDp = metrics.widthPixels / metrics.density;
        // Example: 1080 px at density 3 is 360 dp, and with 100 dp items 3.6 rounds to 4.
        int count = Math.round(screenWidthDp / itemWidthInDp);
        if (count == 0) {
            count = 1;
        }
        return count;
    }
}
