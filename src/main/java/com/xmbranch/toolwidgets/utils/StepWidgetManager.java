/*
 * Draws the home-screen step widget from the count stored by StepWidgetUtils. Both the system's
 * update broadcast and any direct caller of updateWidgets redraw every placed instance of this
 * provider with one RemoteViews built from that count.
 */
package com.xmbranch.toolwidgets.utils;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.widget.RemoteViews;

import com.quavafen.stepaward.R;

/** The home-screen step widget: shows the step count that StepWidgetUtils keeps. */
public class StepWidgetManager extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // The given ids are ignored because updateWidgets redraws every instance of this provider,
        // and those include the given ones.
        updateWidgets(context);
    }

    /** Shows the kept step count on each of the app's step widgets. */
    public static void updateWidgets(Context context) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        // Looks up every instance of this provider itself, so a caller does not need to supply
        // widget ids.
        int[] ids = manager.getAppWidgetIds(new ComponentName(context, StepWidgetManager.class));
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_step);
        // Preferences are read on every redraw, so the widget shows whatever count was saved last,
        // or 0 before any save.
        views.setTextViewText(R.id.tv_widget_step_count, String.valueOf(StepWidgetUtils.getStepCount(context)));
        manager.updateAppWidget(ids, views);
    }
}
