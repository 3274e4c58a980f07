/*
 * Wraps the analytics SDK in static helpers. `init` configures the SDK and enables collection when
 * consent is given. It then sets first-run profile fields and super properties, installs event
 * callbacks, turns on auto-tracking and records installation. The track helpers build JSON
 * properties and send events through the shared SDK instance. `enableCollection` identifies the
 * user and fetches remote properties, which `sanitizeProperties` filters by key pattern and value
 * type. Problems found while filtering are queued in `pendingProperties` and reported as events
 * two seconds after a successful fetch.
 */
package com.obraren.tool.statistics;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackEventCallBack;
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;
import com.xmbranch.app.ResourceStrings;
import com.obraren.tool.network.SessionManager;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.router.ProviderRouter;
import com.obraren.tool.utils.DeviceUtils;
import com.obraren.tool.utils.LogUtils;
import com.obraren.tool.utils.SpUtils;
import com.obraren.tool.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiRequester;
import unnamed.DeviceIdProvider;
import unnamed.UserIdentityProvider;
import unnamed.UserState;

/**
 * 神策数据统计SDK封装工具类
 */
public class SensorsStatistics {

    /**
     * Preference key for the first-run flag. It defaults to true when absent and is set to false
     * right after `profileSetOnce` runs.
     */
    private static final String firstRunKey = ResourceStrings.getString("");
    private static final String installSourceKey = ResourceStrings.getString("");
    private static final String logTag = SensorsStatistics.class.getSimpleName();
    /**
     * Shared queue of key/message pairs filled by `isValidKey` and `sanitizeProperties`. Only the
     * delayed task in `fetchRemoteProperties` drains and clears it.
     */
    private static List<PropertyEntry> pendingProperties = new ArrayList<>();
    /**
     * Pattern that must match the whole key, ignoring case. Remote keys that fail it are dropped.
     */
    private static final Pattern keyPattern = Pattern.compile(ResourceStrings.getString(""), Pattern.CASE_INSENSITIVE);

