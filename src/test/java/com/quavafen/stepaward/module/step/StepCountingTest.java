/*
 * Tests the step counter by feeding cumulative totals from a shadow step sensor and collecting the
 * posted StepChangeEvents into `steps`, while the shared backend's recorded calls show what was
 * uploaded or fetched. Each test gets a new StepCounterManager: `freshManager` waits for the old
 * singleton's private `suspended` flag to clear, nulls the static `instance`, and adds a step
 * sensor before getInstance builds the replacement. `calls` counts requests by exact path. Tests
 * compare that count with an earlier one, because the shared server keeps calls from every test in
 * the JVM. Any handler swapped on the server is restored in a finally block, so later tests see
 * the original handler.
 */
package com.quavafen.stepaward.module.step;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.quavafen.stepaward.business.event.StepChangeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import backend.BackendServer;
import backend.MainLooper;
import unnamed.AppApiPaths.IosStepPaths;
import unnamed.StepAwardPresenter;

@RunWith(RobolectricTestRunner.class)
public class StepCountingTest {

    /**
     * Held so tests can swap path handlers and count recorded calls on the one server the whole
     * JVM shares.
     */
    private static BackendServer server;

    private final Application app = RuntimeEnvironment.getApplication();
    private final SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
    private final List<Integer> steps = new ArrayList<>();
    private StepCounterManager manager;

    @Subscribe
    public void onStepChange(StepChangeEvent event) {
        steps.add(event.getStepCount());
    }

    @BeforeClass
    public static void startBackend() {
        server = BackendServer.shared();
    }

    @Before
    public void freshManager() throws Exception {
        StepCounterManager started = StepCounterManager.getInstance(app);
        // Waits until the previous instance reports not suspended before it is discarded.
        MainLooper.runUntil(() -> !(Boolean) ReflectionHelpers.getField(started, "suspended"));
        // Clearing the static singleton makes the next getInstance build a new manager instead of
        // returning the one from an earlier test.
        ReflectionHelpers.setStaticField(StepCounterManager.class, "instance", null);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER));
        manager = StepCounterManager.getInstance(app);
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    private void walk(int sensorTotal) {
        // Sends one reading whose single value is the sensor's running total. The manager turns
        // differences between totals into the day's count: 100 then 130 posts 0 then 30.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(
                sensors.getDefaultSensor(Sensor.TYPE_STEP_COUNTER), new float[]{sensorTotal}).build());
    }

    private static int calls(String path) {
        // Matches paths exactly and holds the list's monitor while streaming over it.
        synchronized (server.calls()) {
            return (int) server.calls().stream().filter(call -> call.path.equals(path)).count();
        }
    }

    @Test
    public void sensorStepsArePostedAndUploadedAtMostEveryTwoSecondsWithoutTheFlags() throws Exception {
        // Remembers the current businessId count, because earlier tests have already made such
        // calls on the shared server.
        int tokens = calls(IosStepPaths.businessId);
        manager.startCounting();
        walk(100);
        walk(130);
        MainLooper.runUntil(() -> calls(IosStepPaths.androidStep) > 0);
        // Turning the overlay flag on and setting `lastPostTime` back to 0 lets the reading of 140
        // post again, giving 140 − 100 = 40.
        StepPrefs.setOverlayEnabled(app, true);
        ReflectionHelpers.setField(manager, "lastPostTime", 0L);
        walk(140);
        // Gives background work a fixed 300 ms. After that, exactly one new businessId call is
        // expected for the whole sequence.
        Thread.sleep(300);
        assertEquals(Arrays.asList(0, 30, 40), steps);
        assertEquals(tokens + 1, calls(IosStepPaths.businessId));
    }

    @Test
    public void theServersCountIsTheFloorOfTodaysCount() throws Exception {
        // the shared server keeps the highest count reported in this JVM (StepApiTest's 1300): here it says 1200
        BackendServer.Handler counts = server.handler(IosStepPaths.userStep);
        // The server's count of 1200 becomes the base, so the first reading (500) posts 1200 and
        // the next (520) posts 1200 + 20 = 1220.
        server.on(IosStepPaths.userStep, call -> 1200);
        try {
            new StepAwardPresenter(app, manager).requestStepCount();
            // A positive `pendingStepBaseline` shows that the server's count has reached the
            // manager; the handler is restored only after that.
            MainLooper.runUntil(() -> (Integer) ReflectionHelpers.getField(manager, "pendingStepBaseline") > 0);
        } finally {
            server.on(IosStepPaths.userStep, counts);
        }
        walk(500);
        walk(520);
        assertEquals(Arrays.asList(1200, 1220), steps);
    }

    @Test
    public void sixFailedCountRequestsEndInOnResume() throws Exception {
        BackendServer.Handler counts = server.handler(IosStepPaths.userStep);
        // Every userStep request fails with 503. The assertion below expects six requests in all,
        // and the presenter then moves on to a businessId request.
        server.on(IosStepPaths.userStep, call -> {
            throw new BackendServer.Failure(503, "down");
        });
        int before = calls(IosStepPaths.userStep);
        int tokens = calls(IosStepPaths.businessId);
        try {
            new StepAwardPresenter(app, manager).requestStepCount();
            // The new businessId call is the sign that the count requests have stopped.
            MainLooper.runUntil(() -> calls(IosStepPaths.businessId) > tokens);
        } finally {
            server.on(IosStepPaths.userStep, counts);
        }
        assertEquals(before + 6, calls(IosStepPaths.userStep));
    }

    @Test
    public void aNewDayStartsFromZero() {
        manager.startCounting();
        walk(1000);
        walk(1250);
        // Storing day 0 makes the saved day differ from today, so the reading of 1300 starts a new
        // day at 0 instead of posting 300.
        app.getSharedPreferences("step_counter", Context.MODE_PRIVATE).edit().putInt("day", 0).apply();
        walk(1300);
        assertEquals(Arrays.asList(0, 250, 0), steps);
    }

    @Test
    public void theWorkerIsScheduledAndStartsCounting() throws Exception {
        WorkManager work = WorkManager.getInstance(app);
        int before = work.getWorkInfosByTag(StepWorker.class.getName()).get().size();
        StepPrefs.scheduleStepWorker(app);
        // hidden (empty) unique name: WorkManager adds one more periodic work
        List<WorkInfo> infos = work.getWorkInfosByTag(StepWorker.class.getName()).get();
        assertEquals(before + 1, infos.size());

        // Builds WorkerParameters by hand, with a random id, empty input and an executor that runs
        // tasks at once, so doWork runs on this thread.
        assertEquals(ListenableWorker.Result.success(), new StepWorker(app, new WorkerParameters(UUID.randomUUID(),
                Data.EMPTY, Collections.emptyList(), null, 1, Runnable::run, null, null, null, null)).doWork());
        // A single registered sensor listener shows that the worker started counting.
        assertEquals(1, shadowOf(sensors).getListeners().size());
    }

    @Test
    public void flagsAreKeptAndTheOneShotFlagIsTrueOnce() {
        // Clearing the prefs unsets the one-shot flag, so the first consume returns true and the
        // second returns false.
        app.getSharedPreferences("stepaward_prefs", Context.MODE_PRIVATE).edit().clear().commit();
        assertTrue(StepPrefs.consumeOneShotFlag(app));
        assertFalse(StepPrefs.consumeOneShotFlag(app));
        StepPrefs.setLiveWallpaperEnabled(app, true);
        assertTrue(StepPrefs.isLiveWallpaperEnabled(app));
    }
}
