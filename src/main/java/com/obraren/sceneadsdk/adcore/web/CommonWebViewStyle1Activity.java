/*
 * The same page as its parent, with the title row turned off through the hasTitleBar hook.
 */
package com.obraren.sceneadsdk.adcore.web;

/** The ad SDK's web page in its first style: the web page alone, without the title above it. */
public class CommonWebViewStyle1Activity extends CommonWebViewActivity {

    @Override
    protected boolean hasTitleBar() {
        return false;
    }
}
