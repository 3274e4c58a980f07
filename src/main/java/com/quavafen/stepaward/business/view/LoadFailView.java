/*
 * A vertical, centred LinearLayout that inflates its own layout into itself and passes retry
 * clicks to the refresh listener set last.
 */
package com.quavafen.stepaward.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.quavafen.stepaward.R;

/** Shown where a page failed to load: a message and a retry button that calls the refresh listener. */
public class LoadFailView extends LinearLayout {

    private OnRefreshListener onRefreshListener;

    public LoadFailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        inflate(context, R.layout.view_load_fail, this);
        // The listener is read at click time, so it can be set or replaced after construction.
        // With no listener set, a click does nothing.
        findViewById(R.id.btn_retry).setOnClickListener(v -> {
            if (onRefreshListener != null) {
                onRefreshListener.onRefresh();
            }
        });
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    /** Back to the state before the failure: hidden. */
    public void resetState() {
        // This only hides the view. Nothing in this class makes it visible again.
        setVisibility(GONE);
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
