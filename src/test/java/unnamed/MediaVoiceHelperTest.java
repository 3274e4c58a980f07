/*
 * Checks MediaVoiceHelper's MediaPlayer handling through Robolectric shadows. play prepares one
 * player per path; playOrLoad starts the prepared player, or a new player for another source. A
 * playOrLoad made while preparation is still pending starts the player once it is prepared. Every
 * created player's shadow is collected in order of creation.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MediaVoiceHelperTest {

    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Test
    public void playPreparesAndPlayOrLoadPlays() {
        // Every source reports 2000 ms of media, so playback ends within the three seconds idled
        // below.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        MediaVoiceHelper.play("/sdcard/voice.mp3", true);
        // A second play of the same path creates no second player.
        MediaVoiceHelper.play("/sdcard/voice.mp3", true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, players.size());
        assertEquals(ShadowMediaPlayer.State.PREPARED, players.get(0).getState());

        MediaVoiceHelper.playOrLoad("/sdcard/voice.mp3");
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        // Three seconds passes the 2000 ms duration, after which the player has reached its end
        // state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());

        // A different source needs a new player, which is the second one created.
        MediaVoiceHelper.playOrLoad("http://127.0.0.1/other.mp3");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(1).getState());
    }

    @Test
    public void playOrLoadWhilePlaysPreparationRunsStartsOncePrepared() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        MediaVoiceHelper.play("/sdcard/early.mp3", true);
        // Called before the looper has run the preparation, so the helper has to start the player
        // once it is prepared.
        MediaVoiceHelper.playOrLoad("/sdcard/early.mp3");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
    }
}
