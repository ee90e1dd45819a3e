/*
 * Records a compliance level's name, level, status and rejection reasons. These are filled either
 * by Gson through the serialized names or by init from a string-keyed map using the same keys.
 */
package com.taldaria.wazirx.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import unnamed.ComplianceLevel

class LevelStatus : Serializable {

    @SerializedName("name")
    var levelName: String? = null

    @SerializedName("level")
    var level: ComplianceLevel? = null

    @SerializedName("status")
    var status: VerificationStage.KycState? = null

    @SerializedName("rejectionReasons")
    var rejectionReason = ArrayList<String>()

    /**
     * Exposes the level's value, or null when no level is set.
     */
    val levelValue
        get() = if (level != null) {
            level!!.value
        } else {
            null
        }

    companion object {
        /**
         * A null map yields null. Values of the wrong type, or strings that match no known level
         * or status, leave those fields unset.
         */
        fun init(attributes: Map<String, Any>?): LevelStatus? {
            if (attributes == null) {
                return null
            } else {
                val level = LevelStatus()
                (attributes["level"] as? String)?.let { levelValue ->
                    ComplianceLevel.values().find {
                        it.value == levelValue
                    }?.let {
                        level.level = it
                    }
                }
                (attributes["status"] as? String)?.let {
                    VerificationStage.KycState.find(it)?.let {
                        level.status = it
                    }
                }
                (attributes["rejectionReasons"] as? List<String>)?.let {
                    for (item in it) {
                        level.rejectionReason.add(item)
                    }
                }
                (attributes["name"] as? String)?.let {
                    level.levelName = it
                }

                return level
            }

        }
    }
}
