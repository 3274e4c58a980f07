/*
 * Robolectric tests of the web page activity. It is started with a URL and a title extra, and its
 * views are read back by position. The tests check the layout, with the title above the web view
 * or, in the Style1 variant, the web view alone. They check the scripts TrafficStatsNotifier
 * evaluates in the page. They also check that a script call through the dsbridge interface ends as
 * the link list of the WebActionHandler, reached by reflection through the activity and its
 * JsBridgeHandler.
 */
package com.obraren.sceneadsdk.adcore.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import unnamed.JsBridgeHandler;
import unnamed.LinkItem;
import unnamed.TrafficStatsNotifier;
import unnamed.WebActionHandler;
import wendu.dsbridge.DWebView;

@RunWith(RobolectricTestRunner.class)
public class CommonWebViewActivityTest {

    @Test
    public void thePageShowsItsUrlUnderItsTitleAndStyle1WithoutIt() {
        ViewGroup page = page(CommonWebViewActivity.class);
        assertEquals("Daily task", ((TextView) page.getChildAt(0)).getText().toString());
        // The shadow records the last URL loaded, which must be the extra unchanged.
        assertEquals("https://page.example/task", shadowOf((DWebView) page.getChildAt(1)).getLastLoadedUrl());
        // In the Style1 activity the web view is the first child, so no title view sits above it.
        assertTrue(page(CommonWebViewStyle1Activity.class).getChildAt(0) instanceof DWebView);
    }

    @Test
    public void trafficStatsMessagesReachThePageScriptWhileEnabled() {
        DWebView webView = (DWebView) page(CommonWebViewActivity.class).getChildAt(1);
        // Traffic messages go out even before setEnabled(true): each becomes one evaluated call
        // that has the event name and a JSON string of type, name and usage as arguments.
        TrafficStatsNotifier.notifyNetworkTraffic("10MB", "2MB", "8MB");
        assertEquals("(\"AppNetworkTrafficChanged\",\"{\\\"type\\\":\\\"10MB\\\",\\\"name\\\":\\\"2MB\\\",\\\"usage\\\":\\\"8MB\\\"}\")",
                shadowOf(webView).getLastEvaluatedJavascript());
        TrafficStatsNotifier.notifyAddCoin();
        // While the notifier is not enabled, notifyAddCoin evaluates nothing new, and the last
        // script is still the traffic message.
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("AppNetworkTrafficChanged"));

        TrafficStatsNotifier.setEnabled(true);
        TrafficStatsNotifier.notifyAddCoin();
        // Once enabled, the add-coin event goes out with an empty string as its argument and the
        // limit event with isReach as JSON.
        assertEquals("(\"AppTrafficStatsAddCoin\",\"\")", shadowOf(webView).getLastEvaluatedJavascript());
        TrafficStatsNotifier.notifyReachLimit(true);
        assertEquals("(\"AppTrafficStatsReachLimit\",\"{\\\"isReach\\\":true}\")", shadowOf(webView).getLastEvaluatedJavascript());
        // Turns the notifier's static switch back off, so later tests do not start with it
        // enabled.
        TrafficStatsNotifier.disable();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void thePageScriptHandsItsLinksToTheBridge() throws Exception {
        DWebView webView = (DWebView) page(CommonWebViewActivity.class).getChildAt(1);
        // The dsbridge interface is taken from the shadow and its call method invoked by
        // reflection, the way the page's script would call it.
        Object bridge = shadowOf(webView).getJavascriptInterface("dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        // the list's keys are hidden strings (empty): title, url and icon are one value
        call.invoke(bridge, "saveItemList", "{\"\":[{\"\":\"https://link.example/1\"},7,{\"\":\"https://link.example/2\"}]}");
        // Lets the bridge's work posted to the main looper run before the list is read.
        shadowOf(Looper.getMainLooper()).idle();

        // Private fields are read one after another, so renaming jsBridgeHandler, actionHandler or
        // itemList breaks this test.
        Object jsBridgeHandler = field(webView.getContext(), CommonWebViewActivity.class, "jsBridgeHandler");
        Object actionHandler = field(jsBridgeHandler, JsBridgeHandler.class, "actionHandler");
        List<LinkItem> links = (List<LinkItem>) field(actionHandler, WebActionHandler.class, "itemList");
        // The middle element 7 is not an object, and the count of two shows it is dropped while
        // the two links keep their order.
        assertEquals(2, links.size());
        assertEquals("https://link.example/2", links.get(1).getUrl());
    }

    /**
     * Runs the activity through its full setup and returns the first child of the content frame,
     * the page's root layout.
     */
    private static ViewGroup page(Class<? extends Activity> type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type)
                .putExtra(CommonWebViewActivity.KEY_URL, "https://page.example/task")
                .putExtra(CommonWebViewActivity.KEY_TITLE, "Daily task");
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static Object field(Object owner, Class<?> type, String name) throws ReflectiveOperationException {
        // getDeclaredField finds only fields declared on type itself, so type must be the class
        // that declares the field, not a subclass.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
