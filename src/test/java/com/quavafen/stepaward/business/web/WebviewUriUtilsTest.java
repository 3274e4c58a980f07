/*
 * Tests how WebviewUriUtils.shouldOverrideUrlLoading routes a URI out of a WebView. It returns
 * false only for the plain https page and true for every other case here. handle makes
 * Robolectric's package manager resolve a scheme to a fake app. Started intents are read from the
 * application's shadow, and loaded URLs from the WebView's shadow. The white list is static state
 * in WebviewUriUtils, so the test that changes it sets it back.
 */
package com.quavafen.stepaward.business.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WebviewUriUtilsTest {

    /**
     * JUnit makes a new instance for each test method, so every test gets its own WebView with no
     * loaded URL.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final WebView view = new WebView(app);

    @Test
    public void httpStaysInTheViewAndOtherSchemesStartTheirApp() {
        assertFalse(route("https://page.example/a"));
        // getNextStartedActivity removes and returns the oldest started intent, so null means
        // nothing was started.
        assertNull(shadowOf(app).getNextStartedActivity());

        handle("demo");
        // Once an Activity filters VIEW for demo, the URI is started as is and its data string is
        // kept intact.
        assertTrue(route("demo://open?id=1"));
        assertEquals("demo://open?id=1", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void aMissingWeChatIsToldToTheUser() {
        // No app is registered for weixin, so the router takes the URL, shows a toast and starts
        // nothing.
        assertTrue(route("weixin://dl/business"));
        assertEquals("请先安装微信app", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void anIntentUrlOpensItsAppOrElseLoadsItsFallbackOrOpensTheMarket() {
        assertTrue(route("intent://open#Intent;scheme=demo;S.browser_fallback_url=https%3A%2F%2Ffallback.example%2F;end"));
        assertEquals("https://fallback.example/", shadowOf(view).getLastLoadedUrl());

        handle("market");
        assertTrue(route("intent://open#Intent;scheme=demo;package=com.demo.app;end"));
        assertEquals("market://details?id=com.demo.app", shadowOf(app).getNextStartedActivity().getDataString());

        handle("demo");
        assertTrue(route("intent://open#Intent;scheme=demo;end"));
        assertEquals("demo://open", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void aFallbackOtherThanAWebPageIsNotLoaded() {
        assertTrue(route("intent://open#Intent;scheme=demo;S.browser_fallback_url=file%3A%2F%2F%2Fsdcard%2Fa.html;end"));
        assertNull(shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void aMalformedIntentUrlIsSwallowed() {
        // Without the closing ;end the string cannot be parsed as an intent URI, yet the router
        // returns true and neither loads nor starts anything.
        assertTrue(route("intent://open#Intent;scheme=demo;S.browser_fallback_url=https%3A%2F%2Ffallback.example%2F"));
        assertNull(shadowOf(view).getLastLoadedUrl());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aWhitelistedUrlOpensNoApp() {
        handle("demo");
        WebviewUriUtils.setWhiteList(new ArrayList<>(Arrays.asList("demo://")));
        assertTrue(route("demo://open"));
        assertNull(shadowOf(app).getNextStartedActivity());
        // The list is static, so it is put back to the entry the other tests run with.
        WebviewUriUtils.setWhiteList(new ArrayList<>(Arrays.asList("hap://app/com.VIP.VIPQuickAPP")));
    }

    private boolean route(String url) {
        return WebviewUriUtils.shouldOverrideUrlLoading(view, Uri.parse(url));
    }

    /** An app on the device opens the scheme's links. */
    private void handle(String scheme) {
        // The package name is built from the scheme, so each scheme gets its own component, and
        // addActivityIfNotPresent makes a repeat call for the same scheme harmless.
        ComponentName opener = new ComponentName("com.demo." + scheme, "com.demo.LinkActivity");
        ShadowPackageManager packageManager = shadowOf(app.getPackageManager());
        packageManager.addActivityIfNotPresent(opener);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // A filter with both DEFAULT and BROWSABLE matches VIEW intents for the scheme whichever
        // of these two categories they carry.
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addDataScheme(scheme);
        packageManager.addIntentFilterForActivity(opener, filter);
    }
}
