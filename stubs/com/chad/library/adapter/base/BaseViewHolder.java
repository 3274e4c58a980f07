package com.chad.library.adapter.base;

import android.view.View;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x's view holder (not served): the holder of an item's view, with the
 * member the code calls.
 */
public class BaseViewHolder {

    /**
     * Unlike BRVAH's holder, this is not a RecyclerView.ViewHolder and caches no child views, so
     * each call looks the id up again.
     */
    private final View itemView;

    public BaseViewHolder(View itemView) {
        this.itemView = itemView;
    }

    /** Shows the child view when visible is true, else hides it (GONE). */
    public BaseViewHolder setGone(int viewId, boolean visible) {
        itemView.findViewById(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }
}
