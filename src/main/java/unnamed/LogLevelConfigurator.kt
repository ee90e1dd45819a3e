/*
 * Reads "log_level" from a JSON response, parses it, and stores new InAppSettings in the shared
 * ref, where the caller reads the result after invoking.
 */
package unnamed

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref
import org.json.JSONObject

/**
 * Configures the log level settings from the response.
 */
internal class LogLevelConfigurator(
    val configRef: Ref.ObjectRef<InAppSettings>,
) : Function1<JSONObject, Unit> {
    override fun invoke(response: JSONObject) {
        val logLevel =
            JsonUtils
                .optString("log_level", response)
                .let { LogLevel.parse(it) }
        // This replaces whatever settings the ref held before.
        configRef.element = InAppSettings(logLevel)
    }
}
