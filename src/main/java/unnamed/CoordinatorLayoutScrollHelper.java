package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Adapts the refresh layout to a {@link CoordinatorLayout} target by forwarding
 * {@link AppBarLayout} offset changes to a listener.
 */
public class CoordinatorLayoutScrollHelper {
	/**
	 * Disables nested scrolling and listens to the app bars when the target is a {@link CoordinatorLayout}.
	 */
	public static void setup(final View target, final ScrollHost scrollHost, final StateListener listener) {
		try {
			if (target instanceof CoordinatorLayout) {
				scrollHost.getRefreshLayout().setEnableNestedScroll(false);
				addAppBarListeners((ViewGroup) target, listener);
			}
		} catch (Throwable ignored) {
		}
	}


	/**
	 * Looks inside the target {@code ViewGroup} for {@link AppBarLayout} children and adds an
	 * offset listener to each of them
	 *
	 * @param target target view
	 */
	private static void addAppBarListeners(ViewGroup target, final StateListener listener) {
		for (int i = target.getChildCount() - 1; i >= 0; i--) {
			final View view = target.getChildAt(i);
			if (view instanceof AppBarLayout) {
				((AppBarLayout) view).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
					@Override
					public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
						// first flag: app bar fully expanded, second flag: app bar fully collapsed
						listener.onStateChanged(verticalOffset >= 0, verticalOffset + appBarLayout.getTotalScrollRange() <= 0);
					}
				});
			}
		}
	}
}
