/*
 * Holds drawing arguments and, when invoked with a composer, forwards all of them to
 * ProgressArcDrawer.draw.
 */
package unnamed

import kotlin.jvm.internal.Lambda

internal class SizedContentLambda(
    private val label: String,
    private val width: Float,
    private val height: Float,
    private val paddingStart: Float,
    private val paddingTop: Float,
    private val paddingEnd: Float,
    private val paddingBottom: Float,
    private val visible: Float,
    private val count: List<Any?>,
    private val style: ActionHandle,
    changed: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // Neither the constructor's changed value nor invoke's is used; the flags always come from
        // this fixed constant.
        val updatedFlags = JwtErrorMapper.spreadBits(805306369)
        ProgressArcDrawer.draw(label, width, height, paddingStart, paddingTop, paddingEnd, paddingBottom, visible, count, style, composer, updatedFlags)
    }
}
