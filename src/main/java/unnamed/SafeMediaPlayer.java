/*
 * Only prepareAsync is changed: an IllegalStateException is logged with a null tag and swallowed,
 * so the caller gets no exception.
 */
package unnamed;

import android.media.MediaPlayer;

/** A MediaPlayer whose preparation, asked for in a wrong state, is logged instead of thrown. */
public class SafeMediaPlayer extends MediaPlayer {

    @Override
    public void prepareAsync() {
        try {
            super.prepareAsync();
        } catch (IllegalStateException e) {
            com.obraren.sceneadsdk.base.utils.log.LogUtils.loge(null, e);
        }
    }
}
