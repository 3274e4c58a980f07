/*
 * Keeps a context, a script callback and a link list, and carries out each page action against
 * them. The link list starts empty until setItemList replaces it, and destroy drops the context
 * and callback, so every method that uses them must run before destroy.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.device.DeviceUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

/** Does what a web page's script asks of the app (JsBridgeHandler hands the actions on) and calls the page back. */
public class WebActionHandler {

    private Context context;
    private JsCallback jsCallback;
    /**
     * Starts empty, so performDefaultAction does nothing until a list is set.
     */
    private List<LinkItem> itemList = new ArrayList<>();

    public WebActionHandler(Context context, JsCallback jsCallback) {
        this.context = context;
        this.jsCallback = jsCallback;
    }

    /**
     * Afterwards handleCallback, handleContent and the other context users meet null fields, so
     * none of them may be called after this.
     */
    public void destroy() {
        context = null;
        jsCallback = null;
        // Clears the very list passed to setItemList, since that method stores the reference
        // without copying it.
        itemList.clear();
    }

    /** Opens the first of the links that the page handed over, where the device has an app for it. */
    public void performDefaultAction() {
        // Only the first link is used; an empty list opens nothing.
        if (!itemList.isEmpty()) {
            SceneAdSdk.launch(context, itemList.get(0).getUrl());
        }
    }

    /** Calls the page's script back with the callback it named. */
    public void handleCallback(String callback) {
        jsCallback.callJs(callback);
    }

    /** Copies the page's text to the clipboard. */
    public void handleContent(String content) {
        // The clip gets a null label; only the text matters.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, content));
    }

    /** With the permission granted: a calendar reminder, the status as its title, at the time (in milliseconds). */
    public void handleGrantedPair(String expireTime, String status) {
        // expireTime must be a whole number of milliseconds: a value such as "abc" is logged and
        // no reminder is added.
        try {
            CalendarHelper.addEvent(context, status, Long.parseLong(expireTime));
        } catch (NumberFormatException e) {
            LogUtils.loge("WebActionHandler", e);
        }
    }

    /** With the permission granted: opens the app of the package. */
    public void handleGrantedSingle(String packageName) {
        DeviceUtils.launchApp(context, packageName);
    }

    public void setItemList(List<LinkItem> itemList) {
        // Stores the caller's list as is; a null list would make performDefaultAction and destroy
        // throw.
        this.itemList = itemList;
    }
}
