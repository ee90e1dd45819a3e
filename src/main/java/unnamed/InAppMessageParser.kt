package unnamed

import android.content.Context

/**
 * A handle whose role is fixed by mode at construction. The app keeps a mode-9 instance as
 * cachedInstance (created once at start-up and handed to the profile-change receiver); the
 * library roles that shared this class are served by the libraries themselves.
 */
class InAppMessageParser(@JvmField val mode: Int) {

    /**
     * The context is not used; this always builds mode 26.
     */
    constructor(context: Context) : this(26)

    companion object {
        @JvmField
        var instance: InAppMessageParser? = null

        @JvmField
        var cachedInstance: InAppMessageParser? = null

        @JvmStatic
        @Synchronized
        fun getInstance() {
            // The method is synchronized, so concurrent first calls create only one mode-0
            // instance.
            if (instance == null) {
                instance = InAppMessageParser(0)
            }
        }
    }
}
