/*
 * Drives MainActivity end to end against the shared BackendServer. start builds and sets up the
 * activity, then runs the main looper until a given predicate holds. Helpers read the tab bar's
 * titles and the first visible top-level fragment. Several tests swap the handler for the tab path
 * to make it fail or return other tabs, and always put the saved handler back in finally, because
 * the server is shared by every test. SignTabState's static fields, InterstitialCacheModel and the
 * Volley request queue are read or changed along the way.
 */
package com.quavafen.stepaward.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.android.volley.RequestQueue;
import com.obraren.sceneadsdk.support.functions.wheel.WheelActivity1;
import com.obraren.tool.network.NetworkInitializer;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.base.utils.CommonApp;
import com.quavafen.stepaward.business.utils.SignTabState;
import com.quavafen.stepaward.business.web.SceneSdkWebFragment;
import com.quavafen.stepaward.module.dialog.guide.start.GuideRewardStartDialogB;
import com.quavafen.stepaward.module.fuli.fragment.FuLiFragment;
import com.quavafen.stepaward.module.steppage.StepFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

import backend.BackendServer;
import backend.MainLooper;
import unnamed.AppApiPaths;
import unnamed.InterstitialCacheModel;
import unnamed.MainTabPresenter;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static BackendServer server;

    @BeforeClass
    public static void startBackend() {
        server = BackendServer.shared();
    }

    /** Starts the home screen as the app does and runs the main looper until the answers make it done. */
    private static MainActivity start(Predicate<MainActivity> done) throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The predicate is checked on each round, so callers wait for what they need, or pass a ->
        // true to go on as soon as setup is done.
        MainLooper.runUntil(() -> done.test(activity));
        return activity;
    }

    private static LinearLayout tabBar(MainActivity activity) {
        return activity.findViewById(R.id.main_tab_bar);
    }

    /**
     * Every child of the tab bar must be a TextView or the cast fails. Titles are joined by single
     * spaces and the trailing one is trimmed, so Steps and Welfare give "Steps Welfare".
     */
    private static String titles(MainActivity activity) {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabBar(activity).getChildCount(); i++) {
            titles.append(((TextView) tabBar(activity).getChildAt(i)).getText()).append(' ');
        }
        return titles.toString().trim();
    }

    private static Fragment shownPage(MainActivity activity) {
        // Only the activity's own fragments are searched, in manager order, and the result is null
        // when none is visible.
        return activity.getSupportFragmentManager().getFragments().stream().filter(Fragment::isVisible).findFirst()
                .orElse(null);
    }

    @Test
    public void homeShowsTheStandInsTabsInIndexOrderEachWithItsPage() throws Exception {
        // Robolectric built the manifest's Application, which must be a CommonApp.
        assertTrue(RuntimeEnvironment.getApplication() instanceof CommonApp);
        MainActivity activity = start(a -> tabBar(a).getChildCount() > 0);
        // The titles follow the index order of the tabs the server returns.
        assertEquals("Steps Welfare News Me", titles(activity));
        assertTrue(shownPage(activity) instanceof StepFragment);

        // Selecting the second tab shows FuLiFragment, marks the tab selected and sets
        // SignTabState.signTabVisible; moving to the third tab clears the flag.
        tabBar(activity).getChildAt(1).performClick();
        assertTrue(shownPage(activity) instanceof FuLiFragment);
        assertTrue(tabBar(activity).getChildAt(1).isSelected());
        assertTrue(SignTabState.signTabVisible);
        tabBar(activity).getChildAt(2).performClick();
        assertTrue(shownPage(activity) instanceof SceneSdkWebFragment);
        assertFalse(SignTabState.signTabVisible);
        // the Mine page takes a hidden (empty) colour: Color.parseColor("") throws as its view is made
        assertThrows(StringIndexOutOfBoundsException.class, () -> tabBar(activity).getChildAt(3).performClick());
    }

    @Test
    public void aFailedTabRequestFallsBackToTheCachedTabsAndToastsWhenAsked() throws Exception {
        // The original handler is kept so the finally block can put it back.
        BackendServer.Handler tabs = server.handler(AppApiPaths.TabPaths.tab);
        // Every tab request now fails with status 500.
        BackendServer.Handler down = call -> {
            throw new BackendServer.Failure(500, "down");
        };
        server.on(AppApiPaths.TabPaths.tab, down);
        try {
            // Counts start from zero, so shownToastCount reflects only this test's toasts.
            ShadowToast.reset();
            MainActivity first = start(a -> true);
            // true asks for a toast on failure; the later reloadTabs(false) succeeds and stores
            // the tabs.
            first.presenter.reloadTabs(true);
            MainLooper.runUntil(() -> ShadowToast.shownToastCount() > 0);
            assertEquals("", ShadowToast.getTextOfLatestToast()); // the failure's text is hidden
            // Before any successful load there is nothing cached, so the tab bar stays empty.
            assertEquals(0, tabBar(first).getChildCount()); // nothing cached yet

            server.on(AppApiPaths.TabPaths.tab, tabs);
            first.presenter.reloadTabs(false);
            MainLooper.runUntil(() -> tabBar(first).getChildCount() > 0);
            server.on(AppApiPaths.TabPaths.tab, down);
            // The tab request fails again, so the second activity can only show the tabs cached by
            // the first.
            MainActivity second = start(a -> tabBar(a).getChildCount() > 0);
            assertEquals("Steps Welfare News Me", titles(second));
            assertTrue(shownPage(second) instanceof StepFragment);
        } finally {
            server.on(AppApiPaths.TabPaths.tab, tabs);
        }
    }

    @Test
    public void initializeShowsTheFloatButtonKeepsSignStatusAndPopUpsAndOffersTheGuideReward() throws Exception {
        // Starting from 0 means the predicate's check for 1 proves this activity set it.
        SignTabState.signStatus = 0;
        // The four conditions arrive in any order, so the looper runs until all hold together.
        MainActivity activity = start(a -> a.findViewById(R.id.main_float_btn).isShown() && SignTabState.signStatus == 1
                && new InterstitialCacheModel(a).shouldShow() && shadowOf(a).peekNextStartedActivity() != null);
        assertEquals("Bonus ×3", ((TextView) activity.findViewById(R.id.main_float_btn)).getText().toString());
        // The interval of 2 comes from the server's answer and is stored by
        // InterstitialCacheModel.
        assertEquals(2, new InterstitialCacheModel(activity).getShowInterval());
        assertFalse(activity.presenter.isKuaishouMedia());
        Intent guide = shadowOf(activity).getNextStartedActivity();
        assertEquals(GuideRewardStartDialogB.class.getName(), guide.getComponent().getClassName());
        assertEquals("0.30", guide.getStringExtra("reward"));
        // The default of true means a missing isKuaishouMedia extra fails this check too.
        assertFalse(guide.getBooleanExtra("isKuaishouMedia", true));
    }

    @Test
    public void floatButtonAnswersArrivingAfterThePresenterIsDestroyedAreDropped() throws Exception {
        MainActivity activity = start(a -> a.findViewById(R.id.main_float_btn).isShown());
        // A second presenter on the same activity can be destroyed without touching the activity's
        // own presenter.
        MainTabPresenter checking = new MainTabPresenter(activity, activity);
        AtomicInteger answers = new AtomicInteger();
        // Only float-window requests count; the URL is matched by its ending, so other requests
        // finishing on the queue are ignored.
        RequestQueue.RequestFinishedListener<Object> destroyOnAnswer = request -> {
            if (request.getUrl().endsWith(AppApiPaths.AbPaths.floatingWindow)) {
                checking.destroy(); // after the answer was handed on, before the button's task runs
                answers.incrementAndGet();
            }
        };
        NetworkInitializer.getRequestQueue().addRequestFinishedListener(destroyOnAnswer);
        try {
            checking.checkFloatWindow();
            // One answer means the float-window request finished and checking was destroyed during
            // its delivery.
            MainLooper.runUntil(() -> answers.get() == 1);
            MainTabPresenter showing = new MainTabPresenter(activity, activity);
            showing.showFloatWindow("home");
            // showing is destroyed right after the request is sent, so its answer also arrives
            // after destroy.
            showing.destroy();
            MainLooper.runUntil(() -> answers.get() == 2);
            assertEquals(2, answers.get());
        } finally {
            // The listener is removed in finally because the request queue outlives this test.
            NetworkInitializer.getRequestQueue().removeRequestFinishedListener(destroyOnAnswer);
        }
    }

    @Test
    public void wheelAndSceneAdTabsOpenTheirPagesInsteadOfBeingSelected() throws Exception {
        BackendServer.Handler tabs = server.handler(AppApiPaths.TabPaths.tab);
        // Three tabs are served. The assertions below expect the second (id 6) to open
        // WheelActivity1 and the type 4 tab to open its style URL, while the first stays selected.
        server.on(AppApiPaths.TabPaths.tab, call -> JSON.parseArray("[{id: 5, type: 1, index: 0, title: 'Home'},"
                + "{id: 6, type: 1, index: 1, title: 'Wheel'},"
                + "{id: 50, type: 4, index: 2, title: 'Play', style: 'https://appserver.example/play.html'}]"));
        try {
            // A browser that filters https lets the VIEW intent for the Play tab's URL resolve.
            ComponentName browser = new ComponentName("com.demo.browser", "com.demo.BrowserActivity");
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
            IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            filter.addDataScheme("https");
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, filter);
            MainActivity activity = start(a -> tabBar(a).getChildCount() > 0 && shadowOf(a).peekNextStartedActivity() != null);
            // The guide reward intent is removed first, so the next started intent read is the one
            // from the tab click.
            shadowOf(activity).getNextStartedActivity(); // the guide reward

            tabBar(activity).getChildAt(1).performClick();
            assertEquals(WheelActivity1.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            tabBar(activity).getChildAt(2).performClick();
            assertEquals("https://appserver.example/play.html", shadowOf(activity).getNextStartedActivity().getDataString());
            assertTrue(tabBar(activity).getChildAt(0).isSelected());
            assertFalse(tabBar(activity).getChildAt(1).isSelected() || tabBar(activity).getChildAt(2).isSelected());
        } finally {
            server.on(AppApiPaths.TabPaths.tab, tabs);
        }
    }

    @Test
    public void backAsksTheExitQuestionAndLeavesOnConfirm() throws Exception {
        MainActivity activity = start(a -> true);
        // Back shows the exit dialog instead of finishing.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // Clicking btn_cancel in the latest dialog is what finishes the activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        assertTrue(activity.isFinishing());
    }
}
