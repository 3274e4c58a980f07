/*
 * Builds its layout in code: an optional title row from the title extra, and below it a DWebView
 * that loads the url extra. A JsBridgeHandler is created with this activity as both context and
 * host, and is registered as the page's script object. The activity also subscribes to the default
 * EventBus, and each WebPageMessage is passed to the script through that handler on the main
 * thread. Subclasses turn the title row on or off through hasTitleBar. onDestroy undoes the bus
 * registration, the handler and the WebView, in that order.
 */
package com.obraren.sceneadsdk.adcore.web;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.common.JsHandlerHost;
import com.quavafen.stepaward.business.web.WebviewUriUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.JsBridgeHandler;
import wendu.dsbridge.DWebView;

/**
 * The ad SDK's web page: the page of its url under its title. Links other than http(s) open the app they name
 * (WebviewUriUtils); the page's script reaches the app through JsBridgeHandler, and the SDK's messages
 * (SceneAdSdk.notifyWebPageMessage) reach the page's script.
 */
public class CommonWebViewActivity extends Activity implements JsHandlerHost {

    /**
     * Intent extra keys that callers use to pass the page's address and title. Without a url
     * extra, the WebView stays empty.
     */
    public static final String KEY_URL = "url";
    public static final String KEY_TITLE = "title";

    private DWebView webView;
    private JsBridgeHandler jsBridgeHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        if (hasTitleBar()) {
            TextView title = new TextView(this);
            title.setText(getIntent().getStringExtra(KEY_TITLE));
            page.addView(title);
        }
        webView = new DWebView(this);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Whatever WebviewUriUtils returns decides whether the WebView loads the address
                // itself; true keeps it from loading.
                return WebviewUriUtils.shouldOverrideUrlLoading(view, request.getUrl());
            }
        });
        jsBridgeHandler = new JsBridgeHandler(this, webView, this);
        // Registers the handler with no namespace, so the page reaches its methods directly.
        webView.addJavascriptObject(jsBridgeHandler, null);
        // Height 0 with weight 1 makes the WebView take all the height left below the title.
        page.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(page);
        // The activity subscribes before the url loads, so messages posted while the page loads
        // already reach the handler. The subscription must be matched by the unregister in
        // onDestroy, or the bus keeps this activity.
        EventBus.getDefault().register(this);
        String url = getIntent().getStringExtra(KEY_URL);
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    /** The default page shows its title above the web page. */
    protected boolean hasTitleBar() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebPageMessage(SceneAdSdk.WebPageMessage message) {
        // Runs on the main thread, as the subscription asks and as WebView calls need. Type and
        // content are passed on unchanged.
        jsBridgeHandler.callJs(message.getType(), message.getContent());
    }

    @Override
    protected void onDestroy() {
        // Unregisters first, so no message reaches a handler or WebView that is already destroyed.
        EventBus.getDefault().unregister(this);
        jsBridgeHandler.destroy();
        webView.destroy();
        super.onDestroy();
    }
}
