/*
 * Mutable settings object built from an app id and a channel, then filled in through setters
 * before other code reads it back through getters. The constructor sets defaults for the storage,
 * encryption, cache and reporting flags. Fields it leaves alone, apart from
 * defaultHttpInterceptor, start at Java's false, 0 or null. Many setters return this so calls can
 * be chained, but setChannel, setCustomUrl and toggles such as setGzipEnabled return void and end
 * a chain. Field getters return values as stored, except getHttpInterceptor, which falls back to a
 * default.
 */
package com.bytedance.applog;

import android.accounts.Account;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bytedance.applog.network.Interceptor;
import unnamed.EventFilter;

import java.util.Map;

/**
 * Every field is public, so code can assign fields directly and skip the checks in the setters:
 * the empty-name guards in setDbName and setStatsName, and the customUrlSet flag raised by
 * setCustomUrl.
 */
public class InitConfig {
    public String appKey;
    public String appId;
    public String channel;
    public String appVersion;
    public String requestUrl;
    public String configUrl;
    public boolean lazyInit;
    public String carrier;
    public Map<String, Object> customParams;
    public boolean autoTrack;
    public boolean debugMode;
    public String deviceFingerprint;
    public String appToken;
    public String sdkToken;
    public String region;
    public boolean autoActivate;
    public boolean gzipEnabled;
    public boolean encryptEnabled;
    /**
     * Holds 0 after construction and only 1 or 2 after setCacheMode, so 0 means the setter was
     * never called.
     */
    public int cacheMode;
    public int timeout;
    public EncryptMode encryptMode;
    public int retryCount;
    public String userAgent;
    public String customUrl;
    /**
     * Becomes true on any setCustomUrl call, even with null, so it tells an explicit null URL
     * apart from one never set; nothing here resets it to false.
     */
    public boolean customUrlSet;
    public Interceptor httpInterceptor;
    public boolean persistEnabled;
    public EventListener eventListener;
    public Account account;
    public boolean logEnabled;
    /**
     * Kept apart from retryCount; each has its own getter and setter and neither changes the
     * other.
     */
    public int maxRetry;
    public boolean sendEnabled;
    public EventFilter eventFilter;
    public boolean consentGiven;
    public boolean proxyEnabled;
    public boolean cacheEnabled;
    public boolean sslEnabled;
    public HttpClient httpClient;
    public SessionHandler sessionHandler;
    public String dbName;
    public String statsName;
    public boolean batchEnabled;
    public boolean reportEnabled;
    /**
     * Stays null unless setArrayFilter is called, so callers of getArrayFilter must handle null.
     */
    public ArrayFilter arrayFilter;
    public String manufacturer;
    public String deviceId;
    // Returned by getHttpInterceptor when no interceptor has been set
    public Interceptor defaultHttpInterceptor = new DefaultHttpInterceptor();

    /**
     * Single-method callback that takes a String array and answers with a boolean; an instance is
     * held in arrayFilter.
     */
    public static interface ArrayFilter {
        boolean accept(String[] params);
    }

    /**
     * The NonNull annotations are not enforced here: a null or empty channel is still stored, and
     * only an error log marks it.
     */
    public InitConfig(@NonNull String appId, @NonNull String channel) {
        // Defaults that differ from Java's zero values: autoActivate, encryptEnabled,
        // persistEnabled, cacheEnabled, sslEnabled, batchEnabled and reportEnabled start true, and
        // dbName and statsName get fixed names. The flags written as false or 0 here keep Java's
        // own defaults.
        this.autoActivate = true;
        this.lazyInit = false;
        this.cacheMode = 0;
        this.encryptEnabled = true;
        this.gzipEnabled = false;
        this.persistEnabled = true;
        this.proxyEnabled = false;
        this.cacheEnabled = true;
        this.sslEnabled = true;
        this.dbName = "bd_tea_agent.db";
        this.statsName = "applog_stats";
        this.batchEnabled = true;
        this.reportEnabled = true;
        this.arrayFilter = null;
        this.appId = appId;
        this.channel = channel;
        // The check runs after the assignment, so construction always finishes; TextUtils.isEmpty
        // is true for both null and "".
        if(TextUtils.isEmpty(channel)) {
           Log.e("InitConfig", "channel is empty, please check!!!");
        }
    }

    @NonNull
    public InitConfig setSdkToken(String sdkToken) {
        this.sdkToken = sdkToken;
        return this;
    }

