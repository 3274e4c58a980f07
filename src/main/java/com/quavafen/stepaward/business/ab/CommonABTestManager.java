/*
 * Loads the user's A/B groups from the server into a concurrent map keyed by test id and answers
 * each test's group from that map. ABTestManager.init starts load, which does not block. Until the
 * answer arrives, every test reads as having no group.
 */
package com.quavafen.stepaward.business.ab;

import com.obraren.tool.network.NetworkUrls;
import com.obraren.tool.network.RequestFactory;
import com.obraren.tool.network.response.IResponse;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AppApiPaths;

/** The user's group in each A/B test, by the test's id, as the server's grouping answers it. */
public final class CommonABTestManager {

    /**
     * Concurrent so the response thread can fill the map while other threads read it.
     */
    private static final Map<Integer, String> GROUPS = new ConcurrentHashMap<>();

    private CommonABTestManager() {
    }

    static void load() {
        RequestFactory.newRequest(NetworkUrls.getUrl(AppApiPaths.AbPaths.listGroupingConfig))
                .execute(new IResponse<Map<Integer, String>>() {
                    @Override
                    public void onSuccess(Map<Integer, String> groups) {
                        // Merges into the groups already held: a later load overwrites a test's
                        // group but never removes one.
                        GROUPS.putAll(groups);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                    }
                });
    }

    /** The group of the test, or "" when the user is in none. */
    public static String getAbTestValue(int testId) {
        // A test id that the server did not list returns "".
        String group = GROUPS.get(testId);
        return group == null ? "" : group;
    }
}
