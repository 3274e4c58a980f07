package com.obraren.sceneadsdk.base.services;

import java.util.HashMap;
import java.util.Map;

/** The ad SDK's services, found by their interface. */
public final class BaseBridge {

    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();

    static {
        // no SDK configuration answer names a city here
        SERVICES.put(ISdkConfigService.class, (ISdkConfigService) () -> null);
        // WeChat sign-in is not part of this build: nobody is signed in
        SERVICES.put(IUserService.class, (IUserService) () -> null);
    }

    private BaseBridge() {
    }

    /** The service of the interface, or null when the SDK has none. */
    public static <T> T of(Class<T> type) {
        return type.cast(SERVICES.get(type));
    }
}
