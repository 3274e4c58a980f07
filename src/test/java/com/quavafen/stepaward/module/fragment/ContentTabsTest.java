/*
 * Hosts content tabs in a bare FragmentActivity against the shared BackendServer config. The tab
 * reads its ad position from the empty key of the config's adPositions object. serveTabFrom copies
 * a named position under that key, and restoreHiddenPosition puts the original entry back after
 * each test. The static fields hold that object and its original entry. The tests cover
 * KsVideoFragment's fail and retry path, the drink tab's child fragment, and a
 * ClassifyWrapperFragment that cannot be hosted.
 */
package com.quavafen.stepaward.module.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.exception.HandlerException;
import com.alibaba.fastjson.JSONObject;
import com.gmiles.drinkcounter.ui.DrinkFragment;
import com.quavafen.stepaward.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import backend.BackendServer;
import backend.MainLooper;

@RunWith(RobolectricTestRunner.class)
public class ContentTabsTest {

    /**
     * Any change made to positions is undone by restoreHiddenPosition after each test.
     */
    private static JSONObject positions;
    private static Object hiddenPosition;

    @BeforeClass
    public static void startBackend() {
        positions = BackendServer.shared().config().getJSONObject("adPositions");
        hiddenPosition = positions.get("");
    }

    @After
    public void restoreHiddenPosition() {
        // @After runs even when a test fails, so the next test starts from the original entry.
        positions.put("", hiddenPosition);
    }

    @Test
    public void ksVideoTabShowsTheFailViewOnAFailureAndTheContentPageOnRetry() throws Exception {
        KsVideoFragment tab = new KsVideoFragment();
        // This is set before hosting, so the tab's first request is answered with the noSource
        // position.
        serveTabFrom("noSource");
        host(tab);
        View failView = tab.requireView().findViewById(R.id.loadFailView);
        View progress = tab.requireView().findViewById(R.id.progressBar2);
        // A failed load shows the fail view and hides the progress bar.
        MainLooper.runUntil(() -> failView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, progress.getVisibility());

        // The position is switched before the retry click, so the retried request gets the
        // ksVideoTab position.
        serveTabFrom("ksVideoTab");
        failView.findViewById(R.id.btn_retry).performClick();
        // The retry click hides the fail view and shows progress at once, before any answer
        // arrives.
        assertEquals(View.GONE, failView.getVisibility());
        assertEquals(View.VISIBLE, progress.getVisibility());
        MainLooper.runUntil(() -> page(tab) != null);
        assertEquals(View.GONE, progress.getVisibility());
        // past the loader's time limit: a loaded page is no failure
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(View.GONE, failView.getVisibility());
    }

    @Test
    public void drinkTabHostsTheDrinkCounter() {
        DrinkWrapperFragment tab = new DrinkWrapperFragment();
        host(tab);
        // The child transaction that adds the drink counter runs only once the looper idles.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tab.getChildFragmentManager().findFragmentById(R.id.fl_fragment) instanceof DrinkFragment);
    }

    /** The classify page's route path is hidden (empty): ARouter refuses it, and the tab cannot be made. */
    @Test
    public void classifyTabStopsAtItsHiddenRoutePath() {
        // The exception is thrown inside host, from the commitNow that creates the fragment.
        assertThrows(HandlerException.class, () -> host(new ClassifyWrapperFragment()));
    }

    /** The tab's ad position id is hidden (empty): the stand-in serves the empty position as the given one. */
    private void serveTabFrom(String position) {
        positions.put("", positions.get(position));
    }

    private static void host(Fragment tab) {
        // A plain FragmentActivity keeps the tab free of MainActivity's startup work.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow runs the transaction at once, so requireView works as soon as host returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
    }

    private static Fragment page(KsVideoFragment tab) {
        // This stays null until KsVideoFragment has put a content page into fl_ks_content.
        return tab.getChildFragmentManager().findFragmentById(R.id.fl_ks_content);
    }
}
