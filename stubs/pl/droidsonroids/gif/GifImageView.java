package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Stand-in for android-gif-drawable's GifImageView (native decoder): its android:src becomes a GifDrawable. */
public class GifImageView extends ImageView {
  public GifImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Only android:src is read, unlike the library, which also reads android:background.
    int src = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "src", 0);
    if (src != 0) {
      setImageDrawable(new GifDrawable(getResources(), src));
    }
  }
}
