/*
 * Covers BaseStateAdapter's state views, ColorUtils.blendColor and the AnimationFactory
 * animations. The adapter test builds an item with views 1 to 3 for loading, error and empty, and
 * checks that convert shows only the view that matches the state. blendColor is checked at ratios
 * 0, 0.5 and 1. Each view animation is run to its end through endOf so its final transform can be
 * read, while the animator is moved by setting its play time.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StateColourAnimationTest {

    @Test
    public void stateAdapterShowsOnlyTheViewOfItsState() {
        LinearLayout item = new LinearLayout(RuntimeEnvironment.getApplication());
        for (int id = 1; id <= 3; id++) {
            View view = new View(item.getContext());
            view.setId(id);
            item.addView(view);
        }
        BaseStateAdapter adapter = new BaseStateAdapter() {
            public int getLayoutId() {
                return 0;
            }

            protected int getLoadingViewId() {
                return 1;
            }

            protected int getErrorViewId() {
                return 2;
            }

            protected int getEmptyViewId() {
                return 3;
            }
        };
        // Each pair holds a state and the id of the view expected to be visible; content maps to
        // 0, which no view has, so all three views are hidden.
        int[][] shown = {{BaseStateAdapter.STATE_CONTENT, 0}, {BaseStateAdapter.STATE_LOADING, 1},
                {BaseStateAdapter.STATE_ERROR, 2}, {BaseStateAdapter.STATE_EMPTY, 3}};
        for (int[] state : shown) {
            adapter.setState(state[0]);
            adapter.convert(new BaseViewHolder(item));
            for (int id = 1; id <= 3; id++) {
                assertEquals(id == state[1] ? View.VISIBLE : View.GONE, item.findViewById(id).getVisibility());
            }
        }
    }

    @Test
    public void blendColorMixesEachChannelByTheRatio() {
        // At ratio 0 the first colour comes back unchanged and at ratio 1 the second does, with
        // alpha mixed like the other channels.
        assertEquals(0xFF000000, ColorUtils.blendColor(0f, 0xFF000000, 0x66FFFFFF));
        assertEquals(0xB37F7F7F, ColorUtils.blendColor(0.5f, 0xFF000000, 0x66FFFFFF));
        assertEquals(0x66FFFFFF, ColorUtils.blendColor(1f, 0xFF000000, 0x66FFFFFF));
    }

    @Test
    public void animationsRunFromTheirStartToTheirEnd() {
        // Fading out ends at alpha 0, and fading in ends at alpha 1.
        assertEquals(0f, endOf(AnimationFactory.createFadeAnimation(false)).getAlpha(), 0);
        assertEquals(1f, endOf(AnimationFactory.createFadeAnimation(true)).getAlpha(), 0);
        float[] zoom = new float[9];
        endOf(AnimationFactory.createZoomAnimation(false)).getMatrix().getValues(zoom);
        // Index 0 of the 3x3 matrix is the x scale, which the zoom-out animation ends at 0.
        assertEquals(0f, zoom[0], 0);
        float[] slide = new float[9];
        endOf(AnimationFactory.createVerticalSlideAnimation(0, 50, 200)).getMatrix().getValues(slide);
        // Index 5 is the y translation, which ends at 50.
        assertEquals(50f, slide[5], 0);

        View target = new View(RuntimeEnvironment.getApplication());
        // The set's first child is the animator for translationY. Setting its play time writes the
        // value to the view directly, so the view moves from 250 at time 0 to 0 at the end.
        ObjectAnimator rise = (ObjectAnimator) AnimationFactory.createSlideFadeInAnimator(target).getChildAnimations().get(0);
        rise.setCurrentPlayTime(0);
        assertEquals(250f, target.getTranslationY(), 0);
        rise.setCurrentPlayTime(rise.getDuration());
        assertEquals(0f, target.getTranslationY(), 0);
    }

    private static Transformation endOf(Animation animation) {
        // initialize must come before getTransformation; it supplies the 100x100 size and the
        // 200x200 parent that relative values are measured against.
        animation.initialize(100, 100, 200, 200);
        animation.setStartTime(0);
        Transformation transformation = new Transformation();
        // With the start time at 0, asking for the transformation at the duration gives the end
        // state.
        animation.getTransformation(animation.getDuration(), transformation);
        return transformation;
    }
}
