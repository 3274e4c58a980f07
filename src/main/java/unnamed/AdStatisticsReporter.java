/*
 * Builds and sends ad statistics events. Each public static report method copies fields from a
 * StatisticsAdBean (or a serialized StatisticsDetailBean) into a JSONObject and hands it to the
 * lazily created singleton. sendEvent and sendLocalEvent run that object through buildPayload,
 * which starts from a device and app map computed once in the constructor, adds channel, city and
 * timestamp for each event, and merges in the caller's fields before tracking through
 * StatisticsController. sendEvent also forwards two particular event names to
 * ThirdPartyStatistics. putAdBeanFields calls putPositionFields first, and reportAdLoadException
 * checks shouldSkipError against the static errorMessages table to drop listed failures.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.blankj.utilcode.util.JsonUtils;
import com.xmbranch.app.ResourceStrings;
import com.obraren.sceneadsdk.adcore.ad.controller.StatisticsController;
import com.obraren.sceneadsdk.adcore.ad.loader.config.AdConfigManager;
import com.obraren.sceneadsdk.adcore.ad.statistics.bean.StatisticsAdBean;
import com.obraren.sceneadsdk.adcore.ad.statistics.bean.StatisticsDetailBean;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.beans.wx.WxUserLoginResult;
import com.obraren.sceneadsdk.base.net.DeviceIdUtils;
import com.obraren.sceneadsdk.base.services.ServiceLocator;
import com.obraren.sceneadsdk.base.services.ISdkConfigService;
import com.obraren.sceneadsdk.base.services.IUserService;
import com.obraren.sceneadsdk.base.utils.SdkUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.sensorsdata.StatisticsDataAUtils;
import com.obraren.sceneadsdk.statistics.third_party.ThirdPartyStatistics;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告大数据上报
 */
public class AdStatisticsReporter {

    /**
     * Log tag used only for the debug printing in buildPayload and reportAdLoadException; it is
     * public, static and not final.
     */
    public static String TAG = ResourceStrings.get("");

    /**
     * Table from error code to its listed message text, read only by shouldSkipError. A value may
     * hold one message, several messages joined by a separator that shouldSkipError splits on, or
     * be empty, in which case the code alone is enough to match.
     */
    private static final Map<Integer, String> errorMessages = new HashMap<>();

    static {
        // Codes are registered once during class initialization; every message except the last
        // comes from ResourceStrings.
        errorMessages.put(310001, ResourceStrings.get(""));
        errorMessages.put(40021, ResourceStrings.get(""));
        errorMessages.put(40006, ResourceStrings.get(""));
        errorMessages.put(40004, ResourceStrings.get(""));
        errorMessages.put(40003, ResourceStrings.get(""));
        errorMessages.put(20001, ResourceStrings.get(""));
        errorMessages.put(6000, ResourceStrings.get(""));
        errorMessages.put(5004, ResourceStrings.get(""));
        errorMessages.put(200, "");
    }

    /**
     * Immutable snapshot of device and app attributes built once in the constructor. Each payload
     * copies it, so these values are not queried again per event, and later changes such as a
     * screen rotation are not reflected.
     */
    private final Map<String, Object> commonParams;

    /**
     * Initialization-on-demand holder: the JVM loads this nested class only on the first
     * getInstance call, so the constructor and its device queries run lazily and exactly once,
     * with thread safety from class initialization. SceneAdSdk.getApplication() must already
     * return a context by then.
     */
    private static class SingletonHolder {
        private static final AdStatisticsReporter INSTANCE = new AdStatisticsReporter();
    }

    /**
     * Private, so outside code reaches the singleton only through the static report methods.
     */
    private static AdStatisticsReporter getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Runs once per process and fixes the common fields for every later event.
     */
    private AdStatisticsReporter() {
        commonParams = buildCommonParams();
    }

    /**
     * 发送打点事件
     */
    public void sendEvent(String eventName, JSONObject params) {
        // Builds the full payload and tracks it locally. Only for two specific event names is the
        // same object also uploaded through ThirdPartyStatistics. If building the payload throws
        // JSONException, the event is dropped and neither tracker receives it.
        try {
            JSONObject jsonObject = buildPayload(eventName, params);
            StatisticsController.getInstance(SceneAdSdk.getApplication()).track(eventName, jsonObject);

            // eventName must be non-null here because equals is called on it.
            if (eventName.equals(ResourceStrings.get("")) || eventName.equals(ResourceStrings.get(""))) {
                ThirdPartyStatistics.getInstance().execUpload(SceneAdSdk.getApplication(), eventName, jsonObject);
            }
        } catch (JSONException e) {
        }
    }

