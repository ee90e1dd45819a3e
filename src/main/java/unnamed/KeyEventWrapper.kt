/*
 * Wraps a KeyEvent as a value: two wrappers are equal exactly when their events are equal, and the
 * hash code comes from the event.
 */
package unnamed

import android.view.KeyEvent

class KeyEventWrapper(val event: KeyEvent) {

    override fun equals(other: Any?): Boolean {
        if (other is KeyEventWrapper) {
            val otherEvent = other.event
            if (this.event == otherEvent) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int = event.hashCode()

    override fun toString(): String =
        "KeyEvent(nativeKeyEvent=$event)"
}
