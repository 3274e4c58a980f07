/*
 * Collects launch parameters in a map and turns them into one flat JSON object of string values,
 * with the scene under key m and the trace id under key t.
 */
package unnamed;

import com.nearme.instant.router.Instant;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json格式
 */
public final class JsonInstantBuilder extends Instant.FromBuilder {
    /**
     * A repeated key keeps only its last value, and build writes keys in the map's unspecified
     * iteration order.
     */
    private Map<String, String> params = new HashMap<>();

    /**
     * 创建一个params的key到value的映射.
     *
     * @param key   key
     * @param value value
     *
     * @return FromBuilder，流式调用
     */
    @Override
    public final Instant.FromBuilder set(String key, String value) {
        params.put(key, value);
        return this;
    }

    /**
     * 设置场景.
     *
     * @param scene 场景
     *
     * @return FromBuilder，流式调用
     */
    @Override
    public final Instant.FromBuilder setScene(String scene) {
        // Shares the map with set, so set("m", x) and setScene overwrite each other.
        params.put("m", scene);
        return this;
    }

    /**
     * 设置追踪ID.
     *
     * @param traceId 追踪ID
     *
     * @return FromBuilder，流式调用
     */
    @Override
    public final Instant.FromBuilder setTraceId(String traceId) {
        params.put("t", traceId);
        return this;
    }

    /**
     * 将参数转为JSON字符串.
     *
     * @return JSON字符串.
     */
    @Override public final String build() {
        JSONObject fromJsonObject = new JSONObject();
        try {
            for (String key : params.keySet()) {
                fromJsonObject.put(key, params.get(key));
            }
        } catch (JSONException e) {
            // Any key whose put throws stops the loop here, so build returns the keys added before
            // it.
            e.printStackTrace();
        }
        return fromJsonObject.toString();
    }
}
