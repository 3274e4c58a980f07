package com.obraren.sceneadsdk.adcore.ad.loader.bqgame.data;

/** The BaoQu game server's answer, kept by BaoQuGameRepository (no field of it is read). */
public class BaoQuGameResponse {
}
