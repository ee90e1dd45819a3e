/*
 * Re-runs Constants2.render on each recomposition, passing the captured host, content, callbacks
 * and theme along with the stored default bits.
 */
package unnamed

import androidx.compose.runtime.Composer

class ContentRecompositionLambda(
    val host: HostState,
    val content: () -> Unit,
    val callbacks: WindowFlags,
    val themeData: ActionHandle,
    val changedBits: Int,
    val defaultBits: Int
) : Function2<Any?, Any?, Unit> {

    override fun invoke(composerArg: Any?, changedArg: Any?) {
        val composer = composerArg as Composer
        (changedArg as Number).toInt()
        // The incoming changed flags are ignored, and the lowest bit is forced on before
        // spreading.
        val changed = JwtErrorMapper.spreadBits(changedBits or 1)
        val defaults = defaultBits
        Constants2.render(host, content, callbacks, themeData, composer, changed, defaults)
    }
}
