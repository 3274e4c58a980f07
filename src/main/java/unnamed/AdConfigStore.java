/*
 * Stores ad configuration and ad show counts as JSON strings in MMKV stores obtained through
 * MmkvUtils, using fastjson to convert between beans and strings. Each reader decodes a string,
 * parses it, and when anything throws it sends a ConfigParseErrorBean holding the raw JSON to
 * AdStatisticsReporter. Config readers then return null, the source-ID reader returns an empty
 * map, and the show-count readers return a fresh default record. Writers catch and ignore every
 * exception. The three show-count writers serialize on a worker thread through ThreadUtils. The
 * instance members hold one string in a separate PreferenceStore.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.xmbranch.app.ResourceStrings;
import com.obraren.sceneadsdk.adcore.ad.data.HighEcpmPositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.config.AdConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.config.AdSourceIDConfig;
import com.obraren.sceneadsdk.adcore.ad.loader.config.GlobalConfigBean;
import com.obraren.sceneadsdk.adcore.ad.statistics.bean.ConfigParseErrorBean;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.MmkvUtils;
import com.obraren.tool.utils.ThreadUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 广告存储缓存
 */
public class AdConfigStore {
    /**
     * MMKV ids and keys, resolved once at class load. positionCacheName names the store whose keys
     * are position IDs. cacheName is the store id for most other records, and for the global
     * config it is also the key. stringMapKey is both the store id and the key for the string map.
     */
    private static final String positionCacheName = ResourceStrings.getString("");
    private static final String cacheName = ResourceStrings.getString("");
    private static final String adConfigKey = ResourceStrings.getString("");
    private static final String stringMapKey = ResourceStrings.getString("");
    private static final String sourceIdKey = ResourceStrings.getString("");
    private static final String highEcpmConfigKey = ResourceStrings.getString("");
    private static final String positionShowCountKey = ResourceStrings.getString("");
    private static final String typeShowCountKey = ResourceStrings.getString("");
    private static final String todayShowCountKey = ResourceStrings.getString("");

    /**
     * Used only by saveValue and getValue, which share one fixed key. It is unrelated to the
     * static MMKV records.
     */
    private final PreferenceStore storage;

    public AdConfigStore() {
        storage = new PreferenceStore(SceneAdSdk.getApplication(), ResourceStrings.decode(""));
    }

    public void saveValue(String value) {
        // Overwrites the single stored value, so only the last call is kept.
        storage.putString(ResourceStrings.decode(""), value);
    }

    public String getValue() {
        return storage.getString(ResourceStrings.decode(""));
    }

    /**
     * 获取缓存字符串Map
     */
    public static Map<String, String> getStringMap() {
        // Returns null when nothing is stored, because fastjson parses a null string to null, and
        // also when parsing fails.
        Map<String, String> map = null;
        String json = null;
        try {
            json = MmkvUtils.getMmkv(stringMapKey).decodeString(stringMapKey, null);
            map = JSON.parseObject(json, new TypeReference<HashMap<String, String>>() {
            });
        } catch (Exception e) {
            // json is still null here if the MMKV read itself threw, so the report then carries no
            // content.
            ConfigParseErrorBean bean = new ConfigParseErrorBean();
            bean.content = json;
            bean.message = ResourceStrings.getString("");
            AdStatisticsReporter.reportAdBeanJson(bean);
        }
        return map;
    }

    public static void saveStringMap(Map<String, String> stringMap) {
        try {
            // A map that cannot be serialized is dropped silently, and the previously stored
            // string is not cleared.
            MmkvUtils.getMmkv(stringMapKey).encode(stringMapKey, JSON.toJSONString(stringMap));
        } catch (Exception e) {
        }
    }

    /**
     * 获取缓存全局配置
     */
    public static GlobalConfigBean getGlobalConfig() {
        GlobalConfigBean globalConfigBean = null;
        String json = null;
        try {
            json = MmkvUtils.getMmkv(cacheName).decodeString(cacheName, null);
            globalConfigBean = JSON.parseObject(json, GlobalConfigBean.class);
        } catch (Exception e) {
            ConfigParseErrorBean bean = new ConfigParseErrorBean();
            bean.content = json;
            bean.message = ResourceStrings.getString("");
            AdStatisticsReporter.reportAdBeanJson(bean);
        }
        return globalConfigBean;
    }

