/*
 * fastjson binds the JSON key groupConfig to the public field that AdConfigManager.getGroupConfig
 * returns.
 */
package com.obraren.sceneadsdk.adcore.ad.loader.config;

import com.alibaba.fastjson.annotation.JSONField;

/** The ad server's configuration of the SDK as AdConfigStore keeps it: the strategy group the user is in. */
public class AdConfigBean {
    @JSONField(name = "groupConfig")
    public String groupConfig;
}
