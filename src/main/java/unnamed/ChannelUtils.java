/*
 * Delegates to BucketInitializer's configuration and reads or caches no channel itself.
 */
package unnamed;

import android.content.Context;

import com.obraren.tool.bucket.BucketInitializer;

/** The app's distribution channel, as the app configured the tool module. */
public final class ChannelUtils {

    private ChannelUtils() {
    }

    public static String getChannel(Context context) {
        return BucketInitializer.getConfig().getChannel();
    }
}
