/*
 * Tracks whether the screen is on and the keyguard unlocked, and notifies registered listeners and
 * receivers of each change on the main thread. Changes arrive two ways: system broadcasts through
 * ScreenBroadcastReceiver, and a poll loop driven by MSG_POLL every pollInterval ms that catches
 * transitions the broadcasts missed. Both paths post state messages to one handler, whose three
 * sent flags suppress repeat notifications. Monitoring starts when the first listener is added and
 * stops when the list becomes empty.
 */
package com.main;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.utils.BaseUtils;

import java.util.ArrayList;
import java.util.List;

import net.app.AppContext;

import unnamed.DeviceUtils;

/**
 * 屏幕监视器
 */
public class ScreenMonitor {

    private static final String TAG = "ALIVE2." + ScreenMonitor.class.getSimpleName();

    public static final String EVENT_INVALID = "ev_scrmnt_inv";
    public static final String EVENT_INIT = "ev_scrmnt_init";
    public static final String EVENT_INIT2 = "ev_scrmnt_init2";
    public static final String EVENT_INIT_FAIL = "ev_scrmnt_init_fail";
    public static final String EVENT_HANDLE_MSG = "ev_scrmnt_hdlmsg";
    public static final String EVENT_HANDLE_MSG2 = "ev_scrmnt_hdlmsg2";
    public static final String EVENT_DETECT = "ev_scrmnt_dtct";
    public static final String EVENT_DETECT2 = "ev_scrmnt_dtct2";
    public static final String EVENT_DETECT_FAIL = "ev_scrmnt_dtct_fail";
    public static final String EVENT_DETECT_FAIL2 = "ev_scrmnt_dtct_fail2";
    public static final String EVENT_DETECT_FAIL3 = "ev_scrmnt_dtct_fail3";
    public static final String EVENT_CHECK_PLAN_FINISH = "ev_scrmnt_chk_plfnsh";
    public static final String EVENT_CHECK_PLAN_EXP = "ev_scrmnt_chk_plexp";
    public static final String EVENT_CHECK_PLAN_EXPIRED = "ev_scrmnt_chk_plnexp";
    public static final String EVENT_RECEIVE2 = "ev_scrmnt_rcv2";
    public static final String EVENT_DELIVER = "ev_scrmnt_dlv";

    // Message
    public static final int MSG_POLL = 1;
    public static final int MSG_SCREEN_OFF = 2;
    public static final int MSG_USER_PRESENT = 3;
    public static final int MSG_SCREEN_ON = 4;
    // Broadcast tag
    public static final String SCREEN_OFF_TAG = "sof";
    public static final String SCREEN_ON_TAG = "son";
    public static final String USER_PRESENT_TAG = "usp";

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    @SuppressLint("StaticFieldLeak")
    private static ScreenMonitor instance;

    private final List<Listener> listeners = new ArrayList<>(4);
    private final List<BroadcastReceiver> receivers = new ArrayList<>(4);
    public ScreenBroadcastReceiver screenReceiver;
    /**
     * Bound to the main looper, so poll, the state messages and every listener callback run on the
     * main thread.
     */
    public ScreenMonitorHandler handler = new ScreenMonitorHandler();
    public Context context;
    public KeyguardManager keyguardManager;
    /**
     * Written by the receiver, by poll and by the constructor. poll compares fresh readings
     * against these values to detect transitions.
     */
    public boolean unlocked;
    public boolean interactive;
    /**
     * In milliseconds. poll treats a tick as regular only when at least half of this, 250 ms by
     * default, has passed since lastTickTime.
     */
    public int pollInterval = 500;
    /**
     * Records which notifications have gone out since the last change, so each transition is
     * delivered once even when both the receiver and poll report it.
     */
    private boolean screenOnSent;
    private boolean screenOffSent;
    private boolean userPresentSent;
    /**
     * These timestamps are reset to the current time only when BaseUtils.isIntervalElapsed accepts
     * them with a 300000 ms interval.
     */
    private long lastPollTime = 0;
    public long lastTickTime;
    /**
     * Incremented on every poll and set back to 0 when it reaches 100.
     */
    public long checkCount = 0;

    /**
     * Set by startMonitoring from the current state and by the handler to the last state message
     * it processed.
     */
    private int lastMessage = 0;
    private long lastIdleTime = 0;
    private long lastDetectTime = 0;
    private long lastCheckPlanTime = 0;
    private long lastEventTime = 0;
    private long lastFallbackTime = 0;

