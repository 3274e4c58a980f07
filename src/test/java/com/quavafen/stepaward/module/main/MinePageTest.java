/*
 * Shows MineFragment inside a real MainActivity and checks coins, withdrawal tiers, sign-in, the
 * float coin and ad loading against the shared BackendServer. Each test gets a fresh activity from
 * the field initialisers. @Before waits for the home tabs, and showMinePage then puts the Mine
 * page in their place and runs the looper until tiers and coins are filled. @After destroys the
 * activity unless the test already did. Coins are read directly from the server's myInfo handler
 * and ads are counted from its call log, so expectations are set relative to the values taken
 * before each action.
 */
package com.quavafen.stepaward.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.module.main.bean.MainTabBean;
import com.quavafen.stepaward.module.mine.MineFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Collections;
import java.util.Timer;
import java.util.TimerTask;

import backend.BackendServer;
import backend.MainLooper;
import unnamed.AppApiPaths;
import unnamed.InterstitialCacheModel;
import unnamed.SignHelper;
import unnamed.WithdrawHelper;

@RunWith(RobolectricTestRunner.class)
public class MinePageTest {

    private static BackendServer server;

    /**
     * Field initialisers run for every test instance, so each test builds and sets up its own
     * MainActivity.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity activity = controller.get();
    private final MineFragment page = new MineFragment();

    @BeforeClass
    public static void startBackend() {
        server = BackendServer.shared();
    }

    /** The home screen's own tabs come first; the tests then show the Mine page in their place. */
    @Before
    public void waitForTheHomeTabs() throws Exception {
        MainLooper.runUntil(() -> ((ViewGroup) activity.findViewById(R.id.main_tab_bar)).getChildCount() > 0);
    }

    @After
    public void closePage() {
        // theWithdrawCountDownStopsWithThePage destroys the activity itself, and this check keeps
        // it from being destroyed twice.
        if (!activity.isDestroyed()) {
            controller.destroy();
        }
    }

    /** The Mine tab as MainActivity shows it, made visible to the user as the tab's selection makes it. */
    private void showMinePage() throws Exception {
        MainTabBean tab = new MainTabBean();
        tab.setTitle("Me");
        // the new user's sign tip takes a hidden (empty) colour: Color.parseColor("") throws as the view is made,
        // after the page has looked its views up and before its click listeners are set
        assertThrows(StringIndexOutOfBoundsException.class,
                () -> activity.showTabs(Collections.singletonList(tab), Collections.singletonList(page)));
        // showTabs threw before the tab could be selected, so the page is made visible here, which
        // starts its loads.
        page.setUserVisibleHint(true);
        // Tiers and coin text fill in separately, so the looper runs until both are present.
        MainLooper.runUntil(() -> tiers().getChildCount() > 0 && !text(R.id.tv_coin).isEmpty());
    }

    private ViewGroup tiers() {
        return page.requireView().findViewById(R.id.ll_withdraw_content);
    }

    private String text(int id) {
        return ((TextView) page.requireView().findViewById(id)).getText().toString();
    }

    private boolean shown(int id) {
        return page.requireView().findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static int coins() throws Exception {
        // Calling the myInfo handler directly with a null call gives the coin count the server
        // holds now.
        return ((JSONObject) server.handler(AppApiPaths.UserPaths.myInfo).handle(null)).getIntValue("coin");
    }

    @Test
    public void showsTheCoinsTiersGuideBarMarqueeAndFloatCoin() throws Exception {
        showMinePage();
        assertEquals(String.valueOf(coins()), text(R.id.tv_coin));
        assertEquals("", text(R.id.tv_transfer_money)); // the cash's format is hidden (empty)
        // The first tier pays 0.3 for 3000 coins and shows its subscript. The second keeps its
        // subscript INVISIBLE, so the layout still reserves its space.
        assertEquals(3, tiers().getChildCount());
        View first = tiers().getChildAt(0);
        assertEquals("0.3", ((TextView) first.findViewById(R.id.tv_withdraw_money)).getText().toString());
        assertEquals("3000", ((TextView) first.findViewById(R.id.tv_paid_coin)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_subscript).getVisibility());
        assertEquals(View.INVISIBLE, tiers().getChildAt(1).findViewById(R.id.iv_subscript).getVisibility());

        assertTrue(shown(R.id.rl_guide_withdraw));
        assertEquals("Withdraw 0.3", text(R.id.tv_guide_withdraw_btn_content));
        assertTrue(shown(R.id.tv_guide_withdraw_btn_count_down)); // its time pattern is hidden: the text stays empty
        assertTrue(shown(R.id.tv_guide_withdraw_content_group)); // group "" is the hidden GROUP_B

        assertTrue(shown(R.id.ll_withdraw_complaint));
        assertEquals("Withdrawals may take up to a day", text(R.id.tv_marquee));
        assertTrue(page.requireView().findViewById(R.id.tv_marquee).isSelected());
        // The float coin appears later than the rest of the page, so the looper runs again until
        // it shows.
        MainLooper.runUntil(() -> shown(R.id.fl_jindou));
        assertTrue(shown(R.id.fl_jindou));
    }

    @Test
    public void theWithdrawCountDownStopsWithThePage() throws Exception {
        showMinePage();
        // Reflection reads the private field, so the name must match the field declared in
        // MineFragment.
        Timer countDown = ReflectionHelpers.getField(page, "mWithdrawCountDownTimer");
        // Destroying the activity must cancel the timer, otherwise schedule would accept the task
        // and assertThrows would fail.
        controller.destroy();
        // a cancelled timer takes no more tasks
        assertThrows(IllegalStateException.class, () -> countDown.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 0));
    }

