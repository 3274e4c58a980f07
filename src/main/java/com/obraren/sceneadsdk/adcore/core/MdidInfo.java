/*
 * An immutable holder of an OAID string; SceneAdSdk.getMdidInfo returns null instead of building
 * one.
 */
package com.obraren.sceneadsdk.adcore.core;

/** The device's advertising ids that the device-id service of the phone's maker gives. */
public class MdidInfo {

    private final String oaid;

    public MdidInfo(String oaid) {
        this.oaid = oaid;
    }

    public String getOaid() {
        return oaid;
    }
}
