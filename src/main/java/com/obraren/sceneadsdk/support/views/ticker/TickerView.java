/*
 * Only the XML-inflation constructor exists, so the view is built from layouts, not in code from a
 * context alone.
 */
package com.obraren.sceneadsdk.support.views.ticker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The ad SDK's text ticker: it shows the text it is given, in its typeface (here without the rolling animation). */
public class TickerView extends TextView {

    public TickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
