/*
 * An eagerly built singleton holding a set of package names. trackPackage adds one, and adding the
 * same package twice keeps a single entry.
 */
package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.download;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** The packages whose APKs the ad SDK has downloaded for its ads. */
public final class DownloadTracker {

    private static final DownloadTracker INSTANCE = new DownloadTracker();

    /**
     * synchronizedSet wraps the HashSet so concurrent trackPackage calls do not corrupt it.
     */
    private final Set<String> packages = Collections.synchronizedSet(new HashSet<>());

    private DownloadTracker() {
    }

    public static DownloadTracker getInstance() {
        return INSTANCE;
    }

    public void trackPackage(String packageName) {
        packages.add(packageName);
    }
}
