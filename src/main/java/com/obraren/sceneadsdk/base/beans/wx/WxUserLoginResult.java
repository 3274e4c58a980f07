/*
 * Read-only holder for the IP and city of a sign-in answer. Either getter may return null.
 */
package com.obraren.sceneadsdk.base.beans.wx;

/** The ad server's answer to a WeChat sign-in: where the user signed in from. */
public class WxUserLoginResult {

    private String currentIp;
    private String currentCity;

    public String getCurrentIp() {
        return currentIp;
    }

    public String getCurrentCity() {
        return currentCity;
    }
}
