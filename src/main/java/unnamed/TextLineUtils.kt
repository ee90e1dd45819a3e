/*
 * Scans text for line boundaries and shifts values by a column-based amount. It also keeps one
 * remembered ActionHandle, completing its old requests with null when the handler changes, and
 * decides whether a dismissal request can be reused.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

fun shiftByColumn(value: Int, column: Int): Int {
    // Only column mod 10 counts, so column 11 shifts like column 1; 1 at column 2 becomes 1 shl 7
    // = 128.
    return value shl ((column % 10) * 3 + 1)  // Column 1 = 4, Column 2 = 7, etc.
}

/**
 * Returns the index of the first newline at or after startIndex, or text.length when none follows;
 * in "ab\ncd" from 0 that is 2.
 */
fun indexOfLineEnd(startIndex: Int, text: CharSequence): Int {
    var i = startIndex
    val n = text.length
    while (i < n) {
        if (text[i] == '\n') return i
        i++
    }
    return text.length
}

/**
 * Returns where the line holding index begins; for "ab\ncd" index 4 gives 3, and with no earlier
 * newline the result is 0.
 */
fun CharSequence.lineStartBefore(index: Int): Int {
    var i = index
    while (i > 0) {
        if (this[i - 1] == '\n') return i
        i--
    }
    return 0
}

@Composable
fun rememberKeyedState(
    key: Int,
    handler: AccessibilityActionHandler
): ActionHandle {
    // remember with no keys builds the handle once, so key and the first handler only take effect
    // on the first composition.
    val state = remember { ActionHandle(handler, true, key) }

    if (state.handler != handler) {
        val oldHandler = state.handler
        state.handler = handler

        // Handler changed - complete any active request and any pending requests
        if (oldHandler != null && state.isActive) {
            // Complete active request
            state.request?.let { request ->
                request.handler?.handle(request, null)
                state.request = null
            }

            // Complete all pending requests
            state.pendingRequests?.let { pending ->
                for (i in 0 until pending.size) {
                    val pendingRequest = pending[i]
                    pendingRequest.handler?.handle(pendingRequest, null)
                }
                pending.clear()
            }
        }
    }

    return state
}

fun canReuseRequest(
    existingRequest: MessageDismiss?,
    newRequest: MessageDismiss
): Boolean {
    // No existing request, or it is no longer active
    if (existingRequest == null || !existingRequest.isActive()) return true

    // Same request
    if (existingRequest == newRequest) return true

    // Keys match
    return existingRequest.key == newRequest.key
}
