/*
 * Handles a JSON command whose page name matches a ResourceStrings value by opening the sign page
 * through the support service, with a home type, a SceneAdPath and the data object passed as
 * intent extras through LaunchIntentHelper.putJsonExtras. Any other input returns false, and so do
 * strings that fail to parse as JSON.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.xmbranch.app.ResourceStrings;
import com.obraren.sceneadsdk.adcore.core.launch.LaunchIntentHelper;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.base.services.ISupportService;
import com.obraren.sceneadsdk.base.services.ServiceLocator;

import org.json.JSONObject;

public class SignFuliUrlHandler extends BasePolicy {

    @Override
    public boolean handle(Context context, String url) {
        boolean handled = false;
        try {
            JSONObject jsonObject = new JSONObject(url);
            String pageName = jsonObject.optString(ResourceStrings.get(""));

            if (!TextUtils.isEmpty(pageName) &&
                    pageName.equals(ResourceStrings.get(""))) {//跳转签福利页面
                JSONObject data = jsonObject.optJSONObject(ResourceStrings.get(""));

                // Stays null when the command has no data object, so the home-type extra is then
                // null.
                String homeType = null;
                SceneAdPath sceneAdPath = new SceneAdPath();
                if (data != null) {
                    String entrance = data.optString(ResourceStrings.get(""));
                    String source = data.optString(ResourceStrings.get(""));
                    sceneAdPath.setEntrance(entrance);
                    sceneAdPath.setSource(source);
                    homeType = data.optString(ResourceStrings.get(""));
                }

                Intent intent = new Intent();
                intent.putExtra(ResourceStrings.get(""), homeType);

                intent.putExtra(ResourceStrings.get(""), sceneAdPath);

                LaunchIntentHelper.putJsonExtras(intent, data);
                LaunchIntentHelper.putExtra(intent, ResourceStrings.get(""), null);

                // Exceptions from the service lookup or from the open call land in the catch and
                // give false.
                ServiceLocator.getService(ISupportService.class)
                        .openSignFuliActivity(context, intent);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return handled;
    }
}
