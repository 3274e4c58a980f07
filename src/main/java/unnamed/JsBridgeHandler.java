/*
 * Receives commands from web-page JavaScript, routes them to a WebActionHandler, and sends replies
 * back to the page by evaluating a JavaScript call in the held DWebView. dispatchAction reads an
 * action name from the JSON params and picks one of five branches by string comparison. Two
 * branches first ask for a runtime permission through PermissionRequestActivity and forward their
 * data to the action handler only when it is granted; otherwise they answer the page through
 * callJs. saveItemList turns a JSON array into LinkItem objects and hands the whole list to the
 * same handler, which exists from construction until destroy.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.xmbranch.app.ResourceStrings;
import com.obraren.sceneadsdk.adcore.web.WebViewJsUtils;
import com.obraren.sceneadsdk.adcore.web.appOffer.permission.PermissionRequestActivity;
import com.obraren.sceneadsdk.base.common.BaseJsHandler;
import com.obraren.sceneadsdk.base.common.JsHandlerHost;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import wendu.dsbridge.DWebView;

/**
 * JS桥接处理
 */
public class JsBridgeHandler extends BaseJsHandler implements JsCallback {

    /**
     * 动作处理分发器
     */
    private WebActionHandler actionHandler;

    /**
     * The handler receives this object in its JsCallback role, so the two share one bridge to the
     * page.
     */
    public JsBridgeHandler(Context context, WebView webView, JsHandlerHost option) {
        super(context, webView, option);
        actionHandler = new WebActionHandler(context, this);
    }

    /**
     * The handler is destroyed and its field cleared before the base cleanup runs; the null check
     * makes a second destroy call do nothing.
     */
    @Override
    public void destroy() {
        if (actionHandler != null) {
            actionHandler.destroy();
            actionHandler = null;
        }
        super.destroy();
    }

    /**
     * The first argument is cast to String for logging, so a non-String first argument throws
     * ClassCastException; with no arguments a fixed message is logged instead.
     */
    @Override
    public void callJs(Object... msg) {
        LogUtils.logd(ResourceStrings.decode(""), msg.length == 0
                ? ResourceStrings.decode("") : (String) msg[0]);
        DWebView dWebView = (DWebView) webViewReference.get();
        // If the view is no longer held, the call is dropped and nothing reaches the page.
        if (dWebView == null) {
            return;
        }
        WebViewJsUtils.evaluateJs(dWebView, WebViewJsUtils.buildJsCall(ResourceStrings.decode(""), msg));
    }

    /**
     * 动作JS分发器
     */
    public void dispatchAction(JSONObject params) {
        LogUtils.logd(ResourceStrings.decode(""), ResourceStrings.decode(""));
        if (params == null) {
            return;
        }
        // org.json's optString gives an empty string for a missing key, and each branch below
        // reads its own fields the same way.
        String actionName = params.optString(ResourceStrings.decode(""));
        if (actionName == null) {
            return;
        }
        // 各动作名均为加密字符串，逐一比较
        if (actionName.equals(ResourceStrings.decode(""))) {
            // The permission is requested only for a non-empty value; the lambda captures pkg so
            // the reply after the user answers still knows which value it was for.
            String pkg = params.optString(ResourceStrings.decode(""));
            if (!TextUtils.isEmpty(pkg)) {
                PermissionRequestActivity.requestPermissions(mContext,
                        new String[]{
                                ResourceStrings.decode(""),
                        },
                        (granted, alwaysDeny) -> replyWithSingle(pkg, granted, alwaysDeny));
            }
        } else if (actionName.equals(ResourceStrings.decode(""))) {
            // This action needs no parameters and goes straight to the handler.
            actionHandler.performDefaultAction();
        } else if (actionName.equals(ResourceStrings.decode(""))) {
            String callback = params.optString(ResourceStrings.decode(""));
            if (!TextUtils.isEmpty(callback)) {
                actionHandler.handleCallback(callback);
            }
        } else if (actionName.equals(ResourceStrings.decode(""))) {
            String content = params.optString(ResourceStrings.decode(""));
            if (!TextUtils.isEmpty(content)) {
                actionHandler.handleContent(content);
            }
        } else if (actionName.equals(ResourceStrings.decode(""))) {
            String expireTime = params.optString(ResourceStrings.decode(""));
            String status = params.optString(ResourceStrings.decode(""));

            // Both fields are required; if either is missing or empty, no permission request is
            // made and the page gets no reply.
            if (!TextUtils.isEmpty(expireTime) && !TextUtils.isEmpty(status)) {
                PermissionRequestActivity.requestPermissions(mContext, new String[]{ResourceStrings.decode("")}, (granted, deny) -> {
                    replyWithPair(expireTime, status, granted, deny);
                });
            }
        }
    }

    /**
     * On denial the page gets one of two messages, chosen by whether the user also blocked future
     * requests. Both flags are unboxed here, so neither may be null.
     */
    private void replyWithPair(String expireTime, String status, Boolean granted, Boolean deny) {
        if (granted) {
            actionHandler.handleGrantedPair(expireTime, status);
        } else {
            callJs(ResourceStrings.decode((deny ? "" : "")));
        }
    }

    /**
     * Same reply rule as replyWithPair, but a grant forwards only the single value.
     */
    private void replyWithSingle(String packageName, Boolean granted, Boolean deny) {
        if (granted) {
            actionHandler.handleGrantedSingle(packageName);
        } else {
            callJs(ResourceStrings.decode((deny ? "" : "")));
        }
    }

    /**
     * The list is sized to the array length, but entries that are not JSON objects are skipped, so
     * it may end up shorter. Missing title, url or icon fields become empty strings. An empty
     * array still passes an empty list to setItemList.
     */
    public void saveItemList(JSONObject jsonObject) {
        LogUtils.logd(ResourceStrings.decode(""), ResourceStrings.decode(""));

        if (jsonObject == null) {
            return;
        }

        JSONArray array = jsonObject.optJSONArray(ResourceStrings.decode(""));
        if (array == null) {
            return;
        }

        List<LinkItem> dataList = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            if (object == null) {
                continue;
            }
            LinkItem linkItem = new LinkItem();
            linkItem.setTitle(object.optString(ResourceStrings.decode("")));
            linkItem.setUrl(object.optString(ResourceStrings.decode("")));
            linkItem.setIcon(object.optString(ResourceStrings.decode("")));

            dataList.add(linkItem);
        }

        actionHandler.setItemList(dataList);
    }
}
