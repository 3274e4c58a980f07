package com.obraren.sceneadsdk.adcore.ad.adsources.hudong_ad.data;

/** The data of an interactive ad, handed to HdAdCallback.onAdLoaded. */
public class HdAdData {
}
