package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data;

/** An ad plan of the ad SDK's own ads, kept by package name until its download is consumed; the code reads none of it. */
public class AdPlanDto {
}
