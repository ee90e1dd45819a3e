/*
 * When notified, type 0 starts the helper's player and any other type stops it, but only while the
 * helper is active; the Unit value is ignored.
 */
package unnamed

class PlayerPlaybackObserver(
    @JvmField val autoPlayHelper: AutoPlayHelper,
    @JvmField val type: Int,
) : UnitConsumer<Unit> {
    override fun inspect(value: Unit) {
        when (type) {
            0 -> {
                if(autoPlayHelper.isActive) {
                    autoPlayHelper.player.setPlaying(true)
                }
            }
            else -> {
                if(autoPlayHelper.isActive) {
                    autoPlayHelper.player.setPlaying(false)
                }
            }
        }
    }

}
