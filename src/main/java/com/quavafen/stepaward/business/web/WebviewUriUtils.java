/*
 * Decides how a WebView handles a navigation URI. URLs starting with "http" return false, so the
 * WebView loads them itself; every other path returns true. A URL that is not whitelisted is first
 * tried as a VIEW intent to an external app, and if no app resolves it, a hint toast is shown for
 * the WeChat and Alipay schemes. intent: URLs are then parsed and launched, falling back to
 * browser_fallback_url in the WebView or to a market page. The whitelist is static state shared by
 * all callers and can be replaced with setWhiteList.
 */
package com.quavafen.stepaward.business.web;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.stepaward.base.utils.ToastUtils2;
import com.quavafen.stepaward.business.utils.Logger;

import java.net.URISyntaxException;
import java.util.ArrayList;

public class WebviewUriUtils {

    /**
     * The default list holds one quick-app prefix. Matching is by startsWith, so every URL under
     * that prefix counts as listed.
     */
    private static ArrayList<String> whiteList = new ArrayList<String>() {
        {
            add("hap://app/com.VIP.VIPQuickAPP");
        }
    };

    private static boolean isWhiteListed(String url) {
        if (!TextUtils.isEmpty(url) && whiteList != null && whiteList.size() != 0) {
            for (int i = 0; i < whiteList.size(); i++) {
                if (url.startsWith(whiteList.get(i))) return true;
            }
        }
        return false;
    }

    /**
     * The two checks are independent; a URL with neither prefix shows no toast.
     */
    private static void showInstallHint(String url, Context context) {
        if (TextUtils.isEmpty(url)) return;
        if (url.startsWith("weixin")) {
            ToastUtils2.show(context, "请先安装微信app");
        }
        if (url.startsWith("alipays")) {
            ToastUtils2.show(context, "请先安装支付宝app");
        }
    }

    public static boolean shouldOverrideUrlLoading(WebView view, Uri uri) {
        String url = uri.toString();
        Logger.log(url);
        // The prefix test also accepts "https" and any other scheme that begins with "http".
        if (url.startsWith("http")) {
            return false;
        }
        // The application context has no task of its own, which is why FLAG_ACTIVITY_NEW_TASK is
        // added to every intent started below.
        Context context = view.getContext().getApplicationContext();
        PackageManager PM = context.getPackageManager();

        //非白名单：--------
        if (!isWhiteListed(url)) {
            // Whitelisted URLs skip this direct launch. If nothing resolves or startActivity
            // throws, control falls through to the intent: branch, so an intent: URL can be tried
            // twice.
            Intent appIntent = new Intent("android.intent.action.VIEW").setData(Uri.parse(url));
            if (appIntent.resolveActivity(PM) != null) {
                try {
                    appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(appIntent);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                showInstallHint(url, context);
            }
        }

        //intent://
        if (url.startsWith("intent:")) {
            try {
                // URI_INTENT_SCHEME parses the intent: syntax into an Intent. Adding BROWSABLE and
                // clearing the component and selector keep the launch to activities that accept
                // browsable links, not a component named in the URL.
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (intent.resolveActivity(context.getPackageManager()) == null) {
                    String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                    // The fallback is used only when it is an http or https URL; otherwise the
                    // market page is tried.
                    if (URLUtil.isNetworkUrl(fallbackUrl)) {
                        view.loadUrl(fallbackUrl);
                        SensorsDataAutoTrackHelper.loadUrl2(view, fallbackUrl);
                        return true;
                    }
                    Intent marketIntent;
                    marketIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=" + intent.getPackage()));
                    marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (marketIntent.resolveActivity(PM) != null) {
                        context.startActivity(marketIntent);
                        return true;
                    }
                } else {
                    try {
                        context.startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            // Every intent: outcome returns true, including a parse failure or nothing resolving,
            // so the WebView never loads the raw intent: URL.
            return true;
        }
        // Other non-http URLs also return true, even when no app was launched.
        return true;
    }

    /**
     * A null list is ignored. The caller's list is stored by reference, so the caller's later
     * changes to it also change matching.
     */
    public static void setWhiteList(ArrayList<String> list) {
        if (list != null) {
            Logger.log("init " + list.toString());
            whiteList = list;
        }
    }

}
