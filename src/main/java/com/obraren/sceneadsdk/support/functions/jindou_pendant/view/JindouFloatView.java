/*
 * A frame that starts out gone and becomes visible when startListener is called; calling it again
 * leaves it visible.
 */
package com.obraren.sceneadsdk.support.functions.jindou_pendant.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;

/** The ad SDK's floating coin pendant: hidden until a page starts it for its ad path, then shown over the page. */
public class JindouFloatView extends FrameLayout {

    public JindouFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Hidden from construction, so inflating it in a layout shows nothing until startListener
        // runs.
        setVisibility(View.GONE);
    }

    public void startListener(SceneAdPath adPath) {
        setVisibility(View.VISIBLE);
    }
}
