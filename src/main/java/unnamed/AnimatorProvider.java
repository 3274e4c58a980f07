/*
 * A single-method contract: given the target view, return the animators to play on it.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

/** Makes the animators that an item view plays when it comes in. */
public interface AnimatorProvider {
    Animator[] createAnimators(View target);
}
