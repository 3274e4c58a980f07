/*
 * Handles a JSON jump command by opening an in-app web page. The command's type must equal one
 * fixed value and carry a data object. Its fields are copied into Intent extras, and the page URL
 * is also rebuilt with the ad position and id through StatisticsHelper. The target activity is
 * chosen from the data. It returns true once the activity is started, and false for any other
 * type, missing data or any exception, including malformed JSON.
 */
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
            // The constructor throws for malformed input, and the catch below turns that into
            // false.
            JSONObject object = new JSONObject(jump);
            String type = object.optString(ResourceStrings.get(""));
            JSONObject data = object.optJSONObject(ResourceStrings.get(""));
            // TextUtils.isEmpty rejects a null or empty type before the comparison, and without a
            // data object nothing is launched.
            if (!TextUtils.isEmpty(type) && type.equals(ResourceStrings.get("")) && data != null) {
                // optInt yields 0 when the key is absent or not convertible, so a missing version
                // falls through to the later branches.
                int version = data.optInt(ResourceStrings.get(""));
                Intent intent = new Intent();
                intent.putExtra(ResourceStrings.get(""), version);
                intent.putExtra(ResourceStrings.get(""), data.optString(ResourceStrings.get("")));
                String url = data.optString(ResourceStrings.get(""));
                intent.putExtra(ResourceStrings.get(""), url);
                // Boolean extras use optBoolean with explicit defaults, so each one is put even
                // when its key is missing; a few default to true and the rest to false.
                intent.putExtra(ResourceStrings.get(""), data.optBoolean(ResourceStrings.get(""), true));
                intent.putExtra(ResourceStrings.get(""), data.optBoolean(ResourceStrings.get(""), false));
                intent.putExtra(ResourceStrings.get(""), data.optBoolean(ResourceStrings.get(""), false));
                // optString gives an empty string rather than null for a missing key, so these
                // string extras are also always present.
                intent.putExtra(ResourceStrings.get(""), data.optString(ResourceStrings.get("")));
                intent.putExtra(ResourceStrings.get(""), data.optBoolean(ResourceStrings.get(""), false));
                intent.putExtra(ResourceStrings.get(""), data.optBoolean(ResourceStrings.get(""), false));
                intent.putExtra(ResourceStrings.get(""), data.optBoolean(ResourceStrings.get(""), false));
                intent.putExtra(ResourceStrings.get(""), data.optBoolean(ResourceStrings.get(""), true));
                intent.putExtra(ResourceStrings.get(""), data.optString(ResourceStrings.get("")));
                intent.putExtra(ResourceStrings.get(""), data.optBoolean(ResourceStrings.get(""), false));
                intent.putExtra(ResourceStrings.get(""), data.optString(ResourceStrings.get("")));
                intent.putExtra(ResourceStrings.get(""), data.optString(ResourceStrings.get("")));
                intent.putExtra(ResourceStrings.get(""), data.optString(ResourceStrings.get("")));
                intent.putExtra(ResourceStrings.get(""), data.optString(ResourceStrings.get("")));
                intent.putExtra(ResourceStrings.get(""), data.optString(ResourceStrings.get("")));
                intent.putExtra(ResourceStrings.get(""), data.optString(ResourceStrings.get("")));
                intent.putExtra(ResourceStrings.get(""), data.optBoolean(ResourceStrings.get(""), true));
                intent.putExtra(ResourceStrings.get(""), data.optBoolean(ResourceStrings.get(""), true));
                // Position and id are stored as extras and also wrapped in a SceneAdPath, which is
                // used to build the statistics URL from the raw url.
                String adPosition = data.optString(ResourceStrings.get(""));
                String adId = data.optString(ResourceStrings.get(""));
                intent.putExtra(ResourceStrings.get(""), adPosition);
                intent.putExtra(ResourceStrings.get(""), adId);
                String builtUrl = StatisticsHelper.buildUrl(url, new SceneAdPath(adPosition, adId));
                intent.putExtra(ResourceStrings.get(""), builtUrl);
                // NEW_TASK is needed because the context may not be an Activity, and starting an
                // activity from a non-activity context without it throws.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // optBoolean without a default gives false when the key is missing.
                intent.putExtra(ResourceStrings.get(""), data.optBoolean(ResourceStrings.get("")));
                // After the named extras, the whole data object and the raw url are also handed to
                // LaunchIntentHelper to add to the intent.
                LaunchIntentHelper.putJsonExtras(intent, data);
                LaunchIntentHelper.putExtra(intent, ResourceStrings.get(""), url);
                Class webPageActivity;
                // Version 1 opens the style-1 web page and sets two flags to false. Otherwise, a
                // data field equal to a fixed value routes to the detail activity supplied by the
                // IJPushService from ServiceLocator. Anything else opens CommonWebViewActivity.
                if (version == 1) {
                    intent.setClass(context, CommonWebViewStyle1Activity.class);
                    intent.putExtra(ResourceStrings.get(""), false);
                    intent.putExtra(ResourceStrings.get(""), false);

                } else if (ResourceStrings.get("").equals(data.optString(ResourceStrings.get("")))) {
                    intent.putExtra(ResourceStrings.get(""), data.optString(ResourceStrings.get("")));
                    // Any exception here, whether from the service lookup or from the activity it
                    // returns, is caught below and becomes false.
                    IJPushService jPushService = ServiceLocator.getService(IJPushService.class);
                    webPageActivity = jPushService.getDetailActivity();
                    intent.setClass(context, webPageActivity);
                } else {
                    intent.setClass(context, CommonWebViewActivity.class);
                }
                // startActivity can throw, for example ActivityNotFoundException; the catch prints
                // the stack trace and returns false.
                context.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // Reached when the type does not match or the data object is absent.
        return false;
    }
}
