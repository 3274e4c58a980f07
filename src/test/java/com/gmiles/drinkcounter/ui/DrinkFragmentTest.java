/*
 * A single Robolectric test that drives the drink repository and watches both the fragment's
 * intake text and a listener. It sets a 1500 ml goal and shows the fragment. It then feeds today's
 * 500, a reset, another day's 800 and, after the listener is removed, today's 250.
 */
package com.gmiles.drinkcounter.ui;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.gmiles.drinkcounter.bean.BasicInfo;
import com.gmiles.drinkcounter.bean.DailyRecord;
import com.gmiles.drinkcounter.data.DrinkRepository;
import com.quavafen.stepaward.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.DrinkListener;

@RunWith(RobolectricTestRunner.class)
public class DrinkFragmentTest {

    @Test
    public void dailyRecordsUpdateThePageAndTheListenersAndResetStartsAtZero() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DrinkRepository source = DrinkRepository.getInstance(activity);
        source.setBasicInfo(new BasicInfo(1500));
        DrinkFragment page = new DrinkFragment();
        // commitNow attaches the fragment at once, so its view exists for the lookup on the next
        // line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        TextView intake = page.requireView().findViewById(R.id.tv_drink_intake);
        List<Float> heard = new ArrayList<>();
        // The listener keeps only the drunk amount and ignores the goal.
        DrinkListener listener = (drunk, goal) -> heard.add(drunk);
        source.addListener(listener);

        source.setDailyRecord(new DailyRecord(DrinkRepository.today(), 500));
        assertEquals("Today: 500 / 1500 ml", intake.getText().toString());
        source.reset();
        assertEquals("Today: 0 / 1500 ml", intake.getText().toString());
        // another day's record is not today's intake
        source.setDailyRecord(new DailyRecord("2000-01-01", 800));
        // The intake stays at the 0 left by the reset.
        assertEquals(0, source.getIntake(), 0);
        source.removeListener(listener);
        source.setDailyRecord(new DailyRecord(DrinkRepository.today(), 250));
        // The three values come from today's 500, the reset's 0 and the other day's record, which
        // reads as 0; the 250 arrives after removal and is not heard.
        assertEquals("[500.0, 0.0, 0.0]", heard.toString());
        // The goal survives the reset, which clears only the intake, as the 0 / 1500 text also
        // shows.
        assertEquals(1500, source.getBasicInfo().getGoal(), 0);
    }
}
