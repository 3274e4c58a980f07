/*
 * Declares how an image is loaded from a Uri into an ImageView, with a placeholder and an error or
 * fallback image given as a resource id or a Drawable, and a check of availability.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageLoader {

    void loadImage(Context context, int placeholder, int error, ImageView imageView, Uri uri);

    void loadImageWithDrawable(Context context, int placeholder, Drawable errorBitmap, ImageView imageView, Uri uri);

    void loadImageWithFallback(Context context, int resourceId, int fallbackResourceId, ImageView imageView, Uri uri);

    void loadImageWithDrawableFallback(Context context, int resourceId, Drawable errorDrawable, ImageView imageView, Uri uri);

    boolean isAvailable();
}
