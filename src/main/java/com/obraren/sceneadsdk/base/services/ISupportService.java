/*
 * Each method retargets the caller's intent to a page and starts it, so the intent's extras reach
 * that page.
 */
package com.obraren.sceneadsdk.base.services;

import android.content.Context;
import android.content.Intent;

/** The ad SDK's support functions: the pages it opens with the extras of the given intent. */
public interface ISupportService {

    void openSignFuliActivity(Context context, Intent intent);

    void openWheel(Context context, Intent intent);
}
