/*
 * Appends the user's entrance and source to a page URL as query parameters.
 */
package com.obraren.sceneadsdk.statistics;

import android.net.Uri;
import android.text.TextUtils;

import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;

/** The ad SDK's page statistics. */
public final class StatisticsHelper {

    private StatisticsHelper() {
    }

    /** The page's URL with where the user came from (entrance and source) added as query parameters. */
    public static String buildUrl(String url, SceneAdPath sceneAdPath) {
        // A null or empty URL comes back unchanged; any other URL needs a non-null sceneAdPath.
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        // Each parameter is added only when it is non-empty: page?x=1 with entrance e and no
        // source becomes page?x=1&entrance=e.
        if (!TextUtils.isEmpty(sceneAdPath.getEntrance())) {
            builder.appendQueryParameter("entrance", sceneAdPath.getEntrance());
        }
        if (!TextUtils.isEmpty(sceneAdPath.getSource())) {
            builder.appendQueryParameter("source", sceneAdPath.getSource());
        }
        return builder.build().toString();
    }
}