    public static void saveGlobalConfig(GlobalConfigBean configBean) {
        // A null bean, or one whose configs is null or empty, is not written. This keeps any
        // earlier cached global config in place.
        if (configBean == null || configBean.configs == null || configBean.configs.isEmpty()) {
            return;
        }
        try {
            MmkvUtils.getMmkv(cacheName).encode(cacheName, JSON.toJSONString(configBean));
        } catch (Exception e) {

        }
    }

    /**
     * 获取渠道对应的广告源ID配置
     */
    public static Map<String, AdSourceIDConfig> getSourceIdConfigs() {
        // Never returns null. A read or parse failure leaves the map empty.
        Map<String, AdSourceIDConfig> map = new HashMap<>();
        String json = null;
        try {
            //*读取本地渠道原始id
            json = MmkvUtils.getMmkv(cacheName).decodeString(sourceIdKey);
            //*将本地渠道原始id解析成AdSourceIDConfig
            List<AdSourceIDConfig> l = JSON.parseArray(json, AdSourceIDConfig.class);
            // parseArray gives null for absent data, so the loop is skipped and an empty map is
            // returned.
            if (l != null) {
                //*遍历渠道数据 将渠道id转换成key值为渠道的map
                for (AdSourceIDConfig config : l) {
                    // Entries without a platform are skipped. Keys are upper-cased, so "csj" and
                    // "CSJ" collide and the later entry in the list wins. Callers must look up
                    // with upper-case names.
                    if (config.platform != null) {
                        map.put(config.platform.toUpperCase(), config);
                    }
                }
            }
        } catch (Exception e) {
            ConfigParseErrorBean bean = new ConfigParseErrorBean();
            bean.content = json;
            bean.message = ResourceStrings.getString("");
            AdStatisticsReporter.reportAdBeanJson(bean);
        }
        return map;
    }

