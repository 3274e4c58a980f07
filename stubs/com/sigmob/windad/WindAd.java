package com.sigmob.windad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Consumer;

/**
 * Stand-in for what the Sigmob ad kinds share (the Sigmob SDK is not served): the placements with a loaded ad.
 * Placement ids are numbers; a load of another answers a load error. A loaded ad plays once; another, or one in a
 * finishing activity, answers a play error. Answers come on the main thread.
 */
public abstract class WindAd {

    public static final int ERROR_NO_PLACEMENT = 600100;
    public static final int ERROR_NOT_PLAYED = 600200;

    private final Set<String> ready = new HashSet<>();

    public boolean isReady(String placementId) {
        return ready.contains(placementId);
    }

    protected void load(WindAdRequest request, Runnable loaded, Consumer<WindAdError> failed) {
        String placementId = request.getPlacementId();
        post(() -> {
            if (placementId == null || !placementId.matches("\\d+")) {
                failed.accept(new WindAdError(ERROR_NO_PLACEMENT, "no placement " + placementId));
                return;
            }
            ready.add(placementId);
            loaded.run();
        });
    }

    protected void show(Activity activity, WindAdRequest request, Runnable played, Consumer<WindAdError> failed) {
        boolean loaded = ready.remove(request.getPlacementId());
        post(() -> {
            if (!loaded || activity == null || activity.isFinishing()) {
                failed.accept(new WindAdError(ERROR_NOT_PLAYED, "not played"));
                return;
            }
            played.run();
        });
    }

    protected static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
