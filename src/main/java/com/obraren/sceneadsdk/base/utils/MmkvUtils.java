/*
 * Returns the MMKV store of the id. MMKV must be initialized by the app before the first call.
 */
package com.obraren.sceneadsdk.base.utils;

import com.tencent.mmkv.MMKV;

/** The ad SDK's MMKV stores, one for each id. */
public final class MmkvUtils {

    private MmkvUtils() {
    }

    public static MMKV getMmkv(String id) {
        return MMKV.mmkvWithID(id);
    }
}
