/*
 * Tracks a running daily total of ad eCPM and the ARPU derived from it, and persists both to MMKV.
 * `load()` passes a loader's position type, source type, position id and eCPM into `fetchValue`.
 * `fetchValue` uses a nonzero reported eCPM directly; otherwise it looks up a fallback from two
 * tables that `refreshCache` fills from the ad config request, or from a stored copy when that
 * request fails. `accumulate` then adds the value under a write lock, recomputes ARPU, notifies
 * the caller when ARPU changes, and saves the totals as JSON. A single instance is created lazily
 * through the holder class.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.xmbranch.app.ResourceStrings;
import com.obraren.sceneadsdk.adcore.ad.controller.AdConfigController;
import com.obraren.sceneadsdk.adcore.ad.data.EcpmConfig;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.net.BidResponseCallback;
import com.obraren.sceneadsdk.base.utils.DateTimeUtils;
import com.obraren.sceneadsdk.base.utils.MmkvUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdRevenueTracker implements AdLoadController {
    private static final String LOG_TAG = ResourceStrings.getString("");

    private static final String KEY_CACHE = ResourceStrings.getString("");
    private static final String KEY_DATE = ResourceStrings.getString("");
    private static final String KEY_STATE = ResourceStrings.getString("");
    private static final String KEY_CONFIG = ResourceStrings.getString("");

    /**
     * Maps source type to a second map of position id to eCPM string. It is filled by
     * `handleResponse` and checked first by `lookupValue`.
     */
    private final Map<String, Map<String, String>> ecpmTable = new HashMap<>();
    /**
     * Maps position type to eCPM string. It is the second fallback in `lookupValue`, used when no
     * source and position entry exists.
     */
    private final Map<Integer, String> positionValues = new HashMap<>();
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Starts at -1, meaning no successful config yet. After a success it holds 0, or the success
     * time when the success came at or after 12:12. With 0 stored, the same-day test in
     * `lookupValue` fails, so each lookup at or after 12:12 starts a reload.
     */
    private long lastResetTime = -1;
    private final SimpleDateFormat dateFormat = new SimpleDateFormat(ResourceStrings.getString(""), Locale.getDefault());
    private final MMKV storage = MmkvUtils.getMmkv(ResourceStrings.getString(""));
    /**
     * Today's running totals, restored by the constructor and cleared in `accumulate` whenever
     * `cacheDay` is not today's formatted date.
     */
    private int showCount = 0;
    private BigDecimal accumulatedEcpm;
    private BigDecimal accumulatedArpu;
    private String cacheDay;

    private static class Holder {
        private static final AdRevenueTracker INSTANCE = new AdRevenueTracker();
    }

    public static AdRevenueTracker getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Restores saved totals from the stored JSON. When nothing is stored or parsing yields null,
     * the totals stay at their defaults.
     */
    private AdRevenueTracker() {
        String json = storage.getString(ResourceStrings.getString(""), null);
        if (!TextUtils.isEmpty(json)) {
            CacheData cacheData = JSON.parseObject(json, CacheData.class);
            if (cacheData != null) {
                showCount = cacheData.showCount;
                accumulatedEcpm = new BigDecimal(cacheData.accumulativeEcpm);
                accumulatedArpu = new BigDecimal(cacheData.accumulativeArpu);
                cacheDay = cacheData.cacheDay;
            }
        }
        // Guarantees non-null totals, so `accumulate` can always call `add` and `toString` on
        // them.
        if (accumulatedEcpm == null) {
            accumulatedEcpm = new BigDecimal(0);
        }
        if (accumulatedArpu == null) {
            accumulatedArpu = new BigDecimal(0);
        }
    }

    private void accumulate(String adId, ResultCallback callback, BigDecimal newRevenue) {
        lock.writeLock().lock();
        try {
            LogUtils.logd(LOG_TAG, ResourceStrings.getString("") + adId);
            LogUtils.logd(LOG_TAG, ResourceStrings.getString("") + newRevenue);
            // `isToday` is also false when `cacheDay` is empty, so the first call after install
            // starts from zero totals.
            if (!isToday(cacheDay)) {
                // 今天第一次启动，重置缓存
                showCount = 0;
                accumulatedEcpm = new BigDecimal(0);
                accumulatedArpu = new BigDecimal(0);
            }
            LogUtils.logd(LOG_TAG, ResourceStrings.getString("") + showCount);
            LogUtils.logd(LOG_TAG, ResourceStrings.getString("") + accumulatedEcpm.toString());
            LogUtils.logd(LOG_TAG, ResourceStrings.getString("") +
                    accumulatedArpu.toString());

            // 1. 累加展示次数
            showCount = showCount + 1;
            // 2. 累计ecpm
            accumulatedEcpm = accumulatedEcpm.add(newRevenue);

            LogUtils.logd(LOG_TAG, ResourceStrings.getString("") + showCount);
            LogUtils.logd(LOG_TAG, ResourceStrings.getString("") + accumulatedEcpm.toString());

            // 3. 算出新收益

            BigDecimal newARPU = accumulatedEcpm.multiply(BigDecimal.valueOf(100))
                    .divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);
            // The ARPU above is accumulated eCPM × 100 / 1000, kept to three decimals and rounded
            // up. For example, 1.2345 becomes 0.12345, which rounds up to 0.124.
            LogUtils.logd(LOG_TAG, ResourceStrings.getString("") +
                    newARPU.toString());

            // `checkAndMarkDay` compares against the day stored under `KEY_DATE`. That day is
            // written only when the key is absent.
            if (checkAndMarkDay()) {
                // 如果是同一天
                LogUtils.logd(LOG_TAG, ResourceStrings.getString(""));
                // The callback fires only when the value differs; `compareTo` ignores scale, so
                // 2.55 and 2.550 count as unchanged.
                if (newARPU.compareTo(accumulatedArpu) != 0) {
                    LogUtils.logd(LOG_TAG, ResourceStrings.getString(""));
                    if (callback != null) {
                        callback.onResult(newARPU.toString());
                    }
                }
            } else {
                // 如果不是同一天
                LogUtils.logd(LOG_TAG, ResourceStrings.getString(""));
            }
            LogUtils.logd(LOG_TAG, ResourceStrings.getString(""));

            // ARPU and the day stamp are saved on both branches, so the next call's `isToday`
            // check passes on the same day.
            accumulatedArpu = newARPU;
            cacheDay = dateFormat.format(System.currentTimeMillis());

            String cacheInfo = CacheData.toJson(showCount, accumulatedEcpm.toString(),
                    accumulatedArpu.toString(), cacheDay);

            storage.putString(KEY_STATE, cacheInfo);

        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Compares the stored day string with today formatted by the same `dateFormat`; an empty value
     * counts as not today.
     */
    private boolean isToday(String date) {
        if (TextUtils.isEmpty(date)) {
            return false;
        }
        return date.equals(dateFormat.format(System.currentTimeMillis()));
    }

    /**
     * Returns true and records today when no day is stored yet. Otherwise it returns true only
     * when the stored day equals today.
     */
    private boolean checkAndMarkDay() {
        String day = storage.getString(KEY_DATE, null);
        if (TextUtils.isEmpty(day)) {
            storage.putString(KEY_DATE, dateFormat.format(System.currentTimeMillis()));
            return true;
        }
        return day.equals(dateFormat.format(System.currentTimeMillis()));
    }

    /**
     * Unlike `fetchValue`, this allows an automatic load. While both tables are empty it starts a
     * reload and returns null at once, so the value appears only on a later call.
     */
    public BigDecimal queryValue(int positionType, String sourceType, String positionId) {
        return lookupValue(positionType, sourceType, positionId, true);
    }

    private BigDecimal lookupValue(int positionType, String sourceType, String positionId, boolean loadIfEmpty) {
        // `reload()` is asynchronous, so null is returned instead of waiting for the tables.
        if (loadIfEmpty && ecpmTable.isEmpty() && positionValues.isEmpty()) {
            reload();
            return null;
        }
        if (lastResetTime != -1 && !DateTimeUtils.isSameDay(lastResetTime, System.currentTimeMillis())) {
            // Minutes since midnight are compared with 732, which is 12:12. For example, 12:30
            // gives 750, so a reload starts.
            if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) * 60 + Calendar.getInstance().get(Calendar.MINUTE) >= 12 * 60 + 12) {
                reload();
            }
        }
        // A value for the exact source and position wins over the position-type value. A stored
        // string that is not a number makes `new BigDecimal` throw `NumberFormatException`.
        if (!ecpmTable.isEmpty() && ecpmTable.containsKey(sourceType)) {
            Map<String, String> ecpmMap = ecpmTable.get(sourceType);
            if (ecpmMap != null) {
                String ecpmStr = ecpmMap.get(positionId);
                if (ecpmStr != null) {
                    return new BigDecimal(ecpmStr);
                }
            }
        }
        if (!positionValues.isEmpty() && positionValues.containsKey(positionType)) {
            String valueStr = positionValues.get(positionType);
            if (valueStr != null) {
                return new BigDecimal(valueStr);
            }
        }
        return null;
    }

    public void reload() {
        refreshCache(null);
    }

    /**
     * Requests the eCPM config. On success it applies and stores the response; on failure it
     * applies a stored copy if one parses, and otherwise reports failure to the callback.
     */
    private void refreshCache(BidResponseCallback<Integer> callback) {
        AdConfigController.getInstance(SceneAdSdk.getApplication()).requestEcpmConfig(new BidResponseCallback<EcpmConfig>() {
            @Override
            public void onSuccess(EcpmConfig config) {
                handleResponse(config);
                storage.putString(ResourceStrings.getString(""), JSON.toJSONString(config));
                // Reset bookkeeping for `lookupValue`'s once-per-day reload check.
                lastResetTime = 0L;
                if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) * 60 + Calendar.getInstance().get(Calendar.MINUTE) >= 12 * 60 + 12) {
                    lastResetTime = System.currentTimeMillis();
                }
            }

            @Override
            public void onFail(String message) {
                String json = storage.getString(ResourceStrings.getString(""), null);
                if (!TextUtils.isEmpty(json)) {
                    EcpmConfig config = JSON.parseObject(json, EcpmConfig.class);
                    if (config != null) {
                        handleResponse(config);
                        return;
                    }
                }
                handleResponse(null);
            }

            // Merges into the existing tables without clearing them, so entries missing from a
            // newer config keep their old values.
            private void handleResponse(EcpmConfig config) {
                if (config == null) {
                    if (callback != null) {
                        callback.onFail(ResourceStrings.getString(""));
                    }
                    return;
                }
                if (config.sourceEcpms != null) {
                    // The copy into `ConcurrentSkipListSet` orders the items by their natural
                    // ordering. That needs comparable items, and items that compare equal collapse
                    // into one.
                    Set<EcpmConfig.SourceEcpm> list = new ConcurrentSkipListSet<>(config.sourceEcpms);
                    for (EcpmConfig.SourceEcpm item : list) {
                        if (item != null && item.sourceType != null) {
                            Map<String, String> ecpmMap;
                            if (ecpmTable.containsKey(item.sourceType)) {
                                ecpmMap = ecpmTable.get(item.sourceType);
                                if (ecpmMap == null) {
                                    ecpmMap = new HashMap<>();
                                    ecpmTable.put(item.sourceType, ecpmMap);
                                }
                                if (!ecpmMap.containsKey(item.positionId)) {
                                    ecpmMap.put(item.positionId, item.ecpm);
                                }
                            } else {
                                ecpmMap = new HashMap<>();
                                ecpmTable.put(item.sourceType, ecpmMap);
                            }
                            // Whichever branch ran, this final `put` stores the item's eCPM, so
                            // the last item for a given source and position id wins.
                            ecpmMap.put(item.positionId, item.ecpm);
                        }
                    }
                }
                if (config.positionTypeEcpms != null) {
                    Set<EcpmConfig.PositionTypeEcpm> valuesList = new ConcurrentSkipListSet<>(config.positionTypeEcpms);
                    for (EcpmConfig.PositionTypeEcpm item : valuesList) {
                        positionValues.put(item.positionType, item.ecpm);
                    }
                }
                if (callback != null) {
                    // Reports success with 200 once both tables are updated.
                    callback.onSuccess(200);
                }
            }
        });
    }

    /**
     * A nonzero eCPM is returned as is. Zero triggers a table lookup without auto-reload; on a
     * miss the tables are refreshed and looked up once more. For example, with eCPM 0, no entry
     * and a failed refresh with no stored copy, `onValue` receives 0.
     */
    public void fetchValue(int positionType, String sourceType, String positionId, double ecpm, ValueCallback callback) {
        if (ecpm == 0) {
            BigDecimal value = lookupValue(positionType, sourceType, positionId, false);
            if (value != null) {
                callback.onValue(value);
            } else {
                refreshCache(new BidResponseCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer integer) {
                        BigDecimal newValue = lookupValue(positionType, sourceType, positionId, false);
                        if (newValue != null) {
                            callback.onValue(newValue);
                        } else {
                            callback.onValue(BigDecimal.valueOf(0));
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        callback.onValue(BigDecimal.valueOf(0));
                    }
                });
            }
        } else {
            callback.onValue(BigDecimal.valueOf(ecpm));
        }
    }

    private void recordEcpm(int positionType, String sourceType, String positionId, double ecpm, ResultCallback callback) {
        // `accumulate` runs inside the value callback, so it may happen later on the refresh
        // callback rather than during this call.
        fetchValue(positionType, sourceType, positionId, ecpm, (BigDecimal newRevenue) -> accumulate(positionId, callback, newRevenue));
    }

    public BigDecimal getArpu() {
        return accumulatedArpu;
    }

    @Override
    public int getLoadState() {
        // Always reports the fixed state value 10.
        return 10;
    }

    @Override
    public void setCallback(ResultCallback callback) {

    }

    @Override
    public void load(AdLoader loader, ResultCallback callback) {
        // A null loader is ignored, so nothing is accumulated and the callback is not called.
        if (loader == null) {
            return;
        }
        recordEcpm(loader.getPositionType(), loader.getSource().getSourceType(), loader.getPositionId(), loader.getEcpm(), callback);
    }


    private static class CacheData {
        @JSONField(name = "currentAdShowCount")
        public int showCount;
        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;
        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;
        @JSONField(name = "cacheDayARPU")
        public String cacheDay;

        public static String toJson(int currentAdShowCount, String accumulativeEcpm, String accumulativeARPU, String cacheDay) {
            CacheData data = new CacheData();
            data.showCount = currentAdShowCount;
            data.accumulativeEcpm = accumulativeEcpm;
            data.accumulativeArpu = accumulativeARPU;
            data.cacheDay = cacheDay;

            return JSON.toJSONString(data);
        }
    }

    public interface ValueCallback {
        void onValue(BigDecimal revenue);
    }
}
