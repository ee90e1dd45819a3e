/*
 * Holds one outcome record with value-style equality: its attribution type, the notification ids
 * behind it, a name, two time values and a weight. Factory.create picks the attribution from
 * request parameters. Non-empty direct ids win, non-empty indirect ids come next, and with neither
 * the event is UNATTRIBUTED with null ids.
 */
package unnamed

import org.json.JSONArray
import java.util.Objects

class OutcomeEvent(
    val source: InfluenceType,
    val notificationIds: JSONArray?,
    val name: String,
    val timestamp: Long,
    val sessionTime: Long,
    val weight: Float
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as OutcomeEvent
        return source == other.source && notificationIds == other.notificationIds && name == other.name &&
            timestamp == other.timestamp && sessionTime == other.sessionTime && weight == other.weight
    }

    override fun hashCode(): Int {
        // Hashes the same six fields that equals compares, so equal events get equal hashes.
        return Objects.hash(source, notificationIds, name, timestamp, sessionTime, weight)
    }

    override fun toString(): String {
        // The source field is printed under the label "session".
        return "OutcomeEvent{session=" + this.source + ", notificationIds=" + this.notificationIds + ", name='" + this.name + "', timestamp=" + this.timestamp + ", sessionTime=" + this.sessionTime + ", weight=" + this.weight + '}'
    }

    companion object Factory {
        fun create(request: OutcomeEventParams): OutcomeEvent {
            // These defaults stand when request.source is null or neither body has ids.
            var source = InfluenceType.UNATTRIBUTED
            var notificationIds: JSONArray? = null
            val outcomeSource = request.source
            val directIds = outcomeSource?.directBody?.notificationIds
            // An empty direct array falls through: direct [] and indirect [5] give INDIRECT with
            // [5].
            if (directIds != null && directIds.length() > 0) {
                source = InfluenceType.DIRECT
                notificationIds = directIds
            } else {
                val indirectIds = outcomeSource?.indirectBody?.notificationIds
                if (indirectIds != null && indirectIds.length() > 0) {
                    source = InfluenceType.INDIRECT
                    notificationIds = indirectIds
                }
            }
            // Name, timestamps and weight come from the request whatever attribution was chosen.
            return OutcomeEvent(source, notificationIds, request.name, request.timestamp, request.sessionTime, request.weight)
        }
    }
}