    /**
     * Order matters: common fields first, then channel, city and timestamp, then the merge of the
     * caller's params, then the fields written after the merge. Because JSONObject.put replaces
     * existing keys, any key that both the merge and a later put write into json ends up with the
     * later put's value.
     */
    private JSONObject buildPayload(String eventName, JSONObject params) throws JSONException {
        // The JSONObject(Map) constructor copies the entries, so later puts change only this
        // event's object and never the shared commonParams.
        JSONObject json = new JSONObject(commonParams);

        // Channel is looked up on every event instead of being cached with the common fields. It
        // must be non-null for the equals call further down.
        String channel = ChannelUtils.getChannel(SceneAdSdk.getApplication());
        json.put(ResourceStrings.get(""), channel);

        // City is read from the config service on each event, so a change of city shows up in the
        // very next payload.
        ISdkConfigService configService = ServiceLocator.getService(ISdkConfigService.class);
        String city = configService.getCity();
        json.put(ResourceStrings.get(""), city);

        // Timestamp.toString formats the current local time as yyyy-mm-dd hh:mm:ss.fffffffff, with
        // trailing zero nanosecond digits trimmed.
        Timestamp timestamp = new Timestamp(System.currentTimeMillis());
        json.put(ResourceStrings.get(""), timestamp.toString());

        StatisticsDataAUtils.mergeParams(params, json);

        // Boolean that is true only when the channel equals one fixed channel string.
        json.put(ResourceStrings.get(""), channel.equals(ResourceStrings.get("")));
        json.put(ResourceStrings.get(""), channel);

        // Written as the constant true on every payload.
        json.put(ResourceStrings.get(""), true);
        // Debug-only output that does not change the returned object. Event names starting with a
        // given prefix log only the caller's params, while all others log the full merged payload.
        if (SceneAdSdk.isDebug()) {
            JSONObject printData = new JSONObject();
            if (eventName.startsWith(ResourceStrings.get(""))) {
                printData.put(eventName, params);
            } else {
                printData.put(eventName, json);
            }
            LogUtils.logd(TAG, JsonUtils.formatJson(printData.toString()));
        }
        return json;
    }

    /**
     * Same path as sendEvent but with no third-party upload. reportEvent uses it so that even the
     * two forwarded names stay local.
     */
    public void sendLocalEvent(String eventName, JSONObject params) {
        try {
            JSONObject json = buildPayload(eventName, params);
            StatisticsController.getInstance(SceneAdSdk.getApplication()).track(eventName, json);
        } catch (JSONException e) {

        }
    }

    /**
     * Collects device and app attributes once for the singleton. Several values are written under
     * two keys each: OS version, device id, model, version name, and screen width and height. The
     * device id is fetched through two separate calls.
     */
    private Map<String, Object> buildCommonParams() {
        Map<String, Object> params = new HashMap<>();

        params.put(ResourceStrings.get(""), ResourceStrings.get(""));
        params.put(ResourceStrings.get(""), ResourceStrings.get(""));

        String sysVer = Build.VERSION.RELEASE;
        // A null RELEASE is replaced by a fixed string, so both version keys always receive a
        // value.
        if (sysVer == null) {
            sysVer = ResourceStrings.get("");
        }
        params.put(ResourceStrings.get(""), sysVer);
        params.put(ResourceStrings.get(""), sysVer);

        String deviceId = StatisticsDataAUtils.getDeviceId();
        params.put(ResourceStrings.get(""), deviceId);
        params.put(ResourceStrings.get(""), StatisticsDataAUtils.getDeviceId());

        params.put(ResourceStrings.get(""), android.os.Build.BRAND);

        String model = Build.MODEL;
        // An empty or null model puts a fixed placeholder under both model keys; otherwise the
        // trimmed model is used, so padding spaces never reach the report.
        if (TextUtils.isEmpty(model)) {
            params.put(ResourceStrings.get(""), ResourceStrings.get(""));
            params.put(ResourceStrings.get(""), ResourceStrings.get(""));
        } else {
            model = model.trim();
            params.put(ResourceStrings.get(""), model);
            params.put(ResourceStrings.get(""), model);
        }

        try {
            // Flags 0 ask for basic package info only. On any failure the exception is ignored,
            // and the three version keys are left out of every event.
            PackageInfo pi = SceneAdSdk.getApplication().getPackageManager().getPackageInfo(SceneAdSdk.getApplication().getPackageName(), 0);
            params.put(ResourceStrings.get(""), pi.versionName);
            params.put(ResourceStrings.get(""), pi.versionCode);
            params.put(ResourceStrings.get(""), pi.versionName);
        } catch (Exception e) {

        }

        // The DisplayMetrics size is the fallback, used when the real-size query below is skipped
        // or fails.
        DisplayMetrics displayMetrics = SceneAdSdk.getApplication().getResources().getDisplayMetrics();

        int deviceWidth = displayMetrics.widthPixels;
        int deviceHeight = displayMetrics.heightPixels;

        try {
            // The service name comes from ResourceStrings and the result is cast to WindowManager.
            // Any exception on this path, including a null service or a failed cast, lands in the
            // catch block, which writes the unrotated DisplayMetrics size.
            WindowManager windowManager = (WindowManager) SceneAdSdk.getApplication().getSystemService(ResourceStrings.get(""));
            Display display = windowManager.getDefaultDisplay();

            // The rotation is passed together with the raw size to the StatisticsDataAUtils
            // helpers that compute the reported width and height.
            int rotation = display.getRotation();

            // Display.getRealSize exists only from API 17 (JELLY_BEAN_MR1). On older releases the
            // DisplayMetrics values stay in place.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Point point = new Point();
                display.getRealSize(point);
                deviceWidth = point.x;
                deviceHeight = point.y;
            }

            // The same width and height are computed twice, once for each pair of keys.
            params.put(ResourceStrings.get(""), StatisticsDataAUtils.getScreenWidth(rotation, deviceWidth, deviceHeight));
            params.put(ResourceStrings.get(""), StatisticsDataAUtils.getScreenHeight(rotation, deviceWidth, deviceHeight));

            params.put(ResourceStrings.get(""), StatisticsDataAUtils.getScreenWidth(rotation, deviceWidth, deviceHeight));
            params.put(ResourceStrings.get(""), StatisticsDataAUtils.getScreenHeight(rotation, deviceWidth, deviceHeight));
        } catch (Exception e) {
            // Fallback path: the raw metric values are written without applying the rotation
            // helpers.
            params.put(ResourceStrings.get(""), deviceWidth);
            params.put(ResourceStrings.get(""), deviceHeight);

            params.put(ResourceStrings.get(""), deviceWidth);
            params.put(ResourceStrings.get(""), deviceHeight);
        }