    public static void saveSourceIds(String data) {
        // Null or empty input is ignored, so the stored source IDs are kept.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            //*初始化存储
            MMKV mmkv = MmkvUtils.getMmkv(cacheName);
            //*处理渠道id数据
            data = EncryptedConfigUtils.decrypt(data);
            //*存储处理后的数据
            mmkv.encode(sourceIdKey, data);
        } catch (Exception e) {

        }
    }

    /**
     * 保存广告位配置
     *
     * @param positionId        广告位ID
     * @param positionConfigBean 广告位配置
     */
    public static void savePositionConfig(String positionId, PositionConfigBean positionConfigBean) {
        // Each position is a separate key in the position store, so saving one position never
        // touches another.
        try {
            //*初始化存储
            MMKV kv = MmkvUtils.getMmkv(positionCacheName);
            //*将配置转为字符串进行存储
            kv.encode(positionId, JSON.toJSONString(positionConfigBean));
        } catch (Exception e) {

        }
    }

    /**
     * 获取缓存的广告位配置
     *
     * @param positionId 广告位ID
     */
    public static PositionConfigBean getPositionConfig(String positionId) {
        PositionConfigBean positionConfigBean = null;
        String json = null;
        try {
            //*初始化存储
            MMKV kv = MmkvUtils.getMmkv(positionCacheName);
            //*读取对应广告id的数据
            json = kv.decodeString(positionId, null);
            // A missing entry returns early without reporting an error and without calling
            // setCache.
            if (json == null) {
                return null;
            }
            //*将数据解析为PositionConfigBean类
            positionConfigBean = JSON.parseObject(json, PositionConfigBean.class);
        } catch (Exception e) {
            ConfigParseErrorBean bean = new ConfigParseErrorBean();
            bean.key = positionId;
            bean.content = json;
            bean.message = ResourceStrings.getString("");
            AdStatisticsReporter.reportAdBeanJson(bean);
        }
        if (positionConfigBean != null) {
            // Every bean returned from here is flagged as coming from the cache. A freshly built
            // bean keeps whatever flag it had.
            positionConfigBean.setCache(true);
        }
        return positionConfigBean;
    }

    /**
     * 保存广告配置
     *
     * @param adConfig 广告配置
     */
    public static void saveAdConfig(AdConfigBean adConfig) {
        // A null config is ignored, so the stored one survives.
        if (adConfig == null) {
            return;
        }
        try {
            //*初始化存储
            MMKV kv = MmkvUtils.getMmkv(cacheName);
            //*将配置转为字符串
            String content = JSON.toJSONString(adConfig);
            //*存储配置内容
            kv.encode(adConfigKey, content);
        } catch (Exception e) {
        }
    }

    /**
     * 获取缓存的广告配置
     *
     * @return 广告配置
     */
    public static AdConfigBean getAdConfig() {
        AdConfigBean adConfig = null;
        String json = null;
        try {
            //*初始化存储
            MMKV kv = MmkvUtils.getMmkv(cacheName);
            //*读取配置内容
            json = kv.decodeString(adConfigKey, null);
            //*解析配置内容
            adConfig = JSON.parseObject(json, AdConfigBean.class);
        } catch (Exception e) {
            ConfigParseErrorBean bean = new ConfigParseErrorBean();
            bean.content = json;
            bean.message = ResourceStrings.getString("");
            AdStatisticsReporter.reportAdBeanJson(bean);
        }
        return adConfig;
    }

    public static HighEcpmPositionConfigBean getHighEcpmPositionConfig() {

        // Returns null when the entry is absent or cannot be parsed.
        HighEcpmPositionConfigBean bean = null;
        String json = null;
        try {
            //*获取缓存内数据
            json = MmkvUtils.getMmkv(cacheName).decodeString(highEcpmConfigKey, null);
            //*解析数据
            bean = JSON.parseObject(json, HighEcpmPositionConfigBean.class);
        } catch (Exception e) {
            ConfigParseErrorBean errorBean = new ConfigParseErrorBean();
            errorBean.content = json;
            errorBean.message = ResourceStrings.getString("");
            AdStatisticsReporter.reportAdBeanJson(errorBean);
        }
        return bean;
    }

    public static void saveHighEcpmPositionConfig(HighEcpmPositionConfigBean configBean) {
        // There is no null check, unlike saveAdConfig. fastjson writes a null bean as the text
        // "null", which reads back as null.
        try {
            //*初始化存储
            MMKV kv = MmkvUtils.getMmkv(cacheName);
            //*将数据转化成json字符串
            String content = JSON.toJSONString(configBean);
            //*存储字符串
            kv.encode(highEcpmConfigKey, content);
        } catch (Exception e) {
        }
    }

    public static void savePositionShowCount(PositionShowCount showCount) {
        // showCount is serialized when the worker task runs, not at the call. Changes made to it
        // in between are therefore included.
        ThreadUtils.runInWorkThread(() -> {
            try {
                //*以字符串形式存储展示数据
                MmkvUtils.getMmkv(cacheName).encode(positionShowCountKey, JSON.toJSONString(showCount));
            } catch (Exception e) {

            }
        });
    }

    /**
     * Never returns null. When nothing is stored or parsing fails, a new record is built with
     * creationTime set to now and an empty map. A stored record such as {"creationTime":5} that
     * lacks the map keeps its time and gets an empty map.
     */
    @NonNull
    public static PositionShowCount getPositionShowCount() {
        PositionShowCount showCount = null;
        String json = null;
        try {
            //*根据key值获取展示数据
            json = MmkvUtils.getMmkv(cacheName).decodeString(positionShowCountKey);
            // An empty or absent string is not parsed and falls through to the default record.
            if (!TextUtils.isEmpty(json)) {
                //*解析json字符串为PositionShowCount类
                showCount = JSON.parseObject(json, PositionShowCount.class);
            }
        } catch (Exception e) {
            ConfigParseErrorBean bean = new ConfigParseErrorBean();
            bean.content = json;
            bean.message = ResourceStrings.getString("");
            AdStatisticsReporter.reportAdBeanJson(bean);
        }
        if (showCount == null) {
            showCount = new PositionShowCount();
            showCount.creationTime = System.currentTimeMillis();
            showCount.adPositionCurrentShowCountMap = new ConcurrentHashMap<>();
        }
        if (showCount.adPositionCurrentShowCountMap == null) {
            showCount.adPositionCurrentShowCountMap = new ConcurrentHashMap<>();
        }
        return showCount;
    }

    /**
     * creationTime is in epoch milliseconds. The map holds a count for each position-ID string.
     * Concurrent maps let callers update counts from several threads.
     */
    public static class PositionShowCount {
        @JSONField(name = "creationTime")
        public long creationTime;
        @JSONField(name = "adPositionCurrentShowCountMap")
        public ConcurrentHashMap<String, Integer> adPositionCurrentShowCountMap;
    }

    public static void saveTypeShowCount(TypeShowCount showCount) {
        // The record is serialized when the worker task runs, as in savePositionShowCount.
        ThreadUtils.runInWorkThread(() -> {
            try {
                //*保存类数据转化成的字符串
                MmkvUtils.getMmkv(cacheName).encode(typeShowCountKey, JSON.toJSONString(showCount));
            } catch (Exception e) {

            }
        });
    }

    public static TypeShowCount getTypeShowCount() {
        // Follows the same default-and-repair pattern as getPositionShowCount, with each of the
        // three maps made non-null independently.
        TypeShowCount showCount = null;
        String json = null;
        try {
            //*获取类数据的原字符串
            json = MmkvUtils.getMmkv(cacheName).decodeString(typeShowCountKey);
            //*解析json字符串转成成TypeShowCount类
            showCount = JSON.parseObject(json, TypeShowCount.class);
        } catch (Exception e) {
            ConfigParseErrorBean bean = new ConfigParseErrorBean();
            bean.content = json;
            bean.message = ResourceStrings.getString("");
            AdStatisticsReporter.reportAdBeanJson(bean);
        }
        if (showCount == null) {
            showCount = new TypeShowCount();
            showCount.creationTime = System.currentTimeMillis();
            showCount.todayTypeShowCountMap = new ConcurrentHashMap<>();
            showCount.todayTypeShowCountMapExcludeBingomobi = new ConcurrentHashMap<>();
            showCount.totalTypeShowCountMap = new ConcurrentHashMap<>();
        }
        if (showCount.todayTypeShowCountMap == null) {
            showCount.todayTypeShowCountMap = new ConcurrentHashMap<>();
        }
        if (showCount.totalTypeShowCountMap == null) {
            showCount.totalTypeShowCountMap = new ConcurrentHashMap<>();
        }
        if (showCount.todayTypeShowCountMapExcludeBingomobi == null) {
            showCount.todayTypeShowCountMapExcludeBingomobi = new ConcurrentHashMap<>();
        }
        return showCount;
    }

    /**
     * Every map is keyed by an Integer type code and holds a count. It keeps the total and today's
     * counts, plus a second count for today that leaves out one source.
     */
    public static class TypeShowCount {
        @JSONField(name = "creationTime")
        public long creationTime;
        @JSONField(name = "totalTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> totalTypeShowCountMap;
        @JSONField(name = "todayTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> todayTypeShowCountMap;
        @JSONField(name = "todayTypeShowCountMapExcludeBingomobi")
        public ConcurrentHashMap<Integer, Integer> todayTypeShowCountMapExcludeBingomobi;
    }

    public static void saveTodayShowCount(TodayShowCount todayShowCount) {
        ThreadUtils.runInWorkThread(() -> {
            try {
                //*保存数据名称和内容
                MmkvUtils.getMmkv(cacheName).encode(todayShowCountKey, JSON.toJSONString(todayShowCount));
            } catch (Exception e) {

            }
        });
    }

    public static TodayShowCount getTodayShowCount() {
        // A missing or broken record becomes a new one with creationTime now and an empty source
        // map. A stored record without the map is repaired the same way.
        TodayShowCount todayShowCount = null;
        String json = null;
        try {
            //获取数据
            json = MmkvUtils.getMmkv(cacheName).decodeString(todayShowCountKey);
            //解析数据字符串
            todayShowCount = JSON.parseObject(json, TodayShowCount.class);
        } catch (Exception e) {
            ConfigParseErrorBean bean = new ConfigParseErrorBean();
            bean.content = json;
            bean.message = ResourceStrings.getString("");
            AdStatisticsReporter.reportAdBeanJson(bean);
        }
        if (todayShowCount == null) {
            todayShowCount = new TodayShowCount();
            todayShowCount.creationTime = System.currentTimeMillis();
            todayShowCount.todaySourcesShowCountMap = new ConcurrentHashMap<>();
        }
        if (todayShowCount.todaySourcesShowCountMap == null) {
            todayShowCount.todaySourcesShowCountMap = new ConcurrentHashMap<>();
        }
        return todayShowCount;
    }

    public static class TodayShowCount {
        /**
         * 缓存创建的时间
         */
        @JSONField(name = "creationTime")
        public long creationTime;

        /**
         * 当天各个来源的展示次数
         */
        @JSONField(name = "todaySourcesShowCountMap")
        public ConcurrentHashMap<String, Integer> todaySourcesShowCountMap;
    }
}
