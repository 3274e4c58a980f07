/*
 * Builds a bare WebView with JavaScript on. Once BaseFragment's first initialisation runs, it
 * loads the url taken from the tab's arguments.
 */
package com.quavafen.stepaward.business.web;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quavafen.stepaward.business.fragment.BaseFragment;

import unnamed.TabConstants;

/** A web tab: a WebView page of the tab's url. */
public class SceneSdkWebFragment extends BaseFragment {

    private WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(inflater.getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        // Called only after webView is assigned, because firstInit() uses it.
        tryInit();
        return webView;
    }

    @Override
    public void firstInit() {
        // The arguments must hold the tab url. If getArguments() is null, this line throws.
        webView.loadUrl(getArguments().getString(TabConstants.TabKeys.KEY_TAB_URL));
    }
}
