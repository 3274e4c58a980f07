/*
 * Rebuilds its children on every setData call: one equally weighted TextView per entry, labelled
 * with the entry's String.valueOf text.
 */
package com.quavafen.stepaward.module.mine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/** The Mine page's row of activity entrances: one entry for each item the server configures. */
public class ActivityEntranceConfigView extends LinearLayout {

    public ActivityEntranceConfigView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<?> entries) {
        // Old entries are removed first, so repeated calls replace rather than add. An empty list
        // leaves the row empty, and a null list throws.
        removeAllViews();
        for (Object entry : entries) {
            TextView item = new TextView(getContext());
            item.setText(String.valueOf(entry));
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }
}
