/*
 * Holds the bucket module's settings, collected by a Builder through chained setters and turned
 * into a BucketConfig by build, which copies every builder field, fills in the fallback key from
 * the build type and switches the global debug and log flags. A built config exposes getters, plus
 * setExtra, setThemeRes and setListener, which change that instance in place after build.
 * BucketInitializer.init stores one such instance, which its getConfig then returns.
 */
package com.obraren.tool.bucket;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.noah.keeplivedemo.NotificationConfig;
import com.xmbranch.app.ResourceStrings;
import com.obraren.tool.utils.DebugUtils;
import com.obraren.tool.utils.LogConfig;

import java.util.List;

import unnamed.BucketListener;
import unnamed.ImageLoader;

/**
 * Configuration of the bucket module, built with {@link Builder}.
 */
public class BucketConfig {

    /**
     * Read by both getAppId and getProductId; stays null unless the builder's setAppId was called.
     */
    private String appId;

    /**
     * Initializers on fields that the Builder also has are overwritten by build, so the defaults
     * that take effect are the Builder's; only referrer, logTag, cdnHost, pageTitle and imageUrl
     * keep the values given here.
     */
    private String appName = "";

    private String appVersion = "";

    private String sessionId;

    private boolean logEnabled;

    private String buildType = "";

    private String serverHost = ResourceStrings.resolve("");

    private String baseUrl = "";

    private String deviceId;

    private String pushToken = "";

    private String secretKey = ResourceStrings.resolve("");

    /**
     * After build, holds buildType whenever the builder's value was null or empty; e.g.
     * setBuildType("release") with no setFallbackKey call gives "release".
     */
    private String fallbackKey = "";

    private int loadType;

    private int pageSize = 0;

    private String cacheKey = "";

    private String channel;

    private String adSlotId = ResourceStrings.resolve("");

    private String privacyUrl = "";

    private String userId = ResourceStrings.resolve("");

    private String referrer = ResourceStrings.resolve("");

    private String tokenValue = ResourceStrings.resolve("");

    private boolean autoStart;

    private String notifyTitle = "";

    private NotificationConfig notificationConfig;

    /**
     * Fully qualified because the imported NotificationConfig from another package already takes
     * the simple name; the two types are stored and returned separately.
     */
    private net.keep.NotificationConfig keepNotificationConfig;

    private String shareText = "";

    private String shareUrl = "";

    private String shareTitle = "";

    private boolean useLocalAd;

    private String downloadPath = "";

    private String logTag = ResourceStrings.resolve("");

    private String packageAlias;

    private String cdnHost = ResourceStrings.resolve("");

    private String feedbackUrl = "";

    /**
     * Untyped payload; setExtra can replace it after build, so readers may see a later value than
     * the one given to the builder.
     */
    private Object extra;

    private String pageTitle = ResourceStrings.resolve("");

    /**
     * The builder starts it at "" and setAdUnit takes a non-null argument, so it stays non-null as
     * long as callers honor that annotation.
     */
    private @NonNull String adUnit = "";

    private ImageLoader imageLoader;

    private boolean adEnabled = false;

    private BucketListener listener;

    private boolean verbose = false;

    /**
     * Zero unless set; setThemeRes can change it on the built instance as well as on the builder.
     */
    private int themeRes;

    private String agreementUrl;

    /**
     * build copies the builder's value as is, so this is null unless setHomeActivity was called
     * before build; the same holds for mainActivity.
     */
    @NonNull
    private Class<?> homeActivity;

    @NonNull
    private Class<?> mainActivity;

    /**
     * The list reference is stored as passed to setActivityClasses and returned as is, so the
     * caller and this config share one list.
     */
    private List<Class<?>> activityClasses;

    private String imageUrl = ResourceStrings.resolve("");

    private String extraText;

