package unnamed

import androidx.compose.ui.Modifier

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * The remember call is keyed on contentState, so the callback forwards to the contentState
 * passed in the latest call.
 */
@Composable
fun ThemedContentLambda(
    modifier: Modifier,
    contentState: ValueSink,
    content: @Composable () -> Unit ) {
    // callback created per contentState and attached to the modifier, forwarding values to contentState
    val onValue: (Any?) -> Unit = remember(contentState) { { value: Any? -> contentState.update(value) } }
    // Minimum constraints given to the Box are passed on to the content.
    Box(
        modifier = ModifierCallbacks.attach(modifier, onValue),
        contentAlignment = AlignmentConstants.contentAlignment,
        propagateMinConstraints = true
    ) {
        content()
    }
}
