/*
 * Serializable enum of two array filter modes, written as any_of and all_of under a fixed serial
 * name.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.moengage.condition.evaluator.internal.model.ArrayFilterType")
enum class ArrayFilterType {
    @SerialName("any_of")
    ANY_OF,

    @SerialName("all_of")
    ALL_OF
}
