/*
 * Static registry filled once, when the class loads, that maps each service interface to one
 * shared implementation. Every caller gets that same instance.
 */
package com.obraren.sceneadsdk.base.services;

import com.obraren.sceneadsdk.adcore.web.CommonWebViewActivity;

import java.util.HashMap;
import java.util.Map;

/** The ad SDK's services, found by their interface. */
public final class ServiceLocator {

    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();

    static {
        // no SDK configuration answer names a city here
        SERVICES.put(ISdkConfigService.class, (ISdkConfigService) () -> null);
        SERVICES.put(IUserService.class, new UserService());
        SERVICES.put(ISupportService.class, new SupportService());
        // the push module has no page of its own here: a pushed page's detail is the SDK's web page
        SERVICES.put(IJPushService.class, (IJPushService) () -> CommonWebViewActivity.class);
    }

    private ServiceLocator() {
    }

    /** The service of the interface, or null when the SDK has none. */
    public static <T> T getService(Class<T> type) {
        // Lookups match the exact interface class. An unregistered interface, or an implementation
        // class, yields null.
        return type.cast(SERVICES.get(type));
    }
}
