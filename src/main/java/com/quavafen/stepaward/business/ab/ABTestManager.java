/*
 * Fetches the exit dialog's A/B answer once and starts the common A/B groups loading, then answers
 * from whatever has arrived. init sends both requests without waiting for either. Until the exit
 * answer arrives, or if its request fails, isEnabled is false. The answer is kept in a volatile
 * field, so a write from the response's thread is seen by the thread that asks.
 */
package com.quavafen.stepaward.business.ab;

import com.obraren.tool.network.NetworkUrls;
import com.obraren.tool.network.RequestFactory;
import com.obraren.tool.network.response.IResponse;
import com.quavafen.stepaward.business.net.bean.ExitDialogConfigBean;

import unnamed.AppApiPaths;

/**
 * The app's A/B tests, fetched once at start ({@link #init()}): the exit dialog's retain activity (the dialog offers
 * it when the user's group has one) and the groups that {@link CommonABTestManager} answers.
 */
public final class ABTestManager {

    private static final ABTestManager INSTANCE = new ABTestManager();

    private volatile ExitDialogConfigBean exitConfig;

    private ABTestManager() {
    }

    public static ABTestManager getInstance() {
        return INSTANCE;
    }

    public static void init() {
        RequestFactory.newRequest(NetworkUrls.getUrl(AppApiPaths.AbPaths.quitInsertScreenAbValue))
                .execute(new IResponse<ExitDialogConfigBean>() {
                    @Override
                    public void onSuccess(ExitDialogConfigBean config) {
                        // A failed request leaves any earlier answer in place.
                        INSTANCE.exitConfig = config;
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                    }
                });
        // Sent alongside the exit request, not after its answer.
        CommonABTestManager.load();
    }

    public boolean isEnabled() {
        return exitConfig != null && exitConfig.getRetainActivitiesConfig() != null;
    }

    /**
     * Call this only after isEnabled has returned true, because it reads exitConfig without a null
     * check.
     */
    public ExitDialogConfigBean.RetainActivitiesConfigBean getRetainConfig() {
        return exitConfig.getRetainActivitiesConfig();
    }
}
