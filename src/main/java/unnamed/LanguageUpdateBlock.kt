package unnamed

import com.taldaria.wazirx.views.settings.SettingsActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Run on the main thread when the app language changes (the settings screen's language
 * receiver): the settings list is rebuilt so its texts are read again in the new language.
 */
class LanguageUpdateBlock(
    private val activity: SettingsActivity,
    private val completion: Continuation<*>?,
    private val kind: Int
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        activity.refreshAdapter()
        return Unit
    }
}