    /**
     * Constructor
     *
     * @param context the current context
     */
    private ScreenMonitor(Context context) {
        this.context = context;

        // 初始化
        try {
            keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            // If the keyguard lookup fails, the screen is assumed to be
            // unlocked.
            unlocked = !keyguardManager.isKeyguardLocked(); // Screen on and unlocked, so user present
        } catch (Exception e) {
            unlocked = true;
        }

        // state and flg init
        interactive = isScreenOn(context);
        // The screen is off, so all flags are cleared and the next on, present or off message is
        // delivered.
        if (interactive == false) { // Screen off state
            screenOffSent = false;
            screenOnSent = false;
            userPresentSent = false;
        } else if (unlocked) { // At user state
            screenOffSent = true;
            screenOnSent = true;
            userPresentSent = true;
        } else { // At screen on state without unlock
            screenOffSent = true;
            screenOnSent = true;
            userPresentSent = false;
        }
        // Seeds the tick clock so the first poll's elapsed-time check is measured from
        // construction.
        lastTickTime = System.currentTimeMillis();
    }

    public static ScreenMonitor getInstance() {
        if (instance == null) {
            instance = new ScreenMonitor(AppContext.get());
        }
        return instance;
    }

    /**
     * A new receiver is built on each start. Registering without a handler delivers onReceive on
     * the main thread, the same thread the monitor's handler uses.
     */
    private void registerReceiver() {
        // Broadcast Receiver
        screenReceiver = new ScreenBroadcastReceiver(this);

        // Filter
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);

