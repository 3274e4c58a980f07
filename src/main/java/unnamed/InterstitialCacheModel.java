/*
 * Wraps one private SharedPreferences file with typed getters and setters. Every write uses
 * apply(), so the new value can be read at once while the disk write happens later. The Mine
 * page's show count and the interval are only stored and returned here; comparing them is left to
 * callers.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What the home screen keeps between starts: the tab list last fetched, the Mine page's pop-up A/B, the one-time
 * back-press prompt and the calendar-reminder marks; and how many times the Mine page has been shown, which caps its
 * interstitial to every num-th showing while the pop-up A/B is on.
 */
public class InterstitialCacheModel {

    private static final String PREFS = "main_cache";
    private static final String TABS = "tabs";
    private static final String POP_UPS = "my_view_pop_ups";
    private static final String POP_UP_NUM = "my_view_pop_up_num";
    private static final String PROMPT_CONSUMED = "prompt_consumed";
    private static final String CALENDAR_MARK_PENDING = "calendar_mark_pending";
    private static final String CALENDAR_TASK_MARK = "calendar_task_mark";

    private final SharedPreferences prefs;

    public InterstitialCacheModel(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void saveTabs(String tabs) {
        prefs.edit().putString(TABS, tabs).apply();
    }

    public String getTabs() {
        // Null until saveTabs has run once.
        return prefs.getString(TABS, null);
    }

    public void saveMyViewPopUps(boolean popUps, int num) {
        // Flag and interval go in one edit, so they are always committed together.
        prefs.edit().putBoolean(POP_UPS, popUps).putInt(POP_UP_NUM, num).apply();
    }

    public boolean isPromptConsumed() {
        // False until consumePrompt has run, after which it stays true for good.
        return prefs.getBoolean(PROMPT_CONSUMED, false);
    }

    public void consumePrompt() {
        prefs.edit().putBoolean(PROMPT_CONSUMED, true).apply();
    }

    public boolean isCalendarMarkPending() {
        return prefs.getBoolean(CALENDAR_MARK_PENDING, false);
    }

    public void setCalendarMarkPending(boolean pending) {
        prefs.edit().putBoolean(CALENDAR_MARK_PENDING, pending).apply();
    }

    public boolean isCalendarTaskMark() {
        return prefs.getBoolean(CALENDAR_TASK_MARK, false);
    }

    public void setCalendarTaskMark(boolean mark) {
        prefs.edit().putBoolean(CALENDAR_TASK_MARK, mark).apply();
    }

    private static final String SHOW_COUNT = "my_view_show_count";

    /**
     * Returns the pop-up A/B flag stored by saveMyViewPopUps, or false if it was never saved.
     */
    public boolean shouldShow() {
        return prefs.getBoolean(POP_UPS, false);
    }

    public int getShowCount() {
        // 0 before the first updateShowRecord.
        return prefs.getInt(SHOW_COUNT, 0);
    }

    public int getShowInterval() {
        // 0 when saveMyViewPopUps has never run.
        return prefs.getInt(POP_UP_NUM, 0);
    }

    public void updateShowRecord() {
        // Adds one to the stored count: on a fresh file, three calls make getShowCount return 3.
        prefs.edit().putInt(SHOW_COUNT, getShowCount() + 1).apply();
    }
}