    @NonNull
    public InitConfig setSessionHandler(SessionHandler sessionHandler) {
        this.sessionHandler = sessionHandler;
        return this;
    }

    @NonNull
    public InitConfig setAutoTrack(boolean autoTrack) {
        this.autoTrack = autoTrack;
        return this;
    }

    @NonNull
    public InitConfig setRequestUrl(String url) {
        this.requestUrl = url;
        return this;
    }

    /**
     * Maps the flag to a code rather than storing it: setCacheMode(true) gives 1 and
     * setCacheMode(false) gives 2.
     */
    @NonNull
    public InitConfig setCacheMode(boolean useCache) {
        this.cacheMode = useCache ? 1 : 2;
        return this;
    }

    @NonNull
    public InitConfig setRegion(String region) {
        this.region = region;
        return this;
    }

    @NonNull
    public InitConfig setAppKey(String key) {
        this.appKey = key;
        return this;
    }

    public String getAppKey() {
        return this.appKey;
    }

    public String getAppId() {
        return this.appId;
    }

    public InitConfig setEventFilter(EventFilter filter) {
        this.eventFilter = filter;
        return this;
    }

    public InitConfig setHttpInterceptor(Interceptor interceptor) {
        this.httpInterceptor = interceptor;
        return this;
    }

    /**
     * A null httpInterceptor, whether never set or cleared with setHttpInterceptor(null), yields
     * defaultHttpInterceptor, so this getter never returns null unless the public default field
     * itself is nulled.
     */
    public Interceptor getHttpInterceptor() {
        return httpInterceptor == null ? defaultHttpInterceptor : httpInterceptor;
    }

    public String getChannel() {
        return this.channel;
    }

    /**
     * Unlike the constructor, this skips the empty-channel log and returns void.
     */
    public void setChannel(@NonNull String channel) {
        this.channel = channel;
    }

    public String getAppToken() {
        return this.appToken;
    }

    public InitConfig setAppToken(String token) {
        this.appToken = token;
        return this;
    }

    public String getSdkToken() {
        return this.sdkToken;
    }

    public String getRegion() {
        return this.region;
    }

    public String getAppVersion() {
        return this.appVersion;
    }

    public InitConfig setAppVersion(String version) {
        this.appVersion = version;
        return this;
    }

    public String getRequestUrl() {
        return this.requestUrl;
    }

    public void setEventListener(EventListener listener) {
        this.eventListener = listener;
    }

    public EventListener getEventListener() {
        return this.eventListener;
    }

    public InitConfig setConfigUrl(String url) {
        this.configUrl = url;
        return this;
    }

    public String getConfigUrl() {
        return this.configUrl;
    }

    public InitConfig setLazyInit(boolean lazyInit) {
        this.lazyInit = lazyInit;
        return this;
    }

    public boolean isLazyInit() {
        return this.lazyInit;
    }

    public InitConfig setDebugMode(boolean debug) {
        this.debugMode = debug;
        return this;
    }

    public boolean isDebugMode() {
        return this.debugMode;
    }

    public EventFilter getEventFilter() {
        return this.eventFilter;
    }

    public boolean isAutoActivate() {
        return autoActivate;
    }

    public InitConfig setAutoActivate(boolean autoActivate) {
        this.autoActivate = autoActivate;
        return this;
    }

    public boolean isAutoTrack() {
        return this.autoTrack;
    }

    public Map<String, Object> getCustomParams() {
        return this.customParams;
    }

    public InitConfig setCustomParams(Map<String, Object> params) {
        this.customParams = params;
        return this;
    }

    public void setDeviceFingerprint(String fingerprint) {
        this.deviceFingerprint = fingerprint;
    }

    public String getDeviceFingerprint() {
        return this.deviceFingerprint;
    }

    public InitConfig setOptions(Options options) {
        return this;
    }

    public Options getOptions() {
        return null;
    }

    public boolean isGzipEnabled() {
        return this.gzipEnabled;
    }

    public void setGzipEnabled(boolean enabled) {
        this.gzipEnabled = enabled;
    }

    /**
     * encryptEnabled and encryptMode are separate fields; setting one never changes the other.
     */
    public boolean isEncryptEnabled() {
        return this.encryptEnabled;
    }

    public EncryptMode getEncryptMode() {
        return encryptMode;
    }

    public InitConfig setEncryptMode(EncryptMode encryptMode) {
        this.encryptMode = encryptMode;
        return this;
    }

