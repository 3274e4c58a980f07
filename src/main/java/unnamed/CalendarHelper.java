/*
 * Adds and removes reminder events through the CalendarContract provider, and only when both
 * calendar permissions are held. addEvent writes a ten-minute event into the first calendar the
 * provider lists, and removeEvent deletes by exact title, so titles serve as the events' keys.
 */
package unnamed;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.CalendarContract;

import com.quavafen.stepaward.base.utils.CommonApp;

import java.util.TimeZone;

/** The calendar reminders: events of the device's calendar, found again by their title. */
public final class CalendarHelper {

    /** Hears whether the app may write the calendar. */
    public interface AccessCallback {
        void onResult(boolean granted);
    }

    /**
     * 10 × 60 × 1000 = 600000 ms, added to the start to give DTEND.
     */
    private static final long EVENT_MILLIS = 10 * 60 * 1000L;

    private CalendarHelper() {
    }

    /** Answers whether the user has given the app the calendar. */
    public static void requestAccess(AccessCallback callback) {
        // Checks the app-wide context at once and calls back synchronously; it shows no permission
        // dialog.
        callback.onResult(hasAccess(CommonApp.getInstance()));
    }

    public static void addEvent(Context context, String title, long startMillis) {
        if (!hasAccess(context)) {
            return;
        }
        long calendarId;
        // Takes the first row's _ID with no selection or sort order, so the provider decides which
        // calendar is used. try-with-resources closes the cursor before the insert.
        try (Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null)) {
            // With no calendar, or a null cursor, nothing is inserted and the caller is not told.
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            calendarId = cursor.getLong(0);
        }
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DTSTART, startMillis);
        event.put(CalendarContract.Events.DTEND, startMillis + EVENT_MILLIS);
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
    }

    public static void removeEvent(String title) {
        Context context = CommonApp.getInstance();
        if (hasAccess(context)) {
            // Deletes every matching event, including duplicates from repeated addEvent calls with
            // the same title. The title is bound as a selection argument, not put into the SQL.
            context.getContentResolver().delete(CalendarContract.Events.CONTENT_URI,
                    CalendarContract.Events.TITLE + " = ?", new String[]{title});
        }
    }

    private static boolean hasAccess(Context context) {
        // Both READ and WRITE must be granted; one alone counts as no access.
        return context.checkSelfPermission(Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED;
    }
}
