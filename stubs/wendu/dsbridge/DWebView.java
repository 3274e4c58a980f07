package wendu.dsbridge;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for DSBridge's DWebView (a JitPack library, not served): a WebView whose page script calls methods of the
 * app's objects. An object is added under a namespace (null: none); the page calls
 * {@code dsbridge.call("namespace.method", argument)} with a JSON object, and the object's public method of that name
 * that takes a JSONObject runs with it on the main thread.
 */
public class DWebView extends WebView {

    private final Map<String, Object> objects = new HashMap<>();

    public DWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Bridge(), "dsbridge");
    }

    public void addJavascriptObject(Object object, String namespace) {
        objects.put(namespace == null ? "" : namespace, object);
    }

    private final class Bridge {

        @JavascriptInterface
        public void call(String name, String argument) throws ReflectiveOperationException, JSONException {
            int dot = name.lastIndexOf('.');
            Object object = objects.get(dot < 0 ? "" : name.substring(0, dot));
            Method method = object.getClass().getMethod(name.substring(dot + 1), JSONObject.class);
            JSONObject json = new JSONObject(argument);
            post(() -> {
                try {
                    method.invoke(object, json);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            });
        }
    }
}
