/*
 * Holds four attributes of a session visit as a serializable value. Its hand-written equals and
 * hashCode compare all four fields, so two instances holding the same values are equal and hash
 * alike.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
class InSessionAttributes (
    val visitType: VisitType,
    val dayOfTheWeek: String,
    val timeOfTheDay: String,
    val source: String? = null
) {
    override fun toString(): String = "InSessionAttributes(visitType=$visitType, dayOfTheWeek=$dayOfTheWeek, timeOfTheDay=$timeOfTheDay, source=$source)"

    /**
     * Folds the fields in order with multiplier 31. A null source contributes 0.
     */
    override fun hashCode(): Int {
        var result = visitType.hashCode()
        result = 31 * result + dayOfTheWeek.hashCode()
        result = 31 * result + timeOfTheDay.hashCode()
        result = 31 * result + (source?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InSessionAttributes) return false

        if (visitType != other.visitType) return false
        if (dayOfTheWeek != other.dayOfTheWeek) return false
        if (timeOfTheDay != other.timeOfTheDay) return false
        if (source != other.source) return false

        return true
    }
}
