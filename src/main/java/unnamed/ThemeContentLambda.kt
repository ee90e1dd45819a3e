/*
 * Captures the arguments of a ThemeContent call so it can be run again with a new composer. invoke
 * passes them back with the saved changed value, with its lowest bit set, through
 * ChangedFlags.update.
 */
package unnamed

import androidx.compose.ui.Modifier

import kotlin.jvm.internal.Lambda

class ThemeContentLambda(
    val state: Observers,
    val onValueChange: Function1<Any?, Unit>,
    val colors: Modifier,
    val typography: ThemeTypography,
    val shapes: ThemeShapes,
    val content: ActionHandle,
    val changed: Int
) : Lambda<Unit>(2), Function2<ComposerState, Int, Unit> {

    override fun invoke(composer: ComposerState, changedFlags: Int) {
        ThemeContent(
            state, onValueChange, colors, typography, shapes, content,
            composer, ChangedFlags.update(changed or 1)
        )
    }
}
