/*
 * Holds button arguments and, when invoked as a composable callback, passes them with the composer
 * to ComposeBody.content.
 */
package unnamed

import androidx.compose.ui.Modifier

import kotlin.jvm.internal.Lambda

internal class ComposeContentLambda2(
    private val enabled: Boolean,
    private val modifier: Modifier,
    private val colors: ButtonColorSet,
    private val shape: ButtonShape,
    private val text: String,
    private val icon: ActionHandle,
    private val contentPadding: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // The incoming changed value is ignored; a contentPadding of 6 becomes 7 here before
        // spreadBits.
        val updatedFlags = JwtErrorMapper.spreadBits(contentPadding or 1)
        ComposeBody.content(enabled, modifier, colors, shape, text, icon, composer, updatedFlags)
    }
}
