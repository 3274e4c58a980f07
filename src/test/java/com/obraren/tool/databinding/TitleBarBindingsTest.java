/*
 * Inflates three view-binding classes and checks, by comparing parents with assertSame, that each
 * field points at the real view in the inflated tree. The second test gives bind() a view that
 * lacks the ids and expects a NullPointerException whose message is the resource name of
 * fake_status_bar, the first id it looks up.
 */
package com.obraren.tool.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.obraren.tool.base.databinding.HuyiWindowVideoTipBinding;
import com.obraren.tool.base.databinding.LayoutTitlebarBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TitleBarBindingsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void bindingsInflateTheirLayoutsAndGiveTheTypedViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        FrameLayout parent = new FrameLayout(context);

        CommonTitleBarBinding common = CommonTitleBarBinding.inflate(inflater);
        // Passing true attaches the inflated root to parent, which is checked below.
        LayoutTitlebarBinding titlebar = LayoutTitlebarBinding.inflate(inflater, parent, true);
        HuyiWindowVideoTipBinding tip = HuyiWindowVideoTipBinding.inflate(inflater);

        // The root of this layout is itself the view held in rootTitleBar.
        assertSame(common.getRoot(), common.rootTitleBar);
        assertSame(common.rlBg, common.title.getParent());
        assertSame(parent, titlebar.getRoot().getParent());
        assertSame(titlebar.getRoot(), titlebar.tvTitle.getParent());
        assertSame(tip.getRoot(), tip.guideline.getParent());
        // Calling bind on an already inflated root finds the very same view instances.
        assertSame(tip.ivIcon, HuyiWindowVideoTipBinding.bind(tip.getRoot()).ivIcon);
    }

    @Test
    public void bindOnAViewWithoutTheIdsNamesTheFirstMissingOne() {
        NullPointerException missing = assertThrows(NullPointerException.class,
                () -> CommonTitleBarBinding.bind(new LinearLayout(context)));

        // the message's prefix is a hidden (empty) string
        assertEquals(context.getResources().getResourceName(com.obraren.tool.R.id.fake_status_bar),
                missing.getMessage());
    }
}
