/*
 * Static helpers that build view animations: Animation objects for scale, fade, zoom and two kinds
 * of vertical slide, plus an AnimatorSet that slides a view up while fading it in. Only the zoom
 * helper reuses another helper; callers attach and start each result themselves.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class AnimationFactory {

    /**
     * Empty bodies for all three callbacks let a subclass override only the ones it needs.
     */
    public static abstract class AnimationListenerAdapter implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    /**
     * Every scale animation built here runs a fixed 360 ms; pivot types and values pass straight
     * to ScaleAnimation.
     */
    public static Animation createScaleAnimation(float fromX, float toX, float fromY, float toY, int pivotXType, float pivotXValue, int pivotYType, float pivotYValue) {
        Animation animation = new ScaleAnimation(fromX, toX, fromY, toY, pivotXType, pivotXValue, pivotYType, pivotYValue);
        animation.setDuration(360);
        return animation;
    }

    public static Animation createFadeAnimation(boolean show) {
        AlphaAnimation alpha;
        if (show) {
            alpha = new AlphaAnimation(0, 1.0f);
        } else {
            alpha = new AlphaAnimation(1.0f, 0);
        }
        alpha.setDuration(360);
        // The accelerate interpolator makes the fade start slowly and speed up toward the end.
        alpha.setInterpolator(new AccelerateInterpolator());
        return alpha;
    }

    /**
     * Offsets are fractions of the parent's size with no horizontal movement; fromY 1 and toY 0
     * slide the view up from one parent height below its place.
     */
    public static Animation createTranslateAnimation(float fromY, float toY, int duration) {
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT,
                0,
                Animation.RELATIVE_TO_PARENT,
                0,
                Animation.RELATIVE_TO_PARENT,
                fromY,
                Animation.RELATIVE_TO_PARENT,
                toY);
        animation.setDuration(duration);
        return animation;
    }

    public static Animation createVerticalSlideAnimation(int y1, int y2, int duration) {
        Animation anim;
        // Unlike the helper above, y1 and y2 are absolute pixel offsets.
        anim = new TranslateAnimation(0, 0, y1, y2);
        anim.setDuration(duration);
        return anim;
    }

    public static Animation createZoomAnimation(boolean zoomIn) {
        float fromX, toX, fromY, toY;
        if (zoomIn) {
            fromX = 0.0f;
            toX = 1.0f;
            fromY = 0.0f;
            toY = 1.0f;
        } else {
            fromX = 1.0f;
            toX = 0.0f;
            fromY = 1.0f;
            toY = 0.0f;
        }
        // Pivot 0.5 relative to self scales about the view's centre, from nothing to full size or
        // back.
        return createScaleAnimation(
                fromX, toX, fromY, toY,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
    }

    public static AnimatorSet createSlideFadeInAnimator(View target) {
        final AnimatorSet animatorSet = new AnimatorSet();
        // A null target yields an empty set; otherwise the view rises from 250 px below over 400
        // ms while alpha goes from 0.4 to 1 over 375 ms, so the fade ends 25 ms before the slide.
        if (target != null) {
            animatorSet.playTogether(ObjectAnimator.ofFloat(target, "translationY", 250F, 0F).setDuration(400L),
                    ObjectAnimator.ofFloat(target, "alpha", 0.4F, 1.0F).setDuration(375L));
        }
        return animatorSet;
    }
}
