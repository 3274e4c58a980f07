/*
 * Turns crash reporting on or off from a boolean in the default shared preferences and follows
 * later changes to it. initialize must run first: it builds the static instance, which registers
 * itself as a listener and applies the stored value at once. Turning on configures the shared
 * CrashReportManager with report URL, notification mode, resource bundle and application context,
 * then starts it; turning off calls disable.
 */
package com.obraren.tool.statistics;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.xmbranch.app.ResourceStrings;
import com.obraren.tool.statistics.internal.crashreport.CrashReportManager;
import com.obraren.tool.statistics.internal.crashreport.CrashReporter;
import com.obraren.tool.statistics.internal.crashreport.ReportingInteractionMode;

public class CrashReportSetup implements SharedPreferences.OnSharedPreferenceChangeListener {

	final public static String TAG = ResourceStrings.lookup("");

	final public static String KEY_NOTIFICATION_ICON = ResourceStrings.lookup("");
	final public static String KEY_NOTIFICATION_TICKER = ResourceStrings.lookup("");
	final public static String KEY_NOTIFICATION_TITLE = ResourceStrings.lookup("");
	final public static String KEY_NOTIFICATION_TEXT = ResourceStrings.lookup("");
	final public static String KEY_DIALOG_ICON = ResourceStrings.lookup("");
	final public static String KEY_DIALOG_TITLE = ResourceStrings.lookup("");
	final public static String KEY_DIALOG_TEXT = ResourceStrings.lookup("");
	final public static String KEY_RESERVED_1 = ResourceStrings.lookup("");
	final public static String KEY_RESERVED_2 = ResourceStrings.lookup("");
	final public static String KEY_RESERVED_3 = ResourceStrings.lookup("");
	
	private static final String PREF_KEY_ENABLED = ResourceStrings.lookup("");
	private Context appContext = null;
	SharedPreferences preferences = null;

	private void setUp(Context context) {
		appContext = context;

		preferences = PreferenceManager.getDefaultSharedPreferences(context);
		preferences.registerOnSharedPreferenceChangeListener(this);

		// enabled starts false so a read that throws, such as a value stored under another type,
		// leaves reporting off; a missing key counts as on.
		boolean enabled = false;
		try {
			enabled = preferences.getBoolean(PREF_KEY_ENABLED, true);
		} catch (Exception e) {
		}

		if (enabled) {
			enableCrashReporting();
		} else {
			CrashReporter.log(TAG, ResourceStrings.lookup("") + appContext.getPackageName() + ResourceStrings.lookup(""));
		}
	}

	// SharedPreferences holds its listeners weakly: the setup is kept here, or the switch is lost on garbage collection
	private static CrashReportSetup crashReporterSetup;

	public static void initialize(Context context) {
		crashReporterSetup = new CrashReportSetup();
		crashReporterSetup.setUp(context);
	}

	private void enableCrashReporting() {
		CrashReporter.log(TAG, ResourceStrings.lookup("") + appContext.getPackageName() + ResourceStrings.lookup(""));

		CrashReportManager reportManager = CrashReportManager.getInstance();
		// The URL, interaction mode, resource bundle and context are all set before start is
		// called.
		reportManager.setReportUrl(getReportUrl());
		reportManager.setInteractionMode(getInteractionMode());
		reportManager.setResourceBundle(getCrashResourceBundle());
		// Passes the application context, not the possibly shorter-lived context handed to
		// initialize.
		reportManager.attachContext(appContext.getApplicationContext());
		reportManager.start();

	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences pref, String key) {
		// 设置-开启提交Crash Log
		if (PREF_KEY_ENABLED.equals(key)) {
			// Same read as in setUp: a missing key gives true, a failed read leaves false.
			Boolean enabled = false;
			try {
				enabled = preferences.getBoolean(PREF_KEY_ENABLED, true);
			} catch (Exception e) {
			}

			if (enabled) {
				enableCrashReporting();
			} else {
				// Turning the preference off only disables the manager; turning it back on runs
				// enableCrashReporting, which reconfigures and starts it again.
				CrashReportManager crashReportManager = CrashReportManager.getInstance();
				crashReportManager.disable();
			}
		}
	}

	ReportingInteractionMode getInteractionMode() {
		return ReportingInteractionMode.NOTIFICATION;
	}

	/**
	 * 崩溃通知与对话框所用的图标和文字资源。
	 *
	 * @return 资源表
	 */
	public Bundle getCrashResourceBundle() {
		// Each key maps to a resource id, not text: two platform drawables for the icons and app
		// strings for ticker, titles and texts; the three reserved keys are left out.
		Bundle bundle = new Bundle();
		bundle.putInt(KEY_NOTIFICATION_ICON, android.R.drawable.stat_notify_error);
		bundle.putInt(KEY_NOTIFICATION_TICKER, R.string.crash_notif_ticker_text);
		bundle.putInt(KEY_NOTIFICATION_TITLE, R.string.crash_notif_title);
		bundle.putInt(KEY_NOTIFICATION_TEXT, R.string.crash_notif_text);
		bundle.putInt(KEY_DIALOG_ICON, android.R.drawable.ic_dialog_info);
		bundle.putInt(KEY_DIALOG_TITLE, R.string.crash_dialog_title);
		bundle.putInt(KEY_DIALOG_TEXT, R.string.crash_dialog_text);
		return bundle;
	}

    public String getReportPath() {
        return ResourceStrings.lookup("");
    }

	public Uri getReportUrl() {
		// The URL is the report path placed between two fixed strings and parsed into a Uri;
		// overriding getReportPath changes only the middle part.
		return Uri.parse(ResourceStrings.lookup("") + getReportPath() + ResourceStrings.lookup(""));
	}
}
