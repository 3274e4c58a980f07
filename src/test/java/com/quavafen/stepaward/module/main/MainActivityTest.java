package com.quavafen.stepaward.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.base.utils.CommonApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsFromTheManifestAndShowsTheTabBar() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof CommonApp);
        assertEquals(RuntimeEnvironment.getApplication(), CommonApp.getInstance().getAppContext());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        View tabBar = activity.findViewById(R.id.main_tab_bar);
        assertTrue(tabBar.isShown());
        assertTrue(activity.findViewById(R.id.main_tab_container).isShown());
    }
}
