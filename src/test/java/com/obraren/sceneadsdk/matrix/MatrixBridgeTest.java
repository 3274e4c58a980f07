/*
 * Covers MatrixBridge together with its MatrixActivity trampoline and content provider. A partner
 * starts the trampoline with its package as an extra. The activity reports that package to
 * registered DataListeners, or caches it for listeners added later, then finishes. An insert
 * through the content resolver shows up only once the main looper has been idled. Listeners are
 * static state shared across tests, so tearDown removes this test's listener, and several tests
 * clear events right after adding it. On the starting side, the bridge reads a boolean meta-data
 * flag from the partner's installed package before launching its component. When AppHelper says no
 * activity may be started, it goes through a pending intent instead.
 */
package com.obraren.sceneadsdk.matrix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.obraren.sceneadsdk.base.utils.device.AppHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The hidden strings are empty here: equal keys collide, and the URIs the bridge builds have no scheme. */
@RunWith(RobolectricTestRunner.class)
public class MatrixBridgeTest {

    private static final String PARTNER = "com.partner.app";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Each callback appends one line of the form kind, matrix, extraInfo, so the order and count
     * of calls can be compared as a list.
     */
    private final List<String> events = new ArrayList<>();
    private final DataListener listener = new DataListener() {
        @Override
        public void onData(String matrix, String extraInfo) {
            events.add("data " + matrix + " " + extraInfo);
        }

        @Override
        public void onDataChanged(String matrix, String extraInfo) {
            events.add("changed " + matrix + " " + extraInfo);
        }
    };

    @After
    public void tearDown() {
        // The listener set is static, so without this removal a later test would still receive
        // this test's events.
        MatrixBridge.removeListener(listener);
    }

    @Test
    public void trampolineHandsTheSenderToTheListenersAndFinishes() {
        MatrixBridge.addListener(listener);
        // Clearing after adding drops any event cached by an earlier test's trampoline, which
        // addListener replays.
        events.clear();
        MatrixActivity activity = startTrampoline(new Intent().putExtra("", PARTNER));

        // The sender's package arrives as both the matrix and the extraInfo argument.
        assertEquals(List.of("data " + PARTNER + " " + PARTNER), events);
        assertTrue(activity.isFinishing());
        // The trampoline's window is shrunk to a width of 1.
        assertEquals(1, activity.getWindow().getAttributes().width);
        // The insert is recorded only after the main looper has been idled, so it has to be
        // checked after this call.
        shadowOf(Looper.getMainLooper()).idle();
        // The first insert targets a URI that consists of just the partner's package name.
        assertEquals(PARTNER, shadowOf(app.getContentResolver()).getInsertStatements().get(0).getUri().toString());
    }

    @Test
    public void listenerAddedLaterGetsTheCachedEvent() {
        startTrampoline(new Intent().putExtra("", PARTNER));
        // No listener existed while the trampoline ran, so adding one now must replay the cached
        // event exactly once.
        MatrixBridge.addListener(listener);

        assertEquals(List.of("data " + PARTNER + " " + PARTNER), events);
    }

    @Test
    public void trampolineWithoutSenderInsertsAndCachesNothing() {
        // With no sender extra, neither the listener cache nor the resolver is touched, even after
        // idling and adding a listener.
        startTrampoline(new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        MatrixBridge.addListener(listener);

        assertTrue(events.isEmpty());
        assertTrue(shadowOf(app.getContentResolver()).getInsertStatements().isEmpty());
    }

    @Test
    public void providerAnswersQueriesAndInsertsAsAnUnknownPath() {
        // both paths are hidden (empty): UriMatcher files them under an empty segment that no URI has
        Uri uri = Uri.parse("content://" + app.getPackageName());
        try (Cursor cursor = app.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            // For this URI the provider answers a one-row cursor whose first column holds -1.
            assertEquals(-1, cursor.getInt(0));
        }
        MatrixBridge.addListener(listener);
        events.clear();
        ContentValues values = new ContentValues();
        values.put("", PARTNER);

        // An insert on an unmatched path returns null and notifies no listener.
        assertNull(app.getContentResolver().insert(uri, values));
        assertTrue(events.isEmpty());
    }

    @Test
    public void listenersHearChangesUntilRemoved() {
        MatrixBridge.addListener(listener);
        events.clear();
        // notifyListeners reaches onDataChanged, not onData.
        MatrixBridge.notifyListeners(PARTNER, "coins");
        MatrixBridge.removeListener(listener);
        // After removal the second change reaches nobody, so only coins is recorded.
        MatrixBridge.notifyListeners(PARTNER, "again");

        assertEquals(List.of("changed " + PARTNER + " coins"), events);
    }

    @Test
    public void startsThePartnersTrampolineWhenItsFlagIsOn() {
        install(PARTNER, true);

        // isMetaEnabled reads the flag that install() put into the application meta-data.
        assertTrue(MatrixBridge.isMetaEnabled(app, PARTNER));
        assertTrue(MatrixBridge.startActivity(app, PARTNER, "coins"));
        Intent started = shadowOf(app).getNextStartedActivity();
        // The launch targets an explicit component in the partner's package and carries the string
        // coins as an extra.
        assertEquals(new ComponentName(PARTNER, ""), started.getComponent());
        assertEquals("coins", started.getStringExtra(""));
        // the probe URI has no scheme while its prefix is hidden, so no provider answers it
        assertFalse(MatrixBridge.queryProviderEnabled(app, PARTNER));
    }

    @Test
    public void startsThePartnerFromTheBackgroundThroughAPendingIntent() {
        install(PARTNER, true);
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), android.os.Process.myPid(), null);
        // Listing this process with cached importance makes AppHelper.canStartActivity return
        // false, which forces the background path.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of(process));

        assertFalse(AppHelper.canStartActivity(app));
        assertTrue(MatrixBridge.startActivity(app, PARTNER, "coins"));
        // The partner still receives the launch, even though a direct start was not allowed.
        assertEquals(PARTNER, shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void partnerWithoutFlagOrEmptyPackageIsNotStarted() {
        install(PARTNER, false);

        assertFalse(MatrixBridge.isMetaEnabled(app, PARTNER));
        assertFalse(MatrixBridge.startActivity(app, PARTNER, "coins"));
        // An empty package name is refused as well, and neither call starts anything.
        assertFalse(MatrixBridge.startActivity(app, "", null));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private MatrixActivity startTrampoline(Intent extras) {
        // putExtras copies only the passed intent's extras, so callers pass a bare Intent that
        // serves as an extra holder.
        Intent intent = new Intent(app, MatrixActivity.class).putExtras(extras);
        // setup() drives the activity through create, start and resume, so everything its onCreate
        // does has run before the assertions.
        return Robolectric.buildActivity(MatrixActivity.class, intent).setup().get();
    }

    private void install(String pkg, boolean flag) {
        // Registers a package with Robolectric's package manager whose application meta-data holds
        // the boolean flag the bridge checks.
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putBoolean("", flag);
        shadowOf(app.getPackageManager()).installPackage(info);
    }
}
