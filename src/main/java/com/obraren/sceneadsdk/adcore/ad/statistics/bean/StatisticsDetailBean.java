package com.obraren.sceneadsdk.adcore.ad.statistics.bean;

/** A statistics record that AdStatisticsReporter.reportAdBeanJson sends as the JSON of its fields. */
public class StatisticsDetailBean {
}
