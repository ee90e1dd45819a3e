package unnamed

import android.content.Context
import android.content.Intent
import kotlinx.coroutines.CoroutineScope

// Hands the intent to the handler behind the given component.
internal fun IntentDispatchCoroutine(
    componentKey: IntentDispatcher,
    context: Context,
    intent: Intent
): suspend CoroutineScope.() -> Unit = {
    (componentKey as IntentHandler).dispatch(context, intent)
}
