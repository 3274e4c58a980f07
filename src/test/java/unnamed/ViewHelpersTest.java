/*
 * Tests three view helpers: GridColumns' column count for an item width in dp, the soft keyboard's
 * show, hide and toggle in KeyboardUtils, and the start and end translation of SlideInAnimator.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.animation.Animator;
import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ViewHelpersTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void gridColumnsFitItemsOfTheGivenDpWidth() {
        // The screen is 360dp wide, so 120dp items fit 3 columns, and 1000dp items still get 1
        // column, not 0.
        assertEquals(3, GridColumns.columnCount(RuntimeEnvironment.getApplication(), 120));
        assertEquals(1, GridColumns.columnCount(RuntimeEnvironment.getApplication(), 1000));
    }

    @Test
    public void keyboardIsShownLaterToggledAndHidden() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        EditText field = new EditText(activity);
        activity.setContentView(field);
        ShadowInputMethodManager keyboard = shadowOf(activity.getSystemService(InputMethodManager.class));
        KeyboardUtils.showKeyboardDelayed(field, 300);
        // The keyboard stays hidden until the main looper has advanced the full 300 ms delay.
        assertFalse(keyboard.isSoftInputVisible());
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertTrue(keyboard.isSoftInputVisible());
        KeyboardUtils.hideKeyboard(activity);
        assertFalse(keyboard.isSoftInputVisible());
        // Toggling while the keyboard is hidden shows it.
        KeyboardUtils.toggleKeyboard(activity);
        assertTrue(keyboard.isSoftInputVisible());
        KeyboardUtils.hideViewKeyboard(field);
        assertFalse(keyboard.isSoftInputVisible());
    }

    @Test
    public void slideInStartsARootWidthToTheRightAndEndsInPlace() {
        View view = new View(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 240, 40);
        // The view is laid out 240 wide with no parent, so its first animator starts at
        // translationX 240, and end() leaves the view at 0.
        Animator animator = new SlideInAnimator().createAnimators(view)[0];
        animator.start();
        assertEquals(240, view.getTranslationX(), 0);
        animator.end();
        assertEquals(0, view.getTranslationX(), 0);
    }
}
