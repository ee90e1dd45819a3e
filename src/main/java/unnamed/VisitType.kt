/*
 * Serializable visit kind, written as "New" or "Returning".
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.moengage.core.internal.model.VisitType")
public enum class VisitType {
    @SerialName("New") NEW,
    @SerialName("Returning") RETURNING
}
