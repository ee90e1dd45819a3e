/*
 * Receives broadcasts for one of two listener kinds, chosen by the constructor used. The listener
 * is held only through a WeakReference, so registering the receiver does not keep it alive. Mode 0
 * reacts to futures exchange updates, and any other mode reacts to theme and language updates.
 * Once the listener has been garbage collected, broadcasts are ignored.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import java.lang.ref.WeakReference

class WeakReceiver : BroadcastReceiver {
    val mode: Int
    val owner: WeakReference<*>

    constructor(listener: FuturesExchangeListener) : super() {
        mode = 0
        owner = WeakReference(listener)
    }

    constructor(component: ThemeLanguageListener) : super() {
        mode = 1
        owner = WeakReference(component)
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (mode) {
            0 -> {
                // Only the Futures_Exchanges_Updated action triggers a last-price refresh, and any
                // other action is ignored.
                val listener = owner.get() as FuturesExchangeListener?
                if (listener != null && intent.action != null
                    && intent.action == "Futures_Exchanges_Updated") {
                    listener.updateLastPrice()
                }
            }
            else -> {
                val component = owner.get() as ThemeLanguageListener?
                if (component != null) {
                    if (intent.action == "current_theme_udpated") {
                        component.refreshTheme()
                    }
                    // A language change also refreshes the theme, after the language.
                    if (intent.action == "current_language_udpated") {
                        component.refreshLanguage()
                        component.refreshTheme()
                    }
                }
            }
        }
    }
}
