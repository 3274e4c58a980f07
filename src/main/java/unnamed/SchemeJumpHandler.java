package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.xmbranch.app.ResourceStrings;
import com.obraren.sceneadsdk.adcore.core.launch.LaunchIntentHelper;
import com.obraren.sceneadsdk.adcore.web.CommonWebViewActivity;
import com.obraren.sceneadsdk.adcore.web.CommonWebViewStyle1Activity;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.base.services.IJPushService;
import com.obraren.sceneadsdk.base.services.ServiceLocator;
import com.obraren.sceneadsdk.statistics.StatisticsHelper;

import org.json.JSONObject;

public class SchemeJumpHandler extends BasePolicy {
    @Override
    public boolean handle(Context context, String jump) {
        try {
            JSONObject object = new JSONObject(jump);
            String type = object.optString(ResourceStrings.get(""));
            JSONObject data = object.optJSONObject(ResourceStrings.get(""));
            if (!TextUtils.isEmpty(type) && type.equals(ResourceStrings.get("")) && data != null) {
                int version = data.optInt(ResourceStrings.get(""));
                Intent packageName = new Intent();
                packageName.putExtra(ResourceStrings.get(""), version);
                packageName.putExtra(ResourceStrings.get(""), data.optString(ResourceStrings.get("")));
                String url = data.optString(ResourceStrings.get(""));
                packageName.putExtra(ResourceStrings.get(""), url);
                packageName.putExtra(ResourceStrings.get(""), data.optBoolean(ResourceStrings.get(""), true));
                packageName.putExtra(ResourceStrings.get(""), data.optBoolean(ResourceStrings.get(""), false));
                packageName.putExtra(ResourceStrings.get(""), data.optBoolean(ResourceStrings.get(""), false));
                packageName.putExtra(ResourceStrings.get(""), data.optString(ResourceStrings.get("")));
                packageName.putExtra(ResourceStrings.get(""), data.optBoolean(ResourceStrings.get(""), false));
                packageName.putExtra(ResourceStrings.get(""), data.optBoolean(ResourceStrings.get(""), false));
                packageName.putExtra(ResourceStrings.get(""), data.optBoolean(ResourceStrings.get(""), false));
                packageName.putExtra(ResourceStrings.get(""), data.optBoolean(ResourceStrings.get(""), true));
                packageName.putExtra(ResourceStrings.get(""), data.optString(ResourceStrings.get("")));
                packageName.putExtra(ResourceStrings.get(""), data.optBoolean(ResourceStrings.get(""), false));
                packageName.putExtra(ResourceStrings.get(""), data.optString(ResourceStrings.get("")));
                packageName.putExtra(ResourceStrings.get(""), data.optString(ResourceStrings.get("")));
                packageName.putExtra(ResourceStrings.get(""), data.optString(ResourceStrings.get("")));
                packageName.putExtra(ResourceStrings.get(""), data.optString(ResourceStrings.get("")));
                packageName.putExtra(ResourceStrings.get(""), data.optString(ResourceStrings.get("")));
                packageName.putExtra(ResourceStrings.get(""), data.optString(ResourceStrings.get("")));
                packageName.putExtra(ResourceStrings.get(""), data.optBoolean(ResourceStrings.get(""), true));
                packageName.putExtra(ResourceStrings.get(""), data.optBoolean(ResourceStrings.get(""), true));
                String adPosition = data.optString(ResourceStrings.get(""));
                String adId = data.optString(ResourceStrings.get(""));
                packageName.putExtra(ResourceStrings.get(""), adPosition);
                packageName.putExtra(ResourceStrings.get(""), adId);
                String builtUrl = StatisticsHelper.buildUrl(url, new SceneAdPath(adPosition, adId));
                packageName.putExtra(ResourceStrings.get(""), builtUrl);
                packageName.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                packageName.putExtra(ResourceStrings.get(""), data.optBoolean(ResourceStrings.get("")));
                LaunchIntentHelper.putJsonExtras(packageName, data);
                LaunchIntentHelper.putExtra(packageName, ResourceStrings.get(""), url);
                Class webPageActivity;
                if (version == 1) {
                    packageName.setClass(context, CommonWebViewStyle1Activity.class);
                    packageName.putExtra(ResourceStrings.get(""), false);
                    packageName.putExtra(ResourceStrings.get(""), false);

                } else if (ResourceStrings.get("").equals(data.optString(ResourceStrings.get("")))) {
                    packageName.putExtra(ResourceStrings.get(""), data.optString(ResourceStrings.get("")));
                    IJPushService jPushService = ServiceLocator.getService(IJPushService.class);
                    webPageActivity = jPushService.getDetailActivity();
                    packageName.setClass(context, webPageActivity);
                } else {
                    packageName.setClass(context, CommonWebViewActivity.class);
                }
                context.startActivity(packageName);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }
}
