/*
 * Fills the NotificationsFeature slot when the notification module is absent: every member throws
 * an Exception naming the gradle module to add, so any call fails at once.
 */
package unnamed

class NotificationStub: NotificationsFeature {
    /**
     * Never returns a value; the Any return type is satisfied only because the body throws.
     */
    public override fun getValue(request: ValueRequest?): Any {
        throw Exception("Must include gradle module com.onesignal:Notification in order to use this functionality!")
    }

    public override fun setValue(update: ValueUpdate?) {
        throw Exception("Must include gradle module com.onesignal:Notification in order to use this functionality!")
    }

    public override fun isActive(): Boolean {
        throw Exception("Must include gradle module com.onesignal:Notification in order to use this functionality!")
    }

    public override fun setCallback(callback: NotificationCallback?) {
        throw Exception("Must include gradle module com.onesignal:Notification in order to use this functionality!")
    }

    companion object {
    }
}
