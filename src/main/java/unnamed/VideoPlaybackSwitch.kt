package unnamed

/**
 * Starts ([play] true) or pauses the consent helper video of [view] when the app comes to the
 * foreground or goes to the background (AppVisibilityEvents). Calls before the player is
 * initialized are ignored.
 */
class VideoPlaybackSwitch(private val view: ConsentVideoView, private val play: Boolean) : (Unit) -> Unit {
    override fun invoke(value: Unit) {
        if (view.playerInitialized) {
            view.player.playWhenReady = play
        }
    }
}
