/*
 * Decrypts server config JSON in which each value of the outer object is an encrypted string,
 * using RSA private-key decryption through RSAUtils with a key read once from ResourceStrings.
 * parseStringListMap walks every outer key and decrypts its value with decrypt. It then passes the
 * plaintext to parseFieldList, which reads four string fields from the decrypted JSON object in a
 * fixed order. logDebugJson does the same walk, but only in SDK debug mode, and logs the outer
 * object with each value replaced by its decrypted JSON object. The static key is the only shared
 * state.
 */
package unnamed;

import android.text.TextUtils;

import com.xmbranch.app.ResourceStrings;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.encode.RSAUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加密配置字段解析工具类
 */
public class EncryptedConfigUtils {

    /**
     * Read once when the class loads; every decrypt call reuses it.
     */
    private static final String privateKey = ResourceStrings.getString("");

    public static void logDebugJson(String encryptedJsonStr) {
        if (!SceneAdSdk.isDebug()) {
            return;
        }
        if (TextUtils.isEmpty(encryptedJsonStr)) {
            LogUtils.logw(null, ResourceStrings.getString(""));
            return;
        }
        JSONObject rootObj;
        try {
            rootObj = new JSONObject(encryptedJsonStr);
            Iterator<String> keyItr = rootObj.keys();
            while (keyItr.hasNext()) {
                String key = keyItr.next();
                String encryptedText = rootObj.optString(key);
                if (TextUtils.isEmpty(encryptedText)) {
                    continue;
                }
                String decryptedText = decrypt(encryptedText);
                rootObj.put(key, new JSONObject(decryptedText));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A parse failure, even after some keys were already replaced, throws away all
            // progress, so the log shows "{}" rather than a partial result.
            rootObj = new JSONObject();
        }
        String resultJsonStr = rootObj.toString();
        LogUtils.logi(null, ResourceStrings.getString("") + resultJsonStr);
    }

    /**
     * Returns whatever RSAUtils.decryptByPrivate yields; parseStringListMap treats an empty result
     * as an empty list, while logDebugJson feeds it straight into a JSONObject.
     */
    public static String decrypt(String text) {
        return RSAUtils.decryptByPrivate(text, privateKey);
    }

    /**
     * 解析加密JSON：每个value解密后解析为字符串list
     */
    public static Map<String, List<String>> parseStringListMap(String encryptedJsonStr) {
        // Keys with empty values or empty plaintext still get an entry mapped to an empty list, so
        // every outer key appears in the result.
        Map<String, List<String>> resultMap = new HashMap<>();
        if (TextUtils.isEmpty(encryptedJsonStr)) {
            return resultMap;
        }
        try {
            JSONObject rootObj = new JSONObject(encryptedJsonStr);
            Iterator<String> keyItr = rootObj.keys();
            while (keyItr.hasNext()) {
                String key = keyItr.next();
                String encryptedText = rootObj.optString(key);
                List<String> singleList = new ArrayList<>();
                if (TextUtils.isEmpty(encryptedText)) {
                    resultMap.put(key, singleList);
                    continue;
                }
                String decryptedText = decrypt(encryptedText);
                if (TextUtils.isEmpty(decryptedText)) {
                    resultMap.put(key, singleList);
                    continue;
                }
                List<String> tempList = parseFieldList(decryptedText);
                singleList.addAll(tempList);
                resultMap.put(key, singleList);
            }
        } catch (JSONException e) {
            // Only the outer parse can throw here, because parseFieldList catches its own errors,
            // so malformed input gives an empty map.
            e.printStackTrace();
        }
        return resultMap;
    }

    /**
     * Only the JSONObject constructor can throw, so the list has either all four entries, in the
     * order read below with "" for a missing field, or none when the text is not a JSON object.
     */
    private static List<String> parseFieldList(String fieldJsonStr) {
        List<String> list = new ArrayList<>();
        try {
            JSONObject fieldObj = new JSONObject(fieldJsonStr);
            String ids = fieldObj.optString(ResourceStrings.getString(""), "");
            String old = fieldObj.optString(ResourceStrings.getString(""), "");
            String array = fieldObj.optString(ResourceStrings.getString(""), "");
            String txtlist = fieldObj.optString(ResourceStrings.getString(""), "");
            list.add(ids);
            list.add(old);
            list.add(array);
            list.add(txtlist);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }
}
