/*
 * Handles a JSON command string whose page name matches a ResourceStrings value by recording a
 * coin grant through the user service, with an entrance and a source taken from the command's data
 * object.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.xmbranch.app.ResourceStrings;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.base.services.IUserService;
import com.obraren.sceneadsdk.base.services.ServiceLocator;

import org.json.JSONObject;

public class JddCoinUrlHandler extends BasePolicy {

    @Override
    public boolean handle(Context context, String url) {
        boolean handled = false;
        try {
            // A url that is not JSON throws here; the catch below prints the error and the method
            // returns false.
            JSONObject jsonObject = new JSONObject(url);
            String pageName = jsonObject.optString(ResourceStrings.get(""));

            if (!TextUtils.isEmpty(pageName) && pageName.equals(ResourceStrings.get(""))) {
                JSONObject data = jsonObject.optJSONObject(ResourceStrings.get(""));

                SceneAdPath sceneAdPath = new SceneAdPath();
                // Without a data object the SceneAdPath keeps its defaults, and the coin call
                // still runs.
                if (data != null) {
                    String turnPrice = data.optString(ResourceStrings.get(""), "");
                    String extra = data.optString(ResourceStrings.get(""), "");
                    sceneAdPath.setEntrance(turnPrice);
                    sceneAdPath.setSource(extra);
                }

                ServiceLocator.getService(IUserService.class).addJddFirstCoin(sceneAdPath);
                handled = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return handled;
    }
}
