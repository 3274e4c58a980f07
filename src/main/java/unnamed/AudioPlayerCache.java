/*
 * Keeps prepared MediaPlayer instances keyed by URL so playback can start without a fresh setup,
 * and forwards file caching to AudioFileStore. preparePlayer builds a player, starts asynchronous
 * preparation, replaces any earlier player for the same URL and schedules its release after
 * TIMEOUT_MILLIS. takePlayer hands a stored player to the caller and drops it from the map, so the
 * scheduled release no longer touches it.
 */
package unnamed;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.xmbranch.app.ResourceStrings;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class AudioPlayerCache {

    public static final String CACHE_DIR_NAME = ResourceStrings.decode("");

    /**
     * 5 * 60 * 1000 = 300000 ms, so a prepared player left in the map is released five minutes
     * after it was stored.
     */
    public static final int TIMEOUT_MILLIS = 5 * 60 * 1000;

    /**
     * Created on the first getInstance call; the context passed then fixes the cache directory for
     * every later caller.
     */
    private static AudioPlayerCache instance;

    private File cacheDir;
    private Map<String, MediaPlayer> players;

    public static AudioPlayerCache getInstance(Context context) {
        if (instance == null) {
            instance = new AudioPlayerCache(context);
        }
        return instance;
    }

    private AudioPlayerCache(Context context) {
        cacheDir = new File(context.getCacheDir().getAbsolutePath(), ResourceStrings.decode(""));
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        players = new HashMap<>();
    }

    public void prefetch(String url) {
        LogUtils.logi(null, ResourceStrings.decode("") + url);
        // The download target path is derived from the URL by AudioFileStore, and the empty
        // callback means the result is never reported.
        AudioFileStore.download(url, AudioFileStore.getTargetPath(url), result -> {});
    }

    public void preparePlayer(Context context, String url) {
        final MediaPlayer player = new SafeMediaPlayer();
        // Set only after setDataSource succeeds; on IOException the player is released and never
        // stored.
        boolean prepared = false;
        // AudioAttributes exists from Lollipop on; older versions fall back to the music stream
        // type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes.Builder builder = new AudioAttributes.Builder();
            builder.setContentType(AudioAttributes.CONTENT_TYPE_MOVIE);
            player.setAudioAttributes(builder.build());
        } else {
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }
        try {
            Uri uri = Uri.parse(url);
            Log.i(null, ResourceStrings.decode("") + uri);
            player.setDataSource(context, uri);
            prepared = true;
        } catch (IOException e) {
            e.printStackTrace();
            player.release();
        }
        if (prepared) {
            player.prepareAsync();
            // Releases any player already stored for this URL, so at most one player per URL is
            // kept.
            removePlayer(url);
            players.put(url, player);
            // The task holds this exact player, so a timer from an earlier prepare cannot release
            // a newer replacement.
            MainThreadExecutor.postDelayed(new RemovePlayerTask(url, player), TIMEOUT_MILLIS);
        }
    }

    public boolean hasPlayer(String url) {
        return players.containsKey(url);
    }

    /**
     * True only when the cached file both exists and is readable.
     */
    public boolean isCached(String url) {
        String path = AudioFileStore.getCachedPath(url);
        File file = new File(path);
        return file.exists() && file.canRead();
    }

    public void removePlayer(String url) {
        MediaPlayer player = players.remove(url);
        if (player != null) {
            player.release();
        }
    }

    public void clearCache() {
        LogUtils.logw(null, ResourceStrings.decode(""));
        AudioFileStore.clearCache();
    }

    /**
     * The player leaves the map, so the caller now owns it and must release it; its pending
     * timeout finds no match and does nothing.
     */
    public MediaPlayer takePlayer(String url) {
        if (players.containsKey(url)) {
            return players.remove(url);
        }
        return null;
    }

    public String getCachePath(String url) {
        return AudioFileStore.getCachedPath(url);
    }

    public void clearAllCache() {
        LogUtils.logw(null, ResourceStrings.decode(""));
        AudioFileStore.clearAllCache();
    }

    private final class RemovePlayerTask implements Runnable {

        private final String url;
        private final MediaPlayer player;

        public RemovePlayerTask(String url, MediaPlayer player) {
            this.url = url;
            this.player = player;
            LogUtils.logi(null, ResourceStrings.decode(""));
        }

        @Override
        public void run() {
            LogUtils.logi(null, ResourceStrings.decode(""));
            // Identity check: if player A was replaced by B and A's timer fires, get returns B,
            // which differs from A, so B is kept.
            if (players.get(url) == player) {
                removePlayer(url);
            }
        }
    }
}
