/*
 * Function that, given an editor, calls its set with the captured settings and key.
 */
package unnamed

import kotlin.jvm.internal.Lambda

internal class ApplyConfigLambda(
    private val settings: ConfigSettings,
    private val key: String
) : Lambda<Unit>(1), Function1<ConfigEditor, Unit> {

    override fun invoke(editor: ConfigEditor) {
        editor.set(settings, key)
    }
}
