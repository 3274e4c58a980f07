/*
 * Handles a wheel open request given as a JSON string. When the type field matches the expected
 * resource value, it builds an Intent carrying the parsed wheel config, a path-and-channel object
 * and all param fields as extras, then hands it to the support service's openWheel. It returns
 * true only after that call, and false for a non-matching type or any exception, including input
 * that is not JSON.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.xmbranch.app.ResourceStrings;
import com.obraren.sceneadsdk.adcore.core.launch.LaunchIntentHelper;
import com.obraren.sceneadsdk.base.beans.wheel.WheelConfigBean;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.base.services.ISupportService;
import com.obraren.sceneadsdk.base.services.ServiceLocator;

import org.json.JSONObject;

/**
 * 转盘-scheme
 */
public class WheelSchemeHandler extends BasePolicy {

    @Override
    public boolean handle(Context context, String openUrl) {
        try {

            JSONObject jsonObject = new JSONObject(openUrl);
            String type = jsonObject.optString(ResourceStrings.get(""));
            // An absent or empty type never matches, because optString yields an empty string when
            // the key is missing.
            if (!TextUtils.isEmpty(type) && type.equals(ResourceStrings.get(""))) {
                JSONObject param = jsonObject.optJSONObject(ResourceStrings.get(""));

                Intent intent = new Intent();

                SceneAdPath sceneAdPath = new SceneAdPath();

                // Without a param object the intent still carries an empty SceneAdPath and no
                // wheel config.
                if (param != null) {

                    WheelConfigBean wheel = JSON.parseObject(param.toString(), WheelConfigBean.class);
                    intent.putExtra(ResourceStrings.get(""), wheel);

                    String path = param.optString(ResourceStrings.get(""));
                    String channel = param.optString(ResourceStrings.get(""));
                    sceneAdPath.setPath(path);
                    sceneAdPath.setChannel(channel);
                    // Copies every key of param into the intent extras as well.
                    LaunchIntentHelper.putJsonExtras(intent, param);
                }
                intent.putExtra(ResourceStrings.get(""), sceneAdPath);
                LaunchIntentHelper.putExtra(intent, ResourceStrings.get(""), null);

                ServiceLocator.getService(ISupportService.class).openWheel(context, intent);

                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }
}
