/*
 * Builds a CoordinatorLayout holding an AppBarLayout with one scrolling child. It hooks
 * CoordinatorLayoutScrollHelper onto the layout with a RefreshLayout and a StateListener that both
 * append to one events list. It then collapses the bar and checks the order of the recorded calls.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoordinatorLayoutScrollHelperTest {

  @Test
  public void reportsTheAppBarExpandedOrCollapsedAndTurnsNestedScrollOff() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    CoordinatorLayout target = new CoordinatorLayout(activity);
    AppBarLayout appBar = new AppBarLayout(activity);
    // The child needs SCROLL_FLAG_SCROLL, or the app bar has no scroll range and cannot collapse.
    AppBarLayout.LayoutParams scrolling = new AppBarLayout.LayoutParams(-1, 200);
    scrolling.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
    appBar.addView(new View(activity), scrolling);
    target.addView(appBar, new CoordinatorLayout.LayoutParams(-1, 200));
    activity.setContentView(target);

    List<String> events = new ArrayList<>();
    RefreshLayout layout = enabled -> {
      events.add("nested scroll " + enabled);
      return null;
    };
    StateListener listener = (expanded, collapsed) -> events.add(expanded + "" + collapsed);
    // The helper is given the RefreshLayout through a supplier, not directly.
    CoordinatorLayoutScrollHelper.setup(target, () -> layout, listener);
    // Idling after setup runs the first layout pass, which must yield the nested-scroll switch and
    // then the expanded report.
    shadowOf(Looper.getMainLooper()).idle();
    // Collapsing without animation moves the bar at once, so the next idle delivers the collapsed
    // report.
    appBar.setExpanded(false, false);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("nested scroll false", events.get(0));
    assertEquals("truefalse", events.get(1));
    // Only the first two events and the last are fixed; any reports in between are allowed.
    assertEquals("falsetrue", events.get(events.size() - 1));
  }
}
