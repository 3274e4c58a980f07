/*
 * fastjson fills configs from the JSON object under the key configs. The map stays null when that
 * key is absent.
 */
package com.obraren.sceneadsdk.adcore.ad.loader.config;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Map;

/** The ad server's global settings of the SDK, by name; AdConfigStore keeps them only when there are some. */
public class GlobalConfigBean {
    @JSONField(name = "configs")
    public Map<String, String> configs;
}