    @Test
    public void tiersWithdrawUntilTheDayLimitAndRefuseWhatTheCoinsDoNotCover() throws Exception {
        showMinePage();
        int before = coins();
        // The first withdrawal of 0.3 costs 3000 coins, so the coin text must go from before to
        // before − 3000.
        tiers().getChildAt(0).performClick();
        MainLooper.runUntil(() -> text(R.id.tv_coin).equals(String.valueOf(before - 3000)));
        assertEquals("Withdrawal of 0.3 on its way", ShadowToast.getTextOfLatestToast());
        assertEquals(String.valueOf(before - 3000), text(R.id.tv_coin));

        // A second withdrawal the same day exceeds the limit of one, so a dialog shows the tier
        // and "0 of 1" left.
        tiers().getChildAt(0).performClick();
        MainLooper.runUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog exceed = ShadowDialog.getLatestDialog();
        assertEquals("0.3", ((TextView) exceed.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Withdrawals left today: 0 of 1\n",
                ((TextView) exceed.findViewById(R.id.tv_content)).getText().toString());
        exceed.findViewById(R.id.btn_positive).performClick();
        assertFalse(exceed.isShowing());

        // The call count is recorded so the later search looks only at calls made after this
        // point.
        int reloads = server.calls().size();
        // The third tier costs more than the coins left, which opens a new dialog; confirming it
        // closes the dialog and reloads the account through myInfo.
        tiers().getChildAt(2).performClick();
        Dialog balance = ShadowDialog.getLatestDialog();
        assertTrue(balance != exceed && balance.isShowing());
        balance.findViewById(R.id.btn_positive).performClick();
        assertFalse(balance.isShowing());
        MainLooper.runUntil(() -> server.calls().subList(reloads, server.calls().size()).stream()
                .anyMatch(call -> call.path.equals(AppApiPaths.UserPaths.myInfo)));

        // 0.7 matches none of the tiers, so an alert says so.
        WithdrawHelper.startWithdraw(activity, "0.7", true, "");
        MainLooper.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("There is no tier of 0.7", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void signInPaysItsCoinsOnceADayAndTheGainIsShown() throws Exception {
        showMinePage();
        int before = coins();
        // Signing in pays 100 coins. The gain dialog closes by itself within 2 seconds of looper
        // time, and the coin text rises by 100.
        SignHelper.openSign(activity, "");
        MainLooper.runUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Signed in: day "));
        Dialog gain = ShadowDialog.getLatestDialog();
        assertEquals("+100", ((TextView) ((ViewGroup) gain.findViewById(android.R.id.content)).getChildAt(0))
                .getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(gain.isShowing());
        assertEquals(String.valueOf(before + 100), text(R.id.tv_coin));

        // A second sign-in on the same day is refused with a toast.
        SignHelper.openSign(activity, "");
        MainLooper.runUntil(() -> "Already signed in today".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Already signed in today", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theCappedInterstitialComesOnEveryNumthShowingBesideTheBanner() throws Exception {
        // Pop-ups are on with an interval of 2, so the interstitial comes on the first and third
        // showings but not on the second.
        new InterstitialCacheModel(activity).saveMyViewPopUps(true, 2);
        int ads = adLoads();
        showMinePage();
        // The first showing loads two ads, a banner and an interstitial.
        MainLooper.runUntil(() -> adLoads() == ads + 2);
        // each showing makes the page visible again (hidden in between, the half-made page would make its view anew)
        page.setUserVisibleHint(true);
        page.setUserVisibleHint(true);
        // Two more showings add 1 + 2 loads, for a total of ads + 5.
        MainLooper.runUntil(() -> adLoads() == ads + 5);
        // The pause gives any extra load time to arrive, so the equality also proves no sixth ad
        // was requested.
        Thread.sleep(300);
        assertEquals(ads + 5, adLoads()); // banner + interstitial, banner, banner + interstitial
        assertEquals(3, new InterstitialCacheModel(activity).getShowCount());
    }

    @Test
    public void aFailedAccountShowsTheErrorAndAnEmptyConfigNoTiers() throws Exception {
        BackendServer.Handler account = server.handler(AppApiPaths.UserPaths.myInfo);
        BackendServer.Handler config = server.handler(AppApiPaths.UserPaths.userWithdrawPage);
        // The account request fails with 500 and the withdraw config comes back as an empty
        // object.
        server.on(AppApiPaths.UserPaths.myInfo, call -> {
            throw new BackendServer.Failure(500, "account down");
        });
        server.on(AppApiPaths.UserPaths.userWithdrawPage, call -> new JSONObject());
        try {
            ShadowToast.reset();
            // A tab bean with no title still makes showTabs throw the same exception.
            assertThrows(StringIndexOutOfBoundsException.class, () -> activity.showTabs(
                    Collections.singletonList(new MainTabBean()), Collections.singletonList(page)));
            page.setUserVisibleHint(true);
            MainLooper.runUntil(() -> ShadowToast.shownToastCount() > 0);
            assertEquals("", ShadowToast.getTextOfLatestToast()); // showError's text is hidden
            // An empty config gives no tiers and no guide bar.
            assertEquals(0, tiers().getChildCount());
            assertFalse(shown(R.id.rl_guide_withdraw));
        } finally {
            server.on(AppApiPaths.UserPaths.myInfo, account);
            server.on(AppApiPaths.UserPaths.userWithdrawPage, config);
        }
    }

    private static int adLoads() {
        // Only position loads with an empty adPositionId are counted, and calls from earlier tests
        // are included, so callers compare against a count taken before they act.
        return (int) server.calls().stream().filter(call -> call.path.equals("scenead_core_service/api/ad/position")
                && "".equals(call.params().getString("adPositionId"))).count();
    }
}
