/*
 * Resolves ARouter service providers by route path behind a lazily created singleton, keeping each
 * result in a per-instance map. Every typed getter passes its route string to getProvider, which
 * checks the cache, else navigates through ARouter and stores the result. The OsService and
 * AdServiceProvider getters replace a null result with an inline empty implementation; the other
 * getters return null when nothing is found.
 */
package com.obraren.tool.router;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.xmbranch.app.ResourceStrings;

import java.util.HashMap;

import unnamed.AdServiceCallback;
import unnamed.AdServiceProvider;
import unnamed.OsService;
import unnamed.PrimaryProvider;
import unnamed.QuaternaryProvider;
import unnamed.QuinaryProvider;
import unnamed.SenaryProvider;
import unnamed.StatisticsConfigProvider;
import unnamed.SecondaryProvider;
import unnamed.AppInfoProvider;

/**
 * {@link ARouter} 动态服务的包装类。
 */
public class ProviderRouter {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private volatile static ProviderRouter instance;

    /**
     * Maps route path to the provider ARouter returned for it, null results included.
     */
    private HashMap<String, IProvider> providerCache = new HashMap<>();

    public static ProviderRouter getInstance() {
        if (instance == null) {
            synchronized (ProviderRouter.class) {
                if (instance == null) {
                    instance = new ProviderRouter();
                }
            }
        }
        return instance;
    }

    @Nullable
    public OsService getOsService() {
        final OsService provider = getProvider(ResourceStrings.lookup(""));
        if (provider != null) return provider;
        // Returned when no provider resolves: every method does nothing and isInitialized reports
        // false, so callers see the SDK as not ready. A new object is built on each such call,
        // since it is never cached.
        return new OsService() {
            @Override
            public void init(Context context) {
            }

            @Override
            public boolean isInitialized() {
                return false;
            }

            @Override
            public void registerCallbacks(Application app) {

            }

            @Override
            public void setDebugEnabled(boolean enabled) {
            }

            @Override
            public void initSdk(Application application, String appKey, String appSecret, String versionCode, boolean internal, String appName) {

            }
        };
    }

    @Nullable
    public PrimaryProvider getPrimaryProvider() {
        return getProvider(ResourceStrings.lookup(""));
    }

    @Nullable
    public SecondaryProvider getSecondaryProvider() {
        return getProvider(ResourceStrings.lookup(""));
    }

    @Nullable
    public AppInfoProvider getAppInfoProvider() {
        return getProvider(ResourceStrings.lookup(""));
    }

    @Nullable
    public QuaternaryProvider getQuaternaryProvider() {
        return getProvider(ResourceStrings.lookup(""));
    }

    @Nullable
    public QuinaryProvider getQuinaryProvider() {
        return getProvider(ResourceStrings.lookup(""));
    }

    /**
     * 获取服务对象，无法获取时返回空实现。
     *
     * @return 服务对象。
     */
    @Nullable
    public AdServiceProvider getFallbackProvider() {
        final AdServiceProvider provider = getProvider(ResourceStrings.lookup(""));
        if (provider != null) return provider;
        // Like the OsService fallback, this instance is created anew on each call that misses and
        // is not put in the cache.
        return new AdServiceProvider() {
            @Override
            public void initialize(Context context, AdServiceCallback callback) {
                // fallback
            }

            @Override
            public void init(Context context) {
                // fallback
            }

            @Override
            public void release() {
                // fallback
            }
        };
    }

    @Nullable
    public SenaryProvider getSenaryProvider() {
        return getProvider(ResourceStrings.lookup(""));
    }

    @Nullable
    public StatisticsConfigProvider getStatisticsConfigProvider() {
        return getProvider(ResourceStrings.lookup(""));
    }

    /**
     * 获取Provider
     * @param providerName Provider 的路由路径
     * @param <T> 返回的IProvider子类。
     * @return 如果path为空或获取失败返回null，否则返回IProvider
     */
    public @Nullable<T extends IProvider> T getProvider(String providerName) {
        // Empty or null paths return null before the cache or ARouter is touched.
        if (TextUtils.isEmpty(providerName)) return null;
        T value = null;

        // A cached entry is returned even when it is null, so a path that once resolved to nothing
        // is not navigated again.
        if (providerCache.containsKey(providerName)) {
            return (T) providerCache.get(providerName);
        } else {
            try {
                // build(path).navigation() asks ARouter for the provider registered at that path;
                // the cast to T is unchecked, so a wrong type shows up as ClassCastException where
                // the caller assigns it.
                value = (T) ARouter.getInstance().build(providerName).navigation();
                providerCache.put(providerName, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return value;
    }
}
