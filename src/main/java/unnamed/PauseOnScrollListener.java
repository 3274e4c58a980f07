package unnamed;

import android.widget.AbsListView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * {@linkplain AbsListView.OnScrollListener Scroll listener} for {@linkplain AbsListView list views} which pauses ImageLoader tasks while the
 * list view is being scrolled. It can save your bandwidth and improve scrolling performance.<br />
 *管理AbsListView加载
 *
 * @see AbsListView.OnScrollListener
 */
public class PauseOnScrollListener implements AbsListView.OnScrollListener {
  //图片加载器
  private ImageLoader imageLoader;
  //当滑动时是否暂停加载
  private final boolean pauseOnScroll;
  //当手指离开屏幕进行fling操作时是否暂停加载
  private final boolean pauseOnFling;
  private final AbsListView.OnScrollListener externalListener;

  public PauseOnScrollListener(ImageLoader imageLoader, boolean pauseOnScroll , boolean pauseOnFling) {
    this(imageLoader , pauseOnScroll , pauseOnFling , null);
  }

  /**
   * @param imageLoader  ImageLoader instance
   * @param pauseOnScroll Whether {@linkplain ImageLoader#pause() pause ImageLoader} while scrolling
   * @param pauseOnFling Whether {@linkplain ImageLoader#pause() pause ImageLoader} while
   *                     fling
   * @param customListener Your custom {@link AbsListView.OnScrollListener} for {@linkplain AbsListView list view} which also will be get scroll events
   */
  public PauseOnScrollListener(ImageLoader imageLoader, boolean pauseOnScroll, boolean pauseOnFling, AbsListView.OnScrollListener customListener) {
    this.imageLoader = imageLoader;
    this.pauseOnScroll = pauseOnScroll;
    this.pauseOnFling = pauseOnFling;
    externalListener = customListener;
  }

  @Override public void onScrollStateChanged(AbsListView view, int scrollState) {
    switch (scrollState) {
      case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
        imageLoader.resume();
        break;
      case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
        if (pauseOnScroll) {
          imageLoader.pause();
        }
        break;
      case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
        if (pauseOnFling) {
          imageLoader.pause();
        }
        break;
    }
    if (externalListener != null) {
      externalListener.onScrollStateChanged(view, scrollState);
    }
  }

  @Override public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    if (externalListener != null) {
      externalListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }
  }
}
