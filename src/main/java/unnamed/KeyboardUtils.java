/*
 * Static helpers around InputMethodManager that toggle, show and hide the soft keyboard, plus a
 * listener that infers whether the keyboard is visible. The two hide methods catch any exception
 * and print its stack trace, while toggle and show do not. addKeyboardListener compares the
 * window's visible frame with the view's height on every global layout pass and reports to the
 * caller only when its shown/hidden verdict flips.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {
    /**
     * 打开或关闭软键盘
     */
    public static void toggleKeyboard(Context context) {
        //得到InputMethodManager的实例
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        // No show flags are passed, and HIDE_NOT_ALWAYS keeps a keyboard that was shown with
        // SHOW_FORCED from being hidden. The manager is not null-checked here.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 隐藏键盘的状态
     */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }

        // Using the decor view's window token hides the keyboard for whichever view in the window
        // currently has focus.
        View rootView = activity.getWindow().getDecorView().getRootView();
        try {
            InputMethodManager imm = (InputMethodManager) rootView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(rootView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showKeyboard(View et) {
        Context context = et.getContext();
        InputMethodManager imm =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT marks the request as not user-initiated; the view normally needs focus
            // for the request to take effect.
            imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void showKeyboardDelayed(final View view, long delayMillis) {
        if (view == null) {
            return;
        }
        // The request runs on the view's message queue after delayMillis, not immediately.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyboard(view);
            }
        }, delayMillis);

    }

    public static void hideViewKeyboard(View v) {
        try {
            Context context = v.getContext();
            InputMethodManager imm =
                    (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);//强制隐藏键盘
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The global layout listener stays registered; nothing here removes it.
     */
    public static void addKeyboardListener(final View contentView, final SoftKeyboardListener listener) {
        if (contentView == null || listener == null) {
            return;
        }

        final ViewTreeObserver treeObserver = contentView.getViewTreeObserver();
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starting at -1 means the first layout pass is always evaluated; lastFlag starts
            // false, so a first pass with the keyboard hidden reports nothing.
            int lastHeightDiff = -1;
            Rect ret = new Rect();
            boolean lastFlag = false;

            @Override
            public void onGlobalLayout() {
                ret.setEmpty();
                contentView.getWindowVisibleDisplayFrame(ret);

                final int visibleHeight = ret.height();
                int screenHeight = contentView.getHeight();

                int heightDiff = screenHeight - visibleHeight;
                if (lastHeightDiff != heightDiff) {
                    lastHeightDiff = heightDiff;
                    // Example: view height 2000 and visible height 1200 give 0.6, below 0.75, so
                    // the keyboard counts as shown with heightDiff 800; visible height 1900 gives
                    // 0.95 and counts as hidden.
                    boolean flag = visibleHeight * 1.0f / screenHeight * 1.0f < (3f / 4f);
                    // The listener fires only when the verdict changes, not on every height change
                    // while the keyboard stays up.
                    if (flag != lastFlag) {
                        listener.onSoftKeyboardChanged(heightDiff, flag);
                        lastFlag = flag;
                    }
                }
            }
        };
        treeObserver.addOnGlobalLayoutListener(layoutListener);
    }

    public interface SoftKeyboardListener {
        void onSoftKeyboardChanged(int heightDiff, boolean show);
    }
}
