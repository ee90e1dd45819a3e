/*
 * Holds a parsed in-app meta response: the campaign list, sync interval, global delay and optional
 * frequency-capping settings, with value equality. If not given, campaigns default to an empty
 * list and syncInterval to -1; globalDelay has no default and must be supplied.
 */
package unnamed

import java.util.ArrayList

@Serializable2
class InAppMetaResponse(
    val campaigns: ElementList = ElementList(ArrayList()),
    val syncInterval: Long = -1L,
    val globalDelay: Long,
    val frequencyCappingSettings: FrequencyCapSettings? = null,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InAppMetaResponse) return false

        if (campaigns != other.campaigns) return false
        if (syncInterval != other.syncInterval) return false
        if (globalDelay != other.globalDelay) return false
        if (frequencyCappingSettings != other.frequencyCappingSettings) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash starts from the list inside campaigns, while equals compares the campaigns
        // wrappers themselves.
        var result = campaigns.elements.hashCode()
        result = 31 * result + syncInterval.hashCode()
        result = 31 * result + globalDelay.hashCode()
        result = 31 * result + (frequencyCappingSettings?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "InAppMetaResponse(" +
            "campaigns=$campaigns, " +
            "syncInterval=$syncInterval, " +
            "globalDelay=$globalDelay, " +
            "frequencyCappingSettings=$frequencyCappingSettings" +
            ")"
}
