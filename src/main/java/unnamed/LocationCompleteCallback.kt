/*
 * Logs the controller's last location at DEBUG and passes it to each receiver; the location must
 * be non-null, or the !! throws.
 */
package unnamed

internal class LocationCompleteCallback(
    private val controller: LocationController,
) : Function1<LocationReceiver, Unit> {
    override fun invoke(handler: LocationReceiver) {
        val loc = controller.lastLocation!!
        OneSignalLog.logWithThrowable(LogLevel.DEBUG, "LocationController fireCompleteForLocation with location: $loc", null)
        handler.onLocation(loc)
    }
}
