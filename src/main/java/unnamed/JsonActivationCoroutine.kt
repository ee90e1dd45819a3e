package unnamed

import android.app.Activity
import kotlin.jvm.internal.Ref
import org.json.JSONObject

// Stores the checker's result for the activity and payload in the shared ref.
internal fun JsonActivationCoroutine(
    ref: Ref.BooleanRef,
    activity: Activity,
    json: JSONObject
): suspend JsonActivationChecker.() -> Unit = {
    ref.element = this.check(activity, json)
}
