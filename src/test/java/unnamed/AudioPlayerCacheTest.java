/*
 * Exercises both halves of AudioPlayerCache: prefetching a file from the local download area into
 * its cache, and preparing MediaPlayers ahead of use. Both tests use the instance getInstance
 * returns for the test application. Downloads are driven by DownloadServiceHost's looper loop.
 * Player preparation runs on Robolectric's main looper with shadowed MediaPlayers.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.MediaPlayer;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.DownloadArea;

@RunWith(RobolectricTestRunner.class)
public class AudioPlayerCacheTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final AudioPlayerCache cache = AudioPlayerCache.getInstance(app);

    @Test
    public void prefetchCachesTheFileUntilCleared() throws Exception {
        String url = DownloadArea.fileUrl("voice.mp3");
        cache.prefetch(url);
        DownloadServiceHost.runUntil(() -> cache.isCached(url));
        // The cached file must hold exactly the bytes DownloadArea.content(4096) gives for this
        // file.
        assertArrayEquals(DownloadArea.content(4096), Files.readAllBytes(new File(cache.getCachePath(url)).toPath()));
        // A stray file at AudioFileStore's target path stands for a partial download. clearCache
        // drops the cached entry but leaves this file, while clearAllCache removes it too.
        File part = new File(AudioFileStore.getTargetPath(url));
        Files.write(part.toPath(), new byte[1]);
        cache.clearCache();
        assertFalse(cache.isCached(url));
        assertTrue(part.exists());
        cache.clearAllCache();
        assertFalse(part.exists());
    }

    @Test
    public void preparedPlayersAreTakenOnceOrReleasedAfterFiveMinutes() {
        // Every data source gets a 1000 ms duration and no preparation delay, so preparation
        // finishes as soon as the main looper runs.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        List<ShadowMediaPlayer> made = new ArrayList<>();
        // Collects every shadow created, so the second player can still be checked after the cache
        // has let go of it.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> made.add(shadow));
        String url = "http://127.0.0.1/voice.mp3";
        cache.preparePlayer(app, url);
        shadowOf(Looper.getMainLooper()).idle();
        MediaPlayer player = cache.takePlayer(url);
        assertEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(player).getState());
        // takePlayer hands a prepared player over only once; afterwards the cache no longer holds
        // one for the URL.
        assertFalse(cache.hasPlayer(url));

        cache.preparePlayer(app, url);
        // Advancing the clock by TIMEOUT_MILLIS without taking the player makes the cache drop it.
        // takePlayer then returns null, and the second player made is in END, the state a released
        // MediaPlayer ends in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AudioPlayerCache.TIMEOUT_MILLIS));
        assertNull(cache.takePlayer(url));
        assertEquals(ShadowMediaPlayer.State.END, made.get(1).getState());
    }
}
