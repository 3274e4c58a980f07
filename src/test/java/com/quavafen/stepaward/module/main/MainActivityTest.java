package com.quavafen.stepaward.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.base.utils.CommonApp;
import com.quavafen.stepaward.business.net.bean.guide.GuideRewardInfo;
import com.quavafen.stepaward.module.dialog.guide.start.GuideRewardStartDialogB;
import com.quavafen.stepaward.module.fragment.EmptyFragment;
import com.quavafen.stepaward.module.fuli.fragment.FuLiFragment;
import com.quavafen.stepaward.module.main.bean.MainTabBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.MainLooper;
import unnamed.TabConstants;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    @Test
    public void startsFromTheManifestAndShowsTheTabBar() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof CommonApp);
        assertEquals(RuntimeEnvironment.getApplication(), CommonApp.getInstance().getAppContext());

        View tabBar = activity.findViewById(R.id.main_tab_bar);
        assertTrue(tabBar.isShown());
        assertTrue(activity.findViewById(R.id.main_tab_container).isShown());
    }

    @Test
    public void eachTabShowsItsPageUnderItsTitle() {
        List<MainTabBean> tabs = new ArrayList<>();
        for (String title : Arrays.asList("Steps", "Welfare", "Me")) {
            MainTabBean tab = new MainTabBean();
            tab.setTitle(title);
            tabs.add(tab);
        }
        Fragment steps = page(new EmptyFragment(), "Steps");
        Fragment welfare = page(new FuLiFragment(), "Welfare");
        activity.showTabs(tabs, Arrays.asList(steps, welfare));

        LinearLayout tabBar = activity.findViewById(R.id.main_tab_bar);
        assertEquals(3, tabBar.getChildCount());
        assertEquals("Welfare", ((TextView) tabBar.getChildAt(1)).getText().toString());
        assertTrue(steps.isVisible());
        assertFalse(welfare.isAdded());

        tabBar.getChildAt(1).performClick();
        assertTrue(welfare.isVisible());
        assertTrue(steps.isHidden());
        assertTrue(tabBar.getChildAt(1).isSelected());
        assertEquals("Welfare", ((TextView) welfare.getView()).getText().toString());
    }

    @Test
    public void floatButtonShowsItsTimesAndHides() {
        TextView floatBtn = activity.findViewById(R.id.main_float_btn);
        assertFalse(floatBtn.isShown());
        activity.initFloatBtn(3);
        assertTrue(floatBtn.isShown());
        assertEquals("Bonus ×3", floatBtn.getText().toString());
        activity.isShowFloatBtn(false);
        assertFalse(floatBtn.isShown());
    }

    @Test
    public void backAsksTheExitQuestionAndLeavesOnConfirm() {
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void guideRewardOpensItsPageByRoute() throws Exception {
        GuideRewardInfo info = new GuideRewardInfo();
        info.setReward("0.30");
        activity.onGuideRewardDialog(info);
        MainLooper.runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GuideRewardStartDialogB.class.getName(), started.getComponent().getClassName());
        assertEquals("0.30", started.getStringExtra("reward"));
    }

    private static Fragment page(Fragment page, String title) {
        Bundle arguments = new Bundle();
        arguments.putString(TabConstants.TabKeys.KEY_TAB_NAME, title);
        page.setArguments(arguments);
        return page;
    }
}
