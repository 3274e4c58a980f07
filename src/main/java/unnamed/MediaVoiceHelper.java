/*
 * Plays audio from a path or URL with MediaPlayer instances cached by path in a static map. play
 * prepares and stores a player without starting it. playOrLoad starts a stored player that is
 * ready, flags one still preparing so it starts once ready, or prepares a new, unstored player
 * that starts itself. The preparing map links these steps until onPrepared clears the entry.
 */
package unnamed;

import android.media.MediaPlayer;

import com.quavafen.stepaward.business.utils.Logger;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class MediaVoiceHelper {

    /**
     * An entry exists only for paths prepared through play; it is removed on completion when
     * release is true, or when setDataSource fails.
     */
    private static final Map<String, MediaPlayer> players = new HashMap<>();

    /** Stored players still preparing, and whether playOrLoad asked them to start once prepared. */
    private static final Map<String, Boolean> preparing = new HashMap<>();

    public static void play(String path, boolean release) {
        prepare(path, release, false);
    }

    private static boolean containsPlayer(String path) {
        return players.containsKey(path);
    }

    /**
     * Returns early for a cached path, so calling play twice with the same path creates one
     * player.
     */
    private static void prepare(final String path, final boolean release, final boolean autoPlay) {
        if (containsPlayer(path)) {
            return;
        }
        try {
            final MediaPlayer mediaPlayer = new MediaPlayer();
            // Only players from play are stored. autoPlay players start from onPrepared and are
            // never put in either map.
            if (!autoPlay) {
                players.put(path, mediaPlayer);
                preparing.put(path, false);
            }

            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    Logger.log("MediaVideoHelper", "Voice异步文件准备完成");
                    int duration = mp.getDuration();
                    Logger.log("MediaVideoHelper", "Voice异步文件时长" + duration / 1000);
                    // remove clears the flag, so later playOrLoad calls start the player directly.
                    // The result is TRUE only if playOrLoad asked for playback during preparation.
                    if (autoPlay || Boolean.TRUE.equals(preparing.remove(path))) {
                        mp.start();
                    }
                }
            });

            //监听缓冲进度
            mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {
                    Logger.log("MediaVideoHelper", "Voice进度" + percent + "%");
                    int duration = mp.getDuration();
                    Logger.log("MediaVideoHelper", "Voice文件长度" + duration / 1000);
                }

            });

            // With release set, the entry is dropped and the player freed, so the next call for
            // this path prepares a new player.
            mediaPlayer.setOnCompletionListener((MediaPlayer mp) -> {
                if (release) {
                    players.remove(path);
                    mediaPlayer.release();
                }
            });
        } catch (IOException e) {
            // An IOException from setDataSource undoes both map entries and frees the stored
            // player.
            MediaPlayer failed = players.remove(path);
            preparing.remove(path);
            if (failed != null) {
                failed.release();
            }
        }
    }

    public static void playOrLoad(String voiceUrl) {
        if (containsPlayer(voiceUrl)) {
            MediaPlayer mediaPlayer = MediaVoiceHelper.players.get(voiceUrl);
            if (mediaPlayer != null) {
                // If the player is still preparing, the start is deferred to onPrepared instead of
                // calling start on an unprepared player.
                if (preparing.containsKey(voiceUrl)) {
                    preparing.put(voiceUrl, true);
                } else {
                    mediaPlayer.start();
                }
            }
        } else {
            prepare(voiceUrl, true, true);
        }
    }
}
