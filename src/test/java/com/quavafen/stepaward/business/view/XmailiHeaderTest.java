/*
 * Checks XmailiHeader under Robolectric. The one-argument constructor leaves the top spacer GONE
 * and the boolean constructor with true makes it VISIBLE. State changes passed to onStateChanged
 * set the content text and start or stop the GIF on the icon. onFinish is expected to return 500,
 * which SmartRefreshLayout reads as the milliseconds to keep the finished header shown.
 */
package com.quavafen.stepaward.business.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obraren.stepaward.business.R;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pl.droidsonroids.gif.GifDrawable;

@RunWith(RobolectricTestRunner.class)
public class XmailiHeaderTest {

  @Test
  public void showsItsTextsAndDrivesItsGifOnTheStatesItGets() {
    Context context = RuntimeEnvironment.getApplication();
    assertEquals(View.GONE, new XmailiHeader(context).findViewById(R.id.top_empty_view).getVisibility());
    XmailiHeader header = new XmailiHeader(context, true);
    assertEquals(View.VISIBLE, header.findViewById(R.id.top_empty_view).getVisibility());
    TextView content = header.findViewById(R.id.tv_refresh_content);
    GifDrawable gif = (GifDrawable) ((ImageView) header.findViewById(R.id.iv_refresh_icon)).getDrawable();

    // The arguments are the layout, the old state and the new state. A null layout is enough here,
    // and moving to PullDownToRefresh must show the release prompt with the GIF stopped.
    header.onStateChanged(null, RefreshState.Refreshing, RefreshState.PullDownToRefresh);
    // Joining text and GIF state into one string makes a single failure message show both values.
    assertEquals("松开立即刷新 false", content.getText() + " " + gif.isRunning());
    header.onStateChanged(null, RefreshState.PullDownToRefresh, RefreshState.Refreshing);
    assertEquals("正在刷新 true", content.getText() + " " + gif.isRunning());
    assertEquals(500, header.onFinish(null, true));
  }
}