    public String getAppVersion() {
        return appVersion;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getSessionId() {
        return sessionId;
    }

    public boolean isAdEnabled() {
        return adEnabled;
    }

    public Class<?> getHomeActivity() {
        return homeActivity;
    }

    public int getPageSize() {
        return pageSize;
    }

    public Class<?> getMainActivity() {
        return mainActivity;
    }

    public String getUserId() {
        return userId;
    }

    public String getTokenValue() {
        return tokenValue;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public int getThemeRes() {
        return themeRes;
    }

    public String getAppId() {
        return appId;
    }

    /**
     * Same value as getAppId; both read appId.
     */
    public String getProductId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Changes only this built config; the builder's extra and any other config built from it are
     * not affected.
     */
    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public String getServerHost() {
        return serverHost;
    }

    public String getShareText() {
        return shareText;
    }

    public String getAgreementUrl() {
        return agreementUrl;
    }

    public String getNotifyTitle() {
        return notifyTitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isUseLocalAd() {
        return useLocalAd;
    }

    public BucketListener getListener() {
        return listener;
    }

    public List<Class<?>> getActivityClasses() {
        return activityClasses;
    }

    public boolean isAutoStart() {
        return autoStart;
    }

    public String getLogTag() {
        return logTag;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public boolean isVerbose() {
        return verbose;
    }

    public void setThemeRes(int themeRes) {
        this.themeRes = themeRes;
    }

    public String getBuildType() {
        return buildType;
    }

    public String getFallbackKey() {
        return fallbackKey;
    }

    public String getReferrer() {
        return referrer;
    }

    public String getAdSlotId() {
        return adSlotId;
    }

    public NotificationConfig getNotificationConfig() {
        return notificationConfig;
    }

    public int getLoadType() {
        return loadType;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public String getPackageAlias() {
        return packageAlias;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public Object getExtra() {
        return extra;
    }

    /**
     * Replaces the listener on this instance after build, without going through the builder.
     */
    public void setListener(BucketListener listener) {
        this.listener = listener;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public String getPushToken() {
        return pushToken;
    }

    public String getCdnHost() {
        return cdnHost;
    }

    public String getChannel() {
        return channel;
    }

    public String getFeedbackUrl() {
        return feedbackUrl;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    @NonNull
    public String getAdUnit() {
        return adUnit;
    }

    public net.keep.NotificationConfig getKeepNotificationConfig() {
        return keepNotificationConfig;
    }

    public String getExtraText() {
        return extraText;
    }

    /**
     * For building configuration classes
     */
    public static final class Builder {

        private String appId;

        private String appName = "";

        private String appVersion = "";

        private String sessionId;

        private boolean logEnabled;

        private String buildType = "";

        private String serverHost = ResourceStrings.resolve("");

        private String baseUrl = "";

        private String deviceId;

        private String pushToken = "";

        private String secretKey = ResourceStrings.resolve("");

        private String fallbackKey = "";

        /**
         * Starts at 1, unlike the config field's 0, and build copies it over, so a built config
         * reports 1 unless setLoadType was called.
         */
        private int loadType = 1;

        private int pageSize = 0;

        private String cacheKey = "";

        private String channel;

        private String adSlotId = ResourceStrings.resolve("");

        private String privacyUrl = "";

        private String userId = ResourceStrings.resolve("");

        private String tokenValue = ResourceStrings.resolve("");

        /**
         * Starts at true, unlike the config field, so built configs auto-start unless
         * setAutoStart(false) was called.
         */
        private boolean autoStart = true;

        private String notifyTitle = "";

        private NotificationConfig notificationConfig;

        private net.keep.NotificationConfig keepNotificationConfig;

        private String shareText = "";

        private String shareUrl = "";

        private String shareTitle = "";

        private boolean useLocalAd;

        private String downloadPath = "";

        private String packageAlias;

        private String feedbackUrl = "";

        private Object extra;

        private @NonNull String adUnit = "";

        private ImageLoader imageLoader;

        private boolean adEnabled = false;

        private BucketListener listener;

        private boolean verbose = false;

        private int themeRes;

        private String agreementUrl;

        private @NonNull Class<?> mainActivity;

        private @NonNull Class<?> homeActivity;

        private List<Class<?>> activityClasses;

        private String extraText = ResourceStrings.resolve("");

        /**
         * Same as new Builder(); each call returns a fresh builder holding only the default
         * values.
         */
        public static Builder create() {
            return new Builder();
        }

        /**
         * Like every setter here, stores the value without checking it and returns this so calls
         * can be chained; a later call for the same field replaces the earlier value.
         */
        public Builder setAdSlotId(String adSlotId) {
            this.adSlotId = adSlotId;
            return this;
        }

        /**
         * Each call makes a new BucketConfig from the builder's current values, so one builder can
         * produce several configs; those configs share object references such as listener,
         * imageLoader, extra and the activity list.
         */
        public BucketConfig build() {
            BucketConfig config = new BucketConfig();

            // Plain field copies in no required order, since none reads another config field; only
            // the fallbackKey written here may be replaced further down.
            config.logEnabled = logEnabled;
            config.serverHost = serverHost;
            config.baseUrl = baseUrl;
            config.deviceId = deviceId;
            config.pushToken = pushToken;
            config.appName = appName;
            config.appVersion = appVersion;
            config.adSlotId = this.adSlotId;
            config.sessionId = sessionId;
            config.autoStart = autoStart;
            config.notificationConfig = notificationConfig;
            config.keepNotificationConfig = keepNotificationConfig;
            config.adEnabled = adEnabled;

            config.notifyTitle = notifyTitle;
            config.useLocalAd = useLocalAd;
            config.buildType = buildType;

            config.pageSize = pageSize;
            config.fallbackKey = fallbackKey;
            config.loadType = loadType;
            config.adUnit = adUnit;

            config.listener = listener;
            config.imageLoader = imageLoader;

            config.cacheKey = cacheKey;
            config.userId = userId;

            config.packageAlias = packageAlias;

            config.privacyUrl = privacyUrl;
            config.shareText = shareText;
            config.shareUrl = shareUrl;

            config.feedbackUrl = feedbackUrl;
            config.agreementUrl = agreementUrl;
            config.downloadPath = downloadPath;

            config.homeActivity = homeActivity;
            config.mainActivity = mainActivity;

            config.tokenValue = tokenValue;
            config.shareTitle = shareTitle;
            config.extra = extra;
            config.themeRes = themeRes;

            config.secretKey = this.secretKey;
            config.channel = channel;
            config.appId = appId;
            config.activityClasses = activityClasses;
            config.verbose = verbose;
            config.extraText = extraText;

            // Side effect on global state: every build call sets both the debug and the log
            // switches to this builder's logEnabled, so building a second config with a different
            // value switches them again.
            DebugUtils.setLogEnabled(logEnabled);
            LogConfig.setEnabled(logEnabled);

            // Runs after the copies so it can override the fallbackKey copied above; null and ""
            // both count as empty. E.g. fallbackKey "" with buildType "release" yields "release",
            // while fallbackKey "beta" is kept.
            if (TextUtils.isEmpty(fallbackKey)) {
                config.fallbackKey = buildType;
            }
            return config;
        }

        public Builder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Builder setSessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public Builder setFeedbackUrl(String feedbackUrl) {
            this.feedbackUrl = feedbackUrl;
            return this;
        }

        public Builder setShareText(String shareText) {
            this.shareText = shareText;
            return this;
        }

        public Builder setAdUnit(@NonNull String adUnit) {
            this.adUnit = adUnit;
            return this;
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        /**
         * An empty value passed here does not stay empty in the built config: build substitutes
         * buildType.
         */
        public Builder setFallbackKey(String fallbackKey) {
            this.fallbackKey = fallbackKey;
            return this;
        }

        public Builder setKeepNotificationConfig(net.keep.NotificationConfig notificationConfig) {
            this.keepNotificationConfig = notificationConfig;
            return this;
        }

        public Builder setTokenValue(String tokenValue) {
            this.tokenValue = tokenValue;
            return this;
        }

        public Builder setExtra(Object extra) {
            this.extra = extra;
            return this;
        }

        public Builder setAutoStart(boolean autoStart) {
            this.autoStart = autoStart;
            return this;
        }

        public Builder setDownloadPath(String downloadPath) {
            this.downloadPath = downloadPath;
            return this;
        }

        public Builder setNotifyTitle(String notifyTitle) {
            this.notifyTitle = notifyTitle;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        /**
         * The annotation is not enforced here; the list is stored by reference, so later changes
         * made by the caller show up in configs built from it.
         */
        public Builder setActivityClasses(@NonNull List<Class<?>> activityClasses) {
            this.activityClasses = activityClasses;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setPrivacyUrl(String privacyUrl) {
            this.privacyUrl = privacyUrl;
            return this;
        }

        public Builder setServerHost(String serverHost) {
            this.serverHost = serverHost;
            return this;
        }

        public Builder setUseLocalAd(boolean useLocalAd) {
            this.useLocalAd = useLocalAd;
            return this;
        }

        public Builder setLoadType(int loadType) {
            this.loadType = loadType;
            return this;
        }

        public Builder setPageSize(int pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        /**
         * Also becomes the fallback key whenever none, or an empty one, was set.
         */
        public Builder setBuildType(String buildType) {
            this.buildType = buildType;
            return this;
        }

        public Builder setThemeRes(int themeRes) {
            this.themeRes = themeRes;
            return this;
        }

        public Builder setImageLoader(ImageLoader imageLoader) {
            this.imageLoader = imageLoader;
            return this;
        }

        public Builder setAdEnabled(boolean adEnabled) {
            this.adEnabled = adEnabled;
            return this;
        }

        public Builder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder setListener(BucketListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
            return this;
        }

        /**
         * Copied by build as homeActivity; if never called, the built config holds null despite
         * the annotation.
         */
        public Builder setHomeActivity(@NonNull Class<?> homeActivity) {
            this.homeActivity = homeActivity;
            return this;
        }

        /**
         * Reaches the global debug and log switches only when build runs, not when this is called.
         */
        public Builder setLogEnabled(boolean logEnabled) {
            this.logEnabled = logEnabled;
            return this;
        }

        public Builder setPackageAlias(String packageAlias) {
            this.packageAlias = packageAlias;
            return this;
        }

        public Builder setSecretKey(String secretKey) {
            this.secretKey = secretKey;
            return this;
        }

        /**
         * Copied by build as mainActivity; if never called, the built config holds null.
         */
        public Builder setMainActivity(@NonNull Class<?> mainActivity) {
            this.mainActivity = mainActivity;
            return this;
        }

        public Builder setCacheKey(String cacheKey) {
            this.cacheKey = cacheKey;
            return this;
        }

        public Builder setPushToken(String pushToken) {
            this.pushToken = pushToken;
            return this;
        }

        public Builder setAgreementUrl(String agreementUrl) {
            this.agreementUrl = agreementUrl;
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setNotificationConfig(NotificationConfig notificationConfig) {
            this.notificationConfig = notificationConfig;
            return this;
        }

        public Builder setExtraText(String extraText) {
            this.extraText = extraText;
            return this;
        }

        public Builder setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
            return this;
        }

        public Builder setVerbose(boolean verbose) {
            this.verbose = verbose;
            return this;
        }
    }
}
