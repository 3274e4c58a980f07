/*
 * A statistics record with three public fields, which fastjson writes out under the keys key,
 * content and message.
 */
package com.obraren.sceneadsdk.adcore.ad.statistics.bean;

import com.alibaba.fastjson.annotation.JSONField;

/** A cached ad configuration that could not be parsed: its key, the stored text and what went wrong. */
public class ConfigParseErrorBean extends StatisticsDetailBean {
    @JSONField(name = "key")
    public String key;
    @JSONField(name = "content")
    public String content;
    @JSONField(name = "message")
    public String message;
}
