// Stand-in for DKPlayer's player-exo ExoMediaPlayerFactory (its ExoPlayer 2.18.1 is not served): hands out dkplayer-java's
// MediaPlayer-based AndroidMediaPlayer, so VideoView plays through the platform player.
package xyz.doikki.videoplayer.exo;

import android.content.Context;
import xyz.doikki.videoplayer.player.AndroidMediaPlayer;
import xyz.doikki.videoplayer.player.PlayerFactory;

/**
 * Typed on AndroidMediaPlayer rather than the ExoMediaPlayer that DKPlayer's factory creates.
 */
public class ExoMediaPlayerFactory extends PlayerFactory<AndroidMediaPlayer> {
    public static ExoMediaPlayerFactory create() { return new ExoMediaPlayerFactory(); }

    @Override
    public AndroidMediaPlayer createPlayer(Context context) { return new AndroidMediaPlayer(context); }
}
