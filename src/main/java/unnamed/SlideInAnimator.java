/*
 * Returns one animator that moves the target along the x axis from one full root-view width to the
 * right back to its own position.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class SlideInAnimator implements AnimatorProvider {
    @Override
    public Animator[] createAnimators(View target) {
        return new Animator[] {ObjectAnimator.ofFloat(target, "translationX",
                target.getRootView().getWidth(), 0)};
    }
}
