package unnamed

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView

/**
 * Posted to the consent video's player view: builds the player for [url], repeating and starting
 * as soon as it is ready, and keeps it on the view (which releases it when detached).
 */
class ConsentVideoStarter(private val view: ConsentVideoView, private val url: String) : Runnable {
    override fun run() {
        val playerView = view.binding.playerView as PlayerView
        val player = ExoPlayer.Builder(playerView.context).build()
        playerView.player = player
        player.setMediaItem(MediaItem.fromUri(url))
        player.addListener(ConsentVideoReadyListener(view))
        player.repeatMode = Player.REPEAT_MODE_ALL
        player.playWhenReady = true
        player.prepare()
        // These flags are set only after the player is built, attached and started, so a failure
        // above leaves them unset.
        view.playerInitialized = true
        view.player = player
    }
}

/**
 * Starts the consent video's playback once its player is ready, then stops listening.
 */
class ConsentVideoReadyListener(private val view: ConsentVideoView) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == Player.STATE_READY) {
            view.startPlayback()
            view.player.removeListener(this)
        }
    }
}
