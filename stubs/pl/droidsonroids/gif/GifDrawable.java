package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;

/**
 * Stand-in for android-gif-drawable's GifDrawable (its decoder is native and does not load on this JVM): shows the
 * GIF's first frame and keeps the play state that start, stop and reset set. It plays from the start when made.
 */
public class GifDrawable extends BitmapDrawable implements Animatable {
  private boolean running = true;

  /**
   * Declares no IOException, unlike the library's; an undecodable resource leaves a null bitmap.
   */
  public GifDrawable(Resources res, int id) {
    super(res, BitmapFactory.decodeResource(res, id));
  }

  @Override
  public void start() {
    running = true;
    invalidateSelf();
  }

  @Override
  public void stop() {
    running = false;
  }

  @Override
  public boolean isRunning() {
    return running;
  }

  public void reset() {
    start();
  }
}
