package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What the home screen keeps between starts: the tab list last fetched, the Mine page's pop-up A/B, the one-time
 * back-press prompt and the calendar-reminder marks.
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
        return prefs.getString(TABS, null);
    }

    public void saveMyViewPopUps(boolean popUps, int num) {
        prefs.edit().putBoolean(POP_UPS, popUps).putInt(POP_UP_NUM, num).apply();
    }

    public boolean isPromptConsumed() {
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
}
