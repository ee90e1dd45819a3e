/*
 * Stores the "enabled" value that JsonUtils.optBoolean reads from each received JSON object into
 * the reference shared with the caller.
 */
package unnamed

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import org.json.JSONObject

class EnabledFlagCallback(
    @JvmField val enabledRef: Ref.ObjectRef<Boolean?>
) : Lambda<Unit>(1), Function1<JSONObject, Unit> {

    override fun invoke(json: JSONObject) {
        enabledRef.element = JsonUtils.optBoolean("enabled", json)
    }
}
