package unnamed;

import android.content.Context;

public class GridColumns {
    public static int columnCount(Context context, int itemWidthInDp) {
        float screenWidthPx = context.getResources().getDisplayMetrics().widthPixels;
        int count = Math.round(screenWidthPx / itemWidthInDp);
        if (count == 0) {
            count = 1;
        }
        return count;
    }
}