    /**
     * 初始化神策数据统计SDK
     *
     * @param app       上下文来自Application
     * @param consent   是否开启数据采集
     * @param debugMode 是否启用SDK内部日志
     */
    public static void init(Application app, boolean consent, boolean debugMode) {
        // Picks the test or production reporting URL from the statistics config provider,
        // depending on whether this is a debug build.
        String serverUrl = DeviceUtils.isDebug() ?
                ProviderRouter.getInstance().getStatisticsConfigProvider().getTestUrl() :
                ProviderRouter.getInstance().getStatisticsConfigProvider().getProductionUrl();
        SAConfigOptions options = new SAConfigOptions(serverUrl);
        options.enableHeatMap(true);
        options.enableLog(debugMode);

        // Without consent the SDK starts with collection disabled, and `enableCollection` can
        // switch it on later.
        if (!consent) {
            options.disableDataCollect();
        }

        // Creates the shared instance with the options above. The no-argument `sharedInstance()`
        // calls below and in the other methods use it.
        SensorsDataAPI.sharedInstance(app, options);
        // With consent, the user is identified and remote properties are fetched straight away.
        if (consent) {
            enableCollection(app);
        }

        // 设置基本属性
        final String deviceId = DeviceIdProvider.getDeviceId(app);
        // Any failure while building or registering these properties is swallowed, so `init` still
        // goes on to install the callbacks below.
        try {
            // Profile values are the channel code, the device id and the app name.
            JSONObject people = new JSONObject();
            people.put(ResourceStrings.getString(""), ProviderRouter.getInstance().getStatisticsConfigProvider().getChannelCode());
            people.put(ResourceStrings.getString(""), deviceId);
            people.put(ResourceStrings.getString(""), AppUtils.getAppName());
            // Profile fields are sent only while the flag is still true, i.e. on the first run.
            if (SpUtils.getBoolean(firstRunKey, true)) {
                SensorsDataAPI.sharedInstance().profileSetOnce(people);
                SpUtils.putBoolean(firstRunKey, false);
            }

            // Super properties are added to every later event. They hold the channel code, the
            // device id twice, a login flag, the product id, the user type, the app version code
            // as a string and as a number, and the library version code.
            JSONObject superProps = new JSONObject();
            superProps.put(ResourceStrings.getString(""), ProviderRouter.getInstance().getStatisticsConfigProvider().getChannelCode());
            superProps.put(ResourceStrings.getString(""), deviceId);
            // True only when a non-empty session id exists.
            superProps.put(ResourceStrings.getString(""), TextUtils.isEmpty(SessionManager.getSessionId()) ? false : true);
            superProps.put(ResourceStrings.getString(""), ProviderRouter.getInstance().getAppInfoProvider().getPrdId());
            superProps.put(ResourceStrings.getString(""), UserState.getUserType());
            superProps.put(ResourceStrings.getString(""), String.valueOf(AppUtils.getAppVersionCode()));
            superProps.put(ResourceStrings.getString(""), deviceId);
            superProps.put(ResourceStrings.getString(""), AppUtils.getAppVersionCode());
            // Library version code from `LibraryBuildConfig`, which is 303 in this build.
            superProps.put(ResourceStrings.getString(""), LibraryBuildConfig.VERSION_CODE);
            SensorsDataAPI.sharedInstance().registerSuperProperties(superProps);
        } catch (Exception e) {
        }

        // 设置一些事件的监听回调
        SensorsDataAPI.sharedInstance().setTrackEventCallBack(new SensorsDataTrackEventCallBack() {
            @Override
            public boolean onTrackEvent(String eventName, JSONObject properties) {
                // Runs for two specific event names, at most once per day-of-year value. Example:
                // stored 41, today 42, so info is uploaded, a flush is scheduled and 42 is stored.
                // The default of 0 never equals a day-of-year (1 to 366), so the first matching
                // event always uploads.
                if (eventName.equals(ResourceStrings.getString("")) || eventName.equals(ResourceStrings.getString(""))) {
                    int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
                    if (today != SpUtils.getInt(ResourceStrings.getString(""), 0)) {
                        ApiRequester.getInstance(app).uploadInfo();

                        // Flushes queued events 300 ms later so the day's first start or view
                        // event is sent promptly.
                        ThreadUtils.postDelayed(() -> SensorsDataAPI.sharedInstance().flush(), 300);

                        SpUtils.putInt(ResourceStrings.getString(""), Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
                    }
                }

                // true表示正常追踪;false表示不继续追踪，也就是不入库
                return true;
            }
        });
        // Sees each tracked event's JSON and schedules a flush after 1000 ms when one field equals
        // a given value. The login, identify, logout and reset hooks do nothing.
        SensorsDataAPI.sharedInstance().addEventListener(new SAEventListener() {
            @Override
            public void trackEvent(JSONObject eventJson) {
                try {
                    // `getString` throws `JSONException` when the field is absent. The exception
                    // is printed and no flush is scheduled.
                    if (eventJson.getString(ResourceStrings.getString("")).equals(ResourceStrings.getString(""))) {
                        ThreadUtils.postDelayed(() -> SensorsDataAPI.sharedInstance().flush(), 1000);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void login() {

            }

            @Override
            public void identify() {

            }

            @Override
            public void logout() {

            }

            @Override
            public void resetAnonymousId() {

            }
        });
        // Sets the log switch again on the live instance, matching `options.enableLog` above.
        SensorsDataAPI.sharedInstance().enableLog(debugMode);

        // 设置自动收集日志的事件
        enableAutoTrack();

        // 收集安装信息
        trackInstall();

        SensorsDataAPI.sharedInstance().enableReactNativeAutoTrack();

        SensorsDataAPI.sharedInstance().enableHeatMap();
    }

    /**
     * 通用的构建和事件上报的方法
     *
     * @description 调用神策触发自定义事件方法封装
     */
    public static void track(String event, JSONObject profile) {
        // Null or empty event names are ignored. A null profile is replaced by an empty object, so
        // the SDK always receives a properties object.
        if (TextUtils.isEmpty(event)) {
            return;
        }
        if (profile == null) {
            profile = new JSONObject();
        }
        SensorsDataAPI.sharedInstance().track(event, profile);
    }

    /**
     * 注册超级属性
     */
    public static void registerFlagProperty(boolean value) {
        // Registers one boolean super property under a fixed key. JSON errors are only printed.
        JSONObject superProperties = new JSONObject();
        try {
            superProperties.put(ResourceStrings.getString(""), value);
            SensorsDataAPI.sharedInstance().registerSuperProperties(superProperties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 注册超级属性
     */
    public static void registerStringProperty(String value) {
        // Registers one string super property under a fixed key. With `org.json`, putting a null
        // value leaves the key out, so an empty object is registered.
        JSONObject superProperties = new JSONObject();
        try {
            superProperties.put(ResourceStrings.getString(""), value);
            SensorsDataAPI.sharedInstance().registerSuperProperties(superProperties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a fixed event carrying the given name, the shop id and an empty third field. `track`
     * sits outside the try, so a JSON error still sends whatever was added before it.
     */
    public static void trackSimpleEvent(String eventName, String shopId) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(ResourceStrings.getString(""), eventName);
            properties.put(ResourceStrings.getString(""), shopId);
            properties.put(ResourceStrings.getString(""), "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        track(ResourceStrings.getString(""), properties);
    }

    /**
     * 记录事件，参数中带SDK版本
     *
     * @param eventName 事件名
     * @param shopId    为空时不上传
     */
    public static void trackWithSdkVersion(String eventName, String shopId) {
        // Adds the shop id only when it is non-empty, plus the OS API level as a string (e.g. API
        // 33 gives "33"). The event goes straight to the SDK, and a JSON error skips the send.
        JSONObject properties = new JSONObject();
        try {
            properties.put(ResourceStrings.getString(""), eventName);
            if (!StringUtils.isEmpty(shopId)) {
                properties.put(ResourceStrings.getString(""), shopId);
            }
            properties.put(ResourceStrings.getString(""), String.valueOf(Build.VERSION.SDK_INT));
            SensorsDataAPI.sharedInstance().track(ResourceStrings.getString(""), properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 记录事件，参数中带SDK版本
     *
     * @param eventName 事件名
     * @param shopId    为空时不上传
     */
    public static void trackVersionedEvent(String eventName, String shopId) {
        // Builds and sends properties in the same steps as `trackWithSdkVersion`: event name,
        // optional shop id, and the API level as a string.
        JSONObject properties = new JSONObject();
        try {
            properties.put(ResourceStrings.getString(""), eventName);
            if (!StringUtils.isEmpty(shopId)) {
                properties.put(ResourceStrings.getString(""), shopId);
            }
            properties.put(ResourceStrings.getString(""), String.valueOf(Build.VERSION.SDK_INT));
            SensorsDataAPI.sharedInstance().track(ResourceStrings.getString(""), properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置用户标识，开启数据采集并拉取远程公共属性
     */
    public static void enableCollection(Context context) {
        // Identifies the user by distinct id, enables collection, then fetches remote properties.
        // `init` calls this directly when consent is given.
        String userId = UserIdentityProvider.getDistinctId(context);
        SensorsDataAPI.sharedInstance().identify(userId);

        // 开启收集日志信息
        SensorsDataAPI.sharedInstance().enableDataCollect();

        fetchRemoteProperties(context);
    }

    private static void fetchRemoteProperties(Context context) {
        // A null context skips the fetch, so queued problems are not reported on this path.
        if (context == null) {
            return;
        }
        // Requests remote properties using the application context. Failures are only logged with
        // their code and message.
        ApiRequester.getInstance(context.getApplicationContext()).request(new IResponse<com.alibaba.fastjson.JSONObject>() {
            @Override
            public void onFailure(String code, String message) {
                LogUtils.log(ResourceStrings.getString("") + code + ResourceStrings.getString("") + message);
            }

            @Override
            public void onSuccess(com.alibaba.fastjson.JSONObject data) {
                // Only sanitized entries become super properties. A null payload registers an
                // empty object.
                SensorsDataAPI.sharedInstance().registerSuperProperties(sanitizeProperties(data));

                // 延迟上报属性校验中记录的问题
                ThreadUtils.postDelayed(() -> {
                    // Runs 2000 ms after the fetch, so problems just queued by
                    // `sanitizeProperties` are included. Each entry is sent as one event carrying
                    // its key and message.
                    try {
                        JSONObject profile = new JSONObject();
                        // A single `JSONObject` is reused, so each event carries the two fixed
                        // fields overwritten with the current entry's values.
                        for (PropertyEntry property : pendingProperties) {
                            profile.put(ResourceStrings.getString(""), property.getKey());
                            profile.put(ResourceStrings.getString(""), property.getValue());
                            track(ResourceStrings.getString(""), profile);
                        }
                        // Runs only when every entry was sent. A `JSONException` leaves the list
                        // as it is for the next successful fetch.
                        pendingProperties.clear();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, 2000);
            }
        });
    }

    /**
     * Ignores null. Otherwise hands the X5 `WebView` to the SDK's `showUpX5WebView` with the flag
     * set to true.
     */
    public static void enableX5WebViewTracking(WebView webView) {
        if (webView == null) {
            return;
        }
        SensorsDataAPI.sharedInstance().showUpX5WebView(webView, true);
    }

    /**
     * 收集SDK安装信息
     */
    private static void trackInstall() {
        // Records installation through `trackInstallation` with a fixed event name.
        SensorsDataAPI.sharedInstance().trackInstallation(ResourceStrings.getString(""));
    }

    /**
     * 开启自动收集日志事件
     */
    private static void enableAutoTrack() {
        // Enables automatic app start, app end and screen-view events, plus fragment screen views.
        // Any exception is printed and `init` carries on.
        try {
            final List<SensorsDataAPI.AutoTrackEventType> eventTypeList = new ArrayList<>();
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_START);
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_END);
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN);
            SensorsDataAPI.sharedInstance().enableAutoTrack(eventTypeList);

            // 开启fragment页面浏览的自动收集
            SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies each entry whose key passes `isValidKey` and whose value is a string, number,
     * `org.json` `JSONArray`, boolean or `Date` into a new `org.json` object. Other entries are
     * left out and queued as problems. Null input yields an empty object.
     */
    private static JSONObject sanitizeProperties(com.alibaba.fastjson.JSONObject properties) {
        JSONObject props = new JSONObject();
        if (properties == null) {
            return props;
        }

        for (String key : properties.keySet()) {
            if (!isValidKey(key)) {
                continue;
            }

            Object value;
            try {
                value = properties.get(key);

                if (value instanceof CharSequence
                        || value instanceof Number
                        || value instanceof JSONArray
                        || value instanceof Boolean
                        || value instanceof Date) {
                    // One specific key allows strings up to 16382 characters, and every other key
                    // allows 8191. Longer strings are cut to the limit, given a suffix, written
                    // back into the source and queued as a problem. Example: a 9000-character
                    // value under an ordinary key keeps its first 8191 characters plus the suffix.
                    if (ResourceStrings.getString("").equals(key)) {
                        if (value instanceof String && ((String) value).length() > 16382) {
                            properties.put(key, ((String) value).substring(0, 16382) + ResourceStrings.getString(""));
                            pendingProperties.add(new PropertyEntry(key,
                                    ResourceStrings.getString("") + key + ResourceStrings.getString("") + value.toString() + ResourceStrings.getString("")));
                        }
                    } else {
                        // Only this branch also logs the oversized value before queuing it.
                        if (value instanceof String && ((String) value).length() > 8191) {
                            properties.put(key, ((String) value).substring(0, 8191) + ResourceStrings.getString(""));
                            LogUtils.log(ResourceStrings.getString("") + key + ResourceStrings.getString("") + value.toString() + ResourceStrings.getString(""));
                            pendingProperties.add(new PropertyEntry(key,
                                    ResourceStrings.getString("") + key + ResourceStrings.getString("") + value.toString() + ResourceStrings.getString("")));
                        }
                    }
                    // Reads the value back from the source so that the truncated string, not the
                    // original, is copied.
                    props.put(key, properties.get(key));
                } else {
                    // Values of other types, such as a nested fastjson object, are not copied. A
                    // null value makes `toString` throw, which is handled by the catch below.
                    pendingProperties.add(new PropertyEntry(key,
                            ResourceStrings.getString("") + key + ResourceStrings.getString("") + value.toString() + ResourceStrings.getString("")));
                }
            } catch (Exception e) {
                // Any exception while reading or copying a value queues a message for that key,
                // and the loop moves to the next key.
                pendingProperties.add(new PropertyEntry(key, ResourceStrings.getString("") + key + ResourceStrings.getString("")));
            }
        }

        return props;
    }

    /**
     * Returns false for null, empty or non-matching keys and queues a problem entry in each case.
     * Only keys matching `keyPattern` return true.
     */
    private static boolean isValidKey(String key) {
        if (key == null || key.length() < 1) {
            pendingProperties.add(new PropertyEntry(ResourceStrings.getString(""), ResourceStrings.getString("")));
            return false;
        }

        if (!keyPattern.matcher(key).matches()) {
            pendingProperties.add(new PropertyEntry(key, ResourceStrings.getString("") + key + ResourceStrings.getString("")));
            return false;
        }

        return true;
    }

    /**
     * Mutable key/message pair for a queued property problem. The sanitizing code creates it and
     * the delayed reporter reads both fields.
     */
    public static class PropertyEntry {
        private String key;
        private String value;

        public PropertyEntry(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public String getKey() {
            return key;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

}
