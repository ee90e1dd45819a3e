package unnamed

import androidx.media3.common.Player

/** The consent video's player: once it is ready to play, the loading overlay over it goes away. */
class DigilockerVideoReadyListener(private val controller: VideoPlayerController) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == Player.STATE_READY) {
            controller.hideOverlay()
        }
    }
}
