/*
 * Runs one process-wide step counter: it starts the step library, lifts today's count to a pending
 * baseline once, broadcasts each count over EventBus and uploads it to StepAwardPresenter at most
 * once per two seconds. The presenter calls back through StepListener with a baseline or a resume.
 * Both callbacks clear the suspended flag, which initialize sets while a count request is pending.
 * Every entry point ends in startCounting, which registers a new library listener.
 */
package com.quavafen.stepaward.module.step;

import android.content.Context;

import com.quavafen.stepaward.business.event.StepChangeEvent;
import com.youbale.stepcounter.StepCounterHelper;
import com.youbale.stepcounter.bean.StepEvent;
import com.youbale.stepcounter.utils.StepUtils;

import org.greenrobot.eventbus.EventBus;

import unnamed.StepAwardPresenter;
import unnamed.StepListener;
import unnamed.StepLogger;

public class StepCounterManager implements StepListener {

    /**
     * Volatile so the double-checked lock in getInstance hands other threads a fully built object.
     */
    private static volatile StepCounterManager instance = null;
    private static final Object LOCK = new Object();
    private Context appContext;
    private StepAwardPresenter stepUploader;
    private final long minPostIntervalMs = 2_000L;   // 上报事件时间间隔阈值
    private long lastPostTime = 0L;
    private boolean suspended = false;

    /**
     * Raised count applied to the first step event that reports less, then cleared to 0.
     */
    private int pendingStepBaseline = 0;

    private StepCounterManager(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
            stepUploader = new StepAwardPresenter(appContext, this);
        }
    }

    private void resetIfNewDay(Context pContext) {
        if (StepCounterHelper.isMidnight() && !new StepUtils(pContext).isTheSameDay(System.currentTimeMillis())) {
            startCounting();
        }
    }

    /**
     * Only the first call's context is used; once the instance exists, later arguments are
     * ignored, and a null first context leaves both fields null so every entry point does nothing.
     */
    public static StepCounterManager getInstance(Context context) {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new StepCounterManager(context);
                }
            }
        }
        return instance;
    }


    @Override
    public void onBaselineSet(int baselineStep) {
        pendingStepBaseline = baselineStep;
        suspended = false;
        startCounting();
    }

    public void startCounting() {
        if (appContext != null) {
            // 监听步数变化事件
            StepCounterHelper.startStepCount(appContext, new StepCounterHelper.OnStepCounterListener() {
            @Override
            public void onInit(boolean successful) {
                StepLogger.logInit(true, successful);
            }
            @Override
            public void onStepChange(StepEvent stepEvent) {
                if (suspended || appContext == null) {
                    return;
                }

                // With a baseline of 500 and a reported 320, the library is saved at 500 and the
                // event is rewritten and reposted as 500. Later events below 500 pass unchanged
                // because the baseline is now 0.
                if (stepEvent.getTodayStepNum() < pendingStepBaseline) {
                    StepCounterHelper.saveStepNum(pendingStepBaseline, appContext);
                    stepEvent.setTodayStepNum(pendingStepBaseline);
                    EventBus.getDefault().post(stepEvent);
                    pendingStepBaseline = 0;
                }
                EventBus.getDefault().post(new StepChangeEvent(stepEvent.getTodayStepNum()));

                // When the live wallpaper or overlay flag is on, counts are still broadcast but
                // not uploaded.
                if (StepPrefs.isLiveWallpaperEnabled(appContext) || StepPrefs.isOverlayEnabled(appContext)) {
                    return;
                }

                long now = stepEvent.getCurrentTime();
                // The throttle uses the event's own time: after an upload at 10,000 ms, an event
                // at 11,500 is skipped and one at 12,000 is sent.
                if (now - lastPostTime >= minPostIntervalMs) {
                    lastPostTime = now;
                    if (stepUploader != null) {
                        stepUploader.submitStepCount(stepEvent.getTodayStepNum());
                    }
                }
            }
        });
        }

    }

    @Override
    public void onResume() {
        suspended = false;
        if (stepUploader != null && appContext != null) {
            StepUtils stepUtils = new StepUtils(appContext);
            // Uploads the stored total at once, outside the two-second throttle.
            stepUploader.submitStepCount(stepUtils.getTotalStepNum());
        }
        startCounting();
    }

    public void initialize() {
        if (appContext == null) {
            return;
        }
        // Short-circuit order means the one-shot flag is read and consumed only when step notify
        // is off.
        if (StepPrefs.isStepNotifyEnabled(appContext) || StepPrefs.consumeOneShotFlag(appContext)) {
            if (StepPrefs.isStepNotifyEnabled(appContext)) {
                StepPrefs.setStepNotifyEnabled(appContext, false);
            }
            suspended = true;
            stepUploader.requestStepCount();
        }
        startCounting();
    }
}
