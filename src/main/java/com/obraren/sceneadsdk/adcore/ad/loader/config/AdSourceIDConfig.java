/*
 * A bean that fastjson fills, taking platform from the JSON key of the same name.
 */
package com.obraren.sceneadsdk.adcore.ad.loader.config;

import com.alibaba.fastjson.annotation.JSONField;

/** The ids of one ad platform's account, from the decrypted source-id list; AdConfigStore keys them by platform. */
public class AdSourceIDConfig {
    @JSONField(name = "platform")
    public String platform;
}
