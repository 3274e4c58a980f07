/*
 * Holds one of four display states and, in `convert`, marks the loading, error and empty views of
 * a row according to that state. The view matching the state is passed true and the others false;
 * the content state passes false for all three. Subclasses give the layout and view ids, and an
 * empty view id of 0 means the row has no empty view. `isReady` combines that with the `loaded`
 * flag the caller sets.
 */
package unnamed;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * <p>
 *     带状态的RecyclerView 适配器基类~
 * <p>
 *
 */
public abstract class BaseStateAdapter {

    /** 内容状态 **/
    public static final int STATE_CONTENT = 1;

    /** 加载状态 **/
    public static final int STATE_LOADING = 2;

    /** 错误状态 **/
    public static final int STATE_ERROR = 3;

    /** 空数据状态 **/
    public static final int STATE_EMPTY = 4;

    /**
     * New adapters start in the content state.
     */
    private int state = STATE_CONTENT;
    private boolean loaded = false;

    public void convert(BaseViewHolder viewHolder) {
        // A state value outside the four constants matches no case and leaves the views as they
        // are.
        switch (state) {
            case STATE_ERROR:
                setLoadingGone(viewHolder, false);
                setErrorGone(viewHolder, true);
                setEmptyGone(viewHolder, false);
                break;
            case STATE_CONTENT:
                setLoadingGone(viewHolder, false);
                setErrorGone(viewHolder, false);
                setEmptyGone(viewHolder, false);
                break;
            case STATE_LOADING:
                setLoadingGone(viewHolder, true);
                setErrorGone(viewHolder, false);
                setEmptyGone(viewHolder, false);
                break;
            case STATE_EMPTY:
                setLoadingGone(viewHolder, false);
                setErrorGone(viewHolder, false);
                setEmptyGone(viewHolder, true);
                break;
        }
    }

    @LayoutRes
    public abstract int getLayoutId();

    @IdRes
    protected abstract int getLoadingViewId();

    @IdRes
    protected abstract int getErrorViewId();

    @IdRes
    protected abstract int getEmptyViewId();


    private void setErrorGone(BaseViewHolder viewHolder, boolean visible) {
        viewHolder.setGone(getErrorViewId(), visible);
    }

    private void setLoadingGone(BaseViewHolder viewHolder, boolean visible) {
        viewHolder.setGone(getLoadingViewId(), visible);

    }

    private void setEmptyGone(BaseViewHolder viewHolder, boolean visible) {
        int id = getEmptyViewId();
        // An id of 0 means no empty view exists, so it is skipped instead of being looked up.
        if (id != 0) {
            viewHolder.setGone(id, visible);
        }
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    @Deprecated
    public boolean isLoaded() {
        return loaded;
    }

    /**
     * @return 数据是否完备了
     */
    public final boolean isReady() {
        // Ready when there is no empty view to depend on, or once `setLoaded(true)` has been
        // called.
        return getEmptyViewId() == 0 || loaded;
    }


    public final void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }
}
