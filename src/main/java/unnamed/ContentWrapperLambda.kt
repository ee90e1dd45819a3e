/*
 * Composable that passes every argument unchanged, in the same order, to ContentContainer and adds
 * no behaviour of its own.
 */
package unnamed

import androidx.compose.ui.Modifier

import androidx.compose.runtime.Composable

@Composable
fun ContentWrapperLambda(
    state: Observers,
    onAction: (Any) -> Unit,
    modifier: Modifier,
    shape: uz3,
    colors: ContentColors,
    secondaryContent: @Composable () -> Unit,
    content: @Composable () -> Unit
) {
    ContentContainer(state, onAction, modifier, shape, colors, secondaryContent, content)
}
