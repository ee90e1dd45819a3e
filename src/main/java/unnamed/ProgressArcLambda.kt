/*
 * Captures every argument of a progress-arc draw call so that the drawing can be run later as a
 * two-argument function of a composer handle and an int.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class ProgressArcLambda(
    val modifier: List<*>,
    val index: Int,
    val text: String,
    val leadingIcon: IconData,
    val leadingIconSize: Float,
    val trailingIcon: IconData,
    val trailingIconSize: Float,
    val spacing: Float,
    val iconTint: Int,
    val textColor: Int,
    val labelFontSize: Float,
    val valueFontSize: Float,
    val labelFontWeight: Float,
    val valueFontWeight: Float,
    changedFlags: Int
) : Lambda<Unit>(2), (ComposerHandle, Int) -> Unit {

    override fun invoke(composer: ComposerHandle, changed: Int) {
        // Stored fields are forwarded in declaration order, followed by the composer; the flags
        // argument comes from ChangedFlags.update(1) rather than from either incoming parameter.
        ProgressArcDrawer.draw(
            modifier, index, text, leadingIcon, leadingIconSize, trailingIcon,
            trailingIconSize, spacing, iconTint, textColor, labelFontSize, valueFontSize, labelFontWeight,
            valueFontWeight, composer, ChangedFlags.update(1)
        )
    }
}
