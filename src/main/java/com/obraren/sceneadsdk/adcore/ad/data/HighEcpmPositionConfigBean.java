package com.obraren.sceneadsdk.adcore.ad.data;

/** The ad server's configuration of high-eCPM ad positions as AdConfigStore keeps it; the code reads none of its fields. */
public class HighEcpmPositionConfigBean {
}
