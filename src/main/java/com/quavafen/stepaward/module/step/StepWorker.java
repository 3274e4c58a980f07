/*
 * Periodic WorkManager job that initializes the step manager and restarts counting when a new day
 * begins.
 */
package com.quavafen.stepaward.module.step;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.youbale.stepcounter.StepCounterHelper;
import com.youbale.stepcounter.utils.StepUtils;

public class StepWorker extends Worker{
    /**
     * Held per Worker instance, and WorkManager builds a fresh instance for each run, so
     * initialize runs on each run.
     */
    private boolean mIsInit;
    public StepWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    private void resetStepByMidnight(Context pContext) {
        // Restarts only when the library reports midnight and the stored day differs from today.
        if (StepCounterHelper.isMidnight() && !new StepUtils(pContext).isTheSameDay(System.currentTimeMillis())) {
            StepCounterManager.getInstance(getApplicationContext()).startCounting();
        }
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        try {
            if (!mIsInit) {
                mIsInit = true;
                StepCounterManager.getInstance(getApplicationContext()).initialize();
            }
            resetStepByMidnight(getApplicationContext());
        } catch (Exception e) {
            // Clearing the flag lets a later doWork on this instance initialize again.
            mIsInit = false;
            return ListenableWorker.Result.failure();
        }
        return ListenableWorker.Result.success();
    }

    @Override
    public void onStopped() {
        super.onStopped();
        mIsInit = false;
    }

}
