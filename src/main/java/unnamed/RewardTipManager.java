/*
 * One shared instance holds at most one tip view. showTopTip first removes any tip already shown,
 * then adds a new TextView to the top activity's decor view. The view spans the full width and is
 * pinned to the top.
 */
package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.obraren.sceneadsdk.adcore.utils.common.ViewUtils;

/** A tip at the top of the screen while a reward video plays: an icon and a text. */
public final class RewardTipManager {

    private static final RewardTipManager INSTANCE = new RewardTipManager();

    private TextView tipView;

    private RewardTipManager() {
    }

    public static RewardTipManager getInstance() {
        return INSTANCE;
    }

    public void showTopTip(CharSequence text, int iconRes) {
        hide();
        Activity activity = ActivityUtils.getTopActivity();
        // With no top activity nothing is shown, and the earlier tip has already been removed by
        // hide.
        if (activity == null) {
            return;
        }
        tipView = new TextView(activity);
        tipView.setText(text);
        tipView.setGravity(Gravity.CENTER_VERTICAL);
        // The icon goes on the left; 0 for the other sides means no drawable there.
        tipView.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(tipView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void hide() {
        // Clearing the field afterwards drops the reference to the removed view, so the next show
        // starts from nothing.
        ViewUtils.removeParent(tipView);
        tipView = null;
    }
}