        String androidId = DeviceIdUtils.getAndroidId(SceneAdSdk.getApplication());
        // The Android id is added under its two keys only when it is non-empty; otherwise both
        // keys are left out.
        if (!TextUtils.isEmpty(androidId)) {
            params.put(ResourceStrings.get(""), androidId);
            params.put(ResourceStrings.get(""), androidId);
        }

        // The product id is read once here, so a later change in the SDK would not reach events
        // sent by this instance.
        params.put(ResourceStrings.get(""), SceneAdSdk.getPrdid());//产品id
        params.put(ResourceStrings.get(""), 636);
        params.put(ResourceStrings.get(""), ResourceStrings.get(""));
        params.put(ResourceStrings.get(""), ResourceStrings.get(""));
        params.put(ResourceStrings.get(""), ResourceStrings.get(""));

        // An unmodifiable wrapper keeps the shared map fixed after construction, while
        // buildPayload only reads it when copying.
        return Collections.unmodifiableMap(params);
    }

    /**
     * 上报事件，不经第三方上报
     */
    public static void reportEvent(String eventName, JSONObject params) {
        // Goes through sendLocalEvent, so no third-party upload happens whatever the event name.
        getInstance().sendLocalEvent(eventName, params);
    }

    /**
     * 请求广告配置 打点
     */
    public static void reportAdConfig(StatisticsAdBean adBean) {
        // adBean must be non-null because there is no guard here. A JSONException is printed, and
        // the event is still sent with whatever fields were put before the failure.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(ResourceStrings.get(""), adBean.getAdPosId());
            jsonObject.put(ResourceStrings.get(""), adBean.getSessionId());
            jsonObject.put(ResourceStrings.get(""), AdConfigManager.getInstance().getGroupConfig());
            jsonObject.put(ResourceStrings.get(""), SceneAdSdk.getParams().isSupportGroupPackages());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AdStatisticsReporter.getInstance().sendEvent(ResourceStrings.get(""), jsonObject);
    }

    /**
     * 请求广告配置返回打点
     */
    public static void reportAdConfigResult(StatisticsAdBean adBean) {
        // Same shape as reportAdConfig but with request timing and the config result code. The
        // send also sits outside the try, so a partly filled object is still reported.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(ResourceStrings.get(""), adBean.getStartRequestTime());
            jsonObject.put(ResourceStrings.get(""), adBean.getFinishRequestTime());
            jsonObject.put(ResourceStrings.get(""), adBean.getAdRequestTake());
            jsonObject.put(ResourceStrings.get(""), adBean.getConfigResultCode());
            jsonObject.put(ResourceStrings.get(""), AdConfigManager.getInstance().getGroupConfig());
            jsonObject.put(ResourceStrings.get(""), SceneAdSdk.getParams().isSupportGroupPackages());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AdStatisticsReporter.getInstance().sendEvent(ResourceStrings.get(""), jsonObject);
    }

    /**
     * 广告基础信息打点
     */
    public static void reportAdStatus(StatisticsAdBean adBean) {
        // A null bean is ignored silently; otherwise only the common ad fields are sent under this
        // event's name.
        if (adBean == null) return;

        JSONObject jsonObject = new JSONObject();

        putAdBeanFields(adBean, jsonObject);

        getInstance().sendEvent(ResourceStrings.get(""), jsonObject);
    }

    /**
     * 广告加载统计 成功打点
     *
     * @param adBean     广告信息
     * @param resultCode 广告加载结果 状态码
     */
    public static void reportAdLoadTime(StatisticsAdBean adBean, int resultCode) {
        // Unlike the config reports, the send sits inside the try, so a JSONException thrown here
        // means no event at all. putAdBeanFields catches its own exceptions, though, so a failure
        // inside it still leads to a send.
        if (adBean == null) return;

        JSONObject jsonObject = new JSONObject();
        try {
            putAdBeanFields(adBean, jsonObject);

            jsonObject.put(ResourceStrings.get(""), adBean.getStartRequestTime());
            jsonObject.put(ResourceStrings.get(""), adBean.getFinishRequestTime());

            jsonObject.put(ResourceStrings.get(""), adBean.getAdRequestTake());
            jsonObject.put(ResourceStrings.get(""), resultCode);

            getInstance().sendEvent(ResourceStrings.get(""), jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告加载统计 缓存 广告
     *
     * @param adBean     广告信息
     * @param resultCode 请求耗时
     */
    public static void reportAdCache(StatisticsAdBean adBean, long resultCode) {
        // There is no null guard, so adBean must be non-null. The long parameter is written as a
        // field between the finish time and the session id. Ecpm values equal to -1 and cache
        // times of zero or less are treated as absent and their keys are left out.
        JSONObject jsonObject = new JSONObject();
        try {
            putPositionFields(adBean, jsonObject);

            jsonObject.put(ResourceStrings.get(""), adBean.getSourceId());
            jsonObject.put(ResourceStrings.get(""), adBean.getPlacementId());
            jsonObject.put(ResourceStrings.get(""), adBean.getStgId());
            jsonObject.put(ResourceStrings.get(""), adBean.getStgName());
            jsonObject.put(ResourceStrings.get(""), adBean.getCrowdId());
            jsonObject.put(ResourceStrings.get(""), adBean.getAdModule());
            jsonObject.put(ResourceStrings.get(""), adBean.getAdModuleName());
            jsonObject.put(ResourceStrings.get(""), adBean.getStgType());
            jsonObject.put(ResourceStrings.get(""), adBean.getAdEcpm());
            jsonObject.put(ResourceStrings.get(""), adBean.getAdEcpmReveal());
            jsonObject.put(ResourceStrings.get(""), adBean.getFillCount());
            jsonObject.put(ResourceStrings.get(""), adBean.getUnitRequestNum());
            jsonObject.put(ResourceStrings.get(""), adBean.getUnitRequestType());
            jsonObject.put(ResourceStrings.get(""), adBean.getPriority());
            jsonObject.put(ResourceStrings.get(""), adBean.getWeight());
            jsonObject.put(ResourceStrings.get(""), adBean.getStratifyBestWaiting());
            jsonObject.put(ResourceStrings.get(""), adBean.getStartRequestTime());
            jsonObject.put(ResourceStrings.get(""), adBean.getFinishRequestTime());
            jsonObject.put(ResourceStrings.get(""), resultCode);
            jsonObject.put(ResourceStrings.get(""), adBean.getSessionId());
            jsonObject.put(ResourceStrings.get(""), adBean.getCachePlacementId());
            jsonObject.put(ResourceStrings.get(""), adBean.getCacheSourceId());
            // -1 is the sentinel for an unknown cached ecpm; in that case the key is not written.
            if (adBean.getCachePlacementEcpm() != -1) {
                jsonObject.put(ResourceStrings.get(""), adBean.getCachePlacementEcpm());
            }
            jsonObject.put(ResourceStrings.get(""), adBean.getCachePlacementPriority());

            jsonObject.put(ResourceStrings.get(""), adBean.getCurrentPlacementId());
            jsonObject.put(ResourceStrings.get(""), adBean.getCurrentSourceId());
            if (adBean.getCurrentPlacementEcpm() != -1) {
                jsonObject.put(ResourceStrings.get(""), adBean.getCurrentPlacementEcpm());
            }
            jsonObject.put(ResourceStrings.get(""), adBean.getCurrentPlacementPriority());
            // Only a positive cache time is reported; for example 0 or -5 leaves the key out.
            if (adBean.getCacheTake() > 0) {
                jsonObject.put(ResourceStrings.get(""), adBean.getCacheTake());
            }

            getInstance().sendEvent(ResourceStrings.get(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告策略打点
     *
     * @param adBean 广告信息
     */
    public static void reportAdStrategy(StatisticsAdBean adBean) {
        // The send is outside the try, so the event goes out even if a put failed partway. adBean
        // must be non-null.
        JSONObject jsonObject = new JSONObject();
        try {
            putPositionFields(adBean, jsonObject);

            jsonObject.put(ResourceStrings.get(""), adBean.getStgType());
            jsonObject.put(ResourceStrings.get(""), adBean.getStgId());
            jsonObject.put(ResourceStrings.get(""), adBean.getStgName());
            jsonObject.put(ResourceStrings.get(""), adBean.getCrowdId());
            jsonObject.put(ResourceStrings.get(""), adBean.getAdModule());
            jsonObject.put(ResourceStrings.get(""), adBean.getAdModuleName());

            jsonObject.put(ResourceStrings.get(""), adBean.getConfigResultCode());
            jsonObject.put(ResourceStrings.get(""), adBean.getConfigResultMessage());
            jsonObject.put(ResourceStrings.get(""), adBean.getStartRequestTime());
            jsonObject.put(ResourceStrings.get(""), adBean.getFinishRequestTime());

            jsonObject.put(ResourceStrings.get(""), adBean.getAdRequestTake());
            jsonObject.put(ResourceStrings.get(""), adBean.getSessionId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        getInstance().sendEvent(ResourceStrings.get(""), jsonObject);
    }

    /**
     * 广告请求 异常
     *
     * @param adBean        广告信息
     * @param resultCode    请求结果 状态码
     * @param resultMessage 请求结果 描述
     */
    public static void reportAdLoadException(StatisticsAdBean adBean, int resultCode, String resultMessage) {
        // Three outcomes. A bean not marked for upload is only logged in debug. A bean whose
        // stgType equals one fixed type and whose error passes shouldSkipError is likewise only
        // logged. Every other case is tracked and sent.
        if (adBean == null) return;

        // When isSourceRequestUpload is false the event is never tracked; in debug builds the
        // payload is wrapped in a small object with a label and printed instead.
        if (!adBean.isSourceRequestUpload()) {
            //不进行大数据统计的广告请求，仅在调试时打印
            if (SceneAdSdk.isDebug()) {
                try {
                    JSONObject jsonObject = new JSONObject();

                    putAdBeanFields(adBean, jsonObject);

                    jsonObject.put(ResourceStrings.get(""), resultCode);
                    jsonObject.put(ResourceStrings.get(""), resultMessage);

                    jsonObject.put(ResourceStrings.get(""), adBean.getStartRequestTime());
                    jsonObject.put(ResourceStrings.get(""), adBean.getFinishRequestTime());

                    jsonObject.put(ResourceStrings.get(""), adBean.getAdRequestTake());

                    JSONObject data = new JSONObject();
                    data.put(ResourceStrings.get(""), ResourceStrings.get(""));
                    data.put(ResourceStrings.get(""), jsonObject);
                    LogUtils.logd(TAG, JsonUtils.formatJson(data.toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return;
        }

        // Both conditions must hold for the skip. A listed error on any other strategy type is
        // still reported, and getStgType must be non-null for the equals call.
        if (adBean.getStgType().equals(ResourceStrings.get("")) && shouldSkipError(resultCode, resultMessage)) {
            if (SceneAdSdk.isDebug()) {
                try {
                    JSONObject jsonObject = new JSONObject();

                    putAdBeanFields(adBean, jsonObject);

                    jsonObject.put(ResourceStrings.get(""), resultCode);
                    jsonObject.put(ResourceStrings.get(""), resultMessage);

                    jsonObject.put(ResourceStrings.get(""), adBean.getStartRequestTime());
                    jsonObject.put(ResourceStrings.get(""), adBean.getFinishRequestTime());

                    jsonObject.put(ResourceStrings.get(""), adBean.getAdRequestTake());

                    JSONObject data = new JSONObject();
                    data.put(ResourceStrings.get(""), ResourceStrings.get(""));
                    data.put(ResourceStrings.get(""), jsonObject);
                    LogUtils.logd(TAG, JsonUtils.formatJson(data.toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return;
        }

        // Normal path: the same fields as the debug printouts, sent as one event.
        JSONObject jsonObject = new JSONObject();
        try {
            putAdBeanFields(adBean, jsonObject);

            jsonObject.put(ResourceStrings.get(""), resultCode);
            jsonObject.put(ResourceStrings.get(""), resultMessage);

            jsonObject.put(ResourceStrings.get(""), adBean.getStartRequestTime());
            jsonObject.put(ResourceStrings.get(""), adBean.getFinishRequestTime());

            jsonObject.put(ResourceStrings.get(""), adBean.getAdRequestTake());

            getInstance().sendEvent(ResourceStrings.get(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared filler used by most report methods. It writes position fields first through
     * putPositionFields, which has its own try, and then source, strategy and ad details. Optional
     * text fields are written only when non-empty, so receivers see no key at all rather than an
     * empty string. A JSONException stops the filling at that point and keeps the fields already
     * written.
     */
    private static void putAdBeanFields(StatisticsAdBean adBean, JSONObject jsonObject) {
        putPositionFields(adBean, jsonObject);
        try {
            //请求的源id和广告id信息
            jsonObject.put(ResourceStrings.get(""), adBean.getSourceId());
            jsonObject.put(ResourceStrings.get(""), adBean.getPlacementId());
            jsonObject.put(ResourceStrings.get(""), adBean.getMediation());
            jsonObject.put(ResourceStrings.get(""), adBean.getMediationId());

            //广告的策略信息
            jsonObject.put(ResourceStrings.get(""), adBean.getStgId());
            jsonObject.put(ResourceStrings.get(""), adBean.getStgName());
            jsonObject.put(ResourceStrings.get(""), adBean.getCrowdId());
            jsonObject.put(ResourceStrings.get(""), adBean.getAdModule());
            jsonObject.put(ResourceStrings.get(""), adBean.getAdModuleName());
            jsonObject.put(ResourceStrings.get(""), adBean.getStgType());

            // -1 marks an unknown best-waiting time, and its key is left out.
            long stratifyBestWaiting = adBean.getStratifyBestWaiting();
            if (stratifyBestWaiting != -1) {
                jsonObject.put(ResourceStrings.get(""), stratifyBestWaiting);
            }

            if (!TextUtils.isEmpty(adBean.getAderIds())) {
                jsonObject.put(ResourceStrings.get(""), adBean.getAderIds());
            }

            //广告信息
            if (!TextUtils.isEmpty(adBean.getAdAppName())) {
                jsonObject.put(ResourceStrings.get(""), adBean.getAdAppName());
            }
            if (!TextUtils.isEmpty(adBean.getAdAppPackageName())) {
                jsonObject.put(ResourceStrings.get(""), adBean.getAdAppPackageName());
            }
            if (!TextUtils.isEmpty(adBean.getAdAppDeveloperName())) {
                jsonObject.put(ResourceStrings.get(""), adBean.getAdAppDeveloperName());
            }
            if (!TextUtils.isEmpty(adBean.getAdReflectionAbnormalClassName())) {
                jsonObject.put(ResourceStrings.get(""), adBean.getAdReflectionAbnormalClassName());
            }
            if (!TextUtils.isEmpty(adBean.getAdvertiser())) {
                jsonObject.put(ResourceStrings.get(""), adBean.getAdvertiser());
            }
            if (!TextUtils.isEmpty(adBean.getAdTitle())) {
                jsonObject.put(ResourceStrings.get(""), adBean.getAdTitle());
            }
            if (!TextUtils.isEmpty(adBean.getAdDesc())) {
                jsonObject.put(ResourceStrings.get(""), adBean.getAdDesc());
            }
            if (!TextUtils.isEmpty(adBean.getAdIcon())) {
                jsonObject.put(ResourceStrings.get(""), adBean.getAdIcon());
            }
            if (!TextUtils.isEmpty(adBean.getAdImage())) {
                jsonObject.put(ResourceStrings.get(""), adBean.getAdImage());
            }

            //推广产品的ecpm
            if (adBean.getPromotionPrdEcpm() != null) {
                jsonObject.put(ResourceStrings.get(""), adBean.getPromotionPrdEcpm());
            }
            //广告的ECPM
            jsonObject.put(ResourceStrings.get(""), adBean.getAdEcpm());
            //广告的ECPM
            jsonObject.put(ResourceStrings.get(""), adBean.getAdEcpmReveal());
            //广告的类型
            jsonObject.put(ResourceStrings.get(""), adBean.getAdType());

            //广告的广告样式
            String adStyleName = adBean.getAdStyleName();
            if (!TextUtils.isEmpty(adStyleName)) {
                jsonObject.put(ResourceStrings.get(""), adStyleName);
            }
            //广告的广告样式
            jsonObject.put(ResourceStrings.get(""), adBean.getAdStyle());
            //广告的展示模式
            jsonObject.put(ResourceStrings.get(""), adBean.getAdMode());
            //广告的策略中优先级
            jsonObject.put(ResourceStrings.get(""), adBean.getPriority());
            //广告的策略中权重
            jsonObject.put(ResourceStrings.get(""), adBean.getWeight());
            //会话ID
            jsonObject.put(ResourceStrings.get(""), adBean.getSessionId());

            // The version name decides whether either field is written; a version code with an
            // empty name is not reported.
            if (!TextUtils.isEmpty(adBean.getAdSdkVersionName())) {
                jsonObject.put(ResourceStrings.get(""), adBean.getAdSdkVersionCode());
                jsonObject.put(ResourceStrings.get(""), adBean.getAdSdkVersionName());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告位通用的信息；广告位id、名称、类型、策略组及用户信息等
     *
     * @param adBean     广告信息
     * @param jsonObject 填充需要上报的数据
     */
    private static void putPositionFields(StatisticsAdBean adBean, JSONObject jsonObject) {
        // Writes the ad position identity, its limits, the group config and the user's location.
        // When vAdPosId is empty, its key pair falls back to the regular ad position id and name,
        // so that pair is always filled. For example, an empty vAdPosId with ad position id 12
        // writes 12 under both id keys.
        try {
            //广告位的id信息
            jsonObject.put(ResourceStrings.get(""), adBean.getPositionId());
            jsonObject.put(ResourceStrings.get(""), adBean.getAdPosId());
            jsonObject.put(ResourceStrings.get(""), adBean.getAdPosDbId());
            String vAdPosId = adBean.getvAdPosId();
            if (TextUtils.isEmpty(vAdPosId)) {
                jsonObject.put(ResourceStrings.get(""), adBean.getAdPosId());
                jsonObject.put(ResourceStrings.get(""), adBean.getAdPosName());
            } else {
                jsonObject.put(ResourceStrings.get(""), vAdPosId);
                jsonObject.put(ResourceStrings.get(""), adBean.getvAdPosName());
            }
            //广告位名称
            jsonObject.put(ResourceStrings.get(""), adBean.getAdPosName());
            //广告位的类型
            jsonObject.put(ResourceStrings.get(""), adBean.getAdPositionType());
            //广告位的类型
            jsonObject.put(ResourceStrings.get(""), adBean.getAdPositionTypeName());
            //广告位的上限次数
            jsonObject.put(ResourceStrings.get(""), adBean.getShowLimit());
            jsonObject.put(ResourceStrings.get(""), adBean.getEcpmLimit());
            //策略组信息
            jsonObject.put(ResourceStrings.get(""), AdConfigManager.getInstance().getGroupConfig());
            jsonObject.put(ResourceStrings.get(""), SceneAdSdk.getParams().isSupportGroupPackages());
            jsonObject.put(ResourceStrings.get(""), adBean.getLoadMode());

            //用户相关信息
            IUserService userService = ServiceLocator.getService(IUserService.class);
            if (userService != null) {
                WxUserLoginResult userInfo = userService.getWxUserInfo();
                if (userInfo != null) {
                    String currentIp = userInfo.getCurrentIp();
                    String currentCity = userInfo.getCurrentCity();
                    jsonObject.put(ResourceStrings.get(""), currentIp);
                    jsonObject.put(ResourceStrings.get(""), currentCity);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告基础信息打点
     */
    public static void reportAdDetail(StatisticsAdBean adBean) {
        // Same content as reportAdStatus but under its own event name.
        if (adBean == null) return;

        JSONObject jsonObject = new JSONObject();

        putAdBeanFields(adBean, jsonObject);

        AdStatisticsReporter.getInstance().sendEvent(ResourceStrings.get(""), jsonObject);
    }

    /**
     * 广告基础信息打点
     */
    public static void reportAdSummary(StatisticsAdBean adBean) {
        // Same content as reportAdStatus and reportAdDetail but under its own event name.
        if (adBean == null) return;

        JSONObject jsonObject = new JSONObject();
        putAdBeanFields(adBean, jsonObject);

        AdStatisticsReporter.getInstance().sendEvent(ResourceStrings.get(""), jsonObject);
    }

    /**
     * 广告展示;曝光打点
     *
     * @param adBean     广告信息
     * @param resultCode 展示结果
     * @param message    展示结果 描述
     */
    public static void reportAdShow(StatisticsAdBean adBean, int resultCode, String message) {
        // Both outcomes share one payload shape, including the result code and message, and only
        // the event name differs. Optional ad pool fields follow the same null and -1 rules as
        // elsewhere.
        if (adBean == null) return;

        JSONObject jsonObject = new JSONObject();
        try {
            putAdBeanFields(adBean, jsonObject);

            jsonObject.put(ResourceStrings.get(""), resultCode);
            jsonObject.put(ResourceStrings.get(""), message);

            jsonObject.put(ResourceStrings.get(""), adBean.getImpressionType());
            jsonObject.put(ResourceStrings.get(""), adBean.getImpressionOrder());

            jsonObject.put(ResourceStrings.get(""), adBean.getStartRequestTime());
            jsonObject.put(ResourceStrings.get(""), adBean.getFinishRequestTime());
            if (adBean.getAdpoolAdposId() != null) {
                jsonObject.put(ResourceStrings.get(""), adBean.getAdpoolAdposId());
            }

            jsonObject.put(ResourceStrings.get(""), adBean.getAdImpressionTake());

            if (adBean.getAdPoolCachePlacementEcpm() != -1) {
                jsonObject.put(ResourceStrings.get(""), adBean.getAdPoolCachePlacementEcpm());
            }
            jsonObject.put(ResourceStrings.get(""), adBean.getTodayImpTimes());
            jsonObject.put(ResourceStrings.get(""), adBean.getTotalImpTimes());

            // Result code 200 chooses the first event name; any other value, such as 500 or 0,
            // chooses the second.
            if (resultCode == 200) {
                AdStatisticsReporter.getInstance().sendEvent(ResourceStrings.get(""), jsonObject);
            } else {
                AdStatisticsReporter.getInstance().sendEvent(ResourceStrings.get(""), jsonObject);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告池广告展示 打点
     */
    public static void reportAdWinShow(StatisticsAdBean adBean) {
        // Like reportAdShow but with no result code, message or impression counts, and it reads
        // the win variant of the ad pool ecpm.
        if (adBean == null) return;

        JSONObject jsonObject = new JSONObject();
        try {
            putAdBeanFields(adBean, jsonObject);

            jsonObject.put(ResourceStrings.get(""), adBean.getImpressionType());
            jsonObject.put(ResourceStrings.get(""), adBean.getImpressionOrder());

            jsonObject.put(ResourceStrings.get(""), adBean.getStartRequestTime());
            jsonObject.put(ResourceStrings.get(""), adBean.getFinishRequestTime());
            if (adBean.getAdpoolAdposId() != null) {
                jsonObject.put(ResourceStrings.get(""), adBean.getAdpoolAdposId());
            }

            jsonObject.put(ResourceStrings.get(""), adBean.getAdImpressionTake());

            if (adBean.getWinAdPoolCachePlacementEcpm() != -1) {
                jsonObject.put(ResourceStrings.get(""), adBean.getWinAdPoolCachePlacementEcpm());
            }

            AdStatisticsReporter.getInstance().sendEvent(ResourceStrings.get(""), jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告点击 打点
     */
    public static void reportAdClick(StatisticsAdBean adBean) {
        // Adds the unit request count and type, request timing, an optional ad pool id and the
        // click duration to the common ad fields.
        if (adBean == null) return;

        JSONObject jsonObject = new JSONObject();
        try {
            putAdBeanFields(adBean, jsonObject);

            jsonObject.put(ResourceStrings.get(""), adBean.getUnitRequestNum());
            jsonObject.put(ResourceStrings.get(""), adBean.getUnitRequestType());

            jsonObject.put(ResourceStrings.get(""), adBean.getStartRequestTime());
            jsonObject.put(ResourceStrings.get(""), adBean.getFinishRequestTime());

            if (adBean.getAdpoolAdposId() != null) {
                jsonObject.put(ResourceStrings.get(""), adBean.getAdpoolAdposId());
            }
            jsonObject.put(ResourceStrings.get(""), adBean.getAdClickTake());

            AdStatisticsReporter.getInstance().sendEvent(ResourceStrings.get(""), jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告关闭打点
     */
    public static void reportAdClose(StatisticsAdBean adBean) {
        // Same shape as the click report, with the close duration in place of the click duration.
        if (adBean == null) return;

        JSONObject jsonObject = new JSONObject();
        try {
            putAdBeanFields(adBean, jsonObject);

            jsonObject.put(ResourceStrings.get(""), adBean.getUnitRequestNum());
            jsonObject.put(ResourceStrings.get(""), adBean.getUnitRequestType());

            jsonObject.put(ResourceStrings.get(""), adBean.getStartRequestTime());
            jsonObject.put(ResourceStrings.get(""), adBean.getFinishRequestTime());

            jsonObject.put(ResourceStrings.get(""), adBean.getAdCloseTake());

            AdStatisticsReporter.getInstance().sendEvent(ResourceStrings.get(""), jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 激励广告关闭打点
     */
    public static void reportAdRewardClose(StatisticsAdBean adBean) {
        // Same shape as reportAdClose, but with the reward-close duration.
        if (adBean == null) return;

        JSONObject jsonObject = new JSONObject();
        try {
            putAdBeanFields(adBean, jsonObject);

            jsonObject.put(ResourceStrings.get(""), adBean.getUnitRequestNum());
            jsonObject.put(ResourceStrings.get(""), adBean.getUnitRequestType());

            jsonObject.put(ResourceStrings.get(""), adBean.getStartRequestTime());
            jsonObject.put(ResourceStrings.get(""), adBean.getFinishRequestTime());

            jsonObject.put(ResourceStrings.get(""), adBean.getAdRewardCloseTake());

            AdStatisticsReporter.getInstance().sendEvent(ResourceStrings.get(""), jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告奖励发放 打点
     */
    public static void reportAdRewardTake(StatisticsAdBean adBean) {
        // Same shape again, carrying the reward duration.
        if (adBean == null) return;

        JSONObject jsonObject = new JSONObject();
        try {
            putAdBeanFields(adBean, jsonObject);

            jsonObject.put(ResourceStrings.get(""), adBean.getUnitRequestNum());
            jsonObject.put(ResourceStrings.get(""), adBean.getUnitRequestType());

            jsonObject.put(ResourceStrings.get(""), adBean.getStartRequestTime());
            jsonObject.put(ResourceStrings.get(""), adBean.getFinishRequestTime());

            jsonObject.put(ResourceStrings.get(""), adBean.getAdRewardTake());

            AdStatisticsReporter.getInstance().sendEvent(ResourceStrings.get(""), jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告详情json上报
     *
     * @param detailBean 序列化后上报的数据
     */
    public static void reportAdBeanJson(StatisticsDetailBean detailBean) {
        // fastjson serializes detailBean with a StatisticsPropertyFilter built from its runtime
        // class and no extra features. The text is then parsed into an org.json object because
        // sendEvent needs that type. detailBean must be non-null for getClass, and if parsing
        // fails the error is printed and nothing is sent.
        String jsonString = JSON.toJSONString(detailBean, new StatisticsPropertyFilter(detailBean.getClass()), new SerializerFeature[0]);

        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            AdStatisticsReporter.getInstance().sendEvent(ResourceStrings.get(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告基础信息上报
     */
    public static void reportAdBasic(StatisticsAdBean adBean) {
        if (adBean == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        putAdBeanFields(adBean, jsonObject);

        AdStatisticsReporter.getInstance().sendEvent(ResourceStrings.get(""), jsonObject);
    }

    public static String getUtilsValue() {
        // Delegates directly to SdkUtils with no local handling.
        return SdkUtils.getValue();
    }

    /**
     * 判断错误码及信息是否在名单内；名单中信息为空时只比较错误码
     */
    private static boolean shouldSkipError(int code, String msg) {
        // Trace: a code not in the table returns false. An empty listed value returns true
        // whatever the message. A value containing the separator is split, and true is returned if
        // any piece exactly equals msg; for value "A<sep>B", msg "B" matches and "C" does not. Any
        // other value must equal msg exactly, so a null msg never matches a non-empty value.
        if (errorMessages.containsKey(code)) {
            String msgc = errorMessages.get(code);
            if (TextUtils.isEmpty(msgc)) {
                return true;
            } else if (msgc != null) {
                if (msgc.contains(ResourceStrings.get(""))) {
                    // String.split treats its argument as a regular expression, so the separator
                    // is read with regex rules.
                    String[] msgcs = msgc.split(ResourceStrings.get(""));
                    for (String listed : msgcs) {
                        if (listed.equals(msg)) {
                            return true;
                        }
                    }
                } else {
                    if (msgc.equals(msg)) {
                        return true;
                    }
                }
            }
        }
        // Reached for unknown codes and for listed codes whose messages all differ from msg.
        return false;
    }
}
