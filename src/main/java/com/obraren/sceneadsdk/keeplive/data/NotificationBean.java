package com.obraren.sceneadsdk.keeplive.data;

/**
 * The keep-alive notification's settings as the server answers them. Nothing in the app reads a field of it yet, so it
 * declares none.
 */
public class NotificationBean {
}
