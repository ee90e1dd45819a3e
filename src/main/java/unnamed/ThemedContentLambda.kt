package unnamed

import androidx.compose.ui.Modifier

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * The remember call has no keys, so the callback keeps the contentState from the first composition
 * even if a later call passes another one.
 */
@Composable
fun ThemedContentLambda(
    modifier: Modifier,
    contentState: ValueSink,
    content: @Composable () -> Unit ) {
    // callback created once and attached to the modifier, forwarding values to contentState
    val onValue: (Any?) -> Unit = remember { { value: Any? -> contentState.update(value) } }
    // Minimum constraints given to the Box are passed on to the content.
    Box(
        modifier = ModifierCallbacks.attach(modifier, onValue),
        contentAlignment = AlignmentConstants.contentAlignment,
        propagateMinConstraints = true
    ) {
        content()
    }
}