    /**
     * Converts the int through EncryptMode.fromValue and then overwrites the same field as the
     * enum overload, so whichever overload runs last wins.
     */
    public InitConfig setEncryptMode(int value) {
        this.encryptMode = EncryptMode.fromValue(value);
        return this;
    }

    public void setEncryptEnabled(boolean enabled) {
        this.encryptEnabled = enabled;
    }

    public int getCacheMode() {
        return this.cacheMode;
    }

    public int getTimeout() {
        return this.timeout;
    }

    public InitConfig setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    public int getRetryCount() {
        return this.retryCount;
    }

    public InitConfig setRetryCount(int count) {
        this.retryCount = count;
        return this;
    }

    public String getUserAgent() {
        return this.userAgent;
    }

    public InitConfig setUserAgent(String userAgent) {
        this.userAgent = userAgent;
        return this;
    }

    public InitConfig setCarrier(String carrier) {
        this.carrier = carrier;
        return this;
    }

    public String getCarrier() {
        return this.carrier;
    }

    /**
     * The flag is raised before the URL is stored, and both are written on every call whatever the
     * argument.
     */
    public void setCustomUrl(String url) {
        this.customUrlSet = true;
        this.customUrl = url;
    }

    public String getCustomUrl() {
        return this.customUrl;
    }

    public boolean isCustomUrlSet() {
        return this.customUrlSet;
    }

    public boolean isPersistEnabled() {
        return persistEnabled;
    }

    public void setPersistEnabled(boolean persist) {
        this.persistEnabled = persist;
    }

    public boolean isProxyEnabled() {
        return proxyEnabled;
    }

    public void setProxyEnabled(boolean proxyEnabled) {
        this.proxyEnabled = proxyEnabled;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public void setCacheEnabled(boolean cache) {
        this.cacheEnabled = cache;
    }

    public boolean isSslEnabled() {
        return sslEnabled;
    }

    public void setSslEnabled(boolean sslEnabled) {
        this.sslEnabled = sslEnabled;
    }

    public Account getAccount() {
        return account;
    }

    public InitConfig setAccount(Account account) {
        this.account = account;
        return this;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    public void setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
    }

    public int getMaxRetry() {
        return maxRetry;
    }

    public InitConfig setMaxRetry(int maxRetry) {
        this.maxRetry = maxRetry;
        return this;
    }

    public boolean isSendEnabled() {
        return sendEnabled;
    }

    public void setSendEnabled(boolean sendEnabled) {
        this.sendEnabled = sendEnabled;
    }

    public InitConfig setConsentGiven(boolean consentGiven) {
        this.consentGiven = consentGiven;
        return this;
    }

    public boolean isConsentGiven() {
        return consentGiven;
    }

    public HttpClient getHttpClient() {
        return httpClient;
    }

    public InitConfig setHttpClient(HttpClient httpClient) {
        this.httpClient = httpClient;
        return this;
    }

    public SessionHandler getSessionHandler() {
        return sessionHandler;
    }

    public String getDbName() {
        return dbName;
    }

    /**
     * A null or empty name is ignored and the previous value stays; for example, setDbName("")
     * right after construction leaves "bd_tea_agent.db".
     */
    public InitConfig setDbName(String dbName) {
        if(!TextUtils.isEmpty(dbName)) {
            this.dbName = dbName;
        }
        return this;
    }

    public void setBatchEnabled(boolean batchEnabled) {
        this.batchEnabled = batchEnabled;
    }

    public boolean isBatchEnabled() {
        return batchEnabled;
    }

    public void setReportEnabled(boolean reportEnabled) {
        this.reportEnabled = reportEnabled;
    }

    public boolean isReportEnabled() {
        return reportEnabled;
    }

    /**
     * Same guard as setDbName: setStatsName(null) or setStatsName("") keeps the current name,
     * "applog_stats" by default.
     */
    public InitConfig setStatsName(String statsName) {
        if(!TextUtils.isEmpty(statsName)) {
            this.statsName = statsName;
        }
        return this;
    }

    public String getStatsName() {
        return statsName;
    }

    public InitConfig setArrayFilter(ArrayFilter arrayFilter) {
        this.arrayFilter = arrayFilter;
        return this;
    }

    public ArrayFilter getArrayFilter() {
        return arrayFilter;
    }

    public InitConfig setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
        return this;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public InitConfig setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