        context.registerReceiver(screenReceiver, filter);
    }

    /**
     * The null check makes a repeated call a no-op after the first unregister.
     */
    private void unregisterReceiver() {
        if (screenReceiver != null) {
            context.unregisterReceiver(screenReceiver);
            screenReceiver = null;
        }
    }

    /**
     * Removing the pending MSG_POLL ends the loop, because handleMessage is the only place that
     * re-posts it.
     */
    private void stopMonitoring() {
        unregisterReceiver();
        handler.removeMessages(MSG_POLL);
    }

    private boolean isScreenOn(Context context) {
        return DeviceUtils.INSTANCE.isInteractive(context) == Boolean.TRUE;
    }

    /**
     * Seeds lastMessage from the live state, then posts MSG_POLL with no delay so polling begins
     * at once.
     */
    private void startMonitoring() {
        registerReceiver();

        boolean unlockedNow = !keyguardManager.isKeyguardLocked();//是否已解锁
        boolean interactiveNow = DeviceUtils.INSTANCE.isInteractive(context) == Boolean.TRUE;

        if (interactiveNow) {
            if (unlockedNow) {
                lastMessage = MSG_USER_PRESENT;
            } else {
                lastMessage = MSG_SCREEN_ON;
            }
        } else {
            lastMessage = MSG_SCREEN_OFF;
        }
        handler.sendEmptyMessage(MSG_POLL);
    }

    /**
     * Re-reads keyguard and screen state, then posts a state message for each transition between
     * the stored fields and the fresh readings. A lock with the screen still on is not posted
     * here.
     */
    public void poll() {
        checkCount++;

        try {
            long now = System.currentTimeMillis();
            boolean unlockedNow = unlocked;//是否已解锁
            boolean interactiveNow;//现在是否亮屏

            // Check && compensate
            try {
                // If the lookup throws, unlockedNow keeps the stored value, so no unlock
                // transition is reported.
                unlockedNow = !keyguardManager.isKeyguardLocked();
            } catch (Exception e) {
            }
            try {
                keyguardManager.isKeyguardLocked();
            } catch (Exception e) {
            }
            interactiveNow = isScreenOn(context);

            // With pollInterval 500, integer division gives 250. A poll arriving 100 ms after the
            // last tick skips transition detection, but its readings are still stored below.
            if (now - lastTickTime >= (pollInterval / 2)) {
                if (BaseUtils.INSTANCE.isIntervalElapsed(lastCheckPlanTime, 300000L)) {
                    lastCheckPlanTime = System.currentTimeMillis();
                }
                int changeCount = 0;
                int bordCaseCount = 0;

                // If the receiver has already updated interactive, these comparisons see no
                // change. If both paths do post, the handler's sent flags drop the duplicate.
                if (!interactive && interactiveNow) {
                    handler.sendEmptyMessage(MSG_SCREEN_ON);
                    changeCount++;
                    bordCaseCount++;
                }
                if (interactive && !interactiveNow) {
                    handler.sendEmptyMessage(MSG_SCREEN_OFF);
                    changeCount++;
                    bordCaseCount++;
                }
                if (!unlocked && unlockedNow) {
                    handler.sendEmptyMessage(MSG_USER_PRESENT);
                    changeCount++;
                    bordCaseCount++;
                }
                // A screen change is counted a second time here, so bordCaseCount reaches 2 for
                // one on or off transition.
                if (interactive != interactiveNow) {
                    bordCaseCount++;
                }

                if (changeCount == 0 && BaseUtils.INSTANCE.isIntervalElapsed(lastDetectTime, 300000L)) {
                    lastDetectTime = System.currentTimeMillis();
                }

                if (bordCaseCount == 0 && BaseUtils.INSTANCE.isIntervalElapsed(lastIdleTime, 300000L)) {
                    lastIdleTime = System.currentTimeMillis();
                }
            } else {
                if (BaseUtils.INSTANCE.isIntervalElapsed(lastFallbackTime, 300000L)) {
                    lastFallbackTime = System.currentTimeMillis();
                }
            }

            // Keeps checkCount between 0 and 99 after each poll.
            if (checkCount >= 100) {
                checkCount = 0;
            }

            // Update
            unlocked = unlockedNow;
            interactive = interactiveNow;
            lastTickTime = now;
            if (BaseUtils.INSTANCE.isIntervalElapsed(lastEventTime, 300000L)) {
                lastEventTime = System.currentTimeMillis();
            }
        } catch (Exception e) {
        }
    }

    /**
     * remove drops only the first equal entry from each list. Monitoring stops once no listeners
     * remain; a second stop is harmless because unregisterReceiver checks for null.
     */
    public void removeListener(Listener listener, BroadcastReceiver receiver) {
        DeviceUtils.INSTANCE.prepare();
        listeners.remove(listener);
        receivers.remove(receiver);
        if (listeners.size() < 1) {
            stopMonitoring();
        }
    }

    /**
     * Monitoring starts only when the count goes from 0 to 1. Adding the same listener twice keeps
     * both entries, so it is notified twice.
     */
    public void addListener(Listener listener, BroadcastReceiver receiver) {
        DeviceUtils.INSTANCE.prepare();
        listeners.add(listener);
        receivers.add(receiver);
        if (listeners.size() == 1) {
            startMonitoring();
        }
    }

    /**
     * Screen monitor listener
     */
    public interface Listener {

        /**
         * Called on the main thread by the handler, at most once per transition as limited by the
         * sent flags.
         */
        void onScreenOff();

        void onScreenOn();

        void onUserPresent();
    }

    /**
     * Screen process handler
     */
    @SuppressLint("HandlerLeak")
    public class ScreenMonitorHandler extends Handler {

        public ScreenMonitorHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_POLL:
                    if (BaseUtils.INSTANCE.isIntervalElapsed(lastPollTime, 300000L)) {
                        lastPollTime = System.currentTimeMillis();
                    }

                    // State messages posted by poll have no delay, so they are handled before the
                    // delayed MSG_POLL queued next.
                    poll();//检测状态，如果要已经发射，发射消息

                    // Re-posting here keeps polling alive until stopMonitoring removes the pending
                    // message.
                    sendEmptyMessageDelayed(MSG_POLL, pollInterval);
                    break;

                case MSG_SCREEN_OFF:
                    // This fires when off has not yet been sent, or when on or present has been
                    // sent since the last off. Two offs in a row with nothing between are reported
                    // once.
                    if (screenOffSent == false || screenOnSent == true || userPresentSent == true) {
                        for (Listener l : listeners) {
                            if (l != null) {
                                l.onScreenOff();
                            }
                        }
                        for (BroadcastReceiver r : receivers) {
                            if (r != null) {
                                // Receivers get a new Intent whose action is the short tag, not a
                                // system action.
                                r.onReceive(context, new Intent(SCREEN_OFF_TAG));
                            }
                        }

                        // After an off, both on and present become deliverable again.
                        screenOffSent = true;
                        screenOnSent = false;
                        userPresentSent = false;
                    }

                    lastMessage = msg.what;

                    break;

                case MSG_USER_PRESENT:
                    // Present is delivered once per unlock. It clears screenOffSent so the next
                    // off is reported, and leaves screenOnSent unchanged.
                    if (userPresentSent == false) {
                        for (Listener l : listeners) {
                            if (l != null) {
                                l.onUserPresent();
                            }
                        }
                        for (BroadcastReceiver r : receivers) {
                            if (r != null) {
                                r.onReceive(context, new Intent(USER_PRESENT_TAG));
                            }
                        }

                        screenOffSent = false;
                        userPresentSent = true;
                    }

                    lastMessage = msg.what;

                    break;

                case MSG_SCREEN_ON:
                    // On is delivered once, until an off clears screenOnSent.
                    if (screenOnSent == false) {
                        for (Listener l : listeners) {
                            if (l != null) {
                                l.onScreenOn();
                            }
                        }

                        for (BroadcastReceiver r : receivers) {
                            if (r != null) {
                                r.onReceive(context, new Intent(SCREEN_ON_TAG));
                            }
                        }

                        screenOffSent = false;
                        screenOnSent = true;
                    }

                    lastMessage = msg.what;

                    break;
            }
        }

    }

}
