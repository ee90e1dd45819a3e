package zendesk.core.ui.android.internal.composable.common

import android.os.SystemClock
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/** Taps closer together than this are one tap. */
private const val DEBOUNCE_INTERVAL_MS = 500L

/** The click handler, with taps that follow the last handled one within the debounce interval dropped. */
@Composable
fun (() -> Unit).debounceOnClick(): () -> Unit {
    val lastClick = remember { longArrayOf(0L) }
    return {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick[0] >= DEBOUNCE_INTERVAL_MS) {
            lastClick[0] = now
            this()
        }
    }
}

/** The same for a handler that takes what was clicked. */
@Composable
fun <T> ((T) -> Unit).debounceOnClick(): (T) -> Unit {
    val lastClick = remember { longArrayOf(0L) }
    return { value ->
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick[0] >= DEBOUNCE_INTERVAL_MS) {
            lastClick[0] = now
            this(value)
        }
    }
}
