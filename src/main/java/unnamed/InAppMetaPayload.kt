/*
 * Serializable payload of query parameters and session attributes, with test data and identifiers
 * optional and null by default.
 */
package unnamed

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class InAppMetaPayload(
    val queryParams: JsonObject,
    val testData: JsonObject? = null,
    val userSessionAttributes: InSessionAttributes,
    val identifiers: UserIdentifiers? = null
)
