package com.alibaba.android.arouter.register;

import com.alibaba.android.arouter.core.LogisticsCenter;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Collections;
import java.util.LinkedHashSet;

/**
 * Stand-in for ARouter's register Gradle plugin, which writes a register call for each generated route table into
 * LogisticsCenter at build time. ARouter's own fallback scans the APK's dex files, which do not exist on this JVM:
 * this registers the tables found on the class path instead, by the same LogisticsCenter.register. Call it before
 * ARouter.init.
 */
public final class RouteRegister {

    private static final String ROUTES = "com/alibaba/android/arouter/routes";

    private RouteRegister() {
    }

    public static void registerAll() {
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            // a class path may list one folder twice (Robolectric's does): each table is registered once
            for (URL folder : new LinkedHashSet<>(Collections.list(
                    RouteRegister.class.getClassLoader().getResources(ROUTES)))) {
                String[] names = "file".equals(folder.getProtocol()) ? new File(folder.toURI()).list() : null;
                for (String name : names == null ? new String[0] : names) {
                    if (name.matches("ARouter\\$\\$(Root|Providers|Interceptors)\\$\\$\\w+\\.class")) {
                        register.invoke(null, ROUTES.replace('/', '.') + "." + name.replace(".class", ""));
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("ARouter's route tables could not be registered", e);
        }
    }
}
