/*
 * A pull-to-refresh header view that inflates a layout holding an optional top spacer, a GIF icon
 * and a text label. It changes only on state changes: entering the pull-down state shows the
 * release prompt and stops the GIF, and entering the refreshing state shows the refreshing text
 * and resets the GIF. It always reports the Translate spinner style, refuses horizontal drag and
 * returns 500 from onFinish. The other callbacks are empty.
 */
package com.quavafen.stepaward.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.obraren.stepaward.business.R;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import unnamed.RefreshLayout;
import unnamed.RefreshHeader;
import unnamed.ScrollHost;

public class XmailiHeader extends RelativeLayout implements RefreshHeader {


    private GifImageView refreshIconView;
    private TextView refreshContentView;
    /**
     * Read only inside initViews, so it has to be assigned before initViews runs. Only the
     * two-argument constructor sets it; every other constructor leaves it false, which hides the
     * spacer.
     */
    private boolean topEmptyVisible;

    public XmailiHeader(Context context) {
        super(context);
        initViews(context);
    }

    public XmailiHeader(Context context, boolean topEmptyVisible) {
        super(context);
        this.topEmptyVisible = topEmptyVisible;
        initViews(context);
    }

    public XmailiHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public XmailiHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // Inflating with this as the root attaches the layout as children of this RelativeLayout,
        // so the lookups below find views inside the header itself.
        View rootView = inflate(context, R.layout.header_leaf, this);

        rootView.findViewById(R.id.top_empty_view).setVisibility(topEmptyVisible ? VISIBLE : GONE);
        refreshContentView = rootView.findViewById(R.id.tv_refresh_content);
        refreshIconView = rootView.findViewById(R.id.iv_refresh_icon);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {
    }

    @Override
    public void onInitialized(ScrollHost kernel, int height, int extendHeight) {
    }

    @Override
    public void onPulling(float percent, int offset, int height) {
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int extendHeight) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int extendHeight) {
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // Returns 500 whether the refresh succeeded or failed; success is never read.
        return 500;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshlayout, RefreshState oldState, RefreshState newState) {
        // Only two states have an effect; any other state leaves the label and icon as they were.
        // Both casts assume the icon's drawable is a GifDrawable. The animation is frozen while
        // the user pulls and restarts from its first frame once refreshing begins.
        switch (newState) {
            case PullDownToRefresh:
                refreshContentView.setText("松开立即刷新");
                ((GifDrawable) refreshIconView.getDrawable()).stop();
                break;
            case Refreshing:
                refreshContentView.setText("正在刷新");
                ((GifDrawable) refreshIconView.getDrawable()).reset();
                break;
            default:
                break;
        }
    }
}
