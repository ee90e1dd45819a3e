// Stand-in for the chat SDK core module's click debounce helper: a click handler that drops clicks coming within half a second of the last one it passed on.
package zendesk.core.ui.android.internal.composable.common

import android.os.SystemClock
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

private const val DEBOUNCE_INTERVAL_MS = 500L

@Composable
fun (() -> Unit).debounceOnClick(): () -> Unit {
    val lastClickAt = remember { longArrayOf(-DEBOUNCE_INTERVAL_MS) }
    return {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickAt[0] >= DEBOUNCE_INTERVAL_MS) {
            lastClickAt[0] = now
            this()
        }
    }
}

@Composable
fun <T> ((T) -> Unit).debounceOnClick(): (T) -> Unit {
    val lastClickAt = remember { longArrayOf(-DEBOUNCE_INTERVAL_MS) }
    return { value ->
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickAt[0] >= DEBOUNCE_INTERVAL_MS) {
            lastClickAt[0] = now
            this(value)
        }
    }
}
