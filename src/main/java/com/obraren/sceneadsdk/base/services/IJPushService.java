package com.obraren.sceneadsdk.base.services;

/** The ad SDK's push service. */
public interface IJPushService {

    /** The page that shows a pushed message's detail. */
    Class getDetailActivity();
}
